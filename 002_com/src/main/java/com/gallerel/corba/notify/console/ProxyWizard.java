/*
 * Wizard dialog with a filter page followed by a finish page, built over the object tree. finish
 * records in the inherited results_ either action 4 for a new filter, or action 8 plus the chosen
 * global filter. It then returns the tree's selected object only when that object is a proxy
 * consumer or supplier, and otherwise returns null.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

/**
 * The ProxyWizard provides a user interface
 * for adding/creating new filters.
 *
 */
public final class ProxyWizard extends AbstractWizard
{
  // Instance data
  private FilterPanel filterPnl_;
  private FinishPanel finishPnl_;
  
  public ProxyWizard (JFrame parent, ObjectTree tree)
  {
    super(parent, "Add/Create Filter Wizard", tree);
    
    filterPnl_ = new FilterPanel(tree);
    finishPnl_ = new FinishPanel();
    
    super.addPanel(filterPnl_, "j");
    JavaHelpSingleton.getInstance().enableHelp(filterPnl_, filterPnl_.getHelp());
    super.addPanel(finishPnl_, "p");
    
    pack();
    setResizable(false);
  }
  
  public void setDefaults ()
  {
    filterPnl_.setDefaults();
  }
  
  protected AbstractObject finish ()
  {
    if (filterPnl_.isNewFilterSelected())
      // Add a new filter
      results_.setAction(4);
    else {
      // Use the selected global filter
      results_.setAction(8);
      results_.setGlobalFilter(filterPnl_.getSelectedGlobalFilter());
    }
    
    AbstractObject selectedObj = tree_.getSelectedObject();
    
    if ((selectedObj instanceof AbstractProxyConsumerObject) ||
        (selectedObj instanceof AbstractProxySupplierObject))
      return selectedObj;
    else
      return null;
  }
  
  public boolean isInputValid ()
  {
    // There are no page-level checks, so input is always accepted.
    return true;
  }
}
