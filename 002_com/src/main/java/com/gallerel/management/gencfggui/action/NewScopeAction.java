package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Implements the create a new scope menu option
 */
public class NewScopeAction extends AbstractAction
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

    public void actionPerformed(ActionEvent event) {
        // Cancelling any pending tree edit keeps a rename from being applied while the new scope
        // is being added.
        JTree tree = m_mainApp.getExplorer().getTree();
        if (tree.isEditing()) {
            tree.cancelEditing();
        }
        // get the new scope name, if any
        String scopeName = createDialog();
        // Both Cancel and an empty name abort here. Whitespace-only names are passed through
        // unchanged.
        if (scopeName == null || scopeName.length() == 0) return;
        // get our parent scope
        ConfigScope parentScope = m_mainApp.getCurrentScope();
        // assemble our name
        String[] name = new String[1];
        // The user text is used as the full single-level name. No uniqueness search is made, so a
        // name clash arrives as NAME_ALREADY_BOUND.
        name[0] = scopeName;
        try {
            // add the new scope
            ConfigScope newScope = parentScope.create_subscope(name);
            // an empty name means the new scope is not usable
            if (newScope.name().length() == 0) {
                // remove the scope again
                parentScope.destroy_subscope(name);
                // show the expired object message
                Resources.showMessageBox(
                    m_mainApp.getConsoleFrame().getFrame(),
                    "Unable to Complete Request",
                    "An unexpected exception occurred. The data was\n"+
                    "probably changed externally. Please try again.",
                    JOptionPane.ERROR_MESSAGE);
                // The subscope was just destroyed again, so only the current node needs reloading.
                m_mainApp.refreshCurrentNode();
                return;
            }
            // create the node's data record and add it to parent
            ScopePlaceholder rec = new ScopePlaceholder();
            rec.value = newScope;
            // The display name is taken from the returned scope rather than the user's text.
            rec.name = newScope.name();
            rec.loaded = false;
            // add the new node
            m_mainApp.addNewNode(rec);
        }
        catch (ConfigException ex) {
            // A name clash needs no refresh, since the user only has to pick another name. Every
            // other reason refreshes the current node and its parent.
            if (ex.reason == ErrorType.NAME_ALREADY_BOUND) {
                // bring up an appropriate message box
                Resources.showMessageBox(
                    m_mainApp.getConsoleFrame().getFrame(),
                    "Name Already Exists",
                    "The name is already in use. Please choose another name.",
                    JOptionPane.ERROR_MESSAGE);
            }
            else {
                // bring up appropriate message box
                Resources.showMessageBox(
                    m_mainApp.getConsoleFrame().getFrame(),
                    "Unable to Complete Request",
                    "An unexpected exception occurred. The data was\n"+
                    "probably changed externally. Please try again.",
                    JOptionPane.ERROR_MESSAGE);
                m_mainApp.refreshCurrentNode();
                m_mainApp.refreshParentNode();
            }
        }
        catch (NO_IMPLEMENT ex) {
            // Show a read-only information message
            JOptionPane op = new JOptionPane();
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

    /**
     * constructs the create new scope dialog box
     */
    private String createDialog() {
        // create the dialog
        JOptionPane op = new JOptionPane();
        // get the new scope name, if any
        JTextField field = new JTextField("new_scope_name", 15);
        // The default text is preselected so typing replaces it.
        field.selectAll();
        op.setMessage(field);
        op.setOptionType(JOptionPane.OK_CANCEL_OPTION);
        op.setMessageType(JOptionPane.QUESTION_MESSAGE);
        JDialog dlg = op.createDialog(
            m_mainApp.getConsoleFrame().getFrame(), "Create a new scope"
        );
        dlg.setResizable(false);
        dlg.show();
        // getValue is an Integer only when a button was pressed. Closing the window yields a
        // non-Integer, which is treated as cancel.
        Object value = op.getValue();
        if (value instanceof Integer) {
            int returnVal = ((Integer)value).intValue();
            if (returnVal == JOptionPane.OK_OPTION)
                return (field.getText());
        }
        // A null return tells the caller that the dialog was cancelled.
        return (null);
    }
}
