/*
 * Stand-in for the Alloy look and feel's paint set (third-party, not in any registry): the paint,
 * base and edge colours a theme's paint set fills in.
 */
package com.incors.plaf;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

public abstract class PaintSet {
    protected PaintableBackground paint;
    protected Color baseColor;
    protected Color edgeColor;

    protected PaintSet(ColorUIResource controlColor) {
        this.paint = new PaintableBackground(controlColor);
        this.baseColor = controlColor;
        this.edgeColor = controlColor.darker();
    }
}
