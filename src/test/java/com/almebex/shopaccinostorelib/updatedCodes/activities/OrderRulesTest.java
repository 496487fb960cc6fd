/*
 * Drives the order details screen through placing, cancelling and tracking an order, and checks
 * each step against the order JSON that the test store keeps. The private cancel helper opens the
 * confirmation and answers it with one of its two buttons, so both tests reach the store's cancel
 * call the same way. The second test moves the order on while a details screen is already open, so
 * the store, not the screen, decides whether the cancellation goes through.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.almebex.shopaccinostorelib.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The rule the order jobs rest on: an order is cancelled only while the store allows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OrderRulesTest extends CheckoutTest {

    /** Answers the details screen's cancel question, once the store's notice is out of the way. */
    private static void cancel(OrderDetailsActivityUpdated details, int answer) {
        // The notice is closed first so that the click lands on the cancel button.
        closeNotices(details);
        click(details, R.id.btn_cancel_order);
        assertTrue(texts(details).containsAll(List.of("Cancel Order", "Are you sure you want to cancel this order?")));
        // answer is the button id to press: updateLaterButton keeps the order and updateButton
        // cancels it, as the two tests use them.
        click(details.getWindow().getDecorView().findViewById(answer));
    }

    @Test
    public void aPlacedOrderIsCancelledFromItsDetailsAndItsTimelineEndsThere() throws Exception {
        JsonObject order = OrdersTest.placeOrder("111", 2);
        OrderListActivityUpdated list = OrdersTest.myOrders();
        OrderDetailsActivityUpdated details = OrdersTest.details(list);
        // Declining leaves the status at "Order placed", and the same open screen then takes the
        // real cancellation.
        cancel(details, R.id.updateLaterButton);
        assertEquals("Order placed", order.get("delivery_status_name").getAsString());

        cancel(details, R.id.updateButton);
        picture(details, "orders-r-cancelled-details");
        assertEquals("Cancelled", order.get("delivery_status_name").getAsString());
        assertTrue(texts(details).contains("Cancelled"));

        click(details, R.id.txtTrackOrder);
        TrackOrderActivity track = next(details, TrackOrderActivity.class);
        List<String> shown = texts(track);
        // The timeline is found by its first label, so texts above it cannot shift the five
        // entries compared: the placed label and order date, the cancelled label and the date of
        // status_history entry 1, then the "Order details" link.
        int first = shown.indexOf("Order placed");
        assertEquals(List.of("Order placed", order.get("order_date").getAsString(), "Cancelled",
                order.getAsJsonArray("status_history").get(1).getAsJsonObject().get("date").getAsString(), "Order details"), shown.subList(first, first + 5));
    }

    @Test
    public void anOrderTheStoreHasShippedIsNoLongerCancelled() throws Exception {
        JsonObject order = OrdersTest.placeOrder("111", 2);
        // One step takes the order to confirmed, where the list still offers the cancel button.
        OrdersTest.advance(order, 1);
        OrderListActivityUpdated list = OrdersTest.myOrders();
        assertEquals(View.VISIBLE, OrdersTest.row(list, 0, R.id.btnCancelOrder).getVisibility());
        OrderDetailsActivityUpdated details = OrdersTest.details(list);

        // The store ships the order while its details are open: the store refuses the cancellation.
        OrdersTest.advance(order, 1);
        // The Yes answer still reaches the store, which replies with the refusal text instead of
        // cancelling.
        cancel(details, R.id.updateButton);
        assertTrue(shown("This order can no longer be cancelled"));
        assertEquals("Shipped", order.get("delivery_status_name").getAsString());

        // The list is opened again so its rows reflect the shipped status rather than the state
        // they had when first shown.
        list = OrdersTest.myOrders();
        picture(list, "orders-r-shipped-list");
        assertTrue(texts(list).contains("Shipped"));
        assertEquals(View.GONE, OrdersTest.row(list, 0, R.id.btnCancelOrder).getVisibility());
    }
}
