/*
 * Adapts a Collection of RegistryObjectModel wrappers to a two-column Swing table of name and
 * description. Row numbers follow the collection's iteration order, which toArray rebuilds on each
 * cell or row lookup. Column 0 shows a service binding's access URI, or any other object's name,
 * and column 1 shows the description, with "*not-set*" filling in for absent values.
 */
package com.gallerel.webservices.registrytools.table;

import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.RegistryObject;

public class RegistryObjectTableModel extends AbstractTableModel{

  protected String[] columnNames_ = {"Name", "Description"};
  protected Collection registryObjects_;


  public RegistryObjectTableModel() {
    super();
    this.registryObjects_ = new ArrayList();
  }

  /**
   * Keeps a reference to the given collection instead of copying it, so changes made to it
   * elsewhere fire no table event.
   */
  public RegistryObjectTableModel(Collection objects){
    this.registryObjects_ = objects;
  }

  public int getColumnCount(){
    return columnNames_.length;
  }

  public String getColumnName(int col){
    return columnNames_[col].toString();
  }

  public RegistryObjectModel getRegistryObjectModel(int row){
    Object[] robs = registryObjects_.toArray();
    // Throws ArrayIndexOutOfBoundsException for a row outside 0..size-1, and ClassCastException if
    // the element is not a RegistryObjectModel.
    RegistryObjectModel rom = (RegistryObjectModel)robs[row];
    return rom;
  }

  protected Collection getRegistryObjects(){
    return  this.registryObjects_;
  }

  public boolean remove(Object o){
    boolean success =  this.registryObjects_.remove(o);
    // Listeners are told only when the collection actually changed.
    if(success)
      this.fireTableDataChanged();
    return success;

  }

  public int getRowCount(){
    return this.registryObjects_.size();
  }

  public Object getValueAt(int row, int col){
    Object value = null;
    try{
      Object[] robs = this.registryObjects_.toArray();
      RegistryObjectModel rom = (RegistryObjectModel)robs[row];
      RegistryObject ro = rom.getRegistryObject();
      final String NoValue = "*not-set*";
      InternationalString iString = null;
      // Columns other than 0 and 1 fall through and leave the value null.
      switch (col){
        case 0:
          // Example: a ServiceBindingModel whose access URI is "" shows "*not-set*", but a null
          // URI is returned as null.
          if(rom instanceof ServiceBindingModel){
            value = ((ServiceBindingModel)rom).getAccessURI();
            if ("".equals(value))
              value = NoValue;
          }
          else{
            iString = ro.getName();
            if(iString != null)
              value = iString.getValue();
            else
              value = NoValue;
          }
          break;
        case 1:
          iString = ro.getDescription();
          if(iString != null)
            value = iString.getValue();
          else
            value = NoValue;
          break;
      }
    }
    catch (JAXRException e){
      e.printStackTrace();
    }
    catch(Exception e){
      e.printStackTrace();
    }
    return value;
  }

}
