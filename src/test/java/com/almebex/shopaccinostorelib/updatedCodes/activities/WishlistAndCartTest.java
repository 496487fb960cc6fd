/*
 * Walks a shopper through the wishlist and cart screens and checks each change against both the
 * screen and the test store server's wishlist and cart lines. addFromPage adds products from their
 * pages, and row finds cart rows by product name. Each cart change the server accepts is followed
 * by reloaded, which waits for the old cart screen to finish and takes the new one it started. A
 * guest is sent to the login screen for wishlist and checkout actions, so the tests log in before
 * the steps that need an account.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import storeserver.Store;

/** The wishlist and the cart: adding and removing, moving between them, and on to checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WishlistAndCartTest extends ShopperTest {

    private static Set<String> wishlist() {
        Set<String> list = server.store().wishlists.get("c1");
        // Reads customer c1's wishlist from the server and gives an empty set when there is none
        // yet, so callers' contains and isEmpty checks never meet null.
        return list == null ? Set.of() : list;
    }

    /** Adds a product to the cart from its page and closes the confirmation. */
    private static ProductDetailsActivityUpdated addFromPage(String id, String loadedText, String name) {
        // Waits until the page shows loadedText, so the add button acts on a loaded product.
        ProductDetailsActivityUpdated page = ProductPageTest.product(id, loadedText);
        tap(page.findViewById(R.id.btnAddToCart));
        await(() -> texts(page).contains(name + " added to your cart"));
        // Adding opens a confirmation naming the product. Closing it with "Continue shopping"
        // leaves the page free for its menu and other buttons.
        tapText(decor(page), "Continue shopping");
        return page;
    }

    /** The cart row that shows this product. */
    private static View row(Activity cart, String name) {
        View view = withText(cart.findViewById(R.id.cartRecyclerView), name);
        // Walks up from the matching text to the child the RecyclerView holds directly, so ids
        // inside the row can be looked up; a name inside a card inside the list yields the card.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The cart screen that the one given starts when it reloads itself. */
    private static CartActivityUpdated reloaded(Activity cart, String shownText) {
        // Moves the main looper's clock a second ahead so that work posted up to a second later
        // runs. It then waits for the old screen to finish and for the new one to show the
        // expected text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(cart::isFinishing);
        CartActivityUpdated next = next(cart, CartActivityUpdated.class);
        await(() -> texts(next).contains(shownText));
        return next;
    }

    @Test
    public void wishlistFromThePageAndACardThenMoveAnItemToTheCartAndContinueShopping() {
        ProductDetailsActivityUpdated guestPage = ProductPageTest.product("101", "5 in stock");
        // A guest's heart tap starts the login screen instead of changing the wishlist.
        tap(guestPage.findViewById(R.id.imgFav));
        assertEquals("a guest is asked to log in", NewLoginActivityUpdated.class.getName(),
                shadowOf(guestPage).getNextStartedActivity().getComponent().getClassName());

        logIn("asha@example.com", "asha1234");
        ProductDetailsActivityUpdated kurta = ProductPageTest.product("101", "5 in stock");
        tap(kurta.findViewById(R.id.imgFav));
        // Each heart tap toggles: the session's wishlist count goes 1, 0, 1, and the server's set
        // drops 101 and then holds it again.
        await(() -> AppController.session.getWishlistCount().equals("1"));
        tap(kurta.findViewById(R.id.imgFav));
        await(() -> AppController.session.getWishlistCount().equals("0"));
        assertFalse(wishlist().contains("101"));
        tap(kurta.findViewById(R.id.imgFav));
        await(() -> AppController.session.getWishlistCount().equals("1"));
        assertTrue(wishlist().contains("101"));

        MainActivity home = open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        ProductPageTest.showFeaturedProducts(home);
        // The home screen's featured card has its own wishlist button, which adds product 102
        // without opening its page.
        tap(ProductPageTest.card(home, "Linen Shirt").findViewById(R.id.btnWishlist));
        await(() -> wishlist().contains("102"));

        // The wishlist opens from the product page's menu and shows the items added from both
        // places.
        shadowOf(kurta).clickMenuItem(R.id.action_wishlist);
        WishlistActivityUpdated wishlist = next(kurta, WishlistActivityUpdated.class);
        await(() -> texts(wishlist).contains("Linen Shirt") && texts(wishlist).contains("Cotton Kurta"));
        snap(decor(wishlist), "9-wishlist");
        tap(ProductPageTest.card(wishlist, "Linen Shirt").findViewById(R.id.btnAddToCart));
        await(() -> texts(wishlist).contains("Linen Shirt added to your cart"));
        // Adding to the cart from the wishlist puts one unit of product 102 in the server's cart.
        assertEquals(1, cartLine("102").get("quantity").getAsInt());
        tapText(decor(wishlist), "Continue shopping");

        RecyclerView items = wishlist.findViewById(R.id.productRecyclerView);
        tap(ProductPageTest.card(wishlist, "Linen Shirt").findViewById(R.id.btnWishlist));
        // Removing from the wishlist screen updates both the server and the shown list, leaving
        // one item.
        await(() -> !wishlist().contains("102") && items.getAdapter().getItemCount() == 1);
        assertFalse(wishlist().isEmpty());
        tap(ProductPageTest.card(wishlist, "Cotton Kurta").findViewById(R.id.btnWishlist));
        View empty = wishlist.findViewById(R.id.emptyLayout);
        // With the last item gone the empty layout shows, and the server's set is empty too.
        await(() -> empty.getVisibility() == View.VISIBLE && wishlist().isEmpty());
        assertTrue(wishlist().isEmpty());
        snap(decor(wishlist), "9-wishlist-empty");
        tap(wishlist.findViewById(R.id.btnContinueShopping));
        Intent main = shadowOf(wishlist).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The continue button starts the home screen on tab index 0; the default of -1 would show
        // if the extra were missing.
        assertEquals(0, main.getIntExtra("navItemIndex", -1));
    }

    @Test
    public void viewAndEditTheCartAndCheckOutOnceLoggedIn() {
        // This test starts as a guest. The notebook goes into the guest cart, and the cart still
        // holds it after the login below.
        ProductDetailsActivityUpdated notebook = addFromPage("111", "50 in stock", "Dotted Notebook");
        shadowOf(notebook).clickMenuItem(R.id.action_cart);
        CartActivityUpdated cart = next(notebook, CartActivityUpdated.class);
        await(() -> texts(cart).containsAll(List.of("Dotted Notebook", "Linen Shirt")));
        // Prices show both with the rupee sign and as INR. The free-shipping gap is 650.00 on
        // 349.00, and after doubling it is 301.00 on 698.00; both pairs add to 999.00.
        assertTrue(texts(cart).toString(), texts(cart).containsAll(List.of("₹349.00", "INR 349.00", "Add 650.00 more for free shipping", "Linen Shirt")));
        snap(decor(cart), "10-cart");

        // The row's plus raises the server quantity to 2, and the screen restarts itself with the
        // new total.
        tap(row(cart, "Dotted Notebook").findViewById(R.id.imgAdd));
        CartActivityUpdated more = reloaded(cart, "INR 698.00");
        assertEquals(2, cartLine("111").get("quantity").getAsInt());
        assertTrue(texts(more).contains("Add 301.00 more for free shipping"));
        tap(row(more, "Dotted Notebook").findViewById(R.id.imgRemove));
        CartActivityUpdated less = reloaded(more, "INR 349.00");
        assertEquals(1, cartLine("111").get("quantity").getAsInt());

        // A guest's continue button reads "Login to Checkout" and starts the login screen instead
        // of checkout.
        assertEquals("Login to Checkout", ((TextView) less.findViewById(R.id.btnContinue)).getText().toString());
        tap(less.findViewById(R.id.btnContinue));
        assertEquals(NewLoginActivityUpdated.class.getName(), shadowOf(less).getNextStartedActivity().getComponent().getClassName());
        logIn("asha@example.com", "asha1234");
        // A fresh cart screen is opened after login, and its continue button goes to checkout.
        CartActivityUpdated mine = open(CartActivityUpdated.class, new Intent(RuntimeEnvironment.getApplication(), CartActivityUpdated.class));
        await(() -> texts(mine).contains("Dotted Notebook"));
        tap(mine.findViewById(R.id.btnContinue));
        Intent checkout = shadowOf(mine).getNextStartedActivity();
        // With store pickup on, checkout starts with choosing the delivery type and carries the
        // cart as the product_list extra.
        assertEquals("the store offers pickup, so the delivery type comes first", CheckoutTypeActivityUpdated.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("product_list").contains("Dotted Notebook"));
        // Turning pickup off in the session sends the same button straight to the address step.
        AppController.session.setStorePickUp(false);
        tap(mine.findViewById(R.id.btnContinue));
        assertEquals("else the address", CheckoutAddressActivityUpdated.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Deleting the notebook's line leaves the cart empty, so the reloaded screen shows its
        // empty layout.
        tap(row(mine, "Dotted Notebook").findViewById(R.id.btnDelete));
        CartActivityUpdated empty = reloaded(mine, "Continue shopping");
        assertNull(cartLine("111"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyLayout).getVisibility());
        snap(decor(empty), "10-cart-empty");
    }

    @Test
    public void moveToWishlistOnceAndTakeTheAssemblyChargeOffInTheCart() {
        logIn("asha@example.com", "asha1234");
        ProductDetailsActivityUpdated notebook = addFromPage("111", "50 in stock", "Dotted Notebook");
        // The notebook goes into the wishlist while still in the cart, which sets up the refused
        // move below.
        tap(notebook.findViewById(R.id.imgFav));
        await(() -> wishlist().contains("111"));
        ProductDetailsActivityUpdated lamp = addFromPage("109", "4 in stock", "Brass Table Lamp");
        // The lamp's assembly service is added from its page and recorded on its cart line as
        // assembly true.
        tap(lamp.findViewById(R.id.btn_product_assembly_services_add_cart));
        await(() -> cartLine("109").has("assembly") && cartLine("109").get("assembly").getAsBoolean());

        CartActivityUpdated cart = open(CartActivityUpdated.class, new Intent(RuntimeEnvironment.getApplication(), CartActivityUpdated.class));
        // With the assembly charge included, the total reaches free shipping.
        await(() -> texts(cart).contains("INR 3272.25"));
        assertTrue(texts(cart).contains("Your order ships free"));
        // Moving an item that is already in the wishlist is refused with a toast and leaves it in
        // the cart, so no reload follows.
        tap(row(cart, "Dotted Notebook").findViewById(R.id.btnMoveToWishlist));
        await(() -> toast().equals("Product already available in wishlist"));
        assertTrue("still in the cart", cartLine("111") != null);

        tap(row(cart, "Brass Table Lamp").findViewById(R.id.txtRemoveAssemblyCharge));
        // Dropping assembly lowers the total by 299.00, from 3272.25 to 2973.25, and the server
        // line's flag turns false.
        CartActivityUpdated noAssembly = reloaded(cart, "INR 2973.25");
        assertFalse(cartLine("109").get("assembly").getAsBoolean());
        tap(row(noAssembly, "Brass Table Lamp").findViewById(R.id.btnMoveToWishlist));
        // Moving the lamp takes it off the cart and adds it to the wishlist, and the total falls
        // to the notebook's 349.00.
        CartActivityUpdated moved = reloaded(noAssembly, "INR 349.00");
        assertNull(cartLine("109"));
        assertTrue(wishlist().contains("109"));
        snap(decor(moved), "10-cart-after-move");
    }
}
