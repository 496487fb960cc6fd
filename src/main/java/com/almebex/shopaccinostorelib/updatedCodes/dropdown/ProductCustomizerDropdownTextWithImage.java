package com.almebex.shopaccinostorelib.updatedCodes.dropdown;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.DialogProductCustomizerWithTextImageBinding;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SingleSelectionRadioAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The picker of a product customizer dropdown whose answers have images: the question's title and
 * its answers (answer_values, each with value_1 and value_1_image) as a grid of pictures to choose
 * one from, opening on the answer already stored under "form_field_" plus the question's id. Save
 * hands the chosen answer to the listener.
 */
public class ProductCustomizerDropdownTextWithImage extends BottomSheetDialogFragment {
    private static final int SPAN_COUNT = 3;
    private final JSONObject question;
    private final OnOptionSelected onOptionSelected;

    public ProductCustomizerDropdownTextWithImage(JSONObject question, OnOptionSelected onOptionSelected) {
        this.question = question;
        this.onOptionSelected = onOptionSelected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogProductCustomizerWithTextImageBinding binding = DialogProductCustomizerWithTextImageBinding.inflate(inflater, container, false);
        try {
            JSONArray answers = question.getJSONArray("answer_values");
            binding.tvTitle.setText(question.getString("question_title"));
            binding.shapeableImageView.setOnClickListener(v -> dismiss());

            SingleSelectionRadioAdapter adapter = new SingleSelectionRadioAdapter((answer, position) -> {
            });
            adapter.setRadioItemsJsonArray(answers, true);
            String stored = question.optString("form_field_" + question.getInt("id"));
            for (int i = 0; i < answers.length(); i++) {
                if (String.valueOf(answers.getJSONObject(i).getInt("id")).equals(stored)) {
                    adapter.setSelectedPosition(i);
                }
            }
            binding.rvProductCustomizerDropdownTextWithImage.setLayoutManager(new GridLayoutManager(requireContext(), SPAN_COUNT));
            binding.rvProductCustomizerDropdownTextWithImage.setAdapter(adapter);

            binding.btnSave.setOnClickListener(v -> {
                if (adapter.getSelectedPosition() < 0) {
                    AppController.toastManager.showErrorMessage("Please select an option");
                    return;
                }
                try {
                    onOptionSelected.onSelected(answers.getJSONObject(adapter.getSelectedPosition()));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                dismiss();
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return binding.getRoot();
    }

    /** Told the chosen answer's JSON object. */
    public interface OnOptionSelected {
        void onSelected(JSONObject option);
    }
}
