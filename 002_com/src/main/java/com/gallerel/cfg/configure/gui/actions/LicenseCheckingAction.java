/*
 * Handles the license-checking toggle. After the base action's own handling, it checks whether the
 * check box menu item that fired the event is now selected and logs the new state at debug level.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

import org.apache.log4j.Logger;

public class LicenseCheckingAction extends ITAction {

    private static Logger logger =
        Logger.getLogger(LicenseCheckingAction.class.getName());

    public LicenseCheckingAction() {
        super("license_checking");
    }
    
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        // The event source must be a JCheckBoxMenuItem, or this cast fails.
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) e.getSource();
        if (item.isSelected()) {
            logger.debug("item was selected");
        } else {
            logger.debug("item was deselected");
        }

    }
    
}
