package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A class for providing a table model.
 */

public abstract class OBNotifyTableModel extends AbstractTableModel {

    /**
     * Data is kept as one flat vector in row-major order, and cell (row, col) sits at index
     * columnCount_ * row + col. For example, with 3 columns, cell (2, 1) is at index 7.
     */
    protected static final String DEFAULT_VALUE = "";
    
    private Vector      data_;
    private Vector      columns_;
    protected boolean   editable_;
    protected boolean   auto_;
    private int         columnCount_;
    
    public OBNotifyTableModel(boolean editable) {
        super();
        editable_       = editable;
        auto_           = true;
        data_           = new Vector();
        columns_        = new Vector();
        columnCount_    = 0;
    }

    /**
     * Adds a column to the local column array.
     */
    
    public void addColumn(String title) {
        columns_.addElement(title);
        // Columns should all be added before any rows. Adding a column later shifts every existing
        // cell to a different index.
        columnCount_++;
    }

    
    /**
     * Adds a row with default values to the table data.
     */
    
    public void addRow() {
        // A new row holds one empty string per column. The number of rows is derived from the
        // vector's size.
        for (int i = 0; i < columnCount_; i++) {
            data_.addElement(DEFAULT_VALUE);
        }
        if (auto_) {
            fireTableDataChanged();
        }
    }
    

    /**
     * Adds the supplied values as a row to the table data.
     */
    
    public void addRow(String[] values) {
        // A row whose length does not match the column count is silently ignored.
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

    
    /**
     * Clears the table.
     */
    
    public void clear() {
        // A new vector is used, so a vector returned earlier by getData keeps its old contents.
        data_ = new Vector();
        if (auto_) {
            fireTableDataChanged();
        }
    }

    
    /**
     * Returns the number of columns in the table.
     */
    
    public int getColumnCount() {
        return columnCount_;
    }

    
    /**
     * Returns the name of the column specified.
     * @param column the column number
     * @return the name of the column number specified.
     */
    
    public String getColumnName(int column) {
        return (String)columns_.elementAt(column);
    }


    /**
     * Returns a vector containing the table data.
     */
    
    public Vector getData() {
        // The live vector is returned, not a copy. Changes made to it bypass the change events.
        return data_;
    }

    
    /**
     * Returns the number of rows in the table.
     */
    
    public int getRowCount() {
        // Integer division drops an unfinished trailing row. With no columns this divides by zero.
        return (data_.size() / columnCount_);
    }
    
    
    /**
     * Returns the specified row as a string array.
     */
    
    public String[] getRowData(int row) {
        String[] data = new String[columnCount_];
        for (int i = 0; i < columnCount_; i++) {
            data[i] = (String)getValueAt(row, i);
        }
        return data;
    }
    

    /**
     * Gets the value for the location specified.
     */
    
    public Object getValueAt(int row, int column) {
        return data_.elementAt(columnCount_ * row + column);
    }
   

    /**
     * Returns true if the table is editable.
     */
    
    public boolean isCellEditable(int row, int column) {
        return editable_;
    }

    
    /**
     * Notifies all listeners that all cell values of the table have changed.
     */
    
    public void refresh() {
        fireTableDataChanged();
    }

    
    /**
     * Removes the row supplied and fires a table change event.
     */
    
    public void removeRow(int row) {
        for (int i = 0; i < columnCount_; i++) {
            // Each pass removes at the same index because the following cells shift left. After
            // columnCount_ passes the whole row is gone.
            data_.removeElementAt(row * columnCount_);
        }
        if (auto_) {
            fireTableDataChanged();
        }
    }
    
    
    /**
     * Replaces the data in the specified row with the values in the string array passed.
     */
    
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
    
    
    /**
     * Sets the model to automatically refresh the table when data is added
     * or removed. The default is true.
     */
    
    public void setAutoUpdate(boolean value) {
        auto_ = value;
    }
    
    
    /**
     * Sets the data vector with the vector passed in.
     */
    
    public void setData(Vector data) {
        // The vector passed in must be flat, row-major, and have a length that is a multiple of
        // the column count. It is not copied.
        data_ = data;
        if (auto_) {
            fireTableDataChanged();
        }
    }

    
    /**
     * Sets the value for the location specified.
     */

    public void setValueAt(Object value, int row, int column) {
        // Values are always stored as strings, which getRowData relies on when it casts. A null
        // value throws NullPointerException here.
        data_.setElementAt(value.toString(), columnCount_ * row + column);
        if (auto_) {
            fireTableCellUpdated(row, column);
        }
    }
}
