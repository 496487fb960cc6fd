/*
 * Drives the filter bottom sheet inside a Robolectric activity and checks the FilterData it hands
 * back when apply is pressed. Two groups are serialised to JSON as the sheet's "filterData"
 * argument. The test taps rows in the group list and the value list in a fixed order. The two
 * groups differ in their fourth constructor argument ("2" against "1"). The assertions expect the
 * colour group to keep both tapped values and the size group to keep only the value tapped last.
 */
package com.almebex.shopaccinostorelib.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.model.FilterData;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LuxeFilterBottomSheetTest {

    @Test
    public void singleChoiceGroupKeepsOneValueAndApplyHandsBackTheCounts() {
        ArrayList<FilterGroup> groups = new ArrayList<>();
        groups.add(new FilterGroup("Colour", "colour", "0", "2", false, values("red", "blue")));
        groups.add(new FilterGroup("Size", "size", "0", "1", false, values("s", "m")));
        // A one-element array lets the lambda store the applied data, since a lambda cannot
        // reassign a captured local.
        FilterData[] applied = new FilterData[1];
        LuxeFilterBottomSheet sheet = new LuxeFilterBottomSheet(data -> applied[0] = data);
        Bundle args = new Bundle();
        // The sheet receives its groups as a JSON string under the "filterData" key, not as a
        // serialised object.
        args.putString("filterData", new Gson().toJson(new FilterData(groups)));
        sheet.setArguments(args);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        sheet.show(activity.getSupportFragmentManager(), "Filter Bottom Sheet");
        // Forces the show() transaction to commit now, so requireView() has a view to return.
        activity.getSupportFragmentManager().executePendingTransactions();
        View root = sheet.requireView();

        // The value list starts on the first group, so these two taps select both colour values.
        tapRow(root, R.id.filterValueRecyclerView, 0);
        tapRow(root, R.id.filterValueRecyclerView, 1);
        // Switches to the size group; the next two taps then select "s" and then "m" within it.
        tapRow(root, R.id.filterGroupRecyclerView, 1);
        tapRow(root, R.id.filterValueRecyclerView, 0);
        tapRow(root, R.id.filterValueRecyclerView, 1);
        root.findViewById(R.id.btnApply).performClick();

        // Selected counts come back as strings: colour reaches "2" after two taps, while size
        // stays at "1" because its second tap replaced the first.
        FilterGroup colour = applied[0].getFilterGroupList().get(0);
        FilterGroup size = applied[0].getFilterGroupList().get(1);
        assertEquals("2", colour.getSelcetedCount());
        assertTrue(colour.getFilterValues().get(0).isSelected() && colour.getFilterValues().get(1).isSelected());
        assertEquals("1", size.getSelcetedCount());
        assertFalse("a single-choice group drops the earlier value", size.getFilterValues().get(0).isSelected());
        assertTrue(size.getFilterValues().get(1).isSelected());
    }

    /**
     * Builds values that use each id as both id and name, leaving their selection flag at its
     * default.
     */
    private static ArrayList<FilterValue> values(String... ids) {
        ArrayList<FilterValue> values = new ArrayList<>();
        for (String id : ids) {
            FilterValue value = new FilterValue();
            value.setId(id);
            value.setName(id);
            values.add(value);
        }
        return values;
    }

    private static void tapRow(View root, int listId, int row) {
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView creates its child rows only during a layout pass, so the list is measured
        // and laid out at an exact 1000x1000 size first. Nothing has scrolled, so child index row
        // is also adapter position row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
    }
}
