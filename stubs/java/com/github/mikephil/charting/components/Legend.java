// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), JitPack only, not reachable by
// this build: the legend settings the app sets (the stand-in chart draws no legend).
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private boolean enabled = true;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment v) { verticalAlignment = v; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment h) { horizontalAlignment = h; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public boolean isDrawInsideEnabled() { return drawInside; }
    public void setDrawInside(boolean drawInside) { this.drawInside = drawInside; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public float getTextSize() { return textSize; }
    /**
     * Stored as given, unlike MPAndroidChart, which clamps the size to 6..24 and converts it from
     * dp to pixels.
     */
    public void setTextSize(float textSize) { this.textSize = textSize; }
}
