/*
 * Exercises two small list adapters under Robolectric. RecentSearchAdapter is loaded from a JSON
 * array of tags, and removing a row must shrink both the adapter and the recent-search tags stored
 * in AppController.session, keeping the rest in order. PlacesAPIAdapter is attached to a real
 * RecyclerView so its rows are laid out. Clicking a row must show the prediction's address text in
 * that row and pass the prediction's name to the listener given to the constructor.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    @Test
    public void aSwipedRecentSearchIsGoneFromTheListAndTheSavedTags() throws Exception {
        JSONArray tags = new JSONArray("[{\"tag_name\":\"shoes\",\"seo_url\":\"\"},{\"tag_name\":\"shirts\",\"seo_url\":\"\"}]");
        RecentSearchAdapter adapter = new RecentSearchAdapter();
        adapter.setRecentSearchJSONArray(tags);

        adapter.removeItem(0);

        assertEquals(1, adapter.getItemCount());
        // The saved tags are read back as a string and parsed again, so the removal must have
        // reached the session and not only the adapter's own array.
        assertEquals("shirts", new JSONArray(AppController.session.getRecentSearchedTags()).getJSONObject(0).getString("tag_name"));
        assertEquals(1, new JSONArray(AppController.session.getRecentSearchedTags()).length());
    }

    @Test
    public void tappingAPlaceReportsItsName() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> picked = new ArrayList<>();
        PlacesAPIAdapter adapter = new PlacesAPIAdapter(picked::add);
        adapter.setPlaceList(List.of(new AutocompletePrediction("p1", "MG Road", "Bengaluru, Karnataka, India")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the RecyclerView's pending layout, so getChildAt(0) returns
        // the first row rather than null.
        shadowOf(Looper.getMainLooper()).idle();

        // The click goes to the whole row view, not to a child inside it.
        list.getChildAt(0).performClick();

        assertEquals("Bengaluru, Karnataka, India", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address_description)).getText().toString());
        assertEquals(List.of("MG Road"), picked);
    }
}
