/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * The meter did not answer in time.
 */
package com.taidoc.pclinklibrary.exceptions;

public class CommunicationTimeoutException extends RuntimeException {

    public CommunicationTimeoutException() {
        super("The meter did not answer in time.");
    }
}
