package ru.norlemex.android.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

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

import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

@Deprecated
public abstract class FileUtils1 {

    private static final String LOG_TAG = "FileUtils1";

    private static final String DIR_NAME = "ru.norlemex";
    private static final String FILE_EXTENSION_JPG = ".jpg";

    /**
     * Writes to the app's private files directory, and exceptions are only logged. A null prefix
     * becomes "responseString". The name carries day.month.year_hour-minute-second.millis. Two
     * calls in the same millisecond with the same prefix overwrite each other, since MODE_PRIVATE
     * truncates.
     */
    public static void writeStringToFile(Context context, String stringToWrite, String prefixToName) {
        DLog.d(LOG_TAG, "writeStringToFile");
        String name;
        try {
            String date = new SimpleDateFormat("dd.MM.yyyy_HH-mm-ss.SS", Locale.getDefault()).format(new Date());
            name = (prefixToName == null ? "responseString" : prefixToName) + "_" + date + ".txt";
            DLog.d(LOG_TAG, "name " + name);
            OutputStreamWriter osw = new OutputStreamWriter(context.openFileOutput(name, Context.MODE_PRIVATE));
            try {
                osw.write(stringToWrite);
            } finally {
                osw.close();
            }
            DLog.d(LOG_TAG, "getAbsolutePath() " + context.getFileStreamPath(name).getAbsolutePath());
        } catch (IOException e) {
            DLog.d(LOG_TAG, "File write failed: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Every item, including the last, is followed by "\n". An empty list yields an empty file.
     */
    public static void writeListToFile(Context context, List<String> strings) {
        String name;
        try {
            String date = new SimpleDateFormat("dd.MM.yyyy_HH-mm-ss.SS", Locale.getDefault()).format(new Date());
            name = "file_" + date + ".txt";
            OutputStreamWriter osw = new OutputStreamWriter(context.openFileOutput(name, Context.MODE_PRIVATE));
            try {
                for (String item : strings) {
                    osw.write(item);
                    osw.write("\n");
                }
            } finally {
                osw.close();
            }
            DLog.d(LOG_TAG, "getAbsolutePath() " + context.getFileStreamPath(name).getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @SuppressLint("NewApi")
    public static String getRealImagePathFromUri(final Context context, final Uri uri) {
        if (uri == null) return null;
        DLog.d(LOG_TAG, "uri.getPath() " + uri.getPath());
        DLog.d(LOG_TAG, "uri.getScheme() " + uri.getScheme());
        DLog.d(LOG_TAG, "uri.getAuthority() " + uri.getAuthority());

        String path = null;

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);

                // Media document ids have the form "type:id". For example, "image:42" gives type
                // "image" and id "42".
                String[] split = StringUtils.split(docId, ":");
                String id = split[1];
                final String[] selectionArgs = new String[]{
                        id
                };

                String type = split[0];

                DLog.d(LOG_TAG, "id " + id);
                DLog.d(LOG_TAG, "type " + type);

                Uri contentUri = null;
                // Any other type leaves contentUri null, and getDataColumn then returns null.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                DLog.d(LOG_TAG, "contentUri " + contentUri);
                // The Images _ID constant is the shared "_id" column name, so it also matches the
                // video and audio tables.
                final String selection = MediaStore.Images.Media._ID + " = ?";
                DLog.d(LOG_TAG, "selection " + selection);
                DLog.d(LOG_TAG, "selectionArgs " + Arrays.toString(selectionArgs));
                path = getDataColumn(context, contentUri, selection, selectionArgs);
                DLog.d(LOG_TAG, "getDataColumn " + path);

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Only ids of the form "raw:<path>" yield a path, with every "raw:" removed. Other
                // id forms leave path null.
                if (!TextUtils.isEmpty(id) && id.startsWith("raw:"))
                    path = id.replace("raw:", "");
            } else if (isGoogleDriveUri(uri) || isGooglePhotosUri(uri)) {
                // use Android's virtual gallery to process the returned uri
                Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    String displayName = CursorHelper.getString(returnCursor, OpenableColumns.DISPLAY_NAME);
                    if (!TextUtils.isEmpty(displayName)) {
                        // create temp file
                        File cacheDir = context.getCacheDir();
                        // getName() drops any directory parts of the provider-supplied name, e.g.
                        // "../a.jpg" becomes "a.jpg". The canonical check keeps the target inside
                        // the cache dir, and a later copy with the same name overwrites an earlier
                        // one.
                        File file = new File(cacheDir, new File(displayName).getName());
                        try {
                            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator))
                                throw new IOException("Invalid file name: " + displayName);
                            // open Android-virtualized inputstream
                            try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                                 FileOutputStream outputStream = new FileOutputStream(file)) {
                                int read;
                                // available() only estimates the size. The buffer is capped at 1 MiB
                                // (1048576 bytes).
                                int maxBufferSize = 1024 * 1024;
                                int bytesAvailable = inputStream.available();

                                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                                // an empty buffer would make read() return 0 forever
                                if (bufferSize <= 0) bufferSize = maxBufferSize;

                                final byte[] buffers = new byte[bufferSize];

                                while ((read = inputStream.read(buffers)) != -1) {
                                    outputStream.write(buffers, 0, read);
                                }
                            }
                            path = file.getPath();
                        } catch (IOException | NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
                if (returnCursor != null) returnCursor.close();
            }
        }
        // MediaStore (and general)
        else if (ObjectsCompat.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            path = getDataColumn(context, uri, null, null);
        }
        // File
        else {
            path = uri.getPath();
        }

        return path;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {

        String path = null;
        if (context == null || uri == null) return null;

        final String column = MediaStore.Images.ImageColumns.DATA;
        final String[] projection = {
                column,
                MediaStore.Images.ImageColumns.SIZE
        };

        // SIZE is projected but never read. Only the first row's _data value is
        // returned, and it is null when there is no row or no such column.
        Cursor cursor = context.getContentResolver().query(uri, projection,
                selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(projection[0]);
                if (idx != -1) path = cursor.getString(idx);
            }
            cursor.close();
        }

        return path;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Drive.
     */
    private static boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    /**
     * Create an image file with app-specific name.
     *
     * @return File object with selected params.
     * @see Environment
     */
    public static File createImageFile() {
        File imageFile = null;
        if (Utilities.isExternalStorageWritable()) {
            boolean isFileCreated;
            // The name is the first 8 characters of a random UUID, e.g. "3f2a9c1b.jpg".
            String imageId = UUID.randomUUID().toString().substring(0, 8);
            String imageFileName = imageId;
            String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + DIR_NAME + File.separator;
            final File folder = new File(storagePath);
            folder.mkdirs();
            File newFile = new File(folder, imageFileName + FILE_EXTENSION_JPG);
            try {
                // createNewFile returns false if the name already exists, and the method then
                // returns null. A failed mkdirs shows up here as an IOException.
                isFileCreated = newFile.createNewFile();
                DLog.d(LOG_TAG, "file created " + isFileCreated);
                if (isFileCreated) {
                    DLog.d(LOG_TAG, "imageFile.getPath() " + newFile.getPath());
                    DLog.d(LOG_TAG, "imageFile.getAbsolutePath() " + newFile.getAbsolutePath());
                    imageFile = newFile;
                }
            } catch (IOException e) {
                DLog.d(LOG_TAG, e.toString());
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    public static Uri createUriForFile(Context context, final File file) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            DLog.d(LOG_TAG, "uri " + uri);
            DLog.d(LOG_TAG, "uri.getPath() " + uri.getPath());
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        return uri;
    }

}
