/*
 * Opens the domain-defaults dialog for the node selected in the frame's active view, passing it
 * the active document and the frame.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.dialogs.DomainNodeDialog;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

public class DomainNodeAction extends ITAction
{
    public DomainNodeAction()
    {
        super("domaindefaults");
    }

    public void actionPerformed(ActionEvent ev)
    {
        GUIFrame frame = GUIFrame.getGUIFrame();
        Object object = frame.getActiveView().getSelectedObject();
        // Any selection that is not a DeployNode, including no selection at all, makes the action
        // do nothing.
        if (object == null || !(object instanceof DeployNode)) {
            return;
        }
        DomainNodeDialog dialog = new DomainNodeDialog(frame.getActiveDocument(),
                                                       frame, 
                                                       (DeployNode) object);
        dialog.setVisible(true);
    }
}
