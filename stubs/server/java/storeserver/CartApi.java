package storeserver;

import static storeserver.Store.fail;
import static storeserver.Store.money;
import static storeserver.Store.ok;
import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

/**
 * The stand-in store's carts and wishlists: lines with quantities checked against stock and the
 * minimum order, add-ons, customizer answers, assembly charges, the cart's totals and the counts
 * the menu badges show; plus the delivery check and the back-in-stock request.
 */
class CartApi {
    /** A cart at or above this amount ships free. */
    static final double FREE_SHIPPING_ABOVE = 999;
    private final Store store;

    CartApi(Store store) {
        this.store = store;
        store.on(AppConfig.GET_CART_DETAILS, this::cartDetails);
        store.on(AppConfig.GET_CART_WISHLIST_COUNT, this::counts);
        store.on(AppConfig.ADD_TO_CART, this::addToCart);
        store.on(AppConfig.DELETE_FROM_CART, this::deleteFromCart);
        store.on(AppConfig.ADD_ASSEMBLY_CHARGE, this::assembly);
        store.on(AppConfig.ADDONURL, this::addAddons);
        store.on(AppConfig.ADD_FORM_ANSWERS, this::addFormAnswers);
        store.on(AppConfig.GET_WISHLIST_ITEMS, this::wishlistItems);
        store.on(AppConfig.ADD_WISHLIST, r -> wishlist(r, true));
        store.on(AppConfig.REMOVE_WISHLIST, r -> wishlist(r, false));
        store.on(AppConfig.CHECK_DELIVERY, this::checkDelivery);
        store.on("store_products/rest_notify.json", this::notifyWhenAvailable);
    }

    // ---- Totals ---------------------------------------------------------------------------

    /** One line's amount: unit price times quantity, its add-ons and its assembly charge. */
    double lineTotal(JsonObject line) {
        JsonObject p = store.product(str(line, "product_id"));
        double total = store.unitPrice(p, str(line, "product_variant_id")) * line.get("quantity").getAsInt();
        for (JsonElement addon : line.getAsJsonArray("addons")) total += Double.parseDouble(str(addon.getAsJsonObject(), "addon_price"));
        if (line.has("assembly") && line.get("assembly").getAsBoolean()) total += store.price(p.getAsJsonObject("assembly").get("charges").getAsDouble());
        return total;
    }

    double cartTotal(Store.Cart cart) {
        double total = 0;
        for (JsonObject line : cart.lines) total += lineTotal(line);
        return Math.round(total * 100) / 100.0;
    }

