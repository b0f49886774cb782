// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description; this stand-in has no text to draw, only the enabled flag. */
public class Description extends ComponentBase {
}
