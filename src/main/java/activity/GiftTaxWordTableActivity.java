/*
 * Shows a single explanatory image of gift-tax terms, sized to the full screen width with its
 * height scaled to match.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cwsf.dapal.realestate.R;

import myUtil.TrackerUtil;

import util.ScreenUtil;

public class GiftTaxWordTableActivity extends Activity
{
	private Context context;
	
	private ImageView iv_gift_tax;
	
	private int width = 0;
	private int height = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_tax_word_table);
		this.context = this;
		
		TrackerUtil.sendScreenView(this, "증여세 용어보기");
		
		iv_gift_tax = (ImageView) findViewById(R.id.iv_gift_tax);
		
		// Assumes the drawable resource is a BitmapDrawable, since the bitmap's pixel size drives
		// the view size.
		Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable (R.drawable.gift_tax_image)).getBitmap();
		if (bitmap!=null)
		{
			// The height is multiplied before dividing so integer arithmetic keeps precision: a
			// 1000×2000 image on a 720-pixel-wide screen gets 720×1440.
			width = bitmap.getWidth();
			height = bitmap.getHeight();

			// Scale the image to the screen width, keeping its aspect ratio
			iv_gift_tax.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenWidth(context) * height / width));
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
