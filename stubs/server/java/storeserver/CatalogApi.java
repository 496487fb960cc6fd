package storeserver;

import static storeserver.Store.fail;
import static storeserver.Store.ok;
import static storeserver.Store.str;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stand-in store's catalogue: the home page, categories, product lists with sorting, filters
 * and pages, search, products by id or SKU, coupons and the store's app-version answer.
 */
class CatalogApi {
    /** Products per page of a category list. */
    static final int PAGE_SIZE = 4;
    private final Store store;

    CatalogApi(Store store) {
        this.store = store;
        store.on(AppConfig.HOME_URL, this::home);
        store.on(AppConfig.GET_ALL_CATEGORIES, this::categories);
        store.on(AppConfig.GET_SUB_CATEGORIES_CATEGORY_WISE, this::subCategories);
        store.on(AppConfig.GET_PRODUCTS_CATEGORY_WISE, this::productsOfCategory);
        store.on(AppConfig.SEARCH_TAG, this::searchTags);
        store.on(AppConfig.SEARCH_RESULT, this::searchResult);
        store.on(AppConfig.GET_PRODUCT_BY_SKU, this::productBySku);
        store.on(AppConfig.GET_PRODUCT_BY_ID, this::productById);
        store.on(AppConfig.GET_PRODUCT_OPTION_VALUES, this::optionValues);
        store.on(AppConfig.GET_RELATED_PRODUCT, this::relatedProducts);
        store.on(AppConfig.GET_RECENT_PRODUCT, this::recentProducts);
        store.on(AppConfig.GET_PRODUCT_SECTION, this::productSections);
        store.on(AppConfig.GET_COUPONS, this::coupons);
        store.on(AppConfig.GET_APP_VERSION_INFO, this::appVersion);
    }

    // ---- Categories -----------------------------------------------------------------------

    JsonObject category(String id) {
        for (JsonElement c : store.seed().getAsJsonArray("categories")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> children(String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : store.seed().getAsJsonArray("categories")) {
            if (str(c.getAsJsonObject(), "parent_id").equals(parentId)) list.add(c.getAsJsonObject());
        }
        return list;
    }

    /** A category with its own id and every descendant's. */
    Set<String> subtree(String id) {
        Set<String> ids = new TreeSet<>();
        ids.add(id);
        for (JsonObject child : children(id)) ids.addAll(subtree(str(child, "id")));
        return ids;
    }

    JsonObject categoryJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("category_id", str(c, "id"));
        o.addProperty("category_name", str(c, "name"));
        o.addProperty("category_summary", str(c, "summary"));
        o.addProperty("button_text", "Shop now");
        String image = store.baseUrl() + str(c, "image");
        o.addProperty("thumb_image_path", image);
        o.addProperty("mobile_banner_image_path", image);
        o.addProperty("mobile_menu_image_path", image);
        o.addProperty("thumb_image_ratio", 1.0);
        o.addProperty("has_children", children(str(c, "id")).isEmpty() ? 0 : 1);
        return o;
    }

