package activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import model.StaticValue;

import myUtil.PreferOptions;
import myUtil.TrackerUtil;

/**
 * Settings of the popup shown after a call (service.CallingService, started by
 * service.IncomingCallReceiver): on or off, which calls ("incoming", "outgoing", "all_call"),
 * which numbers ("cell_phone", "all_phone"; "not_save" for numbers missing from the contacts or
 * "all"), and the message and image the popup offers to send. Every change is saved at once.
 */
public class CallAutoMessageOptionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	private static final int REQUEST_CODE_PICK_IMAGE = 1;

	/**
	 * Folder under the app's files directory that holds the chosen image. R.xml.filepaths shares
	 * the files directory, so CallingService can hand the image to the messaging app.
	 */
	private static final String CALL_AUTO_IMAGE_DIR = "call_auto";

	private Context context;
	private PreferOptions preferOptions;

	/**
	 * A Switch in the layout; typed as CompoundButton so a SwitchCompat or CheckBox works too.
	 */
	private CompoundButton switch_incoming_call;
	private RadioGroup rg_call_type;
	private RadioGroup rg_phone_type;
	private RadioButton rb_not_save;
	private RadioButton rb_all;
	private ImageView iv_message;
	private TextView tv_message;

	/**
	 * What the layout shows in iv_message while no image is chosen.
	 */
	private Drawable emptyImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_auto_message_option);
		context = this;
		TrackerUtil.sendScreenView(this, "통화 후 문자전송 설정");

		preferOptions = MainApplication.preferOptions;

		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle("통화 후 문자전송");

		View root_layout = findViewById(R.id.root_layout);
		if (root_layout != null) {
			TypedValue v = new TypedValue();
			// This is 0 when the theme does not resolve actionBarSize.
			final int actionBarHeight = getTheme().resolveAttribute(android.R.attr.actionBarSize, v, true)
					? TypedValue.complexToDimensionPixelSize(v.data, getResources().getDisplayMetrics()) : 0;

			// push content below the status bar and the action bar
			ViewCompat.setOnApplyWindowInsetsListener(root_layout, (v1, insets) -> {
				final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
				v1.setPadding(v1.getPaddingLeft(), top + actionBarHeight, v1.getPaddingRight(), v1.getPaddingBottom());

				return insets;
			});
		}

		switch_incoming_call = findViewById(R.id.switch_incoming_call);
		rg_call_type = findViewById(R.id.rg_call_type);
		rg_phone_type = findViewById(R.id.rg_phone_type);
		rb_not_save = findViewById(R.id.rb_not_save);
		rb_all = findViewById(R.id.rb_all);
		iv_message = findViewById(R.id.iv_message);
		tv_message = findViewById(R.id.tv_message);

		// The stored values are shown before the listeners are attached, so showing them does not
		// write them back.
		switch_incoming_call.setChecked(preferOptions.getCallAutoMessageOptionStatus());

		String callType = preferOptions.getCallAutoCallType();
		if ("incoming".equals(callType)) {
			rg_call_type.check(R.id.rb_incoming);
		} else if ("outgoing".equals(callType)) {
			rg_call_type.check(R.id.rb_outgoing);
		} else {
			rg_call_type.check(R.id.rb_all_call);
		}

		if ("cell_phone".equals(preferOptions.getCallAutoPhoneType())) {
			rg_phone_type.check(R.id.rb_cell_phone);
		} else {
			rg_phone_type.check(R.id.rb_all_phone);
		}

		boolean isNotSave = "not_save".equals(preferOptions.getCallAutoMessageType());
		rb_not_save.setChecked(isNotSave);
		rb_all.setChecked(!isNotSave);

		tv_message.setText(preferOptions.getCallAutoMessage());
		emptyImage = iv_message.getDrawable();
		refreshImage();

		switch_incoming_call.setOnCheckedChangeListener(this);
		rg_call_type.setOnCheckedChangeListener(this);
		rg_phone_type.setOnCheckedChangeListener(this);
		rb_not_save.setOnCheckedChangeListener(this);
		rb_all.setOnCheckedChangeListener(this);
		tv_message.setOnClickListener(this);
		iv_message.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.switch_incoming_call:
			preferOptions.setCallAutoMessageOptionStatus(isChecked);
			TrackerUtil.sendEvent(context, "통화 후 문자전송 설정", isChecked ? "사용" : "사용 안함");
			if (isChecked) {
				requestCallPermissions();
			}
			break;
		// The two message-type buttons are handled one by one, so they work whether or not the
		// layout puts them in one RadioGroup.
		case R.id.rb_not_save:
			if (isChecked) {
				rb_all.setChecked(false);
				preferOptions.setCallAutoMessageType("not_save");
			}
			break;
		case R.id.rb_all:
			if (isChecked) {
				rb_not_save.setChecked(false);
				preferOptions.setCallAutoMessageType("all");
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_incoming:
			preferOptions.setCallAutoCallType("incoming");
			break;
		case R.id.rb_outgoing:
			preferOptions.setCallAutoCallType("outgoing");
			break;
		case R.id.rb_all_call:
			preferOptions.setCallAutoCallType("all_call");
			break;
		case R.id.rb_cell_phone:
			preferOptions.setCallAutoPhoneType("cell_phone");
			break;
		case R.id.rb_all_phone:
			preferOptions.setCallAutoPhoneType("all_phone");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_message:
			showMessageDialog();
			break;
		case R.id.iv_message:
			// With an image already chosen, the user can replace or remove it.
			if (getStoredImage() != null) {
				String[] items = new String[]{getString(R.string.pick_photo_one), getString(R.string.delete)};
				new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {
						if (position == 0) {
							pickImage();
						} else if (position == 1) {
							deleteStoredImage();
							refreshImage();
						}
					}
				}).show();
			} else {
				pickImage();
			}
			break;
		}
	}

	/**
	 * Edits the message in dialog_call_auto_message_option. Only "저장" keeps the change.
	 */
	private void showMessageDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_auto_message_option, null);
		final EditText et_message = view.findViewById(R.id.et_message);
		et_message.setText(preferOptions.getCallAutoMessage());
		et_message.setSelection(et_message.getText().length());

		new AlertDialog.Builder(context)
				.setTitle("메시지 입력")
				.setView(view)
				.setPositiveButton("저장", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String message = et_message.getText().toString();
						preferOptions.setCallAutoMessage(message);
						tv_message.setText(message);
						TrackerUtil.sendEvent(context, "통화 후 문자전송 설정", "메시지 설정");
					}
				})
				.setNegativeButton("취소", null)
				.show();
	}

	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		try {
			startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = storeImage(data.getData());
			if (path != null) {
				deleteStoredImage();
				preferOptions.setCallAutoImage(path);
				TrackerUtil.sendEvent(context, "통화 후 문자전송 설정", "이미지 설정");
			}
			refreshImage();
		}
	}

	/**
	 * Copies the picked image into CALL_AUTO_IMAGE_DIR as a JPEG, scaled down by powers of two
	 * until its longer side is below twice StaticValue.UPLOAD_IMAGE_MAX_SIZE, so it fits in a
	 * multimedia message. Each pick gets a new file name, so the messaging app never sees a stale
	 * image under an old URI. Returns the file's path, or null when the image cannot be read.
	 */
	private String storeImage(Uri uri) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();

			int sampleSize = 1;
			while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= StaticValue.UPLOAD_IMAGE_MAX_SIZE) {
				sampleSize *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}

			File dir = new File(getFilesDir(), CALL_AUTO_IMAGE_DIR);
			dir.mkdirs();
			File file = new File(dir, "call_auto_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The stored image file, or null when none is set or the file is gone.
	 */
	private File getStoredImage() {
		String path = preferOptions.getCallAutoImage();
		if (path == null || path.equals("")) {
			return null;
		}
		File file = new File(path);
		return file.exists() ? file : null;
	}

	/**
	 * Clears the stored image. The file is deleted only when this screen made it.
	 */
	private void deleteStoredImage() {
		File file = getStoredImage();
		if (file != null && new File(getFilesDir(), CALL_AUTO_IMAGE_DIR).equals(file.getParentFile())) {
			file.delete();
		}
		preferOptions.setCallAutoImage("");
	}

	private void refreshImage() {
		File file = getStoredImage();
		if (file != null) {
			// Cleared first: ImageView ignores a URI equal to the one it already shows.
			iv_message.setImageURI(null);
			iv_message.setImageURI(Uri.fromFile(file));
		} else {
			iv_message.setImageDrawable(emptyImage);
		}
	}

	/**
	 * The popup needs the phone state and call log (the caller's number), the contacts (the
	 * caller's name) and drawing over other apps. Missing ones are asked for when the option is
	 * turned on; the overlay setting is opened after the permission dialog.
	 */
	private void requestCallPermissions() {
		ArrayList<String> permissions = new ArrayList<>();
		for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS}) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(permission);
			}
		}
		if (permissions.size() > 0) {
			ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), StaticValue.REQUEST_PERMISSIONS);
		} else {
			requestOverlayPermission();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == StaticValue.REQUEST_PERMISSIONS) {
			requestOverlayPermission();
		}
	}

	private void requestOverlayPermission() {
		if (!Settings.canDrawOverlays(context)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
