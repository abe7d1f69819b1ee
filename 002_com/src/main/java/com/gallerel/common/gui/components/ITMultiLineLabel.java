package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITUtilities;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A multi-line label.
 */
public class ITMultiLineLabel extends JPanel {

  /**
   * Construct a multi-line label, using the resourcemanager.
   * @param resourceKey  the resource-bundle key for the label
   */
  public ITMultiLineLabel(String resourceKey) {
    setText(ITResourceManager.getResourceManager().get(resourceKey));
  }

  /**
   * Set the (multiline) text.
   * @param s  the text to set
   */
  public void setText(String s) {
    // Replaces any earlier lines; null or empty text leaves the panel empty.
    this.removeAll();
    String[] lines = ITUtilities.splitLine(s);
    if (null != lines && lines.length > 0) {
      // One row per line, with a 5-pixel horizontal gap.
      this.setLayout(new GridLayout(lines.length, 1, 5, 0));
      for (int i = 0; i < lines.length; i++) {
        this.add(new JLabel(lines[i]));
      }
    }
  }
}
