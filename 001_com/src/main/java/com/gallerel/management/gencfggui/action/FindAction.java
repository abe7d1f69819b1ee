package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigBinding;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.gencfggui.data.Placeholder;
import com.gallerel.management.gencfggui.data.RootScopePlaceholder;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.gencfggui.table.VariableTableModel;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.tree.DefaultMutableTreeNode;

import org.omg.CORBA.TCKind;

/***********************************************************************\
*                                                                       *
* DESCRIPTION:                                                          *
*                                                                       *
* Edit->Find action. Searches all levels and the data table for a       *
*  specified string.                                                    *
\***********************************************************************/
public class FindAction extends AbstractAction implements ConsoleActionIfc {

  /** The text field for the text to find */
  private JTextField m_findField;

  /** The find button (can be enabled/disabled on the fly) */
  private JButton m_findButton;

  /** The option pane - displays input and buttons */
  private JOptionPane m_optionPane;

  /** The actual dialog */
  private JDialog m_dialog;

  /** The actual text to find */
  private String m_findWhat;

  /** Whether to match case when searching */
  private boolean m_matchCase;

  /** Whether to match whole words when searching */
  private boolean m_matchWhole;

  /** Whether to search in contexts */
  private boolean m_lookContexts;

  /** Whether to search in scopes */
  private boolean m_lookScopes;

  /** Whether to search in variable names */
  private boolean m_lookNames;

  /** Whether to search in variable values */
  private boolean m_lookValues;

  /** The table to be searched */
  private JTable m_table;

  /** The tree used for navigation */
  private JTree m_tree;

  /** The main app */
  private ConfigExplorer m_mainApp;


  /**
   * Initialises the the action and sets the default search options.
   * @param consoleApp the main console application
   */
  public void init(ConsoleAppIfc consoleApp) {

    // The search text starts empty and all four "look in" options start on. Match case and whole
    // words start off because boolean fields default to false.
    m_mainApp = (ConfigExplorer)consoleApp;
    m_findWhat = new String();
    m_lookValues = true;
    m_lookNames = true;
    m_lookScopes = true;
    m_lookContexts = true;
  }


  /**
   * Performs the action when triggered
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {

    // show the find dialog
    if (!showFindDialog())
      return;

    // initialise the tree and table
    m_table = m_mainApp.getTable();
    // The tree and table are fetched on every call so that the search starts from the current
    // selection.
    m_tree = m_mainApp.getExplorer().getTree();

    // perform the search
    findNext();

    // enable the find again action
    String appName = m_mainApp.getAppName();
    // "Find again" becomes usable only after the first search, because findNext needs m_table and
    // m_tree to have been set here.
    m_mainApp.getConsoleFrame().getConsoleAppHolder().getAppCfg(appName).
              getAction("edit.find.again").setEnabled(true);
  }


  /**
   * Performs the search and jumps to the first occurrence of the
   *  specified string.
   */
  public void findNext() {

    // set the busy cursor
    m_mainApp.getConsoleFrame().getFrame().
              setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // discard any pending edit in the current table
    if (m_table.isEditing())
      m_table.getCellEditor().cancelCellEditing();

    // get the currently selected node in the tree; without one there is nothing to search
    if (m_tree.getLeadSelectionPath() == null) {
      m_mainApp.getConsoleFrame().getFrame().
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)
    m_tree.getLeadSelectionPath().getLastPathComponent();

    // search the table
    boolean found = searchTable(m_table);

    // if nothing found, search within the tree
    while (!found && node.getNextNode()!=null) {

      // get the next node in the tree
      node = node.getNextNode();

      // terminate if the end of the tree has been reached
      if (node.getUserObject() instanceof RootScopePlaceholder)
        break;

      // search both the node and its variables
      if (searchNode(node)) {
        // A match on the node's own name selects that node.
        found = true;
        m_mainApp.selectTreeNode(node);
      }
      if (searchVariables(node)) {
        // A match among the node's variables selects the node. The table is then searched again so
        // that the matching cell is marked.
        found = true;
        m_mainApp.selectTreeNode(node);
        searchTable(m_table);
      }
    }

    // if not found, display an appropriate message
    if (!found) {
      // The tree walk goes forward only and stops at the next root scope, so an earlier match is
      // never revisited.
      Resources.showMessageBox(m_mainApp.getConsoleFrame().getFrame(),
              "Not Found", "String not found. Try searching from the top\n" +
              "if you have not already done so.", JOptionPane.ERROR_MESSAGE);
    }

    // reset the normal cursor
    m_mainApp.getConsoleFrame().getFrame().
              setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }


