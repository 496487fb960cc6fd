package storeserver;

import static storeserver.Store.fail;
import static storeserver.Store.money;
import static storeserver.Store.ok;
import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in store's orders: placing the checkout's order (with the values its payment
 * gateway needs), bank transfer and payment records, the order list and details, cancelling,
 * tracking, returns and re-ordering, and the reward points orders earn and spend.
 */
public class OrderApi {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The statuses an order goes through, in order; cancelled ones stop where they were. */
    static final String[] STATUSES = {"Order placed", "Confirmed", "Shipped", "Delivered"};
    /** The payment modes paid outside the app (bank transfer, cash on delivery): their carts end when the order is placed. */
    static final List<String> PAID_OUTSIDE = List.of("3", "4");
    private final Store store;
    private final CheckoutApi checkoutApi;

    OrderApi(Store store, CheckoutApi checkoutApi) {
        this.store = store;
        this.checkoutApi = checkoutApi;
        store.on(AppConfig.PAYMENT_GATEWAY, this::placeOrder);
        store.on(AppConfig.BANK_TRANSFER, this::bankTransfer);
        store.on(AppConfig.PAYMENT_RESPONSE, this::paymentResponse);
        store.on(AppConfig.CASHEW_PAYMENT_REQUEST, this::cashewRequest);
        store.on("payment/payu/rest_payment_request.json", this::payuRequest);
        store.on("payment/payu/rest_payment_dynamic_hash.json", this::payuHash);
        store.on("payment/paytm/rest_payment_request_v2.json", this::paytmRequest);
        store.on(AppConfig.ORDER_LIST, this::orderList);
        store.on(AppConfig.ORDER_DETAIL_URL, this::orderDetail);
        store.on(AppConfig.CANCEL_ORDER, this::cancel);
        store.on(AppConfig.TRACK_ORDER, this::track);
        store.on(AppConfig.GET_PRODUCT_RETURN_DATA, this::returnData);
        store.on(AppConfig.SUBMIT_RETURN, this::submitReturn);
        store.on("customers/rest_get_return_request.json", this::returnRequests);
        store.on(AppConfig.GET_REORDER_PRODUCTS_LIST, this::reorderProducts);
        store.on(AppConfig.GET_REWARD_POINTS_LEDGER, this::rewardLedger);
    }

    JsonObject order(String idOrNumber) {
        for (JsonObject o : store.orders) {
            if (str(o, "id").equals(idOrNumber) || str(o, "order_no").equals(idOrNumber)) return o;
        }
        return null;
    }

