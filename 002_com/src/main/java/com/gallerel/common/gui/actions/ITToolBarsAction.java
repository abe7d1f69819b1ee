/*
 * Action under the "toolbars" key that flips the visibility of the main frame's whole toolbar
 * panel rather than of single toolbars.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;

import java.awt.event.ActionEvent;

public class ITToolBarsAction extends ITAction {
    public ITToolBarsAction() {
        super("toolbars");
    }

    public void actionPerformed(ActionEvent e) {
        boolean bVisible = ITFrame.getFrame().getToolbarPanel().isVisible();
        ITFrame.getFrame().getToolbarPanel().setVisible(!bVisible);
    }
}
