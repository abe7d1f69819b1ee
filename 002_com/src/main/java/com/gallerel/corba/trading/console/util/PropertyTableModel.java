/*
 * Swing table model that holds one PropertyTableRow per property in a Vector, kept sorted by the
 * rows' compareTo with a null rock. setProperties sorts a full replacement, and addProperty
 * binary-searches the insert position, so both keep the same order. Column 0 holds the include
 * flag, column 1 the name and column 2 the row's editable text. Edited text stays a String until
 * parsePropertyValue converts it against the property's TypeCode. The edit flag given here is
 * passed to every row and decides whether readonly values can be changed.
 */
package com.gallerel.corba.trading.console.util;

import com.gallerel.util.BinarySearch;
import com.gallerel.util.QuickSort;
import com.gallerel.util.gui.AppStandards;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.omg.CORBA.Any;

/**
    A table model for the service type properties.
 */
public class PropertyTableModel extends AbstractTableModel
{
    private Vector rows_;
    /**
     * In edit mode, rows for props without a value start out excluded, and readonly props that
     * already have a value are locked.
     */
    private boolean edit_;
    private String[] columns_;

    public PropertyTableModel(boolean edit)
    {
        super();

        rows_ = new Vector();
        edit_ = edit;

        columns_ = new String[3];
        columns_[0] = "";
        columns_[1] = AppStandards.getString("PropertyKey");
        columns_[2] = AppStandards.getString("ValueKey");
    }

    /**
        Get the parsed Any value for the property at the row.

        @exception ParseException if the value could not be parsed.
     */
    public Any parsePropertyValue(int index) throws ParseException
    {
        // Parsing also stores the result on the Prop; a failure is rethrown with the property name
        // as a prefix.
        PropertyTableRow row = (PropertyTableRow)rows_.elementAt(index);
        return row.parsePropertyValue();
    }

    /**
        Set the list of properties in the table.
     */
    public void setProperties(Prop[] props)
    {
        PropertyTableRow[] rows = new PropertyTableRow[props.length];
        for (int i = 0; i < props.length; i++) {
            rows[i] = new PropertyTableRow(props[i], edit_);
        }

        // sort by prop name
        QuickSort.sort(rows, null);

        // insert props into the model
        rows_ = new Vector(rows.length);
        for (int i = 0; i < rows.length; i++) {
            rows_.addElement(rows[i]);
        }

        // HEADER_ROW marks a structure change so the table redraws everything; PropertyTable turns
        // off automatic column creation, so its custom columns survive.
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

    /**
        Clear the properties.
     */
    public void clear()
    {
        rows_ = new Vector();

        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

    /**
        Get the property at the row.
     */
    public Prop getProperty(int index)
    {
        Prop result = null;

        // Out-of-range indices, including -1, return null instead of throwing.
        if (index >= 0 && index < rows_.size()) {
            PropertyTableRow row = (PropertyTableRow)rows_.elementAt(index);
            result = row.getProperty();
        }

        return result;
    }

    /**
        Find the row for the property.
     */
    public int findProperty(Prop prop)
    {
        for (int i = 0; i < rows_.size(); i++) {
            PropertyTableRow row = (PropertyTableRow)rows_.elementAt(i);
            // Matches by name only, scanning every row in order; returns -1 if no row has the
            // name.
            if (prop.getName().equals(row.getProperty().getName())) {
                return i;
            }
        }

        return -1;
    }

    /**
        Reset the value of the property at the row.
     */
    public void resetProperty(int index)
    {
        // Only rows whose value cell is editable are reset, so dynamic props, and readonly props
        // with a value in edit mode, are left alone.
        if (isCellEditable(index, 2)) {
            PropertyTableRow row = (PropertyTableRow)rows_.elementAt(index);
            row.reset();

            fireTableChanged(new TableModelEvent(this, index));
        }
    }

    /**
        A property has changed - update it and reflect this change in the table.
     */
    public void propertyChanged(int index)
    {
        PropertyTableRow row = (PropertyTableRow)rows_.elementAt(index);
        row.propertyChanged();

        fireTableChanged(new TableModelEvent(this, index));
    }

    /**
        Add the given property to the table.
     */
    public void addProperty(Prop prop)
    {
        PropertyTableRow row = new PropertyTableRow(prop, edit_);

        PropertyTableRow[] rows = new PropertyTableRow[rows_.size()];
        // Copied into an array for BinarySearch; the null rock matches the one given to QuickSort
        // in setProperties, so the insertion keeps the existing sort order.
        rows_.copyInto(rows);

        int pos = BinarySearch.getInsertPosition(rows, row, null);
        rows_.insertElementAt(row, pos);

        fireTableRowsInserted(pos, pos);
    }

    /**
        Is this property to be included in the set of properties?
     */
    public boolean isPropertyIncluded(int index)
    {
        PropertyTableRow row = (PropertyTableRow)rows_.elementAt(index);
        return row.getInclude();
    }

    // table model

    public int getColumnCount()
    {
        return columns_.length;
    }

    public int getRowCount()
    {
        return rows_.size();
    }

    public Object getValueAt(int row, int col)
    {
        Object result = null;

        PropertyTableRow r = (PropertyTableRow)rows_.elementAt(row);

        if (col == 0) {
            result = new Boolean(r.getInclude());
        }
        else if (col == 1) {
            result = r.getProperty().getName();
        }
        else {
            // Dynamic props show the DynamicValueKey text set by the row, not a parsed value.
            result = r.getValue();
        }

        return result;
    }

    public String getColumnName(int column)
    {
        return columns_[column];
    }

    public Class getColumnClass(int col)
    {
        Class c;

        if (col == 0) {
            // The Boolean class is loaded once and cached in the static field, so JTable uses its
            // Boolean editor, a checkbox, to toggle the marker.
            if (booleanClass == null) {
                c = loadClass("java.lang.Boolean");
                booleanClass = c;
            }
            else {
                c = booleanClass;
            }
        }
        else {
            c = super.getColumnClass(col);
        }

        return c;
    }

    public boolean isCellEditable(int row, int col)
    {
        PropertyTableRow r = (PropertyTableRow)rows_.elementAt(row);
        Prop p = r.getProperty();

        boolean result = false;

        // Column 1, the name, is never editable. The value is locked for dynamic props, and in
        // edit mode also for readonly props that already hold a value.
        if (col == 2) { // value
            if (p.isDynamic()) {
                result = false;
            }
            else if (edit_ && p.isReadonly() && p.getValue() != null) {
                result = false;
            }
            else {
                result = true;
            }
        }
        else if (col == 0) { // inclusion marker
            // note: mandatory and readonly props with existing values
            //       are *always* included in the properties sequence
            if (p.isMandatory()) {
                result = false;
            }
            else if (p.isReadonly() && p.getValue() != null) {
                result = false;
            }
            else {
                result = true;
            }
        }

        return result;
    }

    public void setValueAt(Object aValue, int row, int column)
    {
        PropertyTableRow r = (PropertyTableRow)rows_.elementAt(row);
        Prop p = r.getProperty();

        if (column == 0) { // inclusion marker
            r.setInclude(((Boolean)aValue).booleanValue());
            fireTableChanged(new TableModelEvent(this, row, column));
        }
        else if (column == 2) { // value
            if (!p.isDynamic()) {
                // Only the raw text is stored and no event is fired; it is parsed later by
                // parsePropertyValue, so bad input only surfaces then.
                r.setValue((String)aValue);
            }
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so getColumnClass needs
     * no throws clause.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class booleanClass;
}
