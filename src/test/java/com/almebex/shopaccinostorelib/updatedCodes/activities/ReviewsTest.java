/*
 * Drives the review screens under Robolectric and checks both what they show and what the test
 * store server records. The full list is reached from a product page or opened directly with a
 * productId extra. The two write screens are reached from the product page, from the list, or from
 * a direct intent. On each write path, pickPhoto answers the gallery request the screen starts,
 * rate sets the stars by touch, and lastReview reads the stored result back as the last entry of
 * the server's review list.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Ratings and reviews: the full list, and writing one with photos on either of the two review screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ReviewsTest extends ShopperTest {

    /** Answers the gallery the screen opened with a photo. */
    private static void pickPhoto(Activity screen) throws IOException {
        // The picked photo is a temporary file with a few bytes written to it, and the screen
        // receives it as a file Uri.
        File photo = File.createTempFile("review", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Takes, and so removes, the request the screen last started for a result. The caller must
        // tap the add-photo control first; otherwise there is no request to answer and reading its
        // intent fails on null.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands the result back to the screen as if the gallery returned RESULT_OK with the file's
        // Uri as its data.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Chooses a number of stars by touching the rating bar. */
    private static void rate(RatingBar bar, int stars) {
        // Aims at the middle of the chosen star across the track between the paddings. With a 500
        // px track, no padding and 5 stars, 4 stars gives x = 500 * 3.5 / 5 = 350, inside the
        // fourth star's span from 300 to 400.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * (stars - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap. The bar must already be
        // laid out: at width 0 every touch lands on the left padding.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /**
     * Returns the newest review the server stored, and fails with an index error when none is
     * stored.
     */
    private static JsonObject lastReview() {
        List<JsonObject> reviews = server.store().reviews;
        return reviews.get(reviews.size() - 1);
    }

    private static ProductReviewListActivityUpdated reviewList(String productId) {
        return open(ProductReviewListActivityUpdated.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductReviewListActivityUpdated.class).putExtra("productId", productId));
    }

    @Test
    public void readAllRatingsAndReviewsFromTheProductPage() {
        // Product 107's page is waited on until its "View all review" text shows, and its button
        // then leads to the full list.
        ProductDetailsActivityUpdated skillet = ProductPageTest.product("107", "View all review");
        tap(skillet.findViewById(R.id.btnViewAllReview));
        ProductReviewListActivityUpdated list = next(skillet, ProductReviewListActivityUpdated.class);
        RecyclerView reviews = list.findViewById(R.id.reviewRecyclerView);
        // Waits for all 6 rows to be bound before reading any text, since the check is made
        // through await rather than at once.
        await(() -> reviews.getAdapter().getItemCount() == 6);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("4.3", "6 reviews", "Heavy but great", "Asha Rao", "Worth it", "Seasoned well out of the box.")));
        // The five-star bar's progress is the share of five-star reviews as a percentage, so 50
        // means 3 of the 6.
        assertEquals("five stars for half of them", 50, ((android.widget.ProgressBar) list.findViewById(R.id.progress_five)).getProgress());
        snap(decor(list), "7-all-reviews");
    }

    @Test
    public void writeAReviewWithPhotosFromTheProductPageAndFromTheReviewList() throws IOException {
        // Logs in first, because the stored review carries the logged-in customer's full name,
        // which is checked below.
        logIn("asha@example.com", "asha1234");
        ProductDetailsActivityUpdated kurta = ProductPageTest.product("101", "5 in stock");
        tap(kurta.findViewById(R.id.btnWriteReview));
        AddProductReviewActivityUpdated2 write = next(kurta, AddProductReviewActivityUpdated2.class);
        assertTrue(texts(write).contains("Cotton Kurta"));
        EditText title = write.findViewById(R.id.input_review_title);
        // Submitting with an empty title is refused with an error set on the title field, and the
        // screen stays open.
        tap(write.findViewById(R.id.tv_submit_review));
        assertEquals("Please provide review title.", title.getError().toString());

        title.setText("Fits true to size");
        ((EditText) write.findViewById(R.id.input_review_description)).setText("Soft cotton, washed well.");
        rate(write.findViewById(R.id.product_rating_bar), 4);
        // On this screen adding a photo opens a dialog, and the dialog's gallery choice starts the
        // request that pickPhoto answers.
        tap(write.findViewById(R.id.fl_add_photos));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.upload_from_gallery));
        pickPhoto(write);
        assertEquals(1, ((RecyclerView) write.findViewById(R.id.rv_review_images)).getAdapter().getItemCount());
        snap(decor(write), "8-write-review");
        tap(write.findViewById(R.id.tv_submit_review));
        // The screen closes itself after submitting; only then are the toast and the stored fields
        // checked.
        await(write::isFinishing);
        assertEquals("Thank you! Your review has been submitted.", toast());
        JsonObject review = lastReview();
        assertEquals("Fits true to size", review.get("subject").getAsString());
        assertEquals("Asha Rao", review.get("full_name").getAsString());
        assertEquals(4.0, review.get("rating").getAsDouble(), 0);
        assertEquals(1, review.getAsJsonArray("images").size());

        // The list shows it; its own write button opens the other review screen.
        ProductReviewListActivityUpdated list = reviewList("101");
        await(() -> texts(list).contains("Fits true to size"));
        // The summary's review count is read from the same list that now shows the new review.
        assertTrue(texts(list).contains("3 reviews"));
        tap(list.findViewById(R.id.btnWriteReview));
        // The list's write button opens the other review screen, which has its own view ids and
        // adds a photo without a dialog.
        AddProductReviewActivityUpdated other = next(list, AddProductReviewActivityUpdated.class);
        ((EditText) other.findViewById(R.id.inputTitle)).setText("Second wash");
        ((EditText) other.findViewById(R.id.inputDescription)).setText("Still soft.");
        rate(other.findViewById(R.id.productRating), 5);
        tap(other.findViewById(R.id.btnAddImage));
        pickPhoto(other);
        snap(decor(other), "8-write-review-from-list");
        tap(other.findViewById(R.id.btnSubmitReview));
        // Nothing is awaited on the screen here. The wait is on the server's newest review, which
        // changes once the second submission is stored.
        await(() -> lastReview().get("subject").getAsString().equals("Second wash"));
        assertEquals(5.0, lastReview().get("rating").getAsDouble(), 0);
        assertEquals(1, lastReview().getAsJsonArray("images").size());
    }

    @Test
    public void reviewNeedsTitleTextAndStarsAndTakesAtMostFivePhotos() throws IOException {
        logIn("asha@example.com", "asha1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductReviewActivityUpdated2.class).putExtra("productId", "102");
        AddProductReviewActivityUpdated2 write = open(AddProductReviewActivityUpdated2.class, intent);
        EditText title = write.findViewById(R.id.input_review_title);
        EditText description = write.findViewById(R.id.input_review_description);
        // A title of only spaces counts as no title.
        title.setText("   ");
        tap(write.findViewById(R.id.tv_submit_review));
        assertEquals("Please provide review title.", title.getError().toString());
        // One tap reports both missing fields at once.
        assertEquals("Please provide review description.", description.getError().toString());
        title.setText("Crisp");
        description.setText("Good linen.");
        tap(write.findViewById(R.id.tv_submit_review));
        // The condition is already true, so this only runs whatever await does before checking it;
        // the screen must still be open afterwards.
        await(() -> true);
        assertFalse("no stars, no review", write.isFinishing());
        // The store still holds 8 reviews, so nothing was sent for the starless form.
        assertEquals(8, server.store().reviews.size());

        AddProductReviewActivityUpdated other = open(AddProductReviewActivityUpdated.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductReviewActivityUpdated.class).putExtra("productId", "102"));
        // Each round taps and then answers, since pickPhoto takes the started request off the
        // queue; five rounds reach the limit.
        for (int i = 0; i < 5; i++) {
            tap(other.findViewById(R.id.btnAddImage));
            pickPhoto(other);
        }
        // The sixth tap only shows the limit toast. The five earlier requests were already taken
        // by pickPhoto, so a null next request shows this tap started none.
        tap(other.findViewById(R.id.btnAddImage));
        assertEquals("Maximum 5 review images are allowed.", toast());
        assertNull("no sixth photo is asked for", shadowOf(other).getNextStartedActivityForResult());
        assertEquals(5, ((RecyclerView) other.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount());
    }
}
