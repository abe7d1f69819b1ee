/*
 * Represents one event log as a node in the console's object tree, under the node of the event log
 * factory that owns it. The first constructor asks that factory for a new log, stores its
 * reference and id in the fields inherited from LogObject, adds the node to the tree and then
 * applies the wizard's attributes. The second constructor wraps a log that already exists, which
 * the superclass finds by id. destroy removes the remote log first and only then the tree node.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;
import com.gallerel.corba.notify.console.WizardResults;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.DsEventLogAdmin.EventLog;
import org.omg.DsEventLogAdmin.EventLogFactory;
import org.omg.DsEventLogAdmin.EventLogHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidThreshold;

public final class EventLogObject extends LogObject {

    /**
     * Same reference as the inherited log_, kept with its event-log type so event-log calls need
     * no narrowing.
     */
    private EventLog eventLog_;

    public EventLogObject(
        EventLogFactoryObject  cFactoryObj,
        LogAttributes          attrs,
        Property[]             qos,
        ObjectTree             tree) throws ObjectNotExist
    {
        super(cFactoryObj, "Event Log", tree);
        try {
            EventLogFactory factory =
                (EventLogFactory)cFactoryObj.getMyObject();

            // With no factory reference the constructor returns without creating anything, so
            // eventLog_ and log_ stay null and the node is not added to the tree.
            if (factory == null) {
                System.err.println("channel error: cannot find log factory");
                return;
            }

            // The factory fills this holder with the id it gives the new log, and that id becomes
            // ID_.
            IntHolder id = new IntHolder();

            eventLog_ = factory.create(
                (short)1,
                0,
                new short[0],
                id);

            log_    = eventLog_;
            ID_     = id.value;

            // The node is added only after log_ and ID_ are set, so the tree receives a node that
            // already carries its log and id.
            tree_.add(cFactoryObj, this, true);

            refresh();
            // Goes through LogObject.setAttributes, which sends only the attributes the wizard
            // flagged as changed; its boolean result is not checked here.
            setAttributes(attrs);

        } catch(InvalidLogFullAction e) {
            System.err.println("can't create log: invalid log full action");
        } catch(InvalidThreshold e) {
            System.err.println("can't create log: invalid threshold list");
        } catch(OBJECT_NOT_EXIST e) {
            // The null argument reports the failure with no node attached, unlike destroy, which
            // passes this.
            throw new ObjectNotExist(null);
        }
    }


    public EventLogObject(
        AbstractObject channelObj,
        Integer id,
        Boolean display) throws ObjectNotExist
    {
        super(channelObj, "Event Log", id, display);
        // The superclass has already thrown ObjectNotExist if find_log gave null, so the narrow
        // works on a non-null reference.
        eventLog_ = EventLogHelper.narrow(log_);
    }


    public void createChild(WizardResults wizRes) { }

    public void destroy() throws ObjectNotExist
    {
        try {
            eventLog_.destroy();
            // If the log is already gone, the node stays in the tree and the caller gets
            // ObjectNotExist.
            tree_.remove(this);
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
    }

    public int getMyChannelID()
    {
        return ID_;
    }

    public Object getMyObject()
    {
        return eventLog_;
    }

    public void refresh() throws ObjectNotExist {
    }

    public void showWizard(Wizard wizard)
    {
    }
}
