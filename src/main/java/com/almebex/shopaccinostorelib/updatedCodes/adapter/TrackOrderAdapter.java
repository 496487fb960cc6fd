package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ItemTimelineBinding;
import com.almebex.shopaccinostorelib.updatedCodes.models.OrderStatus;
import com.almebex.shopaccinostorelib.updatedCodes.models.TimeLineModel;

import java.util.ArrayList;

/**
 * The steps of an order's tracking as one timeline. Steps done are shown in full, the current
 * step in the accent colour, and steps still to come dimmed.
 */
public class TrackOrderAdapter extends RecyclerView.Adapter<TrackOrderAdapter.TrackOrderAdapterVH> {

    private ArrayList<TimeLineModel> trackingList = new ArrayList<>();

    @NonNull
    @Override
    public TrackOrderAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTimelineBinding itemTimelineBinding = ItemTimelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TrackOrderAdapterVH(itemTimelineBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TrackOrderAdapterVH holder, int position) {
        holder.updateUI(trackingList.get(position));
    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }

    /**
     * Keeps the caller's list itself; the caller notifies.
     */
    public void setTrackingList(ArrayList<TimeLineModel> trackingList) {
        this.trackingList = trackingList;
    }

    public static class TrackOrderAdapterVH extends RecyclerView.ViewHolder {
        private final ItemTimelineBinding itemTimelineBinding;

        public TrackOrderAdapterVH(ItemTimelineBinding itemTimelineBinding) {
            super(itemTimelineBinding.getRoot());
            this.itemTimelineBinding = itemTimelineBinding;
        }

        public void updateUI(TimeLineModel timeLineModel) {
            itemTimelineBinding.textTimelineTitle.setText(timeLineModel.getMessage());
            itemTimelineBinding.textTimelineDate.setText(timeLineModel.getDate());

            // A recycled row is reset on every bind, since the three states set different values.
            float alpha = timeLineModel.getStatus() == OrderStatus.INACTIVE ? 0.4f : 1f;
            itemTimelineBinding.getRoot().setAlpha(alpha);
            int titleColor = timeLineModel.getStatus() == OrderStatus.ACTIVE
                    ? ContextCompat.getColor(itemView.getContext(), R.color.colorAccent)
                    : itemTimelineBinding.textTimelineDate.getCurrentTextColor();
            itemTimelineBinding.textTimelineTitle.setTextColor(titleColor);
        }
    }
}
