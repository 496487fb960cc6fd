/*
 * Shows SearchableListDialog as a platform fragment on a real activity and drives its SearchView.
 * Typed text filters the items ignoring case and matching any part of a name, not only its start.
 * A click on a filtered row reports the item with its index in the full list, then dismisses the
 * dialog.
 */
package com.almebex.shopaccinostorelib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.almebex.shopaccinostorelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchableListDialogTest {

    @Test
    public void typedTextFiltersTheListAndThePickIsReportedWithItsPlaceInTheFullList() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Object[] picked = new Object[2];
        SearchableListDialog dialog = SearchableListDialog.newInstance(Arrays.asList("India", "Indonesia", "Oman"));
        dialog.setTitle("Select Country");
        dialog.setOnSearchableItemClickListener((item, position) -> {
            picked[0] = item;
            picked[1] = position;
        });
        dialog.show(activity.getFragmentManager(), "countries");
        // Running the pending transactions makes show take effect now, so getDialog and its views
        // exist for the lookups below.
        activity.getFragmentManager().executePendingTransactions();

        SearchView search = dialog.getDialog().findViewById(R.id.search);
        ListView list = dialog.getDialog().findViewById(R.id.listItems);
        assertEquals(3, list.getAdapter().getCount());

        // setQuery without submitting still filters, because changing the query text fires the
        // SearchView's text listener.
        search.setQuery("IND", false);
        assertEquals(Arrays.asList("India", "Indonesia"), shown(list.getAdapter()));

        search.setQuery("nesia", false);
        assertEquals(Arrays.asList("Indonesia"), shown(list.getAdapter()));

        // Row 0 of the filtered list is Indonesia, and the listener must get 1, its place among
        // India, Indonesia and Oman.
        list.performItemClick(null, 0, 0);
        assertEquals("Indonesia", picked[0]);
        assertEquals(1, picked[1]);
        // The dismissal goes through a fragment transaction, so it is flushed before isAdded is
        // checked.
        activity.getFragmentManager().executePendingTransactions();
        assertFalse("a pick closes the dialog", dialog.isAdded());
    }

    /**
     * Collects what the adapter currently shows, item by item.
     */
    private static List<Object> shown(ListAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }
}
