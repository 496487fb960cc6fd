/*
 * Serves the store's account requests. The constructor binds each path to a handler on the shared
 * Store, and each handler reads the request's fields, works on the Store's live data and answers
 * with Store.ok or Store.fail. Customers sit in store.customers, keyed by id, and are changed in
 * place. Store users, countries, address types, termination reasons and currencies are only read
 * from store.seed(). Every customer log-in ends in loggedIn, which ties the cart of the request's
 * session_id to the customer, and later handlers find that customer through store.customerOf.
 * One-time codes wait in store.otps, keyed by phone number, between sendOtp and verifyOtp.
 */
package storeserver;

import static storeserver.Store.fail;
import static storeserver.Store.ok;
import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The stand-in store's customers: log-in by password, OTP or social account, the account
 * manager's log-in, registration, profile, password, account deletion, the address book, the
 * location lists and the currency.
 */
class AccountApi {
    /** The address fields that customer_addresses[] carries. */
    static final String[] ADDRESS_FIELDS = {"shipping_first_name", "shipping_last_name", "shipping_email", "shipping_company_name",
            "shipping_gstin", "shipping_phone", "shipping_address", "shipping_postal_code", "shipping_country", "shipping_state",
            "shipping_city", "latitude", "longitude", "shipping_country_id", "shipping_state_id", "shipping_city_id",
            "shipping_address_type_id", "payment_first_name", "payment_last_name", "payment_email", "payment_phone",
            "payment_address", "payment_postal_code", "payment_country", "payment_state", "payment_city", "payment_country_id",
            "payment_state_id", "payment_city_id", "is_default", "is_payment_shipping_same"};
    /**
     * The shared store whose customers, carts, codes, ids and seed data every handler here reads
     * and changes directly.
     */
    private final Store store;

    /**
     * Handlers are registered once, here, so a path answers only after this object is built. Both
     * country-state paths share one handler. UPDATE_ADDRESS passes the request's
     * customer_address_id where ADD_ADDRESS passes null, and that is how saveAddress tells an
     * update from an add.
     */
    AccountApi(Store store) {
        this.store = store;
        store.on(AppConfig.LOGIN_URL, this::login);
        store.on(AppConfig.MANAGER_LOGIN_URL, this::managerLogin);
        store.on(AppConfig.SOCIAL_LOGIN, this::socialLogin);
        store.on(AppConfig.LOGIN_SEND_OTP, r -> sendOtp(r, false));
        store.on(AppConfig.MANAGER_LOGIN_SEND_OTP, r -> sendOtp(r, true));
        store.on(AppConfig.LOGIN_VERIFY_OTP, r -> verifyOtp(r, false));
        store.on(AppConfig.MANAGER_LOGIN_VERIFY_OTP, r -> verifyOtp(r, true));
        store.on(AppConfig.GET_MANAGER_CUSTOMERS, this::managerCustomers);
        store.on(AppConfig.MANAGER_CUSTOMER_LOGIN, this::managerCustomerLogin);
        store.on(AppConfig.FORGOT_PASSWORD, this::forgotPassword);
        store.on("stores/rest_reset_cart_address_id.json", this::resetCartAddress);
        store.on(AppConfig.REGISTER_URL, this::register);
        store.on(AppConfig.LOG_OUT, r -> ok(new JsonObject(), "Logged out successfully"));
        store.on(AppConfig.GET_CUSTOMER_PROFILE, this::profile);
        store.on(AppConfig.UPDATE_CUSTOMER_PROFILE, this::updateProfile);
        store.on(AppConfig.UPDATE_CUSTOMER_PASSWORD, this::updatePassword);
        store.on(AppConfig.TERMINATE_ACCOUNT_REASONS, this::terminationReasons);
        store.on(AppConfig.TERMINATE_ACCOUNT, this::terminate);
        store.on(AppConfig.GET_COUNTRY_STATES, this::countryStates);
        store.on(AppConfig.GET_BILLING_COUNTRY_STATE, this::countryStates);
        store.on(AppConfig.GET_SHIPPING_CITIES, r -> cities(r, "shipping"));
        store.on(AppConfig.GET_BILLING_CITIES, r -> cities(r, "billing"));
        store.on(AppConfig.CUSTOMER_ADDRESSES, this::addresses);
        store.on(AppConfig.GET_CUSTOMER_ADDRESS_INFO, this::addressInfo);
        store.on(AppConfig.ADD_ADDRESS, r -> saveAddress(r, null));
        store.on(AppConfig.UPDATE_ADDRESS, r -> saveAddress(r, r.field("customer_address_id")));
        store.on(AppConfig.DELETE_CUSTOMER_ADDRESS, this::deleteAddress);
        store.on(AppConfig.GET_CURRENCY_LIST, this::currencies);
        store.on(AppConfig.UPDATE_CURRENCY, this::updateCurrency);
    }

