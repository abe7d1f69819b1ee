package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo;

import java.util.Vector;

/**
 * This class represents a model for a table of proxy supplier 
 * information.
 * @see ProxySupplierInfo
 */
public class ProxySupplierInfoTableModel extends OBNotifyTableModel {
	
	/* 
     * Public constructor.
     */
	public ProxySupplierInfoTableModel() {
		super(false);
		addColumn("Property");
		addColumn("Value");
	}
	private String proxyStateToString(short value) {

		// This is the same code table as the consumer model: 0 to 3 have names, and anything else
		// is shown as "Unknown".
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
	 * Sets the data according to the specified proxy supplier 
	 * information.
	 * @param	info the proxy supplier information used to set the
	 *	table model "Property" and "Value" columns.
	 */
	public void setData(ProxySupplierInfo info) {
		
		// Six name/value rows make twelve alternating elements, exactly the initial capacity. Rows
		// appear in the order they are added.
		Vector data = new Vector(12);
		
		data.addElement("Queue Size");
		data.addElement(Integer.toString(info.queue_size));

		data.addElement("Total Retries");
		data.addElement(Integer.toString(info.total_retries));

		data.addElement("Current Retries");
		data.addElement(Integer.toString(info.current_retries));
		
		data.addElement("Discards");
		data.addElement(Integer.toString(info.discards));

		data.addElement("Event Counter");
		data.addElement(Integer.toString(info.event_counter));

		data.addElement("Proxy State");
		data.addElement(proxyStateToString(info.state));
	
		super.setData(data); 
	}
}
