package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//
//  class SubscriberTableModel
//
//  The model for the table listing the subscribers.  Each row holds
//  the channel, admin, proxy and filter names of one subscriber.
//
public final class SubscriberTableModel extends AbstractTableModel {
    //  CTOR
    public SubscriberTableModel() {
	columns_.addElement("Channel");
	columns_.addElement("Admin");
	columns_.addElement("Proxy");
	columns_.addElement("Filter");

	// Cells are stored flat, row by row, four entries per row, so cell (row, col) sits at row * 4
	// + col.
	data_ = new Vector(0);
    }

    //  API - AbstractTableModel
    public int getColumnCount() {
	return columns_.size();
    }

    public String getColumnName(int col) {
	return (String) columns_.elementAt(col);
    }

    public int getRowCount() {
	// Rounds down, so only complete rows of four entries count.
	return (data_.size() / getColumnCount());
    }

    public Object getValueAt(int row, int col) {
	return data_.elementAt((row * getColumnCount()) + col);
    }

    public boolean isCellEditable(int row, int col) {
	return false;
    }

    public void setValueAt(Object value, int row, int col) {
        // The row and column must already exist; setElementAt cannot grow the vector.
        data_.setElementAt(value, (row * getColumnCount()) + col);
        fireTableCellUpdated(row, col);
    }

    //  API
    public void addRow (final AbstractObject filterObj, final boolean doRefresh)  {
	String channelStr = null;  // temp string for channel name
	String proxyStr   = null;  // ...for proxy name
	String adminStr   = null;  // ...for admin name
	String filterStr  = null;  // ...for filter name

	filterStr = filterObj.toString();

	// Walk up from the filter to find its proxy and admin, if any
	AbstractObject parent = (AbstractObject)filterObj.getParent();
        // For a proxy parent the filter hangs under proxy, admin and channel, so two more steps up
        // reach the channel.
        if( ( parent instanceof NotifyProxyPushConsumerObject ) ||
            ( parent instanceof NotifyProxyPushSupplierObject )||
            ( parent instanceof NotifyProxyPullSupplierObject )||
            ( parent instanceof NotifyProxyPullConsumerObject ) )
        {
	    proxyStr = parent.toString();
	    parent   = (AbstractObject)parent.getParent();
            adminStr = parent.toString();
	    parent   = (AbstractObject)parent.getParent();
        }
        else if( ( parent instanceof ConsumerAdminObject) ||
                 ( parent instanceof SupplierAdminObject) )
	{
           proxyStr = "n/a";
           adminStr = parent.toString();
	   parent   = (AbstractObject)parent.getParent();
	}
	else
	{
	   // Here the parent itself is taken as the channel.
	   proxyStr = "n/a";
	   adminStr = "n/a";
	}

	// get the channel name
	channelStr = parent.toString();

	// now save results in data vector
	data_.addElement(channelStr);
	// Admin must come before proxy to match the column order set in the constructor.
	data_.addElement(adminStr);
	data_.addElement(proxyStr);
	data_.addElement(filterStr);

	// If requested notify the table model that the data changed
	if(doRefresh) {
	    // Passing false lets a caller add many rows and fire a single refresh at the end.
	    fireTableDataChanged();
	}
    }

    public void clear() {
	// Gives a new, empty vector rather than clearing the old one in place.
	data_ = new Vector(0);
	fireTableDataChanged();
    }

    public void refresh() {
	fireTableDataChanged();
    }

    //  MEMBERS
    private Vector columns_ = new Vector(4), data_;
}