    private JsonObject cartJson(Store.Cart cart) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", cart.orderId);
        o.addProperty("total_products", cart.count());
        o.addProperty("session_id", cart.sessionId);
        return o;
    }

    private JsonObject newLine(JsonObject p, String variantId) {
        JsonObject line = new JsonObject();
        line.addProperty("product_id", str(p, "id"));
        line.addProperty("product_variant_id", variantId);
        line.addProperty("quantity", 0);
        line.add("addons", new JsonArray());
        return line;
    }

    // ---- Cart -----------------------------------------------------------------------------

    /** The cart's lines, totals, free-shipping progress and upsells; an empty cart answers with no lines. */
    private JsonObject cartDetails(StoreServer.Request r) {
        Store.Cart cart = store.carts.getOrDefault(r.field("session_id"), new Store.Cart(r.field("session_id"), "0"));
        JsonArray products = new JsonArray();
        for (JsonObject line : cart.lines) {
            JsonObject p = store.product(str(line, "product_id"));
            String variantId = str(line, "product_variant_id");
            JsonObject o = store.productJson(p);
            o.addProperty("product_id", str(p, "id"));
            o.addProperty("product_variant_id", variantId);
            o.addProperty("quantity", line.get("quantity").getAsInt());
            o.addProperty("product_price", money(lineTotal(line)));
            o.addProperty("variant_description", store.variantDescription(p, variantId));
            o.addProperty("is_gift_card", false);
            o.addProperty("buy_get_offer_title", "");
            o.addProperty("is_assembling_applicable", line.has("assembly") && line.get("assembly").getAsBoolean());
            o.add("addons", line.getAsJsonArray("addons"));
            products.add(o);
        }
        double total = cartTotal(cart);
        double freeAbove = store.price(FREE_SHIPPING_ABOVE);
        JsonObject freeShipping = new JsonObject();
        freeShipping.addProperty("is_free_shipping_applicable", 1);
        freeShipping.addProperty("is_cart_amount_above_free_shipping", total >= freeAbove ? 1 : 0);
        freeShipping.addProperty("cart_amount_percent_for_free_shipping", (int) Math.min(100, total * 100 / freeAbove));
        freeShipping.addProperty("message", total >= freeAbove ? "Your order ships free"
                : "Add " + money(freeAbove - total) + " more for free shipping");
        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("total_payable_amount", money(total));
        JsonArray upsell = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean inCart = cart.lines.stream().anyMatch(line -> str(line, "product_id").equals(str(p, "id")));
            if (!inCart && p.get("quantity").getAsInt() > 0 && upsell.size() < 4) upsell.add(store.productJson(p));
        }
        JsonObject upsellProducts = new JsonObject();
        upsellProducts.add("products", upsell);
        JsonObject data = new JsonObject();
        data.add("order_products", products);
        data.addProperty("cart_count", cart.count());
        data.addProperty("wishlist_count", store.wishlist(r).size());
        data.add("free_shipping_applicability_info", freeShipping);
        data.add("order_info", orderInfo);
        data.add("upsell_products", upsellProducts);
        return ok(data, cart.lines.isEmpty() ? "Your cart is empty" : "");
    }

    private JsonObject counts(StoreServer.Request r) {
        Store.Cart cart = store.carts.get(r.field("session_id"));
        JsonObject data = new JsonObject();
        data.addProperty("wishlist_count", store.wishlist(r).size());
        data.addProperty("cart_count", cart == null ? 0 : cart.count());
        return ok(data, "");
    }

    /** Sets a line's quantity: at least the minimum order, at most what is in stock. */
    private JsonObject addToCart(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        String variantId = r.field("product_variant_id").isEmpty() ? "0" : r.field("product_variant_id");
        int quantity;
        try {
            quantity = Integer.parseInt(r.field("quantity"));
        } catch (NumberFormatException e) {
            return fail("Please enter a valid quantity");
        }
        int stock = store.stock(p, variantId);
        int minimum = p.get("minimum_order_quantity").getAsInt();
        if (stock <= 0) return fail("This product is out of stock");
        if (quantity < minimum) return fail("Minimum order quantity is " + minimum);
        if (quantity > stock) return fail("Only " + stock + " left in stock");
        Store.Cart cart = store.cart(r.field("session_id"));
        JsonObject line = cart.line(str(p, "id"), variantId);
        if (line == null) {
            line = newLine(p, variantId);
            cart.lines.add(line);
        }
        line.addProperty("quantity", quantity);
        if (!r.field("form_answer_id").isEmpty()) line.addProperty("form_answer_id", r.field("form_answer_id"));
        JsonObject data = new JsonObject();
        data.add("cart", cartJson(cart));
        return ok(data, str(p, "name") + " added to your cart");
    }

    private JsonObject deleteFromCart(StoreServer.Request r) {
        Store.Cart cart = store.carts.get(r.field("session_id"));
        JsonObject line = cart == null ? null : cart.line(r.field("product_id"), r.field("product_variant_id").isEmpty() ? "0" : r.field("product_variant_id"));
        if (line == null) return fail("This product is not in your cart");
        cart.lines.remove(line);
        JsonObject data = new JsonObject();
        data.addProperty("delete", "1");
        data.addProperty("is_confirmed", cart.lines.isEmpty() ? "1" : "0");
        data.add("cart", cartJson(cart));
        return ok(data, "Product removed from your cart");
    }

    /** Adds ("1") or removes ("0") the assembly service on the product's cart line. */
    private JsonObject assembly(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null || !p.has("assembly")) return fail("Assembly is not offered for this product");
        Store.Cart cart = store.cart(r.field("session_id"));
        JsonObject line = null;
        for (JsonObject l : cart.lines) {
            if (str(l, "product_id").equals(str(p, "id"))) line = l;
        }
        if (line == null) return fail("Please add the product to your cart first");
        boolean add = r.field("add_assembly_charge").equals("1");
        line.addProperty("assembly", add);
        JsonObject data = new JsonObject();
        data.add("cart", cartJson(cart));
        return ok(data, add ? "Assembly service added" : "Assembly service removed");
    }

    private JsonObject addAddons(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        JsonArray chosen = new JsonArray();
        for (String key : r.body.keySet()) {
            if (!key.startsWith("product_addon_value_id[")) continue;
            for (JsonElement a : store.addons(p)) {
                if (str(a.getAsJsonObject(), "id").equals(r.field(key))) chosen.add(a);
            }
        }
        if (chosen.isEmpty()) return fail("Please select an add-on");
        Store.Cart cart = store.cart(r.field("session_id"));
        JsonObject line = cart.line(str(p, "id"), "0");
        if (line == null) {
            line = newLine(p, "0");
            line.addProperty("quantity", p.get("minimum_order_quantity").getAsInt());
            cart.lines.add(line);
        }
        line.add("addons", chosen);
        JsonObject data = new JsonObject();
        data.add("cart", cartJson(cart));
        return ok(data, "Add-ons added to your cart");
    }

    /** Keeps the product customizer's answers (text fields and uploaded files) for a cart line. */
    private JsonObject addFormAnswers(StoreServer.Request r) {
        if (store.product(r.field("product_id")) == null) return fail("Product not found");
        JsonObject answer = new JsonObject();
        String id = store.nextId();
        answer.addProperty("form_id", r.field("form_id"));
        answer.addProperty("product_id", r.field("product_id"));
        JsonObject fields = new JsonObject();
        for (String key : r.body.keySet()) {
            if (key.startsWith("form_field_")) fields.addProperty(key, r.field(key));
        }
        for (Map.Entry<String, StoreServer.Part> file : r.files.entrySet()) {
            fields.addProperty(file.getKey(), "uploads/" + file.getValue().fileName);
        }
        answer.add("fields", fields);
        store.formAnswers.put(id, answer);
        JsonObject data = new JsonObject();
        data.addProperty("form_answer_id", id);
        return ok(data, "");
    }

    // ---- Wishlist -------------------------------------------------------------------------

    private JsonObject wishlistItems(StoreServer.Request r) {
        JsonArray items = new JsonArray();
        for (String id : store.wishlist(r)) items.add(store.productJson(store.product(id)));
        JsonObject products = new JsonObject();
        products.add("items", items);
        JsonObject data = new JsonObject();
        data.add("products", products);
        return ok(data, items.isEmpty() ? "Your wishlist is empty" : "");
    }

    private JsonObject wishlist(StoreServer.Request r, boolean add) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        Set<String> list = store.wishlist(r);
        if (add && !list.add(str(p, "id"))) return fail("Product already available in wishlist");
        if (!add && !list.remove(str(p, "id"))) return fail("This product is not in your wishlist");
        JsonObject data = new JsonObject();
        data.addProperty("total_wishlist_products", list.size());
        return ok(data, add ? "Product added to your wishlist" : "Product removed from your wishlist");
    }

    // ---- Delivery -------------------------------------------------------------------------

    /** Delivery, cash on delivery and assembly by the pincode's serviceable area in the seed. */
    private JsonObject checkDelivery(StoreServer.Request r) {
        String pincode = r.field("shipping_pincode").trim();
        if (pincode.isEmpty()) return fail("Please enter a valid pincode");
        JsonObject area = null;
        for (JsonElement e : store.seed().getAsJsonArray("pincodes")) {
            if (str(e.getAsJsonObject(), "pincode").equals(pincode)) area = e.getAsJsonObject();
        }
        JsonObject data = new JsonObject();
        boolean delivered = area != null;
        boolean cod = delivered && area.get("cod").getAsBoolean();
        data.addProperty("delivery_status", delivered ? 1 : 0);
        data.addProperty("cod_status", cod ? 1 : 0);
        data.addProperty("assembly_status", delivered && area.get("assembly").getAsBoolean() ? 1 : 0);
        data.addProperty("delivery_message", delivered ? "Will be delivered in " + str(area, "days") + " days" : "Sorry, this pincode is not delivered");
        data.addProperty("cod_message", cod ? "Cash on delivery available" : "Cash on delivery not available");
        return ok(data, "");
    }

    private JsonObject notifyWhenAvailable(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        if (r.field("email").isEmpty()) return fail("Please enter your email");
        JsonObject request = new JsonObject();
        for (String key : new String[]{"product_id", "product_variant_id", "full_name", "email", "mobile_no"}) request.addProperty(key, r.field(key));
        store.notifyRequests.add(request);
        return ok(request, "We will let you know when " + str(p, "name") + " is back in stock");
    }
}
