/*
 * Tests the search screen. It is reached from the Stationery product list's search menu item, or
 * built directly. Recent searches are read back from the session, where they are stored as a JSON
 * array of objects with a tag_name. The first test covers suggestions while typing, empty and
 * found results, keeping a recent search, removing it with a swipe, and the voice sheet. The
 * second test checks that only the last ten searches are kept.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.next;
import static com.almebex.shopaccinostorelib.Shopper.screen;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.SearchActivityUpdated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Searching the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SearchTest extends StoreTest {

    private static void search(SearchActivityUpdated search, String text) {
        // Setting the text and firing IME_ACTION_SEARCH mimics the keyboard's search key, which
        // submits the search.
        AutoCompleteTextView field = search.findViewById(R.id.autoCompleteTextView);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> recent() {
        List<String> names = new ArrayList<>();
        try {
            // The names are returned in stored order. A malformed value becomes an AssertionError,
            // so the test fails rather than seeing an empty list.
            JSONArray tags = new JSONArray(AppController.session.getRecentSearchedTags());
            for (int i = 0; i < tags.length(); i++) {
                names.add(tags.getJSONObject(i).getString("tag_name"));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    @Test
    public void suggestionsWhileTypingResultsOnSubmitAndTheRecentSearchesKept() throws Exception {
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.parent_recycler_view);
        // Scrolling to row 1 lays out the row showing "Stationery", so Shopper.tap can find it
        // among the visible views.
        home.scrollToPosition(1);
        Shopper.tap(home, "Stationery");
        ProductListActivityUpdated stationery = next(main, ProductListActivityUpdated.class);
        shadowOf(stationery).clickMenuItem(R.id.action_search);
        SearchActivityUpdated search = next(stationery, SearchActivityUpdated.class);

        AutoCompleteTextView field = search.findViewById(R.id.autoCompleteTextView);
        // Only the text is set here, with no submit, so the list filled afterwards holds
        // suggestions rather than results.
        field.setText("kurt");
        await(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        assertEquals("Cotton Kurta", field.getAdapter().getItem(0));

        // "kurtaa" matches nothing, so the empty layout shows and the toast quotes the search
        // term.
        search(search, "kurtaa");
        await(() -> search.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("No products found for \"kurtaa\"", Shopper.toast());
        search(search, "kurta");
        await(() -> screen(search).contains("Cotton Kurta"));
        assertEquals(View.GONE, search.findViewById(R.id.emptyLayout).getVisibility());
        // Only "kurta" is kept; the search that found nothing is not kept.
        assertEquals(List.of("kurta"), recent());

        // Back on the search screen the recent search is offered; a swipe takes it away.
        SearchActivityUpdated again = Robolectric.buildActivity(SearchActivityUpdated.class, new Intent()).setup().get();
        // This screen is built with an empty intent, so the recent search it offers comes from the
        // session.
        RecyclerView recentList = again.findViewById(R.id.recentSearchTagsRecyclerView);
        assertTrue(screen(again).contains("kurta"));
        swipeAway(recentList, 0);
        assertEquals(List.of(), recent());

        // This device has no speech recogniser, and the voice sheet says so.
        again.findViewById(R.id.iv_voice_search).performClick();
        await(() -> again.getSupportFragmentManager().findFragmentByTag("Voice Search") != null);
        // The sheet's texts are read from the dialog's own window, not from the activity's.
        View sheet = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("Voice Search")).getDialog().getWindow().getDecorView();
        assertTrue(AppStartTest.texts(sheet).contains("Voice search is not available on this device"));
    }

    @Test
    public void theRecentSearchesKeepTheLastTen() throws JSONException {
        // Seeds the session with "tag 1" to "tag 10" before the screen is built.
        JSONArray tags = new JSONArray();
        for (int i = 1; i <= 10; i++) {
            tags.put(new JSONObject().put("tag_name", "tag " + i).put("seo_url", ""));
        }
        AppController.session.setRecentSearchedTags(tags.toString());
        SearchActivityUpdated search = Robolectric.buildActivity(SearchActivityUpdated.class, new Intent()).setup().get();
        search(search, "lamp");
        // The test waits until "lamp" is saved, since the save can come after the search is
        // submitted.
        await(() -> recent().contains("lamp"));
        List<String> kept = recent();
        // An eleventh search drops the oldest entry: "tag 1" goes, "tag 2" becomes first, and
        // "lamp" sits at index 9.
        assertEquals(10, kept.size());
        assertEquals("tag 2", kept.get(0));
        assertEquals("lamp", kept.get(9));
    }
}
