// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis: labels above or below the chart, optionally rotated. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public XAxisPosition getPosition() { return position; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
    public float getLabelRotationAngle() { return labelRotationAngle; }
}
