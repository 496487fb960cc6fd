/*
 * Turns a list of Places autocomplete predictions into tappable rows. The screen hands its list
 * over through setPlaceList and calls notify itself. Each bind reads the prediction's primary and
 * secondary text into the row. It then attaches a fresh click listener that sends only the primary
 * text to the PlaceClickListener given at construction.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.PlacesApiListItemLayoutBinding;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions for the typed text: the place's name over the rest of its address. A tap hands
 * the name back to the screen, which looks the place up by it.
 */
public class PlacesAPIAdapter extends RecyclerView.Adapter<PlacesAPIAdapter.PlacesAPIAdapterVH> {

    /**
     * Starts empty, so getItemCount is 0 until the screen hands over its list; setPlaceList swaps
     * the reference in rather than copying.
     */
    private List<AutocompletePrediction> placeList = new ArrayList<>();
    /**
     * Set once at construction; every row's tap goes to this one listener.
     */
    private final PlaceClickListener placeClickListener;

    public PlacesAPIAdapter(PlaceClickListener placeClickListener) {
        this.placeClickListener = placeClickListener;
    }

    @NonNull
    @Override
    public PlacesAPIAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlacesApiListItemLayoutBinding binding = PlacesApiListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlacesAPIAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlacesAPIAdapterVH holder, int position) {
        AutocompletePrediction prediction = placeList.get(position);
        // Passing null to getPrimaryText gives the text without style spans; the string is
        // captured here so the tap reports exactly what the row shows.
        String place = prediction.getPrimaryText(null).toString();
        holder.binding.tvAddressTitle.setText(place);
        holder.binding.tvAddressDescription.setText(prediction.getSecondaryText(null));
        // Set on every bind, so a recycled row replaces the listener of the prediction it showed
        // before.
        holder.binding.main.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                placeClickListener.onPlaceClick(place);
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeList.size();
    }

    /**
     * Keeps the screen's list itself, which the screen also clears for an empty query; the screen
     * notifies.
     */
    public void setPlaceList(List<AutocompletePrediction> placeList) {
        this.placeList = placeList;
    }

    public static class PlacesAPIAdapterVH extends RecyclerView.ViewHolder {
        /**
         * Kept so a bind reaches the row's views directly.
         */
        private final PlacesApiListItemLayoutBinding binding;

        public PlacesAPIAdapterVH(PlacesApiListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the screen; it receives the primary text only, not the prediction or its
     * place id.
     */
    public interface PlaceClickListener {
        void onPlaceClick(String place);
    }
}
