/*
 * Holds one ledger an account manager can pick: its branch code, ledger name, company name and id,
 * plus whether it is currently selected.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

/**
 * A ledger (vendor) an account manager can pick.
 */
public class Vendor {
    /**
     * Selection starts as false and changes only through setSelected. A Vendor holds no link to
     * other vendors, so any rule that allows only one selection at a time must be kept by the
     * caller.
     */
    private boolean selected;
    private String branchNameCode;
    private String ledgerName;
    private String companyName;
    private String id;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBranchNameCode() {
        return branchNameCode;
    }

    public void setBranchNameCode(String branchNameCode) {
        this.branchNameCode = branchNameCode;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }
}
