package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ListItemsBinding;

import org.json.JSONArray;

/**
 * The shopper's recent searches, one tag_name a row, newest last as the search screen stores
 * them. The screen handles taps on its own array; a swipe removes a tag through removeItem.
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchAdapterVH> {

    private JSONArray recentSearchJSONArray = new JSONArray();

    @NonNull
    @Override
    public RecentSearchAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemsBinding listItemsBinding = ListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecentSearchAdapterVH(listItemsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentSearchAdapterVH holder, int position) {
        holder.listItemsBinding.txtName.setText(recentSearchJSONArray.optJSONObject(position).optString("tag_name"));
    }

    @Override
    public int getItemCount() {
        return recentSearchJSONArray.length();
    }

    /**
     * Keeps the screen's array itself, so a tap at a position reads the tag shown there.
     */
    public void setRecentSearchJSONArray(JSONArray recentSearchJSONArray) {
        this.recentSearchJSONArray = recentSearchJSONArray;
    }

    /**
     * Drops the tag at position from the shared array and saves the rest, so it stays gone on the
     * next visit.
     */
    public void removeItem(int position) {
        recentSearchJSONArray.remove(position);
        AppController.session.setRecentSearchedTags(recentSearchJSONArray.toString());
        notifyItemRemoved(position);
    }

    public static class RecentSearchAdapterVH extends RecyclerView.ViewHolder {
        private final ListItemsBinding listItemsBinding;

        public RecentSearchAdapterVH(ListItemsBinding listItemsBinding) {
            super(listItemsBinding.getRoot());
            this.listItemsBinding = listItemsBinding;
        }
    }
}
