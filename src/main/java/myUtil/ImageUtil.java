/*
 * Loads image files into ImageViews and writes downscaled copies under external storage.
 * decodeFile reads only the image bounds, picks a power-of-two sample size from
 * StaticValue.UPLOAD_IMAGE_MAX_SIZE, decodes the reduced bitmap and passes it to storeImage.
 * storeImage writes it to a timestamp-named file in the upload folder and returns that path.
 */
package myUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import model.StaticValue;

import util.LogUtil;

public class ImageUtil {
	/**
	 * A missing or undecodable file leaves the ImageView unchanged.
	 */
	public static void setImageByPath(ImageView iv, String absolutePath) {
		File imgFile = new File(absolutePath);
		if(imgFile.exists()){
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			if(myBitmap!=null){
				iv.setImageBitmap(myBitmap);
			}
		}
		
	}
	
	/**
	 * 첨부파일 리사이즈하여 output진행
	 * @param f 원본 이미지 파일
	 * @return 저장된 파일 경로, 실패 시 null
	 */
	public static String decodeFile(File f){
		String outputStr = null;

		try {
			//decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions without allocating pixels. Because that
			// stream is consumed, a second stream is opened for the real decode.
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			//Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = StaticValue.UPLOAD_IMAGE_MAX_SIZE;
			int width_tmp = o.outWidth,
					height_tmp = o.outHeight;

			int scale = 1;
			int newScale = 1;
			if(height_tmp > REQUIRED_SIZE || width_tmp > REQUIRED_SIZE) {
				// The exponent is log2 of the longest side divided by REQUIRED_SIZE, rounded to
				// the nearest integer. A ratio of 3 gives 1.58, which rounds to 2, so the scale is
				// 4. A ratio of 2.5 gives 1.32, which rounds to 1, so the scale is 2 and the
				// result is still 1.25 times the limit.
				scale = (int) Math.pow(2, (int) Math.round(Math.log(REQUIRED_SIZE / (double) Math.max(height_tmp, width_tmp)) / Math.log(0.5)));
				LogUtil.d("aa", "scale="+scale);
			}
			
			newScale = scale;
			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=newScale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();

			//업로드용 폴더에 비트맵 저장
			if (bitmap != null) {
				outputStr = ImageUtil.storeImage(bitmap, true);
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Returns null when the file can't be opened, read or decoded, or an empty string when
		// storeImage fails.
		return outputStr;
	}
	
	/**
	 * 이미지(비트맵) 파일로 변환
	 */
	public static String storeImage(Bitmap image, boolean isUpload) {
		String path = "";
		String filePath = "";
		
		// Upload copies go to a dot-prefixed folder, while other images go to a visible folder.
		if (isUpload) {
			path = Environment.getExternalStorageDirectory().toString()+"/.RealEstate/Upload/";
		} else {
			path = Environment.getExternalStorageDirectory().toString()+"/RealEstate/";
		}
		File pictureFileDir = new File(path);
		// The mkdirs result is not checked. If the folder can't be made, the FileOutputStream
		// below throws and an empty string is returned.
		pictureFileDir.mkdirs();
		
		try{
			//현재 시간으로 파일명 생성
			Long currentTime = System.currentTimeMillis();
			String strCurrentTime = String.valueOf(currentTime);//현재시간
			// Names come from the millisecond clock, so two saves in the same millisecond write to
			// the same file.
			String filename = "photos_"+strCurrentTime+".png";
			filePath = pictureFileDir.toString()+"/"+filename;
			FileOutputStream fos = new FileOutputStream(filePath);
			
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
				// Writes the bitmap at quality 70, and the finally block closes the stream even if
				// compress or flush throws.
				image.compress(Bitmap.CompressFormat.JPEG, 70, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			return "";
		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			return "";
		}
		return filePath;
	}
}
