/*
 * Holds one customer account as a flat set of String fields covering identity, contact, bank and
 * tax details, referral data, device and token values and account flags. Every setter replaces its
 * field with the exact value given, performs no parsing, trimming or validation, and leaves all
 * other fields untouched, so related values such as a phone and its dialling code are kept
 * consistent only by whoever fills the object. Every field is null until its setter runs, and
 * numeric, date and yes/no values all stay as text.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * The customer record the store returns on log-in and registration; the names follow the
 * store's JSON keys.
 */
public class CustomerInformation {
    /**
     * Bank details are spread over account_holder, account_number, bank_account, bank_name and
     * bank_ifsc; each is set on its own and none is checked against another.
     */
    private String account_holder;
    /**
     * Only the manager's id is held, as a string; the manager record itself is not part of this
     * class.
     */
    private String account_manager_id;
    private String account_number;
    private String address;
    private String alternate_phone;
    /**
     * The alternate phone has its own ISD and ISO2 codes, separate from those of the main phone,
     * so setting one phone's codes leaves the other's unchanged.
     */
    private String alternate_phone_isd_code;
    private String alternate_phone_iso2_code;
    private String bank_account;
    private String bank_ifsc;
    private String bank_name;
    /**
     * Brand ids arrive as one string, not a list; the class does not split it, so a caller that
     * needs separate ids must parse it and handle null or empty text.
     */
    private String brand_ids;
    private String browser;
    /**
     * City and state each have both an id and a name field; setting one leaves its partner as it
     * was, so a changed city_id can sit beside an old city_name.
     */
    private String city_id;
    private String city_name;
    private String company_name;
    private String country_id;
    /**
     * created, modified, date_of_birth and the other dates are text, not date types; nothing here
     * parses them, so ordering them needs parsing by the caller, and malformed text is kept as is.
     */
    private String created;
    /**
     * Credit days and limit are numbers kept as strings, so 5000 and 5000.00 differ under a text
     * comparison, and any sum must parse them first and handle null.
     */
    private String credit_day;
    private String credit_limit;
    private String currency_id;
    /**
     * customer_token, mobile_token and web_token are three independent fields; setting a new value
     * in one leaves the other two as they were.
     */
    private String customer_token;
    private String customer_type;
    private String date_of_birth;
    private String device_type;
    /**
     * The discount percent is text with no range check, so a value above 100 or below 0 is stored
     * unchanged; a caller applying it must parse it.
     */
    private String discount_percent;
    private String email;
    /**
     * The email OTP count is a string, so incrementing it requires parsing; the class keeps no
     * counter logic and does not tie the count to email_otp_date.
     */
    private String email_otp_count;
    private String email_otp_date;
    private String facebook_url;
    private String first_name;
    private String gender;
    private String google_device_id;
    private String group_id;
    private String gstin;
    private String id;
    private String instagram_url;
    private String ip_address;
    /**
     * Each is_ field holds a flag as text, not a boolean; the class does not interpret it, so null
     * means unset and only exact string comparison tells two values apart.
     */
    private String is_bank_detail_update_allowed;
    private String is_bank_transfer_allowed;
    private String is_facebook;
    private String is_instagram;
    private String is_payment_detail_update_allowed;
    private String is_referal_enabled;
    private String is_verified;
    private String is_website;
    private String is_whatsappoptin;
    private String is_wholesaler;
    private String last_name;
    private String mobile_token;
    private String modified;
    private String nic_passport_no;
    private String old_password;
    private String old_salt;
    private String operating_system;
    private String pan_no;
    private String paypal;
    /**
     * Main phone number, ISD code and ISO2 code are three separate fields; this class never joins
     * them into one dialling number.
     */
    private String phone;
    private String phone_isd_code;
    private String phone_iso2_code;
    /**
     * The referral bonus amount and its type are separate strings; the class does not pair them,
     * so the amount has to be read alongside its type by the caller.
     */
    private String referal_bonus;
    private String referal_bonus_type;
    private String referal_code;
    private String referal_joining_date;
    private String referer;
    private String state_id;
    private String state_name;
    /**
     * Status is free text; the class attaches no meaning to it.
     */
    private String status;
    private String store_address_id;
    private String store_id;
    private String subscribe;
    /**
     * Four ledger names sit in four numbered fields rather than a list, each with its own setter;
     * a fifth would need a new field and setter.
     */
    private String tally_ledger_name;
    private String tally_ledger_name_2;
    private String tally_ledger_name_3;
    private String tally_ledger_name_4;
    private String tax_id_file;
    private String title;
    private String username;
    private String verification_code;
    private String web_token;
    private String website_url;
    private String xero_customer_id;
    /**
     * Zip is text, so leading zeros survive and no postal format is checked.
     */
    private String zip;

