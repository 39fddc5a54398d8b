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

@Deprecated
public abstract class ImageUtils1 {

	private static final String LOG_TAG = ImageUtils1.class.getSimpleName();

	/* ///////////////////////////////////////////////////////////////////////// */
	// Open public methods
	/* ///////////////////////////////////////////////////////////////////////// */

	/**
	 *
	 * изменяет размер изображения и сохраняет его в JPEG по новому пути.
	 *
	 * @param context контекст
	 * @param imageUri uri исходного изображения
	 * @param newFileAbsolutePath путь к новому изображению
	 * @return путь к новому изображению или null при ошибке
	 */
	public static String resizeImage(Context context, Uri imageUri, String newFileAbsolutePath) {

		String newFilePath = null;

		// Because inSampleSize is rounded, the result can still exceed 1280 on a side. For
		// example, a 4000x3000 photo comes out at 2000x1500.
		Bitmap newBitmap = decodeSampledBitmapFromFile(context, imageUri, 1280, 1280);
		OutputStream outputStream = null;
		Uri newUri;
		try {
			newUri = FileUtils1.createUriForFile(context, new File(newFileAbsolutePath));
			outputStream = context.getContentResolver().openOutputStream(newUri);
			// This call recycles newBitmap, so it must not be used after this line. A null bitmap
			// from a failed decode lands in the NullPointerException catch, and null is returned.
			byte[] buffer = getBytesFromBitmapWithCompress(newBitmap, Bitmap.CompressFormat.JPEG);
			outputStream.write(buffer);
			outputStream.close();

			// This is set only after the write and close succeed, so any failure leaves the result
			// null.
			newFilePath = newFileAbsolutePath;
		}
		catch (IOException | NullPointerException ioe) {
			ioe.printStackTrace();
		}
		finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				}
				catch (IOException e) {
				}
			}
		}

		return newFilePath;
	}

	public static Bitmap decodeSampledBitmapFromFile(Context context, Uri imageUri, int reqWidth, int reqHeight) {

		DLog.d(LOG_TAG, "imageUri " + imageUri);

		Bitmap bitmap;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the dimensions into outWidth/outHeight. No pixels are decoded
		// and the returned bitmap is null, which is why rotate is false here.
		options.inJustDecodeBounds = true;

		DLog.d(LOG_TAG, "values before: "
				+ "options.outWidth " + options.outWidth + " "
				+ "options.outHeight " + options.outHeight);

		bitmap = getBitmapFromURI(context, imageUri, options, false);

		DLog.d(LOG_TAG, "values after: "
				+ "options.outWidth " + options.outWidth + " "
				+ "options.outHeight " + options.outHeight);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		DLog.d(LOG_TAG, "getScaleFactor " + getScaleFactor(Math.max(options.outWidth, options.outHeight), reqWidth));
		DLog.d(LOG_TAG, "options.inSampleSize " + options.inSampleSize);

		// The second pass decodes pixels at the computed sample size and this time applies the
		// EXIF rotation.
		options.inJustDecodeBounds = false;

		// inPurgeable only has an effect before Lollipop; from API 21 it is ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			options.inPurgeable = true;
		}

		bitmap = getBitmapFromURI(context, imageUri, options, true);

		DLog.d(LOG_TAG, "values: "
				+ "options.outWidth " + options.outWidth + " "
				+ "options.outHeight " + options.outHeight);

		return bitmap;
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		DLog.d(LOG_TAG, "reqWidth " + reqWidth + " " + "reqHeight " + reqHeight);

		// Raw height and width of image
		final int photoWidth = options.outWidth;
		final int photoHeight = options.outHeight;

		// Calculate ratios of height and width to requested height and width
		final int heightRatio;
		final int widthRatio;
		// Ratios are rounded, not floored, and the larger one wins. Example: 4000x3000 into
		// 1280x1280 gives round(3.125)=3 and round(2.34)=2, so 3. The decoder rounds values that
		// are not a power of two down, so it samples by 2. An image under half the request yields
		// 0, which the decoder treats as 1.
		heightRatio = Math.round((float) photoHeight / (float) reqHeight);
		widthRatio = Math.round((float) photoWidth / (float) reqWidth);

		int size = Math.max(widthRatio, heightRatio);

		DLog.d(LOG_TAG, "Math.max " + size);

		return size;
	}

	private static int calculateInSampleSize2(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		DLog.d(LOG_TAG, "reqWidth " + reqWidth + " " + "reqHeight " + reqHeight);

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// This picks the largest power of two that still leaves both halves above the request.
		// Example: 4000x3000 into 1280x1280 halves to 2000x1500; 2 passes, while 4 would give
		// 1000, so the result is 2.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Returns the largest power of two (up to 256) for which maxValue * factor does not exceed value.
	 * Falls back to 1 when no such factor is found or when even 512 would still fit.
	 *
	 * @param value   The value
	 * @param maxValue The max value
	 * @return The scale factor, at least 1
	 */
	public static int getScaleFactor(int value, int maxValue) {

		// Example: value 4000, maxValue 1280. 1280 and 2560 fit and 5120 does not, so i=2 gives 2.
		// When maxValue alone exceeds value, i=0 gives (int)0.5=0, which the check below turns
		// into 1.
		int scaleFactor = -1;

		for (int i = 0; i < 10; i ++) {
			if (maxValue * Math.pow(2d, i) > value) {
				scaleFactor = (int) Math.pow(2d, i - 1);
				break;
			}
		}

		if (scaleFactor < 1) {
			scaleFactor = 1;
		}

		return scaleFactor;
	}

	/* ///////////////////////////////////////////////////////////////////////// */

	public static byte[] getBytesFromBitmapWithCompress(Bitmap bitmap, Bitmap.CompressFormat format) {

		DLog.d(LOG_TAG, "getBytesFromBitmapWithCompress");

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		// Quality 98 applies to lossy formats. The bitmap is recycled right after, so the caller
		// hands over ownership.
		bitmap.compress(format, 98, outputStream);
		bitmap.recycle();

		byte[] buffer = outputStream.toByteArray();
		DLog.d(LOG_TAG, "outputStream.toByteArray() " + buffer.length);

		return buffer;
	}

	public static byte[] getBytesFromBitmapWithoutCompress1(Bitmap bitmap) {
		// This holds raw pixels without any image header, so getBitmapFromBytes cannot decode this
		// output. The allocation size can exceed the pixel bytes when the bitmap sits in a larger
		// buffer, and the extra bytes stay zero.
		ByteBuffer buffer = ByteBuffer.allocate(ImageUtils1.byteSizeOf(bitmap));
		bitmap.copyPixelsToBuffer(buffer);
		DLog.d(LOG_TAG, "buffer " + buffer.array().length);
		return buffer.array();
	}

	public static Bitmap getBitmapFromBytes(byte[] imageBytes) {
		return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
	}

	protected static int byteSizeOf(Bitmap data) {
		// getAllocationByteCount exists only from KitKat, so earlier versions use getByteCount.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return data.getByteCount();
		}
		else {
			return data.getAllocationByteCount();
		}
	}

	/* ///////////////////////////////////////////////////////////////////////// */

	/**
	 * получаем битмап по uri, при необходимости повернутый
	 *
	 * @param context контекст
	 * @param imageUri uri изображения
	 * @param options параметры декодирования
	 * @param rotate поворачивать ли изображение по EXIF
	 * @return битмап с правильной ориентацией
	 */
	public static Bitmap getBitmapFromURI(Context context, Uri imageUri, BitmapFactory.Options options, boolean rotate) {

		Bitmap sourceBitmap = null;
		Bitmap rotatedBitmap = null;
		InputStream inputStream = null;

		if (imageUri != null) {
			try {
				// Decoding consumes this stream, so getOrientation opens a second stream of its
				// own to read EXIF.
				inputStream = context.getContentResolver().openInputStream(imageUri);
				sourceBitmap = BitmapFactory.decodeStream(inputStream, null, options);

				inputStream.close();

				// повернуто ли изображение?
				if (rotate) {
					rotatedBitmap = rotateImageIfRequired(context, sourceBitmap, imageUri);
				}
			}
			catch (IOException | NullPointerException ioe) {
				ioe.printStackTrace();
			}
		}

		// rotateImageIfRequired returns null when no rotation applies, so this falls back to the
		// decoded bitmap, which is also null for a null uri or a failed decode.
		if (rotatedBitmap == null) {
			rotatedBitmap = sourceBitmap;
		}

		return rotatedBitmap;
	}

	/**
	 * получаем повернутый битмап
	 *
	 * @param context контекст
	 * @param sourceBitmap исходноая фотография
	 * @param imageUri uri изображения
	 * @return повернутую фотографию или null, если поворот не нужен
	 */
	public static Bitmap rotateImageIfRequired(Context context, Bitmap sourceBitmap, Uri imageUri) {

		int degree = getOrientation(context, imageUri);

		DLog.d(LOG_TAG, "degree " + degree);

		// getOrientation gives 0 for normal and -1 for missing, undefined or mirrored
		// orientations; both skip rotation.
		return (degree > 0 ? rotateImage(sourceBitmap, degree) : null);
	}


	/**
	 * получаем ориентацию изображения
	 */
	public static int getOrientation(Context context, Uri photoUri) {

		DLog.d(LOG_TAG, "getOrientation");

		int orientation;
		InputStream inputStream = null;
		try {
			inputStream = context.getContentResolver().openInputStream(photoUri);
			ExifInterface exifInterface = new ExifInterface(inputStream);

			// -1 is used when the tag is absent; it reaches the default case and the -1 return
			// below.
			orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			DLog.d(LOG_TAG, "orientation " + orientation);

			switch (orientation) {

				case ExifInterface.ORIENTATION_NORMAL:
					return 0;

				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;

				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;

				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;

				default:
					break;

			}
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (IOException e) {
				}
			}
		}

		return -1;
	}

	/**
	 * поворот изображения
	 *
	 * @param sourceBitmap исходное изображение
	 * @param degree угол на который нужно повернуть
	 * @return повернутое изображение или null, если исходного нет
	 */
	private static Bitmap rotateImage(Bitmap sourceBitmap, int degree) {

		Bitmap newBitmap = null;

		DLog.d(LOG_TAG, "bitmap == null " + Boolean.toString(sourceBitmap == null));

		if (sourceBitmap != null) {

			Matrix matrix = new Matrix();
			matrix.postRotate(degree);

			newBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
					sourceBitmap.getWidth(),
					sourceBitmap.getHeight(),
					matrix,
					true);

			// The source is recycled, so callers must keep only the returned bitmap.
			sourceBitmap.recycle();
		}

		return newBitmap;
	}

}
