// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), JitPack only, not reachable by
// this build: the chart's description label (only on/off and text).
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;
    private String text = "Description Label";

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
