package storeserver;

import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the payment gateways' hosted checkout pages, which the app cannot reach from here:
 * services/&lt;payment mode id&gt;/pay takes an order (order_no or order_id, Easebuzz's access_key, or
 * PhonePe's base64 request with its checksum, posted to the apiEndPoint PAYMENT_GATEWAY hands over)
 * and sends the browser on to services/&lt;mode&gt;/authorised (with a transaction_id) or
 * services/&lt;mode&gt;/declined. Like any payment stand-in it declines every payment unless a test
 * sets {@link #paid}. It also gives PhonePe's orders the signed request the app posts. A checkout
 * given a confirmation_url and a cancel_url (Cashew's) returns there instead; Cashew reports a
 * payment to the store itself, so its page records it on the order.
 */
public class PaymentServices {
    /** Set by tests alone: the hosted pages then authorise payments instead of declining them. */
    public static boolean paid = false;
    /** The key PhonePe's requests are signed with, shared by the store and the gateway. */
    static final String PHONEPE_SALT = "phonepe-salt-key";
    static final String PHONEPE_END_POINT = "/pg/v1/pay";
    private final Store store;
    /** The access tokens PayPal has given out while the server runs. */
    private final Set<String> paypalTokens = new HashSet<>();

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

    static String hex(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a path is PayPal's: its REST API and approval page (services/paypal/...), or the store's page PayPal returns to. */
    static boolean isPaypal(String path) {
        return path.startsWith("services/paypal/") || path.equals(AppConfig.PROCESSING_URL);
    }

    /**
     * PayPal's REST API as the app calls it: an access token for the store's client id and
     * secret (payment modes 1 and 51), a sale payment for an unpaid order's amount with its
     * approval page, which declines unless a test set {@link #paid}, and the sale's execution once
     * the payer has approved it. Also the store's processing page that PayPal returns to.
     */
    Store.Raw paypal(StoreServer.Request r) {
        if (r.path.equals(AppConfig.PROCESSING_URL)) return html("Processing", "Processing your PayPal payment.", null);
        String path = r.path.substring("services/paypal/".length());
        String auth = r.headers.getOrDefault("authorization", "");
        if (path.equals("v1/oauth2/token")) {
            if (!paypalClients().contains(auth) || !r.field("grant_type").equals("client_credentials")) {
                return paypalError(401, "invalid_client", "Client Authentication failed");
            }
            String token = "A21" + hex("SHA-256", auth + store.nextId()).substring(0, 40);
            paypalTokens.add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "Bearer");
            answer.addProperty("expires_in", 32400);
            return json(200, answer);
        }
        if (path.equals("approve")) return paypalApproval(r.query.getOrDefault("token", ""));
        if (!auth.startsWith("Bearer ") || !paypalTokens.contains(auth.substring(7))) {
            return paypalError(401, "invalid_token", "Access Token not found in cache");
        }
        if (path.equals("v1/payments/payment")) return paypalCreate(r);
        if (path.matches("v1/payments/payment/[^/]+/execute")) return paypalExecute(path.split("/")[3], r.field("payer_id"));
        throw new Store.NotFound();
    }

    /** "Basic base64(client id:secret)" of each PayPal payment mode of the store. */
    private Set<String> paypalClients() {
        Set<String> clients = new HashSet<>();
        for (JsonElement e : store.seed().getAsJsonObject("checkout").getAsJsonArray("payment_modes")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "payment_mode_id").matches("1|51")) continue;
            String credentials = str(m, "value11") + ":" + str(m, "value12");
            clients.add("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return clients;
    }

    /** A sale for the order named by the invoice number, for its amount and currency; it waits for the payer's approval. */
    private Store.Raw paypalCreate(StoreServer.Request r) {
        JsonObject transaction = r.body.has("transactions") ? r.body.getAsJsonArray("transactions").get(0).getAsJsonObject() : new JsonObject();
        JsonObject amount = transaction.has("amount") ? transaction.getAsJsonObject("amount") : new JsonObject();
        JsonObject urls = r.body.has("redirect_urls") ? r.body.getAsJsonObject("redirect_urls") : new JsonObject();
        JsonObject order = store.orderApi.order(str(transaction, "invoice_number"));
        if (order == null || !str(order, "payment_status_name").equals("Unpaid")) {
            return paypalError(400, "INVALID_RESOURCE_ID", "No unpaid order " + str(transaction, "invoice_number"));
        }
        if (!str(amount, "total").equals(str(order, "total_payable_amount")) || !str(amount, "currency").equals(str(order, "currency_code"))) {
            return paypalError(400, "VALIDATION_ERROR", "The amount is not the order's " + str(order, "currency_code") + " " + str(order, "total_payable_amount"));
        }
        if (str(urls, "return_url").isEmpty() || str(urls, "cancel_url").isEmpty()) return paypalError(400, "VALIDATION_ERROR", "Return and cancel URLs are required");
        String id = "PAY-" + store.nextId();
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.addProperty("token", "EC-" + store.nextId());
        payment.addProperty("state", "created");
        payment.add("redirect_urls", urls);
        order.add("paypal_payment", payment);
        String base = store.baseUrl() + "services/paypal/";
        JsonArray links = new JsonArray();
        String[][] rels = {{"self", "v1/payments/payment/" + id}, {"approval_url", "approve?token=" + str(payment, "token")}, {"execute", "v1/payments/payment/" + id + "/execute"}};
        for (String[] rel : rels) {
            JsonObject link = new JsonObject();
            link.addProperty("href", base + rel[1]);
            link.addProperty("rel", rel[0]);
            links.add(link);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("intent", "sale");
        answer.addProperty("state", "created");
        answer.add("links", links);
        return json(201, answer);
    }

    /** The order whose PayPal payment has this token or id. */
    private JsonObject paypalOrder(String key, String value) {
        for (JsonObject o : store.orders) {
            if (o.has("paypal_payment") && str(o.getAsJsonObject("paypal_payment"), key).equals(value)) return o;
        }
        return null;
    }

    /** The payer's approval page: back to the store's return URL with the payer's id, or, declined, to its cancel URL. */
    private Store.Raw paypalApproval(String token) {
        JsonObject order = paypalOrder("token", token);
        if (order == null) return html("PayPal", "This payment has expired.", null);
        JsonObject payment = order.getAsJsonObject("paypal_payment");
        JsonObject urls = payment.getAsJsonObject("redirect_urls");
        if (!paid) return html("PayPal", "The payment was declined.", str(urls, "cancel_url") + "&token=" + token);
        payment.addProperty("payer_id", "PAYER" + store.nextId());
        return html("PayPal", "Payment approved by the payer.", str(urls, "return_url") + "&paymentId=" + str(payment, "id")
                + "&token=" + token + "&PayerID=" + str(payment, "payer_id"));
    }

    /** Completes the approved sale: the payer must be the one who approved it. */
    private Store.Raw paypalExecute(String paymentId, String payerId) {
        JsonObject order = paypalOrder("id", paymentId);
        JsonObject payment = order == null ? null : order.getAsJsonObject("paypal_payment");
        if (payment == null || payerId.isEmpty() || !payerId.equals(str(payment, "payer_id")) || !str(payment, "state").equals("created")) {
            return paypalError(400, "PAYMENT_NOT_APPROVED_FOR_EXECUTION", "Payer has not approved payment");
        }
        payment.addProperty("state", "approved");
        JsonObject sale = new JsonObject();
        sale.addProperty("id", "SALE" + store.nextId());
        sale.addProperty("state", "completed");
        JsonObject resource = new JsonObject();
        resource.add("sale", sale);
        JsonArray resources = new JsonArray();
        resources.add(resource);
        JsonObject transaction = new JsonObject();
        transaction.add("related_resources", resources);
        JsonArray transactions = new JsonArray();
        transactions.add(transaction);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", paymentId);
        answer.addProperty("state", "approved");
        answer.add("transactions", transactions);
        return json(200, answer);
    }

    private static Store.Raw paypalError(int status, String name, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("name", name);
        error.addProperty("message", message);
        return json(status, error);
    }

    private static Store.Raw json(int status, JsonObject body) {
        Store.Raw raw = new Store.Raw(body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        raw.status = status;
        return raw;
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
            if (mode.equals("50")) {
                store.orderApi.recordPayment(order, transactionId, "Payment received through Cashew", str(order, "total_payable_amount"));
            }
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
