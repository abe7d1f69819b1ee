/*
 * Acts as the console tree node for an event log factory, and EventLogObject is its child type. It
 * opens the event-log factory wizard, and it creates a child EventLogObject from the wizard's
 * results once the wizard is finished.
 */
package com.gallerel.corba.logging.console;

import org.omg.DsEventLogAdmin.EventLogFactory;

public final class EventLogFactoryObject extends LogMgrObject {
  public EventLogFactoryObject(EventLogFactory factory, com.gallerel.corba.notify.console.ObjectTree tree) {
    super(factory, "Event Log Factory", tree);
    factory_ = factory;
  }

  public String toString() {
    return "Event Log Factory";
  }

  public void destroy() throws com.gallerel.corba.notify.console.ObjectNotExist {
    // can't be destroyed
  }

  protected Class getChildrenClass() {
    return (EventLogObject.class);
  }

  public void showWizard(com.gallerel.corba.notify.console.Wizard wizard) {
    LogWizard logWizard = (LogWizard)wizard;
    logWizard.showEventLogFactoryWizard();
 }

  public void createChild(LogWizardResults results) throws com.gallerel.corba.notify.console.ObjectNotExist {
    if(results == null) {
      return;
    }

    // Only action code 4, which EventLogFactoryWizard.finish sets, creates a log; null results or
    // any other action are ignored.
    if(results.getAction() != 4) {
      return;
    }

    new EventLogObject(this, results.getAttributes(), results.getResults().getQoS(), tree_);
  }

  private EventLogFactory factory_;
}
