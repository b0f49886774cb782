/*
 * Stand-in for the unserved TaiDoc PCLink library (pclinklibrary): only the members this app calls.
 * The outcome of a live blood pressure measurement.
 */
package com.taidoc.pclinklibrary.interfaces;

public interface MeasurementListener {

    void onFinish(int systolic, int diastolic, int pulse);

    void onError(int errorCode);
}
