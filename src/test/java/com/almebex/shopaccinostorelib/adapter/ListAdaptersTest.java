/*
 * Tests list adapters on their own, outside the screens that use them: each test builds plain
 * model objects, hands them to an adapter, and lets a bare AppCompatActivity host the rows.
 * Recycler adapters are shown through show, which makes a RecyclerView the activity's content;
 * settle runs the main looper so rows redraw after a tap before they are read back through view
 * binding. Callbacks from the adapters go into the reported list, which each test checks for what
 * a tap passed out.
 */
package com.almebex.shopaccinostorelib.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.DeliverySlotsOptionsBinding;
import com.almebex.shopaccinostorelib.databinding.ListCouponsBinding;
import com.almebex.shopaccinostorelib.databinding.ListRadioBinding;
import com.almebex.shopaccinostorelib.databinding.ListShippingOptionsBinding;
import com.almebex.shopaccinostorelib.databinding.ReviewImageItemBinding;
import com.almebex.shopaccinostorelib.model.DeliverySlot;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;
import com.almebex.shopaccinostorelib.model.Shipping;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.RadioAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ShippingAdapterUpdated;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules the list adapters hold themselves: one selection, what a tap reports, what a row removes. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * A fresh activity per test gives the adapters a context and a window to lay rows out in.
     */
    private AppCompatActivity activity;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time; the
     * adapters' listeners add to it through method references.
     */
    private final List<Object> reported = new ArrayList<>();

    @Before
    public void startActivity() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @Test
    public void sortDialogKeepsExactlyOneOptionSelectedAndReportsIt() {
        ArrayList<Masters> options = new ArrayList<>();
        for (String name : new String[]{"Default", "Name (A - Z)", "Price (Low - High)"}) {
            Masters option = new Masters();
            option.setName(name);
            // Only the first option, Default, starts selected.
            option.setSelected(options.isEmpty());
            options.add(option);
        }
        RadioAdapterUpdated adapter = new RadioAdapterUpdated(reported::add);
        adapter.setOptionsList(options, activity);
        // The ListView only serves as the parent getView inflates rows into.
        ListView dialogList = new ListView(activity);

        // No recycled view is passed, so each getView call inflates a new row; the click goes to
        // the row itself.
        adapter.getView(2, null, dialogList).performClick();

        // The listener reports the tapped position, 2, and the adapter moves the selection in the
        // model objects themselves.
        assertEquals(List.of(2), reported);
        assertEquals(List.of(false, false, true), options.stream().map(Masters::isSelected).toList());
        // A newly inflated row for position 2 shows its radio checked, so rows are bound from the
        // model's selected flag.
        assertTrue(ListRadioBinding.bind(adapter.getView(2, null, dialogList)).radio.isChecked());
    }

    @Test
    public void shippingTapSelectsOnlyTheTappedOptionAndHandsOverTheList() {
        ArrayList<Shipping> shippings = new ArrayList<>();
        for (String title : new String[]{"Standard", "Express 50"}) {
            Shipping shipping = new Shipping();
            shipping.setTitle1(title);
            shipping.setTitle2("");
            // Standard starts selected; tapping Express must move the single selection.
            shipping.setSelected(shippings.isEmpty());
            shippings.add(shipping);
        }
        ShippingAdapterUpdated adapter = new ShippingAdapterUpdated(reported::add);
        adapter.setShippingList(shippings);
        RecyclerView list = show(adapter);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the adapter's update from the click rebind the rows before they are read.
        settle();

        assertEquals(1, reported.size());
        // assertSame shows the listener receives the adapter's list object itself, so the caller
        // sees the flags changed in place.
        assertSame(shippings, reported.get(0));
        assertEquals(List.of(false, true), shippings.stream().map(Shipping::isSelected).toList());
        assertTrue(ListShippingOptionsBinding.bind(list.findViewHolderForAdapterPosition(1).itemView).radio.isChecked());
    }

    @Test
    public void deliverySlotsOfANewDateStartWithTheFirstSelected() {
        DeliveryTimeSlotAdapter adapter = new DeliveryTimeSlotAdapter(activity);
        // Three slots of one date; the third is tapped before the data changes.
        adapter.updateDeliverySlotData(slots("09:00-10:00", "12:00-13:00", "15:00-16:00"));
        RecyclerView list = show(adapter);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(List.of(false, false, true), checkedSlots(list));

        // Loading a new date's slots resets the selection to the first row rather than keeping
        // position 2, which a list of two does not have.
        adapter.updateDeliverySlotData(slots("10:00-11:00", "13:00-14:00"));
        settle();
        assertEquals(List.of(true, false), checkedSlots(list));
        // Start and end times come back joined with spaces around the dash.
        assertEquals("10:00 - 11:00", DeliverySlotsOptionsBinding.bind(list.findViewHolderForAdapterPosition(0).itemView).deliverySlotTv.getText().toString());
    }

    @Test
    public void removingAReviewPhotoDropsItFromThePhotosSent() {
        ReviewImageAdapter adapter = new ReviewImageAdapter();
        // Two photos with distinct URIs, so the remaining one can be told apart.
        ReviewImageGridModel first = photo(1), second = photo(2);
        adapter.updateItem(first);
        adapter.updateItem(second);
        RecyclerView list = show(adapter);

        // The remove button on the first row drops that photo from the list getImagesList returns,
        // and one row is left on screen.
        ReviewImageItemBinding.bind(list.findViewHolderForAdapterPosition(0).itemView).reviewImageRemoveBtn.performClick();
        settle();

        assertEquals(List.of(second), adapter.getImagesList());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void couponApplyHandsOverTheCouponAndDetailsShowOnlyWithTerms() {
        JsonArray coupons = new JsonArray();
        coupons.add(coupon("SAVE10", "Valid on orders above 500"));
        coupons.add(coupon("FREESHIP", ""));
        CouponsAdapterUpdated adapter = new CouponsAdapterUpdated((coupon, isTermsClicked) ->
                reported.add(coupon.get("coupon_code").getAsString() + (isTermsClicked ? " terms" : " apply")));
        adapter.setData(coupons);
        RecyclerView list = show(adapter);
        ListCouponsBinding withTerms = ListCouponsBinding.bind(list.findViewHolderForAdapterPosition(0).itemView);
        ListCouponsBinding withoutTerms = ListCouponsBinding.bind(list.findViewHolderForAdapterPosition(1).itemView);

        withTerms.btnDetails.performClick();
        withoutTerms.btnApplyCode.performClick();

        assertEquals(List.of("SAVE10 terms", "FREESHIP apply"), reported);
        // A coupon with empty terms hides its details button, so only a coupon with terms can
        // report a terms tap.
        assertEquals(View.GONE, withoutTerms.btnDetails.getVisibility());
    }

    /**
     * Making the RecyclerView the activity's content gives it a size so it lays out rows; without
     * a layout, findViewHolderForAdapterPosition finds nothing.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        settle();
        return list;
    }

    /** Lets the list lay out its rows again. */
    private static void settle() {
        // idleFor advances the main looper's clock by 100 ms, running the posted layout and
        // animation work due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Slots from "start-end" times. */
    private static ArrayList<DeliverySlot> slots(String... times) {
        ArrayList<DeliverySlot> slots = new ArrayList<>();
        for (String time : times) {
            DeliverySlot slot = new DeliverySlot();
            // Ids start at 1 and follow list order.
            slot.setId(slots.size() + 1);
            // Each time string holds one dash: "09:00-10:00" splits into start 09:00 and end
            // 10:00.
            slot.setStartTime(time.split("-")[0]);
            slot.setEndTime(time.split("-")[1]);
            slots.add(slot);
        }
        return slots;
    }

    private static List<Boolean> checkedSlots(RecyclerView list) {
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position needs a laid-out view holder; a missing one would make itemView throw
            // here.
            checked.add(DeliverySlotsOptionsBinding.bind(list.findViewHolderForAdapterPosition(i).itemView).deliveryOptionRadio.isChecked());
        }
        return checked;
    }

    private static ReviewImageGridModel photo(int id) {
        ReviewImageGridModel photo = new ReviewImageGridModel();
        // A distinct content URI per id makes each photo a different item.
        photo.setImageURi(Uri.parse("content://media/external/images/media/" + id));
        return photo;
    }

    private static JsonObject coupon(String code, String terms) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_code", code);
        coupon.addProperty("coupon_title", code);
        // The description stays empty and the title repeats the code; only the terms vary between
        // the test's coupons.
        coupon.addProperty("short_description", "");
        coupon.addProperty("terms_and_conditions", terms);
        return coupon;
    }
}
