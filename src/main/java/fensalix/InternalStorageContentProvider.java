package fensalix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera app the temporary photo file in this app's internal files directory, where
 * CropImageUtil keeps it when external storage is not mounted. The camera writes through
 * CONTENT_URI (the ACTION_IMAGE_CAPTURE intent grants it write access), and CropImageUtil then
 * reads the same file by its path.
 */
public class InternalStorageContentProvider extends ContentProvider {

    public static final String AUTHORITY = "cwsf.dapal.realestate.internalstorage";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + CropImageUtil.TEMP_PHOTO_FILE_NAME);

    @Override
    public boolean onCreate() {
        return true;
    }

    private File getTempPhotoFile() {
        return new File(getContext().getFilesDir(), CropImageUtil.TEMP_PHOTO_FILE_NAME);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Opens the temporary photo in the mode asked for ("w" creates and truncates it). Any other
     * path than the temporary photo is refused.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!CropImageUtil.TEMP_PHOTO_FILE_NAME.equals(uri.getLastPathSegment())) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(getTempPhotoFile(), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
