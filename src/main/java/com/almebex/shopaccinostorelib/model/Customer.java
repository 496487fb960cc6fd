package com.almebex.shopaccinostorelib.model;

/**
 * A customer an account manager can act for: name and company name, with the id and email that
 * acting for them needs.
 */
public class Customer {
    private String companyName;
    private String name;
    private String id;
    private String email;

    public String getCompanyName() {
        return companyName;
    }

    public String getName() {
        return name;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