  /**
   * Searches for the specified string within the table and marks
   *  the first occurrence it finds.
   * @param table the table to be searched
   * @return true if the searched string has been found; false otherwise
   */
  private boolean searchTable(JTable table) {

    // get the starting row to search
    int row = table.getSelectedRow();
    // With no row selected, the search starts at row 0.
    if (row < 0)
      row = 0;
    // set the starting column to search
    int col = table.getSelectedColumn()+1;
    // The search resumes in the column after the selected one. Only two columns exist, so moving
    // past the value column goes to the next row's name column. For example, a selection at (3,0)
    // resumes at (3,1), and a selection at (3,1) resumes at (4,0). With no selection, col is -1+1
    // = 0.
    if (col>1) {
      row++;
      col = 0;
    }

    // search the table
    VariableTableModel tableModel = (VariableTableModel)table.getModel();
    for (int i=row; i<table.getRowCount(); i++) {
      // Only column 0 (the name) and column 1 (the value) are searched.
      for (int j=col; j<2; j++) {
        if (j==0) {
          String name = (String)tableModel.getValueAt(i, 0);
          if (m_lookNames && matches(name)!=-1) {
            markTable(table, i, j);
            return true;
          }
        }
        else if (j==1) {
          String value = (String)tableModel.getValueAt(i, 1);
          if (m_lookValues && matches(value)!=-1) {
            markTable(table, i, j);
            return true;
          }
        }
      }
      // Every row after the starting row is searched from its name column.
      col = 0;
    }
    return false;
  }


  /**
   * Selects the specified cell in the table for editing and marks the
   *  exact location of the found string within that cell.
   * @param table the table to be searched
   * @param row the row number of the cell to be marked
   * @param col the column number of the cell to be marked
   */
  private void markTable(JTable table, int row, int col) {

    // start editing the cell specifed
    table.clearSelection();
    // A single cell is selected and its editor opened, so that the editor text field can carry the
    // selection of the match.
    table.addRowSelectionInterval(row, row);
    table.addColumnSelectionInterval(col, col);
    table.editCellAt(row, col);

    // get the text field in edit mode
    JTextField textField = m_mainApp.getTextField();
    textField.requestFocus();

    // mark the found string within that cell
    int pos = matches(textField.getText());
    textField.setCaretPosition(pos);
    // The selection spans the length of the search string. For example, pos 4 with "abc" selects
    // characters 4 to 7. A whole-word match returns 0 and so selects the entire text.
    textField.moveCaretPosition(pos+m_findWhat.length());
  }


  /**
   * Searches the specified full-scoped node.
   * @param node the node (ie namespace or scope) to be search
   */
  private boolean searchNode(DefaultMutableTreeNode node) {

    // get non-loaded nodes first
    if (!((Placeholder)node.getUserObject()).loaded)
      m_mainApp.loadNode(node);

    // get the specified node's data
    Object data = node.getUserObject();

    // search within the name
    if (m_lookContexts && data instanceof ContextPlaceholder) {
      // Before this method reads a node's data, the node is loaded if its placeholder is not yet
      // loaded.
      ContextPlaceholder context = (ContextPlaceholder)data;
      Resources.setStatusMessage("Searching - Namespace: " + context.name);
      if (matches(context.name)!=-1)
        return true;
    }
    if (m_lookScopes && data instanceof ScopePlaceholder) {
      ScopePlaceholder scope = (ScopePlaceholder)data;
      Resources.setStatusMessage("Searching - Scope: " + scope.name);
      if (matches(scope.name)!=-1)
        return true;
    }
    return false;
  }


