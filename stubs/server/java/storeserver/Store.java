package storeserver;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The stand-in store: its seed (categories, products, customers, reviews...) and the state that
 * requests change (carts, reviews, form answers...), with one handler per API path. Every answer
 * is computed from the request and that state.
 */
public class Store {
    private final Map<String, Function<StoreServer.Request, JsonObject>> handlers = new HashMap<>();
    private JsonObject seed;
    private String baseUrl = "";

    // State that requests change.
    public final Map<String, JsonObject> customers = new LinkedHashMap<>();
    public final Map<String, Cart> carts = new LinkedHashMap<>();
    public final List<JsonObject> reviews = new ArrayList<>();
    public final Map<String, JsonObject> formAnswers = new LinkedHashMap<>();
    /** Wishlisted product ids, by customer ("c" + id) or, for a guest, by cart session ("s" + id). */
    public final Map<String, Set<String>> wishlists = new LinkedHashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> returns = new ArrayList<>();
    final AccountApi accounts;
    /** The orders, whose status a test moves on as the store's staff would. */
    public final OrderApi orderApi;
    /** The payment gateways' hosted pages. */
    final PaymentServices payments = new PaymentServices(this);
    /** The back-in-stock requests shoppers left. */
    public final List<JsonObject> notifyRequests = new ArrayList<>();
    /** The enquiries shoppers sent from the enquiry form. */
    public final List<JsonObject> enquiries = new ArrayList<>();
    /** The codes sent by SMS, by mobile number, until used. */
    public final Map<String, String> otps = new LinkedHashMap<>();
    final Random random = new Random();
    private int nextId = 1000;
    /** The currency the current request asks for (the store's own when none). */
    private JsonObject currency;
    /** Whether prices are hidden from the current request's shopper: a guest, where the store shows them only after login. */
    private boolean pricesHidden;
    /** The current request's shopper's wishlist, which marks the products listed to them. */
    private Set<String> shownWishlist = Set.of();

    public Store() {
        reset();
        on(AppConfig.GET_PRODUCT_REVIEWS, this::productReviews);
        on(AppConfig.ADD_REVIEW, this::addReview);
        new CatalogApi(this);
        accounts = new AccountApi(this);
        CartApi cartApi = new CartApi(this);
        orderApi = new OrderApi(this, new CheckoutApi(this, cartApi));
        new ContentApi(this);
    }

    /** Registers the handler of one API path. */
    void on(String path, Function<StoreServer.Request, JsonObject> handler) {
        handlers.put(path, handler);
    }

