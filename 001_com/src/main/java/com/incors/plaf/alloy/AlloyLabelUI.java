package com.incors.plaf.alloy;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.text.View;

/**
 * This class is similar to MetalLabelUI but it uses layoutCL with clipping parameter.
 * @see javax.swing.plaf.metal.MetalLabelUI
 */
public class AlloyLabelUI extends MetalLabelUI {
    /**
     * A shared instance of this UI
     */
    protected static AlloyLabelUI sharedUI = new AlloyLabelUI();
    
    /**
     * Shared scratch rectangles reused on every paint; this works because painting happens on one
     * thread and the UI instance is shared.
     */
    private static Rectangle iconRect = new Rectangle();
    private static Rectangle textRect = new Rectangle();
    private static Rectangle viewRect = new Rectangle();
    private static Insets viewInsets = new Insets(0, 0, 0, 0);

    /**
     * Keeps only one instance
     */
    public static ComponentUI createUI(JComponent component) {
        // The same instance serves all labels, so no per-label state may be kept in fields.
        return sharedUI;
    }

    /**
     * Paints similar to BasicLabelUI.paint() but using layoutCL
     */
    public void paint(Graphics g, JComponent c) {
        // Skip painting entirely when the label is outside the clip.
        if (!g.hitClip(0, 0, c.getWidth(), c.getHeight())) return;
            
        JLabel label = (JLabel)c;
        
        boolean enabled = label.isEnabled();
        String text = label.getText();

        // A disabled label uses its disabled icon, which may be null even when the normal icon is
        // set.
        Icon icon = (enabled) ? label.getIcon() : label.getDisabledIcon();

        if ((icon == null) && (text == null)) {
            return;
        }

        FontMetrics fm = g.getFontMetrics();
        // Reuses viewInsets rather than allocating new Insets for each paint.
        Insets insets = c.getInsets(viewInsets);
        viewRect.x = insets.left;
        viewRect.y = insets.top;
        viewRect.width = c.getWidth() - (insets.left + insets.right);
        viewRect.height = c.getHeight() - (insets.top + insets.bottom);

        // Reset because the rectangles still hold the values from the previous label.
        iconRect.setBounds(0, 0, 0, 0);
        textRect.setBounds(0, 0, 0, 0);

        // layoutCL clips the text as it calculates the text rect co-ords
        String clippedText = layoutCL(label, fm, text, icon, viewRect, iconRect, textRect);

        // Paint the Icon.
        if (icon != null) {
            // Skip paint if we aren't inside the clip rectangle.
            if (g.hitClip(iconRect.x, iconRect.y, iconRect.width, iconRect.height)) {
                icon.paintIcon(c, g, iconRect.x, iconRect.y);
            }
        }

        // Paint the text.
        if (text != null) {
            // HTML labels render through their view and ignore the clipped plain text.
            View v = (View) c.getClientProperty(BasicHTML.propertyKey);
            if (v != null) {
                v.paint(g, textRect);
            } else {
                int textX = textRect.x;
                // Text is drawn from its baseline, so the ascent is added to the top of the text
                // rectangle.
                int textY = textRect.y + fm.getAscent();

                if (label.isEnabled()) {
                    paintEnabledText(label, g, clippedText, textX, textY);
                } else {
                    paintDisabledText(label, g, clippedText, textX, textY);
                }
            }
        }
    }
}
