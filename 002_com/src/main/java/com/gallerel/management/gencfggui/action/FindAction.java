/*
 * Implements the Find command for the configuration explorer. A single modal dialog, built once
 * and then reused, collects the search text and option flags into fields. findNext first searches
 * the variable table from just after the selected cell. It then walks the tree nodes after the
 * selected node in preorder, matching namespace and scope names and variable names and values.
 * matches() does all text comparison and returns the offset that markTable highlights.
 * actionPerformed must run before findNext, since it sets m_table and m_tree and enables the
 * "edit.find.again" action that calls findNext again.
 */
package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.Placeholder;
import com.gallerel.management.gencfggui.data.RootScopePlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import org.omg.CORBA.TCKind;

/**
 * Provides the ability to search the tree or the table
 */
public class FindAction extends AbstractAction implements ConsoleActionIfc
{
   // GUI
   private JTextField m_findField;
   /**
    * Kept so the check-box listeners can disable Find whenever all four "Look in" options are
    * cleared.
    */
   private JButton m_findButton;
   private JOptionPane m_optionPane;
   private JDialog m_dialog;
   // Search parameters.
   private String m_findWhat;
   /**
    * Last accepted search text. After any successful dialog it is non-empty, because
    * showFindDialog rejects an empty field.
    */
   private boolean m_matchCase;
   private boolean m_matchWhole;
   /**
    * These four flags choose what is searched, and the dialog's check boxes toggle them. Case and
    * whole-word matching default to false.
    */
   private boolean m_lookContexts;
   private boolean m_lookScopes;
   private boolean m_lookNames;
   private boolean m_lookValues;
   private JTable m_table;
   private JTree m_tree;

   // application data
   private ConfigExplorer m_mainApp;


   /**
    * Registers the main application and sets the default search options.
    */
   public void init(ConsoleAppIfc mainApp)
   {
      // Register reference to app.
      m_mainApp = (ConfigExplorer)mainApp;
      // Starts out empty, so a cancelled first dialog puts an empty string back into the field.
      m_findWhat = new String();
      m_lookValues = true;
      m_lookNames = true;
      m_lookScopes = true;
      m_lookContexts = true;
   }


   /**
    * Action method.
    */
   public void actionPerformed(ActionEvent evt)
   {
      // Returns false on Cancel, on close, or on Find with an empty field; in those cases no
      // search or state change follows.
      boolean okay = showFindDialog();
      if (!okay) return; // show dialog and check for okay.
      // Fetched on each Find so that findNext, also called from FindAgainAction, works on the
      // current table and tree.
      m_table = m_mainApp.getTable();
      m_tree = m_mainApp.getExplorer().getTree();

      // Now that the user data has been retrieved, call the findNext method.
      findNext();

      // enable find again
      String appName = m_mainApp.getAppName();
      // Enabled after each accepted Find, whether or not a match was found.
      m_mainApp.getConsoleFrame().getConsoleAppHolder().getAppCfg(appName).getAction("edit.find.again")
         .setEnabled(true);
   }


   /**
    * Called by the action object or the FindAgainAction
    * to look for another match.
    */
   public void findNext()
   {
      // set wait cursor
      m_mainApp.getConsoleFrame().getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // If the table is being edited, cancel the cell edit.
      if (m_table.isEditing()) m_table.getCellEditor().cancelCellEditing();

      // The search resumes from the selected tree node; without a selection there is nothing to search.
      if (m_tree.getLeadSelectionPath() == null)
      {
         // Restores the cursor before the early return, because the wait cursor was set above.
         m_mainApp.getConsoleFrame().getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return;
      }
      // The search resumes after this node; the table is taken to show its variables.
      DefaultMutableTreeNode currentNode =
         (DefaultMutableTreeNode)m_tree.getLeadSelectionPath().getLastPathComponent();

      // Searching the table first lets repeated calls step through the current node's variables
      // before moving on to later nodes.
      boolean found = searchTable(m_table);
      // If not found in the table, search the following tree nodes.
      while (!found && currentNode.getNextNode() != null)
      {
         // getNextNode walks in preorder, so children are visited before siblings.
         currentNode = currentNode.getNextNode();
         // The walk stops when it reaches a root scope node, which is neither name-matched nor
         // searched for variables.
         if (currentNode.getUserObject() instanceof RootScopePlaceholder) break;
         // A node whose own name matches is selected, and the loop ends after this pass.
         if (searchNode(currentNode))
         {
            found = true;
            m_mainApp.selectTreeNode(currentNode);
         }
         // Checked even when the name already matched; if it hits, the node is selected again.
         if (searchVariables(currentNode))
         {
            found = true;
            m_mainApp.selectTreeNode(currentNode);
            // Marks the first matching cell in the table, starting from its current selection.
            searchTable(m_table);
         }
      }
      if (!found)
      {
         Resources.showMessageBox(
            m_mainApp.getConsoleFrame().getFrame(),
            "Not Found",
            "String not found. Try searching from the top\n"
               + "if you have not already done so.",
            JOptionPane.ERROR_MESSAGE);
      }
      // set normal cursor
      m_mainApp.getConsoleFrame().getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

   }


