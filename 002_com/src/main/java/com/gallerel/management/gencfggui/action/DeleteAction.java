package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigContextHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/**
 * This action provides a method to delete the variables and
 * context/scope items and their resources.
 */
public class DeleteAction extends AbstractAction implements ConsoleActionIfc
{
   // Data and Swing objects are accessed using the ConfigExplorer API.
   private ConfigExplorer m_mainApp;


   //   Action methods.
   //   ---------------

   /**
    * Register a reference to the main
    * application class which allows
    * the action to get the data and
    * swing objects it needs to do its job.
    */
   public void init(ConsoleAppIfc mainApp)
   {
      // Register reference to app.
      m_mainApp = (ConfigExplorer)mainApp;
   }


   /**
    * Performs the action methods and the subsequent updates
    * to the table and the appropriate Swing components.
    * 
    * @param evt -- The event object.
    */
   public void actionPerformed(ActionEvent evt)
   {
      JTable table = m_mainApp.getTable();
      JTree tree = m_mainApp.getExplorer().getTree();
      TreePath path = tree.getLeadSelectionPath();
      // Assumes a tree node is selected; with no lead selection path this throws before anything
      // is deleted.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

      // If the table is being edited, cancel the cell edit.
      if (table.isEditing()) table.getCellEditor().cancelCellEditing();

      // If the tree is being edited, cancel the node edit.
      if (tree.isEditing()) tree.cancelEditing();

      // --------------------------------------  Delete Context --------------------------------------

      try
      {
         // Focus decides what is deleted: a focused tree deletes the selected node, otherwise a
         // focused table deletes the selected variable row.
         if (tree.hasFocus())
         {

            // Delete node
            if (node.getUserObject() instanceof ContextPlaceholder)
            {
               ContextPlaceholder nodeObj = (ContextPlaceholder)node.getUserObject();
               ConfigContext parentContext = m_mainApp.getParentContext();
               String[] ctxt = new String[] { nodeObj.name };

               // Attempt deletion.
               try
               {
                  // The first attempt deletes only an empty context; a non-empty one raises
                  // CONTEXT_NOT_EMPTY, which leads to the confirmation below.
                  parentContext.destroy_subcontext(ctxt);
                  ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(node);
               }
               catch (ConfigException e)
               {
                  // If the exception is not due to the fact that the context not empty, re-throw it to
                  // the global exception handler.
                  if (e.reason != ErrorType.CONTEXT_NOT_EMPTY) throw e;

                  // Do we remove all namespace contents?
                  int cmd =
                     Resources.showConfirmDialog(
                        m_mainApp.getConsoleFrame().getFrame(),
                        Resources.getString("edit.delete.context.warning.title"),
                        Resources.getString("edit.delete.context.warning.message"),
                        2,
                        0);

                  // Only an explicit Yes empties and deletes the context; any other answer leaves
                  // both server and tree unchanged.
                  if (cmd == JOptionPane.YES_OPTION)
                  {
                     // The contents must be removed before destroy_subcontext, otherwise the
                     // server refuses again with CONTEXT_NOT_EMPTY.
                     cleanoutContext(nodeObj.value);
                     parentContext.destroy_subcontext(ctxt);
                     ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(node);
                  }

               } // catch

            } // if

            // ----------------------------------------  Delete Scope --------------------------------------

            // Delete scope icon.
            else if (node.getUserObject() instanceof ScopePlaceholder)
            {
               ScopePlaceholder scopePlaceholder = (ScopePlaceholder)node.getUserObject();
               ConfigScope childScope = scopePlaceholder.value;
               ConfigScope parentScope = childScope.parent();
               String[] child = new String[] { scopePlaceholder.name };

               // Check to see if we can find the scope on the server.
               ConfigScope tryScope = parentScope.get_subscope(child);
               // A null subscope means the tree is out of step with the server, so nothing is
               // deleted and the view is refreshed instead.
               if (tryScope != null)
               {
                  // we found the scope node so, delete all the bindings.
                  cleanoutScope(childScope);

                  // delete scope and all associated child scopes/contexts/variables
                  // of the parent scope.
                  parentScope.destroy_subscope(child);

                  // Make the deletion visible.
                  ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(node);
               }
               else
               {
                  Resources.showMessageBox(
                     m_mainApp.getConsoleFrame().getFrame(),
                     "Unable to Complete Request",
                     "An unexpected exception occurred. The data was\nprobably changed externally. Please try again.",
                     JOptionPane.ERROR_MESSAGE);

                  // Force refresh.
                  m_mainApp.refreshCurrentNode();
                  // Both the current and the parent node are refreshed so the stale entry
                  // disappears wherever it is shown.
                  m_mainApp.refreshParentNode();
               }

            } // else if

         } // if

         // --------------------------------------  Delete Variables --------------------------------------

         else if (table.hasFocus() && table.getSelectedRow() != -1)
         {
            ConfigContext nodeContext = m_mainApp.getCurrentContext();
            VariableTableModel model = (VariableTableModel)table.getModel();
            // The binding is read through the model by the selected row index, so the row must
            // still match the model's data.
            ConfigBinding bdg = model.getVariableAt(table.getSelectedRow());
            String[] bindingName = new String[] { bdg.name };

            // Unbind the variable and then reset the data model.
            nodeContext.unbind(bindingName);

            // Reloads the model from the context so the table reflects the server after the
            // unbind.
            model.setData(nodeContext);
         }

      } // try

      catch (ConfigException ce)
      {
         // Any ConfigException, including one re-thrown from the context deletion, ends here with
         // a refresh to resync the view.
         Resources.showMessageBox(
            m_mainApp.getConsoleFrame().getFrame(),
            "Unable to Complete Request",
            "An unexpected exception occurred. The data was\nprobably changed externally. Please try again.",
            JOptionPane.ERROR_MESSAGE);

         // Force refresh.
         m_mainApp.refreshCurrentNode();
         m_mainApp.refreshParentNode();
      }

      catch (NO_IMPLEMENT e)
      {
         // NO_IMPLEMENT is reported as a read-only repository, not as an error.
         Resources.showMessageBox(
            m_mainApp.getConsoleFrame().getFrame(),
            Resources.getString("domain.repository.localised.read_only.title"),
            Resources.getString("domain.repository.localised.read_only.message"),
            JOptionPane.INFORMATION_MESSAGE);
      }

   } // actionPerformed


