package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/**
 * Creates a new, unique variable in the current context.
 * <P>
 * The new variable is then selected in the variable table and is placed
 * in edit mode for immediate renaming if the user so desires. The name of
 * the new variable is unique but may not be exactly as desired.
 */
public class NewVariableAction
    extends AbstractAction
    implements ConsoleActionIfc
{


    private ConfigExplorer   m_mainApp;


    /**
     * Called by the framework to allow access to global objects.
     */
    public void init( ConsoleAppIfc consoleApp )
    {
        m_mainApp = (ConfigExplorer) consoleApp;
    }


    /**
     * Called when the action is performed.
     */
    public void actionPerformed( ActionEvent event )
    {
        // Cancel editing on the tree in case the user is half-way through
        // renaming a context.

        JTree tree = m_mainApp.getExplorer().getTree();
        if ( tree.isEditing() )
            tree.cancelEditing();


        try
        {

            // Generate an unused name.

            ConfigContext parent = m_mainApp.getCurrentContext();

            String[] name = new String[1];
            String   prefix = "new_variable_";
            int      count = 1;
            do
                name[0] = prefix + count++;
            while ( parent.lookup(name).type().kind() != TCKind.tk_null );


            // Create the variable with an explicit string type.

            Any any = m_mainApp.getCurrentOrb().create_any();
            // The initial value is the generated name itself, so the binding starts out as a
            // string showing its own name.
            any.insert_string(name[0]);

            // rebind rather than bind, so a name taken between the lookup and this call is
            // overwritten instead of raising an error.
            parent.rebind(name, any);


            // If the user was in the middle of editing a value in the variable
            // table, the table would still commit the edited cell value to the
            // underlying context, which can cause an exception when the new
            // name is committed.  In this case we cancel editing.

            JTable table=m_mainApp.getTable();
            if ( table.isEditing() ) 
            {
                // Must run before setData below; a pending cell edit would otherwise be committed
                // against the reloaded rows.
                table.getCellEditor().cancelCellEditing();
            }
            // Repopulate the variable table model.

            VariableTableModel tableModel =
                (VariableTableModel) table.getModel();

            // Reloading replaces the row list, so row indexes from before this call no longer
            // match.
            tableModel.setData(parent);
                            

            // Select and begin editing reference on new row.


            for ( int i = 0; i < table.getRowCount(); i++ )
            {
                // Rows are matched by name because the context, not this action, decides the row
                // order.
                if ( ((String) tableModel.getValueAt(i, 0)).equals(name[0]) )
                {
                    table.addRowSelectionInterval(i,i);
                    table.addColumnSelectionInterval(0, 0);

                    // Editing starts on the name column so the user can type a new name straight
                    // away.
                    table.editCellAt(i,0);
                    
                    m_mainApp.getTextField().requestFocus();  

                    // Names are unique within a context, so at most one row can match.
                    break; 
                }
            }
        }    
        catch ( ConfigException ex )
        {// Failed to complete request, refresh the current node to bring it up to date.
            
            Resources.showMessageBox(m_mainApp.getConsoleFrame().getFrame(),
                                     "Unable to Complete Request",
                                     "An unexpected exception occurred. "+
                                     "The data was\n" +
                                     "probably changed externally. Please try again.",
                                     JOptionPane.ERROR_MESSAGE);
             
            // Both the current and parent nodes are refreshed, since the context itself may have
            // been removed or renamed.
            m_mainApp.refreshCurrentNode();
            m_mainApp.refreshParentNode();
            
        }
        catch (NO_IMPLEMENT ex)
        { //Display error message: Cannot make changes to a read-only configuration data.
            // NO_IMPLEMENT is the signal for a read-only repository here, so it gets an
            // information message, not an error.
            JOptionPane optionPane = new JOptionPane();
            optionPane.setMessage(Resources.getString(
              "domain.repository.localised.read_only.message"));
            optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
            Dialog dialog = optionPane.createDialog(
                m_mainApp.getConsoleFrame().getFrame(), 
                Resources.getString(
                "domain.repository.localised.read_only.title"));
            // The dialog is built by hand so it can be made non-resizable, which a static
            // JOptionPane helper does not allow.
            dialog.setResizable(false);
            dialog.show();
        }
    }
}
