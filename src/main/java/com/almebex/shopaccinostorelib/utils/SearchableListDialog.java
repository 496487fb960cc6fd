package com.almebex.shopaccinostorelib.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import com.almebex.shopaccinostorelib.databinding.SearchableListDialogCustomBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The searchable picker of the older screens: a dialog listing the given items with a search box
 * above them. Typing keeps only the items that contain the text, ignoring case; tapping an item
 * closes the dialog and reports the item and its position in the full list to the SearchableItem
 * listener.
 */
public class SearchableListDialog extends DialogFragment {
    private static final String ARG_ITEMS = "items";

    private String title;
    private SearchableItem searchableItem;
    private final ArrayList<String> shownItems = new ArrayList<>();
    /** For each shown row, the position of its item in the full list. */
    private final ArrayList<Integer> shownPositions = new ArrayList<>();

    public static SearchableListDialog newInstance(List<? extends CharSequence> items) {
        SearchableListDialog dialog = new SearchableListDialog();
        ArrayList<String> names = new ArrayList<>();
        for (CharSequence item : items) {
            names.add(item.toString());
        }
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_ITEMS, names);
        dialog.setArguments(args);
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnSearchableItemClickListener(SearchableItem searchableItem) {
        this.searchableItem = searchableItem;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> items = getArguments().getStringArrayList(ARG_ITEMS);
        SearchableListDialogCustomBinding binding = SearchableListDialogCustomBinding.inflate(getActivity().getLayoutInflater());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, shownItems);
        binding.listItems.setAdapter(adapter);
        showMatching(items, "", shownItems, shownPositions, adapter);

        binding.search.setIconifiedByDefault(false);
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                binding.search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showMatching(items, newText, shownItems, shownPositions, adapter);
                return true;
            }
        });

        binding.listItems.setOnItemClickListener((parent, view, row, id) -> {
            if (searchableItem != null) {
                searchableItem.onSearchableItemClicked(shownItems.get(row), shownPositions.get(row));
            }
            dismiss();
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(binding.getRoot())
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                .create();
    }

    /** Shows the items that contain text, ignoring case, in their original order, with their positions. */
    public static void showMatching(List<String> items, String text, List<String> shownItems, List<Integer> shownPositions, ArrayAdapter<String> adapter) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        shownItems.clear();
        shownPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                shownItems.add(items.get(i));
                shownPositions.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Told which item was picked and its position in the list the dialog was made with. */
    public interface SearchableItem {
        void onSearchableItemClicked(Object item, int position);
    }
}
