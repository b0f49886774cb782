/*
 * Unchecked exception carrying a fixed message that a title view is missing.
 */
package com.elnora.blissapp.customControls.supertooltips.exception;

public class NoTitleViewRuntimeException extends RuntimeException{

    public NoTitleViewRuntimeException(){

        super("No title View found. Are you sure it exists?");
    }
}