    private JsonArray categoryList(List<JsonObject> categories) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories) list.add(categoryJson(c));
        return list;
    }

    private JsonObject categories(StoreServer.Request r) {
        String parentId = r.field("category_id").isEmpty() ? "0" : r.field("category_id");
        JsonObject parent = category(parentId);
        JsonObject config = new JsonObject();
        config.addProperty("device_is_category_linear", 0);
        config.addProperty("show_category_type", 0);
        config.addProperty("device_category_item_per_row", 2);
        config.addProperty("image_ratio", "1");
        config.addProperty("category_name", parent == null ? "Categories" : str(parent, "name"));
        JsonObject data = new JsonObject();
        data.add("item_config", config);
        data.add("categories", categoryList(children(parentId)));
        return ok(data, "");
    }

    private JsonObject subCategories(StoreServer.Request r) {
        JsonObject c = category(r.field("category_id"));
        if (c == null) return fail("Category not found");
        JsonObject info = new JsonObject();
        info.addProperty("image_style", 1);
        info.addProperty("elements_in_row", 3);
        info.add("children", categoryList(children(str(c, "id"))));
        JsonObject data = new JsonObject();
        data.add("category_info", info);
        return ok(data, "");
    }

    // ---- Product lists --------------------------------------------------------------------

    private static String slug(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    /**
     * A category's products (its sub-categories' included), filtered by the brands the request
     * names under the "brand" key and the price bands under "price" (e.g. "1000-1999", in the
     * requested currency), sorted by sort_by/order and cut to the requested page; a failure when
     * none is left.
     */
    private JsonObject productsOfCategory(StoreServer.Request r) {
        JsonObject c = category(r.field("category_id"));
        if (c == null) return fail("Category not found");
        Set<String> ids = subtree(str(c, "id"));
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonElement p : store.seed().getAsJsonArray("products")) {
            if (ids.contains(str(p.getAsJsonObject(), "category_id"))) inCategory.add(p.getAsJsonObject());
        }
        Set<String> brands = new TreeSet<>();
        Set<Integer> bands = new TreeSet<>();
        for (JsonObject p : inCategory) {
            brands.add(str(p, "brand"));
            bands.add(priceBand(p));
        }
        Set<String> chosen = chosen(r, "brand");
        Set<String> chosenBands = chosen(r, "price");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : inCategory) {
            if ((chosen.isEmpty() || chosen.contains(slug(str(p, "brand"))))
                    && (chosenBands.isEmpty() || chosenBands.contains(bandUrl(priceBand(p))))) matching.add(p);
        }
        if (matching.isEmpty()) return fail("No products found");
        sort(matching, r.field("sort_by"), r.field("order"));
        int pages = Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = r.field("page").isEmpty() ? 1 : Integer.parseInt(r.field("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            items.add(store.productJson(matching.get(i)));
        }

        JsonArray groups = new JsonArray();
        if (brands.size() > 1) {
            JsonArray values = new JsonArray();
            for (String brand : brands) values.add(filterValue(slug(brand), brand, chosen));
            groups.add(filterGroup("Brand", "brand", "2", chosen, values));
        }
        JsonObject settings = store.seed().getAsJsonObject("store");
        boolean priceFilter = settings.get("show_product_price_range_filter").getAsBoolean();
        if (priceFilter && bands.size() > 1) {
            JsonArray values = new JsonArray();
            for (int band : bands) {
                values.add(filterValue(bandUrl(band), bandName(band), chosenBands));
            }
            groups.add(filterGroup("Price", "price", "1", chosenBands, values));
        }
        JsonObject info = new JsonObject();
        info.addProperty("category_name", str(c, "name"));
        JsonObject config = new JsonObject();
        config.addProperty("total_pages", pages);
        JsonObject products = new JsonObject();
        products.add("item_config", config);
        products.add("items", items);
        JsonObject template = new JsonObject();
        template.addProperty("show_product_price_range_filter", priceFilter);
        template.addProperty("show_product_filter", settings.get("show_product_filter").getAsBoolean());
        JsonObject data = new JsonObject();
        data.add("category_info", info);
        data.add("products", products);
        data.add("filter_filter_groups", groups);
        data.add("template_setting_info", template);
        return ok(data, "");
    }

    /** The lowest prices of the price filter's bands, in the requested currency. */
    static final int[] PRICE_BANDS = {0, 1000, 2500};

    /** The band a product's price after discount falls in, as its index in PRICE_BANDS. */
    private int priceBand(JsonObject p) {
        double net = store.unitPrice(p, "0");
        int band = 0;
        while (band + 1 < PRICE_BANDS.length && net >= PRICE_BANDS[band + 1]) band++;
        return band;
    }

    /** A band as its value in requests, e.g. "1000-2499", or "2500-" for the last. */
    private static String bandUrl(int band) {
        return PRICE_BANDS[band] + "-" + (band + 1 < PRICE_BANDS.length ? String.valueOf(PRICE_BANDS[band + 1] - 1) : "");
    }

    private String bandName(int band) {
        return store.currencyCode() + " " + PRICE_BANDS[band]
                + (band + 1 < PRICE_BANDS.length ? " - " + (PRICE_BANDS[band + 1] - 1) : " and above");
    }

    /** The values a request picked under a filter group's key (comma-joined). */
    private static Set<String> chosen(StoreServer.Request r, String key) {
        Set<String> values = new TreeSet<>();
        for (String value : r.field(key).split(",")) {
            if (!value.isBlank()) values.add(value);
        }
        return values;
    }

    /** input_type "1" picks one value, "2" several. */
    private static JsonObject filterGroup(String name, String key, String inputType, Set<String> chosen, JsonArray values) {
        JsonObject group = new JsonObject();
        group.addProperty("filter_group_name", name);
        group.addProperty("seo_url", key);
        group.addProperty("selected_count", chosen.size());
        group.addProperty("input_type", inputType);
        group.addProperty("is_hex_code", false);
        group.add("values", values);
        return group;
    }

    private static JsonObject filterValue(String seoUrl, String name, Set<String> chosen) {
        JsonObject value = new JsonObject();
        value.addProperty("seo_url", seoUrl);
        value.addProperty("filter_name", name);
        value.addProperty("is_selected", chosen.contains(seoUrl));
        return value;
    }

    /** The five sort orders the app offers: sort_order, product (name) or price, ASC or DESC. */
    static void sort(List<JsonObject> products, String sortBy, String order) {
        Comparator<JsonObject> comparator;
        if (sortBy.equals("product")) {
            comparator = Comparator.comparing(p -> str(p, "name"));
        } else if (sortBy.equals("price")) {
            comparator = Comparator.comparingDouble(p -> p.get("price").getAsDouble() * (100 - p.get("discount_percent").getAsInt()));
        } else {
            comparator = Comparator.comparingInt(p -> Integer.parseInt(str(p, "id")));
        }
        products.sort(order.equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
    }

    // ---- Search ---------------------------------------------------------------------------

    private List<JsonObject> productsMatching(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : store.seed().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = category(str(p, "category_id"));
            String text = (str(p, "name") + " " + str(p, "brand") + " " + (c == null ? "" : str(c, "name"))).toLowerCase(Locale.ROOT);
            if (!k.isEmpty() && text.contains(k)) list.add(p);
        }
        return list;
    }

    private JsonObject searchTags(StoreServer.Request r) {
        JsonArray tags = new JsonArray();
        for (JsonObject p : productsMatching(r.field("keyword"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_name", str(p, "name"));
            tag.addProperty("seo_url", str(p, "seo_url"));
            tags.add(tag);
        }
        JsonObject data = new JsonObject();
        data.add("tag_list", tags);
        return ok(data, "");
    }

    private JsonObject searchResult(StoreServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        String seoUrl = r.field("seo_url");
        if (!seoUrl.isEmpty()) {
            for (JsonElement p : store.seed().getAsJsonArray("products")) {
                if (str(p.getAsJsonObject(), "seo_url").equals(seoUrl)) found.add(p.getAsJsonObject());
            }
        } else {
            found = productsMatching(r.field("keyword"));
        }
        if (found.isEmpty()) return fail("No products found for \"" + r.field("keyword") + "\"");
        JsonArray products = new JsonArray();
        for (JsonObject p : found) products.add(store.productJson(p));
        JsonObject data = new JsonObject();
        data.add("products", products);
        return ok(data, "");
    }

    private JsonObject productBySku(StoreServer.Request r) {
        for (JsonElement e : store.seed().getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "sku").equalsIgnoreCase(r.field("sku"))) {
                JsonObject product = new JsonObject();
                product.addProperty("id", str(e.getAsJsonObject(), "id"));
                JsonObject data = new JsonObject();
                data.add("product", product);
                return ok(data, "");
            }
        }
        return fail("No product found for this SKU");
    }

    // ---- Product page ---------------------------------------------------------------------

    /**
     * The product page: the product at its default variant with its variants, media, colours,
     * swatches, customizer, add-ons, assembly, size chart and texts; the store's coupons, the
     * shopper's contact details and the page's elements (summary, description, key attributes,
     * upsells).
     */
    private JsonObject productById(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        JsonObject s = store.seed().getAsJsonObject("store");
        JsonObject info = store.productJson(p);
        JsonObject c = category(str(p, "category_id"));
        info.addProperty("category_id", str(p, "category_id"));
        info.addProperty("category_name", c == null ? "" : str(c, "name"));
        info.addProperty("variant_count_text", str(p, "brand"));
        info.addProperty("product_link_url", store.baseUrl() + "products/" + str(p, "seo_url"));
        info.addProperty("product_description", str(p, "description"));
        info.addProperty("is_wishlist", store.wishlist(r).contains(str(p, "id")) ? "1" : "0");
        info.addProperty("hide_notify_when_available", false);
        info.addProperty("estimated_shipping_days", str(s, "estimated_shipping_days"));
        info.addProperty("days_allowed_to_return", str(s, "days_allowed_to_return"));
        info.addProperty("delivery_enable", 1);
        info.addProperty("pincode_check_heading", "Check delivery and cash on delivery");
        info.addProperty("product_service_type_id", p.has("sections") ? 5 : 1);
        availability(info, info.get("quantity").getAsInt());
        JsonArray images = new JsonArray();
        JsonArray names = p.has("images") ? p.getAsJsonArray("images") : new JsonArray();
        if (names.isEmpty()) names.add(p.get("image"));
        for (JsonElement name : names) {
            JsonObject image = new JsonObject();
            image.addProperty("object_type", 1);
            image.addProperty("big_image_url", store.baseUrl() + name.getAsString());
            image.addProperty("image_ratio", 1.0);
            images.add(image);
        }
        info.add("product_images", images);
        JsonArray colours = new JsonArray();
        if (p.has("colour")) {
            for (JsonElement e : store.seed().getAsJsonArray("products")) {
                JsonObject colour = e.getAsJsonObject().getAsJsonObject("colour");
                if (colour == null || !str(colour, "group").equals(str(p.getAsJsonObject("colour"), "group"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(e.getAsJsonObject(), "id"));
                o.addProperty("color_name", str(colour, "name"));
                o.addProperty("color_code", str(colour, "code"));
                o.addProperty("thumb_image_url", store.baseUrl() + str(e.getAsJsonObject(), "image"));
                colours.add(o);
            }
        }
        info.add("product_color_variants", colours);
        JsonArray sizeCharts = new JsonArray();
        if (p.has("size_chart")) {
            JsonObject chart = new JsonObject();
            chart.addProperty("size_chart_name", str(p.getAsJsonObject("size_chart"), "name"));
            chart.addProperty("size_chart_description", str(p.getAsJsonObject("size_chart"), "description"));
            sizeCharts.add(chart);
        }
        info.add("product_size_charts", sizeCharts);
        info.add("product_attributes", swatches(p));
        info.add("product_customizer", customizer(p));
        info.addProperty("product_customizer_option_value_id_1", 0);
        info.add("product_addon_values", store.addons(p));
        info.addProperty("product_addon_text", "Add-ons");
        info.addProperty("product_addon_description", "Added to your cart with the product");
        JsonObject assembly = p.getAsJsonObject("assembly");
        info.addProperty("assembly_services_available", assembly == null ? 0 : 1);
        if (assembly != null) {
            info.addProperty("product_assembly_title", "Assembly service");
            info.addProperty("product_assembly_text", "Assembled at your home by our team");
            info.addProperty("product_assembly_description", "Added to the product in your cart");
            info.addProperty("product_assembly_charges", Store.money(store.price(assembly.get("charges").getAsDouble())));
        }
        JsonObject data = new JsonObject();
        data.add("product_info", info);
        data.add("store_coupons", couponList());
        JsonObject customer = store.customerOf(r);
        if (customer != null) data.add("customer_info", store.customerInfo(customer));
        data.add("product_elements", productElements(p));
        return ok(data, "");
    }

    /** The stock line of a product or variant: the count in stock, or that it is sold out. */
    private static void availability(JsonObject o, int quantity) {
        o.addProperty("display_quantity", 1);
        o.addProperty("availability", quantity > 0 ? quantity + " in stock" : "Out of stock");
    }

    /** The products that share an attribute with this one (the same cut in other fabrics...), by attribute. */
    private JsonArray swatches(JsonObject p) {
        JsonArray list = new JsonArray();
        JsonObject swatches = p.getAsJsonObject("swatches");
        if (swatches == null) return list;
        JsonObject config = new JsonObject();
        config.addProperty("heading_text", str(swatches, "heading"));
        config.addProperty("heading_descripiom", "");
        config.addProperty("thumb_image_url", store.baseUrl() + str(p, "image"));
        JsonArray items = new JsonArray();
        for (JsonElement e : swatches.getAsJsonArray("attributes")) {
            JsonObject attribute = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement value : attribute.getAsJsonArray("values")) {
                JsonObject v = value.getAsJsonObject();
                JsonObject product = store.productJson(store.product(str(v, "product_id")));
                product.addProperty("attribute_value_id", str(v, "id"));
                product.addProperty("attribute_value_name", str(v, "name"));
                product.addProperty("attribute_thumb_image", product.get("thumb_image_url").getAsString());
                product.addProperty("attribute_big_image", product.get("thumb_image_url").getAsString());
                values.add(product);
            }
            items.add(attributeJson(attribute, values));
        }
        JsonObject group = new JsonObject();
        group.add("item_config", config);
        group.add("items", items);
        list.add(group);
        return list;
    }

    private static JsonObject attributeJson(JsonObject attribute, JsonArray products) {
        JsonObject o = new JsonObject();
        o.addProperty("attribute_id", str(attribute, "id"));
        o.addProperty("attribute_name", str(attribute, "name"));
        o.addProperty("attribute_description", str(attribute, "description"));
        o.add("product_attribute_values", products);
        return o;
    }

    /** The questions a shopper answers before this product goes to the cart (name to print...). */
    private static JsonArray customizer(JsonObject p) {
        JsonArray list = new JsonArray();
        JsonObject form = p.getAsJsonObject("customizer");
        if (form == null) return list;
        for (JsonElement e : form.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", q.get("id").getAsInt());
            o.addProperty("form_id", form.get("form_id").getAsInt());
            o.addProperty("question_title", str(q, "title"));
            o.addProperty("question_type", str(q, "type"));
            o.addProperty("required", str(q, "required"));
            o.addProperty("is_with_image", 0);
            o.add("answer_values", new JsonArray());
            list.add(o);
        }
        return list;
    }

    /** The page's sections: summary, description, key attributes (brand first) and upsells. */
    private JsonArray productElements(JsonObject p) {
        JsonArray list = new JsonArray();
        list.add(element("product_summary", "Summary", str(p, "summary"), new JsonArray()));
        list.add(element("product_description", "Description", str(p, "description"), new JsonArray()));
        JsonArray attributes = new JsonArray();
        JsonObject brand = new JsonObject();
        brand.addProperty("name", "Brand");
        brand.addProperty("value", str(p, "brand"));
        List<JsonElement> keys = new ArrayList<>(List.of(brand));
        if (p.has("key_attributes")) p.getAsJsonArray("key_attributes").forEach(keys::add);
        for (JsonElement e : keys) {
            JsonObject o = new JsonObject();
            o.addProperty("key_attribute_name", str(e.getAsJsonObject(), "name"));
            o.addProperty("key_attribute_value_name", str(e.getAsJsonObject(), "value"));
            attributes.add(o);
        }
        list.add(element("product_key_attributes", "Key attributes", "", attributes));
        if (p.has("upsells")) {
            JsonArray upsells = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("upsells")) {
                JsonArray products = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("product_ids")) products.add(store.productJson(store.product(id.getAsString())));
                upsells.add(attributeJson(e.getAsJsonObject(), products));
            }
            list.add(element("product_upsell", "You may also like", "", upsells));
        }
        return list;
    }

    private static JsonObject element(String fileName, String heading, String summary, JsonArray items) {
        JsonObject config = new JsonObject();
        config.addProperty("heading_text", heading);
        config.addProperty("heading_descripiom", "");
        config.addProperty("summary", summary);
        JsonObject o = new JsonObject();
        o.addProperty("file_name", fileName);
        o.add("item_config", config);
        o.add("items", items);
        return o;
    }

    /**
     * A product's option lists and the variant the chosen option values (option_value_id_1..3,
     * "0" for none) pick: the one with all of them, else the first with the first of them, else
     * the default. Its prices and stock come with the product's variants.
     */
    private JsonObject optionValues(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        JsonObject data = new JsonObject();
        JsonArray options = p.has("options") ? p.getAsJsonArray("options") : new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonArray values = new JsonArray();
            if (i < options.size()) {
                for (JsonElement e : options.get(i).getAsJsonObject().getAsJsonArray("values")) {
                    JsonObject value = new JsonObject();
                    value.addProperty("id", str(e.getAsJsonObject(), "id"));
                    value.addProperty("option_value_name", str(e.getAsJsonObject(), "name"));
                    values.add(value);
                }
            }
            data.add("option_values_" + (i + 1), values);
        }
        JsonObject v = Store.defaultVariant(p);
        if (v == null) return ok(data, "");
        JsonObject chosen = null;
        JsonObject withFirst = null;
        String first = r.field("option_value_id_1");
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonArray ids = e.getAsJsonObject().getAsJsonArray("option_value_ids");
            boolean all = true;
            for (int i = 0; i < ids.size(); i++) {
                String id = r.field("option_value_id_" + (i + 1));
                if (!id.isEmpty() && !id.equals("0") && !id.equals(ids.get(i).getAsString())) all = false;
            }
            if (all && chosen == null) chosen = e.getAsJsonObject();
            if (withFirst == null && ids.get(0).getAsString().equals(first)) withFirst = e.getAsJsonObject();
        }
        if (!first.isEmpty() && !first.equals("0")) v = chosen != null ? chosen : withFirst != null ? withFirst : v;
        JsonObject info = store.variantJson(p, v);
        info.addProperty("product_variant_id", str(v, "id"));
        JsonArray ids = v.getAsJsonArray("option_value_ids");
        for (int i = 0; i < options.size(); i++) {
            info.addProperty("option_name_" + (i + 1), str(options.get(i).getAsJsonObject(), "name"));
            for (JsonElement e : options.get(i).getAsJsonObject().getAsJsonArray("values")) {
                if (str(e.getAsJsonObject(), "id").equals(ids.get(i).getAsString())) info.addProperty("option_value_name_" + (i + 1), str(e.getAsJsonObject(), "name"));
            }
        }
        JsonObject product = store.productJson(p);
        for (String key : new String[]{"tax_label", "add_cart_visibility", "hide_price", "product_option_values"}) info.add(key, product.get(key));
        availability(info, v.get("quantity").getAsInt());
        data.add("product_info", info);
        return ok(data, "");
    }

    /** Products of the same category as this one, itself left out. */
    private JsonObject relatedProducts(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        JsonArray products = new JsonArray();
        for (JsonElement e : store.seed().getAsJsonArray("products")) {
            JsonObject other = e.getAsJsonObject();
            if (str(other, "category_id").equals(str(p, "category_id")) && other != p) products.add(store.productJson(other));
        }
        JsonObject data = new JsonObject();
        data.addProperty("section_title", "Similar products");
        data.add("products", products);
        return ok(data, "");
    }

    /** The products the app says were viewed lately (product_ids), in its order; unknown ids are skipped. */
    private JsonObject recentProducts(StoreServer.Request r) {
        JsonArray products = new JsonArray();
        JsonElement ids = r.body.get("product_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject p = store.product(id.getAsString());
                if (p != null) products.add(store.productJson(p));
            }
        }
        JsonObject data = new JsonObject();
        data.add("products", products);
        return ok(data, "");
    }

    /** The course sections of a service product, each with its first lesson's summary and demo video. */
    private JsonObject productSections(StoreServer.Request r) {
        JsonObject p = store.product(r.field("product_id"));
        if (p == null) return fail("Product not found");
        JsonArray sections = new JsonArray();
        if (p.has("sections")) {
            for (JsonElement e : p.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                JsonArray lessons = new JsonArray();
                for (JsonElement l : section.getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("lesson_summary", str(lesson, "summary"));
                    o.addProperty("video_duration", str(lesson, "video_duration"));
                    o.addProperty("demo_video_type", lesson.get("demo_video_type").getAsInt());
                    o.addProperty("demo_video_code", str(lesson, "demo_video_code"));
                    lessons.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", str(section, "id"));
                o.addProperty("section_name", str(section, "name"));
                o.add("section_lessons", lessons);
                sections.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("product_sections_heading", "Course content");
        data.add("product_sections", sections);
        return ok(data, "");
    }

    // ---- Coupons and the store ------------------------------------------------------------

    JsonArray couponList() {
        JsonArray list = new JsonArray();
        for (JsonElement c : store.seed().getAsJsonArray("coupons")) list.add(c.deepCopy());
        return list;
    }

    private JsonObject coupons(StoreServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("store_coupons", couponList());
        return ok(data, "");
    }

    /** The app-version answer carries the store's expiry date, which lies in the past. */
    private JsonObject appVersion(StoreServer.Request r) {
        JsonObject s = store.seed().getAsJsonObject("store");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"app_version_code", "app_version_name", "expiry_date", "password_protected", "phone", "contact_email"}) {
            data.addProperty(key, str(s, key));
        }
        data.addProperty("is_major", s.get("is_major").getAsBoolean());
        return ok(data, "");
    }

    // ---- Home page ------------------------------------------------------------------------

    /**
     * The home page: the store's coupons, the top navigation categories and each home element
     * of the seed in order, its items expanded from the categories, products and media it names.
     */
    private JsonObject home(StoreServer.Request r) {
        JsonObject data = new JsonObject();
        JsonObject customer = store.customerOf(r);
        if (customer != null) data.add("customer_info", store.customerInfo(customer));
        data.add("store_coupons", couponList());
        JsonObject homePage = store.seed().getAsJsonObject("home_page");
        JsonObject top = homePage.getAsJsonObject("top_navigation").deepCopy();
        top.add("items", categoryList(children("0")));
        JsonArray tops = new JsonArray();
        tops.add(top);
        data.add("top_navigations", tops);
        JsonArray elements = new JsonArray();
        for (JsonElement e : homePage.getAsJsonArray("elements")) {
            JsonObject element = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            if (element.has("category_ids")) {
                for (JsonElement id : element.remove("category_ids").getAsJsonArray()) items.add(categoryJson(category(id.getAsString())));
            } else if (element.has("product_ids")) {
                for (JsonElement id : element.remove("product_ids").getAsJsonArray()) items.add(store.productJson(store.product(id.getAsString())));
            } else if (element.has("items")) {
                for (JsonElement item : element.remove("items").getAsJsonArray()) items.add(withImageUrls(item.getAsJsonObject()));
            }
            element.add("items", items);
            elements.add(element);
        }
        data.add("home_elements", elements);
        return ok(data, "");
    }

    /**
     * A media item with its image paths made full URLs on this server, and each shop-the-look
     * marker's product_id expanded to the product_info it points at.
     */
    private JsonObject withImageUrls(JsonObject item) {
        JsonObject o = item.deepCopy();
        for (String key : new String[]{"medium_image_url", "thumb_image_url", "big_image"}) {
            if (o.has(key)) o.addProperty(key, store.baseUrl() + str(o, key));
        }
        if (o.has("markers")) {
            for (JsonElement m : o.getAsJsonArray("markers")) {
                JsonObject marker = m.getAsJsonObject();
                JsonObject p = store.product(str(marker, "product_id"));
                JsonObject product = new JsonObject();
                product.addProperty("id", str(p, "id"));
                product.addProperty("product_name", str(p, "name"));
                product.addProperty("medium_image_url", store.baseUrl() + str(p, "image"));
                marker.add("product_info", product);
            }
        }
        return o;
    }
}
