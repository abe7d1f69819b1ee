/*
 * Stand-in for the Alloy look and feel's paint set (third-party, not in any registry): the paint,
 * base and edge colours a theme hands to the component delegates.
 */
package com.incors.plaf;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public abstract class PaintSet {
    protected final ColorUIResource controlColor;
    protected PaintableBackground paint;
    protected Color baseColor;
    protected Color edgeColor;

    protected PaintSet(ColorUIResource controlColor) {
        this.controlColor = controlColor;
        this.paint = new PaintableBackground(controlColor);
        this.baseColor = controlColor;
        this.edgeColor = controlColor.darker();
    }

    public PaintableBackground getPaint() { return paint; }
    public Color getBaseColor() { return baseColor; }
    public Color getEdgeColor() { return edgeColor; }
}
