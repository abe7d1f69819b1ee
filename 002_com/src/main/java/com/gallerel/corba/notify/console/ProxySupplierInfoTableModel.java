/*
 * Turns a proxy supplier's ProxySupplierInfo into a two-column Property/Value table. setData
 * flattens six label/value pairs (queue size, retries, discards, event count, state) into one
 * Vector for the inherited setData.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo;

import java.util.Vector;

public class ProxySupplierInfoTableModel extends OBNotifyTableModel
{
  public ProxySupplierInfoTableModel ()
  {
    super(false);
    addColumn("Property");
    addColumn("Value");
  }

  // Read the proxy supplier info structure
  // and display the calculated values
  public void setData (ProxySupplierInfo info)
  {
    // Six pairs give exactly twelve alternating label and value elements, matching this capacity.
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
  
  private String proxyStateToString (short value)
  {
    // States 0 to 3 get names; any other short falls through to "Unknown".
    switch(value) {
      case 0 : return "Disconnected";
      case 1 : return "Connected";
      case 2 : return "Suspended";
      case 3 : return "Stopped";
    }
    
    return "Unknown";
  }
}