    // ---- Log-in ---------------------------------------------------------------------------

    /** The log-in answer: the customer and the id of the cart the request's session holds. */
    private JsonObject loggedIn(StoreServer.Request r, JsonObject customer, String message) {
        // The session's cart is fetched from the store and given the customer's id, so the cart
        // keeps whatever it held before the log-in. The answer's order id is that cart's orderId.
        Store.Cart cart = store.cart(r.field("session_id"));
        cart.customerId = str(customer, "id");
        JsonObject data = new JsonObject();
        data.add("customer", store.customerJson(customer));
        JsonObject order = new JsonObject();
        order.addProperty("id", cart.orderId);
        data.add("order", order);
        return ok(data, message);
    }

    private JsonObject login(StoreServer.Request r) {
        // The email matches ignoring case and the password matches exactly; the first matching
        // customer in the map's order wins.
        for (JsonObject c : store.customers.values()) {
            if (str(c, "email").equalsIgnoreCase(r.field("email")) && str(c, "password").equals(r.field("password"))) {
                return loggedIn(r, c, "Logged in successfully");
            }
        }
        return fail("Invalid email or password");
    }

    private JsonObject managerJson(JsonObject u) {
        // store_user_id is what later manager requests send back and what manager(r) looks up; the
        // payment-detail flag is always "1".
        JsonObject o = new JsonObject();
        o.addProperty("store_user_id", str(u, "id"));
        for (String key : new String[]{"first_name", "last_name", "email"}) o.addProperty(key, str(u, key));
        o.addProperty("is_payment_detail_update_allowed", "1");
        JsonObject data = new JsonObject();
        data.add("store_user", o);
        return data;
    }

    private JsonObject managerLogin(StoreServer.Request r) {
        // This is the same check as login, run over the seed's store_users, which this class never
        // adds to or changes.
        for (JsonElement e : store.seed().getAsJsonArray("store_users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "email").equalsIgnoreCase(r.field("email")) && str(u, "password").equals(r.field("password"))) {
                return ok(managerJson(u), "Logged in successfully");
            }
        }
        return fail("Invalid email or password");
    }

