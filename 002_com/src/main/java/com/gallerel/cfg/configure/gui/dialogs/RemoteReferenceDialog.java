/*
 * Hosts a RemoteReferencePanel that edits one remote reference entry. The dialog passes the panel
 * the other references, a transports control, port and ip fields, and the document's default node
 * name. Validation and the resulting entry both come straight from the panel.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.gui.components.RemoteReferencePanel;
import com.gallerel.cfg.configure.gui.components.TransportsControl;
import com.gallerel.cfg.configure.gui.steps.RemoteReferenceEntry;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import org.apache.log4j.Logger;

/**
 *  Setup an entry for a remote reference.
 */
public class RemoteReferenceDialog extends ITDialog
{
    private static Logger logger = Logger.getLogger(com.gallerel.cfg.configure.gui.dialogs.RemoteReferenceDialog.class);
    ITMultiDocumentListener inputListener;
    RemoteReferencePanel    remotePanel;
    

    public RemoteReferenceDialog(CfgDocument document, 
                                 Frame parent, 
                                 RemoteReferenceEntry ref,
                                 List otherReferences,
                                 TransportsControl tc,
                                 ITLabelledTextField portField,
                                 ITLabelledTextField ipField)
    {
        super(parent, "remotehosts", 3);
        
        ITPanel panel = mainPanel();
        panel.setLayout(new BorderLayout());
        // The default node's name is read once here and given to the panel when it is built.
        String defaultNodeName = document.getNodeManager().getDefaultNode().getName();
        remotePanel = new RemoteReferencePanel(document, ref, otherReferences, tc, defaultNodeName, portField, ipField);
        panel.add(remotePanel, BorderLayout.CENTER);
    }
    
    public boolean validateInputs()
    {
        // Fails exactly when the panel's own validation fails; the dialog adds no checks of its
        // own.
        if (!remotePanel.validateInputs())
        {
            return false;
        }
        return true;
    }


    /**
     * Delegates to the panel, which holds the edited reference.
     */
    public RemoteReferenceEntry getEntry()
    {
        return remotePanel.getEntry();
    }
}
