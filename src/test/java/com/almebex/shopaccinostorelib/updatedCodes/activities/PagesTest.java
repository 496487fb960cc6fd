/*
 * Checks the menu tab's lists of pages and policies against the test store, and the web view
 * screens that they open. The first test reads the list rows and follows a policy to its URL. The
 * second opens a page by slug directly, then checks that the HTML handed to the web view refers to
 * a script and a font that really exist in the app's assets.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.List;

/** The store's pages and policies from the menu tab, and a page by slug as home links open it. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends ShopperTest {

    @Test
    public void theMenuTabListsThePagesAndPoliciesAndOpensOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_menu);
        // The tab switch posts its work to the main looper, so the looper is idled before the
        // lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView policies = home.findViewById(R.id.policyRecyclerView);
        // The policy rows are awaited until there are four; the page list is then compared
        // directly.
        await(() -> rows(policies).size() == 4);
        // rows gives each row as a list of its texts; here each row has one title.
        assertEquals(List.of(List.of("About us"), List.of("Contact us"), List.of("Referral earnings")), rows(home.findViewById(R.id.pageRecyclerView)));
        assertEquals(List.of("Terms and conditions"), rows(policies).get(0));

        tapRow(policies, 0);
        PagesPoliciesWebViewActivity page = opened(home, PagesPoliciesWebViewActivity.class);
        assertEquals("Terms and conditions", page.getSupportActionBar().getTitle().toString());
        // The policy's URL is the store URL followed by "policies/" and the policy's slug.
        assertEquals(server.url() + "policies/terms-conditions", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPageBySlugShowsWithTheBundledScriptAndFont() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityUpdated.class).putExtra("pageSlug", "about-us");
        WebViewActivityUpdated page = Robolectric.buildActivity(WebViewActivityUpdated.class, link).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The page's HTML arrives asynchronously through loadDataWithBaseURL, so the test waits
        // for that call before reading it.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("About us", page.getSupportActionBar().getTitle().toString());
        ShadowWebView.LoadDataWithBaseURL loaded = web.getLastLoadDataWithBaseURL();
        // With the asset base URL, relative src and url() references in the HTML resolve inside
        // the app's assets.
        assertEquals("file:///android_asset/", loaded.baseUrl);
        assertTrue(loaded.data.contains("<img src=\"" + server.url() + "images/page-about-us.png\"><br/><p>Demo Store sells"));
        // What the page loads from the base URL is in the app's assets.
        assertTrue(loaded.data.contains("src=\"js/jquery.min.js\"") && loaded.data.contains("url('fonts/futura_lt_book.ttf')"));
        try (InputStream script = page.getAssets().open("js/jquery.min.js")) {
            // Only the first 200 bytes are read, which is enough to find the library's name near
            // the top of the file.
            assertTrue(new String(script.readNBytes(200)).contains("jQuery"));
        }
        // createFromAsset throws when the font file is missing, so a typeface coming back means
        // the font is bundled.
        assertNotNull(Typeface.createFromAsset(page.getAssets(), "fonts/futura_lt_book.ttf"));
    }
}
