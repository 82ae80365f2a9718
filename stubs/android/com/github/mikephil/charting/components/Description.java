/* Stand-in for MPAndroidChart's Description (the library can't be had here): the chart's caption; the app passes none. */
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike MPAndroidChart's Description.
 */
public class Description {
}
