/*
 * Spinner adapter that uses the last list entry as a hint: getCount hides it so it can't be picked
 * from the dropdown, and getView draws it as hint text when the spinner shows that hidden index.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter<String> {

    public HintSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    // 마지막 항목은 힌트로 사용하므로 개수에서 제외
    @Override
    public int getCount() {
        return super.getCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // position == getCount() is the hidden last index, so the text is cleared and that entry
        // set as the hint.
        if(position == getCount()) {
            ((TextView)view.findViewById(android.R.id.text1)).setText("");
            ((TextView)view.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
        }

        return view;
    }

}
