// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), JitPack only, not reachable by
// this build: the chart's data: one data set and the value text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }

    public PieDataSet getDataSet() { return dataSet; }
    public void setValueTextSize(float size) { dataSet.setValueTextSize(size); }
    public void setValueTextColor(int color) { dataSet.setValueTextColor(color); }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : dataSet.getEntries()) sum += e.getValue();
        return sum;
    }
}
