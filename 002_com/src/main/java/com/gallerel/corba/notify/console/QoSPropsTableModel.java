/*
 * Shows CosNotification QoS properties as a two-column name/value table. setData resolves each
 * Property through resolveVal, which uses the property name to choose how to extract the CORBA
 * Any. Enumerated shorts become names through the two resolve helpers. The results are flattened
 * into one Vector of alternating name and text for the inherited setData.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CosNotification.Property;

public class QoSPropsTableModel extends OBNotifyTableModel
{
  public QoSPropsTableModel ()
  {
    super(false);
    addColumn("QoS Property");
    addColumn("Value");
  }
  
  public void setData (Property[] props)
  {
    // Two elements per property; an empty array gives an empty Vector.
    Vector data = new Vector(props.length * 2);
    Object value;
    
    for (int i=0; i<props.length; ++i) {
      // Unrecognised property names resolve to null, shown as "undefined".
      value = resolveVal(props[i]);
      data.addElement(props[i].name);
      data.addElement(value == null ? "undefined" : value.toString());
    }
    
    super.setData (data);
  }
  
  protected Object resolveVal (Property prop)
  {
    String name = prop.name;
    Object value = null;
  
    // Each extract call must match the type stored in the Any, or the CORBA Any throws
    // BAD_OPERATION; for example Priority is read as a short and MaxRetries as an unsigned long.
    if (name.equals("EventReliability") ||
        name.equals("ConnectionReliability"))
      value = resolveReliabilityVal(new Short(prop.value.extract_short()));
    else if (name.equals("Priority"))
      value = new Short(prop.value.extract_short());
    else if (name.equals("OrderPolicy") ||
             name.equals("DiscardPolicy"))
      value = resolveOrderVal(new Short(prop.value.extract_short()));
    else if (name.equals("StartTimeSupported") ||
             name.equals("StopTimeSupported"))
      value = new Boolean(prop.value.extract_boolean());
    else if (name.equals("MaxEventsPerConsumer") ||
             name.equals("MaximumBatchSize"))
      value = new Integer(prop.value.extract_long());
    else if (name.equals("MaxRetries"))
      value = new Integer(prop.value.extract_ulong());
    else if (name.equals("PacingInterval") ||
             name.equals("Timeout") ||
             name.equals("PullInterval") ||
             name.equals("RetryTimeout") ||
             name.equals("MaxRetryTimeout") ||
             name.equals("RequestTimeout"))
      value = Util.convertHNanosToStrMillis(prop.value.extract_ulonglong());
    else if (name.equals("RetryMultiplier"))
      value = new Double(prop.value.extract_double());

    return value;
  }
  
  private String resolveReliabilityVal (Short type)
  {
    // 0 and 1 are the only named reliability values; anything else reads "undefined".
    switch (type.intValue()) {
      case 0 : {
        return "BestEffort";
      }
      case 1 : {
        return "Persistent";
      }
      default : return "undefined";
    }
  }
  
  private String resolveOrderVal (Short type)
  {
    // Shared by OrderPolicy and DiscardPolicy, so one table covers both; for example a
    // DiscardPolicy of 5 reads "RejectNewEvents", and 6 or more reads "undefined".
    switch (type.intValue()) {
      case 0 : {
        return "AnyOrder";
      }
      case 1 : {
        return "FifoOrder";
      }
      case 2 : {
        return "PriorityOrder";
      }
      case 3 : {
        return "DeadlineOrder";
      }
      case 4 : {
        return "LifoOrder";
      }
      case 5 : {
        return "RejectNewEvents";
      }
      default : return "undefined";
    }
  }
}
