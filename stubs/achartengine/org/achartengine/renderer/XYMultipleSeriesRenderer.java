/*
 * Stand-in for the AChartEngine charting library, which no package registry serves: just the
 * classes and members that Fragment4 calls. Setters that only change looks keep nothing.
 */
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	private String chartTitle = "";
	/**
	 * Unset, X runs 0 to 10 and Y to 10; the library fits unset ranges to the data.
	 */
	private double xAxisMin, xAxisMax = 10, yAxisMax = 10;
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void setXLabels(int value) {
	}

	public void setXTitle(String value) {
	}

	public void setYTitle(String value) {
	}

	/**
	 * Zoom, pan and click settings are dropped here, unlike the library; the stub's chart never
	 * reacts to touch.
	 */
	public void setZoomButtonsVisible(boolean value) {
	}

	public void setChartTitleTextSize(float value) {
	}

	public void setAxisTitleTextSize(float value) {
	}

	public void setLabelsTextSize(float value) {
	}

	public void setPanEnabled(boolean enabledX, boolean value) {
	}

	public void setClickEnabled(boolean value) {
	}

	public void setShowGridY(boolean value) {
	}

	public void setShowGridX(boolean value) {
	}

	public void setFitLegend(boolean value) {
	}

	public void setShowGrid(boolean value) {
	}

	public void setZoomEnabled(boolean value) {
	}

	public void setExternalZoomEnabled(boolean value) {
	}

	public void setAntialiasing(boolean value) {
	}

	public void setInScroll(boolean value) {
	}

	public void setLegendHeight(int value) {
	}

	public void setXLabelsAlign(Align value) {
	}

	public void setYLabelsAlign(Align value) {
	}

	public void setTextTypeface(String typefaceName, int value) {
	}

	public void setYLabels(int value) {
	}

	public void setBarSpacing(double value) {
	}

	public void setBackgroundColor(int value) {
	}

	public void setMarginsColor(int value) {
	}

	public void setApplyBackgroundColor(boolean value) {
	}

	public void setScale(float value) {
	}

	public void setPointSize(float value) {
	}

	public void setMargins(int[] value) {
	}
}
