/*
 * Gets a photo from the camera or the gallery, crops it and saves it as an image file for the host
 * Activity. The constructor chooses cropFile; showPhotoDialog or showPhotoOneDialog clears it and
 * starts the camera or gallery screen, and the Activity must pass its onActivityResult arguments
 * to activityResult. That method chains the steps: a camera result goes straight to cropping, a
 * gallery result is first copied into cropFile, and a crop result is decoded from cropFile, stored
 * by storeImage and handed to ICropImageListener. The context is cast to Activity for every
 * launch, so it must be one.
 */
package fensalix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import cwsf.dapal.realestate.R;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.LogUtil;

public class CropImageUtil {

    /**
     * Request codes passed to startActivityForResult; activityResult acts only on
     * REQUEST_CODE_GALLERY, REQUEST_CODE_TAKE_PICTURE and REQUEST_CODE_CROP_IMAGE.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static final int REQUEST_CODE_MOVIE_GALLERY = 0x4;
    public static final int REQUEST_CODE_TAKE_MOVIE = 0x5;

    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, i.e. 100 MiB; the product fits in int before it is
     * widened to long.
     */
    public static final long EXTRA_SIZE_LIMIT = 1024 * 1024 * 100;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";



    /**
     * Both folders are appended to the external storage root by storeImage; the hidden one, whose
     * name starts with a dot, is also the default folder emptied by deleteFolderPhoto.
     */
    public static final String TEMP_PHOTO_FILE_PATH = "/CSF/";
    public static final String TEMP_PHOTO_FILE_HIDDEN_PATH = "/.CSF/Upload/";

    /**
     * Must be an Activity, since it is cast to one to start the camera, gallery and crop screens.
     */
    private Context context;
    /**
     * May be null; every callback site checks it first.
     */
    private ICropImageListener iCropImageListener;

    /**
     * 스트림 복사
     */
    public  void copyStream(InputStream input, OutputStream output) throws IOException {

        // Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the
        // caller owns both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    public CropImageUtil(Context context , ICropImageListener listener){
        this.context = context;
        this.iCropImageListener = listener;
        readyCropImage();
    }
    /**
     * The one temp image shared by capture, gallery copy, EXIF read, crop input and final decode;
     * set once in the constructor.
     */
    private File cropFile;
    /**
     * Holds the labels of the dialog last shown; each dialog method rebuilds it.
     */
    private String[] items;

    /**
     * cropImage 처리할 준비하기
     */
    private  void readyCropImage(){
        // temp 파일 경로 정하기
        if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            // External storage is used only while it is mounted; otherwise the app's private files
            // directory holds the temp image.
            cropFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        }else {
            cropFile = new File(context.getFilesDir() , TEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * 카메라를 통해서 찍는다.
     */
    public void takePicture(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                // The camera writes the full image to cropFile when storage is mounted; otherwise
                // it gets InternalStorageContentProvider.CONTENT_URI as its output target.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            }else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, InternalStorageContentProvider.CONTENT_URI);
            }
            intent.putExtra("return-data", true);

            ((Activity)context).startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }catch (ActivityNotFoundException e){
            // Only a missing camera app is caught; the call then just logs and nothing is started.
            Log.d("tt" , "cannot take picture", e);
        }
    }

    /**
     * 갤러리를 열어서 사진을 가져온다.
     */
    public void  openGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The image MIME filter limits the picker to images; its result arrives as
        // REQUEST_CODE_GALLERY.
        intent.setType("image/*");
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * 사진 자르기 시작
     * @param ratioType 0이면 자유 비율, 그 외에는 1:1 비율
     */
    public void startCropImage(int ratioType){
        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, cropFile.getPath());
        intent.putExtra(CropImage.SCALE, true);

        try {
            // Reads the EXIF orientation of cropFile, so the file must already hold the captured
            // or copied image; a rotate-90 tag, for example, sends rotation 90.
            ExifInterface exif = new ExifInterface(cropFile.getPath());
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            intent.putExtra("rotation", exifToDegrees(exifOrientation));
        } catch (IOException e) {
            // If EXIF cannot be read, no "rotation" extra is added and the crop still starts.
            e.printStackTrace();
        }

