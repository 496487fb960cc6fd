/*
 * Calls NetworkClass's request helpers from a Robolectric Activity against the test server from
 * StoreTest. It checks what each helper passes to its VolleyCallback: the response data as a JSON
 * string and the server's message. Each test waits with await until the callback fills answer. It
 * then checks that the progress view added to the activity's content frame is gone. For writes, it
 * reads server.store() to see what arrived. Cases cover a JSON request, a request without
 * progress, a failure, a form-encoded body and two multipart variants.
 */
package com.almebex.shopaccinostorelib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;

import com.almebex.shopaccinostorelib.StoreTest;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.FilesUploader;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/** NetworkClass's helpers from a real Activity against the stand-in store server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClassTest extends StoreTest {
    /**
     * Recreated before each test by openScreen, so progress views from one test never leak into
     * another.
     */
    private Activity activity;
    private FrameLayout content;
    /**
     * Slot 0 holds the result and slot 1 the message. Both stay null until the callback runs,
     * which is the condition every await polls.
     */
    private final String[] answer = new String[2];

    @Before
    public void openScreen() {
        activity = Robolectric.setupActivity(Activity.class);
        // The activity never sets content, so this frame starts empty and its child count shows
        // only the progress view that requests add.
        content = activity.findViewById(android.R.id.content);
    }

    private NetworkClass.VolleyCallback callback() {
        return (result, message) -> {
            answer[0] = result;
            answer[1] = message;
        };
    }

    @Test
    public void dataObjectIsHandedToTheCallbackAndTheLoaderRemoved() throws Exception {
        JSONObject params = AppConfig.getDefaultJSONObject(activity);
        params.put("product_id", "101");
        NetworkClass.createRequest(new ProgressDialog(activity), activity, AppConfig.GET_PRODUCT_BY_ID, params, callback());
        // The request is still in flight right after createRequest returns, so the progress view
        // is present.
        assertEquals("the spinning logo shows while the call runs", 1, content.getChildCount());

        await(() -> answer[0] != null);
        // The callback's result is the response's data object serialised as JSON text, with the
        // product nested under product_info.
        JSONObject product = new JSONObject(answer[0]).getJSONObject("product_info");
        assertEquals("Cotton Kurta", product.getString("product_name"));
        assertEquals("1169.10", product.getString("net_price"));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void emptyDataIsHandedBackAsEmptyObject() {
        NetworkClass.createRequestWithoutProgress(activity, AppConfig.LOG_OUT, AppConfig.getDefaultJSONObject(activity), callback());
        await(() -> answer[0] != null);
        // A response with no data still yields "{}", not null or an empty string.
        assertEquals("{}", answer[0]);
        assertEquals("Logged out successfully", answer[1]);
    }

    @Test
    public void failureIsHandedBackAsBlankWithTheServersMessage() throws Exception {
        JSONObject params = AppConfig.getDefaultJSONObject(activity);
        params.put("email", "asha@example.com");
        params.put("password", "wrong");
        NetworkClass.createRequest(new ProgressDialog(activity), activity, AppConfig.LOGIN_URL, params, callback());
        await(() -> answer[0] != null);
        // A failed request yields an empty string as the result, which tells it apart from the
        // "{}" of a successful call with no data.
        assertEquals("", answer[0]);
        assertEquals("Invalid email or password", answer[1]);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void formBodyCarriesItsFieldsToTheServer() {
        HashMap<String, String> params = AppConfig.getDefaultMap();
        params.put("product_id", "107");
        // The indexed key is sent as a literal form field name; the server resolves its value to
        // the add-on checked below.
        params.put("product_addon_value_id[0]", "502");
        NetworkClass.createFormBodyRequest(new ProgressDialog(activity), activity, AppConfig.ADDONURL, params, callback());
        await(() -> answer[0] != null);
        assertEquals("Add-ons added to your cart", answer[1]);
        assertEquals(0, content.getChildCount());

        // The server files the cart line under the session's cart id, so the form reached the cart
        // of the current session.
        JsonObject line = server.store().carts.get(AppController.session.getCartSessionId()).lines.get(0);
        assertEquals("107", line.get("product_id").getAsString());
        assertEquals("Gift wrap", line.getAsJsonArray("addons").get(0).getAsJsonObject().get("addon_value").getAsString());
    }

    @Test
    public void multipartCarriesTextAndReviewImages() throws Exception {
        File photo = File.createTempFile("kurta", ".png");
        // The file only needs some content to upload; its bytes are not checked.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ReviewImageGridModel image = new ReviewImageGridModel();
        image.setImageURi(Uri.fromFile(photo));
        // Both the Uri and the absolute path are set on the image model before the request is
        // built.
        image.setAbsoluteFilePath(photo.getAbsolutePath());
        LinkedList<ReviewImageGridModel> images = new LinkedList<>();
        images.add(image);
        Map<String, String> params = AppConfig.getDefaultMap();
        params.put("product_id", "102");
        params.put("full_name", "Asha Rao");
        params.put("subject", "Crisp");
        params.put("comment", "Keeps its shape.");
        params.put("rating", "4.0");

        NetworkClass.createMultiPartRequest(new ProgressDialog(activity), activity, AppConfig.ADD_REVIEW, params, images, callback());
        await(() -> answer[0] != null);
        assertEquals("Thank you! Your review has been submitted.", answer[1]);
        assertEquals(0, content.getChildCount());

        // The newest review is the last one in the server's list.
        JsonObject review = server.store().reviews.get(server.store().reviews.size() - 1);
        assertEquals("102", review.get("product_id").getAsString());
        assertEquals("Keeps its shape.", review.get("comment").getAsString());
        // The server stores an upload as "uploads/" plus the part's file name, so the part kept
        // the temp file's own name.
        assertEquals("uploads/" + photo.getName(), review.getAsJsonArray("images").get(0).getAsString());
    }

    @Test
    public void multipartFilesAreSentUnderTheirOwnKeys() throws Exception {
        File picture = File.createTempFile("reference", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        FilesUploader upload = new FilesUploader();
        // The key name becomes the multipart field name, so the file answers field 42 next to the
        // text field 41 in params.
        upload.setKeyName("form_field_42");
        upload.setmFileURi(Uri.fromFile(picture));
        upload.setAbsoluteFilePath(picture.getAbsolutePath());
        LinkedList<FilesUploader> files = new LinkedList<>();
        files.add(upload);
        Map<String, String> params = AppConfig.getDefaultMap();
        params.put("form_id", "1");
        params.put("product_id", "110");
        params.put("form_field_41", "MEERA");

        NetworkClass.createMultiPartFilesRequest(new ProgressDialog(activity), activity, AppConfig.ADD_FORM_ANSWERS, params, files, callback());
        await(() -> answer[0] != null);
        // The result carries the id under which the server stored this form answer, used to look
        // it up below.
        String id = new JSONObject(answer[0]).getString("form_answer_id");
        JsonObject fields = server.store().formAnswers.get(id).getAsJsonObject("fields");
        assertEquals("MEERA", fields.get("form_field_41").getAsString());
        assertEquals("uploads/" + picture.getName(), fields.get("form_field_42").getAsString());
        assertTrue(content.getChildCount() == 0);
    }
}
