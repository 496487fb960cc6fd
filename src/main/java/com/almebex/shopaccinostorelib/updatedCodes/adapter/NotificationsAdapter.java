/*
 * Lists notifications from a JSON array. Each row shows a title, a description, an optional image,
 * a background that depends on the read state, and a divider on every row but the last. A tap
 * marks the notification read through Utility and NotificationsFragment, then opens product
 * details when productId isn't "0", or else the product list when categoryId isn't "0".
 * setNotificationsJSONArray swaps the array without notifying, so the caller must trigger the
 * redraw.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.NotificationItemsBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.NotificationsFragment;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsAdapterVH> {

    /**
     * getNotificationsJSONArray hands out this same reference, so changes the caller makes appear
     * at the next bind.
     */
    private JSONArray notificationsJSONArray;
    private Context mContext;

    public NotificationsAdapter() {
        notificationsJSONArray = new JSONArray();
    }

    @NonNull
    @Override
    public NotificationsAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the parent view; the click handler uses it to start activities and casts it to
        // Activity.
        mContext = parent.getContext();
        NotificationItemsBinding notificationItemsBinding = NotificationItemsBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new NotificationsAdapterVH(notificationItemsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapterVH holder, int position) {
        try {
            JSONObject notificationObject = notificationsJSONArray.getJSONObject(position);
            // The array length goes along so the row can tell whether it is the last one.
            holder.updateUI(notificationObject, position, notificationsJSONArray.length(), mContext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getItemCount() {
        return notificationsJSONArray.length();
    }

    public static class NotificationsAdapterVH extends RecyclerView.ViewHolder {

        private final NotificationItemsBinding notificationItemsBinding;

        public NotificationsAdapterVH(NotificationItemsBinding notificationItemsBinding) {
            super(notificationItemsBinding.getRoot());
            this.notificationItemsBinding = notificationItemsBinding;
        }

        public void updateUI(JSONObject notificationObject, int position, int notificationsJSONLength, Context mContext) {
            try {
                // Both ids are read as strings; the click handler treats "0" as having no target.
                String productId = Utility.getIdStringValue(notificationObject,"productId");
                String categoryId = Utility.getIdStringValue(notificationObject,"categoryId");
                boolean isRead = Utility.getBooleanValue(notificationObject, "isRead");
                if (isRead) {
                    notificationItemsBinding.mainRoot.setBackgroundColor(Color.WHITE);
                } else {
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string; the outer catch rethrows it as a RuntimeException.
                    notificationItemsBinding.mainRoot.setBackgroundColor(Color.parseColor(StoreConfig.getUnreadBgColor()));
                }

                String notificationImage = Utility.getStringValue(notificationObject,"image");
                notificationItemsBinding.ivImage.setVisibility(View.VISIBLE);
                // The image is hidden when the value is blank or equals one fixed URL that this
                // code treats as having no image.
                if (notificationImage.isBlank() || notificationImage.equals("https://cdn.storefront.example/storesv4/uploads/no-image/no-image.png")) {
                    notificationItemsBinding.ivImage.setVisibility(View.GONE);
                } else {
                    notificationItemsBinding.ivImage.setVisibility(View.VISIBLE);
                    String imageUrl = notificationObject.getString("image");
                    Utility.loadImage(notificationItemsBinding.ivImage, imageUrl);
                }

                String title = Utility.getStringValue(notificationObject,"title");
                String description = Utility.getStringValue(notificationObject,"description");
                notificationItemsBinding.tvTitle.setText(Utility.updatedString(title));
                notificationItemsBinding.tvDescription.setText(Utility.updatedString(description));

                // Only the last position hides the divider; for example, with 5 notifications,
                // position 4 hides it and positions 0 to 3 show it.
                if (position == notificationsJSONLength - 1) {
                    notificationItemsBinding.divider.setVisibility(View.GONE);
                } else {
                    notificationItemsBinding.divider.setVisibility(View.VISIBLE);
                }

                notificationItemsBinding.mainRoot.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {


                        try {
                            // The read state is updated before any navigation. The same "id" is
                            // read as a string and then as an int, and getInt throws if the id
                            // isn't numeric.
                            Utility.updateIsReadNotificationJSONArray(notificationObject.getString("id"));
                            NotificationsFragment.updateNotificationStatus(notificationObject.getInt("id"));
                            Intent intent = null;
                            if(!categoryId.equals("0")){
                                intent = new Intent(mContext, ProductListActivityUpdated.class);
                                intent.putExtra("catId",categoryId);
                                intent.putExtra("catName","");
                                intent.putExtra("clearProductList", true);
                            }

                            // Checked after the category, so a product target wins; for example,
                            // categoryId "12" with productId "7" opens product details. With both
                            // "0", the tap only marks the notification read.
                            if(!productId.equals("0")){
                                intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                                intent.putExtra("productId",productId);
                            }

                            if(intent != null){
                                // The Activity cast below requires the context from the parent
                                // view to be an Activity, or it throws ClassCastException.
                                mContext.startActivity(intent);
                                ((Activity)mContext).overridePendingTransition(R.anim.slide_from_bottom,R.anim.slide_to_bottom);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }



                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Stores the reference without notifyDataSetChanged.
     */
    public void setNotificationsJSONArray(JSONArray notificationsJSONArray) {
        try {
            this.notificationsJSONArray = notificationsJSONArray;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public JSONArray getNotificationsJSONArray() {
        return notificationsJSONArray;
    }
}
