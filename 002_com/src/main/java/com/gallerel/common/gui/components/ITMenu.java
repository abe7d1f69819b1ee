package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.utils.ITResourceManager;

import javax.swing.JMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JMenu.
 */
public class ITMenu extends JMenu {

  /**
   * Construct a menu, using the resourcemanager.
   * @param resourcePrefix       the prefix to get the resources from
   */
  public ITMenu(String resourcePrefix) {

    // Get access to the resource-bundle:
    ITResourceManager mgr = ITResourceManager.getResourceManager();

    // The name:
    setText(mgr.getOptional("menu." + resourcePrefix + ".name"));

    // The short description string (currently unused):
    String shortDescription =  mgr.getOptional("menu." + resourcePrefix
                                               + ".short_description");

    // The long description string:
    final String longDescription =  mgr.getOptional("menu." + resourcePrefix
                                               + ".long_description");

    // The mnemonic:
    String mnemonicString = mgr.getOptional("menu." + resourcePrefix
                                               + ".mnemonic");
    // The mnemonic is set only for a single-character resource.
    if (null != mnemonicString && mnemonicString.length() == 1) {
      setMnemonic(mnemonicString.charAt(0));
    }

    // Register the long description as the status bar tip:
    if (longDescription != null) {
      addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent ce) {
          // The status bar shows the long description while the menu is armed and is cleared when
          // it is disarmed.
          if (ce.getSource() == ITMenu.this) {
            ITStatusBar status = ITFrame.getFrame().getStatusBar();
            if (status != null) {
              status.setStatus(ITMenu.this.isArmed() ? longDescription : null);
            }
          }
        }
      });
    }
  }
}
