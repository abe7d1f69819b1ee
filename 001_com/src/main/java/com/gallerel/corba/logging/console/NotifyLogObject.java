/*
 * Represents one notify log as a node in the console tree and forwards the node's operations to
 * the remote log. The first constructor creates a new log through the parent factory and adds the
 * node to the tree; the second wraps a log the superclass already holds. refresh reads the log's
 * supplier and consumer admin IDs to update those children. It also keeps a single record-filter
 * child in step with the log's filter, and setFilter and unsetFilter change both the remote filter
 * and that child. Every remote call shown turns OBJECT_NOT_EXIST into ObjectNotExist.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ConsumerAdminObject;
import com.gallerel.corba.notify.console.GlobalFilterObject;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Publisher;
import com.gallerel.corba.notify.console.QoSable;
import com.gallerel.corba.notify.console.Subscriber;
import com.gallerel.corba.notify.console.SupplierAdminObject;
import com.gallerel.corba.notify.console.Wizard;
import com.gallerel.corba.notify.console.WizardResults;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.Filter;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsNotifyLogAdmin.NotifyLog;
import org.omg.DsNotifyLogAdmin.NotifyLogFactory;
import org.omg.DsNotifyLogAdmin.NotifyLogHelper;

public final class NotifyLogObject
    extends LogObject
    implements QoSable, Subscriber, Publisher
{
    /**
     * Same remote object as the inherited log_, kept with its notify log type for the calls below.
     */
    private NotifyLog notifyLog_;
    /**
     * Tree node for the log's record filter, or null when the log has none; refresh, setFilter and
     * unsetFilter keep it in step with the remote filter.
     */
    private RecordFilterObject filterObj_;


    public NotifyLogObject(NotifyLogFactoryObject fo,
			   LogAttributes attributes,
			   Property qos[],
			   ObjectTree tree)
	throws ObjectNotExist
    {
	super(fo, "Notify Log", tree);

	try
	{
	    // If the factory node holds no factory, the constructor returns with no log created and
	    // the node not added to the tree.
	    NotifyLogFactory nlf = (NotifyLogFactory)fo.getMyObject();
	    if (nlf == null)
	    {
		System.err.println("channel error: cannot find log factory");
		return;
	    }

	    IntHolder id = new IntHolder();

	    // Creates the log with full action 1, maximum size 0, no thresholds, the wizard's QoS and
	    // no initial admin properties; the server writes the new log's ID into id.
	    notifyLog_ = nlf.create((short)1, 0, new short[0],
					       qos, new Property[0], id);

	    // notifyLog_ must be set before refresh below, which queries the remote log through it;
	    // the inherited log_ gets the same reference.
	    log_ = notifyLog_;

	    ID_ = id.value;

            tree_.add(fo, this, true);
	    refresh();

	    filterObj_ = null;

            // Attributes are applied only after the log exists and its node is in the tree.
            setAttributes(attributes);
	}
	catch (InvalidLogFullAction ilfa)
	{
	    // These checked errors are only printed. Because create throws them before the tree add,
	    // the node is then left out of the tree.
	    System.err.println("can't create log: invalid log full action");
	}
	catch (InvalidThreshold it)
	{
	    System.err.println("can't create log: invalid threshold list");
	}
	catch (UnsupportedQoS uqos)
	{
	    System.err.println("can't set log qos: unsupported QoS");
	}
	catch (UnsupportedAdmin uadmin)
	{
	    System.err.println("can't set log qos: unsupported Admin");
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    // A vanished factory is reported with null rather than this node.
	    throw new ObjectNotExist(null);
	}
    }


    public NotifyLogObject(AbstractObject object,
			   Integer ID,
			   Boolean toggle)
	throws ObjectNotExist
    {
	super(object, "Notify Log", ID, toggle);

	// log_ is filled in by the superclass constructor; NotifyLogHelper.narrow throws BAD_PARAM if
	// it is not a notify log.
	notifyLog_ = NotifyLogHelper.narrow(log_);

	filterObj_ = null;
    }


    /**
     * Rethrows a missing class as NoClassDefFoundError so the lazy lookups in refresh need no
     * checked handling.
     */
    static Class classForName(String name)
    {
	try
	{
	    return Class.forName(name);
	}
	catch (java.lang.ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }


    public void createChild(WizardResults results)
	throws ObjectNotExist
    {
	if (results == null)
	    return;

	switch (results.getAction())
	{
	// Action 3 adds a supplier admin and action 2 a consumer admin, each built with this log as
	// parent and the wizard's QoS and operator; other actions are ignored.
	case 3 :
	{
	    SupplierAdminObject sao = new SupplierAdminObject(this, results.getQoS(),
							      results.getOperator(), tree_);
	    break;
	}
	case 2 :
	{
	    ConsumerAdminObject cao = new ConsumerAdminObject(this, results.getQoS(),
							      results.getOperator(), tree_);
	    break;
	}
	default :
	{
	}

	}
    }


    public void destroy()
	throws ObjectNotExist
    {
	try
	{
	    // The remote log is destroyed first. If it is already gone, tree_.remove is skipped and
	    // ObjectNotExist is thrown.
	    notifyLog_.destroy();
	    tree_.remove(this);
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public Property[] getAdminProps()
	throws ObjectNotExist
    {
	try
	{
	    return notifyLog_.get_admin();
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public RecordFilterObject getFilter()
    {
	return filterObj_;
    }


    /**
     * Returns the ID the factory assigned at creation, or the one the superclass stored for a
     * wrapped log.
     */
    public int getMyChannelID()
    {
	return ID_;
    }


    public Object getMyObject()
    {
	return notifyLog_;
    }


    public EventType[] getOfferedTypes()
	throws ObjectNotExist
    {
	try
	{
	    // The types are read through the extended notify log interface, narrowed again on each
	    // call.
	    com.gallerel.corba.IT_NotifyLogAdmin.NotifyLog nl =
		com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogHelper.narrow(notifyLog_);

	    return nl.obtain_offered_types();
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public Property []getQoS()
	throws ObjectNotExist
    {
	try
	{
	    return notifyLog_.get_qos();
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public EventType[] getSubscriptionTypes()
	throws ObjectNotExist
    {
	try
	{
	    com.gallerel.corba.IT_NotifyLogAdmin.NotifyLog nl =
		com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogHelper.narrow(notifyLog_);

	    return nl.obtain_subscribed_types();
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public void refresh()
	throws ObjectNotExist
    {
	int supplierIDs[];
	int consumerIDs[];

	try
	{
	    // Both ID lists are fetched before any child changes, so a vanished log throws without
	    // leaving the tree half updated.
	    supplierIDs = notifyLog_.get_all_supplieradmins();
	    consumerIDs = notifyLog_.get_all_consumeradmins();
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}

	// Each child class is resolved by name on first use and then taken from its static cache
	// field.
	refreshChildren(supplierIDs,
			supplierAdminObjectClass != null
			? supplierAdminObjectClass
			: (supplierAdminObjectClass =
			   classForName("com.gallerel.corba.notify.console.SupplierAdminObject")),
			tree_);

	refreshChildren(consumerIDs,
			consumerAdminObjectClass != null
			? consumerAdminObjectClass
			: (consumerAdminObjectClass =
			   classForName("com.gallerel.corba.notify.console.ConsumerAdminObject")),
			tree_);

	// sync the record filter node with the log's filter

	try
	{
	    // There are four cases. A new remote filter gets a node, a removed filter loses its node,
	    // and an existing pair is refreshed; no filter and no node needs nothing.
	    Filter f = notifyLog_.get_filter();

            if (f != null && filterObj_ == null)
            {
	        filterObj_ = new RecordFilterObject(this, "Log Record Filter",
	            					    f, new Boolean(false));
            }
            else
            {
                if (f == null && filterObj_ != null)
                {
	            tree_.remove(filterObj_);
		    filterObj_ = null;
                }
                else
                {
                    if (f != null && filterObj_ != null)
                    {
                        filterObj_.refresh();
                    }
                }
            }
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public boolean setAdminProps(Property props[])
	throws ObjectNotExist
    {
	try
	{
	    // Returns false when the log rejects the admin properties; a vanished log still throws.
	    notifyLog_.set_admin(props);
	    return true;
	}
	catch (UnsupportedAdmin uadmin)
	{
	    System.err.println("can't set channel admin props: unsupported");
	    return false;
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public void setFilter(GlobalFilterObject filterObj)
	throws ObjectNotExist
    {
	try
	{
	    // The remote filter is changed first. Only if that succeeds is the old filter node removed
	    // and, for a non-null argument, a new node made for the same filter object.
	    if (filterObj == null)
	    {
	        notifyLog_.set_filter(null);
	    }
            else
	    {
	        notifyLog_.set_filter((org.omg.CosNotifyFilter.Filter)filterObj.getMyObject());
	    }
            
            if (filterObj_ != null)
            {
                tree_.remove(filterObj_);
            }
            
            if (filterObj == null)
            {
                filterObj_ = null;
            }
            else
            {
                filterObj_ = new RecordFilterObject(this, "Log Record Filter",
		(org.omg.CosNotifyFilter.Filter)filterObj.getMyObject(), new Boolean(false));
            }
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    public boolean setQoS(org.omg.CosNotification.Property[] qos)
	throws ObjectNotExist
    {
	try
	{
	    notifyLog_.set_qos(qos);
	}
	catch (UnsupportedQoS uqos)
	{
	    // Unsupported QoS is reported to the caller as false instead of an exception.
	    return false;
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}

	return true;
    }


    public void showWizard(Wizard w)
    {
	w.showChannelWizard();
    }


    public void unsetFilter(RecordFilterObject filterObj)
	throws ObjectNotExist
    {
	try
	{
	    // Compares by identity, so only the node this log currently holds clears the remote
	    // filter; any other node is reported on stderr and ignored.
	    if (filterObj == filterObj_)
	    {
		notifyLog_.set_filter(null);
		filterObj_ = null;
	    }
	    else
	    {
		System.err.println("Unknown  Filter");
	    }
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST onee)
	{
	    throw new ObjectNotExist(this);
	}
    }


    static Class supplierAdminObjectClass;
    static Class consumerAdminObjectClass;
}
