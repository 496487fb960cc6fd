package com.almebex.shopaccinostorelib.updatedCodes;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Variant;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the newer screens' searchable picker. A screen keeps one handler, sets the list to pick
 * from before each show, and is told the picked entry's position in that list and its name.
 */
public class SearchableListDialogHandler {
    private final FragmentManager fragmentManager;
    private final ArrayList<String> names = new ArrayList<>();

    /** context is the screen the picker opens over; the sheet is shown through its fragmentManager. */
    public SearchableListDialogHandler(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Replaces the entries with the names of list, in its order. */
    public void setList(ArrayList<Masters> list) {
        names.clear();
        for (Masters masters : list) {
            names.add(masters.getName());
        }
    }

    public void setVariantList(ArrayList<Variant> variantList) {
        names.clear();
        for (Variant variant : variantList) {
            names.add(variant.getName());
        }
    }

    public void setGenderList() {
        names.clear();
        names.addAll(Arrays.asList("Male", "Female", "Other"));
    }

    public void setTitleList() {
        names.clear();
        names.addAll(Arrays.asList("Mr.", "Mrs.", "Ms."));
    }

    /** Opens the picker over the current entries; a pick is reported through the first onItemSelected. */
    public void showSearchableListDialog(String title, OnSearchableItemSelected onSearchableItemSelected) {
        SearchableListBottomSheet bottomSheet = new SearchableListBottomSheet(title, new ArrayList<>(names), onSearchableItemSelected);
        bottomSheet.show(fragmentManager, "SearchableListBottomSheet");
    }

    /**
     * Told the picked entry's position in the list that was set and its name. The overload with a
     * product list is for pickers over products; none of this handler's lists is one.
     */
    public interface OnSearchableItemSelected {
        void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet);

        void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> productList);
    }
}
