/*
 * Creates a new child namespace under the main app's current context and adds it to the explorer
 * tree. A free name of the form new_context_N is found first, the context is created through the
 * repository, and the result is wrapped in an unloaded ContextPlaceholder and passed to
 * addNewNode. Repository failures are reported in message boxes rather than thrown: a
 * ConfigException also resyncs the tree, while NO_IMPLEMENT is shown as a read-only notice.
 */
package com.gallerel.management.gencfggui.action;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.gencfggui.data.ContextPlaceholder;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTree;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/***********************************************************************\
*                                                                       *
* DESCRIPTION:                                                          *
*                                                                       *
* File->new->Context action. Creates a new namespace off the currently  *
*  selected namespace.                                                  *
\***********************************************************************/
public class NewContextAction extends AbstractAction implements ConsoleActionIfc {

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
    // An in-progress tree edit is cancelled, discarding its text, before the tree gains a node.
    if (tree.isEditing())
      tree.cancelEditing();

    try {

      // find the current context
      ConfigContext parentContext = m_mainApp.getCurrentContext();
      // Names are one-element path arrays; the same array is reused for both lookup and creation.
      String nc[] = new String[1];

      // search for a free name
      int i = 0;
      // Tries new_context_0, new_context_1 and so on until lookup returns a value of kind tk_null,
      // meaning nothing is bound; if _0 and _1 exist, the loop ends with new_context_2.
      do {
        nc[0] = "new_context_" + i;
        i++;
      } while (parentContext.lookup(nc).type().kind()!=TCKind.tk_null);

      // create the new context
      ConfigContext newContext = parentContext.create_subcontext(nc);
      ContextPlaceholder newNode = new ContextPlaceholder();
      newNode.value = newContext;
      newNode.name = nc[0];
      // Left unloaded so its children are fetched only when the node is later loaded, as
      // searchNode does on demand.
      newNode.loaded = false;
      m_mainApp.addNewNode(newNode);
    }
    catch (ConfigException ce) {
      Resources.showMessageBox(m_mainApp.getConsoleFrame().getFrame(), "Unable to Complete Request",
              "An unexpected exception occurred. The data was\n" +
              "probably changed externally. Please try again.", JOptionPane.ERROR_MESSAGE);
      // Both the current and parent nodes are reloaded so the tree matches the repository after an
      // unexpected failure.
      m_mainApp.refreshCurrentNode();
      m_mainApp.refreshParentNode();
    }
    catch (NO_IMPLEMENT ne) {

      // show the read-only description
      JOptionPane pane = new JOptionPane();
      // NO_IMPLEMENT from the repository calls is shown as a read-only notice, with its title and
      // message taken from localised resources.
      pane.setMessage(Resources.getString("domain.repository.localised.read_only.message"));
      pane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
      Dialog dialog = pane.createDialog(m_mainApp.getConsoleFrame().getFrame(),
                                        Resources.getString("domain.repository.localised.read_only.title"));
      dialog.setResizable(false);
      dialog.show();
    }
  }
}
