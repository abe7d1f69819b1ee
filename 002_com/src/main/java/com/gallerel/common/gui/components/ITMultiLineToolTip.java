package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ToolTipUI;

import org.apache.log4j.Logger;

/**
 * A ToolTip that allows multiple lines.
 */
public class ITMultiLineToolTip extends JToolTip {

  /* Logging: */
  private static Logger logger = Logger.getLogger(ITMultiLineToolTip.class.getName());

  /* Whether to use HTML. */
  boolean wrapHtml = true;

  /** Contruct a standalone multi-line tool tip. Set the text later. */
  public ITMultiLineToolTip() {
    this(null);
  }

  /**
   * Construct a multi-line tool tip.
   * @param component  the component to attach the tool tip to
   */
  public ITMultiLineToolTip(JComponent component) {
    logger.debug("constructing multiline tooltip");

    // 1. look and feel?
    ToolTipUI cui = ITFrame.getFrame().getLookAndFeelManager().getMultilineToolTipUI();
    if (null != cui) {
      this.setUI(cui);
    }

    // 2. ToolTip text:
    if (null != component) {
      setComponent(component);
    }

    // 3. Determine what it is that we need to do:
    wrapHtml = cui == null;
    logger.debug("using its own UI: " + (!wrapHtml));
  }

  /**
   * Determine whether to generate HTML string elsewhere
   * in the code (via the ITUtilities.getMultiLineString())
   * @return whether to use a special UI or not.
   */
  public boolean wrapHtml() {
    return wrapHtml;
  }
}
