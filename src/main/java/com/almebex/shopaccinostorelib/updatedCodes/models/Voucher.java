/*
 * Holds one voucher line of a ledger: date, voucher number and type, particulars, narration, a
 * URL, and separate credit and debit amounts. Each value is stored and returned as the text given.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

/**
 * One voucher line of a Tally ledger.
 */
public class Voucher {
    private String date;
    /**
     * Credit and debit are strings as received, not numbers, so a caller must parse them before
     * doing any arithmetic.
     */
    private String credit;
    private String debit;
    private String particular;
    private String narration;
    /**
     * The URL is kept as plain text, and nothing here checks or opens it.
     */
    private String url;
    private String vchNo;
    private String vchType;

    public void setDate(String date) {
        this.date = date;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getDate() {
        return date;
    }

    public String getParticular() {
        return particular;
    }

    public String getNarration() {
        return narration;
    }

    public String getUrl() {
        return url;
    }

    public String getVchNo() {
        return vchNo;
    }

    public String getVchType() {
        return vchType;
    }
}
