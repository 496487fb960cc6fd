package storeserver;

import static storeserver.Store.fail;
import static storeserver.Store.money;
import static storeserver.Store.ok;
import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * The stand-in store's checkout: the cart's order is built step by step (delivery mode, address
 * or pickup store, shipping option and slot, coupon, gift voucher, reward points, payment mode),
 * its totals computed from the cart and those choices, and it becomes an order when placed.
 */
class CheckoutApi {
    static final String HOME_DELIVERY = "2";
    static final String PICKUP = "3";
    private final Store store;
    private final CartApi cartApi;

    CheckoutApi(Store store, CartApi cartApi) {
        this.store = store;
        this.cartApi = cartApi;
        store.on(AppConfig.DELIVERY_TYPE, this::deliveryType);
        store.on(AppConfig.DELIVERY_ADDRESS, this::deliveryAddress);
        store.on(AppConfig.PINCODE_CHECK, this::pincodeCheck);
        store.on(AppConfig.GET_SERVICEABLE_AREAS, this::serviceableAreas);
        store.on(AppConfig.CHECKOUT_UPDATE_DATA, this::updateData);
        store.on(AppConfig.GET_SHIPPING_OPTIONS, this::shippingOptions);
        store.on(AppConfig.APPLY_SHIPPING, this::applyShipping);
        store.on(AppConfig.GET_PAYMENT_OPTIONS, this::paymentOptions);
        store.on(AppConfig.COUPON_CHECK, this::applyCoupon);
        store.on(AppConfig.REMOVE_COUPON, r -> remove(r, "coupon_code", "Coupon removed"));
        store.on(AppConfig.APPLY_GIFT, this::applyGift);
        store.on(AppConfig.REMOVE_GIFT, r -> remove(r, "gift_voucher_code", "Gift voucher removed"));
        store.on(AppConfig.REDEEM_POINTS, this::redeemPoints);
        store.on(AppConfig.DELETE_POINTS, r -> remove(r, "reward_points", "Reward points removed"));
        store.on(AppConfig.APPLY_PAYMENT, this::applyPayment);
        store.on(AppConfig.CHECKOUT_REVIEW, this::review);
        store.on(AppConfig.SEND_OTP, this::sendOtp);
        store.on(AppConfig.VERIFY_OTP, this::verifyOtp);
    }

    JsonObject settings() {
        return store.seed().getAsJsonObject("checkout");
    }

    // ---- Totals ---------------------------------------------------------------------------

    /**
     * The order's totals from the cart and what checkout chose: items, coupon discount, gift
     * voucher, reward points (one point, one unit of money), shipping (none for store pickup, free
     * above the option's limit) and the payable amount; all in the requested currency.
     */
    JsonObject totals(Store.Cart cart) {
        JsonObject c = cart.checkout;
        double items = cartApi.cartTotal(cart);
        double discount = 0;
        JsonObject coupon = coupon(str(c, "coupon_code"));
        if (coupon != null) {
            double value = Double.parseDouble(str(coupon, "coupon_discount"));
            discount = str(coupon, "coupon_type").equals("fixed_amount") ? store.price(value) : Math.round(items * value) / 100.0;
        }
        double shipping = 0;
        String shippingName = "";
        JsonObject option = shippingOption(str(c, "store_shipping_option_id"));
        if (isPickup(cart)) {
            shippingName = str(deliveryMode(str(c, "store_delivery_mode_id")), "delivery_mode_name");
        } else if (option != null) {
            shippingName = str(option, "shipping_option_name");
            double freeAbove = store.price(option.get("free_shipping_above_amount").getAsDouble());
            shipping = items >= freeAbove ? 0 : store.price(option.get("charges").getAsDouble());
        }
        double afterDiscount = Math.max(0, items - discount);
        double gift = Math.min(afterDiscount, c.has("gift_amount") ? store.price(c.get("gift_amount").getAsDouble()) : 0);
        int points = c.has("reward_points") ? c.get("reward_points").getAsInt() : 0;
        double pointsDiscount = Math.min(afterDiscount - gift, store.price(points));
        double payable = Math.round((afterDiscount - gift - pointsDiscount + shipping) * 100) / 100.0;
        JsonObject o = new JsonObject();
        o.addProperty("currency_code", store.currencyCode());
        o.addProperty("total_order_amount", money(items));
        o.addProperty("total_bundle_discount", money(0));
        o.addProperty("total_discount", money(discount));
        o.addProperty("total_gift_discount", money(gift));
        o.addProperty("total_reward_discount", money(pointsDiscount));
        o.addProperty("total_spended_reward_points", points);
        o.addProperty("total_shipping", money(shipping));
        o.addProperty("shipping_option_name", shippingName);
        o.addProperty("total_tax", money(0));
        o.addProperty("total_payable_amount", money(payable));
        o.addProperty("is_gift_card", false);
        return o;
    }

