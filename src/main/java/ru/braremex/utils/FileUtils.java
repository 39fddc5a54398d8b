/*
 * Static helpers that write debug text into app-private files, turn picked or captured content
 * Uris into file paths, create camera image files with Uris that can be handed out, and read a
 * Uri's MIME type and byte size. getRealImagePathFromUri chooses by Uri kind. Media documents and
 * plain content Uris go through getDataColumn's MediaStore query. Two cloud provider authorities
 * are copied into the cache directory, and anything else falls back to the Uri path.
 * createImageFile(Activity) chains createImageFile() and createUriForFile. Caught IO failures are
 * logged and turned into null, -1 or an empty string.
 */
package ru.braremex.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.core.util.ObjectsCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

import ru.braremex.model.FileModel;

public abstract class FileUtils {

    private static final String LOG_TAG = FileUtils.class.getSimpleName();

    /**
     * Subfolder that createImageFile makes under the public Pictures directory.
     */
    private static final String DIR_NAME = "ru.norlemex";
    private static final String FILE_EXTENSION_JPG = ".jpg";

    /**
     * Writes dataString to an app-private file named <filename or
     * responseString>_<dd.MM.yyyy_HH-mm-ss.SS>.txt, where SS is milliseconds. MODE_PRIVATE
     * replaces a file of the same name, so two calls with the same prefix in the same millisecond
     * keep only the second text. Write errors are only logged.
     */
    public static void writeStringToFile(Context context, String dataString, String filename) {
        DLog.d(LOG_TAG, "writeStringToFile");
        try {
            String currentDateandTime = new SimpleDateFormat("dd.MM.yyyy_HH-mm-ss.SS", Locale.getDefault()).format(new Date());
            String name = (filename == null ? "responseString" : filename) + "_" + currentDateandTime + ".txt";
            DLog.d(LOG_TAG, "name " + name);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(name, Context.MODE_PRIVATE));
            try {
                outputStreamWriter.write(dataString);
            } finally {
                // Closed in finally so the file handle is released even when write fails; that
                // IOException then reaches the outer catch.
                outputStreamWriter.close();
            }
            DLog.d(LOG_TAG, "getAbsolutePath() " + context.getFileStreamPath(name).getAbsolutePath());
        } catch (IOException e) {
            DLog.d(LOG_TAG, "File write failed: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Writes each entry followed by a newline, so the file ends with a newline and an empty list
     * gives an empty file. The name uses the same timestamp pattern with the prefix file_.
     */
    public static void writeListToFile(Context context, List<String> list) {
        String filename = "file_" + new SimpleDateFormat("dd.MM.yyyy_HH-mm-ss.SS", Locale.getDefault()).format(new Date()) + ".txt";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
            try {
                for (String id : list) {
                    outputStreamWriter.write(id);
                    outputStreamWriter.write("\n");
                }
            } finally {
                outputStreamWriter.close();
            }
            DLog.d(LOG_TAG, "getAbsolutePath() " + context.getFileStreamPath(filename).getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a filesystem path for the Uri, or null. Media documents resolve through MediaStore
     * by id. The two cloud provider authorities are copied into the cache directory first, so the
     * path returned is that copy. Any other document Uri gives null. Other content Uris read their
     * _data column, and the remaining schemes return the Uri path unchanged. A null Uri gives
     * null.
     */
    public static String getRealImagePathFromUri(final Context context, final Uri uri) {
        String result = null;
        if (uri != null) {
            DLog.d(LOG_TAG, "uri.getPath() " + uri.getPath());
            DLog.d(LOG_TAG, "uri.getScheme() " + uri.getScheme());
            DLog.d(LOG_TAG, "uri.getAuthority() " + uri.getAuthority());

            // DocumentProvider
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {

                if (isMediaDocument(uri)) {
                    // MediaProvider
                    final String docId = DocumentsContract.getDocumentId(uri);
                    // Document ids have the form type:id. For example, image:42 splits into image
                    // and 42: the type picks the MediaStore collection and the id becomes the _ID
                    // selection argument. An unmatched type leaves contentUri null, which
                    // getDataColumn answers with null.
                    final String[] split = StringUtils.split(docId,":");
                    final String type = split[0];
                    DLog.d(LOG_TAG, "id " + split[1]);
                    DLog.d(LOG_TAG, "type " + split[0]);

                    Uri contentUri = null;
                    String selection = MediaStore.Images.Media._ID+" = ?";
                    String[] selectionArgs = new String[]{split[1]};
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    DLog.d(LOG_TAG, "contentUri " + contentUri);
                    DLog.d(LOG_TAG, "selection " + selection);
                    DLog.d(LOG_TAG, "selectionArgs " + Arrays.toString(selectionArgs));


                    result = getDataColumn(context, contentUri, selection, selectionArgs);
                    DLog.d(LOG_TAG, "getDataColumn " + result);
                }
                else if (isGoogleDriveUri(uri) || isGooglePhotosUri(uri)) { //GoogleDriveProvider, GooglePhotosProvider
                    // Queried with no projection only to read the display name, which becomes the
                    // cache file name.
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            String displayName = cursor.getString(columnIndex);
                            File cacheDir = context.getCacheDir();
                            // getName keeps only the last path segment, so a/b.jpg becomes b.jpg.
                            File file = new File(cacheDir, new File(displayName).getName());

                            try {
                                // The trailing separator in the prefix matters. A name of .. has
                                // the cache directory's parent as its canonical path, and . has
                                // the cache directory itself, so both fail the test and no copy is
                                // written.
                                if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                                    throw new IOException("Invalid file name: " + displayName);
                                }
                                try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                                     FileOutputStream outputStream = new FileOutputStream(file)) {
                                    int read = 0;
                                    int maxBufferSize = 1024 * 1024;
                                    // A positive available() caps the buffer at that size,
                                    // otherwise 1 MiB (1024 * 1024) is used. For example, 200
                                    // bytes available gives a 200-byte buffer that the loop reuses
                                    // until read returns -1.
                                    int bytesAvailable = inputStream.available();
                                    // available() may report 0 even though data follows
                                    int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
                                    final byte[] buffers = new byte[bufferSize];
                                    while ((read = inputStream.read(buffers)) != -1) {
                                        outputStream.write(buffers, 0, read);
                                    }
                                } catch (final IOException | NullPointerException e) {
                                    file.delete();
                                    throw e;
                                }
                                result = file.getPath();
                            } catch (final IOException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // Closed whether or not a row was found.
                        cursor.close();
                    }
                }
            }
            // MediaStore (and general)
            else if (ObjectsCompat.equals(uri.getScheme(), "content")) {
                // Content Uris that are not document Uris are queried directly, with no selection.
                result = getDataColumn(context, uri, null, null);
            }
            // File
            else {
                result = uri.getPath();
            }
        }
        return result;
    }

    /**
     * Returns the _data column of the first row the query yields. It returns null when context or
     * uri is null, when the query gives no cursor or no rows, or when the provider has no _data
     * column. SIZE is requested but not read.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        if (context == null || uri == null) {
            return path;
        }
        final String column = "_data";
        final String[] projection = {column, MediaStore.Images.Media.SIZE};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if(columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Equality is called on the literal, so a Uri with a null authority just compares false.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private static boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    /**
     * Creates an empty .jpg in Pictures/DIR_NAME on external storage, named with the first 8
     * characters of a random UUID. It returns null when storage is not writable, when
     * createNewFile reports the name already exists, or on IOException.
     */
    public static File createImageFile() {
        File imageFile = null;
        if(Utilities.isExternalStorageWritable()) {
            String additionName = UUID.randomUUID().toString().substring(0, 8);
            String myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                    File.separator + DIR_NAME + File.separator;

            File file = new File(myDir);
            // The mkdirs result is not checked; if the directory cannot be made, createNewFile
            // throws and the method returns null.
            file.mkdirs();
            imageFile = new File(file, additionName + FILE_EXTENSION_JPG);

            try {
                boolean fileCreated = imageFile.createNewFile();
                DLog.d(LOG_TAG, "file created " + fileCreated);
                if (fileCreated) {
                    DLog.d(LOG_TAG, "imageFile.getPath() " + imageFile.getPath());
                    DLog.d(LOG_TAG, "imageFile.getAbsolutePath() " + imageFile.getAbsolutePath());
                }
                else {
                    return null;
                }
            } catch (IOException e) {
                DLog.d(LOG_TAG, e.toString());
                e.printStackTrace();
                return null;
            }
        }
        return imageFile;
    }

    public static Uri createUriForFile(Context context, File file) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            DLog.d(LOG_TAG, "uri " + uri);
            DLog.d(LOG_TAG, "uri.getPath() " + uri.getPath());
        } catch(IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * A new, empty picture file for the camera to write into, as a Uri it can be given; null when
     * the file can't be made.
     */
    public static Uri createImageFile(Activity activity) {
        File file = createImageFile();
        return file == null ? null : createUriForFile(activity, file);
    }

    /**
     * Pairs the Uri with the type from getMimeType; isCache is passed through unchanged.
     */
    public static FileModel createFileModel(Context context, Uri uri, boolean isCache) {
        return new FileModel(uri, getMimeType(context, uri), isCache);
    }

    /**
     * The MIME type the content resolver reports, or else the one the file extension names.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = context.getContentResolver().getType(uri);
        }
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return mimeType;
    }

    /**
     * "image/jpeg" gives "jpg", or ".jpg" with the dot; an unknown type gives "".
     */
    public static String getFileExtensionFromMimeType(String mimeType, boolean withDot) {
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension == null) {
            return "";
        }
        // A reported jpeg is normalised to jpg so it matches FILE_EXTENSION_JPG.
        if ("jpeg".equalsIgnoreCase(extension)) {
            extension = "jpg";
        }
        return withDot ? "." + extension : extension;
    }

    /**
     * The size in bytes of the file behind the Uri, or -1 when it can't be known.
     */
    public static long getFileUriLength(Context context, Uri uri) {
        // First asks the provider for OpenableColumns.SIZE. An empty cursor or a null size falls
        // through to the descriptor, whose getLength is -1 (UNKNOWN_LENGTH) when the length is not
        // known.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            DLog.d(LOG_TAG, e.toString());
        }
        try (android.content.res.AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            return descriptor == null ? -1 : descriptor.getLength();
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            DLog.d(LOG_TAG, e.toString());
            return -1;
        }
    }
}
