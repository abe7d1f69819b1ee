/*
 * Action under the "exit" resource key that calls the main frame's onClose when triggered.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;

import java.awt.event.ActionEvent;

public class ITExitAction extends ITAction {
    public ITExitAction() {
        super("exit");
    }

    public void actionPerformed(ActionEvent e) {
        ITFrame.getFrame().onClose();
    }
}
