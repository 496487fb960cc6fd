/*
 * Shows store app entries from a JSON array, each as an icon with an optional title, and opens a
 * link when an icon is tapped. Binding reads keys through Utility helpers, while the tap handler
 * reads keys with getString from the same JSONObject. The switch in openApp has one case: it
 * builds a wa.me chat link with a prefilled message and sends it to whichever of the two WhatsApp
 * packages is installed, or to any app that can view the link. Exceptions while binding or opening
 * are rethrown unchecked.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutStoreAppsItemBinding;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreAppsAdapter extends RecyclerView.Adapter<StoreAppsAdapter.StoreAppsAdapterVH> {

    /**
     * Taken from the parent in onCreateViewHolder and passed to each bind, where the tap handler
     * uses it to start activities.
     */
    private Context mContext;
    private JSONArray storeAppsArray = new JSONArray();
    private String appId = "";

    @NonNull
    @Override
    public StoreAppsAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mContext = parent.getContext();

        LayoutStoreAppsItemBinding layoutStoreAppsItemBinding = LayoutStoreAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new StoreAppsAdapterVH(layoutStoreAppsItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreAppsAdapterVH holder, int position) {
        try {
            holder.updateUI(storeAppsArray.getJSONObject(position), mContext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getItemCount() {
        return storeAppsArray.length();
    }

    /**
     * Keeps the given array by reference and does not notify, so the rows change only once the
     * caller notifies the adapter.
     */
    public void setStoreAppsArray(JSONArray storeAppsArray) {
        this.storeAppsArray = storeAppsArray;
    }

    public static class StoreAppsAdapterVH extends RecyclerView.ViewHolder {

        private final LayoutStoreAppsItemBinding layoutStoreAppsItemBinding;

        public StoreAppsAdapterVH(@NonNull LayoutStoreAppsItemBinding layoutStoreAppsItemBinding) {
            super(layoutStoreAppsItemBinding.getRoot());
            this.layoutStoreAppsItemBinding = layoutStoreAppsItemBinding;
        }

        private void updateUI(JSONObject jsonObject, Context context) {
            try {
                Utility.loadImage(layoutStoreAppsItemBinding.ivStoreApps, Utility.getImageStringValue(jsonObject, "app_icon_path"));

                // A blank value_2, empty or only whitespace, sets the title to GONE so no empty
                // gap is left under the icon.
                if (Utility.getStringValue(jsonObject, "value_2").isBlank()) {
                    layoutStoreAppsItemBinding.titleTv.setVisibility(View.GONE);
                } else {
                    layoutStoreAppsItemBinding.titleTv.setVisibility(View.VISIBLE);
                    layoutStoreAppsItemBinding.titleTv.setText(Utility.getStringValue(jsonObject, "value_2"));
                }

                layoutStoreAppsItemBinding.ivStoreApps.setOnClickListener(view -> {
                    try {
                        // The app_id key selects the branch in openApp.
                        openApp(Utility.getStringValue(jsonObject, "app_id"), context, jsonObject);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private void openApp(String appId, Context context, JSONObject jsonObject) {
            try {
                // Ids other than "47" match no case, so the tap does nothing.
                switch (appId) {
                    case "47": {

                        boolean whatsappInstalled = Utility.isAppInstalled(context, "com.whatsapp");
                        boolean whatsappBusinessInstalled = Utility.isAppInstalled(context, "com.whatsapp.w4b");

                        String url = "https://wa.me/" + jsonObject.getString("value_1") + "?text=" +
                                Uri.encode("*" + jsonObject.getString("value_3") + "*\n" +
                                        jsonObject.getString("value_4"));
                        Intent whatsAppIntent;

                        // With neither package installed the link goes to any app that handles it,
                        // such as a browser; if none does, startActivity throws and the exception
                        // is rethrown.
                        if(whatsappInstalled == false && whatsappBusinessInstalled == false){
                            whatsAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(whatsAppIntent);
                            return;
                        }

                        // setPackage sends the intent straight to that package instead of letting
                        // the system pick a handler.
                        if(whatsappInstalled == false && whatsappBusinessInstalled) {
                            whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                            whatsAppIntent.setData(Uri.parse(url));
                            whatsAppIntent.setPackage("com.whatsapp.w4b");
                            context.startActivity(whatsAppIntent);
                            return;
                        }

                        if (whatsappInstalled && !whatsappBusinessInstalled) {
                            whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                            whatsAppIntent.setData(Uri.parse(url));
                            whatsAppIntent.setPackage("com.whatsapp");
                            context.startActivity(whatsAppIntent);
                            return;
                        }

                        // Reached only when both packages are installed; the com.whatsapp package
                        // is used.
                        whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                        whatsAppIntent.setData(Uri.parse(url));
                        whatsAppIntent.setPackage("com.whatsapp");
                        context.startActivity(whatsAppIntent);

                    }
                    break;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

}
