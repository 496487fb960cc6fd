package storeserver;

import static storeserver.Store.fail;
import static storeserver.Store.ok;
import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The stand-in store's content and B2B side: pages and policies (as data and as web pages), the
 * referral programme, the delivery locations (warehouses), the account manager's vendors and
 * ledgers, and the outside ledger service that answers raw bodies at the services URLs.
 */
class ContentApi {
    private final Store store;

    ContentApi(Store store) {
        this.store = store;
        store.on(AppConfig.GET_PAGES_POLICIES, this::pagesPolicies);
        store.on(AppConfig.PAGE, this::page);
        store.on(AppConfig.ADD_ENQUIRY, this::addEnquiry);
        store.on("customers/rest_affiliate_info.json", this::affiliateInfo);
        store.on("customers/rest_affiliate_register.json", this::affiliateRegister);
        store.on(AppConfig.GET_STORE_WAREHOUSES, this::warehouses);
        store.on(AppConfig.GET_STORE_WAREHOUSE_INFO, this::warehouseInfo);
        store.on(AppConfig.GET_VENDORS, this::vendors);
        store.on(AppConfig.GET_CUSTOMER_OUTSTANDING, r -> statement(r, "outstanding"));
        store.on(AppConfig.GET_CUSTOMER_LEDGER, r -> statement(r, "ledger"));
    }

    // ---- Pages ----------------------------------------------------------------------------

