/*
 * Lists pickup store addresses with a radio for the chosen store, a search filter, and a button
 * that opens the store's coordinates in a maps link. Two lists are kept: addressList holds every
 * store and addressListFiltered holds the rows shown, which the filter swaps for the matches of a
 * query. The chosen store is not a separate field but the isDefault flag on the StoreAddress
 * objects, which each bind reads for its radio. A tap moves that flag to the tapped store and
 * writes its index in the full list into the static addressPosition of both pickup activity
 * classes.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.checkout.CheckoutPickupActivity;
import com.almebex.shopaccinostorelib.databinding.ListStoreAddressBinding;
import com.almebex.shopaccinostorelib.model.StoreAddress;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CheckoutPickupActivityUpdated;

import java.util.ArrayList;

public class StoreRadioAdapterUpdated extends RecyclerView.Adapter<StoreRadioAdapterUpdated.StoreRadioAdapterUpdatedVH> implements Filterable {

    private Context mContext;
    /**
     * Index in the filtered list of the last tapped row; it is written at the start of each tap
     * and read only inside that tap's handler.
     */
    private int mSelectedItem = 0;
    private ArrayList<StoreAddress> addressList = new ArrayList<>();
    /**
     * Rows on screen; it can be the same object as addressList, as after the list constructor or
     * an empty query.
     */
    private ArrayList<StoreAddress> addressListFiltered = new ArrayList<>();

    public StoreRadioAdapterUpdated() {
    }

    /**
     * For screens that refill the list themselves and then notify: the list is held by reference
     * and shown whole, as an empty query shows it.
     */
    public StoreRadioAdapterUpdated(Context mContext, ArrayList<StoreAddress> addressList) {
        this.mContext = mContext;
        this.addressList = addressList;
        this.addressListFiltered = addressList;
    }

    @NonNull
    @Override
    public StoreRadioAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mContext = parent.getContext();

        ListStoreAddressBinding listStoreAddressBinding = ListStoreAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new StoreRadioAdapterUpdatedVH(listStoreAddressBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreRadioAdapterUpdatedVH holder, int position) {
        holder.updateUI(addressListFiltered.get(position));
    }

    @Override
    public int getItemCount() {
        return addressListFiltered.size();
    }

    /**
     * Only addressList is replaced; addressListFiltered keeps what it held and gets the new items
     * added after it.
     */
    public void setAddressList(ArrayList<StoreAddress> addressList) {
        this.addressList = addressList;
        this.addressListFiltered.addAll(addressList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Runs on the filter's worker thread; the list it returns is swapped in by
                // publishResults on the main thread.
                String charString = charSequence.toString();
                ArrayList<StoreAddress> result;
                // An empty query returns addressList itself, not a copy, so afterwards both fields
                // point at one list.
                if (charString.isEmpty()) {
                    result = addressList;
                } else {
                    ArrayList<StoreAddress> filteredList = new ArrayList<>();
                    for (StoreAddress row : addressList) {

                        // Text fields are compared lowercased, so "lake" matches a store named
                        // "Lake View"; zip and phone are matched on the raw query, so "411"
                        // matches zip "411001" and any phone containing those digits.
                        if (row.getStoreName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getAddress().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getState().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getCity().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getCountry().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getZip().contains(charSequence) ||
                                row.getPhone().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering stores only ArrayList<StoreAddress>
                // values.
                addressListFiltered = (ArrayList<StoreAddress>) filterResults.values;
                notifyDataSetChanged();
            }

        };
    }

    public class StoreRadioAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListStoreAddressBinding listStoreAddressBinding;

        public StoreRadioAdapterUpdatedVH(@NonNull ListStoreAddressBinding listStoreAddressBinding) {
            super(listStoreAddressBinding.getRoot());
            this.listStoreAddressBinding = listStoreAddressBinding;
        }

        public void updateUI(StoreAddress storeAddress) {

            listStoreAddressBinding.txtName.setText(storeAddress.getStoreName());

            // Joins the non-empty parts as address, city, state and country separated by ", ",
            // then " - " and the zip; address "1 Lake Rd", city "Springfield", no state, country
            // "Freedonia" and zip "411001" give "1 Lake Rd, Springfield, Freedonia - 411001".
            String fullAddress = "";
            String address = storeAddress.getAddress();
            String country = storeAddress.getCountry();
            String state = storeAddress.getState();
            String city = storeAddress.getCity();
            String pincode = storeAddress.getZip();

            if (!address.isEmpty()) fullAddress = address;
            if (!city.isEmpty()) {
                if (!fullAddress.isEmpty()) fullAddress = fullAddress + ", " + city;
                else fullAddress = city;
            }

            if (!state.isEmpty()) {
                if (!fullAddress.isEmpty()) fullAddress = fullAddress + ", " + state;
                else fullAddress = state;
            }

            if (!country.isEmpty()) {
                if (!fullAddress.isEmpty()) fullAddress = fullAddress + ", " + country;
                else fullAddress = country;
            }

            if (!pincode.isEmpty()) {
                if (!fullAddress.isEmpty()) fullAddress = fullAddress + " - " + pincode;
                else fullAddress = pincode;
            }

            listStoreAddressBinding.txtStoreAddress.setText(fullAddress);

            // An empty phone hides the whole phoneLayout rather than leaving blank text.
            if (storeAddress.getPhone().isEmpty()) {
                listStoreAddressBinding.phoneLayout.setVisibility(View.GONE);
            } else {
                listStoreAddressBinding.phoneLayout.setVisibility(View.VISIBLE);
                listStoreAddressBinding.txtPhone.setText(storeAddress.getPhone());
            }

            // mContext is the parent's context set in onCreateViewHolder; the daddr parameter
            // carries latitude,longitude as the destination.
            listStoreAddressBinding.btnViewMap.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + storeAddress.getLatitude() + "," + storeAddress.getLongitude()));
                mContext.startActivity(intent);
            });

            // The default flag is cleared on every store. Then the tapped filtered row is marked.
            // Its match by id in the full list is also marked, and that full-list index, not the
            // filtered one, is published to the addressPosition of both pickup screens.
            View.OnClickListener onClickListener = view -> {

                // getAdapterPosition indexes addressListFiltered, which is why the id lookup below
                // is needed to find the same store in addressList.
                mSelectedItem = getAdapterPosition();
                for (int i = 0; i < addressList.size(); i++) {
                    addressList.get(i).setDefault(false);
                }

                for (int i = 0; i < addressListFiltered.size(); i++) {

                    if (mSelectedItem == i) {

                        addressListFiltered.get(i).setDefault(true);

                        // For a full list [A, B, C, D] filtered to [B, D], tapping the second
                        // shown row matches D at j = 3, so addressPosition becomes 3, not 1.
                        for (int j = 0; j < addressList.size(); j++) {
                            if (addressList.get(j).getId().equals(addressListFiltered.get(i).getId())) {
                                CheckoutPickupActivityUpdated.addressPosition = j;
                                CheckoutPickupActivity.addressPosition = j;
                                addressList.get(j).setDefault(true);
                            } else {
                                addressList.get(j).setDefault(false);
                            }
                        }

                    } else {
                        addressListFiltered.get(i).setDefault(false);
                    }

                }

                // Rebinds every shown row so each radio rereads isDefault and the previous choice
                // is cleared on screen.
                notifyItemRangeChanged(0, addressListFiltered.size());
            };

            itemView.setOnClickListener(onClickListener);
            // The radio follows the store's isDefault flag, not mSelectedItem, so a store already
            // marked default before binding shows as chosen.
            listStoreAddressBinding.radio.setChecked(storeAddress.isDefault());
            listStoreAddressBinding.radio.setOnClickListener(onClickListener);

        }

    }

}