    private Store.Cart checkoutCart(StoreServer.Request r) {
        Store.Cart cart = store.carts.get(r.field("session_id"));
        return cart == null || cart.lines.isEmpty() ? null : cart;
    }

    private JsonObject withOrder(Store.Cart cart, JsonObject data) {
        data.add("order", totals(cart));
        data.addProperty("allow_checkout", allowCheckout(cart) ? "1" : "0");
        return data;
    }

    /** Checkout is allowed from the store's minimum order amount on. */
    private boolean allowCheckout(Store.Cart cart) {
        return cartApi.cartTotal(cart) >= store.price(settings().get("minimum_order_amount").getAsDouble());
    }

    // ---- Delivery -------------------------------------------------------------------------

    /** The store's delivery mode with this id (the app sends the store's id, not the mode's); home delivery for any other. */
    JsonObject deliveryMode(String storeDeliveryModeId) {
        JsonObject home = null;
        for (JsonElement e : settings().getAsJsonArray("delivery_modes")) {
            if (str(e.getAsJsonObject(), "id").equals(storeDeliveryModeId)) return e.getAsJsonObject();
            if (str(e.getAsJsonObject(), "delivery_mode_id").equals(HOME_DELIVERY)) home = e.getAsJsonObject();
        }
        return home;
    }

    boolean isPickup(Store.Cart cart) {
        return str(deliveryMode(str(cart.checkout, "store_delivery_mode_id")), "delivery_mode_id").equals(PICKUP);
    }

    private JsonObject deliveryType(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonObject data = withOrder(cart, new JsonObject());
        data.add("store_delivery_modes", settings().getAsJsonArray("delivery_modes").deepCopy());
        return ok(data, "");
    }

    private JsonObject deliveryAddress(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonObject customer = store.customerOf(r);
        if (customer == null) return fail("Please login to continue");
        String mode = str(deliveryMode(r.field("store_delivery_mode_id")), "id");
        cart.checkout.addProperty("store_delivery_mode_id", mode);
        JsonObject data = withOrder(cart, new JsonObject());
        data.addProperty("store_delivery_mode_id", mode);
        JsonArray addresses = new JsonArray();
        JsonObject chosen = null;
        for (JsonElement a : AccountApi.addresses(customer)) {
            addresses.add(store.accounts.addressJson(a.getAsJsonObject()));
            if (chosen == null || str(a.getAsJsonObject(), "is_default").equals("1")) chosen = a.getAsJsonObject();
        }
        if (!isPickup(cart)) {
            data.add("customer_addresses", addresses);
            return ok(data, "");
        }
        data.addProperty("customer_address_id", chosen == null ? "0" : str(chosen, "id"));
        data.add("store_addresses", settings().getAsJsonArray("pickup_stores").deepCopy());
        JsonObject shipping = new JsonObject();
        JsonObject billing = new JsonObject();
        JsonObject a = chosen == null ? new JsonObject() : chosen;
        for (String key : new String[]{"first_name", "last_name", "phone", "address", "company_name", "gstin", "country_id", "state_id", "city_id", "address_type_id"}) {
            shipping.addProperty("shipping_" + key, str(a, "shipping_" + key));
        }
        shipping.addProperty("shipping_country_name", str(a, "shipping_country"));
        shipping.addProperty("shipping_state_name", str(a, "shipping_state"));
        shipping.addProperty("shipping_city_name", str(a, "shipping_city"));
        shipping.addProperty("shipping_zip", str(a, "shipping_postal_code"));
        for (String key : new String[]{"first_name", "last_name", "phone", "address", "country_id", "state_id", "city_id"}) {
            billing.addProperty("payment_" + key, str(a, "payment_" + key));
        }
        billing.addProperty("payment_country_name", str(a, "payment_country"));
        billing.addProperty("payment_state_name", str(a, "payment_state"));
        billing.addProperty("payment_city_name", str(a, "payment_city"));
        billing.addProperty("payment_zip", str(a, "payment_postal_code"));
        data.add("Shipping", shipping);
        data.add("Billing", billing);
        return ok(data, "");
    }

