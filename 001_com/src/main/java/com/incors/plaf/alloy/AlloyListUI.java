package com.incors.plaf.alloy;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.basic.BasicListUI;

/**
* The AlloyListUI class renders JLists using Alloy.
* <p>
* 
* In sandbox mode, lists backed by file chooser directory models are
* rendered with a plain BasicListUI instead.
*/

public class AlloyListUI extends BasicListUI {
  /**
   * Set only in sandbox mode; it stays null otherwise, which uninstallListeners checks.
   */
  protected ListPropertyListener propertyListener;

  public static ComponentUI createUI(JComponent component) {
    // In sandbox mode, directory lists of file choosers get the plain basic UI instead of this
    // one.
    if (AlloyProperties.propertyEquals("alloy.isSandbox", "true")) {
      // file chooser models
      ListModel model = ((JList) component).getModel();
      if (model != null) {
        // The Metal combo box model is matched by name because that nested class cannot be
        // referenced directly.
        if (model instanceof javax.swing.plaf.basic.BasicDirectoryModel
            || model.getClass().getName().equals(
                "javax.swing.plaf.metal.MetalFileChooserUI$DirectoryComboBoxModel"))
          return BasicListUI.createUI(component);
      }
    }
    return new AlloyListUI();
  }

  protected void installListeners() {
    super.installListeners();
    if (AlloyProperties.propertyEquals("alloy.isSandbox", "true")) {
      propertyListener = new ListPropertyListener(this);
      list.addPropertyChangeListener(propertyListener);
    }
  }

  protected void uninstallListeners() {
    super.uninstallListeners();
    if (propertyListener != null)
      list.removePropertyChangeListener(propertyListener);
  }

  /**
   * Swing fills the background only for opaque components, so a translucent non-opaque list would
   * otherwise get no fill.
   */
  public void update(Graphics g, JComponent c) {
    // a non-opaque list with a translucent background still gets its
    // background filled before painting
    if (!c.isOpaque() && c.getBackground().getAlpha() < 0xff) {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
      paint(g, c);
    } else {
      super.update(g, c);
    }
  }
}