   /**
    * Searches the name column (0) and the value column (1) row by row, starting one cell after the
    * selection, and marks the first hit.
    */
   private boolean searchTable(JTable table)
   {
      // calculate row
      int row = table.getSelectedRow();
      if (row < 0) row = 0;

      // calculate column
      int col = table.getSelectedColumn() + 1;
      // A selected value column wraps to the name column of the next row. For example, selection
      // (3,1) gives col 2, so the search starts at (4,0), and selection (3,0) starts at (3,1).
      // With no selection, -1 becomes row 0 and column 0.
      if (col > 1)
      {
         col = 0;
         row++;
      }
      VariableTableModel model = (VariableTableModel)table.getModel();
      String text = null;
      // Each column is tested only when its flag is set, so a flagged-off column is skipped rather
      // than ending the search.
      for (int i = row; i < table.getRowCount(); i++)
      {
         for (int j = col; j < 2; j++)
         {
            if (j == 0)
            {
               text = (String)model.getValueAt(i, 0);
               if (m_lookNames && matches(text) != -1)
               {
                  markTable(table, i, j);
                  return true;
               }

            }
            else if (j == 1)
            {
               text = (String)model.getValueAt(i, 1);
               if (m_lookValues && matches(text) != -1)
               {
                  markTable(table, i, j);
                  return true;
               }
            }

         }
         // Only the first scanned row starts partway along; every later row starts at the name
         // column.
         col = 0;
      }
      return false;
   }


   /**
    * Selects the cell, opens its editor, and highlights the matched substring in the editor text
    * field, so a later Find Again resumes from this cell.
    */
   private void markTable(JTable table, int row, int col)
   {
      table.clearSelection();
      table.addRowSelectionInterval(row, row);
      table.addColumnSelectionInterval(col, col);
      table.editCellAt(row, col);
      JTextField text = m_mainApp.getTextField();
      text.requestFocus();
      String temp = text.getText();
      // Whole-word matches return 0, and the selected length equals the search text's length, so
      // the whole field is highlighted.
      int index = matches(temp);
      text.setCaretPosition(index);
      text.moveCaretPosition(index + m_findWhat.length());
   }


   private boolean searchNode(DefaultMutableTreeNode node)
   {
      // Unloaded nodes are loaded before their names are read.
      if (!( (Placeholder)node.getUserObject()).loaded) m_mainApp.loadNode(node);

      Object obj = node.getUserObject();
      String temp;
      // A node can only be a context or a scope here, so at most one branch applies. Each branch
      // shows progress on the status line.
      if (m_lookContexts && obj instanceof ContextPlaceholder)
      {
         ContextPlaceholder conPlaceholder = (ContextPlaceholder)obj;
         Resources.setStatusMessage("Searching - Namespace: " + conPlaceholder.name);
         temp = conPlaceholder.name;
         if (matches(temp) != -1) return true;
      }

      if (m_lookScopes && obj instanceof ScopePlaceholder)
      {
         ScopePlaceholder scoPlaceholder = (ScopePlaceholder)obj;
         Resources.setStatusMessage("Searching - Scope: " + scoPlaceholder.name);
         temp = scoPlaceholder.name;
         if (matches(temp) != -1) return true;
      }
      return false;
   }