    private JsonObject pincodeCheck(StoreServer.Request r) {
        String pincode = r.field("shipping_postal_code").trim();
        for (JsonElement e : store.seed().getAsJsonArray("pincodes")) {
            if (str(e.getAsJsonObject(), "pincode").equals(pincode)) return ok(e.getAsJsonObject().deepCopy(), "");
        }
        return fail("Sorry, we do not deliver to pincode " + pincode + " yet");
    }

    private JsonObject serviceableAreas(StoreServer.Request r) {
        JsonArray areas = new JsonArray();
        for (JsonElement e : settings().getAsJsonArray("serviceable_areas")) {
            JsonObject area = e.getAsJsonObject();
            if (str(area, "city_name").equalsIgnoreCase(r.field("shipping_city_name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(area, "id"));
                o.addProperty("area_name", str(area, "area_name"));
                areas.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("shipping_areas", areas);
        return ok(data, areas.isEmpty() ? "No serviceable areas in this city" : "");
    }

    /** Keeps the StoreOrder the address or pickup screen sends (addresses, mode, store). */
    private JsonObject updateData(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonElement order = r.body.get("StoreOrder");
        if (order == null || !order.isJsonObject()) return fail("No order details were sent");
        for (String key : order.getAsJsonObject().keySet()) cart.checkout.add(key, order.getAsJsonObject().get(key));
        return ok(withOrder(cart, new JsonObject()), isPickup(cart) ? "Pickup store saved" : "Delivery address saved");
    }

    // ---- Shipping -------------------------------------------------------------------------

    JsonObject shippingOption(String id) {
        for (JsonElement e : settings().getAsJsonArray("shipping_options")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject shippingOptions(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonArray options = new JsonArray();
        for (JsonElement e : settings().getAsJsonArray("shipping_options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("store_id", str(store.seed().getAsJsonObject("store"), "id"));
            o.addProperty("charges", money(store.price(o.get("charges").getAsDouble())));
            for (int i = 1; i <= 15; i++) {
                if (!o.has("value" + i)) o.addProperty("value" + i, "");
            }
            options.add(o);
        }
        JsonObject data = withOrder(cart, new JsonObject());
        data.add("store_shipping_options", options);
        JsonObject s = settings();
        data.addProperty("is_delivery_slots_enabled", 1);
        JsonArray dates = new JsonArray();
        JsonArray slots = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            dates.add(day.toString());
            // The store's slots, offered on each of the next three days.
            for (JsonElement e : s.getAsJsonArray("delivery_slots")) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                slot.addProperty("delivery_date", day.toString());
                slot.addProperty("delivery_day", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                slots.add(slot);
            }
        }
        data.add("delivery_slot_dates", dates);
        data.add("delivery_slots", slots);
        data.addProperty("show_additional_comment", 1);
        data.addProperty("additional_comment_title", "Delivery notes");
        boolean prescription = false;
        for (JsonObject line : cart.lines) {
            JsonObject p = store.product(str(line, "product_id"));
            if (p.has("needs_document") && p.get("needs_document").getAsBoolean()) prescription = true;
        }
        data.addProperty("is_document_upload_enabled", prescription ? 1 : 0);
        data.addProperty("document_upload_title", "Upload prescription");
        data.addProperty("document_upload_option_1_title", "Upload now");
        data.addProperty("document_upload_option_1_description", "Attach the prescription as a photo or PDF");
        data.addProperty("document_upload_option_2_title", "Send later");
        data.addProperty("document_upload_option_2_description", "Our pharmacist will call you for it");
        return ok(data, "");
    }

    private JsonObject applyShipping(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        if (shippingOption(r.field("store_shipping_option_id")) == null) return fail("Please select a shipping option to continue");
        for (String key : new String[]{"store_shipping_option_id", "store_delivery_slot_id", "tentative_delivery_date", "additional_comment", "document_upload_option"}) {
            if (r.body.has(key)) cart.checkout.addProperty(key, r.field(key));
        }
        StoreServer.Part document = r.files.get("additional_document");
        if (document != null) cart.checkout.addProperty("additional_document", "uploads/" + document.fileName);
        return ok(withOrder(cart, new JsonObject()), "Shipping option applied");
    }

    // ---- Payment --------------------------------------------------------------------------

    JsonObject coupon(String code) {
        for (JsonElement e : store.seed().getAsJsonArray("coupons")) {
            if (str(e.getAsJsonObject(), "coupon_code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    int rewardBalance(JsonObject customer) {
        return customer == null || !customer.has("reward_points") ? 0 : customer.get("reward_points").getAsInt();
    }

    private JsonObject paymentOptions(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonObject data = withOrder(cart, new JsonObject());
        JsonObject limit = new JsonObject();
        limit.addProperty("title", "Minimum order not reached");
        limit.addProperty("description", "Orders start from " + store.currencyCode() + " "
                + money(store.price(settings().get("minimum_order_amount").getAsDouble())) + ". Please add more products.");
        data.add("order_limit_message", limit);
        JsonArray modes = new JsonArray();
        for (JsonElement e : settings().getAsJsonArray("payment_modes")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "payment_mode_id", "payment_mode_name", "description"}) o.addProperty(key, str(m, key));
            o.addProperty("charges", "");
            JsonArray icons = new JsonArray();
            JsonObject icon = new JsonObject();
            icon.addProperty("icon_image", store.baseUrl() + "images/pay-" + str(m, "payment_mode_id") + ".png");
            icons.add(icon);
            o.add("icons", icons);
            modes.add(o);
        }
        data.add("store_payment_modes", modes);
        JsonObject customer = store.customerOf(r);
        data.addProperty("show_reward_point_status", customer != null);
        JsonObject balance = new JsonObject();
        balance.addProperty("balance_points", rewardBalance(customer));
        data.add("reward_balance_info", balance);
        JsonObject coupon = new JsonObject();
        if (cart.checkout.has("coupon_code")) coupon.addProperty("coupon_code", str(cart.checkout, "coupon_code"));
        data.add("store_coupon_redeemed", coupon);
        JsonObject gift = new JsonObject();
        if (cart.checkout.has("gift_voucher_code")) {
            gift.addProperty("gift_voucher_code", str(cart.checkout, "gift_voucher_code"));
            gift.addProperty("amount", money(store.price(cart.checkout.get("gift_amount").getAsDouble())));
        }
        data.add("store_gift_voucher_redeemed", gift);
        return ok(data, "");
    }

    /** A coupon applies while it is valid today and the items reach its minimum amount. */
    private JsonObject applyCoupon(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonObject coupon = coupon(r.field("coupon_code").trim());
        if (coupon == null) return fail("Invalid coupon code");
        String today = LocalDate.now().toString();
        if (str(coupon, "expiry_date").compareTo(today) < 0 || str(coupon, "start_date").compareTo(today + " 23:59:59") > 0) {
            return fail("This coupon has expired");
        }
        double minimum = store.price(coupon.get("min_amount").getAsDouble());
        if (cartApi.cartTotal(cart) < minimum) return fail("Add items worth " + money(minimum) + " to use this coupon");
        cart.checkout.addProperty("coupon_code", str(coupon, "coupon_code"));
        JsonObject data = withOrder(cart, new JsonObject());
        data.addProperty("discount_mesaage", "You saved " + store.currencyCode() + " " + str(data.getAsJsonObject("order"), "total_discount")
                + " with " + str(coupon, "coupon_code"));
        return ok(data, "Coupon applied successfully");
    }

    private JsonObject applyGift(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        for (JsonElement e : settings().getAsJsonArray("gift_vouchers")) {
            JsonObject voucher = e.getAsJsonObject();
            if (str(voucher, "code").equalsIgnoreCase(r.field("gift_voucher_code").trim())) {
                cart.checkout.addProperty("gift_voucher_code", str(voucher, "code"));
                cart.checkout.addProperty("gift_amount", voucher.get("amount").getAsDouble());
                return ok(withOrder(cart, new JsonObject()), "Gift voucher applied successfully");
            }
        }
        return fail("Invalid gift voucher code");
    }

    private JsonObject redeemPoints(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        int points;
        try {
            points = Integer.parseInt(r.field("total_spended_reward_points").trim());
        } catch (NumberFormatException e) {
            return fail("Please enter valid reward points");
        }
        int balance = rewardBalance(store.customerOf(r));
        if (points <= 0) return fail("Please enter valid reward points");
        if (points > balance) return fail("You have only " + balance + " reward points");
        cart.checkout.addProperty("reward_points", points);
        return ok(withOrder(cart, new JsonObject()), points + " reward points applied");
    }

    private JsonObject remove(StoreServer.Request r, String key, String message) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        cart.checkout.remove(key);
        if (key.equals("gift_voucher_code")) cart.checkout.remove("gift_amount");
        return ok(withOrder(cart, new JsonObject()), message);
    }

    JsonObject paymentMode(String storePaymentModeId) {
        for (JsonElement e : settings().getAsJsonArray("payment_modes")) {
            if (str(e.getAsJsonObject(), "id").equals(storePaymentModeId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject applyPayment(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        JsonObject mode = paymentMode(r.field("store_payment_mode_id"));
        if (mode == null) return fail("Please select a payment option to continue");
        cart.checkout.addProperty("store_payment_mode_id", str(mode, "id"));
        cart.checkout.remove("otp_verified");
        return ok(withOrder(cart, new JsonObject()), "");
    }

    // ---- Review ---------------------------------------------------------------------------

    /** The order as review and the order pages show it: payment, addresses and totals. */
    JsonObject orderJson(Store.Cart cart) {
        JsonObject o = totals(cart);
        JsonObject c = cart.checkout;
        JsonObject mode = paymentMode(str(c, "store_payment_mode_id"));
        o.addProperty("store_payment_mode_id", str(c, "store_payment_mode_id"));
        o.addProperty("payment_mode_id", mode == null ? "" : str(mode, "payment_mode_id"));
        o.addProperty("payment_mode_name", mode == null ? "" : str(mode, "payment_mode_name"));
        o.addProperty("is_otp_enabled", mode != null && mode.has("is_otp_enabled") && mode.get("is_otp_enabled").getAsBoolean());
        for (String side : new String[]{"payment", "shipping"}) {
            for (String key : new String[]{"first_name", "last_name", "email", "phone", "address", "company_name", "gstin"}) {
                o.addProperty(side + "_" + key, str(c, side + "_" + key));
            }
            o.addProperty(side + "_city", str(c, side + "_city_name"));
            o.addProperty(side + "_state", str(c, side + "_state_name"));
            o.addProperty(side + "_country", str(c, side + "_country_name").isEmpty() ? "India" : str(c, side + "_country_name"));
            o.addProperty(side + "_postal_code", str(c, side + "_zip"));
        }
        return o;
    }

    JsonArray orderProducts(Store.Cart cart) {
        JsonArray products = new JsonArray();
        for (JsonObject line : cart.lines) {
            JsonObject p = store.product(str(line, "product_id"));
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(p, "id"));
            o.addProperty("product_variant_id", str(line, "product_variant_id"));
            o.addProperty("product_name", str(p, "name"));
            o.addProperty("quantity", line.get("quantity").getAsInt());
            // A line's unit price (its add-ons and assembly shared out): the screens show quantity x price.
            o.addProperty("product_price", money(cartApi.lineTotal(line) / line.get("quantity").getAsInt()));
            o.addProperty("sku", str(p, "sku"));
            o.addProperty("variant_description", Store.variantDescription(p, str(line, "product_variant_id")));
            o.addProperty("medium_image", store.baseUrl() + str(p, "image"));
            products.add(o);
        }
        return products;
    }

    private JsonObject review(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        if (paymentMode(str(cart.checkout, "store_payment_mode_id")) == null) return fail("Please select a payment option to continue");
        JsonObject data = new JsonObject();
        data.add("order", orderJson(cart));
        data.add("order_products", orderProducts(cart));
        return ok(data, "");
    }

    /** Texts a 4-digit code to the billing phone (kept in the store's otps by that number). */
    private JsonObject sendOtp(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        String phone = str(cart.checkout, "payment_phone");
        if (phone.isEmpty()) return fail("No phone number to send the code to");
        String code = String.format(Locale.ROOT, "%04d", store.random.nextInt(10000));
        store.otps.put(phone, code);
        return ok(new JsonObject(), "OTP sent to " + phone);
    }

    private JsonObject verifyOtp(StoreServer.Request r) {
        Store.Cart cart = checkoutCart(r);
        if (cart == null) return fail("Your cart is empty");
        String phone = str(cart.checkout, "payment_phone");
        if (!r.field("otp_code").equals(store.otps.get(phone))) return fail("Invalid OTP");
        store.otps.remove(phone);
        cart.checkout.addProperty("otp_verified", true);
        return ok(new JsonObject(), "OTP verified");
    }
}
