/*
 * Shows a JSON array of options as a single-choice radio list, one row per object, using either a
 * text-only row or a row with text and an image. The flag passed to setRadioItemsJsonArray picks
 * the layout for the whole list, and the same call replaces the array and rebinds. The selection
 * is one adapter field, selectedPosition. Each tap handler stores the new index and then rebinds
 * the old and new rows so their radios read that field again. Row taps, and image or radio taps in
 * the image layout, report the tapped object and index through
 * SingleSelectionRadioAdapterClickInterface.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerDropdownTextWithImageBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerRadioItemsBinding;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleSelectionRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type 0 picks the text-only row; any other value, here 1, picks the row with text and an
     * image.
     */
    private final int VIEW_TYPE_TEXT_ONLY = 0;
    private final SingleSelectionRadioAdapterClickInterface singleSelectionRadioAdapterClickInterface;
    private JSONArray radioItemsJsonArray = new JSONArray();
    /**
     * Index of the checked row in radioItemsJsonArray, -1 while nothing is checked; each bind
     * compares its row's position against it.
     */
    private int selectedPosition = -1;
    /**
     * Applies to every row at once because getItemViewType ignores the position, so one list never
     * mixes the two layouts.
     */
    private boolean isImageAvailable = false;

    public SingleSelectionRadioAdapter(SingleSelectionRadioAdapterClickInterface singleSelectionRadioAdapterClickInterface) {
        this.singleSelectionRadioAdapterClickInterface = singleSelectionRadioAdapterClickInterface;
    }

    @Override
    public int getItemViewType(int position) {
        return (isImageAvailable) ? 1 : VIEW_TYPE_TEXT_ONLY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TEXT_ONLY) {
            LayoutProductCustomizerRadioItemsBinding layoutProductCustomizerRadioItemsBinding = LayoutProductCustomizerRadioItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextOnlyViewHolder(layoutProductCustomizerRadioItemsBinding);
        } else {
            LayoutProductCustomizerDropdownTextWithImageBinding layoutProductCustomizerDropdownTextWithImageBinding = LayoutProductCustomizerDropdownTextWithImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextWithImageViewHolder(layoutProductCustomizerDropdownTextWithImageBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            // Reads the row by the holder's current adapter position rather than the bind
            // argument; a non-object entry or a missing key raises JSONException, which is
            // rethrown unchecked.
            JSONObject jsonObject = radioItemsJsonArray.getJSONObject(holder.getAdapterPosition());

            boolean isSelected = (holder.getAdapterPosition() == selectedPosition);

            if (holder instanceof TextOnlyViewHolder) {
                ((TextOnlyViewHolder) holder).updateUI(jsonObject, isSelected, holder.getAdapterPosition());
            } else if (holder instanceof TextWithImageViewHolder) {
                ((TextWithImageViewHolder) holder).updateUI(jsonObject, isSelected, holder.getAdapterPosition());
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // A tap on the whole row calls the click interface. The callback
        // sees the new selection before the previous and new rows are rebound, so exactly one
        // radio ends up checked.
        holder.itemView.setOnClickListener(view -> {
            try {
                // The position is read when the tap happens, not captured at bind time, so it
                // follows rows that moved since binding; NO_POSITION means the holder has no
                // current row and the tap is dropped.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) return;
                int previousPosition = selectedPosition;
                selectedPosition = clickedPosition;
                singleSelectionRadioAdapterClickInterface.onClick(radioItemsJsonArray.getJSONObject(selectedPosition), selectedPosition);
                // Rebinding the old row clears its radio; when the same row is tapped again both
                // calls rebind that one row.
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return radioItemsJsonArray.length();
    }

    /**
     * Leaves selectedPosition unchanged, so the old index stays checked in the new array unless
     * setSelectedPosition is also called.
     */
    public void setRadioItemsJsonArray(JSONArray radioItemsJsonArray, boolean isImageAvailable) {
        this.radioItemsJsonArray = radioItemsJsonArray;
        this.isImageAvailable = isImageAvailable;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Pass -1 to clear the selection; every row is rebound and the click interface is not called.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public class TextOnlyViewHolder extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerRadioItemsBinding textOnlyBinding;

        public TextOnlyViewHolder(@NonNull LayoutProductCustomizerRadioItemsBinding textOnlyBinding) {
            super(textOnlyBinding.getRoot());
            this.textOnlyBinding = textOnlyBinding;
        }

        /**
         * adapterPosition is the index at bind time and is captured by the listeners set here.
         */
        public void updateUI(JSONObject jsonObject, boolean isSelected, int adapterPosition) {
            try {
                textOnlyBinding.radioButton.setText(jsonObject.getString("value_1"));
                textOnlyBinding.radioButton.setChecked(isSelected);

                // Tapping the radio itself moves the selection and rebinds the two rows but does
                // not call the click interface, unlike a tap elsewhere on the row.
                textOnlyBinding.radioButton.setOnClickListener(v -> {
                    int previousPosition = selectedPosition;
                    selectedPosition = adapterPosition;
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                });

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public class TextWithImageViewHolder extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerDropdownTextWithImageBinding textWithImageBinding;

        public TextWithImageViewHolder(@NonNull LayoutProductCustomizerDropdownTextWithImageBinding textWithImageBinding) {
            super(textWithImageBinding.getRoot());
            this.textWithImageBinding = textWithImageBinding;
        }

        public void updateUI(JSONObject jsonObject, boolean isSelected, int adapterPosition) {
            try {
                textWithImageBinding.rbProductCustomizerDropdown.setText(jsonObject.getString("value_1"));

                textWithImageBinding.rbProductCustomizerDropdown.setChecked(isSelected);

                // getString requires the key, so an image row without value_1_image throws here
                // and the bind rethrows it.
                String imageUrl = jsonObject.getString("value_1_image");

                Utility.loadImage(textWithImageBinding.productCustomizerDropdownImage, imageUrl);

                // Tapping the image or the radio selects this row, the same as tapping the row.
                // Both taps also reach the click interface.
                textWithImageBinding.productCustomizerDropdownImage.setOnClickListener(v -> {
                    int previousPosition = selectedPosition;
                    selectedPosition = adapterPosition;
                    singleSelectionRadioAdapterClickInterface.onClick(jsonObject, selectedPosition);
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                });

                textWithImageBinding.rbProductCustomizerDropdown.setOnClickListener(v -> {
                    int previousPosition = selectedPosition;
                    selectedPosition = adapterPosition;
                    singleSelectionRadioAdapterClickInterface.onClick(jsonObject, selectedPosition);
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Receives the tapped row's JSONObject and its index in the array, the same index
     * getSelectedPosition returns during the call.
     */
    public interface SingleSelectionRadioAdapterClickInterface {
        void onClick(JSONObject jsonObject, int position);
    }


}
