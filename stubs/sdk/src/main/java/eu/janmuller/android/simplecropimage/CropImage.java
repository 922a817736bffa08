// Stand-in for simple-crop-image-lib's CropImage (eu.janmuller.android.simplecropimage), written
// for this project: no registry serves it. It crops without showing a screen. Only what the
// app's code calls is here.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Crops the image file at IMAGE_PATH in place and finishes at once. The image is first turned by
 * the "rotation" extra (degrees); with ASPECT_X and ASPECT_Y both above 0 the largest centred
 * part of that ratio is kept, otherwise the whole image. With SCALE, large images are scaled down
 * by powers of two to at most MAX_SIDE pixels a side. The result is written back to the same
 * file (PNG for a .png name, else JPEG) and the activity returns RESULT_OK with IMAGE_PATH, or
 * RESULT_CANCELED when the file cannot be read or written.
 */
public class CropImage extends Activity
{

	public static final String IMAGE_PATH = "image-path";
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	private static final String TAG = "CropImage";
	private static final String ROTATION = "rotation";
	private static final int MAX_SIDE = 2048;
	private static final int JPEG_QUALITY = 90;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String path = intent.getStringExtra(IMAGE_PATH);
		boolean done = path != null && crop(path,
				intent.getIntExtra(ASPECT_X, 0),
				intent.getIntExtra(ASPECT_Y, 0),
				intent.getIntExtra(ROTATION, 0),
				intent.getBooleanExtra(SCALE, false));
		if (done)
		{
			Intent result = new Intent();
			result.putExtra(IMAGE_PATH, path);
			setResult(RESULT_OK, result);
		}
		else
		{
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private boolean crop(String path, int aspectX, int aspectY, int rotation, boolean scale)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (scale)
			{
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, bounds);
				int sampleSize = 1;
				while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE)
					sampleSize *= 2;
				options.inSampleSize = sampleSize;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null)
				return false;

			if (rotation % 360 != 0)
			{
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}

			if (aspectX > 0 && aspectY > 0)
			{
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int cropWidth = width;
				int cropHeight = height;
				if ((long) width * aspectY > (long) height * aspectX)
					cropWidth = Math.max(1, (int) ((long) height * aspectX / aspectY));
				else
					cropHeight = Math.max(1, (int) ((long) width * aspectY / aspectX));
				bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
						cropWidth, cropHeight);
			}

			boolean png = path.toLowerCase().endsWith(".png");
			OutputStream out = new FileOutputStream(path);
			try
			{
				return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, "crop failed: " + e);
			return false;
		}
	}
}
