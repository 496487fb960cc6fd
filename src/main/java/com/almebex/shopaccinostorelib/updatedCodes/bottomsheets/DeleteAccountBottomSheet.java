/*
 * onCreateView reads isConfirmation once to pick a layout, so setDeleteBottomSheetData must be
 * called before the sheet is shown; a later call does not change a view that is already built. In
 * the form, tapping the reason field opens a searchable list through SearchableListDialogHandler,
 * and the pick is remembered in reasonId. The save button checks the reason and the message before
 * it calls DeleteListener and closes the sheet.
 */
package com.almebex.shopaccinostorelib.updatedCodes.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.LayoutDeleteDialogBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Asks before something is deleted. As a plain confirmation (setDeleteBottomSheetData with
 * isConfirmation true) it shows the given title, message and button texts, and its positive button
 * reports ("", ""). Otherwise it is the account-deletion form: the shopper picks one of the given
 * reasons (when there are any) and writes a message, and the sheet reports the reason's id and the
 * message.
 */
public class DeleteAccountBottomSheet extends BottomSheetDialogFragment {
    private final ArrayList<Masters> reasonList;
    private final DeleteListener deleteListener;
    /**
     * False until setDeleteBottomSheetData says otherwise, so a sheet given no data shows the
     * account-deletion form.
     */
    private boolean isConfirmation;
    private String title = "";
    private String subtitle = "";
    private String positiveText = "";
    private String negativeText = "";
    /**
     * Empty until a reason is picked; a later pick overwrites it.
     */
    private String reasonId = "";

    /**
     * reasonList may be empty but not null, because the form's save button calls isEmpty on it.
     */
    public DeleteAccountBottomSheet(ArrayList<Masters> reasonList, DeleteListener deleteListener) {
        this.reasonList = reasonList;
        this.deleteListener = deleteListener;
    }

    public void setDeleteBottomSheetData(boolean isConfirmation, String title, String subtitle, String positiveText, String negativeText) {
        this.isConfirmation = isConfirmation;
        this.title = title;
        this.subtitle = subtitle;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isConfirmation) {
            LayoutDeleteDialogBinding binding = LayoutDeleteDialogBinding.inflate(inflater, container, false);
            binding.titleText.setText(title);
            binding.subtitleText.setText(subtitle);
            binding.btnSave.setText(positiveText);
            binding.tvCancel.setText(negativeText);
            // Cancel closes the sheet without calling the listener.
            binding.btnCancel.setOnClickListener(v -> dismiss());
            binding.btnSave.setOnClickListener(v -> {
                deleteListener.onDelete("", "");
                dismiss();
            });
            return binding.getRoot();
        }

        View view = inflater.inflate(R.layout.dialog_delete_account, container, false);
        EditText inputReason = view.findViewById(R.id.inputReason);
        EditText inputMessage = view.findViewById(R.id.inputMessage);
        Button btnSave = view.findViewById(R.id.btnSave);
        // Not focusable, so no keyboard opens; a tap opens the reason list instead.
        inputReason.setFocusable(false);
        inputReason.setOnClickListener(v -> showReasons(inputReason));
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        btnSave.setOnClickListener(v -> {
            // Trimmed, so a message of only spaces counts as empty.
            String message = inputMessage.getText().toString().trim();
            // The reason is checked first, and only when there are reasons to pick from. Example:
            // with reasons loaded, none picked and the message "too many emails", the shopper sees
            // "Select a reason". With no reasons, the same message is sent with reasonId "".
            if (!reasonList.isEmpty() && reasonId.isBlank()) {
                AppController.toastManager.showErrorMessage("Select a reason");
            } else if (message.isEmpty()) {
                AppController.toastManager.showErrorMessage("Specify reason");
            } else {
                // The sheet closes only here; after either error message it stays open so the
                // shopper can correct the input.
                deleteListener.onDelete(reasonId, message);
                dismiss();
            }
        });
        return view;
    }

    private void showReasons(EditText inputReason) {
        // The list is shown through the parent fragment manager, beside this sheet rather than
        // inside it.
        SearchableListDialogHandler handler = new SearchableListDialogHandler(requireContext(), getParentFragmentManager());
        handler.setList(reasonList);
        handler.showSearchableListDialog("Select a reason", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet) {
                inputReason.setText(item);
                // position is used as an index into reasonList, the same list handed to setList
                // above.
                reasonId = reasonList.get(position).getId();
            }

            // The product-list variant is not needed for reasons and does nothing.
            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> productList) {
            }
        });
    }

    /** Told when the shopper confirms: the picked reason's id ("" when none) and the message. */
    public interface DeleteListener {
        void onDelete(String reasonId, String message);
    }
}
