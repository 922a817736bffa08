/*
 * Shows a dialog fragment listing the transfer locations from MainApplication.serverOption as an
 * expandable list of groups with child locations. Before the adapter is built, each group and each
 * child gets a sequential id. The adapter receives this fragment, whose collapseGroup and
 * expandGroup forward to the list, together with the ISelectLocation callback that is handed the
 * chosen location_Info. The cancel button only dismisses.
 */
package dialog;

import adapter.TransferLocationAdapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.location_Info;

import widget.AnimatedExpandableListView;

public class SelectLocationDialog extends DialogFragment implements View.OnClickListener {

    private Context context;

    private AnimatedExpandableListView list;

    private Button btn_cancel;
    private Button btn_confirm;

    /**
     * Handed to TransferLocationAdapter, which receives the callback with the list.
     */
    public interface ISelectLocation {
        public void onSelectLocation(location_Info info);
    }

    private ISelectLocation iSelectLocation;

    /**
     * Public no-arg constructor required for fragment re-creation. With it, context and
     * iSelectLocation are taken from the activity when the list is built.
     */
    public SelectLocationDialog() {

    }

    /**
     * Leaves context and callback unset, so both are filled from the activity in onCreateView.
     */
    public static SelectLocationDialog newInstance() {

        SelectLocationDialog dialog = new SelectLocationDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * When the system re-creates the fragment it uses the no-arg constructor, so values passed
     * here are not restored then.
     */
    public SelectLocationDialog(Context context, ISelectLocation iSelectLocation) {
        this.context = context;
        this.iSelectLocation = iSelectLocation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle("지역 선택");
        View v = inflater.inflate(R.layout.dialog_select_location, container, false);

        btn_cancel = (Button)v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        list = (AnimatedExpandableListView)v.findViewById(android.R.id.list);
        ArrayList<location_Info> transferLocationArray = MainApplication.serverOption.getTransferLocationArray();
        // With a null or empty list no adapter is set and the list shows nothing.
        if(transferLocationArray != null && transferLocationArray.size() > 0) {

            // 그룹과 하위 항목에 1부터 순서대로 id 부여
            int id = 1;
            for(int i = 0; i < transferLocationArray.size(); i++) {

                location_Info parent = transferLocationArray.get(i);
                // Ids run depth-first across the whole tree: with two groups of two children each,
                // the first group gets 1, its children 2 and 3, the second group 4, its children 5
                // and 6.
                parent.setId(id++);

                // Groups without children take one id and the counter moves on.
                if(parent.getLocationList() != null && parent.getLocationList().size() > 0) {

                    for(int j = 0; j < parent.getLocationList().size(); j ++) {
                        ((location_Info)parent.getLocationList().get(j)).setId(id++);
                    }
                }
            }

            // Fills what the no-arg constructor left unset; the callback is taken only when the
            // activity implements ISelectLocation, otherwise it stays null.
            if(context == null) context = getActivity();
            if(iSelectLocation == null && getActivity() instanceof ISelectLocation) iSelectLocation = (ISelectLocation)getActivity();
            TransferLocationAdapter adapter = new TransferLocationAdapter(context, this, transferLocationArray, iSelectLocation);
            list.setAdapter(adapter);

        }

        return v;
    }

    /**
     * Forwarders to the list, used through the fragment reference given to the adapter.
     */
    public void collapseGroup(int groupPosition) {

        list.collapseGroup(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        list.expandGroup(groupPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.btn_cancel : {

                dismiss();
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog();
    }
}
