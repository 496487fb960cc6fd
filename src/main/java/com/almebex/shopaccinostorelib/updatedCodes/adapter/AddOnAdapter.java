package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ListAddOnsBinding;
import com.almebex.shopaccinostorelib.model.AddOn;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * The add-ons offered with a product. A tap on a card adds the add-on to the selection or takes it
 * out again, and the product page sends the selected ids with its add-to-cart. "Know more" opens
 * the add-on's page when it has one.
 */
public class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.AddOnAdapterVH> {

    private ArrayList<AddOn> addOnList = new ArrayList<>();
    /**
     * Ids of the selected add-ons, in the order they were picked.
     */
    private final ArrayList<String> selectedAddOns = new ArrayList<>();
    private Context mContext;

    @NonNull
    @Override
    public AddOnAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListAddOnsBinding listAddOnsBinding = ListAddOnsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddOnAdapterVH(listAddOnsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AddOnAdapterVH holder, int position) {
        holder.updateUI(addOnList.get(position));
    }

    @Override
    public int getItemCount() {
        return addOnList.size();
    }

    /**
     * Shows a product's add-ons with none selected. mContext opens the add-on pages.
     */
    public void setAddOnsList(ArrayList<AddOn> addOnList, Context mContext) {
        this.addOnList = addOnList;
        this.mContext = mContext;
        selectedAddOns.clear();
        notifyDataSetChanged();
    }

    /**
     * A copy of the selected ids, so the caller can keep it while the shopper changes the
     * selection.
     */
    public ArrayList<String> getSelectedAddOns() {
        return new ArrayList<>(selectedAddOns);
    }

    public class AddOnAdapterVH extends RecyclerView.ViewHolder {
        private final ListAddOnsBinding listAddOnsBinding;

        public AddOnAdapterVH(ListAddOnsBinding listAddOnsBinding) {
            super(listAddOnsBinding.getRoot());
            this.listAddOnsBinding = listAddOnsBinding;
        }

        public void updateUI(AddOn addOn) {
            // A third of the screen, so about three cards show side by side in the strip.
            listAddOnsBinding.getRoot().getLayoutParams().width = Utility.getScreenWidth(mContext) / 3;
            Utility.loadImage(listAddOnsBinding.ivAddOns, addOn.getAddOnImage());
            // As the assembly service shows its charge: "Gift wrap @ ₹49".
            listAddOnsBinding.tvAddOns.setText(Utility.updatedString(addOn.getAddOnValue()) + " @ "
                    + AppController.session.getCurrencySymbol() + addOn.getAddOnPrice());
            listAddOnsBinding.ivAddOnsIndicator.setImageResource(selectedAddOns.contains(addOn.getId())
                    ? R.drawable.ic_green_tick : R.drawable.ic_add);

            listAddOnsBinding.getRoot().setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (!selectedAddOns.remove(addOn.getId())) {
                        selectedAddOns.add(addOn.getId());
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            });

            if (addOn.getAddOnSlug().isBlank()) {
                listAddOnsBinding.tvAddOnsKnowMore.setVisibility(View.GONE);
            } else {
                listAddOnsBinding.tvAddOnsKnowMore.setVisibility(View.VISIBLE);
                listAddOnsBinding.tvAddOnsKnowMore.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivityUpdated.class);
                        intent.putExtra("pageSlug", addOn.getAddOnSlug());
                        intent.putExtra("title", Utility.updatedString(addOn.getAddOnValue()));
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
            }
        }
    }
}
