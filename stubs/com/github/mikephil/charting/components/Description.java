// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the
// chart's description component. The callers only switch it off, and it carries no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
