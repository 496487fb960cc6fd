/*
 * Shows a list of checkbox options from a JSON array in a RecyclerView, as text-only rows or as
 * rows with an image; the single flag passed to setCheckBoxItemsJsonArray decides this for the
 * whole list. Each row takes its label from the item's "value_1" key and its checked state from
 * "is_selected", missing meaning unchecked. Toggles are reported through
 * MultiSelectionClickInterface with the item's JSONObject and the new state. The adapter never
 * writes back into the JSON, so a recycled row shows "is_selected" again unless the caller updates
 * that key.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerCbWithImageBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerCheckboxItemsBinding;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiSelectionCheckBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and replaced by setCheckBoxItemsJsonArray; it starts empty, so
     * getItemCount is 0 until the first set.
     */
    private JSONArray checkBoxItemsJsonArray;
    private final MultiSelectionClickInterface multiSelectionClickInterface;
    private final int VIEW_TYPE_TEXT_ONLY = 0;
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * One flag for the whole list, so every row gets the same view type.
     */
    boolean isImageAvailable = false;

    public MultiSelectionCheckBoxAdapter(MultiSelectionClickInterface multiSelectionClickInterface) {
        checkBoxItemsJsonArray = new JSONArray();
        this.multiSelectionClickInterface = multiSelectionClickInterface;
    }



    @Override
    public int getItemViewType(int position) {
        // Returns 1 for image rows; onCreateViewHolder treats any type other than
        // VIEW_TYPE_TEXT_ONLY as an image row.
        return isImageAvailable ?  1 : VIEW_TYPE_TEXT_ONLY; // Determine if there is an image or not
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TEXT_ONLY) {
            LayoutProductCustomizerCheckboxItemsBinding textCbBinding =  LayoutProductCustomizerCheckboxItemsBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextOnlyViewHolder(textCbBinding);

        } else {
            LayoutProductCustomizerCbWithImageBinding imageCbBinding = LayoutProductCustomizerCbWithImageBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new TextWithImageViewHolder(imageCbBinding);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JSONObject checkBoxItemJsonObject = null;
        try {
            // A JSONException here, for example when the entry is not an object, is rethrown
            // unchecked and stops the bind.
            checkBoxItemJsonObject = checkBoxItemsJsonArray.getJSONObject(holder.getAdapterPosition());
            boolean isSelected = selectedPositions.contains(holder.getAdapterPosition());
            if (holder instanceof TextOnlyViewHolder) {
                ((TextOnlyViewHolder) holder).updateUI(checkBoxItemJsonObject, isSelected);
            } else if (holder instanceof TextWithImageViewHolder) {
                ((TextWithImageViewHolder) holder).updateUI(checkBoxItemJsonObject, isSelected);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


    @Override
    public int getItemCount() {
        return checkBoxItemsJsonArray.length();
    }

    public class TextOnlyViewHolder extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerCheckboxItemsBinding textOnlyBinding;

        public TextOnlyViewHolder(LayoutProductCustomizerCheckboxItemsBinding textOnlyBinding) {
            super(textOnlyBinding.getRoot());
            this.textOnlyBinding = textOnlyBinding;
        }

        public void updateUI(JSONObject checkBoxItemJsonObject, boolean isSelected) {

            try {
                textOnlyBinding.layoutProductCustomizerCheckBox.setText(checkBoxItemJsonObject.getString("value_1"));

                // The listener is detached before setChecked because a recycled view still holds
                // the previous row's listener, which would otherwise report a change for that
                // other item.
                textOnlyBinding.layoutProductCustomizerCheckBox.setOnCheckedChangeListener(null);
                // getBoolean throws if "is_selected" is present but can't be read as a boolean,
                // and that reaches the RuntimeException below.
                if (checkBoxItemJsonObject.has("is_selected")) {
                    boolean selected = checkBoxItemJsonObject.getBoolean("is_selected");
                    // Set the checkbox state
                    textOnlyBinding.layoutProductCustomizerCheckBox.setChecked(selected);
                }else {
                    // If is_selected is not present, default to false
                    textOnlyBinding.layoutProductCustomizerCheckBox.setChecked(false);
                }
                // Attached only after the state is restored, so only later user toggles reach the
                // callback; it captures this row's JSONObject.
                textOnlyBinding.layoutProductCustomizerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        multiSelectionClickInterface.multiSelectedOnClick(checkBoxItemJsonObject, isChecked);
                    }
                });

            } catch (JSONException e) {

                throw new RuntimeException(e);
            }
        }
    }

    public class TextWithImageViewHolder extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerCbWithImageBinding textWithImageBinding;

        public TextWithImageViewHolder(LayoutProductCustomizerCbWithImageBinding textWithImageBinding) {
            super(textWithImageBinding.getRoot());
            this.textWithImageBinding = textWithImageBinding;
        }

        public void updateUI(JSONObject checkBoxItemJsonObject, boolean isSelected) {

            try {
                textWithImageBinding.cbProductCustomizerDropdown.setText(checkBoxItemJsonObject.getString("value_1"));
                // Detached for the same reason as in the text-only row, before any setChecked call
                // below.
                textWithImageBinding.cbProductCustomizerDropdown.setOnCheckedChangeListener(null);
                textWithImageBinding.cbProductCustomizerDropdown.setChecked(isSelected);

                // getString throws when "value_1_image" is absent, so in image mode every item
                // must carry that key.
                String imageUrl = checkBoxItemJsonObject.getString("value_1_image");
                Utility.loadImage(textWithImageBinding.productCustomizerDropdownImage, imageUrl);

                // The "is_selected" value decides the final state, replacing the isSelected value
                // set just above.
                if (checkBoxItemJsonObject.has("is_selected")) {
                    boolean selected = checkBoxItemJsonObject.getBoolean("is_selected");
                    // Set the checkbox state
                    textWithImageBinding.cbProductCustomizerDropdown.setChecked(selected);
                } else {
                    // If is_selected is not present, default to false
                    textWithImageBinding.cbProductCustomizerDropdown.setChecked(false);
                }


                textWithImageBinding.cbProductCustomizerDropdown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        multiSelectionClickInterface.multiSelectedOnClick(checkBoxItemJsonObject, isChecked);
                    }
                });

                // Tapping the card toggles the checkbox, which also fires the checked-change
                // listener set above; the direct call then reports the same new state again.
                textWithImageBinding.cardMain.setOnClickListener(view -> {
                    textWithImageBinding.cbProductCustomizerDropdown.setChecked(!textWithImageBinding.cbProductCustomizerDropdown.isChecked());
                    multiSelectionClickInterface.multiSelectedOnClick(checkBoxItemJsonObject,textWithImageBinding.cbProductCustomizerDropdown.isChecked());
                });

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Both the data and the view type can change at once, so notifyDataSetChanged rebinds and
     * recreates every row.
     */
    public void setCheckBoxItemsJsonArray(JSONArray checkBoxItemsJsonArray,boolean imageAvailable) {
        this.checkBoxItemsJsonArray = checkBoxItemsJsonArray;
        this.isImageAvailable = imageAvailable;
        notifyDataSetChanged();
    }

    /**
     * Receives the item's JSONObject as stored in the array, together with the checkbox's new
     * checked state.
     */
    public interface MultiSelectionClickInterface{
        void multiSelectedOnClick(JSONObject selectionItem, boolean isChecked);
    }
}