    /** Back to the seed store, as when the server starts. */
    public void reset() {
        seed = loadSeed();
        customers.clear();
        carts.clear();
        reviews.clear();
        formAnswers.clear();
        wishlists.clear();
        otps.clear();
        notifyRequests.clear();
        enquiries.clear();
        orders.clear();
        returns.clear();
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            customers.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject().deepCopy());
        }
        for (JsonElement r : seed.getAsJsonArray("reviews")) reviews.add(r.getAsJsonObject().deepCopy());
        currency = currency(str(seed.getAsJsonObject("store"), "currency_id"));
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed-store.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return JsonParser.parseString(Files.readString(Path.of("stubs/server/data/seed-store.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("No seed store", e);
        }
    }

    String baseUrl() {
        return baseUrl;
    }

    void setBaseUrl(String url) {
        baseUrl = url;
    }

    public JsonObject seed() {
        return seed;
    }

    Object answer(StoreServer.Request request) {
        if (request.path.startsWith("images/") || request.path.startsWith("uploads/")) return image(request.path);
        if (request.path.startsWith("pages/") || request.path.startsWith("policies/")) {
            return ContentApi.webPage(this, request.path.substring(request.path.indexOf('/') + 1));
        }
        if (request.path.equals("services/ledger/outstanding") || request.path.equals("services/ledger/vouchers")) {
            return ContentApi.ledgerService(this, request);
        }
        if (request.path.startsWith("services/ledger/") && request.path.endsWith(".pdf")) return pdf("Statement: " + request.query);
        if (PaymentServices.isPage(request.path)) return payments.page(request);
        if (PaymentServices.isPaypal(request.path)) return payments.paypal(request);
        if (request.path.equals("services/tracking")) {
            String text = "<html><body><h1>Shipment " + request.query.getOrDefault("no", "") + "</h1><p>In transit with Demo Couriers</p></body></html>";
            return new Raw(text.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        Function<StoreServer.Request, JsonObject> handler = handlers.get(request.path);
        if (handler == null) throw new NotFound();
        currency = currency(request.field("currency_id"));
        if (currency == null) currency = currency(str(seed.getAsJsonObject("store"), "currency_id"));
        pricesHidden = seed.getAsJsonObject("store").get("show_product_price_after_login").getAsInt() == 1 && customerOf(request) == null;
        shownWishlist = wishlists.getOrDefault(wishlistOwner(request), Set.of());
        String auth = request.headers.getOrDefault("authorization", "");
        if (!auth.equals("Bearer " + str(seed.getAsJsonObject("store"), "app_token"))) throw new Unauthorized();
        return handler.apply(request);
    }

    // ---- Envelope -------------------------------------------------------------------------

    static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("success", success);
        response.addProperty("message", message);
        if (data != null) response.add("data", data);
        JsonObject parent = new JsonObject();
        parent.add("response", response);
        return parent;
    }

    static JsonObject ok(JsonElement data, String message) {
        return envelope(true, message, data);
    }

    static JsonObject fail(String message) {
        return envelope(false, message, new JsonArray());
    }

    /** A body sent as is, outside the envelope. */
    static class Raw {
        final byte[] bytes;
        final String contentType;
        int status = 200;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static class NotFound extends RuntimeException {
    }

    static class Unauthorized extends RuntimeException {
    }

    /**
     * The store's pictures: a small PNG of one solid colour, picked from the name, so that each
     * image shows and differs from its neighbours.
     */
    private static Raw image(String path) {
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(out.toByteArray(), "image/png");
    }

    /** A new id for something requests create. */
    String nextId() {
        return String.valueOf(nextId++);
    }

    JsonObject currency(String id) {
        for (JsonElement c : seed.getAsJsonArray("currencies")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    /** A price of the seed (in the store's own currency) in the requested currency. */
    double price(double value) {
        return Math.round(value * currency.get("rate").getAsDouble() * 100) / 100.0;
    }

    String currencyCode() {
        return str(currency, "code");
    }

    /** A one-page PDF document with one line of text. */
    static Raw pdf(String text) {
        String content = "BT /F1 12 Tf 50 750 Td (" + text.replaceAll("[()\\\\]", " ") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Raw(pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    // ---- Customers ------------------------------------------------------------------------

    /** The customer a request acts for (its customer_id), or null for a guest. */
    JsonObject customerOf(StoreServer.Request r) {
        String id = r.field("customer_id");
        return id.isEmpty() || id.equals("0") ? null : customers.get(id);
    }

    /** The wishlist of the request's customer, or of its cart session for a guest. */
    Set<String> wishlist(StoreServer.Request r) {
        return wishlists.computeIfAbsent(wishlistOwner(r), k -> new LinkedHashSet<>());
    }

    private String wishlistOwner(StoreServer.Request r) {
        JsonObject customer = customerOf(r);
        return customer != null ? "c" + str(customer, "id") : "s" + r.field("session_id");
    }

    /** A customer's profile as the home page's customer_info. */
    JsonObject customerInfo(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("store_id", str(seed.getAsJsonObject("store"), "id"));
        for (String key : new String[]{"first_name", "last_name", "email", "phone", "gender", "date_of_birth", "company_name", "gstin"}) {
            o.addProperty(key, str(c, key));
        }
        o.addProperty("is_wholesaler", "0");
        o.addProperty("status", "1");
        return o;
    }

    // ---- Sign-in --------------------------------------------------------------------------

    /** A customer as the log-in answers carry it. */
    JsonObject customerJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", str(c, "id"));
        for (String key : new String[]{"first_name", "last_name", "email", "phone"}) o.addProperty(key, str(c, key));
        o.addProperty("mobile_token", "mt-" + str(c, "id"));
        o.addProperty("store_address_id", str(seed.getAsJsonObject("store"), "store_address_id"));
        o.addProperty("is_payment_detail_update_allowed", c.has("is_payment_detail_update_allowed") ? str(c, "is_payment_detail_update_allowed") : "1");
        o.addProperty("is_wholesaler", false);
        return o;
    }

    // ---- Catalogue ------------------------------------------------------------------------

    public JsonObject product(String id) {
        for (JsonElement p : seed.getAsJsonArray("products")) {
            if (str(p.getAsJsonObject(), "id").equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    /** A product's variant (or null for "0" or an unknown id). */
    static JsonObject variant(JsonObject p, String variantId) {
        if (!p.has("variants")) return null;
        for (JsonElement v : p.getAsJsonArray("variants")) {
            if (str(v.getAsJsonObject(), "id").equals(variantId)) return v.getAsJsonObject();
        }
        return null;
    }

    /** What is in stock of a product, or of one of its variants. */
    int stock(JsonObject p, String variantId) {
        JsonObject v = variant(p, variantId);
        return (v == null ? p : v).get("quantity").getAsInt();
    }

    /** The price one unit sells for after the product's discount, in the requested currency. */
    double unitPrice(JsonObject p, String variantId) {
        JsonObject v = variant(p, variantId);
        double price = price((v == null ? p : v).get("price").getAsDouble());
        return Math.round(price * (100 - p.get("discount_percent").getAsInt())) / 100.0;
    }

    /** A variant's options as text, e.g. "Size: M, Colour: Red"; "" for a product without. */
    static String variantDescription(JsonObject p, String variantId) {
        JsonObject v = variant(p, variantId);
        if (v == null) return "";
        List<String> parts = new ArrayList<>();
        for (JsonElement option : p.getAsJsonArray("options")) {
            for (JsonElement value : option.getAsJsonObject().getAsJsonArray("values")) {
                for (JsonElement id : v.getAsJsonArray("option_value_ids")) {
                    if (str(value.getAsJsonObject(), "id").equals(id.getAsString())) {
                        parts.add(str(option.getAsJsonObject(), "name") + ": " + str(value.getAsJsonObject(), "name"));
                    }
                }
            }
        }
        return String.join(", ", parts);
    }

    /** A product as the app's product lists read it (Utility.setProductInfo), at its default variant. */
    JsonObject productJson(JsonObject p) {
        JsonObject o = new JsonObject();
        JsonObject v = defaultVariant(p);
        String variantId = v == null ? "0" : str(v, "id");
        int quantity = stock(p, variantId);
        o.addProperty("id", str(p, "id"));
        o.addProperty("product_variant_id", variantId);
        o.addProperty("sku", str(p, "sku"));
        o.addProperty("product_name", str(p, "name"));
        o.addProperty("brand_name", str(p, "brand"));
        o.addProperty("seo_url", str(p, "seo_url"));
        addPrices(o, p, variantId);
        o.addProperty("quantity", quantity);
        o.addProperty("minimum_order_quantity", p.get("minimum_order_quantity").getAsInt());
        o.addProperty("available", quantity > 0);
        o.addProperty("is_out_of_stock", quantity > 0 ? "0" : "1");
        o.addProperty("add_cart_visibility", !pricesHidden);
        o.addProperty("hide_price", pricesHidden);
        o.addProperty("is_wishlist", shownWishlist.contains(str(p, "id")));
        String image = baseUrl + str(p, "image");
        for (String key : new String[]{"medium_image_url", "thumb_image_url", "mini_image_url", "medium_image", "thumb_image", "mini_image"}) {
            o.addProperty(key, image);
        }
        o.addProperty("image_ratio", 1.0);
        // One option or none: the product's variants are chips (and cards may add it); more: pickers.
        o.addProperty("is_single_variant", !p.has("options") || p.getAsJsonArray("options").size() == 1 ? 1 : 0);
        if (v != null) {
            List<String> names = new ArrayList<>();
            for (JsonElement option : p.getAsJsonArray("options")) names.add(str(option.getAsJsonObject(), "name"));
            o.addProperty("option_name", String.join(" / ", names));
            JsonArray ids = v.getAsJsonArray("option_value_ids");
            for (int i = 0; i < ids.size(); i++) o.addProperty("option_value_id_" + (i + 1), ids.get(i).getAsString());
            JsonArray variants = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("variants")) variants.add(variantJson(p, e.getAsJsonObject()));
            o.add("product_option_values", variants);
        }
        JsonObject deal = p.getAsJsonObject("deal");
        o.addProperty("is_on_deal", deal == null ? 0 : 1);
        if (deal != null) {
            o.addProperty("deal_id", str(deal, "id"));
            o.addProperty("start_date", str(deal, "start_date"));
            o.addProperty("expiry_date", str(deal, "expiry_date"));
        }
        o.addProperty("tax_label", str(seed.getAsJsonObject("store"), "tax_label"));
        double[] rating = rating(str(p, "id"));
        o.addProperty("average_rating", String.valueOf(rating[0]));
        o.addProperty("total_reviews", (int) rating[1]);
        return o;
    }

    /** The variant a product opens on: its first in stock, else its first; null for a product without. */
    static JsonObject defaultVariant(JsonObject p) {
        if (!p.has("variants")) return null;
        for (JsonElement v : p.getAsJsonArray("variants")) {
            if (v.getAsJsonObject().get("quantity").getAsInt() > 0) return v.getAsJsonObject();
        }
        return p.getAsJsonArray("variants").get(0).getAsJsonObject();
    }

    /** List price, selling price and discount of a product or one of its variants, in the requested currency. */
    void addPrices(JsonObject o, JsonObject p, String variantId) {
        JsonObject v = variant(p, variantId);
        double price = price((v == null ? p : v).get("price").getAsDouble());
        double net = unitPrice(p, variantId);
        o.addProperty("product_price", money(price));
        o.addProperty("net_price", money(net));
        o.addProperty("discount_price", money(price - net));
        // No discount is sent blank: the screens then show the selling price alone.
        int percent = p.get("discount_percent").getAsInt();
        o.addProperty("discount_percent", percent == 0 ? "" : String.valueOf(percent));
    }

    /** One variant as a product_option_values entry: its option values, prices and stock. */
    JsonObject variantJson(JsonObject p, JsonObject v) {
        JsonObject o = new JsonObject();
        List<String> values = new ArrayList<>();
        JsonArray ids = v.getAsJsonArray("option_value_ids");
        for (int i = 0; i < ids.size(); i++) {
            o.addProperty("option_value_id_" + (i + 1), ids.get(i).getAsString());
            for (JsonElement value : p.getAsJsonArray("options").get(i).getAsJsonObject().getAsJsonArray("values")) {
                if (str(value.getAsJsonObject(), "id").equals(ids.get(i).getAsString())) values.add(str(value.getAsJsonObject(), "name"));
            }
        }
        int quantity = v.get("quantity").getAsInt();
        o.addProperty("id", str(v, "id"));
        o.addProperty("name", String.join(" / ", values));
        o.addProperty("sku", str(p, "sku") + "-" + String.join("-", values));
        addPrices(o, p, str(v, "id"));
        o.addProperty("quantity", quantity);
        o.addProperty("minimum_order_quantity", p.get("minimum_order_quantity").getAsInt());
        o.addProperty("available", quantity > 0);
        return o;
    }

    JsonArray addons(JsonObject p) {
        JsonArray list = new JsonArray();
        if (!p.has("addons")) return list;
        for (JsonElement e : p.getAsJsonArray("addons")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "id"));
            o.addProperty("addon_value", str(a, "name"));
            o.addProperty("addon_price", money(price(a.get("price").getAsDouble())));
            o.addProperty("thumb_image_url", baseUrl + "images/addon-" + str(a, "id") + ".png");
            list.add(o);
        }
        return list;
    }

    // ---- Reviews --------------------------------------------------------------------------

    /** Average rating and count of a product's reviews. */
    double[] rating(String productId) {
        double sum = 0;
        int count = 0;
        for (JsonObject review : reviews) {
            if (str(review, "product_id").equals(productId)) {
                sum += review.get("rating").getAsDouble();
                count++;
            }
        }
        return new double[]{count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, count};
    }

    private JsonObject productReviews(StoreServer.Request r) {
        String productId = r.field("product_id");
        JsonArray list = new JsonArray();
        int[] stars = new int[6];
        for (JsonObject review : reviews) {
            if (!str(review, "product_id").equals(productId)) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[]{"full_name", "subject", "comment", "rating"}) o.addProperty(key, str(review, key));
            JsonArray images = new JsonArray();
            for (JsonElement image : review.getAsJsonArray("images")) images.add(baseUrl + image.getAsString());
            o.add("images", images);
            list.add(o);
            stars[(int) Math.round(review.get("rating").getAsDouble())]++;
        }
        String limit = r.field("limit");
        if (!limit.isEmpty()) {
            JsonArray limited = new JsonArray();
            for (int i = 0; i < Math.min(list.size(), Integer.parseInt(limit)); i++) limited.add(list.get(i));
            list = limited;
        }
        double[] rating = rating(productId);
        JsonObject summary = new JsonObject();
        summary.addProperty("average_rating", String.valueOf(rating[0]));
        summary.addProperty("total_reviews", (int) rating[1]);
        for (int i = 1; i <= 5; i++) {
            summary.addProperty("rating_percentage_" + i, rating[1] == 0 ? 0 : (int) Math.round(stars[i] * 100 / rating[1]));
        }
        JsonObject data = new JsonObject();
        data.add("review_summary", summary);
        data.add("reviews", list);
        return ok(data, "");
    }

    private JsonObject addReview(StoreServer.Request r) {
        if (product(r.field("product_id")) == null) return fail("Product not found");
        JsonObject review = new JsonObject();
        review.addProperty("id", nextId());
        for (String key : new String[]{"product_id", "customer_id", "full_name", "email", "subject", "comment"}) {
            review.addProperty(key, r.field(key));
        }
        review.addProperty("rating", Double.parseDouble(r.field("rating")));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, StoreServer.Part> file : r.files.entrySet()) {
            if (file.getKey().startsWith("review_images[")) images.add("uploads/" + file.getValue().fileName);
        }
        review.add("images", images);
        reviews.add(review);
        JsonObject data = new JsonObject();
        data.addProperty("review_id", str(review, "id"));
        return ok(data, "Thank you! Your review has been submitted.");
    }

    // ---- Cart -----------------------------------------------------------------------------

    /** A cart, keyed by the app's cart session id. */
    public static class Cart {
        final String sessionId;
        final String orderId;
        String customerId = "0";
        public final List<JsonObject> lines = new ArrayList<>();
        /** What checkout has chosen so far (delivery mode, address, shipping, payment...). */
        public final JsonObject checkout = new JsonObject();

        Cart(String sessionId, String orderId) {
            this.sessionId = sessionId;
            this.orderId = orderId;
        }

        JsonObject line(String productId, String variantId) {
            for (JsonObject line : lines) {
                if (str(line, "product_id").equals(productId) && str(line, "product_variant_id").equals(variantId)) return line;
            }
            return null;
        }

        int count() {
            int n = 0;
            for (JsonObject line : lines) n += line.get("quantity").getAsInt();
            return n;
        }
    }

    Cart cart(String sessionId) {
        return carts.computeIfAbsent(sessionId, id -> new Cart(id, nextId()));
    }

    // ---- Helpers --------------------------------------------------------------------------

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }
}
