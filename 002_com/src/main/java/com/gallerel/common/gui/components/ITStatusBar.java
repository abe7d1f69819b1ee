/*
 * A status strip with two lowered-bevel labels in the menu font: a wide left label that takes up
 * all spare width, and a fixed 125-pixel right label. Callers change either one through setStatus
 * or setStatus2.
 */
package com.gallerel.common.gui.components;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

import org.apache.log4j.Logger;

public class ITStatusBar extends JPanel {

  private static Logger logger = Logger.getLogger(ITStatusBar.class.getName());

  private final JLabel status;
  private final JLabel status2;

  public ITStatusBar () {
    super ();

    status = new JLabel(" ");

    status.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
    status.setHorizontalAlignment(SwingConstants.LEFT);

    status2 = new JLabel(" ");

    status2.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
    // Width is fixed at 125 while the height follows the label's text, and min, max and preferred
    // are all set to this size so the layout never stretches or shrinks it.
    Dimension d = new Dimension(125, status2.getPreferredSize().height);
    status2.setMaximumSize(d);
    status2.setMinimumSize(d);
    status2.setPreferredSize(d);
    status2.setHorizontalAlignment(SwingConstants.LEFT);


    // use the menu font for both labels
    JMenuItem m = new JMenuItem();
    status.setFont(m.getFont());
    status2.setFont(m.getFont());

    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    setLayout(layout);

    constraints.insets = new Insets(2, 0, 0, 4);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 1;
    // A weight of 1.0 gives all extra horizontal space to the main label.
    constraints.weightx = 1.0;
    add(status, constraints);

    constraints.insets = new Insets(2, 0, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    // REMAINDER ends the row here, and weight 0 keeps this label at its fixed size.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 0;
    add(status2, constraints);
  }

  public void setStatus(String s) {

    // Null or empty text becomes a single space, so the label keeps a text line's height and does
    // not collapse.
    if ((s == null) || (s.length() < 1)) {
        s = " ";
    }

    status.setText(s);
  }

  public void setStatus2(String s) {

    if ((s == null) || (s.length() < 1)) {
        s = " ";
    }

    status2.setText(s);
  }

}
