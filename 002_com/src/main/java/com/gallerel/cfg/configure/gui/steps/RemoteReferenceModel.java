/*
 * Adapts a list of RemoteReferenceEntry objects into a read-only Swing table with five columns:
 * service type, host, port, TLS port and instance name. Column headers are looked up once from
 * resource keys when the model is built. Rows are read straight from the list passed in, and
 * removeData deletes from that same list.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.common.gui.utils.ITResourceManager;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model holding the remote reference entries
 */
class RemoteReferenceModel extends AbstractTableModel {
	
    /**
     * The caller's list reference is kept rather than copied, so changes made through either side
     * show up in the rows; each element is cast to RemoteReferenceEntry when read.
     */
    List data;
    String[] columnHeaders;
    
    RemoteReferenceModel (List data){
   	
        this.data = data;
        columnHeaders = new String[5] ;
        columnHeaders[0] = ITResourceManager.getResourceManager().get("dialog.filelink.remoteReferences.tf.servicetype.label");
        columnHeaders[1] = ITResourceManager.getResourceManager().get("dialog.filelink.remoteReferences.tf.locatorHost.label");
        columnHeaders[2] = ITResourceManager.getResourceManager().get("dialog.filelink.remoteReferences.tf.iiop.port.label");
        columnHeaders[3] = ITResourceManager.getResourceManager().get("dialog.filelink.remoteReferences.tf.tls.port.label");
        columnHeaders[4] = ITResourceManager.getResourceManager().get("dialog.filelink.remoteReferences.tf.instance.label");
    }
    
    /**
     * Indexes the fixed five-entry header array, so a column outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getColumnName (int column){
        return columnHeaders [column];
    }

    public int getRowCount(){
        return data.size ();
    }

    public int getColumnCount(){
        return 5;
    }

    /**
     * Any column other than 0 to 3 falls through to the instance name, so the final else covers
     * column 4.
     */
    public Object getValueAt (int row, int column){
        RemoteReferenceEntry locInfo = (RemoteReferenceEntry) data.get (row);
        
        if(column == 0) {
        	return locInfo.getServiceType();
        } else if(column == 1) {
        	return locInfo.getHost();
        } else if(column == 2) {
        	return locInfo.getPort();
        } else if(column == 3) {
        	return locInfo.getTlsPort();
        } else {
        	return locInfo.getInstanceName();
        }
    }

    public boolean isCellEditable (int row, int column){
        return false;
    }
    
    /**
     * Deletes the entry at that index from the backing list, shifting later rows up by one, and
     * always returns true; an index outside the list throws from List.remove.
     */
    public boolean removeData(int row) {
    	data.remove(row);
    	return true;
    }
}
