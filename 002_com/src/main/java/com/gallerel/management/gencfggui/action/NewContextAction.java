package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/**
 * Implements the create a new subcontext menu option and develops
 * a unique name for the new subcontext
 */
public class NewContextAction extends AbstractAction
        implements ConsoleActionIfc {
    // our data members
    private ConfigExplorer m_mainApp;

    //**********************************************************************
    // ConsoleActionIfc
    //**********************************************************************

    public void init(ConsoleAppIfc mainApp) {
        // Set up our data members
        m_mainApp = (ConfigExplorer)mainApp;
    }

    //**********************************************************************
    // ActionListener/AbstractAction
    //**********************************************************************

    /**
     * Action Listener for the create a new context action.
     */
    public void actionPerformed(ActionEvent event) {
        // Any in-place edit of a tree node is cancelled first, so a pending rename cannot be
        // committed against the tree after the new node is inserted.
        JTree tree = m_mainApp.getExplorer().getTree();
        if (tree.isEditing()) {
            tree.cancelEditing();
        }
        try {
            ConfigContext ctx = m_mainApp.getCurrentContext();
            // The configuration API takes names as a String array, so one element names a single
            // level below ctx.
            String[] name = new String[1];
            Any element = null;
            // keep looping to find a nonexistent name among the
            // current level
            for (int i =0;;) {
                name[0] = "new_context_"+i++;
                // The lookup checks variables and subcontexts alike at this level. A name taken by
                // either kind is skipped.
                element = ctx.lookup(name);
                if (element.type().kind() == TCKind.tk_null) break;
            }
            // create the new context
            ConfigContext newCtx = ctx.create_subcontext(name);
            // create the node's data record and add it to parent
            ContextPlaceholder rec = new ContextPlaceholder();
            // loaded is false so the children of the new node are fetched when it is first
            // expanded.
            rec.value = newCtx;
            rec.name = name[0];
            rec.loaded = false;
            // add the new node
            m_mainApp.addNewNode(rec);
        }
        catch (ConfigException ex) {
            // Between the free-name search and create_subcontext the data can change elsewhere.
            // Both this node and its parent are refreshed so the tree shows the store's current
            // state.
            Resources.showMessageBox(
                m_mainApp.getConsoleFrame().getFrame(),
                "Unable to Complete Request",
                "An unexpected exception occurred. The data was\n"+
                "probably changed externally. Please try again.",
                JOptionPane.ERROR_MESSAGE);
            m_mainApp.refreshCurrentNode();
            m_mainApp.refreshParentNode();
        }
        catch (NO_IMPLEMENT ex) {
            // Show a read-only information message
            JOptionPane op = new JOptionPane();
            // NO_IMPLEMENT is treated as a read-only repository. Only an informational message is
            // shown and nothing is refreshed.
            op.setMessage(
                Resources.getString("domain.repository.localised.read_only.message")
            );
            op.setMessageType(JOptionPane.INFORMATION_MESSAGE);
            JDialog dlg = op.createDialog(
                m_mainApp.getConsoleFrame().getFrame(),
                Resources.getString("domain.repository.localised.read_only.title")
            );
            dlg.setResizable(false);
            dlg.show();
        }
    }
}
