/*
 * Action under the "about" resource key that, when triggered, builds the about dialog with the
 * main frame as its owner and shows it.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.dialogs.ITAboutDialog;

import java.awt.event.ActionEvent;

public class ITAboutAction extends ITAction {
    public ITAboutAction() {
        super("about");
    }

    public void actionPerformed(ActionEvent e) {
        ITAboutDialog dlg = new ITAboutDialog(ITFrame.getFrame());
        dlg.setVisible(true);
    }
}
