/*
 * Puts a FilterData holding one group with one selected value into an Intent and writes the Intent
 * to a Parcel. It then rebuilds the Intent from that Parcel, as happens when the data is passed to
 * another screen. Finally it checks that the group key and the selected flag survived.
 */
package com.almebex.shopaccinostorelib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilterDataTest {

    @Test
    public void filterGroupsTravelToTheFilterScreenInAnIntent() {
        FilterValue red = new FilterValue();
        red.setId("red");
        red.setSelected(true);
        ArrayList<FilterValue> values = new ArrayList<>();
        values.add(red);
        ArrayList<FilterGroup> groups = new ArrayList<>();
        groups.add(new FilterGroup("Colour", "colour", "1", "checkbox", true, values));

        Intent intent = new Intent().putExtra("filterData", new FilterData(groups));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first byte written; without this,
        // createFromParcel would read from the end.
        parcel.setDataPosition(0);
        // The extra is read with getSerializableExtra, so the test passes only if FilterData and
        // everything it holds went in and came out as Serializable.
        FilterData received = (FilterData) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("filterData");
        parcel.recycle();

        FilterGroup group = received.getFilterGroupList().get(0);
        assertEquals("colour", group.getKey());
        assertTrue(group.getFilterValues().get(0).isSelected());
    }
}
