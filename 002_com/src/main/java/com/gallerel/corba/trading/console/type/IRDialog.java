/*
 * Shows an Interface Repository as a tree of modules and interfaces, lets the user pick an
 * interface, and passes its repository id to a Listener given by the owner. Tree selection drives
 * the id field and the OK button. An interface node fills the field and enables OK, while any
 * other node or a cleared selection empties the field and disables OK. OK hands the field's
 * current text to the listener and then hides the dialog. Cancel and the window close box hide it
 * without calling the listener.
 */
package com.gallerel.corba.trading.console.type;

import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.int_rep.IRFilter;
import com.gallerel.util.corba.gui.int_rep.IRTreeModel;
import com.gallerel.util.corba.gui.int_rep.IRTreeNode;
import com.gallerel.util.corba.int_rep.IRComponent;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Repository;

/** Interface Repository browser.
  * The selected interface id is returned to an owner via a callback.
  */
  
public class IRDialog extends JDialog implements ActionListener, TreeSelectionListener
{
  private Frame parent_ ;
  /**
   * Only ok() calls this, so cancelling or closing the window sends nothing to the owner.
   */
  private Listener listener_ ;
  private JTree tree_ ;
  /**
   * This text, not the tree selection, is what OK passes to the listener.
   */
  private JTextField id_ ;
  private JButton ok_ ;
  
  public IRDialog(Frame parent,Listener listener,Repository repository)
  {
    super(parent,AppStandards.getString("IRTitleKey")) ;
    parent_ = parent ;
    listener_ = listener ;
    
    setResizable(true) ;
    
    addWindowListener
    (
      new WindowAdapter()
      {
        // Sends the close box through close(), so closing the window acts like Cancel.
        public void windowClosing(WindowEvent evt)  {  close() ;  }
      }
    ) ;
    
    ORB orb = ORBManager.ORB() ;
    Container content = getContentPane() ;
    content.setLayout(new GridBagLayout()) ;
    
    // The model reads the repository through the shared ORB and shows only what Filter accepts,
    // named by the IntRepNameKey resource.
    IRTreeModel treeModel = new IRTreeModel
    (
      orb,repository,AppStandards.getString("IntRepNameKey"),
      new Filter()
    ) ;
    
    JTree tree = new JTree(treeModel) ;
    tree.addTreeSelectionListener(this) ;
    
    JScrollPane scroll = new JScrollPane(tree) ;
    // Gives pack a 300 by 300 pixel tree area. The scroll pane fills both ways, so it grows with
    // the dialog.
    scroll.setPreferredSize(new Dimension(300,300)) ;
    
    Constrain.constrain(content,AppStandards.createLabel("SelectInterfaceKey"),0,0,2,1,
                        GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,0,0, 10,10,0,0) ;
    
    Constrain.constrain(content,scroll,0,1,2,1,
                        GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1,1, 0,10,0,10) ;
    
    JPanel idPanel = new JPanel() ;
    idPanel.setLayout(new GridBagLayout()) ;
    
    // The id label and field share a nested panel, so they sit on one row below the tree.
    Constrain.constrain(idPanel,AppStandards.createLabel("InterfaceIDKey"),0,0,1,1,
                        GridBagConstraints.NONE,GridBagConstraints.WEST,0,0, 0,0,0,0) ;
    
    id_ = AppStandards.createTextField(20) ;
    
    Constrain.constrain(idPanel,id_,1,0,1,1,
                        GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1,0, 0,10,0,0) ;
    
    Constrain.constrain(content,idPanel,0,2,1,1,
                        GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1,0, 10,10,0,10) ;
    
    JPanel buttonPanel = new JPanel() ;
    buttonPanel.setLayout(new GridLayout(1,2,5,0)) ;
    
    ok_ = AppStandards.createButton("OkButtonKey") ;
    ok_.setActionCommand("ok") ;
    ok_.addActionListener(this) ;
    buttonPanel.add(ok_) ;
    // OK starts disabled because nothing is selected yet; valueChanged turns it on once an
    // interface is chosen.
    ok_.setEnabled(false) ;
    
    JButton button = AppStandards.createButton("CancelButtonKey") ;
    button.setActionCommand("cancel") ;
    button.addActionListener(this) ;
    buttonPanel.add(button) ;
    
    Constrain.constrain(content,buttonPanel,0,3,1,1,
                        GridBagConstraints.NONE,GridBagConstraints.EAST,0,0, 10,0,10,10) ;
    
    pack() ;
    
    // The dialog sits 40 pixels right of and below the parent's corner, so a parent at (100,50)
    // puts it at (140,90).
    Point p = parent.getLocation() ;
    setLocation(p.x + 40,p.y + 40) ;
  }
  
  // Action listener -----------------------------------------------------------------------------
  
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand() ;
    if( command.equals("ok") )          ok() ;
    else if( command.equals("cancel") ) close() ;
  }
  
  // Internals -----------------------------------------------------------------------------------
  
  // Inform owner & close the dialog
  
  protected void ok()
  {
    // The listener runs before the dialog hides and gets whatever the field holds at that moment.
    String id = id_.getText() ;
    listener_.interfaceSelected(id) ;
    close() ;
  }
  
  // Close the dialog
  
  protected void close()
  {
    setVisible(false) ;
  }
  
  // Selection listener --------------------------------------------------------------------------
  
  public void valueChanged(TreeSelectionEvent e)
  {
    // Only the lead path, the most recent one, decides the field when several nodes are selected.
    TreePath path = e.getNewLeadSelectionPath() ;
    
    // Selection cleared
    if( path == null )
    {
      id_.setText("") ;
      ok_.setEnabled(false) ;
      return ;
    }
    
    // The cast relies on every node in the tree model being an IRTreeNode.
    IRTreeNode node = (IRTreeNode) path.getLastPathComponent() ;
    IRComponent c = node.getComponent() ;
    DefinitionKind kind = c.getKind() ;
    
    // For example, selecting a module clears the field and disables OK, and selecting an interface
    // shows its id and enables OK.
    if( kind == DefinitionKind.dk_Interface )   id_.setText(c.getID()) ;
    else                                        id_.setText("") ;
    
    ok_.setEnabled(kind == DefinitionKind.dk_Interface) ;
  }
  
  // Inner classes -------------------------------------------------------------------------------
  
  // Interface Repository filter
  
  static class Filter implements IRFilter
  {
    /**
     * Modules are kept so the interfaces nested in them can be reached; every other definition
     * kind is hidden from the tree.
     */
    public boolean accept(IRComponent c)
    {
      DefinitionKind kind = c.getKind() ;
      return kind == DefinitionKind.dk_Interface || kind == DefinitionKind.dk_Module ;
    }

    /**
     * Interfaces are always leaves, so their contents are never expanded. Other kinds are leaves
     * only when they are not containers.
     */
    public boolean isLeaf(IRComponent c)
    {
      DefinitionKind kind = c.getKind() ;
      if( kind == DefinitionKind.dk_Interface )     return true ;
      else                                          return ! c.isContainer() ;
    }
  }
  
  // Interfaces ----------------------------------------------------------------------------------
  
  // Callback interface for repository users
  
  public interface Listener
  {
    /**
     * Receives the id field's text when OK is pressed.
     */
    public void interfaceSelected(String id) ;
  }
}