    private List<JsonObject> ordersOf(JsonObject customer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (customer != null && str(o, "customer_id").equals(str(customer, "id"))) list.add(o);
        }
        Collections.reverse(list);
        return list;
    }

    // ---- Placing and paying ---------------------------------------------------------------

    /**
     * Turns the cart's checkout into an order: its number, totals, lines and the payment mode's
     * values (the gateway's keys and this order's links), unpaid until a payment is recorded.
     */
    private JsonObject placeOrder(StoreServer.Request r) {
        Store.Cart cart = store.carts.get(r.field("session_id"));
        if (cart == null || cart.lines.isEmpty()) return fail("Your cart is empty");
        JsonObject mode = checkoutApi.paymentMode(str(cart.checkout, "store_payment_mode_id"));
        if (mode == null) return fail("Please select a payment option to continue");
        if (mode.has("is_otp_enabled") && mode.get("is_otp_enabled").getAsBoolean() && !cart.checkout.has("otp_verified")) {
            return fail("Please verify OTP code first.");
        }
        // A cart filled after the log-in belongs to the customer the request acts for.
        if (store.customerOf(r) != null) cart.customerId = r.field("customer_id");
        JsonObject o = checkoutApi.orderJson(cart);
        String id = cart.orderId;
        // A payment tried before and not made left this order unpaid: placing it again takes its place.
        JsonObject earlier = order(id);
        if (earlier != null) store.orders.remove(earlier);
        o.addProperty("id", id);
        o.addProperty("order_no", "ORD" + id);
        o.addProperty("customer_id", cart.customerId);
        o.addProperty("order_date", LocalDateTime.now().format(DATE));
        o.addProperty("payment_country_code", "IN");
        o.addProperty("payment_status_name", "Unpaid");
        o.addProperty("delivery_status_name", STATUSES[0]);
        o.addProperty("status_index", 0);
        o.addProperty("is_reviewed ", 0);
        o.addProperty("delivery_mode_id", str(cart.checkout, "store_delivery_mode_id"));
        JsonArray products = checkoutApi.orderProducts(cart);
        for (JsonElement p : products) {
            p.getAsJsonObject().addProperty("id", store.nextId());
            p.getAsJsonObject().addProperty("order_id", id);
        }
        o.add("order_products", products);
        store.orders.add(o);
        JsonObject customer = store.customers.get(cart.customerId);
        int spent = o.get("total_spended_reward_points").getAsInt() - (earlier == null ? 0 : earlier.get("total_spended_reward_points").getAsInt());
        if (customer != null && spent != 0) addPoints(customer, -spent, "Redeemed on order " + str(o, "order_no"));
        // An order paid online keeps its cart until the payment is recorded, so that a payment not made can be tried again.
        if (PAID_OUTSIDE.contains(str(mode, "payment_mode_id"))) store.carts.remove(cart.sessionId);

        JsonObject info = mode.deepCopy();
        String base = store.baseUrl() + "services/" + str(mode, "payment_mode_id") + "/";
        info.addProperty("razorpay_order_id", "order_" + id);
        info.addProperty("payment_link", base + "pay?order_no=" + str(o, "order_no"));
        info.addProperty("payment_code", "PC" + id);
        info.addProperty("payment_authorize_url", base + "authorised?order_no=" + str(o, "order_no"));
        info.addProperty("payment_decline_url", base + "declined?order_no=" + str(o, "order_no"));
        info.addProperty("payment_cancel_url", base + "cancelled?order_no=" + str(o, "order_no"));
        JsonObject params = new JsonObject();
        params.addProperty("payment_session_id", "session_" + id);
        params.addProperty("access_key", "access_" + id);
        params.addProperty("order_no", str(o, "order_no"));
        params.addProperty("amount", str(o, "total_payable_amount"));
        info.add("request_params", params);
        if (str(mode, "payment_mode_id").equals("37")) store.payments.addPhonePeRequest(info, o);
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject data = new JsonObject();
        data.add("order", o);
        data.add("payment_mode_info", infos);
        return ok(data, "Your order " + str(o, "order_no") + " has been placed");
    }

    private JsonObject bankTransfer(StoreServer.Request r) {
        JsonObject o = order(r.field("order_id"));
        if (o == null) return fail("Order not found");
        JsonObject data = new JsonObject();
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"order_no", "total_payable_amount", "payment_mode_name", "currency_code"}) summary.addProperty(key, str(o, key));
        data.add("order", summary);
        JsonObject mode = checkoutApi.paymentMode(str(o, "store_payment_mode_id"));
        JsonArray infos = new JsonArray();
        JsonObject info = new JsonObject();
        info.addProperty("value1", mode == null ? "" : str(mode, "value1"));
        infos.add(info);
        data.add("payment_mode_info", infos);
        return ok(data, "Thank you! Your order " + str(o, "order_no") + " has been placed");
    }

    /** Records what a gateway reported for the cart's order; the points it earns are added. */
    private JsonObject paymentResponse(StoreServer.Request r) {
        JsonObject o = order(r.field("order_id"));
        if (o == null) return fail("Order not found");
        if (r.field("tracking_no").isEmpty() || r.field("tracking_no").equals("0")) return fail("No payment was made");
        recordPayment(o, r.field("tracking_no"), r.field("payment_comments"), r.field("payment_amount"));
        return ok(new JsonObject(), "Payment received for order " + str(o, "order_no"));
    }

    /** Marks an order paid with the gateway's transaction and ends its cart; the points it earns are added. */
    void recordPayment(JsonObject o, String transactionId, String comments, String amount) {
        store.carts.values().removeIf(cart -> cart.orderId.equals(str(o, "id")));
        o.addProperty("payment_status_name", "Paid");
        o.addProperty("transaction_id", transactionId);
        o.addProperty("payment_comments", comments);
        o.addProperty("paid_amount", amount);
        JsonObject customer = store.customers.get(str(o, "customer_id"));
        if (customer != null) addPoints(customer, (int) (Double.parseDouble(str(o, "total_payable_amount")) / 100), "Earned on order " + str(o, "order_no"));
    }

    /**
     * Cashew's checkout for the placed order: its page, which returns the shopper to the store's
     * confirmation page once paid and to its cancel page otherwise.
     */
    private JsonObject cashewRequest(StoreServer.Request r) {
        JsonObject o = order(r.field("order_id"));
        if (o == null || !str(o, "customer_id").equals(r.field("customer_id"))) return fail("Order not found");
        String base = store.baseUrl() + "services/50/";
        String confirmation = base + "authorised?order_no=" + str(o, "order_no");
        String cancel = base + "cancelled?order_no=" + str(o, "order_no");
        JsonObject data = new JsonObject();
        data.addProperty("rediredUrl", base + "pay?order_no=" + str(o, "order_no") + "&amount=" + str(o, "total_payable_amount")
                + "&confirmation_url=" + URLEncoder.encode(confirmation, StandardCharsets.UTF_8) + "&cancel_url=" + URLEncoder.encode(cancel, StandardCharsets.UTF_8));
        data.addProperty("confirmationUrl", confirmation);
        data.addProperty("cancelUrl", cancel);
        return ok(data, "");
    }

    /** The cart's order, placed and unpaid, that a gateway's screen asks the store to prepare for. */
    private JsonObject unpaidOrder(StoreServer.Request r) {
        JsonObject o = order(r.field("order_id"));
        return o == null || !str(o, "payment_status_name").equals("Unpaid") ? null : o;
    }

    /** PayU's transaction for the cart's order: a new transaction id, the store's key, the order's amount and payer, and where PayU returns. */
    private JsonObject payuRequest(StoreServer.Request r) {
        JsonObject o = unpaidOrder(r);
        if (o == null) return fail("No order is waiting for payment");
        JsonObject mode = checkoutApi.paymentMode(str(o, "store_payment_mode_id"));
        String base = store.baseUrl() + "services/9/";
        JsonObject data = new JsonObject();
        data.addProperty("txnid", str(o, "order_no") + "T" + store.nextId());
        data.addProperty("merchant_id", str(mode, "value1"));
        data.addProperty("amount", str(o, "total_payable_amount"));
        data.addProperty("first_name", str(o, "payment_first_name"));
        data.addProperty("last_name", str(o, "payment_last_name"));
        data.addProperty("email", str(o, "payment_email"));
        data.addProperty("phone", str(o, "payment_phone"));
        data.addProperty("product_info", "Order " + str(o, "order_no"));
        data.addProperty("surl", base + "authorised?order_no=" + str(o, "order_no"));
        data.addProperty("furl", base + "declined?order_no=" + str(o, "order_no"));
        data.addProperty("user_credentials", str(mode, "value1") + ":" + str(o, "customer_id"));
        return ok(data, "");
    }

    /** Signs a string PayU's checkout asks to have hashed: SHA-512 of it followed by the store's PayU salt. */
    private JsonObject payuHash(StoreServer.Request r) {
        JsonObject o = unpaidOrder(r);
        if (o == null || r.field("dynamic_string").isEmpty()) return fail("Nothing to sign");
        String salt = str(checkoutApi.paymentMode(str(o, "store_payment_mode_id")), "value2");
        JsonObject data = new JsonObject();
        data.addProperty("hash_string", PaymentServices.hex("SHA-512", r.field("dynamic_string") + salt));
        return ok(data, "");
    }

    /** Paytm's transaction for the cart's order: the order, the store's merchant id, a transaction token and where Paytm returns. */
    private JsonObject paytmRequest(StoreServer.Request r) {
        JsonObject o = unpaidOrder(r);
        if (o == null) return fail("No order is waiting for payment");
        JsonObject mode = checkoutApi.paymentMode(str(o, "store_payment_mode_id"));
        JsonObject data = new JsonObject();
        data.addProperty("ORDER_ID", str(o, "order_no"));
        data.addProperty("MID", str(mode, "value1"));
        data.addProperty("TXN_TOKEN", PaymentServices.hex("SHA-256", str(mode, "value1") + str(o, "order_no") + store.nextId()));
        data.addProperty("TXN_AMOUNT", str(o, "total_payable_amount"));
        data.addProperty("CALLBACK_URL", store.baseUrl() + "services/7/authorised?order_no=" + str(o, "order_no"));
        return ok(data, "");
    }

    // ---- Reward points --------------------------------------------------------------------

    void addPoints(JsonObject customer, int points, String particulars) {
        int balance = checkoutApi.rewardBalance(customer) + points;
        customer.addProperty("reward_points", balance);
        if (!customer.has("reward_ledger")) customer.add("reward_ledger", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("start_date", LocalDateTime.now().format(DATE));
        entry.addProperty("particulars", particulars);
        entry.addProperty("debit_points", points < 0 ? String.valueOf(-points) : "0");
        entry.addProperty("credit_points", points > 0 ? String.valueOf(points) : "0");
        entry.addProperty("balance", String.valueOf(balance));
        customer.getAsJsonArray("reward_ledger").add(entry);
    }

    private JsonObject rewardLedger(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        JsonObject data = new JsonObject();
        data.add("reward_point_ledger", c.has("reward_ledger") ? c.getAsJsonArray("reward_ledger").deepCopy() : new JsonArray());
        return ok(data, "");
    }

    // ---- Orders ---------------------------------------------------------------------------

    private boolean cancellable(JsonObject o) {
        return o.get("status_index").getAsInt() < 2 && !str(o, "delivery_status_name").equals("Cancelled");
    }

    /** The order when it is the requesting customer's own, else null. */
    private JsonObject own(String idOrNumber, StoreServer.Request r) {
        JsonObject o = order(idOrNumber);
        return o == null || store.customerOf(r) == null || !str(o, "customer_id").equals(r.field("customer_id")) ? null : o;
    }

    /** The statuses the order has reached, each with its time; the first is the order's own date. */
    private JsonArray history(JsonObject o) {
        if (!o.has("status_history")) {
            JsonArray history = new JsonArray();
            JsonObject placed = new JsonObject();
            placed.addProperty("status", STATUSES[0]);
            placed.addProperty("date", str(o, "order_date"));
            history.add(placed);
            o.add("status_history", history);
        }
        return o.getAsJsonArray("status_history");
    }

    /** The order moves to this status now. */
    private void reach(JsonObject o, String status) {
        history(o);
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("date", LocalDateTime.now().format(DATE));
        o.getAsJsonArray("status_history").add(step);
        o.addProperty("delivery_status_name", status);
    }

    /** When the order reached this status, "" when it has not. */
    private String reachedAt(JsonObject o, String status) {
        for (JsonElement step : history(o)) {
            if (str(step.getAsJsonObject(), "status").equals(status)) return str(step.getAsJsonObject(), "date");
        }
        return "";
    }

    private JsonObject orderList(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        JsonArray list = new JsonArray();
        for (JsonObject o : ordersOf(c)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "order_no", "order_date", "delivery_status_name", "currency_code", "total_payable_amount"}) {
                row.addProperty(key, str(o, key));
            }
            row.addProperty("is_reviewed ", o.get("is_reviewed ").getAsInt());
            row.addProperty("is_cancellation_allowed", cancellable(o) ? 1 : 0);
            JsonArray products = new JsonArray();
            for (JsonElement p : o.getAsJsonArray("order_products")) {
                JsonObject line = new JsonObject();
                line.addProperty("quantity", p.getAsJsonObject().get("quantity").getAsInt());
                line.addProperty("product_name", str(p.getAsJsonObject(), "product_name"));
                products.add(line);
            }
            row.add("order_products", products);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("orders", list);
        return ok(data, list.isEmpty() ? "You have not placed any orders yet" : "");
    }

    private JsonObject orderDetail(StoreServer.Request r) {
        JsonObject o = own(r.field("order_id"), r);
        if (o == null) return fail("Order not found");
        JsonObject order = o.deepCopy();
        order.remove("order_products");
        // Until it ships an order has no shipment: its shipment rows are sent empty.
        for (String key : new String[]{"tracking_no", "shipping_date", "carrier_name", "tracking_url"}) {
            if (!order.has(key)) order.addProperty(key, "");
        }
        JsonArray products = new JsonArray();
        boolean delivered = str(o, "delivery_status_name").equals("Delivered");
        for (JsonElement p : o.getAsJsonArray("order_products")) {
            JsonObject line = p.getAsJsonObject().deepCopy();
            line.addProperty("return_allowed", delivered && !line.has("return_request_no"));
            products.add(line);
        }
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("order_products", products);
        return ok(data, "");
    }

    private JsonObject cancel(StoreServer.Request r) {
        JsonObject o = own(r.field("order_no"), r);
        if (o == null) return fail("Order not found");
        if (!cancellable(o)) return fail("This order can no longer be cancelled");
        reach(o, "Cancelled");
        return ok(new JsonObject(), "Order " + str(o, "order_no") + " has been cancelled");
    }

    /** Moves an order one status on (Confirmed, Shipped, Delivered), as the store's staff do. */
    public void advance(String orderNo) {
        JsonObject o = order(orderNo);
        int next = Math.min(STATUSES.length - 1, o.get("status_index").getAsInt() + 1);
        o.addProperty("status_index", next);
        reach(o, STATUSES[next]);
        if (next >= 2) {
            o.addProperty("tracking_no", "TRK" + str(o, "id"));
            o.addProperty("carrier_name", "Demo Couriers");
            o.addProperty("shipping_date", LocalDateTime.now().format(DATE));
            o.addProperty("tracking_url", store.baseUrl() + "services/tracking?no=TRK" + str(o, "id"));
        }
    }

    /** An order looked up by its number and its customer's email, as the tracking form asks. */
    private JsonObject track(StoreServer.Request r) {
        JsonObject o = order(r.field("order_no"));
        JsonObject customer = o == null ? null : store.customers.get(str(o, "customer_id"));
        if (customer == null || !str(customer, "email").equalsIgnoreCase(r.field("email"))) return fail("Order not found");
        boolean cancelled = str(o, "delivery_status_name").equals("Cancelled");
        int at = o.get("status_index").getAsInt();
        JsonArray steps = new JsonArray();
        // A cancelled order's timeline ends where it stopped, with its cancellation.
        for (int i = 0; i < (cancelled ? at + 1 : STATUSES.length); i++) {
            JsonObject step = new JsonObject();
            step.addProperty("status", STATUSES[i]);
            step.addProperty("date", reachedAt(o, STATUSES[i]));
            step.addProperty("is_completed", i < at || (i == at && (cancelled || i == STATUSES.length - 1)) ? 1 : 0);
            step.addProperty("is_active", i == at && !cancelled ? 1 : 0);
            steps.add(step);
        }
        if (cancelled) {
            JsonObject step = new JsonObject();
            step.addProperty("status", "Cancelled");
            step.addProperty("date", reachedAt(o, "Cancelled"));
            step.addProperty("is_completed", 1);
            step.addProperty("is_active", 1);
            steps.add(step);
        }
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"order_date", "order_no", "currency_code", "total_payable_amount", "payment_status_name", "shipping_first_name",
                "shipping_last_name", "shipping_address", "payment_first_name", "payment_last_name", "payment_address", "payment_mode_name"}) {
            summary.addProperty(key, str(o, key));
        }
        summary.addProperty("payment_mode", str(o, "payment_mode_name"));
        JsonObject data = new JsonObject();
        data.add("track_order", steps);
        data.add("order", summary);
        return ok(data, "");
    }

    // ---- Returns --------------------------------------------------------------------------

    private JsonObject orderLine(JsonObject o, String lineId) {
        for (JsonElement p : o.getAsJsonArray("order_products")) {
            if (str(p.getAsJsonObject(), "id").equals(lineId)) return p.getAsJsonObject();
        }
        return null;
    }

    private JsonObject returnData(StoreServer.Request r) {
        JsonObject o = own(r.field("order_id"), r);
        JsonObject line = o == null ? null : orderLine(o, r.field("store_product_id"));
        if (line == null) return fail("Order item not found");
        JsonObject product = new JsonObject();
        for (String key : new String[]{"medium_image", "product_name", "sku", "quantity", "product_price", "variant_description"}) {
            product.add(key, line.get(key));
        }
        JsonObject storeOrder = new JsonObject();
        for (String key : new String[]{"shipping_address", "shipping_city", "shipping_state", "shipping_country", "shipping_postal_code"}) {
            storeOrder.addProperty(key, str(o, key));
        }
        JsonObject orderInfo = new JsonObject();
        orderInfo.add("StoreOrder", storeOrder);
        JsonObject data = new JsonObject();
        data.add("order_product", product);
        data.add("return_reasons", store.seed().getAsJsonArray("return_reasons").deepCopy());
        data.add("order_info", orderInfo);
        return ok(data, "");
    }

    private JsonObject submitReturn(StoreServer.Request r) {
        JsonObject o = own(r.field("order_id"), r);
        JsonObject line = o == null ? null : orderLine(o, r.field("store_product_id"));
        if (line == null) return fail("Order item not found");
        if (!str(o, "delivery_status_name").equals("Delivered")) return fail("Only delivered items can be returned");
        if (r.field("reason_id").isEmpty() || r.field("reason_id").equals("0")) return fail("Please select a reason first");
        JsonObject request = new JsonObject();
        String id = store.nextId();
        request.addProperty("id", id);
        request.addProperty("return_request_no", "RET" + id);
        request.addProperty("customer_id", str(o, "customer_id"));
        request.addProperty("order_delivered_date", reachedAt(o, "Delivered"));
        request.addProperty("return_request_generated_date", LocalDateTime.now().format(DATE));
        request.addProperty("return_status_name", "Requested");
        request.addProperty("product_name", str(line, "product_name"));
        request.addProperty("reason_id", r.field("reason_id"));
        request.addProperty("quantity", r.field("quantity"));
        request.addProperty("comment", r.field("comment"));
        store.returns.add(request);
        line.addProperty("return_request_no", "RET" + id);
        return ok(new JsonObject(), "Your return request RET" + id + " has been submitted");
    }

    private JsonObject returnRequests(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        JsonArray list = new JsonArray();
        for (JsonObject request : store.returns) {
            if (str(request, "customer_id").equals(str(c, "id"))) list.add(request.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("return_requests", list);
        return ok(data, "");
    }

    /** The products of the customer's earlier orders, once each, a page at a time. */
    private JsonObject reorderProducts(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        List<String> ids = new ArrayList<>();
        for (JsonObject o : ordersOf(c)) {
            for (JsonElement p : o.getAsJsonArray("order_products")) {
                String id = str(p.getAsJsonObject(), "product_id");
                if (!ids.contains(id)) ids.add(id);
            }
        }
        int page = r.field("page").isEmpty() ? 1 : Integer.parseInt(r.field("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * CatalogApi.PAGE_SIZE; i < Math.min(ids.size(), page * CatalogApi.PAGE_SIZE); i++) {
            items.add(store.productJson(store.product(ids.get(i))));
        }
        JsonObject config = new JsonObject();
        config.addProperty("total_pages", Math.max(1, (ids.size() + CatalogApi.PAGE_SIZE - 1) / CatalogApi.PAGE_SIZE));
        JsonObject products = new JsonObject();
        products.add("item_config", config);
        products.add("items", items);
        JsonObject data = new JsonObject();
        data.add("products", products);
        return ok(data, "");
    }
}
