/*
 * Action under the "logwindow" key that toggles the main frame's log window, closing it when
 * visible and opening it otherwise.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;

import java.awt.event.ActionEvent;

public class ITLogWindowAction extends ITAction {
    public ITLogWindowAction() {
        super("logwindow");
    }

    public void actionPerformed(ActionEvent e) {
        if (ITFrame.getFrame().getLogWindow().isVisible()) {
            ITFrame.getFrame().getLogWindow().closeLogWindow();
        } else {
            ITFrame.getFrame().getLogWindow().openLogWindow();
        }
    }
}
