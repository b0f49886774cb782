/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * No meter link is open.
 */
package com.taidoc.pclinklibrary.exceptions;

public class NotConnectSerialPortException extends RuntimeException {

    public NotConnectSerialPortException() {
        super("No meter link is open.");
    }
}
