// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), written for
// this project: no registry serves a build for androidx. Only what the app's code calls is here.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the ViewPager it is given, centred in a row; the current page's dot is
 * filled. It listens to the pager and passes the pager's page events on to the listener set with
 * setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener
{

	private static final int PAGE_COLOR = 0x00000000;
	private static final int FILL_COLOR = 0xFFFFFFFF;
	private static final int STROKE_COLOR = 0xFFDDDDDD;

	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context)
	{
		super(context);
		init();
	}

	public CirclePageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Unlike the library's class, this stub does not read the XML attributes, so colours,
		// radius and stroke width stay fixed.
		init();
	}

	private void init()
	{
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		paintPage.setStyle(Paint.Style.FILL);
		paintPage.setColor(PAGE_COLOR);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setColor(STROKE_COLOR);
		paintStroke.setStrokeWidth(density);
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(FILL_COLOR);
	}

	public void setViewPager(ViewPager view)
	{
		if (viewPager == view)
			return;
		// The library throws IllegalStateException when the pager has no adapter. This stub
		// accepts it, and a null pager as well, and then draws no dots.
		if (viewPager != null)
			viewPager.removeOnPageChangeListener(this);
		viewPager = view;
		if (viewPager != null)
		{
			viewPager.addOnPageChangeListener(this);
			currentPage = viewPager.getCurrentItem();
		}
		requestLayout();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		this.listener = listener;
	}

	private int getPageCount()
	{
		if (viewPager == null)
			return 0;
		PagerAdapter adapter = viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0)
			return;
		float spacing = radius * 3;
		float rowWidth = (count - 1) * spacing + 2 * radius;
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float startX = getPaddingLeft() + (contentWidth - rowWidth) / 2f + radius;
		float centerY = getPaddingTop() + contentHeight / 2f;
		float strokeRadius = radius - paintStroke.getStrokeWidth() / 2f;

		for (int i = 0; i < count; i++)
		{
			float x = startX + i * spacing;
			if (paintPage.getAlpha() > 0)
				canvas.drawCircle(x, centerY, strokeRadius, paintPage);
			canvas.drawCircle(x, centerY, strokeRadius, paintStroke);
		}
		if (currentPage >= 0 && currentPage < count)
			canvas.drawCircle(startX + currentPage * spacing, centerY, radius, paintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int count = getPageCount();
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
				+ (count > 0 ? count * 2 * radius + (count - 1) * radius : 0) + 1);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// The library also moves the filled dot with the scroll offset here. In this stub the dot
		// only jumps when onPageSelected runs.
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position)
	{
		currentPage = position;
		invalidate();
		if (listener != null)
			listener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}
}
