/*
 * Loads images from content URIs at reduced size, turns them upright from their EXIF orientation,
 * and re-encodes or reshapes bitmaps. Decoding runs in two passes: a bounds-only pass fills the
 * options with the image size, a sample size is derived from that size, and a second pass decodes
 * the pixels and then rotates them. resizeImage chains this with compression into the source's own
 * format and writes the bytes to a destination URI. Several helpers recycle the bitmap they are
 * given, so the caller must not use that bitmap afterwards.
 */
package ru.braremex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ImageUtils {

    private final static String LOG_TAG = "ImageUtils";

    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int imgWidth = options.outWidth;
        final int imgHeight = options.outHeight;
        // Takes the larger of the rounded width and height ratios, so the sampled image fits both
        // limits; e.g. 4000x3000 against 1280x1280 gives max(round(3.125), round(2.34)) = 3. An
        // image smaller than the request can give 0, which the decoder treats like 1.
        final int ratio = Math.max(Math.round((float) imgWidth / (float) reqWidth),
                Math.round((float) imgHeight / (float) reqHeight));
        return ratio;
    }

    public static Bitmap decodeSampledBitmapFromFile(Context context, Uri uri, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decode returns no pixels but fills outWidth and
        // outHeight, which the sample-size step reads. Rotation is off because there is no bitmap
        // yet.
        getBitmapFromUri(context, uri, options, false);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Purgeable decoding is requested only below API 21.
            options.inPurgeable = true;
        }
        // The second pass reuses the same options object, now carrying the sample size, and
        // rotates the result to match its EXIF orientation.
        return getBitmapFromUri(context, uri, options, true);
    }

    private static Bitmap.CompressFormat getBitmapCompressFormat(final String mimeType) {
        final String mimeTypeExtension = FileUtils.getFileExtensionFromMimeType(mimeType, true);

        // The MIME type is mapped to a dotted extension and matched case-insensitively. Any type
        // other than JPEG, PNG or WebP yields null.
        if (mimeTypeExtension.equalsIgnoreCase(".jpg")) {
            return Bitmap.CompressFormat.JPEG;
        } else if (mimeTypeExtension.equalsIgnoreCase(".png")) {
            return Bitmap.CompressFormat.PNG;
        } else if (mimeTypeExtension.equalsIgnoreCase(".webp")) {
            // API 30 and up use the lossy WebP constant; older versions only have the plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                return Bitmap.CompressFormat.WEBP;
            }
        } else {
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options, boolean rotateBitmap) {
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        try {
            if (uri != null) {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                // With inJustDecodeBounds set, this returns null and only fills the size fields in
                // options.
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                if (rotateBitmap) {
                    // rotateImageIfRequired returns null when no turn is needed, which is why the
                    // return falls back to the decoded bitmap.
                    rotatedBitmap = ImageUtils.rotateImageIfRequired(context, bitmap, uri);
                }
            }
        } catch (IOException | NullPointerException e) {
            // An IOException or NullPointerException is printed, and the method returns whatever
            // bitmap was decoded so far, possibly null.
            e.printStackTrace();
        }
        return rotatedBitmap != null ? rotatedBitmap : bitmap;
    }

    public static byte[] getBytesFromBitmapWithCompress(Bitmap bitmap, Bitmap.CompressFormat imageFormat) {
        // Uses a default quality of 96; the overload recycles the bitmap.
        return getBytesFromBitmapWithCompress(bitmap, imageFormat, 96);
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Any other config, including null, counts as one byte per pixel.
        return 1;
    }

    public static Bitmap getCircledBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // The circle's centre is the bitmap centre and its radius is half the width, so on a
            // non-square bitmap the mask is sized by width alone.
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                    bitmap.getWidth() / 2, paint);
            // SRC_IN keeps source pixels only where the circle was drawn, cutting the bitmap to
            // the circle on a transparent background.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        }
        return null;
    }

    public static int getOrientation(Context context, Uri photoUri) {
        // Stays -1 when the tag is missing or unreadable, or when it holds a flip or transpose
        // value not listed below.
        int result = -1;
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(photoUri);
            ExifInterface ei = new ExifInterface(input);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            DLog.d(LOG_TAG, "orientation " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    result = 0;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    public static int getScaleFactor(final int targetWidth, final int originalWidth) {
        int scale = 1;
        for (int i = 0; i < 10; i++) {
            // Finds the first power of two that pushes originalWidth past targetWidth and returns
            // the power before it. E.g. target 1000, original 300: 300 and 600 do not exceed it,
            // 1200 does at i = 2, so scale is 2.
            if (originalWidth * Math.pow(2, i) > targetWidth) {
                scale = (int) Math.pow(2, i - 1);
                break;
            } else {
                scale = -1;
            }
        }
        // If the original already exceeds the target, 2^-1 casts to 0; if ten doublings never
        // exceed it, the value stays -1. Both cases are clamped to 1.
        if (scale < 1) {
            scale = 1;
        }
        return scale;
    }

    public static void resizeImage(Context context, Uri sourceUri, Uri destinationUri) {
        DLog.d(LOG_TAG, "resizeImage");
        // Defaults both limits to 1280 pixels.
        resizeImage(context, sourceUri, destinationUri, 1280, 1280);
    }

    private static Bitmap rotateImage(Bitmap bitmap, int degree) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input bitmap is recycled, so only the returned rotated copy stays usable.
            bitmap.recycle();
        }
        return newBitmap;
    }

    public static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap, Uri photoUri) {
        int degree = getOrientation(context, photoUri);
        DLog.d(LOG_TAG, "degree " + degree);
        // Zero and the -1 of an unknown orientation both skip rotation and return null, leaving
        // the caller to keep its own bitmap.
        if (degree > 0) {
            return rotateImage(bitmap, degree);
        } else {
            return null;
        }
    }

    public static byte[] getBytesFromBitmapWithCompress(Bitmap bitmap, Bitmap.CompressFormat imageFormat, int quality) {
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(imageFormat, quality, stream);
            // The bitmap is recycled after encoding, so callers hand over ownership.
            bitmap.recycle();
            return stream.toByteArray();
        }
        return null;
    }

    public static void resizeImage(Context context, Uri sourceUri, Uri destinationUri, int width, int height) {
        // The size is limited only through the integer sample size, so the decoded bitmap may
        // still be larger than width or height.
        Bitmap scaledBitmap = decodeSampledBitmapFromFile(context, sourceUri, width, height);
        OutputStream outputStream = null;
        try {
            String mimeType = FileUtils.getMimeType(context, sourceUri);
            // The output keeps the source's format, chosen from its MIME type. The destination is
            // opened only once the bytes are made, so a source that fails to decode or has another
            // format leaves it as it was, which keeps the photo when both are the same file.
            byte[] bytes = getBytesFromBitmapWithCompress(scaledBitmap, ImageUtils.getBitmapCompressFormat(mimeType));
            if (bytes != null) {
                outputStream = context.getContentResolver().openOutputStream(destinationUri);
                outputStream.write(bytes);
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            // The stream is null when nothing was opened, so it is closed only if the write path
            // was reached.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
