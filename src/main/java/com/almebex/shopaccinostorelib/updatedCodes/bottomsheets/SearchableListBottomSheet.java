/*
 * The adapter draws shownItems directly. showMatching hands the full items, the text, both shown
 * lists and the adapter to SearchableListDialog, and a row number is then read from shownItems and
 * shownPositions together. The adapter is passed into showMatching, so it must exist before the
 * first call; onCreateView builds it first for that reason.
 */
package com.almebex.shopaccinostorelib.updatedCodes.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.almebex.shopaccinostorelib.databinding.FragmentSearchableListBottomSheetBinding;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * The bottom sheet behind SearchableListDialogHandler: a title, a search box and the entries.
 * Typing keeps only the entries that contain the text, ignoring case; tapping one reports its
 * position in the full list and its name, then closes the sheet.
 */
public class SearchableListBottomSheet extends BottomSheetDialogFragment {
    private final String title;
    private final ArrayList<String> items;
    private final SearchableListDialogHandler.OnSearchableItemSelected onSearchableItemSelected;
    /**
     * This is the adapter's backing list. It is final, so filtering can only change it in place,
     * which is the list the adapter reads.
     */
    private final ArrayList<String> shownItems = new ArrayList<>();
    /** For each shown row, the position of its entry in items. */
    private final ArrayList<Integer> shownPositions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public SearchableListBottomSheet(String title, ArrayList<String> items, SearchableListDialogHandler.OnSearchableItemSelected onSearchableItemSelected) {
        this.title = title;
        // Stored as given; the positions reported to the listener index this list.
        this.items = items;
        this.onSearchableItemSelected = onSearchableItemSelected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSearchableListBottomSheetBinding binding = FragmentSearchableListBottomSheetBinding.inflate(inflater, container, false);
        binding.titleText.setText(title);
        binding.close.setOnClickListener(v -> dismiss());

        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, shownItems);
        binding.listItems.setAdapter(adapter);
        // With the empty text every entry matches, so the sheet opens with the full list before
        // any typing.
        showMatching("");

        binding.search.setIconifiedByDefault(false);
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already follows each keystroke, so submitting only hides the keyboard;
                // returning true marks the event as handled.
                binding.search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showMatching(newText);
                return true;
            }
        });

        binding.listItems.setOnItemClickListener((parent, view, row, id) -> {
            // row counts shown rows, and shownPositions maps it back to the full list. Example:
            // items [Apple, Banana, Cherry] and the text "an" show only Banana, so row 0 reports
            // position 1 and "Banana".
            onSearchableItemSelected.onItemSelected(shownPositions.get(row), shownItems.get(row), this);
            dismiss();
        });
        return binding.getRoot();
    }

    private void showMatching(String text) {
        SearchableListDialog.showMatching(items, text, shownItems, shownPositions, adapter);
    }
}
