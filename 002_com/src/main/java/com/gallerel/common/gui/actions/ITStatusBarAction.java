/*
 * Action under the "statusbar" key that flips the visibility of the main frame's status bar.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;

import java.awt.event.ActionEvent;

public class ITStatusBarAction extends ITAction {
    public ITStatusBarAction() {
        super("statusbar");
    }

    public void actionPerformed(ActionEvent e) {
        boolean sb = ITFrame.getFrame().getStatusBar().isVisible();
        ITFrame.getFrame().getStatusBar().setVisible(!sb);
        // Hiding the bar also clears its text by passing null, so stale status is not shown when
        // it reappears.
        if (sb) {
            ITFrame.getFrame().getStatusBar().setStatus(null);
        }
    }
}
