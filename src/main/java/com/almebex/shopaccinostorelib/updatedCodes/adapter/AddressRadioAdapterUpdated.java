package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListAddressRadioBinding;
import com.almebex.shopaccinostorelib.model.Address;
import com.almebex.shopaccinostorelib.updatedCodes.activities.UpdateAddressActivityUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;

import java.util.ArrayList;

/**
 * Saved addresses. In radio mode (checkout) each row has a radio that shows the address's selected
 * flag, and a tap on the row or radio makes that address the only selected one. Otherwise (the
 * address book) the radio is hidden and the default address is labelled. Edit opens
 * UpdateAddressActivityUpdated for the row's address; delete is handed to the listener, and is
 * hidden when there is none.
 */
public class AddressRadioAdapterUpdated extends RecyclerView.Adapter<AddressRadioAdapterUpdated.AddressRadioAdapterUpdatedVH> {

    private ArrayList<Address> addressList = new ArrayList<>();
    private Context mContext;
    private boolean isRadio;
    private String isFrom = "";
    private String productListJSON = "";
    private final OnAddressDeleteListener onAddressDeleteListener;

    public AddressRadioAdapterUpdated(OnAddressDeleteListener onAddressDeleteListener) {
        this.onAddressDeleteListener = onAddressDeleteListener;
    }

    /**
     * For screens that keep the list themselves and offer no delete: the list is held by
     * reference, so refilling it and notifying shows the new rows.
     */
    public AddressRadioAdapterUpdated(Context mContext, ArrayList<Address> addressList, boolean isRadio) {
        this(null);
        this.mContext = mContext;
        this.addressList = addressList;
        this.isRadio = isRadio;
    }

    @NonNull
    @Override
    public AddressRadioAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ListAddressRadioBinding listAddressRadioBinding = ListAddressRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddressRadioAdapterUpdatedVH(listAddressRadioBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressRadioAdapterUpdatedVH holder, int position) {
        holder.updateUI(addressList.get(position));
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Keeps the passed list itself and does not notify. isFrom and productListJSON are handed on
     * to the edit screen.
     */
    public void setData(ArrayList<Address> addressList, boolean isRadio, String isFrom, String productListJSON) {
        this.addressList = addressList;
        this.isRadio = isRadio;
        this.isFrom = isFrom;
        this.productListJSON = productListJSON;
    }

    /** Marks the address at position as the only selected one and redraws the rows. */
    private void selectAddress(int position) {
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the non-empty parts with commas and the postcode with " - ", e.g. "12 Main St, Pune,
     * MH, India - 411001".
     */
    static String joinAddress(String address, String city, String state, String country, String zip) {
        StringBuilder fullAddress = new StringBuilder();
        for (String part : new String[]{address, city, state, country}) {
            if (part != null && !part.isEmpty()) {
                if (fullAddress.length() > 0) fullAddress.append(", ");
                fullAddress.append(part);
            }
        }
        if (zip != null && !zip.isEmpty()) {
            if (fullAddress.length() > 0) fullAddress.append(" - ");
            fullAddress.append(zip);
        }
        return fullAddress.toString();
    }

    public class AddressRadioAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListAddressRadioBinding listAddressRadioBinding;

        public AddressRadioAdapterUpdatedVH(ListAddressRadioBinding listAddressRadioBinding) {
            super(listAddressRadioBinding.getRoot());
            this.listAddressRadioBinding = listAddressRadioBinding;
        }

        public void updateUI(Address address) {
            listAddressRadioBinding.txtName.setText(address.getShipping_first_name() + " " + address.getShipping_last_name());
            listAddressRadioBinding.txtAddressType.setText(address.getAddressType());

            String company = address.getShipping_company_name();
            if (company == null || company.isBlank()) {
                listAddressRadioBinding.txtShippingAddressCompany.setVisibility(View.GONE);
            } else {
                listAddressRadioBinding.txtShippingAddressCompany.setVisibility(View.VISIBLE);
                listAddressRadioBinding.txtShippingAddressCompany.setText(company);
            }
            String phone = address.getShipping_phone();
            listAddressRadioBinding.txtShippingAddress.setText(joinAddress(address.getShipping_address(), address.getShipping_city_name(),
                    address.getShipping_state_name(), address.getShipping_country(), address.getShipping_zip())
                    + (phone == null || phone.isEmpty() ? "" : "\n" + phone));
            listAddressRadioBinding.txtBillingAddress.setText(address.getPayment_first_name() + " " + address.getPayment_last_name() + "\n"
                    + joinAddress(address.getPayment_address(), address.getPayment_city_name(), address.getPayment_state_name(),
                    address.getPayment_country(), address.getPayment_zip()));

            // In radio mode the selected flag is the checkout's choice; in the address book it is
            // the stored default.
            if (isRadio) {
                listAddressRadioBinding.radio.setVisibility(View.VISIBLE);
                listAddressRadioBinding.radio.setChecked(address.isSelected());
                listAddressRadioBinding.txtDefault.setVisibility(View.GONE);
                View.OnClickListener onClickListener = view -> selectAddress(getAdapterPosition());
                itemView.setOnClickListener(onClickListener);
                listAddressRadioBinding.radio.setOnClickListener(onClickListener);
            } else {
                listAddressRadioBinding.radio.setVisibility(View.GONE);
                listAddressRadioBinding.txtDefault.setVisibility(address.isSelected() ? View.VISIBLE : View.GONE);
                listAddressRadioBinding.txtDefault.setText(R.string.label_default);
                itemView.setOnClickListener(null);
            }

            listAddressRadioBinding.ivEditAddress.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = new Intent(mContext, UpdateAddressActivityUpdated.class);
                    intent.putExtra("addressId", address.getId());
                    intent.putExtra("isFrom", isFrom);
                    intent.putExtra("product_list", productListJSON);
                    intent.putExtra("customerAddress", new Gson().toJson(address));
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            });

            if (onAddressDeleteListener == null) {
                listAddressRadioBinding.ivDeleteAddress.setVisibility(View.GONE);
            } else {
                listAddressRadioBinding.ivDeleteAddress.setVisibility(View.VISIBLE);
                listAddressRadioBinding.ivDeleteAddress.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        onAddressDeleteListener.onDeleteAddress(address.getId(), getAdapterPosition());
                    }
                });
            }
        }
    }

    /** Asked to delete the address with this id, shown at this adapter position. */
    public interface OnAddressDeleteListener {
        void onDeleteAddress(String addressId, int position);
    }
}
