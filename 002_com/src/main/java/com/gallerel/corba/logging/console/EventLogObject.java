/*
 * Acts as the console tree node for one event log. One constructor wraps an existing log by
 * narrowing the log_ set up by LogObject to an EventLog. The other asks the parent factory to
 * create a log, records its ID, adds itself under the factory in the tree and applies the wizard's
 * attributes. destroy removes the log on the server and then from the tree; refresh, showWizard
 * and createChild do nothing.
 */
package com.gallerel.corba.logging.console;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.Property;
import org.omg.DsEventLogAdmin.EventLog;
import org.omg.DsEventLogAdmin.EventLogFactory;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidThreshold;

public final class EventLogObject extends LogObject {
  public EventLogObject(com.gallerel.corba.notify.console.AbstractObject object, Integer ID, Boolean display) throws com.gallerel.corba.notify.console.ObjectNotExist {
    super(object, "Event Log", ID, display);
    eventLog_ = org.omg.DsEventLogAdmin.EventLogHelper.narrow(log_);
  }

  public EventLogObject(EventLogFactoryObject cFactoryObj, LogAttributes attrs, Property[] qos, com.gallerel.corba.notify.console.ObjectTree tree) throws com.gallerel.corba.notify.console.ObjectNotExist {
    super(cFactoryObj, "Event Log", tree);
        
    try {
      EventLogFactory factory = (EventLogFactory)cFactoryObj.getMyObject();
      // With no factory, the node is left without a log and is not added to the tree.
      if(factory == null) {
        System.err.println("channel error: cannot find log factory");
        return;
      }
      
      IntHolder id = new IntHolder();
      // Creates the log with full action 1, max size 0 and no capacity thresholds; the server
      // writes the new log's ID into the holder.
      eventLog_ = factory.create((short) 1, 0, new short[0], id);
      log_ = eventLog_;
      ID_ = id.value;

      tree_.add(cFactoryObj, this, true);
      refresh();
      setAttributes(attrs);
    } catch (InvalidLogFullAction ex) {
      // The two create failures only print a message; the node never joins the tree.
      System.err.println("can't create log: invalid log full action");
    } catch (InvalidThreshold ex) {
      System.err.println("can't create log: invalid threshold list");
    } catch(org.omg.CORBA.OBJECT_NOT_EXIST ex) {
      throw new com.gallerel.corba.notify.console.ObjectNotExist(null);
    }
  }
 
  public void destroy() throws com.gallerel.corba.notify.console.ObjectNotExist {
    try {
      eventLog_.destroy();
      // The tree entry is removed only after the server-side destroy succeeds.
      tree_.remove(this);
    } catch(org.omg.CORBA.OBJECT_NOT_EXIST ex) {
      throw new com.gallerel.corba.notify.console.ObjectNotExist(this);
    }
  }

  public void refresh() throws com.gallerel.corba.notify.console.ObjectNotExist {
    // can't be refreshed
  }

  public int getMyChannelID() {
    return ID_;
  }
  
  public Object getMyObject() {
    return eventLog_;
  }
  
  public void showWizard(com.gallerel.corba.notify.console.Wizard wizard) {
    // do nothing
  }
 
  public void createChild(com.gallerel.corba.notify.console.WizardResults results) {
    // do nothing
  }

  private EventLog eventLog_;
}
