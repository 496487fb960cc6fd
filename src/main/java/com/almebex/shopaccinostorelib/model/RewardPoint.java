/*
 * Holds one ledger entry as text: credit, debit and balance are stored as given, and balance is
 * not recomputed from the other two.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * One entry of the reward points ledger.
 */
public class RewardPoint {
    private String balance;
    /**
     * Credit and debit are Strings, so summing entries needs parsing, and an unset one is null
     * rather than zero.
     */
    private String credit;
    private String date;
    private String debit;
    private String particulars;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public String getDate() {
        return date;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }
}
