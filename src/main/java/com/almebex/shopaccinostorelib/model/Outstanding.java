/*
 * Holds one ledger bill as text fields that are set and read one by one; no field is derived from
 * another here.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * An outstanding bill of the customer's ledger.
 */
public class Outstanding {
    /**
     * Both amounts are Strings, so nothing here keeps pendingAmount at or below billAmount, and a
     * caller comparing them must parse each first.
     */
    private String billAmount;
    private String pendingAmount;
    /**
     * The dates and overDueDay are plain text with no format enforced, and overDueDay is stored as
     * given rather than computed from dueDate.
     */
    private String date;
    private String dueDate;
    private String overDueDay;
    private String vchNo;

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(String pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setOverDueDay(String overDueDay) {
        this.overDueDay = overDueDay;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public String getDate() {
        return date;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getOverDueDay() {
        return overDueDay;
    }

    public String getVchNo() {
        return vchNo;
    }
}
