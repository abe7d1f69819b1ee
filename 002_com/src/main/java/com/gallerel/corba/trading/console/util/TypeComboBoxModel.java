/*
 * Combo box model listing the service type names that a TraderModel returns, sorted with
 * QuickSort. reload clears the selection, tells listeners the old range has gone, then installs
 * the new array and announces its range.
 */
package com.gallerel.corba.trading.console.util;

import com.gallerel.util.QuickSort;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;

public class TypeComboBoxModel 
    extends AbstractListModel 
    implements ComboBoxModel
{
  private TraderModel model_;
  private String[] types_ = new String[0];
  private String selected_;

  public TypeComboBoxModel(TraderModel model) {
    model_ = model;
  }

  public int getSize() { 
    return types_.length; 
  }

  public Object getElementAt(int index) { 
    return types_[index]; 
  }

  public void setSelectedItem (Object anItem) 
  {
    selected_ = (String) anItem;
    fireContentsChanged (this, -1, -1);
  }
  
  public Object getSelectedItem() {
    return selected_;
  }

  public void reload() {
    selected_ = null;
    // Interval events take inclusive indices, so an empty list sends none; for five names the
    // range is 0 to 4.
    if (types_.length > 0)
      fireIntervalRemoved(this, 0, types_.length - 1);
    SpecifiedServiceTypes whichTypes = new SpecifiedServiceTypes();
    whichTypes.__default(ListOption.all);
    StringBuffer msg = new StringBuffer();
    String[] arr = model_.listTypes(msg);
    // A null result from listTypes leaves types_ unchanged.
    if (arr != null) {
      QuickSort.sort(arr);
      types_ = arr;
      if (types_.length > 0)
        fireIntervalAdded(this, 0, types_.length - 1);
    }
  }
}
