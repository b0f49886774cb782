/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * The connected device is not a meter this library knows.
 */
package com.taidoc.pclinklibrary.exceptions;

public class NotSupportMeterException extends RuntimeException {

    public NotSupportMeterException() {
        super("The connected device is not a meter this library knows.");
    }
}
