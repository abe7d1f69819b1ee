package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * A multi-line text area.
 */
public class ITMultiLineText extends JTextArea {

  /** The JScrollpane, and hence the multi line text area. */
  public JScrollPane scrollPane;

  /**
   * Construct a multi-line (static) text area.
   * @param resourceKey  the resource-bundle key for the field
   */
  public ITMultiLineText(String resourceKey) {

    super(ITResourceManager.getResourceManager().get(resourceKey));

    // Set options:
    this.setLineWrap(true);
    this.setWrapStyleWord(true);
    this.setEditable(false);
    // Disabled so the text cannot be selected; the disabled colour set below keeps it readable.
    this.setEnabled(false);
    this.setBorder(null);

    // Take the background and disabled-text colour from a "real" label:
    JLabel label = new JLabel();
    this.setBackground(label.getBackground());
    this.setDisabledTextColor(label.getForeground());

    // Allow scrolling:
    this.scrollPane = new JScrollPane(this);
    Dimension dNull = new Dimension(0, 0);
    // The default is 60 columns by 2 rows, in character units until scaled below.
    Dimension d = new Dimension(60, 2);

    // Get optional dimension hints:
    String columnHint = ITResourceManager.getResourceManager().get(resourceKey + ".columns");
    // Hints are read with get rather than getOptional, and a missing or non-numeric value keeps
    // the default.
    String rowHint = ITResourceManager.getResourceManager().get(resourceKey + ".rows");
    if (null != columnHint) {
      try {
        d.width = Integer.parseInt(columnHint);
      } catch (NumberFormatException nfe) {
        // Keep the default width.
      }
    }
    if (null != rowHint) {
      try {
        d.height = Integer.parseInt(rowHint);
      } catch (NumberFormatException nfe) {
        // Keep the default height.
      }
    }
    // Converts to pixels: with a column width of 7 and a row height of 16, 60×2 becomes 420×40.
    d.width = d.width * this.getColumnWidth();
    d.height = d.height * (this.getRowHeight() + 4);

    // Scrollpane size:
    scrollPane.setMinimumSize(d);
    scrollPane.setSize(d);

    // Vertical scrollbar only when needed:
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
  }
}
