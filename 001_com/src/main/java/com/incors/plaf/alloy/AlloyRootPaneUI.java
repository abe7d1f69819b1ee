/*
 * Root pane delegate that keeps a reference to its root pane from installUI until uninstallUI and
 * supplies no title pane. installDefaults removes the border unless window decorations are
 * requested, and uninstallDefaults removes it in every case. The layout helpers swap a
 * RootPaneLayout in and later put the previous layout back.
 */
package com.incors.plaf.alloy;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * RootPaneUI implementation.
 * 
 */
public class AlloyRootPaneUI extends BasicRootPaneUI
{
  /**
   * Each root pane gets its own delegate because the instance holds the pane and its layouts.
   */
  public static ComponentUI createUI(JComponent c) { return new AlloyRootPaneUI(); }

  private JRootPane rootPane;
  private LayoutManager customLayout;
  private LayoutManager originalLayout;

  public void installUI(JComponent c)
  {
    super.installUI(c);
    rootPane = (JRootPane)c;
  }

  public void uninstallUI(JComponent c)
  {
    super.uninstallUI(c);
    rootPane = null;
  }

  protected void installDefaults()
  {
    if (rootPane.getWindowDecorationStyle() == JRootPane.NONE)
      LookAndFeel.uninstallBorder(rootPane);
  }

  protected void uninstallDefaults()
  {
    LookAndFeel.uninstallBorder(rootPane);
  }

  private void installLayoutManager()
  {
    if (customLayout==null)
      customLayout = new RootPaneLayout(null);
    // The previous layout is saved for uninstallLayoutManager, and the custom layout is created
    // once and reused.
    originalLayout = rootPane.getLayout();
    rootPane.setLayout(customLayout);
  }

  private void uninstallLayoutManager()
  {
    if (originalLayout!=null)
    {
      rootPane.setLayout(originalLayout);
      // Clearing the saved layout makes a second uninstall leave the layout alone.
      originalLayout = null;
    }
  }

  public JComponent getTitlePane()
  {
    return null;
  }
}
