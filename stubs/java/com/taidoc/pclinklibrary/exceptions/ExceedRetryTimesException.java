/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * A command to the meter failed on every retry.
 */
package com.taidoc.pclinklibrary.exceptions;

public class ExceedRetryTimesException extends RuntimeException {

    public ExceedRetryTimesException() {
        super("A command to the meter failed on every retry.");
    }
}
