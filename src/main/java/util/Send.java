package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cwsf.dapal.realestate.MainApplication;

/**
 * Shares a calculation result as text by SMS or KakaoTalk. The text is title followed by body,
 * with the extra message from the message options (MessageOptionActivity) added at the top or
 * the bottom when that option is on and the message is not empty.
 */
public class Send {

	private static final String KAKAO_PACKAGE = "com.kakao.talk";

	/**
	 * Opens the SMS composer with the text, no recipient set.
	 */
	public static void sendMessage(Context context, String title, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", getSendText(title, body));
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.show(context, "문자를 보낼 수 있는 앱이 없습니다.");
		}
	}

	/**
	 * Shares the text to KakaoTalk. When KakaoTalk is not installed a toast says so and the
	 * system share chooser opens with the same text.
	 */
	public static void sendKakao(Context context, String title, String body) {
		String text = getSendText(title, body);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setPackage(KAKAO_PACKAGE);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.show(context, "카카오톡이 설치되어 있지 않습니다.");

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, text);
			Intent chooser = Intent.createChooser(share, "공유하기");
			if (!(context instanceof Activity))
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				context.startActivity(chooser);
			} catch (ActivityNotFoundException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * title + body, with the saved extra message before it ("Top") or after it ("Bottom"),
	 * separated by a blank line. Any other saved position is treated as "Top".
	 */
	private static String getSendText(String title, String body) {
		String text = (title == null ? "" : title) + (body == null ? "" : body);

		if (MainApplication.preferOptions.getMessageOptionStatus()) {
			String message = MainApplication.preferOptions.getMessage();
			if (message != null && !message.trim().equals("")) {
				if ("Bottom".equals(MainApplication.preferOptions.getMessagePosition())) {
					text = text + "\n\n" + message;
				} else {
					text = message + "\n\n" + text;
				}
			}
		}

		return text;
	}
}
