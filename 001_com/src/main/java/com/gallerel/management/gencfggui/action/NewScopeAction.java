package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.ErrorType;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ScopePlaceholder;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import org.omg.CORBA.NO_IMPLEMENT;

/***********************************************************************\
*                                                                       *
* DESCRIPTION:                                                          *
*                                                                       *
* File->new->Scope action. Creates a new scope off the currently  *
*  selected scope.                                                      *
\***********************************************************************/
public class NewScopeAction extends AbstractAction implements ConsoleActionIfc {

  /** The main app */
  private ConfigExplorer m_mainApp;


  /**
   * Initialises the the action
   * @param consoleApp the main console application
   */
  public void init(ConsoleAppIfc consoleApp) {
    m_mainApp = (ConfigExplorer)consoleApp;
  }


  /**
   * Performs the action when triggered
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {

    // cancel tree editing, if needed
    JTree tree = m_mainApp.getExplorer().getTree();
    // Any tree edit in progress is cancelled before the new scope is added.
    if (tree.isEditing())
      tree.cancelEditing();

    // get the new scope's name
    String scopeName = createDialog();

    // Cancel, a closed dialog, or an empty name does nothing.
    if (scopeName==null || scopeName.length()==0)
      return;

    // find the current scope
    ConfigScope parentScope = m_mainApp.getCurrentScope();
    String id[] = { scopeName };
    try {
      ConfigScope newScope = parentScope.create_subscope(id);

      // unable to get name --> scope not created
      if (newScope.name().length()==0) {
        // A scope that reports an empty name counts as not created. It is destroyed under the
        // requested name before the error is shown.
        parentScope.destroy_subscope(id);

        Resources.showMessageBox(m_mainApp.getConsoleFrame().getFrame(),
                "Unable to Complete Request",
                "An unexpected exception occurred. The data was\n" +
                "probably changed externally. Please try again.", JOptionPane.ERROR_MESSAGE);
        m_mainApp.refreshCurrentNode();
        return;
      }

      // add the new scope node to the current tree node
      ScopePlaceholder newNode = new ScopePlaceholder();
      newNode.value = newScope;
      newNode.name = newScope.name();
      newNode.loaded = false;
      m_mainApp.addNewNode(newNode);
    }
    catch (ConfigException ce) {

      // find the type of exception and respond appropriately
      if (ce.reason == ErrorType.NAME_ALREADY_BOUND) {
        // Display box telling user to use another name
        Resources.showMessageBox(m_mainApp.getConsoleFrame().getFrame(),
                  "Name Already Exists",
                  "The name is already in use. Please choose another name.", JOptionPane.ERROR_MESSAGE);
      }
      else {
        Resources.showMessageBox(m_mainApp.getConsoleFrame().getFrame(), "Unable to Complete Request",
                "An unexpected exception occurred. The data was\n" +
                "probably changed externally. Please try again.", JOptionPane.ERROR_MESSAGE);
        // Apart from the "name already bound" case, which only shows a message, failures refresh
        // both the current node and its parent.
        m_mainApp.refreshCurrentNode();
        m_mainApp.refreshParentNode();
      }
    }
    catch (NO_IMPLEMENT ne) {

      // show the read-only description
      JOptionPane pane = new JOptionPane();
      pane.setMessage(Resources.getString("domain.repository.localised.read_only.message"));
      pane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
      Dialog dialog = pane.createDialog(m_mainApp.getConsoleFrame().getFrame(),
                                        Resources.getString("domain.repository.localised.read_only.title"));
      dialog.setResizable(false);
      dialog.show();
    }
  }


  /**
   * Displays an inline dialog to ask for the new scope's name.
   */
  private String createDialog() {

    // create the option pane
    JOptionPane pane = new JOptionPane();

    // set up the input field
    JTextComponent text = new JTextField("new_scope_name", 15);
    // The default name is preselected so that typing replaces it.
    text.selectAll();
    Keymap keymap = text.getKeymap();
    KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    Action enterAction = keymap.getAction(enterKey);
    // getKeymap normally returns the keymap shared by all text fields. Removing the Enter binding
    // lets Enter reach the dialog's default button instead of the field.
    keymap.removeKeyStrokeBinding(enterKey);

    // show it
    pane.setMessage(text);
    pane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
    pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
    Dialog dialog = pane.createDialog(m_mainApp.getConsoleFrame().getFrame(), "Create a new scope");

    dialog.setResizable(false);
    dialog.show();
    // The Enter binding must be restored after the modal dialog closes, or every text field
    // sharing the keymap would lose its Enter action.
    keymap.addActionForKeyStroke(enterKey, enterAction);

    Object selectedValue = pane.getValue();
    // Only OK returns the text. Cancel or closing the window returns null.
    if (selectedValue instanceof Integer && ((Integer)selectedValue).intValue() == JOptionPane.OK_OPTION)
      return text.getText();
    else
      return null;
  }
}
