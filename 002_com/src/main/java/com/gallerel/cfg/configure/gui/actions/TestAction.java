/*
 * Action under the "test" key that builds a new TestDialog, owned by the main frame, and shows it
 * each time the action fires.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.dialogs.TestDialog;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class TestAction extends ITAction {
    private static Logger logger = Logger.getLogger(TestAction.class.getName());

    public TestAction() {
        super("test");
    }

    public void actionPerformed(ActionEvent e) {
        // The frame is cast because the dialog constructor takes a GUIFrame; a fresh dialog is
        // created on every trigger.
        new TestDialog((GUIFrame) GUIFrame.getFrame()).setVisible(true);
    }
}
