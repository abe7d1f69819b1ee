/*
 * Backs a two-column Swing table of name/value rows describing a selected filter object. names_
 * and values_ are parallel vectors, with row i pairing names_[i] and values_[i]. For that reason
 * setFilter appends names and values in the same order: ID, then value type, then default value.
 * setFilter adds to the current rows and fires no event; clear() empties both vectors and notifies
 * the table, and refresh() only notifies.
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
    private AbstractFilterObject  filterObj_;
    
    public FilterAttributesTableModel() {
        columns_ = new Vector(2);
        columns_.addElement("Name");
        columns_.addElement("Value");
        names_  = new Vector(0);
        values_ = new Vector(0);
    }

    /**
     * Replaces both vectors and fires a data change, leaving an empty table; calling it before
     * setFilter makes the rows start fresh.
     */
    public void clear() {
        names_  = new Vector(0);
        values_ = new Vector(0);
        fireTableDataChanged();    
    }
    
    public void refresh() {
        fireTableDataChanged();
    }
  
    
    /**
     * Only FilterObject, MappingFilterObject and GlobalMappingFilterObject add rows; ID rows come
     * from getMyGlobalID, and mapping rows come from valueType and defaultValue.
     */
    public void setFilter(AbstractFilterObject filterObj) {
	filterObj_ = filterObj;
	TypeCode tc = null;
	Any dv = null;
	int id = 0;

        if (filterObj_ instanceof FilterObject) {
            names_.addElement("Global Forwarding Filter ID");
	    id = ((FilterObject)filterObj_).getMyGlobalID();
        }  else if (filterObj_ instanceof MappingFilterObject) {
	    id = ((MappingFilterObject)filterObj_).getMyGlobalID();
	    names_.addElement("Global Mapping Filter ID");  
	    tc = ((MappingFilterObject)filterObj_).valueType();
	    dv = ((MappingFilterObject)filterObj_).defaultValue();
	    if (tc != null) {
                names_.addElement("Value Type");
                names_.addElement("Default Value");
	    }
	}  else if (filterObj_ instanceof GlobalMappingFilterObject) {
	    tc = ((GlobalMappingFilterObject)filterObj_).valueType();
                dv = ((GlobalMappingFilterObject)filterObj_).defaultValue();
                names_.addElement("Value Type");
                names_.addElement("Default Value");
	} else {
	    names_ = new Vector(0);
	}
	
	if (filterObj_ instanceof FilterObject ||
	    filterObj_ instanceof MappingFilterObject) {
	    // Non-negative IDs are shown as numbers; negative values are matched against
	    // FilterObject's sentinel constants and shown as text.
	    if (id >= 0) {
		values_.addElement(new Integer(id));
	    } else {
		if (id == FilterObject.NON_EXISTENT_FILTER) {
		    values_.addElement("Non Existent Global Filter");
		} else if (id == FilterObject.UNKNOWN_FILTER) {
		    values_.addElement("Unknown Filter");
		} else if (id == FilterObject.UNREACHABLE_FILTER) {
		    values_.addElement("Unreachable Filter");
		}
	    }
        }
	if ((filterObj_ instanceof MappingFilterObject ||
	     filterObj_ instanceof GlobalMappingFilterObject) && tc != null) {
            // A TimeBase::TimeT default is read as an unsigned 64-bit value and formatted by
            // Util.convertHNanosToStrMillis, and a short is shown boxed; any other type shows
            // placeholder text with an empty value.
            if (tc.equivalent(TimeTHelper.type())) {
                values_.addElement("TimeBase::TimeT");
                values_.addElement(Util.convertHNanosToStrMillis(dv.extract_ulonglong()));
            } else if(tc.kind() == TCKind.tk_short) {
                values_.addElement("Short");
                values_.addElement(new Short(dv.extract_short()));
            } else {
                values_.addElement("Unknown Value Type");
                values_.addElement("");
            }
        } 
    }

    public String getColumnName(int col) {
        return (String)columns_.elementAt(col);
    }
    
    public int getRowCount() {
        return names_.size();
    }
    
    public int getColumnCount() {
        return columns_.size();
    }
    
    
    public Object getValueAt(int row, int col) {
        // Column 0 reads names_ and any other column reads values_, using the same row index into
        // both.
        if(col == 0) { // "Name"
            return names_.elementAt(row);
        } else {     // "Value"
            return values_.elementAt(row);                
        }
    }

}
