package storeserver;

import static storeserver.Store.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Locale;

/**
 * Stand-in for the payment gateways' hosted checkout pages, which the app cannot reach from here:
 * services/&lt;payment mode id&gt;/pay takes an order (order_no or order_id, Easebuzz's access_key, or
 * PhonePe's base64 request with its checksum, posted to the apiEndPoint PAYMENT_GATEWAY hands over)
 * and sends the browser on to services/&lt;mode&gt;/authorised (with a transaction_id) or
 * services/&lt;mode&gt;/declined. Like any payment stand-in it declines every payment unless a test
 * sets {@link #paid}. It also gives PhonePe's orders the signed request the app posts. A checkout
 * given a confirmation_url and a cancel_url (Cashew's) returns there instead.
 */
public class PaymentServices {
    /** Set by tests alone: the hosted pages then authorise payments instead of declining them. */
    public static boolean paid = false;
    /** The key PhonePe's requests are signed with, shared by the store and the gateway. */
    static final String PHONEPE_SALT = "phonepe-salt-key";
    static final String PHONEPE_END_POINT = "/pg/v1/pay";
    private final Store store;

    PaymentServices(Store store) {
        this.store = store;
    }

    /** Whether a path is one of the hosted pages: services/&lt;mode id&gt;/... */
    static boolean isPage(String path) {
        return path.matches("services/\\d+/.+");
    }

    /**
     * PhonePe's order request (the order number, amount in paise and where to return), base64
     * encoded, and its checksum, as the store hands them to the app for payment mode 37.
     */
    void addPhonePeRequest(JsonObject info, JsonObject order) {
        String base = store.baseUrl() + "services/37/";
        JsonObject request = new JsonObject();
        request.addProperty("merchantId", "PHONEPE" + str(store.seed().getAsJsonObject("store"), "id"));
        request.addProperty("merchantTransactionId", str(order, "order_no"));
        request.addProperty("merchantUserId", str(order, "customer_id"));
        request.addProperty("amount", Math.round(Double.parseDouble(str(order, "total_payable_amount")) * 100));
        request.addProperty("redirectUrl", base + "authorised?order_no=" + str(order, "order_no"));
        request.addProperty("redirectMode", "REDIRECT");
        String body = Base64.getEncoder().encodeToString(request.toString().getBytes(StandardCharsets.UTF_8));
        info.addProperty("base64Body", body);
        info.addProperty("checksum", phonePeChecksum(body));
        info.addProperty("apiEndPoint", PHONEPE_END_POINT);
        info.addProperty("merchant_id", str(request, "merchantId"));
        info.addProperty("app_id", "APP" + str(store.seed().getAsJsonObject("store"), "id"));
    }

    static String phonePeChecksum(String base64Body) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((base64Body + PHONEPE_END_POINT + PHONEPE_SALT).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash) + "###1";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A hosted page: the checkout (…/pay) or the page a payment returns to. */
    Store.Raw page(StoreServer.Request r) {
        String[] parts = r.path.split("/", 3);
        String mode = parts[1];
        String page = parts[2];
        String base = store.baseUrl() + "services/" + mode + "/";
        if (page.equals("authorised") || page.equals("declined") || page.equals("cancelled")) {
            return html("Payment " + page, "Payment " + page + " for order " + field(r, "order_no") + ".", null);
        }
        if (!page.endsWith("pay")) throw new Store.NotFound();
        String problem = null;
        String orderNo = field(r, "order_no").isEmpty() ? field(r, "order_id") : field(r, "order_no");
        String amount = field(r, "amount");
        if (!field(r, "access_key").isEmpty()) {
            orderNo = "ORD" + field(r, "access_key").replaceFirst("^access_", "");
        }
        if (!field(r, "request").isEmpty()) {
            if (!phonePeChecksum(field(r, "request")).equals(field(r, "checksum"))) problem = "The request's checksum does not match";
            JsonObject request = JsonParser.parseString(new String(Base64.getDecoder().decode(field(r, "request")), StandardCharsets.UTF_8)).getAsJsonObject();
            orderNo = str(request, "merchantTransactionId");
            amount = String.valueOf(request.get("amount").getAsLong() / 100.0);
        }
        JsonObject order = store.orderApi.order(orderNo);
        if (order == null) {
            problem = "No such order: " + orderNo;
        } else if (!amount.isEmpty() && Math.abs(Double.parseDouble(amount) - Double.parseDouble(str(order, "total_payable_amount"))) > 0.005) {
            problem = "The amount " + amount + " is not the order's " + str(order, "total_payable_amount");
        }
        String next;
        String text;
        if (problem == null && paid) {
            String transactionId = "TXN" + store.nextId();
            order.addProperty("gateway_transaction_id", transactionId);
            next = field(r, "confirmation_url").isEmpty() ? base + "authorised?order_no=" + orderNo + "&transaction_id=" + transactionId : field(r, "confirmation_url");
            text = "Order " + orderNo + ": " + str(order, "currency_code") + " " + str(order, "total_payable_amount") + " paid.";
        } else {
            next = field(r, "cancel_url").isEmpty() ? base + "declined?order_no=" + orderNo : field(r, "cancel_url");
            text = problem != null ? problem + "." : "Order " + orderNo + ": the payment was declined.";
        }
        return html("Checkout", text, next);
    }

    /** A field from the query or the posted form. */
    private static String field(StoreServer.Request r, String name) {
        String value = r.query.get(name);
        return value != null ? value : r.field(name);
    }

    /** A small page; with next, the browser goes on there at once. */
    private static Store.Raw html(String title, String text, String next) {
        String refresh = next == null ? "" : "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "\">";
        String body = String.format(Locale.ROOT, "<html><head><title>%s</title>%s</head><body><h1>%s</h1><p>%s</p></body></html>",
                title, refresh, title, text.replace("<", "&lt;"));
        return new Store.Raw(body.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