    /**
     * Each setter in this class returns void, so calls cannot be chained, and passing null simply
     * clears the field.
     */
    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public void setAccount_manager_id(String account_manager_id) {
        this.account_manager_id = account_manager_id;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlternate_phone(String alternate_phone) {
        this.alternate_phone = alternate_phone;
    }

    public void setAlternate_phone_isd_code(String alternate_phone_isd_code) {
        this.alternate_phone_isd_code = alternate_phone_isd_code;
    }

    public void setAlternate_phone_iso2_code(String alternate_phone_iso2_code) {
        this.alternate_phone_iso2_code = alternate_phone_iso2_code;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_ifsc(String bank_ifsc) {
        this.bank_ifsc = bank_ifsc;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBrand_ids(String brand_ids) {
        this.brand_ids = brand_ids;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCredit_day(String credit_day) {
        this.credit_day = credit_day;
    }

    public void setCredit_limit(String credit_limit) {
        this.credit_limit = credit_limit;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public void setCustomer_token(String customer_token) {
        this.customer_token = customer_token;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDiscount_percent(String discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_otp_count(String email_otp_count) {
        this.email_otp_count = email_otp_count;
    }

    public void setEmail_otp_date(String email_otp_date) {
        this.email_otp_date = email_otp_date;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoogle_device_id(String google_device_id) {
        this.google_device_id = google_device_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstagram_url(String instagram_url) {
        this.instagram_url = instagram_url;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setIs_bank_detail_update_allowed(String is_bank_detail_update_allowed) {
        this.is_bank_detail_update_allowed = is_bank_detail_update_allowed;
    }

    public void setIs_bank_transfer_allowed(String is_bank_transfer_allowed) {
        this.is_bank_transfer_allowed = is_bank_transfer_allowed;
    }

    public void setIs_facebook(String is_facebook) {
        this.is_facebook = is_facebook;
    }

    public void setIs_instagram(String is_instagram) {
        this.is_instagram = is_instagram;
    }

    public void setIs_payment_detail_update_allowed(String is_payment_detail_update_allowed) {
        this.is_payment_detail_update_allowed = is_payment_detail_update_allowed;
    }

    public void setIs_referal_enabled(String is_referal_enabled) {
        this.is_referal_enabled = is_referal_enabled;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setIs_website(String is_website) {
        this.is_website = is_website;
    }

    public void setIs_whatsappoptin(String is_whatsappoptin) {
        this.is_whatsappoptin = is_whatsappoptin;
    }

    public void setIs_wholesaler(String is_wholesaler) {
        this.is_wholesaler = is_wholesaler;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setNic_passport_no(String nic_passport_no) {
        this.nic_passport_no = nic_passport_no;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setOld_salt(String old_salt) {
        this.old_salt = old_salt;
    }

    public void setOperating_system(String operating_system) {
        this.operating_system = operating_system;
    }

    public void setPan_no(String pan_no) {
        this.pan_no = pan_no;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_isd_code(String phone_isd_code) {
        this.phone_isd_code = phone_isd_code;
    }

    public void setPhone_iso2_code(String phone_iso2_code) {
        this.phone_iso2_code = phone_iso2_code;
    }

    public void setReferal_bonus(String referal_bonus) {
        this.referal_bonus = referal_bonus;
    }

    public void setReferal_bonus_type(String referal_bonus_type) {
        this.referal_bonus_type = referal_bonus_type;
    }

    public void setReferal_code(String referal_code) {
        this.referal_code = referal_code;
    }

    public void setReferal_joining_date(String referal_joining_date) {
        this.referal_joining_date = referal_joining_date;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStore_address_id(String store_address_id) {
        this.store_address_id = store_address_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public void setTally_ledger_name(String tally_ledger_name) {
        this.tally_ledger_name = tally_ledger_name;
    }

    public void setTally_ledger_name_2(String tally_ledger_name_2) {
        this.tally_ledger_name_2 = tally_ledger_name_2;
    }

    public void setTally_ledger_name_3(String tally_ledger_name_3) {
        this.tally_ledger_name_3 = tally_ledger_name_3;
    }

    public void setTally_ledger_name_4(String tally_ledger_name_4) {
        this.tally_ledger_name_4 = tally_ledger_name_4;
    }

    public void setTax_id_file(String tax_id_file) {
        this.tax_id_file = tax_id_file;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public void setWeb_token(String web_token) {
        this.web_token = web_token;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public void setXero_customer_id(String xero_customer_id) {
        this.xero_customer_id = xero_customer_id;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