    JsonObject page(String slug) {
        for (JsonElement e : store.seed().getAsJsonArray("pages")) {
            if (str(e.getAsJsonObject(), "slug").equals(slug)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject pagesPolicies(StoreServer.Request r) {
        JsonArray pages = new JsonArray();
        JsonArray policies = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            boolean policy = p.get("policy").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty(policy ? "policy_name" : "page_name", str(p, "name"));
            o.addProperty(policy ? "policy_url" : "page_url", store.baseUrl() + (policy ? "policies/" : "pages/") + str(p, "slug"));
            (policy ? policies : pages).add(o);
        }
        JsonObject data = new JsonObject();
        data.add("pages", pages);
        data.add("policies", policies);
        return ok(data, "");
    }

    private JsonObject page(StoreServer.Request r) {
        JsonObject p = page(r.field("slug"));
        if (p == null) return fail("Page not found");
        JsonObject data = new JsonObject();
        data.addProperty("page_name", str(p, "name"));
        data.addProperty("banner_image", store.baseUrl() + "images/page-" + str(p, "slug") + ".png");
        data.addProperty("page_description", str(p, "html"));
        return ok(data, "");
    }

    /** A page or policy as the web page its URL opens. */
    static Store.Raw webPage(Store store, String slug) {
        JsonObject p = null;
        for (JsonElement e : store.seed().getAsJsonArray("pages")) {
            if (str(e.getAsJsonObject(), "slug").equals(slug)) p = e.getAsJsonObject();
        }
        if (p == null) throw new Store.NotFound();
        String html = "<html><head><title>" + str(p, "name") + "</title></head><body><h1>" + str(p, "name") + "</h1>" + str(p, "html") + "</body></html>";
        return new Store.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Keeps a shopper's enquiry, with every field of the form filled in. */
    private JsonObject addEnquiry(StoreServer.Request r) {
        JsonObject enquiry = new JsonObject();
        enquiry.addProperty("id", store.nextId());
        enquiry.addProperty("customer_id", r.field("customer_id"));
        for (String key : new String[]{"title", "first_name", "last_name", "email", "phone", "company_name", "address",
                "country_id", "country_name", "state_id", "state_name", "city_id", "city_name", "zip", "message"}) {
            if (r.field(key).isBlank() && !key.endsWith("_id")) return fail("Please enter the " + key.replace('_', ' '));
            enquiry.addProperty(key, r.field(key));
        }
        store.enquiries.add(enquiry);
        JsonObject data = new JsonObject();
        data.addProperty("enquiry_id", str(enquiry, "id"));
        return ok(data, "Thank you for your enquiry. We will get back to you soon.");
    }

    // ---- Referrals ------------------------------------------------------------------------

    private JsonObject affiliateInfo(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        boolean affiliate = c.has("referal_code");
        JsonObject o = new JsonObject();
        o.addProperty("is_referal_enabled", affiliate ? "1" : "0");
        o.addProperty("referal_code", affiliate ? str(c, "referal_code") : "");
        o.addProperty("referal_ledger_url", store.baseUrl() + "pages/referral-ledger");
        o.addProperty("referal_earning_title", "Earn 100 points for every friend who orders");
        o.addProperty("referal_message", "Share your code; your friend gets 10% off the first order.");
        o.addProperty("referal_button_text", "Join the referral programme");
        o.addProperty("referal_mobile_app_url", affiliate ? store.baseUrl() + "referrals?rfc=" + str(c, "referal_code") + "&rfid=" + str(c, "id") : "");
        JsonObject data = new JsonObject();
        data.add("customer", o);
        return ok(data, "");
    }

    private JsonObject affiliateRegister(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        if (c.has("referal_code")) return fail("You are already part of the referral programme");
        c.addProperty("referal_code", ("REF" + str(c, "first_name") + str(c, "id")).toUpperCase());
        return ok(new JsonObject(), "Welcome to the referral programme");
    }

    // ---- Delivery locations ---------------------------------------------------------------

    private JsonObject warehouses(StoreServer.Request r) {
        JsonArray cities = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonArray("warehouses")) {
            JsonObject o = new JsonObject();
            o.addProperty("city_id", str(e.getAsJsonObject(), "city_id"));
            o.addProperty("city_name", str(e.getAsJsonObject(), "city_name"));
            cities.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("store_address_cities", cities);
        return ok(data, "");
    }

    /** The warehouse that serves a pincode or city. */
    private JsonObject warehouseInfo(StoreServer.Request r) {
        for (JsonElement e : store.seed().getAsJsonArray("warehouses")) {
            JsonObject w = e.getAsJsonObject();
            boolean byPincode = !r.field("store_address_pincode").isEmpty() && w.getAsJsonArray("pincodes").contains(new com.google.gson.JsonPrimitive(r.field("store_address_pincode")));
            boolean byCity = r.field("store_address_pincode").isEmpty() && str(w, "city_id").equals(r.field("store_address_city_id"));
            if (byPincode || byCity) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(w, "id"));
                o.addProperty("pincode", byPincode ? r.field("store_address_pincode") : "");
                o.addProperty("city_name", str(w, "city_name"));
                o.addProperty("city_id", str(w, "city_id"));
                JsonObject data = new JsonObject();
                data.add("store_address_info", o);
                return ok(data, "");
            }
        }
        return fail("Sorry, we do not deliver to this location yet");
    }

    // ---- Account manager's ledgers --------------------------------------------------------

    /** The store's branches, each with the customer's ledger there ("" where the customer has none). */
    private JsonObject vendors(StoreServer.Request r) {
        JsonArray vendors = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonObject("ledgers").getAsJsonArray("vendors")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonObject ledgers = (JsonObject) o.remove("customer_ledgers");
            o.addProperty("ledger_name", str(ledgers, r.field("customer_id")));
            vendors.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("store_vendors", vendors);
        return ok(data, "");
    }

    /** A statement of the customer's account with a branch, as a PDF link on this server. */
    private JsonObject statement(StoreServer.Request r, String kind) {
        if (r.field("branch_name").isEmpty()) return fail("Please select a branch");
        String url = store.baseUrl() + "services/ledger/" + kind + ".pdf?branch=" + r.field("branch_name");
        if (kind.equals("ledger")) url += "&from=" + r.field("from_date") + "&to=" + r.field("to_date");
        JsonObject data = new JsonObject();
        data.addProperty("pdf_url", url);
        return ok(data, "");
    }

    /**
     * The outside ledger service (raw bodies, not enveloped; the ledger token in the authtoken
     * header): a party's open bills, or its vouchers between two dates (yyyyMMdd) with the
     * closing balance as the last row.
     */
    static Store.Raw ledgerService(Store store, StoreServer.Request r) {
        if (!r.headers.getOrDefault("authtoken", "").equals(str(store.seed().getAsJsonObject("store"), "ledger_token"))) throw new Store.Unauthorized();
        JsonObject ledgers = store.seed().getAsJsonObject("ledgers");
        JsonObject body = new JsonObject();
        if (r.path.endsWith("outstanding")) {
            JsonArray bills = new JsonArray();
            for (JsonElement e : ledgers.getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (!str(bill, "branch").equals(r.field("branchCode")) || !str(bill, "party").equals(r.field("partyLedgerName"))) continue;
                JsonObject o = bill.deepCopy();
                o.remove("branch");
                o.remove("party");
                long overdue = LocalDate.parse(str(bill, "dueDate")).until(LocalDate.now(), java.time.temporal.ChronoUnit.DAYS);
                o.addProperty("overDueDays", String.valueOf(Math.max(0, overdue)));
                bills.add(o);
            }
            body.add("ledgersOs", bills);
        } else {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMdd");
            LocalDate from = LocalDate.parse(r.field("fromDate"), f);
            LocalDate to = LocalDate.parse(r.field("toDate"), f);
            JsonArray period = new JsonArray();
            double opening = 0;
            double balance = 0;
            for (JsonElement e : ledgers.getAsJsonArray("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                LocalDate date = LocalDate.parse(str(v, "voucherDate"));
                if (!str(v, "branch").equals(r.field("branchName")) || !str(v, "party").equals(r.field("partyLedgerName"))) continue;
                if (date.isAfter(to)) continue;
                double amount = Double.parseDouble(str(v, "DebitAmount")) - Double.parseDouble(str(v, "CreditAmount"));
                balance += amount;
                if (date.isBefore(from)) {
                    opening += amount;
                    continue;
                }
                JsonObject o = v.deepCopy();
                o.remove("branch");
                o.remove("party");
                period.add(o);
            }
            // The vouchers before the from-date come first as the opening balance; the closing
            // balance carries them with the period's vouchers.
            JsonArray rows = new JsonArray();
            rows.add(balanceRow("Opening balance", r.field("partyLedgerName"), opening));
            rows.addAll(period);
            rows.add(balanceRow("Closing balance", r.field("partyLedgerName"), balance));
            body.add("ledgerdata", rows);
        }
        return new Store.Raw(body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** A balance row of the statement, undated: a debit balance (owed to the store) or a credit one. */
    private static JsonObject balanceRow(String particular, String party, double balance) {
        JsonObject row = new JsonObject();
        row.addProperty("voucherDate", "");
        row.addProperty("particular", particular);
        row.addProperty("ledgerName", party);
        row.addProperty("url", "");
        row.addProperty("narration1", "");
        row.addProperty("voucherType", "");
        row.addProperty("voucherNo", "");
        row.addProperty("DebitAmount", Store.money(Math.max(0, balance)));
        row.addProperty("CreditAmount", Store.money(Math.max(0, -balance)));
        return row;
    }
}
