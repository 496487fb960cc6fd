package com.almebex.shopaccinostorelib.model;

/**
 * A customer an account manager can act for: name and company name.
 */
public class Customer {
    private String companyName;
    private String name;

    public String getCompanyName() {
        return companyName;
    }

    public String getName() {
        return name;
    }
}