        // ratioType 0 sends aspect 0:0; any other value, e.g. 2, sends 1:1.
        if( ratioType==0) {
            intent.putExtra(CropImage.ASPECT_X, 0);
            intent.putExtra(CropImage.ASPECT_Y, 0);
        }else{
            intent.putExtra(CropImage.ASPECT_X, 1);
            intent.putExtra(CropImage.ASPECT_Y, 1);
        }

        final Intent finalIntent = intent;
        // The crop screen is launched 500 ms later through a Handler bound to the calling thread's
        // Looper, so this must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity)context).startActivityForResult(finalIntent, REQUEST_CODE_CROP_IMAGE);
            }
        }, 500);
    }

    /**
     * activity result 처리
     * @param ratioType
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void activityResult(int ratioType, int requestCode, int resultCode, Intent data){
        // Request codes not listed here fall through the switch with no action.
        switch (requestCode){
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage(ratioType);
                break;
            case REQUEST_CODE_GALLERY:
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // Copies the picked image into cropFile so cropping works on a local path. If
                    // data is null or the copy fails, the exception is logged and no crop
                    // starts.
                    inputStream = context.getContentResolver().openInputStream(data.getData());
                    fileOutputStream = new FileOutputStream(cropFile);
                    copyStream(inputStream, fileOutputStream);
                    // Both streams are closed before startCropImage so the copied bytes are
                    // complete in cropFile when EXIF is read; the second close in the finally
                    // block ignores errors.
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage(ratioType);
                } catch (Exception e) {
                    Log.w("TAG", "Error copying picked image", e);
                } finally {
                    if (fileOutputStream != null) try { fileOutputStream.close(); } catch (IOException e) {}
                    if (inputStream != null) try { inputStream.close(); } catch (IOException e) {}
                }
                break;
            case REQUEST_CODE_CROP_IMAGE:
                if(data == null) {
                    break;
                }
                // The returned path is only checked and logged; the bitmap itself is read from
                // cropFile.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if(path == null) {
                    break;
                }
                LogUtil.e("aa" , "Crop Path=" + path);
                Bitmap bitmap = BitmapFactory.decodeFile(cropFile.getPath());
                // Saves under the hidden upload folder; imageUrl is the full file path, or "" if
                // saving failed.
                String imageUrl = storeImage(bitmap , true);
                if(iCropImageListener != null){
                    iCropImageListener.onCropImage(imageUrl , bitmap);
                }
                break;
        }
    }

    /**
     * Receives the saved file path and the decoded bitmap after a crop.
     */
    public interface ICropImageListener{
      void onCropImage(String imageUrl , Bitmap bitmap);
    }

    /**
     * 비트맵을 이미지화해서 저장
     * @param image 비트맵 데이터
     * @return 저장된 파일 경로, 실패하면 빈 문자열
     */
    public  String storeImage(Bitmap image , boolean isHiddenPath) {
        // The target is <external root>/CSF/ or <external root>/.CSF/Upload/ depending on
        // isHiddenPath; mkdirs creates missing parents and does nothing if the folder already
        // exists.
        String imagePath = Environment.getExternalStorageDirectory().toString();
        String path = "";
        if(isHiddenPath){
            path = imagePath + TEMP_PHOTO_FILE_HIDDEN_PATH;
        }else{
            path = imagePath +TEMP_PHOTO_FILE_PATH;
        }
        File pictureFile = new File(path);
        pictureFile.mkdirs();
        try {
            // The name comes from the current time in milliseconds, e.g. photos_123.png, so calls
            // in different milliseconds get different files.
            String fileName = "photos_"+System.currentTimeMillis()+".png";
            String fileUrl =  pictureFile.toString() + "/" +fileName;

            FileOutputStream fos = new FileOutputStream(fileUrl);
            BufferedOutputStream bos = new BufferedOutputStream(fos);

            try {
                // Writes JPEG data at quality 70 whatever the file extension; closing in finally
                // releases the file even if compress or flush throws.
                image.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            return fileUrl;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }
    }
    
    /**
     * 사진선택 - 사진촬역 + 사진선택 + 파일첨부 dialog 
     * @param needFileAttach 파일첨부 옵션
     */
    public void showPhotoDialog(boolean needFileAttach){
    	
    	// needFileAttach adds a fourth item after the three photo items.
    	if(needFileAttach){
    		items = new String[]{context.getString(R.string.shot_photo).toString(),
    				             context.getString(R.string.pick_photo).toString(),
    				             context.getString(R.string.pick_photos).toString(),
    				             context.getString(R.string.attach_file).toString()};
    	}else{
    		items = new String[]{context.getString(R.string.shot_photo).toString(),
    				             context.getString(R.string.pick_photo).toString(),
    				             context.getString(R.string.pick_photos).toString()};
    	}
    	
        // Removes the previous temp image before a new capture or pick writes to it.
        File deleteTempPhoto = new File(cropFile.getAbsolutePath());
        if(deleteTempPhoto.exists()){
        	deleteTempPhoto.delete();
        }
    	new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The camera and gallery results come back through activityResult, which the host
                // Activity must call.
                if(position==0){
                    takePicture();
                }else if(position ==1){
                    openGallery();
                }
            }
        }).create().show();
    }

    /**
     * 사진 한 장 선택하기
     */
    public void showPhotoOneDialog(){
        items = new String[]{context.getString(R.string.shot_photo),
                context.getString(R.string.pick_photo_one),context.getString(R.string.delete)};

        File deleteTempPhoto = new File(cropFile.getAbsolutePath());
        if(deleteTempPhoto.exists()){
            deleteTempPhoto.delete();
        }

        new android.app.AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int position) {
                if(position==0){
                    takePicture();
                }else if(position ==1){
                    openGallery();
                } else if(position == 2){
                    // The third item reports an empty path and a null bitmap to the listener
                    // instead of an image.
                    if(iCropImageListener != null){
                        iCropImageListener.onCropImage("" , null);
                    }
                }
            }
        }).create().show();
    }


    /**
     * 사진 폴더 지우기 dirfile : null을 넣으면 Upload folder 안의 파일이 통채로 삭제되는 기능, 단 Upload folder는 삭제안됨
     */
    public boolean deleteFolderPhoto(File inputDirFile) {

        File tempDirFile=inputDirFile;
        File[] tempChildFileList;
        int tempChildFileListLength;

        // A null argument selects the default upload folder, chosen by the same mounted check as
        // cropFile.
        if (tempDirFile==null) {
            // 삭제할 폴더 지정
            if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                tempDirFile = new File(Environment.getExternalStorageDirectory(), "/.CSF/Upload/");
            }else {
                tempDirFile = new File(context.getFilesDir(), "/.CSF/Upload/");
            }
        }

        if (tempDirFile.exists() == false) return false; //폴더가 존재하지 않으면 처리종료

        // Plain files are deleted and subfolders are emptied by recursion; the folders themselves
        // are not removed here.
        tempChildFileList = tempDirFile.listFiles(); // 폴더내에 파일의 배열
        tempChildFileListLength=tempChildFileList.length;

        // 해당 폴더에 파일이 있는 경우
        if (tempChildFileListLength>0) {
            for (int i = 0; i < tempChildFileListLength; i++) {
                if (tempChildFileList[i].isFile() == true) {
                    tempChildFileList[i].delete(); //삭제
                } else {
                    deleteFolderPhoto(tempChildFileList[i]); // 하위폴더가 있으면 재귀를돌며 다시 start
                }
            }
        }

        // 폴더가 남아 있으면 false
        if (tempDirFile.exists() == true) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps the 90, 180 and 270 rotation tags to degrees; every other value, including flipped or
     * missing orientation, gives 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }
        return 0;
    }

}