  /**
   * Searches the specified node for variables
   * @param node the node (ie namespace or scope) to be search
   */
  private boolean searchVariables(DefaultMutableTreeNode node) {

    // get the node's data
    Object data = node.getUserObject();
    // When neither names nor values are searched, the method returns false before any bindings are
    // listed.
    ConfigBinding bindings[] = null;

    // search only if needed
    if (!m_lookNames && !m_lookValues)
      return false;

    // get the variables from the current context
    else if (data instanceof ContextPlaceholder) {
      ContextPlaceholder context = (ContextPlaceholder)data;
      bindings = context.value.list_bindings();
    }

    // get the variables from the current scope
    else if (data instanceof ScopePlaceholder) {
      ScopePlaceholder scope = (ScopePlaceholder)data;
      bindings = scope.value.get_root_context().list_bindings();
    }

    // get the variables from the root scope (not the domain repository)
    else if (data instanceof RootScopePlaceholder) {
      RootScopePlaceholder scope = (RootScopePlaceholder)data;
      bindings = scope.value.get_root_context().list_bindings();
    }

    // if not a recognised node type then don't continue (eg domain repository)
    else
      return false;

    // search the variables at the current level
    for (int i=0; i<bindings.length; i++) {
      // Bindings holding object references are skipped. Only bindings convertible to a value
      // string are compared.
      if (bindings[i].data.type().kind() != TCKind.tk_objref) {
        String tmp[] = VariableTableModel.anyToString(bindings[i].data);
        String name = bindings[i].name;
        String value = tmp[0];
        String type = tmp[1];

        Resources.setStatusMessage("Searching - Variable: " + name);
        if ((m_lookNames && matches(name)!=-1) ||
            (m_lookValues && matches(value)!=-1))
          return true;
      }
    }
    return false;
  }


  /**
   * Checks whether the specified string matches the search string
   *  based on the global case sensitivity and whole word options.
   *  Returns the position of the match, if any.
   * @param str the string to be searched
   * @return the position when the match occurs, and -1 otherwise.
   */
  private int matches(String str) {

    // return the position when the strings match when
    //  either searching for whole words or not
    if ((m_matchWhole && m_matchCase && str.equals(m_findWhat)) ||
        (m_matchWhole && !m_matchCase && str.equalsIgnoreCase(m_findWhat)))
      return 0;

    // if not searching for whole words, then compare the possible
    //  suffixes of the string being searched against the search string
    else if (!m_matchWhole) {
      // "Whole words" means the entire string must equal the search text; word boundaries are not
      // checked.
      int i = 0;
      // This is the number of starting positions at which the search text fits. For example,
      // length 10 and search length 3 give 8 positions, 0 to 7. If the search text is longer than
      // str, count is 0 or less and no match is found.
      int count = str.length()-m_findWhat.length()+1;

      // walk through the possible matches
      while (i < count) {
        // The first argument to regionMatches is ignoreCase, so it is the inverse of m_matchCase.
        if (m_findWhat.regionMatches(!m_matchCase, 0, str, i, m_findWhat.length()))
          return i;
        i++;
      }
    }

    // didn't find a match
    return -1;
  }