   /**
    * Custom method to "clean" a scope (and any associated
    * contexts/variables of any children).
    *
    * @param delScopeRef -- The scope to clean.
    */ 
   private void cleanoutScope(ConfigScope delScopeRef) throws ConfigException
   {

      // Clean out the scope's root context.
      ConfigContext rootCtxt = delScopeRef.get_root_context();
      // The root context is emptied first, then each subscope is handled depth-first.
      cleanoutContext(rootCtxt);

      // Then clean out and delete each one of the subscopes.
      ConfigScope scopeList[] = delScopeRef.subscopes();
      for (int i = 0; i < scopeList.length; i++)
      {
         // Each child is emptied recursively before it is destroyed, so the server only ever
         // destroys empty scopes.
         cleanoutScope(scopeList[i]);
         String[] sb = { scopeList[i].name()};
         delScopeRef.destroy_subscope(sb);
      } // for

   } // cleanoutScope


   /**
    * Custom method to "clean" a context (and any associated
    * contexts/variables of any children).
    *
    * @param delCtxtRef -- The context to clean.
    */
   private void cleanoutContext(ConfigContext delCtxtRef) throws ConfigException
   {
      // Bindings holding object references are nested contexts; every other binding is a plain
      // variable.
      ConfigBinding blist[] = delCtxtRef.list_bindings();
      for (int i = 0; i < blist.length; i++)
      {
         if (blist[i].data.type().kind() == TCKind.tk_objref)
         {
            // Recursion empties the nested context first so destroy_subcontext does not fail with
            // CONTEXT_NOT_EMPTY.
            cleanoutContext(ConfigContextHelper.narrow(blist[i].data.extract_Object()));
            String[] b = { blist[i].name };
            delCtxtRef.destroy_subcontext(b);
         }
         else
         {
            String[] b = { blist[i].name };
            delCtxtRef.unbind(b);
         }
      }

   } // cleanoutContext


} // DeleteAction
