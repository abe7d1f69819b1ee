/*
 * Action under the "smallicons" key that applies a check box menu item's state to every toolbar of
 * the main frame.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITToolBar;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JCheckBoxMenuItem;

public class SmallIconsAction extends ITAction {
    public SmallIconsAction() {
        super("smallicons");
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        JCheckBoxMenuItem item = (JCheckBoxMenuItem)e.getSource();
        ITFrame frame = ITFrame.getFrame();
        boolean bSmallIcons = item.isSelected();
        // getToolBars is cast to a collection of ITToolBar, and the item's selected state is
        // passed unchanged to setIcons on each one.
        for (ITToolBar toolbar : (Collection<ITToolBar>)frame.getToolBars()) {
            toolbar.setIcons(bSmallIcons);
        }
    }
}
