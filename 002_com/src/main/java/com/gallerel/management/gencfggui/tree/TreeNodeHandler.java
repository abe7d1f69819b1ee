package com.gallerel.management.gencfggui.tree;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Tree model whose node renames go to the repository before the displayed name changes.
 */
public class TreeNodeHandler extends DefaultTreeModel
{
    private ConfigExplorer m_mainApp;


    /**
     *  Simple constructor that creates a TreeNodeHandler with an empty root node.
     */
    public TreeNodeHandler(ConfigExplorer in_MainApp)
    {
        super(new DefaultMutableTreeNode());
        m_mainApp = in_MainApp;
    }//end constructor




    /**
     *   valueForPathChanged()
     *
     *    This method is called with the path to the node being changed when
     *  the user has finished editing a node's name. The node's context is
     *  renamed in the parent ConfigContext and the node's display name is
     *  updated.
     * @param path
     * @param newValue
     */
    public void valueForPathChanged(TreePath path, Object newValue)
    {
        // Every node being renamed must hold a ContextPlaceholder. Any other user object throws
        // ClassCastException, which is only printed.
        try
        {
            //now we'll get the ConfigContext node that's changing names
            DefaultMutableTreeNode currNode =
                (DefaultMutableTreeNode)path.getLastPathComponent();

            //now get that node's parent node.
            DefaultMutableTreeNode parentNode =
            (DefaultMutableTreeNode)currNode.getParent();

            //the ConfigContext that we need to rename within.
            ConfigContext ctxRepository = m_mainApp.getParentContext();

            //get the ContextPlaceholder
            ContextPlaceholder corbaObj =
            (ContextPlaceholder)currNode.getUserObject();

            // The rename is done in the application's parent context, not in parentNode, which is
            // never used. If it fails, the placeholder keeps its old name.
            ctxRepository.rename(new String[] {corbaObj.name}, new String[] {(String)newValue});

            /// Now that the context has been renamed, update the
            /// display text associated with the appropriate ContextPlaceholder.
            corbaObj.name = (String)newValue;


            /// fire the node changed so that the BasicTreeUI can request the
            /// TreeCellRenderer to repaint the container view.
            nodeChanged(currNode);

        }//end try
        catch(ConfigException e)
        {
            // A name clash keeps the tree as it is, so the user can try again. Any other failure
            // reloads the parent node, because the data may be stale.
            if( e.reason == ErrorType.NAME_ALREADY_BOUND)
            {
                Resources.showMessageBox(
                    m_mainApp.getConsoleFrame().getFrame(),
                    "Name Already Exists",
                    "The name is already in use. Please choose another name.",
                    JOptionPane.ERROR_MESSAGE);
            } else {
                Resources.showMessageBox(
                   m_mainApp.getConsoleFrame().getFrame() ,
                   "Unable to Complete Request",
                   "An unexpected exception occurred. The data\nwas probably changed externally. Please try again.",
                   JOptionPane.ERROR_MESSAGE);
                m_mainApp.refreshParentNode();
            }
        }
        catch (org.omg.CORBA.NO_IMPLEMENT impl) {
            String msg = Resources.getString("domain.repository.localised.read_only.message");
            String title = Resources.getString("domain.repository.localised.read_only.title");

            // This is a more flexible version of showMessageBox()
            JOptionPane errbox = new JOptionPane();
            errbox.setMessage(msg);
            errbox.setMessageType(JOptionPane.INFORMATION_MESSAGE);
            // A non-resizable dialog built by hand, used in place of showMessageBox. No reload
            // follows, since nothing changed.
            JDialog dialog = errbox.createDialog(
                m_mainApp.getConsoleFrame().getFrame(),
                title);
            dialog.setResizable(false);
            dialog.show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }//end valueForPathChanged()
}//end TreeNodeHandler class
