package com.gallerel.product.ia.customcode;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Panel with the percentage bar that DisplayProgress steps.
 */
public class ProgressBar extends JPanel {
  /**
   * The range is 0 to 100, so the value set is the percentage done.
   */
  public JProgressBar jp = new JProgressBar(0, 100);
}
