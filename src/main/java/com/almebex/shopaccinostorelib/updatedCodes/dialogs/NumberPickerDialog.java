package com.almebex.shopaccinostorelib.updatedCodes.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.almebex.shopaccinostorelib.databinding.DialogNumberPickerBinding;

/**
 * Picks an age with a number picker that opens on the given age. OK hands the picked age to the
 * activity it is shown over, which implements NumberPickerDialogListener; Cancel picks nothing.
 */
public class NumberPickerDialog extends DialogFragment {
    private static final String ARG_AGE = "age";
    private static final int MAX_AGE = 120;

    private NumberPickerDialogListener listener;

    public static NumberPickerDialog newInstance(int age) {
        NumberPickerDialog dialog = new NumberPickerDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_AGE, age);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (NumberPickerDialogListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogNumberPickerBinding binding = DialogNumberPickerBinding.inflate(requireActivity().getLayoutInflater());
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(MAX_AGE);
        binding.numberPicker.setValue(requireArguments().getInt(ARG_AGE));
        binding.numberPicker.setWrapSelectorWheel(false);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> {
            listener.onAgeSelected(binding.numberPicker.getValue());
            dismiss();
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle("Select Age")
                .setView(binding.getRoot())
                .create();
    }

    /** Implemented by the activity that shows the dialog. */
    public interface NumberPickerDialogListener {
        void onAgeSelected(int age);
    }
}