    /** The store user of a request (its store_user_id), or null. */
    private JsonObject manager(StoreServer.Request r) {
        // The request's store_user_id is compared with each seed store user's id; an unknown or
        // empty id gives null, and the callers then answer with a log-in prompt.
        for (JsonElement e : store.seed().getAsJsonArray("store_users")) {
            if (str(e.getAsJsonObject(), "id").equals(r.field("store_user_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** One of the customers a store user manages, or null when the customer is not one of them. */
    private JsonObject managedCustomer(JsonObject manager, String customerId) {
        // Only ids listed in the manager's customer_ids count. A listed customer who has since
        // left store.customers also gives null, because the map has no entry for them.
        for (JsonElement id : manager.getAsJsonArray("customer_ids")) {
            if (id.getAsString().equals(customerId)) return store.customers.get(customerId);
        }
        return null;
    }

    private JsonObject managerCustomers(StoreServer.Request r) {
        JsonObject manager = manager(r);
        if (manager == null) return fail("Please login as an account manager");
        JsonArray list = new JsonArray();
        // Ids whose customer is gone, for example after terminate, are skipped rather than failing
        // the whole list.
        for (JsonElement id : manager.getAsJsonArray("customer_ids")) {
            JsonObject c = store.customers.get(id.getAsString());
            if (c == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("customer_id", str(c, "id"));
            for (String key : new String[]{"first_name", "last_name", "company_name", "email", "phone"}) o.addProperty(key, str(c, key));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("customers", list);
        return ok(data, "");
    }

    /** An account manager logs the request's cart in as one of the customers they manage. */
    private JsonObject managerCustomerLogin(StoreServer.Request r) {
        // Both checks come before loggedIn, so the session's cart is only reassigned to a customer
        // that this manager lists.
        JsonObject manager = manager(r);
        if (manager == null) return fail("Please login as an account manager");
        JsonObject customer = managedCustomer(manager, r.field("customer_id"));
        if (customer == null) return fail("This customer is not assigned to you");
        return loggedIn(r, customer, "You are now shopping for " + str(customer, "first_name") + " " + str(customer, "last_name"));
    }

    /** A registered email gets a reset token (kept with the customer) sent to it. */
    private JsonObject forgotPassword(StoreServer.Request r) {
        // Customers with an empty email, such as those made by a Facebook log-in, are skipped, so
        // an empty request email matches nobody. A new token replaces any earlier one, and a
        // negative long prints as 16 hex digits.
        for (JsonObject c : store.customers.values()) {
            if (!str(c, "email").isEmpty() && str(c, "email").equalsIgnoreCase(r.field("email"))) {
                c.addProperty("password_reset_token", Long.toHexString(store.random.nextLong()));
                return ok(new JsonObject(), "A link to reset your password has been sent to " + str(c, "email"));
            }
        }
        return fail("This email is not registered with us");
    }

    /** Google hands its account's email and name; Facebook its user id. Unknown accounts join. */
    private JsonObject socialLogin(StoreServer.Request r) {
        // Any login_type other than "google" is handled as Facebook: the identity is then
        // social_id, compared with facebook_id, and a new customer gets an empty email.
        boolean google = r.field("login_type").equals("google");
        String key = google ? "email" : "facebook_id";
        String value = google ? r.field("email") : r.field("social_id");
        // Rejecting an empty identity keeps it from matching customers whose email or facebook_id
        // is empty.
        if (value.isEmpty()) return fail("The social account gave no identity");
        for (JsonObject c : store.customers.values()) {
            if (str(c, key).equalsIgnoreCase(value)) return loggedIn(r, c, "Logged in successfully");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty(key, value);
        if (!google) c.addProperty("email", "");
        // A Google name splits at its first space, so "A B C" gives first name "A" and last name
        // "B C". For Facebook, "" splits into one empty part, and both names come out empty.
        String[] name = (google ? r.field("name") : "").split(" ", 2);
        c.addProperty("first_name", name[0]);
        c.addProperty("last_name", name.length > 1 ? name[1] : "");
        c.addProperty("phone", r.field("phone"));
        c.addProperty("password", "");
        // The new customer is stored before loggedIn, so the next social log-in with the same
        // identity finds it in the loop above.
        store.customers.put(str(c, "id"), c);
        return loggedIn(r, c, "Logged in successfully");
    }

    private JsonObject byPhone(String phone, boolean manager) {
        // Store users come from the seed. Customers are copied into a fresh JsonArray only so that
        // both kinds go through one loop, and that array holds the same objects.
        Iterable<JsonElement> people = manager ? store.seed().getAsJsonArray("store_users") : new JsonArray();
        if (!manager) {
            JsonArray list = new JsonArray();
            store.customers.values().forEach(list::add);
            people = list;
        }
        for (JsonElement e : people) {
            // Phone numbers must match exactly, with no trimming or reformatting; the first match
            // is returned.
            if (str(e.getAsJsonObject(), "phone").equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Sends (keeps) a new 4-digit code for a registered mobile number and hands it back. */
    private JsonObject sendOtp(StoreServer.Request r, boolean manager) {
        String phone = r.field("phone");
        if (byPhone(phone, manager) == null) return fail("This mobile number is not registered with us");
        // nextInt(10000) gives 0 to 9999, and %04d pads the number to four digits, so 42 becomes
        // "0042". A new code replaces the phone's previous one, and customers and store users
        // share the map under the phone alone.
        String code = String.format(Locale.ROOT, "%04d", store.random.nextInt(10000));
        store.otps.put(phone, code);
        JsonObject data = new JsonObject();
        data.addProperty("otp_code", code);
        return ok(data, "OTP sent to " + phone);
    }

    private JsonObject verifyOtp(StoreServer.Request r, boolean manager) {
        String phone = r.field("phone");
        JsonObject person = byPhone(phone, manager);
        // An unknown phone, a phone with no pending code (get gives null, which never equals a
        // string) and a wrong code all fail alike and leave any pending code in place.
        if (person == null || !r.field("otp_code").equals(store.otps.get(phone))) return fail("Invalid OTP");
        // Removing the code on success makes it good for one log-in only.
        store.otps.remove(phone);
        return manager ? ok(managerJson(person), "Logged in successfully") : loggedIn(r, person, "Logged in successfully");
    }

    /** After a log-in the cart's delivery address is chosen again at checkout. */
    private JsonObject resetCartAddress(StoreServer.Request r) {
        // Only the chosen address id is dropped from the cart's checkout state; its other checkout
        // entries stay.
        Store.Cart cart = store.cart(r.field("session_id"));
        cart.checkout.remove("customer_address_id");
        return ok(new JsonObject(), "");
    }

    private JsonObject register(StoreServer.Request r) {
        String email = r.field("email");
        // Email and password must both be non-empty. The email is then checked against every
        // customer, ignoring case, before anything is stored, so a rejected registration leaves
        // nothing behind.
        if (email.isEmpty() || r.field("password").isEmpty()) return fail("Email and password are required");
        for (JsonObject c : store.customers.values()) {
            if (str(c, "email").equalsIgnoreCase(email)) return fail("This email is already registered");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        // The listed fields, password included, are copied as sent; the id comes from
        // store.nextId.
        for (String key : new String[]{"first_name", "last_name", "company_name", "gstin", "email", "password", "phone", "gender",
                "date_of_birth", "referral_code"}) {
            c.addProperty(key, r.field(key));
        }
        store.customers.put(str(c, "id"), c);
        // An address given at registration becomes the first entry of the address book, with
        // is_default "1". Its shipping name and phone are taken from the account fields, and zip,
        // country, state and city are mapped onto the shipping_* keys.
        if (!r.field("address").isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("id", store.nextId());
            a.addProperty("shipping_first_name", r.field("first_name"));
            a.addProperty("shipping_last_name", r.field("last_name"));
            a.addProperty("shipping_phone", r.field("phone"));
            a.addProperty("shipping_address", r.field("address"));
            a.addProperty("shipping_postal_code", r.field("zip"));
            a.addProperty("shipping_country_id", r.field("country_id"));
            a.addProperty("shipping_country", r.field("country_name"));
            a.addProperty("shipping_state_id", r.field("state_id"));
            a.addProperty("shipping_state", r.field("state_name"));
            a.addProperty("shipping_city_id", r.field("city_id"));
            a.addProperty("shipping_city", r.field("city_name"));
            a.addProperty("latitude", r.field("latitude"));
            a.addProperty("longitude", r.field("longitude"));
            a.addProperty("is_default", "1");
            addresses(c).add(a);
        }
        // Registration logs the new customer in at once and ties the session's cart to them.
        return loggedIn(r, c, "Thank you for registering with us");
    }

    // ---- Profile --------------------------------------------------------------------------

    private JsonObject profile(StoreServer.Request r) {
        // store.customerOf resolves the request's customer. Null means no customer is logged in,
        // and each account handler then answers with the same log-in message.
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        JsonObject info = store.customerInfo(c);
        info.addProperty("is_bank_detail_update_allowed", "1");
        for (String key : new String[]{"bank_account", "bank_name", "account_holder", "bank_ifsc"}) info.addProperty(key, str(c, key));
        String dob = str(c, "date_of_birth");
        // A stored date such as 1990-05-14 goes out as 1990-05-14 00:00:00; an empty date stays
        // empty.
        info.addProperty("date_of_birth", dob.isEmpty() ? "" : dob + " 00:00:00");
        JsonObject data = new JsonObject();
        data.add("customer_info", info);
        return ok(data, "");
    }

    private JsonObject updateProfile(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        for (String key : new String[]{"first_name", "last_name", "phone", "gender", "date_of_birth", "bank_name", "bank_account",
                "account_holder", "bank_ifsc"}) {
            // Only keys present in the body are overwritten, so a partial update keeps the other
            // fields.
            if (r.body.has(key)) c.addProperty(key, r.field(key));
        }
        // The date alone is kept: the profile hands it back with a time, which the app may send back.
        c.addProperty("date_of_birth", str(c, "date_of_birth").split(" ")[0]);
        return ok(store.customerInfo(c), "Profile updated successfully");
    }

    private JsonObject updatePassword(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        // The old password must match exactly before the new pair is checked. The new password
        // must be non-empty and equal to confirm_password, and only then is it stored.
        if (!str(c, "password").equals(r.field("old_password"))) return fail("Old password is incorrect");
        if (r.field("new_password").isEmpty() || !r.field("new_password").equals(r.field("confirm_password"))) {
            return fail("New password and confirm password do not match");
        }
        c.addProperty("password", r.field("new_password"));
        return ok(new JsonObject(), "Password changed successfully");
    }

    private JsonObject terminationReasons(StoreServer.Request r) {
        JsonObject data = new JsonObject();
        // deepCopy keeps the answer from sharing, and so from changing, the seed's array; the same
        // holds for address_types further down.
        data.add("customer_termination_reasons", store.seed().getAsJsonArray("termination_reasons").deepCopy());
        return ok(data, "");
    }

    private JsonObject terminate(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        // Only the customer entry is removed, and the addresses stored on it go with it. Managers'
        // customer_ids still list the id, and managerCustomers skips it.
        store.customers.remove(str(c, "id"));
        return ok(new JsonObject(), "Your account has been deleted");
    }

    // ---- Locations ------------------------------------------------------------------------

    private JsonObject countryStates(StoreServer.Request r) {
        // Each seed country yields two shapes: one in countries with its states under "states",
        // and one in shipping_countries with the same states under "shipping_states". Only ids and
        // names are kept, so cities stay out.
        JsonArray countries = new JsonArray();
        JsonArray shippingCountries = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonArray states = new JsonArray();
            for (JsonElement s : country.getAsJsonArray("states")) {
                JsonObject state = new JsonObject();
                state.addProperty("id", str(s.getAsJsonObject(), "id"));
                state.addProperty("name", str(s.getAsJsonObject(), "name"));
                states.add(state);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(country, "id"));
            o.addProperty("name", str(country, "name"));
            // The copy is taken before states is added, so the shipping entry carries only
            // shipping_states. The states are deep-copied again so the two lists share no array.
            JsonObject shipping = o.deepCopy();
            o.add("states", states);
            shipping.add("shipping_states", states.deepCopy());
            countries.add(o);
            shippingCountries.add(shipping);
        }
        JsonObject data = new JsonObject();
        data.add("countries", countries);
        data.add("shipping_countries", shippingCountries);
        data.add("shipping_address_types", store.seed().getAsJsonArray("address_types").deepCopy());
        return ok(data, "");
    }

    /**
     * kind is "shipping" or "billing" and prefixes the request's field names, so the billing path
     * reads billing_country_id and billing_state_id and answers billing_cities.
     */
    private JsonObject cities(StoreServer.Request r, String kind) {
        JsonArray cities = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonArray("countries")) {
            if (!str(e.getAsJsonObject(), "id").equals(r.field(kind + "_country_id"))) continue;
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("states")) {
                JsonObject state = s.getAsJsonObject();
                // A state matches by id or by name ignoring case, so a request that gives only the
                // state name still works; the cities of every matching state are added.
                if (!str(state, "id").equals(r.field(kind + "_state_id")) && !str(state, "name").equalsIgnoreCase(r.field(kind + "_state_name"))) {
                    continue;
                }
                for (JsonElement city : state.getAsJsonArray("cities")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(city.getAsJsonObject(), "id"));
                    o.addProperty("city_name", str(city.getAsJsonObject(), "name"));
                    cities.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add(kind + "_cities", cities);
        return ok(data, "");
    }

    // ---- Address book ---------------------------------------------------------------------

    static JsonArray addresses(JsonObject customer) {
        // The array is created on first use and stored on the customer, so changes made through
        // the returned array act on the customer itself.
        if (!customer.has("addresses")) customer.add("addresses", new JsonArray());
        return customer.getAsJsonArray("addresses");
    }

    /** An address with every field customer_addresses[] carries ("" where none was given). */
    JsonObject addressJson(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        for (String key : ADDRESS_FIELDS) o.addProperty(key, str(a, key));
        String typeName = "";
        // The type name is looked up by id in the seed's address_types, and the last match wins;
        // no match leaves it empty.
        for (JsonElement t : store.seed().getAsJsonArray("address_types")) {
            if (str(t.getAsJsonObject(), "id").equals(str(a, "shipping_address_type_id"))) typeName = str(t.getAsJsonObject(), "value");
        }
        o.addProperty("shipping_address_type_name", typeName);
        // is_billing_shipping_same carries the same value as is_payment_shipping_same.
        o.addProperty("is_billing_shipping_same", str(a, "is_payment_shipping_same"));
        return o;
    }

    private JsonObject addresses(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        JsonArray list = new JsonArray();
        for (JsonElement a : addresses(c)) list.add(addressJson(a.getAsJsonObject()));
        JsonObject data = new JsonObject();
        data.add("customer_addresses", list);
        // An empty address book still answers ok, only with the "No address found" message.
        return ok(data, list.isEmpty() ? "No address found" : "");
    }

    JsonObject address(JsonObject customer, String id) {
        // The first address with the id is returned; no match gives null.
        for (JsonElement a : addresses(customer)) {
            if (str(a.getAsJsonObject(), "id").equals(id)) return a.getAsJsonObject();
        }
        return null;
    }

    private JsonObject addressInfo(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        // A request with no logged-in customer and a request with an unknown id both answer
        // "Address not found".
        JsonObject a = c == null ? null : address(c, r.field("customer_address_id"));
        if (a == null) return fail("Address not found");
        JsonObject data = new JsonObject();
        data.add("customer_address", addressJson(a));
        return ok(data, "");
    }

    /** Adds an address (id null) or updates the one named; a default address unsets the others. */
    private JsonObject saveAddress(StoreServer.Request r, String id) {
        JsonObject c = store.customerOf(r);
        if (c == null) return fail("Please login to continue");
        // The address is looked up before the fields are checked, and a new one joins the book
        // only after the check, so a rejected add leaves the book unchanged.
        JsonObject a = id == null ? new JsonObject() : address(c, id);
        if (a == null) return fail("Address not found");
        if (r.field("shipping_address").isEmpty() || r.field("shipping_postal_code").isEmpty()) return fail("Please fill the address and pincode");
        if (id == null) {
            // A new address gets its id and joins the book before its fields are copied; the array
            // holds this same object, so the copy below also fills the stored entry.
            a.addProperty("id", store.nextId());
            addresses(c).add(a);
        }
        for (String key : ADDRESS_FIELDS) {
            // Only fields present in the body are written, so an update keeps whatever the request
            // leaves out.
            if (r.body.has(key)) a.addProperty(key, r.field(key));
        }
        // When this address is the default, or is the only one, it is set to "1" and every other
        // address to "0", matched by reference. With A as default and B also saved, saving C as
        // default leaves A and B at "0". A first address becomes the default whatever is_default
        // says.
        if (str(a, "is_default").equals("1") || addresses(c).size() == 1) {
            for (JsonElement other : addresses(c)) other.getAsJsonObject().addProperty("is_default", other == a ? "1" : "0");
        }
        JsonObject data = new JsonObject();
        data.addProperty("customer_address_id", str(a, "id"));
        return ok(data, id == null ? "Address added successfully" : "Address updated successfully");
    }

    private JsonObject deleteAddress(StoreServer.Request r) {
        JsonObject c = store.customerOf(r);
        JsonObject a = c == null ? null : address(c, r.field("customer_address_id"));
        if (a == null) return fail("Address not found");
        // JsonArray.remove takes out the first element equal to this one; the other addresses keep
        // their is_default values.
        addresses(c).remove(a);
        JsonObject data = new JsonObject();
        data.addProperty("customer_address_id", str(a, "id"));
        return ok(data, "Address deleted successfully");
    }

    // ---- Currency -------------------------------------------------------------------------

    private JsonObject currencyJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("currency_id", str(c, "id"));
        o.addProperty("currency_code", str(c, "code"));
        o.addProperty("currency_symbol", str(c, "symbol"));
        return o;
    }

    private JsonObject currencies(StoreServer.Request r) {
        JsonArray list = new JsonArray();
        // Each seed currency is renamed to currency_id, currency_code and currency_symbol.
        for (JsonElement c : store.seed().getAsJsonArray("currencies")) list.add(currencyJson(c.getAsJsonObject()));
        JsonObject data = new JsonObject();
        data.add("currency", list);
        return ok(data, "");
    }

    private JsonObject updateCurrency(StoreServer.Request r) {
        // store.currency resolves the id; this handler stores no choice and only echoes the
        // currency it finds.
        JsonObject currency = store.currency(r.field("currency_id"));
        if (currency == null) return fail("Currency not found");
        JsonObject data = new JsonObject();
        data.add("currency", currencyJson(currency));
        return ok(data, "Currency changed to " + str(currency, "code"));
    }
}
