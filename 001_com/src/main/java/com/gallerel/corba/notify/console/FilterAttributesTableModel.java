/*
 * Provides a two-column Name/Value Swing table describing one filter node. names_ and values_ are
 * parallel lists, so row i shows names_[i] beside values_[i]. setFilter() fills them according to
 * the filter's type, clear() empties both and redraws, and refresh() only tells listeners that the
 * data changed.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.TimeBase.TimeTHelper;

public final class FilterAttributesTableModel extends AbstractTableModel {
    private Vector columns_;
    private Vector names_;
    private Vector values_;
    private AbstractFilterObject filterObj_;
    public FilterAttributesTableModel() {
        super();
        columns_ = new Vector(2);
       
        columns_.addElement("Name");
        columns_.addElement("Value");
       
        names_ = new Vector(0);
        values_ = new Vector(0);
    }
    public void clear() {
        names_ = new Vector(0);
        values_ = new Vector(0);
       
        fireTableDataChanged();
    }
    public int getColumnCount() {
        return columns_.size();
    }
    public String getColumnName(
        int col
    ) {
        return (String) columns_.elementAt(col);
    }
    public int getRowCount() {
        return names_.size();
    }
    public Object getValueAt(
        int row,
        int col
    ) {
        // Column 0 is the name; every other column index reads the value list.
        if (col == 0) {
            return names_.elementAt(row);
        }
       
        return values_.elementAt(row);
    }
    public void refresh() {
        fireTableDataChanged();
    }
    /**
     * Appends rows to the current lists instead of replacing them and fires no change event, so
     * callers that want only this filter's rows call clear() first and refresh() afterwards. A
     * forwarding filter gets one row, its global ID. A mapping filter gets that row, plus Value
     * Type and Default Value when it has a value type. A global mapping filter gets only the last
     * two.
     */
    public void setFilter(
        AbstractFilterObject filterObj
    ) {
        filterObj_ = filterObj;
       
        TypeCode tc = null;
        Any dv = null;
        int id = 0;
       
        if (filterObj_ instanceof FilterObject) {
            names_.addElement("Global Forwarding Filter ID");
            id = ((FilterObject)filterObj_).getMyGlobalID();
           
        }
        else if (filterObj_ instanceof MappingFilterObject) {
            id = ((MappingFilterObject)filterObj_).getMyGlobalID();
            names_.addElement("Global Mapping Filter ID");
            tc = ((MappingFilterObject)filterObj_).valueType();
            dv = ((MappingFilterObject)filterObj_).defaultValue();
           
            if (tc != null) {
                names_.addElement("Value Type");
                names_.addElement("Default Value");
            }
          
        }
        else if (filterObj_ instanceof GlobalMappingFilterObject) {
            tc = ((GlobalMappingFilterObject)filterObj_).valueType();
            dv = ((GlobalMappingFilterObject)filterObj_).defaultValue();
           
            names_.addElement("Value Type");
            names_.addElement("Default Value");
          
        }
        else {
            // Any other filter type gets an empty name list.
            names_ = new Vector(0);
        }
       
        if (filterObj_ instanceof FilterObject || filterObj_ instanceof MappingFilterObject) {
            // A non-negative ID is shown as a number; negative IDs are matched against
            // FilterObject's status constants and shown as text.
            if (id >= 0) {
                values_.addElement(new Integer(id));
              
            }
            else if (id == FilterObject.NON_EXISTENT_FILTER) {
                values_.addElement("Non Existent Global Filter");
              
            }
            else if (id == FilterObject.UNKNOWN_FILTER) {
                values_.addElement("Unknown Filter");
              
            }
            else if (id == FilterObject.UNREACHABLE_FILTER) {
                values_.addElement("Unreachable Filter");
              
            }
        }
       
        if ((filterObj_ instanceof MappingFilterObject || filterObj_ instanceof GlobalMappingFilterObject) && tc != null) {
            // The value type decides how the default value is read from the Any. TimeBase::TimeT
            // is extracted as an unsigned long long and formatted by
            // Util.convertHNanosToStrMillis, a short is boxed as Short, and any other type shows
            // an empty value.
            if (tc.equivalent(TimeTHelper.type())) {
                values_.addElement("TimeBase::TimeT");
                values_.addElement(Util.convertHNanosToStrMillis(dv.extract_ulonglong()));
              
            }
            else if (tc.kind() == TCKind.tk_short) {
                values_.addElement("Short");
                values_.addElement(new Short(dv.extract_short()));
              
            }
            else {
                values_.addElement("Unknown Value Type");
                values_.addElement("");
              
            }
        }
    }
}
