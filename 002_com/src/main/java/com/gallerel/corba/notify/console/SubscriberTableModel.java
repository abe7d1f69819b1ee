/*
 * Keeps subscription rows for a read-only Swing table, one row per filter object, with its
 * channel, admin and proxy shown beside it. addRow climbs the filter's parent chain to fill the
 * four columns and appends them to one flat vector, and the table reads cells back by arithmetic
 * on that vector. Callers can add many rows with doRefresh false and then call refresh once to
 * notify listeners.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/*
 *
 * SubscriberTableModel is part of the UI to display information about event subscriptions.
 * This part of the UI is based on the real structure of the filter objects.
 * It is meant to be a supplement to the event list to provide filter subscription info.
 *
 */

public final class SubscriberTableModel extends AbstractTableModel {

    /**
     * Column titles; getColumnCount returns their count, which must stay four to match the stride
     * used on data_.
     */
    private Vector columns_;
    /**
     * Cells in row-major order, four per row: row r, column c sits at r * 4 + c, so row 2, column
     * 3 is element 11.
     */
    private Vector data_;

    public SubscriberTableModel() {

        columns_ = new Vector(4);

        columns_.addElement("Channel");
        columns_.addElement("Admin");
        columns_.addElement("Proxy");
        columns_.addElement("Filter");

        data_ = new Vector(0);

    }


    public void clear() {

        // Swaps in a new empty vector and tells listeners, so the row count drops to zero.
        data_ = new Vector(0);
        fireTableDataChanged();

    }

    public void refresh() {

        fireTableDataChanged();

    }

    public void addRow(AbstractObject filterObj, boolean doRefresh) {

        String channelStr = null;
        String adminStr = null;
        String proxyStr = null;
        String filterStr = null;

        filterStr = filterObj.toString();

        AbstractObject parent = (AbstractObject)filterObj.getParent();

        // A filter on a proxy has proxy, admin and channel above it, so the walk climbs two more
        // levels to reach the channel.
        if (parent instanceof NotifyProxyPushConsumerObject ||
            parent instanceof NotifyProxyPushSupplierObject ||
            parent instanceof NotifyProxyPullSupplierObject ||
            parent instanceof NotifyProxyPullConsumerObject) {

            proxyStr = parent.toString();
            parent = (AbstractObject)parent.getParent();
            adminStr = parent.toString();
            parent = (AbstractObject)parent.getParent();

        } else if (parent instanceof ConsumerAdminObject ||
                   parent instanceof SupplierAdminObject) {

            proxyStr = "n/a";
            adminStr = parent.toString();
            parent = (AbstractObject)parent.getParent();

        } else { // ChannelObject

            // Any other parent is taken to be the channel itself, so parent is left unchanged for
            // the channel column.
            proxyStr = "n/a";
            adminStr = "n/a";

        }

        channelStr = parent.toString();

        data_.addElement(channelStr);
        data_.addElement(adminStr);
        data_.addElement(proxyStr);
        data_.addElement(filterStr);

        if (doRefresh) {
            fireTableDataChanged();
        }

    }

    // Methods added to AbstractTableModel for our implementation
    public String getColumnName(int col) {
        return (String)columns_.elementAt(col);
    }
    public int getRowCount() { return data_.size() / 4; }
    public int getColumnCount() { return columns_.size(); }
    public Object getValueAt(int row, int col) {
        return data_.elementAt( row * 4 + col );
    }
    public boolean isCellEditable(int row, int col){ return false; }
    public void setValueAt(Object value, int row, int col) {
        data_.setElementAt( value, row * 4 + col );
        fireTableCellUpdated(row, col);
    }
}
