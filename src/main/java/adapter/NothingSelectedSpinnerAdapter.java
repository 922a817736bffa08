package adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Wraps a SpinnerAdapter and puts a hint row in front of it. Position 0 is the hint: getItem(0)
 * is null and the closed spinner shows the hint text in the hint layout. Item i of the wrapped
 * adapter is at position i + 1, so the count is the wrapped count + 1. The hint has no row of its
 * own in the drop-down and cannot be picked there.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

	protected static final int EXTRA = 1;

	protected SpinnerAdapter adapter;
	protected Context context;
	protected int nothingSelectedLayout;
	protected String hintText;
	protected LayoutInflater layoutInflater;

	/**
	 * @param spinnerAdapter        the real items
	 * @param nothingSelectedLayout layout of the hint row; its TextView android.R.id.text1 (or the
	 *                              root, when it is a TextView) gets the hint text
	 * @param context               context used to inflate the hint layout
	 * @param hintText              text shown while nothing is selected
	 */
	public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context, String hintText) {
		this.adapter = spinnerAdapter;
		this.context = context;
		this.nothingSelectedLayout = nothingSelectedLayout;
		this.hintText = hintText;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			return getNothingSelectedView(parent);
		}
		// The hint row is never handed back as convertView, because its view type is ignored.
		return adapter.getView(position - EXTRA, convertView, parent);
	}

	/**
	 * Inflates the hint layout and puts the hint text in it.
	 */
	protected View getNothingSelectedView(ViewGroup parent) {
		View view = layoutInflater.inflate(nothingSelectedLayout, parent, false);

		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		if (textView == null && view instanceof TextView)
			textView = (TextView) view;
		if (textView != null)
			textView.setText(hintText);

		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// An empty view keeps the hint out of the drop-down list.
			return new View(context);
		}
		return adapter.getDropDownView(position - EXTRA, convertView, parent);
	}

	@Override
	public int getCount() {
		return adapter.getCount() + EXTRA;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : adapter.getItem(position - EXTRA);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - EXTRA);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public long getItemId(int position) {
		return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	/**
	 * Never empty: the hint row is always there.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return position != 0;
	}
}