   /**
    * Reports whether any variable bound in the node's context matches. For scope nodes this is the
    * scope's root context. Nodes of any other type return false.
    */
   private boolean searchVariables(DefaultMutableTreeNode node)
   {
      Object obj = node.getUserObject();

      ConfigBinding[] list = null;
      ConfigContext context = null;

      // With both variable flags off, no bindings are fetched.
      if (m_lookNames || m_lookValues)
      {
         if (obj instanceof ContextPlaceholder)
         {
            context = ( (ContextPlaceholder)obj).value;
            list = context.list_bindings();
         }
         else if (obj instanceof ScopePlaceholder)
         {
            context = ( (ScopePlaceholder)obj).value.get_root_context();
            list = context.list_bindings();
         }
         else if (obj instanceof RootScopePlaceholder)
         {
            context = ( (RootScopePlaceholder)obj).value.get_root_context();
            list = context.list_bindings();
         }
         else
            return false;

         String[] dataArrays = null;
         String name = null;
         String type = null;
         String value = null;
         for (int i = 0; i < list.length; i++)
         {
            // Skip sub-namespaces; only variables are searched here.
            if (list[i].data.type().kind() == TCKind.tk_objref) continue;

            // anyToString returns the value text at index 0 and the type text at index 1. Only the
            // value is matched.
            dataArrays = VariableTableModel.anyToString(list[i].data);
            name = list[i].name;
            value = dataArrays[0];
            type = dataArrays[1];
            Resources.setStatusMessage("Searching - Variable: " + name);
            // Parsed as (names flag and name matches) or (values flag and value matches).
            if (m_lookNames && matches(name) != -1 || m_lookValues && matches(value) != -1)
               return true;
         }

      }
      return false;
   }


   /**
    * Returns the offset of the first match of m_findWhat in text, or -1 when there is none.
    */
   private int matches(String text)
   {
      // Match case and compare
      if (m_matchWhole && m_matchCase && text.equals(m_findWhat)
         || m_matchWhole && !m_matchCase && text.equalsIgnoreCase(m_findWhat))
      {
         // In whole-word mode, text must equal the search text exactly (or ignoring case), and
         // then 0 is returned. Any other text falls through to -1, because the substring branch is
         // skipped.
         return 0;
      }
      else if (!m_matchWhole)
      {
         // This is the number of possible start offsets. For "timeout" and "out" it is 7-3+1=5, so
         // offsets 0 to 4 are tried and 4 is returned. If the search text is longer than the text,
         // the count is zero or less and the result is -1.
         int last = text.length() - m_findWhat.length() + 1;
         for (int i = 0; i < last; i++)
         {
            // The first argument is ignoreCase, so it is the inverse of m_matchCase.
            if (m_findWhat.regionMatches(!m_matchCase, 0, text, i, m_findWhat.length()))
               return i;
         }
      }

      return -1;
   }


