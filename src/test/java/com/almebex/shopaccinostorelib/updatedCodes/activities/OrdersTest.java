/*
 * Exercises the shopper's order screens against the test store: listing and cancelling, reading
 * details and the courier link, tracking, returning a delivered line, the return requests list,
 * reordering, and the older details screen. The static helpers place an order through the
 * checkout, have the store's staff advance it, and open the list, a row control or the details
 * screen; OrderRulesTest reuses them. Each test places its order and advances it to the status the
 * job needs before opening any screen, so what the screens load already reflects that status.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.AppStartTest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.activity.OrderDetailsActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.BankTransferActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * The order jobs, each on an order the shopper placed through the checkout, from the account tab
 * of the home screen; the store's staff move the order on (ship it, deliver it) where a job needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OrdersTest extends CheckoutTest {

    /** Places an order through the checkout, paid by bank transfer: the order as the store holds it. */
    static JsonObject placeOrder(String productId, int quantity) throws Exception {
        // Passes false, so review gets option 0 and the order is paid by bank transfer.
        return placeOrder(productId, quantity, false);
    }

    /** The same, or cash on delivery with the OTP sent to the shopper's mobile. */
    static JsonObject placeOrder(String productId, int quantity, boolean cashOnDelivery) throws Exception {
        // The second argument to review picks the payment option: 1 for cash on delivery, 0 for
        // bank transfer.
        CheckoutReviewActivityUpdated review = review(payment(productId, quantity), cashOnDelivery ? 1 : 0);
        if (cashOnDelivery) {
            // The OTP is read back from the store's record under the shopper's mobile number, and
            // it is verified before the order can be placed.
            type(review, R.id.inputOtp, server.store().otps.get("9876543210"));
            click(review, R.id.btnVerifyOTP);
            click(review, R.id.btnPlaceOrder);
            next(review, CashonDeliveryActivityUpdated.class);
        } else {
            click(review, R.id.btnPlaceOrder);
            next(review, BankTransferActivity.class);
        }
        // The order returned is the last one in the store's list, so this relies on each call
        // adding exactly one order.
        return server.store().orders.get(server.store().orders.size() - 1);
    }

    /** The store's staff move the order on this many statuses (confirmed, shipped, delivered). */
    static void advance(JsonObject order, int steps) {
        // Each step calls the store's order API once with the order number. Starting from placed,
        // 1 step gives Confirmed, 2 give Shipped and 3 give Delivered, as the tests below use
        // them.
        for (int i = 0; i < steps; i++) server.store().orderApi.advance(order.get("order_no").getAsString());
    }

    /** The shopper's orders, from the home screen's account tab. */
    static OrderListActivityUpdated myOrders() {
        MainActivity home = AccountTest.openAccountTab();
        // Presses the orders entry of the account tab and takes the list screen that it starts.
        click(AccountTest.account(home).findViewById(R.id.btnOrders));
        return next(home, OrderListActivityUpdated.class);
    }

    /** A control of the order list's row at this position. */
    static View row(OrderListActivityUpdated list, int position, int id) {
        RecyclerView rows = list.findViewById(R.id.itemRecyclerView);
        // findViewByPosition only returns rows that are laid out, so position must be on screen;
        // every caller here asks for row 0.
        return rows.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** The details of the order in the list's first row. */
    static OrderDetailsActivityUpdated details(OrderListActivityUpdated list) {
        click(row(list, 0, R.id.btnViewDetails));
        return next(list, OrderDetailsActivityUpdated.class);
    }

    /** A screen's whole scrolling content, for its picture. */
    static View content(Activity screen, int inside) {
        // Takes the parent of the given view, so the picture covers the whole scrolling content
        // and not just that card.
        return (View) screen.findViewById(inside).getParent();
    }

    /** The cancel confirmation sheet the order list shows. */
    static View cancelSheet(OrderListActivityUpdated list) {
        // settle runs first so that the sheet fragment is in place before it is looked up by tag;
        // requireView throws if the sheet has no view yet.
        settle();
        return list.getSupportFragmentManager().findFragmentByTag("CancelOrderBottomSheet").requireView();
    }

    @Test
    public void theShopperListsTheirOrdersAndCancelsOne() throws Exception {
        // Cash on delivery is used here, so the OTP branch of placeOrder is covered as well.
        JsonObject order = placeOrder("102", 1, true);
        String orderNo = order.get("order_no").getAsString();
        OrderListActivityUpdated list = myOrders();
        picture(list, "orders-1-list");
        assertTrue(texts(list).containsAll(List.of("My Orders", orderNo, order.get("order_date").getAsString(), "Order placed",
                "INR 1599.00", "1 x Linen Shirt", "Cancel order", "Track", "View details")));

        // The shopper changes their mind at the confirmation: nothing is cancelled.
        click(row(list, 0, R.id.btnCancelOrder));
        View sheet = cancelSheet(list);
        assertTrue(AppStartTest.texts(sheet).containsAll(List.of("Cancel Order", "Are you sure, you want to cancel this order?", "Yes, Cancel Order", "No, Don't Cancel")));
        // btnCancel is the "No, Don't Cancel" answer; btnSave, used below, is "Yes, Cancel Order".
        click(sheet.findViewById(R.id.btnCancel));
        assertEquals("Order placed", order.get("delivery_status_name").getAsString());

        click(row(list, 0, R.id.btnCancelOrder));
        sheet = cancelSheet(list);
        picture(sheet.getRootView(), "orders-1-cancel-confirmation");
        click(sheet.findViewById(R.id.btnSave));
        assertEquals("Cancelled", order.get("delivery_status_name").getAsString());
        picture(list, "orders-1-cancelled");
        assertTrue(texts(list).contains("Cancelled"));
        // Once the order is cancelled, the row no longer offers the cancel button.
        assertEquals(View.GONE, row(list, 0, R.id.btnCancelOrder).getVisibility());
    }

    @Test
    public void theShopperReadsAShippedOrdersDetailsAndOpensItsTrackingLink() throws Exception {
        JsonObject order = placeOrder("111", 2);
        // Two steps leave the order at Shipped, the status that carries the shipping date, courier
        // and tracking link read below.
        advance(order, 2);
        OrderDetailsActivityUpdated details = details(myOrders());
        picture(content(details, R.id.card_order_info), "orders-2-details");
        String shipped = order.get("shipping_date").getAsString();
        // The tracking number shown is "TRK" followed by the order id. The totals work out as 2 x
        // 349.00 = 698.00, plus 49.00, for 747.00 in all.
        assertTrue(texts(details).containsAll(List.of("Order No. " + order.get("order_no").getAsString(), order.get("order_date").getAsString(),
                "Bank transfer", "Unpaid", "Shipped", "Demo Couriers", shipped, "TRK" + order.get("id").getAsString(),
                "Asha Rao", "9876543210", "asha@example.com", "12 MG Road, Bengaluru, Karnataka, India - 560001",
                "Dotted Notebook", "SKU-111", "2 x 349.00", "INR 698.00", "INR 49.00", "INR 747.00")));
        // Not delivered yet: a line offers neither a review nor a return, and a shipped order is not cancelled.
        assertFalse(texts(details).contains("Review") || texts(details).contains("Return"));
        assertEquals(View.GONE, details.findViewById(R.id.btn_cancel_order).getVisibility());

        click(details, R.id.tracking_URL_view);
        TrackingWebViewActivity courier = next(details, TrackingWebViewActivity.class);
        String link = order.get("tracking_url").getAsString();
        assertEquals("Tracking Order", courier.getSupportActionBar().getTitle());
        // The web view loads the order's tracking_url exactly as the store gave it.
        assertEquals(link, shadowOf((WebView) courier.findViewById(R.id.tracking_web_view)).getLastLoadedUrl());
        // The courier's page, as the web view fetches it.
        String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(link)).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The courier page's shipment heading carries the same TRK number that the details screen
        // shows.
        assertTrue(page.contains("Shipment TRK" + order.get("id").getAsString()));

        click(details, R.id.txtTrackOrder);
        // The track link passes the order number to the tracking screen as the orderNo extra.
        assertEquals(order.get("order_no").getAsString(), next(details, TrackOrderActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void theShopperTracksAnOrderStepByStep() throws Exception {
        JsonObject order = placeOrder("111", 2);
        // One step leaves the order confirmed, so two steps carry dates and two lie ahead.
        advance(order, 1);
        OrderListActivityUpdated list = myOrders();
        click(row(list, 0, R.id.btnTrack));
        TrackOrderActivity track = next(list, TrackOrderActivity.class);
        picture(content(track, R.id.rv_track_order), "orders-3-track");
        String placed = order.get("order_date").getAsString();
        String confirmed = order.getAsJsonArray("status_history").get(1).getAsJsonObject().get("date").getAsString();
        List<String> shown = texts(track);
        int first = shown.indexOf("Order placed");
        // There are six entries from "Order placed": each reached status is followed by its date,
        // and Shipped and Delivered, not yet reached, stand alone.
        assertEquals(List.of("Order placed", placed, "Confirmed", confirmed, "Shipped", "Delivered"), shown.subList(first, first + 6));
        assertTrue(shown.containsAll(List.of(order.get("order_no").getAsString(), "INR 747.00", "Bank transfer", "Unpaid", "Asha Rao", "12 MG Road")));
    }

    @Test
    public void theShopperReturnsADeliveredItemWithAReason() throws Exception {
        JsonObject order = placeOrder("111", 2);
        // Three steps reach Delivered, the status at which the test expects a line to offer both
        // review and return.
        advance(order, 3);
        OrderListActivityUpdated list = myOrders();
        OrderDetailsActivityUpdated details = details(list);
        RecyclerView lines = details.findViewById(R.id.recycler_view);
        picture(content(details, R.id.card_order_info), "orders-4-delivered");
        // A delivered line is offered for review too.
        click(lines.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnReview));
        // The review screen is checked only through the intent that was started, including its
        // product id and name extras.
        Intent review = shadowOf(details).getNextStartedActivity();
        assertEquals(AddProductReviewActivityUpdated2.class.getName(), review.getComponent().getClassName());
        assertEquals("111", review.getStringExtra("productId"));
        assertEquals("Dotted Notebook", review.getStringExtra("productName"));

        click(lines.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnReturn));
        ReturnItemStage1ActivityUpdated item = next(details, ReturnItemStage1ActivityUpdated.class);
        assertTrue(texts(item).containsAll(List.of("Return Product", "Dotted Notebook", "SKU-111", "2 x 349.00", "Wrong size", "Damaged item",
                "12 MG Road, Bengaluru, Karnataka, India - 560001")));

        // Submitting before choosing a reason is refused with a message.
        click(item, R.id.btnSubmit);
        assertTrue(shown("Please select a reason first"));
        // Row 1 of the reasons list is chosen; the store receives it as reason_id 2, as asserted
        // below.
        tap(item.findViewById(R.id.itemRecyclerView), 1);
        type(item, R.id.inputComments, "The cover came torn");
        picture(item, "orders-4-return");
        click(item, R.id.btnSubmit);
        assertTrue(item.isFinishing());
        JsonObject request = server.store().returns.get(0);
        assertTrue(shown("Your return request " + request.get("return_request_no").getAsString() + " has been submitted"));
        assertEquals("2", request.get("reason_id").getAsString());
        assertEquals("The cover came torn", request.get("comment").getAsString());
        // The request covers the line's whole quantity of 2.
        assertEquals("2", request.get("quantity").getAsString());
        // The return request number is also written onto the order's first line, tying the line to
        // its return.
        assertEquals(request.get("return_request_no"), order.getAsJsonArray("order_products").get(0).getAsJsonObject().get("return_request_no"));

        // Back on the order, the line is not offered for return a second time.
        back(details);
        assertFalse(texts(details).contains("Return"));
    }

    @Test
    public void theShopperSeesTheirReturnRequestsOrIsSentBackToShopping() throws Exception {
        JsonObject order = placeOrder("111", 2);
        MainActivity home = AccountTest.openAccountTab();
        click(AccountTest.account(home).findViewById(R.id.btnReturnRequest));
        // The order is only placed, so the store holds no return requests and the empty state
        // shows.
        ReturnRequestActivity none = next(home, ReturnRequestActivity.class);
        picture(none, "orders-5-no-returns");
        assertTrue(texts(none).containsAll(List.of("My Returns", "No return requests yet", "Continue shopping")));
        click(none, R.id.btnContinueShopping);
        Intent shopping = shadowOf(none).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shopping.getComponent().getClassName());
        // Continue shopping starts the home screen with navItemIndex 0; -1 would only come back if
        // the extra were missing.
        assertEquals(0, shopping.getIntExtra("navItemIndex", -1));

        // Once delivered, the notebook is returned as the return screen sends it.
        advance(order, 3);
        String line = order.getAsJsonArray("order_products").get(0).getAsJsonObject().get("id").getAsString();
        // The return is posted straight to the submit endpoint with the fields the return screen
        // sends: reason 1, the full quantity of 2 and an empty comment.
        post(AppConfig.SUBMIT_RETURN, "order_id", order.get("id").getAsString(), "store_product_id", line, "reason_id", "1", "quantity", "2", "comment", "");
        // The same home screen opens the returns list again, and this time it loads the request.
        click(AccountTest.account(home).findViewById(R.id.btnReturnRequest));
        ReturnRequestActivity returns = next(home, ReturnRequestActivity.class);
        picture(returns, "orders-5-returns");
        JsonObject request = server.store().returns.get(0);
        // The last date expected is status_history entry 3, the date the order reached Delivered.
        assertTrue(texts(returns).containsAll(List.of(request.get("return_request_no").getAsString(), "Dotted Notebook", "Requested",
                request.get("return_request_generated_date").getAsString(), order.getAsJsonArray("status_history").get(3).getAsJsonObject().get("date").getAsString())));
    }

    @Test
    public void theShopperReordersProductsOfEarlierOrdersPageByPage() throws Exception {
        // Four products go into the cart before the notebook's order, so the reorder list has five
        // products to page through.
        for (String product : new String[]{"108", "110", "112", "102"}) addToCart(product, 1);
        placeOrder("111", 2);
        MainActivity home = AccountTest.openAccountTab();
        click(AccountTest.account(home).findViewById(R.id.btnReorder));
        ReOrderActivity reorder = next(home, ReOrderActivity.class);
        RecyclerView products = reorder.findViewById(R.id.rv_reorder_products);
        // The count is awaited because rows arrive page by page.
        await(() -> products.getAdapter().getItemCount() == 5);
        picture(reorder, "orders-6-reorder");
        assertTrue(texts(reorder).containsAll(List.of("Re-Order", "Steel Saucepan", "Printed Cushion", "Fountain Pen", "Linen Shirt")));
        // The notebook, ordered last, came on the second page.
        products.scrollToPosition(4);
        await(() -> products.getLayoutManager().findViewByPosition(4) != null);
        View notebook = products.getLayoutManager().findViewByPosition(4);
        assertEquals("Dotted Notebook", ((TextView) notebook.findViewById(R.id.txtProductName)).getText().toString());
        // The reorder row shows no price for the notebook.
        assertEquals(View.GONE, notebook.findViewById(R.id.txtProductPrice).getVisibility());
        click(notebook.findViewById(R.id.btnAddToCart));
        picture(reorder, "orders-6-added");
        // Adding from the reorder list gives a cart of exactly one line, for product id 111.
        assertEquals(1, cart().lines.size());
        assertEquals("111", cart().lines.get(0).get("product_id").getAsString());

        // Back on the screen, the pages load again from the first, each product once.
        back(reorder);
        // After coming back, the count is still 5 and not 10, so the reload from page one replaces
        // the rows instead of appending to them.
        assertEquals(5, products.getAdapter().getItemCount());
    }

    @Test
    public void theOlderDetailsScreenShowsTheSameOrder() throws Exception {
        JsonObject order = placeOrder("111", 2);
        advance(order, 2);
        // The older screen is started directly with the orderId and orderNo extras that the newer
        // flow would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("orderId", order.get("id").getAsString()).putExtra("orderNo", order.get("order_no").getAsString());
        OrderDetailsActivity older = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // settle runs so that the screen's loaded data is in place before its texts are read.
        settle();
        picture(content(older, R.id.card_order_info), "orders-7-older-details");
        assertTrue(texts(older).containsAll(List.of("Order No. " + order.get("order_no").getAsString(), "Unpaid", "Demo Couriers", "Track Shipment",
                "12 MG Road, Bengaluru, Karnataka, India - 560001", "Dotted Notebook", "2 x 349.00", "INR 747.00")));
        // As on the newer screen, a shipped order shows no cancel button.
        assertEquals(View.GONE, older.findViewById(R.id.btn_cancel_order).getVisibility());
    }
}
