package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JMenuItem. Used to create menu items from resource file.
 */
public class ITMenuItem extends JMenuItem {

  /**
   * Construct a menu item, using the resourcemanager.
   * @param resourcePrefix  the action's identifying text
   */
  public ITMenuItem(String resourcePrefix) {

    // The action supplies the text, icon and handler, and it must already be registered under this
    // name.
    super(ITFrame.getFrame().getAction(resourcePrefix));

    final AbstractAction action = ITFrame.getFrame().getAction(resourcePrefix);

    // Set the selection:
    setActionCommand(resourcePrefix);

    // Roll over:
    Icon rollover_icon = (Icon) action.getValue("ROLLOVER_ICON");
    if (null != rollover_icon) {
      // The rollover icon replaces the normal icon outright.
      setIcon(rollover_icon);
    }
    setRolloverEnabled(true);

    // Event handling:
    addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent ce) {
        if (ce.getSource() == ITMenuItem.this) {
          if (isArmed()) {
            String tip = (String) (action.getValue("LongDescription"));
            ITFrame.getFrame().getStatusBar().setStatus(tip);
          } else {
            ITFrame.getFrame().getStatusBar().setStatus(null);
          }
        }
      }
    });
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Clears the status tip once the item has been chosen.
        ITFrame.getFrame().getStatusBar().setStatus(null);
      }
    });

    // Tooltips are turned off because the description is shown in the status bar.
    setToolTipText(null); // use status bar instead
  }
}
