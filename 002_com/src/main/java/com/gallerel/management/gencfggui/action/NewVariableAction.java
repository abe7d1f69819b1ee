package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/**
 * Implements new variable function
 */
public class NewVariableAction extends AbstractAction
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
     * Action Listener for the new variable action.
     */
    public void actionPerformed(ActionEvent event) {
        // Any open tree cell edit is cancelled before the context contents change.
        JTree tree = m_mainApp.getExplorer().getTree();
        if (tree.isEditing()) {
            tree.cancelEditing();
        }
        try {
            ConfigContext ctx = m_mainApp.getCurrentContext();
            // Numbering starts at 1, so the first candidate is "new_variable_1". The do-while
            // always tries at least one name.
            int i = 1;
            String[] name = new String[1];
            // keep looping to find a nonexistent name among the
            // current level
            do {name[0] = "new_variable_"+i++;}
            while (ctx.lookup(name).type().kind() != TCKind.tk_null);
            // create the new variable
            Any newvar = m_mainApp.getCurrentOrb().create_any();
            // The new variable starts as a string whose value equals its own name.
            newvar.insert_string(name[0]);
            // rebind writes even if the name exists. Uniqueness therefore relies on the lookup
            // loop just above.
            ctx.rebind(name, newvar);
            // add the new variable to the table
            JTable table = m_mainApp.getTable();
            // A pending cell edit is cancelled, because setData reloads every row and an open
            // editor would write to a stale row.
            if (table.isEditing()) {
                table.getCellEditor().cancelCellEditing();
            }
            // add the new item to the table
            VariableTableModel model =
                    (VariableTableModel)table.getModel();
            // The whole model is reloaded from ctx, so row indices are only known after this call.
            model.setData(ctx);
            // and find the new row in the table
            for (i=0; i<table.getRowCount(); i++) {
                // Column 0 is cast to String because it holds variable names. If no row matches,
                // the method ends without selecting anything.
                if (((String)model.getValueAt(i, 0)).equals(name[0])) {
                    // select the new row
                    table.addRowSelectionInterval(i, i);
                    // manually begin editing by selecting the cell in the
                    // table and requesting focus of the associated field
                    table.addColumnSelectionInterval(0, 0);
                    // editCellAt alone does not move the keyboard focus, so the focus is requested
                    // on the editor's text field as well.
                    table.editCellAt(i,0);
                    m_mainApp.getTextField().requestFocus();
                    return;
                }
            }
        }
        catch (ConfigException ex) {
            // show our exception message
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
