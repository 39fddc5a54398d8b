/*
 * Decodes images from content Uris at a reduced size, turns them upright from their EXIF
 * orientation, and converts bitmaps to and from byte arrays. resizeImage drives the main path:
 * decodeSampledBitmapFromFile measures the image, picks a sample size with calculateInSampleSize,
 * then decodes through getBitmapFromURI. That call uses rotateImageIfRequired, getOrientation and
 * rotateImage. The result is JPEG-compressed by getBytesFromBitmapWithCompress and written through
 * a Uri from FileUtils.createUriForFile. getBytesFromBitmapWithCompress and rotateImage recycle
 * the bitmap they receive, so callers must keep the returned value, not the input.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import ru.braremex.utils.DLog;
import ru.braremex.utils.FileUtils;

public abstract class ImageUtils {

    private static final String LOG_TAG = ImageUtils.class.getSimpleName();

    /**
     * Decodes imageUri reduced by an integer factor toward 1280 px, writes it as JPEG to fileName,
     * and returns fileName. It returns null on IOException or when decoding gave no bitmap, since
     * compressing null throws a caught NullPointerException. Decoding finishes before the output
     * is opened.
     */
    public static String resizeImage(Context context, Uri imageUri, String fileName) {
        final int REQUIRED_SIZE = 1280;

        Bitmap bitmap = decodeSampledBitmapFromFile(context, imageUri, REQUIRED_SIZE, REQUIRED_SIZE);
        try {
            File resizedFile = new File(fileName);
            // create new uri from resized file when it is overwriting
            Uri fileUri = FileUtils.createUriForFile(context, resizedFile);
            OutputStream out = context.getContentResolver().openOutputStream(fileUri);
            try {
                out.write(getBytesFromBitmapWithCompress(bitmap, Bitmap.CompressFormat.JPEG));
            } finally {
                if (out != null) {
                    out.close();
                }
            }
            return fileName;
        } catch(IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs two passes. The first only fills outWidth and outHeight and returns no bitmap, so it
     * runs with rotate false. The second decodes at the computed inSampleSize and applies EXIF
     * rotation. The Uri's stream is opened once per pass, plus once more by getOrientation.
     */
    public static Bitmap decodeSampledBitmapFromFile(Context context, Uri imageUri, int reqWidth, int reqHeight) {
        DLog.d(LOG_TAG, "imageUri " + imageUri);

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        DLog.d(LOG_TAG, "values before: options.outWidth " + options.outWidth + " options.outHeight " + options.outHeight);
        getBitmapFromURI(context, imageUri, options, false);
        DLog.d(LOG_TAG, "values after: options.outWidth " + options.outWidth + " options.outHeight " + options.outHeight);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        DLog.d(LOG_TAG, "getScaleFactor " + getScaleFactor(Math.max(options.outWidth, options.outHeight), reqWidth));
        DLog.d(LOG_TAG, "options.inSampleSize " + options.inSampleSize);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Set only below API 21 (Lollipop), where it lets the system reclaim the decoded
            // pixels under memory pressure.
            options.inPurgeable = true;
        }
        Bitmap bitmap = getBitmapFromURI(context, imageUri, options, true);
        DLog.d(LOG_TAG, "values: options.outWidth " + options.outWidth + " options.outHeight " + options.outHeight);
        return bitmap;
    }

    /**
     * Rounds each dimension's ratio to the request and takes the larger. A 4000x3000 image against
     * 1280x1280 gives round(3.125)=3 and round(2.34)=2, so 3. An image smaller than the request
     * gives 0 or 1, which BitmapFactory treats as 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        DLog.d(LOG_TAG, "reqWidth " + reqWidth + " reqHeight " + reqHeight);
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        final int heightRatio = Math.round((float) height / (float) reqHeight);
        final int widthRatio = Math.round((float) width / (float) reqWidth);

        // Choose the largest ratio so that both dimensions fit the requested size
        int inSampleSize = Math.max(heightRatio, widthRatio);
        DLog.d(LOG_TAG, "Math.max " + inSampleSize);
        return inSampleSize;
    }

    /**
     * Power-of-two variant. For 4000x3000 against 1280x1280, the halves are 2000 and 1500, which
     * both exceed 1280, so factor 1 becomes 2. Then 1000 does not exceed 1280, so the result is 2.
     * Images within the request keep 1.
     */
    private static int calculateInSampleSize2(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        DLog.d(LOG_TAG, "reqWidth " + reqWidth + " reqHeight " + reqHeight);
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Takes the first i where requiredSize*2^i exceeds originalSize and returns 2^(i-1). For 4000
     * and 1280, 5120 exceeds 4000 at i=2, so the result is 2. When requiredSize already exceeds
     * originalSize, 0.5 casts to 0 and is raised to 1. Only i up to 9 is tried, so an original at
     * least 512 times the required size also returns 1.
     */
    public static int getScaleFactor(int originalSize, int requiredSize) {
        for (int i = 0; i < 10; i++) {
            if ((requiredSize * Math.pow(2, i)) > originalSize) {
                int result = (int) Math.pow(2, i - 1);
                return result >= 1 ? result : 1;
            }
        }

        return 1;
    }

    /**
     * Compresses at quality 98, then recycles the bitmap, so the caller must not draw or reuse it
     * afterwards. A null bitmap throws NullPointerException.
     */
    public static byte[] getBytesFromBitmapWithCompress(Bitmap bitmap, Bitmap.CompressFormat format) {
        DLog.d(LOG_TAG, "getBytesFromBitmapWithCompress");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 98;
        bitmap.compress(format, quality, outputStream);
        bitmap.recycle();
        byte[] byteArray = outputStream.toByteArray();
        DLog.d(LOG_TAG, "outputStream.toByteArray() " + byteArray.length);
        return byteArray;
    }

    /**
     * Copies raw pixels in the bitmap's own config into a buffer sized by byteSizeOf.
     * getBitmapFromBytes decodes encoded data such as getBytesFromBitmapWithCompress returns, not
     * this raw form.
     */
    public static byte[] getBytesFromBitmapWithoutCompress1(Bitmap bitmap) {
        //calculate how many bytes our image consists of.
        ByteBuffer buffer = ByteBuffer.allocate(byteSizeOf(bitmap));
        bitmap.copyPixelsToBuffer(buffer);
        DLog.d(LOG_TAG, "buffer " + buffer.array().length);
        return buffer.array();
    }

    public static Bitmap getBitmapFromBytes(byte[] bitmapData) {
        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
    }

    /**
     * getAllocationByteCount exists from API 19 (KitKat) and gives the whole backing allocation,
     * which can exceed the pixel size for a reused bitmap.
     */
    protected static int byteSizeOf(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return bitmap.getByteCount();
        }
        else {
            return bitmap.getAllocationByteCount();
        }
    }

    /**
     * Decodes with the given options; while inJustDecodeBounds is set, the result is null and only
     * the out fields change. With rotate, a rotated copy replaces the bitmap, and a null from
     * rotateImageIfRequired keeps the original. A null stream or an IOException while opening
     * gives null.
     */
    public static Bitmap getBitmapFromURI(Context context, Uri uri, BitmapFactory.Options options, boolean rotate) {
        Bitmap bitmap = null;
        if (uri != null) {
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                if(rotate) {
                    Bitmap rotated = rotateImageIfRequired(context, bitmap, uri);
                    return (rotated == null) ? bitmap : rotated;
                }
            } catch(IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns a rotated copy for 90, 180 or 270 degrees, and null for 0 or -1 so the caller keeps
     * its own bitmap.
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap, Uri imageUri) {
        int degree = getOrientation(context, imageUri);
        DLog.d(LOG_TAG, "degree " + degree);
        return (degree > 0) ? rotateImage(bitmap, degree) : null;
    }

    /**
     * Maps the EXIF orientation tag to degrees: NORMAL gives 0 and the three rotations give 90,
     * 180 and 270. A missing tag, a mirrored orientation or an IOException gives -1. The stream is
     * closed in finally on every path.
     */
    public static int getOrientation(Context context, Uri imageUri) {
        DLog.d(LOG_TAG, "getOrientation");
        int orientation = -1;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(imageUri);
            ExifInterface exifInterface = new ExifInterface(in);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            DLog.d(LOG_TAG, "orientation " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }
        }
        return -1;
    }

    /**
     * Builds a new bitmap through a rotation matrix with filtering, then recycles the source, so
     * only the return value stays usable. A null source gives null.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        DLog.d(LOG_TAG, "bitmap == null " + Boolean.toString(source == null));
        Bitmap bitmap = null;
        if(source != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
        }
        return bitmap;
    }
}
