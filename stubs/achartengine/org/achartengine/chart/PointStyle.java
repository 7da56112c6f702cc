/*
 * Stand-in for the AChartEngine charting library, which no package registry serves: just the
 * classes and members that Fragment4 calls. Setters that only change looks keep nothing.
 */
package org.achartengine.chart;

/**
 * Only CIRCLE; the library has more styles.
 */
public enum PointStyle {
	CIRCLE
}
