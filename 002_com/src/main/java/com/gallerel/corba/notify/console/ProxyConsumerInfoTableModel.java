/*
 * Turns a proxy consumer's ProxyConsumerInfo into a two-column Property/Value table. setData
 * flattens four label/value pairs into one Vector and hands it to the inherited setData, with the
 * state number translated to a name.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo;

import java.util.Vector;

public class ProxyConsumerInfoTableModel extends OBNotifyTableModel
{
  public ProxyConsumerInfoTableModel ()
  {
    super(false);
    addColumn("Property");
    addColumn("Value");
  }
  
  // Read the proxy consumer info structure
  // and display the calculated values
  public void setData (ProxyConsumerInfo info)
  {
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
  
  private String proxyStateToString (short value)
  {
    // Codes 0 to 3 map to names; any other short, for example 7, shows as "Unknown".
    switch(value) {
      case 0 : return "Disconnected";
      case 1 : return "Connected";
      case 2 : return "Suspended";
      case 3 : return "Stopped";
    }
    
    return "Unknown";
  }
}
