/*
 * Table model that keeps every cell in one flat Vector in row-major order, so cell (row, col) sits
 * at row * columnCount_ + col; with three columns, row 2 column 1 is element 7. Columns must be
 * added first, since they fix the row width. Each mutator fires a change event only while auto_ is
 * true; otherwise refresh notifies listeners.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Base class for table models. 
 */
public abstract class OBNotifyTableModel extends AbstractTableModel {
  // class data
  protected final static String DEFAULT_VALUE = "";
  
  // instance data
  private Vector data_;
  private Vector columns_;
  protected boolean editable_;
  protected boolean auto_;
  /**
   * Row width used by all index arithmetic; adding a column once cells exist changes how the flat
   * data splits into rows.
   */
  private int columnCount_;

  public OBNotifyTableModel(boolean editable) {
    super();

    editable_ = editable;
    auto_ = true;
    data_ = new Vector();
    columns_ = new Vector();
    columnCount_ = 0;
  }

  public void addColumn(String title) {
    columns_.addElement(title);
    columnCount_++;
  }

  public boolean isCellEditable(int row,int col) {
    return editable_;
  }

  public String getColumnName(int col) {
    return (String)columns_.elementAt(col);
  }

  /**
   * Returns the live vector, not a copy; setData likewise keeps the vector it is given.
   */
  public Vector getData() {
    return data_;
  }

  public void setData(Vector data) {
    data_ = data;
    if (auto_) {
      fireTableDataChanged();
    }
  }

  public void addRow() {
    for (int i = 0; i < columnCount_; i++) {
      data_.addElement(DEFAULT_VALUE);
    }
    if (auto_) {
      fireTableDataChanged();
    }
  }

  public void addRow(String[] values) {
    // A row of the wrong length is ignored silently, so every row keeps exactly columnCount_
    // cells.
    if (values.length != columnCount_) {
      return;
    }
      
    for (int i = 0; i < values.length; i++) {
      data_.addElement(values[i]);
    }
    if (auto_) {
      fireTableDataChanged();
    }
  }

  public void removeRow(int row) {
    // Removing at the row's first index columnCount_ times works because each removal shifts the
    // next cell of that row down into the same slot.
    for (int i = 0; i < columnCount_; i++) {
      data_.removeElementAt(row * columnCount_);
    }
    if (auto_) {
      fireTableDataChanged();
    }
  }

  public void replaceRow(int row, String[] values) {
    if (values.length != columnCount_) {
      return;
    }

    for (int i = 0; i < values.length; i++) {
      data_.setElementAt(values[i], (row * columnCount_) + i);
    }
    if (auto_) {
      fireTableDataChanged();
    }
  }

  public int getRowCount() { 
    // Integer division; at least one column is needed, as zero columns would divide by zero.
    return data_.size() / columnCount_; 
  }

  public int getColumnCount() { 
    return columnCount_; 
  }

  public Object getValueAt(int row, int col) {
    return (data_.elementAt((columnCount_ * row) + col));
  }

  public void setValueAt(Object value, int row, int col) {
    data_.setElementAt(value.toString(), (columnCount_ * row) + col);
    if (auto_) {
      fireTableCellUpdated(row, col);
    }
  }

  public String[] getRowData(int row) {
    String[] data = new String[columnCount_];

    for (int i = 0; i < columnCount_; i++) {
      data[i] = (String)getValueAt(row, i);
    }

    return data;
  }

  public void clear() {
    data_ = new Vector();
    if (auto_) {
      fireTableDataChanged();
    }
  }

  public void refresh() {
    fireTableDataChanged();
  }

  public void setAutoUpdate(boolean value) {
    auto_ = value;
  }
}
