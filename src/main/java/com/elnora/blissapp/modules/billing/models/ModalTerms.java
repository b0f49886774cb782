package com.elnora.blissapp.modules.billing.models;

/**
 * One line of a membership model's terms.
 */
public class ModalTerms {

    private String msg = "";

    public String getMsg() {
        return msg;
    }
}