   /**
    * Show the Find dialog.
    *
    * @return -- True if the dialog was dismissed using
    *            the Find button with a non-empty search text, False otherwise.
    */
   private boolean showFindDialog()
   {
      // Only creates a "new" dialog the first time.
      if (m_dialog == null)
      {
         // Created only once; later calls reuse the dialog, so check-box states stay in line with
         // the flags they toggle.
         m_optionPane = new JOptionPane();
         m_findButton = new JButton(Resources.getString("edit.find"));
         m_findButton.addActionListener(new ActionListener()
         {

            public void actionPerformed(ActionEvent evt)
            {
               // The button label string is stored as the pane's value, and the check after show()
               // compares against that same string.
               m_optionPane.setValue(Resources.getString("edit.find"));
               m_dialog.hide();
            }

         });
         JButton cancelButton = new JButton("Cancel");
         cancelButton.addActionListener(new ActionListener()
         {

            public void actionPerformed(ActionEvent evt)
            {
               m_optionPane.setValue("Cancel");
               m_dialog.hide();
            }

         });

         // find panel
         JPanel findPanel = new JPanel();

         m_findField = new JTextField(18);
         m_findField.setEditable(true);
         findPanel.add(new JLabel("Find:"));
         findPanel.add(m_findField);

         // look panel
         JPanel lookPanel = new JPanel();
         lookPanel.setLayout(new GridLayout(2, 2));
         final JCheckBox boxNamespace = new JCheckBox("Namespaces", m_lookContexts);
         final JCheckBox boxScope = new JCheckBox("Scopes", m_lookScopes);
         final JCheckBox boxVarNames = new JCheckBox("Variable names", m_lookNames);

         final JCheckBox boxVarValues = new JCheckBox("Variable values", m_lookValues);
         // The listeners flip the flags rather than reading the boxes, which relies on each box
         // starting in the state of its flag.
         boxNamespace.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
               m_lookContexts = !m_lookContexts;
               // Find stays disabled while all four "Look in" options are off.
               m_findButton.setEnabled(
                  m_lookContexts || m_lookScopes || m_lookNames || m_lookValues);
            }
         });

         boxScope.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
               m_lookScopes = !m_lookScopes;
               m_findButton.setEnabled(
                  m_lookContexts || m_lookScopes || m_lookNames || m_lookValues);
            }

         });
         boxVarNames.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
               m_lookNames = !m_lookNames;
               m_findButton.setEnabled(
                  m_lookContexts || m_lookScopes || m_lookNames || m_lookValues);
            }

         });
         boxVarValues.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
               m_lookValues = !m_lookValues;
               m_findButton.setEnabled(
                  m_lookContexts || m_lookScopes || m_lookNames || m_lookValues);
            }

         });

         TitledBorder border =
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Look in");
         lookPanel.setBorder(
            BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 5, 0, 0)));
         lookPanel.add(boxNamespace);
         lookPanel.add(boxScope);
         lookPanel.add(boxVarNames);
         lookPanel.add(boxVarValues);

         // match panel
         JPanel matchPanel = new JPanel();
         JCheckBox boxCase = new JCheckBox("Match case", m_matchCase);
         JCheckBox boxWhole = new JCheckBox("Match whole words", m_matchWhole);
         boxCase.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
               m_matchCase = !m_matchCase;
            }

         });
         boxWhole.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
               m_matchWhole = !m_matchWhole;
            }

         });
         matchPanel.add(boxCase);
         matchPanel.add(boxWhole);

         // set the Message
         JPanel mainPanel = new JPanel();
         mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
         findPanel.setAlignmentX(JDialog.LEFT_ALIGNMENT);
         lookPanel.setAlignmentX(JDialog.LEFT_ALIGNMENT);
         matchPanel.setAlignmentX(JDialog.LEFT_ALIGNMENT);
         mainPanel.add(findPanel);
         mainPanel.add(lookPanel);
         mainPanel.add(matchPanel);
         m_optionPane.setMessage(mainPanel);
         m_optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
         JButton[] buttons = new JButton[] { m_findButton, cancelButton};
         m_optionPane.setOptions(buttons);

         // The dialog from createDialog is modal, so show() below blocks until a button hides it.
         m_dialog =
            m_optionPane.createDialog(
               m_mainApp.getConsoleFrame().getFrame(),
               "Find");

         // Set the Find button as default button on the dialog.
         m_dialog.getRootPane().setDefaultButton(m_findButton);

         m_dialog.setResizable(false);
      } // if not created ( == null )

      // The flag fields are already updated by the listeners while the dialog is open; only the
      // text is read after it closes.
      m_dialog.show();

      // Get the value returned, the rest of the information
      // from the dialog has been acquired already.
      String returnVal = (String)m_optionPane.getValue();
      // Only the Find button's label counts as acceptance. A null value from closing the window,
      // or "Cancel", goes to the else branch.
      if (returnVal != null && returnVal.equals(Resources.getString("edit.find")))
      {
         // False if someone hits Find with empty text field
         if (m_findField.getText() == null || m_findField.getText().length() == 0)
            return false;

         // Copied only on acceptance, so findNext never sees text from a cancelled dialog.
         m_findWhat = m_findField.getText();

         return true;
      }
      else // If no value exists, then the dialog was just cancelled.
         // Set the field to remember the previous value for convenience.
         m_findField.setText(m_findWhat);
      // Reached on cancel, on close, and on Find with an empty field. After an empty Find the
      // field keeps its empty text.
      return false;
   }

}
