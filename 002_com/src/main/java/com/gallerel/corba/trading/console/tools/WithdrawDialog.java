/*
 * Collects an offer type and a constraint string from the user and asks the trader model to
 * withdraw the matching offers. Each time the dialog goes from hidden to shown, it clears the
 * constraint field and reloads the type list from the model, showing progress in the status bar.
 * OK reads the selection, calls the model's withdrawOffers and then either shows the message the
 * model filled in or hides the dialog. Cancel only hides it, so one instance is reused across
 * showings.
 */
package com.gallerel.corba.trading.console.tools;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.corba.trading.console.util.TypeComboBoxModel;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
import com.gallerel.util.gui.StatusBar;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.SystemException;

/** Dialog for withdrawing all offers of a type matching a constraint.
  */

public class WithdrawDialog extends JDialog implements ActionListener
{
  private Frame parent_ ;
  private TraderModel model_ ;
  /**
   * The combo box displays typeModel_, which wraps the trader model and is refilled by initDialog;
   * both are created once here and kept for the dialog's life.
   */
  private JComboBox type_ ;
  private TypeComboBoxModel typeModel_ ;
  private JTextField constraint_ ;
  private StatusBar status_ ;
  
  public WithdrawDialog(Frame parent,TraderModel model)
  {
    super(parent,AppStandards.getString("WithdrawTitleKey")) ;
    parent_ = parent ;
    model_ = model ;
    
    // Intialise main window
    
    setResizable(true) ;
    
    Container content = getContentPane() ;
    content.setLayout(new GridBagLayout()) ;
    
    // Every component goes in column 0, and the second number rises from 0 to 6 to stack the
    // label, combo box, label, text field, glue, buttons and status bar.
    Constrain.constrain(content,AppStandards.createLabel("WithdrawTypeKey"),0,0,1,1,
                        GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,0,0, 10,10,0,0) ;
    
    typeModel_ = new TypeComboBoxModel(model_) ;
    type_ = AppStandards.createComboBox(typeModel_) ;
    type_.setMaximumRowCount(10) ;
    
    Constrain.constrain(content,type_,0,1,1,1,
                        GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1,0, 0,10,0,10) ;
    
    Constrain.constrain(content,AppStandards.createLabel("ConstraintKey"),0,2,1,1,
                        GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,0,0, 10,10,0,0) ;
    
    constraint_ = AppStandards.createTextField(30) ;
    
    Constrain.constrain(content,constraint_,0,3,1,1,
                        GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1,0, 0,10,0,10) ;
    
    // The glue row is the only one filled in both directions, so it can take up spare space when
    // the resizable dialog grows.
    Constrain.constrain(content,Box.createGlue(),0,4,1,1,
                        GridBagConstraints.BOTH,GridBagConstraints.CENTER,1,1, 0,0,0,0) ;
    
    JPanel buttonPanel = new JPanel() ;
    buttonPanel.setLayout(new GridLayout(1,2,10,0)) ;
    
    JButton button = AppStandards.createButton("OkButtonKey") ;
    // The strings "ok" and "cancel" are what actionPerformed matches on, so renaming one means
    // changing both places.
    button.setActionCommand("ok") ;
    button.addActionListener(this) ;
    buttonPanel.add(button) ;
    
    button = AppStandards.createButton("CancelButtonKey") ;
    button.setActionCommand("cancel") ;
    button.addActionListener(this) ;
    buttonPanel.add(button) ;
    
    Constrain.constrain(content,buttonPanel,0,5,1,1,
                        GridBagConstraints.NONE,GridBagConstraints.EAST,0,0, 15,0,0,10) ;
    
    status_ = new StatusBar(false) ;
    Constrain.constrain(content,status_,0,6,1,1,
                        GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1,0, 5,10,0,10) ;
    
    // Place the dialog offset from the app window
    
    pack() ;
    
    // The location is set after pack. For a parent at (100,50), the dialog appears at (120,70).
    Point p = parent.getLocation() ;
    setLocation(p.x + 20,p.y + 20) ;
  }
  
  // Overrides -----------------------------------------------------------------------------------
  
  // Reload the types whenever the dialog is shown
  
  public void setVisible(boolean visible)
  {
    // Only a hidden-to-shown change triggers the reload, so calling setVisible(true) on a dialog
    // already showing keeps the constraint the user has typed.
    if( visible && ! isVisible() )       initDialog() ;
    super.setVisible(visible) ;
  }
  
  // Action listener -----------------------------------------------------------------------------
  
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand() ;
    // Commands other than the two set in the constructor are ignored.
    if( command.equals("ok") )             ok() ;
    else if( command.equals("cancel") )    cancel() ;
  }
  
  // Internals -----------------------------------------------------------------------------------
  
  protected void initDialog()
  {
    constraint_.setText("") ;
    status_.setText(AppStandards.getString("LoadingTypesKey")) ;
    
    try
    {
      // If reload throws a SystemException, the enable call is skipped and the box stays disabled
      // until a later reload succeeds; the error is shown instead.
      type_.setEnabled(false) ;
      typeModel_.reload() ;
      type_.setEnabled(true) ;
    }
    catch(SystemException e)
    {
      MessageDialog.showSystemError(this,e) ;
    }
    
    // Reached after both a successful reload and a caught error, so the loading text never stays.
    status_.clear() ;
  }
  
  protected void ok()
  {
    // The result is null when the model offers no types or nothing is selected. The cast assumes
    // the combo model holds String items.
    String type = (String) type_.getSelectedItem() ;
    
    if( type == null )
    {
      MessageDialog.showError(this,AppStandards.getString("NoTypeKey")) ;
    }
    else
    {
      // Surrounding whitespace is dropped, so a blank field passes an empty constraint string to
      // the model.
      String constraint = constraint_.getText().trim() ;
      StringBuffer message = new StringBuffer() ;
      
      status_.setText(AppStandards.getString("WithdrawingOffersKey")) ;
      // Success comes back as the return value, and any error text is written into message for
      // display below.
      boolean ok = model_.withdrawOffers(type,constraint,true,message) ;
      status_.clear() ;
      
      if( ! ok )
      {
        MessageDialog.showError(this,message.toString()) ;
      }
      else
      {
        // On success the dialog hides and keeps its selection until the next showing reloads the
        // types.
        setVisible(false) ;
      }
    }
  }
  
  protected void cancel()
  {
    // Hides without calling the model, so no offers are touched.
    setVisible(false) ;
  }
}
