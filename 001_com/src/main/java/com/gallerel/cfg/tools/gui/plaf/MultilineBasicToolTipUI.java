/*
 * Renders tooltips whose text has line breaks as several stacked lines. getPreferredSize splits
 * the tip text into lines, stores them in strs and sizes the tip to the widest line and the line
 * count. paint then draws the stored lines, so it relies on getPreferredSize having run first for
 * the same text.
 */
package com.gallerel.cfg.tools.gui.plaf;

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
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * Tooltip UI that draws the tooltip text line by line, so that
 * multiline tooltips are shown.
 */
public class MultilineBasicToolTipUI extends BasicToolTipUI {
   private String[] strs;
   private int maxWidth = 0;

   public void paint(Graphics g, JComponent c) {
      FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(g.getFont() );
      
      Dimension size = c.getSize();
      g.setColor(c.getBackground() );
      g.fillRect(0, 0, size.width, size.height);
      g.setColor(c.getForeground() );
      if(strs != null) {
         for(int i = 0 ; i < strs.length ; i++) {
            // Lines are drawn 3 pixels from the left, with line i's baseline at font height times
            // (i + 1).
            g.drawString(strs[i], 3, (metrics.getHeight() ) * (i + 1) );
         }
      }
   }

   public Dimension getPreferredSize(JComponent c) {
      FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(c.getFont() );
      
      String tiptext = ( (JToolTip) c).getTipText();
      if(tiptext == null) {
         tiptext = "";
      }
      // readLine splits on \n, \r or \r\n; empty text yields no lines at all.
      BufferedReader br = new BufferedReader(new StringReader(tiptext) );
      String str;

      int maxWidth = 0;
      Vector v = new Vector();
      try {
         while( (str = br.readLine() ) != null) {
            int wtmp = SwingUtilities.computeStringWidth(fontMetrics, str);
            maxWidth = (maxWidth < wtmp) ? wtmp : maxWidth;
            v.addElement(str);
         }
      } catch(IOException ex) {
         ex.printStackTrace();
      }
      int lines = v.size();
      // With no lines, strs is cleared so paint draws nothing, while the size still allows one
      // line of height.
      if(lines < 1) {
         strs = null;
         lines = 1;
      } else {
         strs = new String[lines];
         int i = 0;
         for(Enumeration e = v.elements() ; e.hasMoreElements() ; i++) {
            strs[i] = (String) e.nextElement();
         }
      }
      int height = fontMetrics.getHeight() * lines;
      this.maxWidth = maxWidth;
      return new Dimension(maxWidth + 6, height + 4);
   }
}
