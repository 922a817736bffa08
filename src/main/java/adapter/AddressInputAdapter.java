/*
 * Builds one row per address, each with two dropdowns: a top-level region, and a sub-region chosen
 * within it. Each row's selection state lives in a parallel list of AddressInput holders, kept
 * index-aligned with the adapter's items. The constructor seeds that list from each item's code,
 * and add() appends an empty holder. Choosing a top-level entry clears the row's sub-region and
 * runs GetAddressByApiTask with this adapter as its IGetAddressInput listener. onGetAddressInput
 * then stores the returned sub-region list on each row with that region and redraws. getItems()
 * returns the chosen sub-regions in row order.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import asyncTask.GetAddressByApiTask;

import cwsf.dapal.realestate.R;

import fragment.InfoInputFragment;

import java.util.ArrayList;

import model.Address;

public class AddressInputAdapter extends ArrayAdapter<Address> implements GetAddressByApiTask.IGetAddressInput{

    /**
     * addressList1 supplies the options of every row's first spinner. items is the adapter's
     * backing list, whose size must stay equal to inputList's.
     */
    private ArrayList<Address> addressList1, items;
    /**
     * Index i holds the selections and fetched sub-region list for row i.
     */
    private ArrayList<AddressInput> inputList;
    private Context context;
    private InfoInputFragment infoInputFragment;

    public AddressInputAdapter(Context context, InfoInputFragment fragment, ArrayList<Address> items, ArrayList<Address> addressList) {
        super(context, R.layout.adapter_address_input, items);
        this.context = context;
        this.items = items;
        this.addressList1 = addressList;
        this.infoInputFragment = fragment;

        inputList = new ArrayList<>();

        for(int i=0; i<items.size(); i++) {
            AddressInput addressInput = new AddressInput();
            Address item = items.get(i);
            // A null or empty code leaves both selections null. A non-empty code must have at
            // least two characters for the substring below.
            if(item.getCode() != null && !item.getCode().equals("")) {
                Address item1 = new Address();
                // The region code keeps the first two characters and pads with eight zeros; for
                // example, code "1168010100" gives region "1100000000", while the full code
                // becomes the sub-region selection.
                item1.setCode( item.getCode().substring(0, 2) + "00000000" );
                addressInput.selectItem1 = item1;
                Address item2 = new Address();
                item2.setCode( item.getCode() );
                addressInput.selectItem2 = item2;
            }
            // A holder is added even for an item without a code, so inputList stays aligned with
            // items.
            inputList.add(addressInput);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_address_input, parent, false);
        }

        Spinner sp_address_1 = (Spinner) convertView.findViewById(R.id.sp_address_1);
        Spinner sp_address_2 = (Spinner) convertView.findViewById(R.id.sp_address_2);

        // These are snapshots taken when the row is drawn; the listeners below compare against
        // them, not against the current inputList entry.
        final Address selectItem1 = inputList.get(position).selectItem1;
        final Address selectItem2 = inputList.get(position).selectItem2;
        final ArrayList addressList2 = inputList.get(position).addressList2;

        // The first spinner is preselected by matching codes; with no match it keeps its default
        // position.
        if(addressList1 != null && addressList1.size() > 0) {
            sp_address_1.setAdapter(new ArrayAdapter<Address>(getContext(), android.R.layout.simple_spinner_dropdown_item, addressList1));

            if(selectItem1 != null) {
                for(int i=0; i<addressList1.size(); i++) {
                    Address item = addressList1.get(i);
                    if( item.getCode().equals(selectItem1.getCode()) ) {
                        sp_address_1.setSelection( i );
                        break;
                    }
                }
            }
        }

        sp_address_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Address selectedItem = (Address) parent.getAdapter().getItem(pos);
                // An empty-code entry, or the region the row already holds, is ignored, so
                // re-showing the stored choice neither clears the sub-region nor refetches.
                if(selectedItem.getCode().equals("")) {
                    return;
                } else if(selectItem1 != null && selectItem1.getCode().equals(selectedItem.getCode())) {
                    return;
                }
                inputList.get(position).selectItem1 = selectedItem;
                inputList.get(position).selectItem2 = null;
                // The new region is fetched together with the snapshot of the old sub-region.
                refreshAddress(selectedItem, selectItem2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_address_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Address selectedItem = (Address) parent.getAdapter().getItem(pos);
                if(selectedItem.getCode().equals("")) {
                    return;
                } else if(selectItem2 != null && selectItem2.getCode().equals(selectedItem.getCode())) {
                    return;
                }
                // Storing the sub-region and redrawing is enough here; no fetch is needed because
                // the sub-region list depends only on the region.
                inputList.get(position).selectItem2 = selectedItem;
                AddressInputAdapter.this.notifyDataSetChanged();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The second spinner is bound only once this row's sub-region list has arrived and a
        // non-empty region is selected.
        if(addressList2 != null && addressList2.size() > 0) {
            if(selectItem1 != null && !selectItem1.getCode().equals("")) {
                sp_address_2.setAdapter(new ArrayAdapter<Address>(getContext(), android.R.layout.simple_spinner_dropdown_item, addressList2));

                if(selectItem2 != null) {
                    for(int i=0; i<addressList2.size(); i++) {
                        Address item = (Address) addressList2.get(i);
                        if( item.getCode().equals(selectItem2.getCode()) ) {
                            sp_address_2.setSelection( i );
                            break;
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Returns one entry per row, null where no sub-region has been chosen.
     */
    public ArrayList<Address> getItems() {
        ArrayList<Address> v = new ArrayList<>();
        for(int i=0; i<inputList.size(); i++) {
            v.add(inputList.get(i).selectItem2);
        }
        return v;
    }

    /**
     * Appends an empty holder so inputList stays index-aligned with the adapter's items.
     */
    @Override
    public void add(Address object) {
        super.add(object);
        AddressInput addressInput = new AddressInput();
        inputList.add(addressInput);
    }

    public void refreshAddress(Address selectedItem, Address selectItem2) {
        new GetAddressByApiTask(getContext(), selectedItem, selectItem2, this).execute();
    }

    @Override
    public void onGetAddressInput(ArrayList<Address> addressList, Address selectedItem, Address selectItem2) {
        // Rows are matched by region code, so every row with the same region receives the same
        // fetched list.
        for(int i=0; i<inputList.size(); i++) {
            if(inputList.get(i).selectItem1 != null && inputList.get(i).selectItem1.getCode().equals(selectedItem.getCode())) {
                inputList.get(i).addressList2 = addressList;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first top-level option whose first two code characters match; for example,
     * "1168010100" matches "1100000000". Returns null when the list is empty or nothing matches.
     */
    public Address getAddress1(Address address) {
        if(addressList1 != null && addressList1.size() > 0) {
            for(int i=0; i<addressList1.size(); i++) {
                Address item = addressList1.get(i);
                if(item.getCode().substring(0, 2).equals(address.getCode().substring(0, 2))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Per-row state: the chosen region and sub-region, and the sub-region options fetched for that
     * region.
     */
    public class AddressInput {
        public ArrayList<Address> addressList2;
        public Address selectItem1, selectItem2;

    }
}
