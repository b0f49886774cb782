/*
 * Groups an invoice's chapters and its line adjustments into two lists, both created empty so the
 * getters return null only after a setter is passed null. Serializing an instance writes every
 * list element, so the element types must be serializable too.
 */
package com.elnora.blissapp.modules.billing.models;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceLine implements Serializable {
    private ArrayList<InvoiceLineChapter> chapterlist;
    private ArrayList<InvoiceLineAdjustment> invoiceadjustment;

    public InvoiceLine() {
        chapterlist = new ArrayList<>();
        invoiceadjustment = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, not a copy; adding to it changes this InvoiceLine.
     */
    public ArrayList<InvoiceLineChapter> getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(ArrayList<InvoiceLineChapter> chapterlist) {
        this.chapterlist = chapterlist;
    }

    public ArrayList<InvoiceLineAdjustment> getInvoiceadjustment() {
        return invoiceadjustment;
    }

    public void setInvoiceadjustment(ArrayList<InvoiceLineAdjustment> invoiceadjustment) {
        this.invoiceadjustment = invoiceadjustment;
    }
}
