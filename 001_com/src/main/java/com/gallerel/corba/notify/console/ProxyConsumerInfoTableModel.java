package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo;

import java.util.Vector;

/**
 * This class represents the model for a table of proxy consumer 
 * information.
 */
public class ProxyConsumerInfoTableModel extends OBNotifyTableModel {

    /**
     * Public constructor.
     */
    public ProxyConsumerInfoTableModel() {
	super(false);
	addColumn("Property");
	addColumn("Value");
    }
    private String proxyStateToString(short value) {

	// Proxy states 0 to 3 have names; any other code is shown as "Unknown" rather than rejected.
	switch (value) {
	    case 0 :
		return "Disconnected";
	    case 1 :
		return "Connected";
	    case 2 :
		return "Suspended";
	    case 3 :
		return "Stopped";
	}
	return "Unknown";
    }
    /**
     * Sets the data according to the specified proxy consumer 
     * information.
     * @param	info the proxy consumer information used to set the
     *	table model "Property" and "Value" columns.
     */
    public void setData(ProxyConsumerInfo info) {

	// Rows are stored as alternating name and value strings. Four rows make eight elements, within
	// the initial capacity of 12.
	Vector data = new Vector(12);
	
	data.addElement("Total Retries");
	data.addElement(Integer.toString(info.total_retries));
	
	data.addElement("Current Retries");
	data.addElement(Integer.toString(info.current_retries));
	
	data.addElement("Event Counter");
	data.addElement(Integer.toString(info.event_counter));
	
	data.addElement("Proxy State");
	data.addElement(proxyStateToString(info.state));
	
	super.setData(data); 
    }
}