  /**
   * Creates and shows the find dialog panel with all the options
   *  (find, match case, match whole word, etc.).
   */
  private boolean showFindDialog() {

    // create the dialog for the first time
    if (m_dialog==null) {

      // create the option pane itself
      m_optionPane = new JOptionPane();

      // create the components that go in the dialog
      m_findButton = new JButton(Resources.getString("edit.find"));
      // The dialog is built once and reused, so the text and options persist between searches.
      m_findButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          // The value is set to the Find label so that showFindDialog can tell Find apart from
          // Cancel.
          m_optionPane.setValue(Resources.getString("edit.find"));
          m_dialog.hide();
        }
      });
      JButton cancelButton = new JButton("Cancel");
      cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          m_optionPane.setValue("Cancel");
          m_dialog.hide();
        }
      });

      JPanel findPanel = new JPanel();
      m_findField = new JTextField(18);
      m_findField.setEditable(true);
      findPanel.add(new JLabel("Find:"));
      findPanel.add(m_findField);

      JPanel lookPanel = new JPanel();
      lookPanel.setLayout(new GridLayout(2, 2));
      JCheckBox lookInContexts = new JCheckBox("Namespaces", m_lookContexts);
      JCheckBox lookInScopes = new JCheckBox("Scopes", m_lookScopes);
      JCheckBox lookInNames = new JCheckBox("Variable names", m_lookNames);
      JCheckBox lookInValues = new JCheckBox("Variable values", m_lookValues);
      // The listeners toggle the fields rather than reading the box state, so each field must
      // equal its checkbox's initial state, which it does by construction.
      lookInContexts.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          m_lookContexts = !m_lookContexts;
          // Find is disabled while all four "look in" boxes are unchecked.
          m_findButton.setEnabled(m_lookContexts || m_lookScopes ||
                                  m_lookNames || m_lookValues);
        }
      });
      lookInScopes.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          m_lookScopes = !m_lookScopes;
          m_findButton.setEnabled(m_lookContexts || m_lookScopes ||
                                  m_lookNames || m_lookValues);
        }
      });
      lookInNames.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          m_lookNames = !m_lookNames;
          m_findButton.setEnabled(m_lookContexts || m_lookScopes ||
                                  m_lookNames || m_lookValues);
        }
      });
      lookInValues.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          m_lookValues = !m_lookValues;
          m_findButton.setEnabled(m_lookContexts || m_lookScopes ||
                                  m_lookNames || m_lookValues);
        }
      });
      lookPanel.setBorder(
        BorderFactory.createCompoundBorder(
          BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Look in"),
          BorderFactory.createEmptyBorder(0, 5, 0, 0)));
      lookPanel.add(lookInContexts);
      lookPanel.add(lookInScopes);
      lookPanel.add(lookInNames);
      lookPanel.add(lookInValues);

      JPanel optionsPane = new JPanel();
      JCheckBox matchCaseBox = new JCheckBox("Match case", m_matchCase);
      JCheckBox matchWholeBox = new JCheckBox("Match whole words", m_matchWhole);
      matchCaseBox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          m_matchCase = !m_matchCase;
        }
      });
      matchWholeBox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
          m_matchWhole = !m_matchWhole;
        }
      });
      optionsPane.add(matchCaseBox);
      optionsPane.add(matchWholeBox);

      // lay out all of the components in a joint panel
      Container panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      findPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      lookPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      optionsPane.setAlignmentX(Component.LEFT_ALIGNMENT);
      panel.add(findPanel);
      panel.add(lookPanel);
      panel.add(optionsPane);

      // show it
      m_optionPane.setMessage(panel);
      m_optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
      JButton[] buttons = { m_findButton, cancelButton };
      m_optionPane.setOptions(buttons);
      m_dialog = m_optionPane.createDialog(m_mainApp.getConsoleFrame().getFrame(), "Find");
      // Pressing Enter activates Find.
      m_dialog.getRootPane().setDefaultButton(m_findButton);
      m_dialog.setResizable(false);
    }

    // show the dialog
    m_dialog.show();

    // gather the input from the dialog
    String value = (String)m_optionPane.getValue();

    // if something has been entered, store it...
    if (value!=null && value.equals(Resources.getString("edit.find"))) {
      // An empty search text is treated like Cancel and starts no search.
      if (m_findField.getText()==null || m_findField.getText().length()==0)
        return false;
      else
        m_findWhat = m_findField.getText();
      return true;
    }

    // ...otherwise reset everything
    else {
      // Cancel, or closing the window, discards the typed text and restores the last search
      // string.
      m_findField.setText(m_findWhat);
      return false;
    }
  }
}
