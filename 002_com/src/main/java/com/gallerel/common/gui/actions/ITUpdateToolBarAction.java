/*
 * Action with a caller-chosen resource key that shows or hides one named toolbar of the main frame
 * to match a check box menu item.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

public class ITUpdateToolBarAction extends ITAction {
    public ITUpdateToolBarAction(String key) {
        super(key);
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        // The event source must be a JCheckBoxMenuItem or the cast throws; the event's action
        // command is the toolbar name passed to getToolBar.
        JCheckBoxMenuItem item = (JCheckBoxMenuItem)e.getSource();
        ITFrame.getFrame().getToolBar(e.getActionCommand().toString()).setVisible(item.isSelected());
    }
}
