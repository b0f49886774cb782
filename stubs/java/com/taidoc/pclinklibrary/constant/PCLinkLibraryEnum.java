/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 */
package com.taidoc.pclinklibrary.constant;

public class PCLinkLibraryEnum {

    /** Whose records a meter call works on. */
    public enum User {
        CurrentUser
    }
}
