package com.elnora.blissapp.globalViews.models;

import java.io.Serializable;

/**
 * One attachment of a record: original is its path under the portal's /pub/, filetype its kind.
 */
public class Attachments implements Serializable {

    private String original = "";
    private String filetype = "";

    public String getOriginal() {
        return original;
    }

    public String getFiletype() {
        return filetype;
    }
}
