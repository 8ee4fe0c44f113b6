// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), JitPack only, not reachable by
// this build: one slice: its value, label and attached data.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;
    private final Object data;

    public PieEntry(float value, String label) { this(value, label, null); }

    public PieEntry(float value, String label, Object data) {
        this.value = value;
        this.label = label;
        this.data = data;
    }

    public float getValue() { return value; }
    public float getY() { return value; }
    public String getLabel() { return label; }
    public Object getData() { return data; }
}
