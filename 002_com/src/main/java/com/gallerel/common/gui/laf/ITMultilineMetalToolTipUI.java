/*
 * Gives the Metal tooltip delegate multi-line text, breaking the tip at its line breaks.
 * getPreferredSize splits and measures the text, keeps the lines in strs and sizes the tooltip to
 * fit them. paint draws from strs, so its output depends on the text measured by the most recent
 * getPreferredSize call.
 */
package com.gallerel.common.gui.laf;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalToolTipUI;

/**
 * An extension of the MetalToolTipUI class which will support multiline tooltip text. This
 * implementation is currently set to auto-size based on a supplied tooltip text. Line breaks should
 * be inserted manually.
 */
public class ITMultilineMetalToolTipUI extends MetalToolTipUI {
    
    /** tip string array from text */
    private String[] strs;

    /** maximum width */
    private int maxWidth = 0;
    

    /**
     * @see javax.swing.plaf.ComponentUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    public void paint(Graphics g, JComponent c) {
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(g.getFont());
        
        Dimension size = c.getSize();
        g.setColor(c.getBackground());
        g.fillRect(0, 0, size.width, size.height);
        g.setColor(c.getForeground());

        // No lines are drawn until getPreferredSize has filled strs, or when the tip text was
        // empty.
        if (strs != null) {
            // Lines are spaced one font height apart, each starting 3 pixels in: at height 12 the
            // baselines fall at 12, 24 and 36.
            for (int i = 0; i < strs.length; i++) {
                // paint this line
                g.drawString(strs[i], 3, metrics.getHeight() * (i + 1));

            }
        }
    }

    /**
     * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
     */
    public Dimension getPreferredSize(JComponent c) {
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(c.getFont());

        String tipText = ((JToolTip) c).getTipText();
        if (tipText == null) {
            tipText = "";
        }

        BufferedReader br = new BufferedReader(new StringReader(tipText));
        String line;
        int maxWidth = 0;
        Vector v = new Vector();

        try {
            // Lines end at \n, \r or \r\n, and the width of each one is measured with the
            // component font.
            while ((line = br.readLine()) != null) {
                int wid = SwingUtilities.computeStringWidth(metrics, line);
                maxWidth = (maxWidth < wid) ? wid : maxWidth;
                v.addElement(line);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        int lines = v.size();
        // An empty or null tip still gets the height of one line, so the tooltip is 6 wide and one
        // font height plus 4 high.
        if (lines < 1) {
            strs = null;
            lines = 1;

        } else {
            strs = new String[lines];
            int i = 0;

            for (Enumeration e = v.elements(); e.hasMoreElements(); i++) {
                strs[i] = (String) e.nextElement();
            }
        }

        int fontHeight = metrics.getHeight();
        int textHeight = fontHeight * lines;
        this.maxWidth = maxWidth;

        // Widest line plus 6 by total line height plus 4: three lines at height 12, widest 50,
        // give 56 by 40.
        return new Dimension(maxWidth + 6, textHeight + 4);
    }
}
