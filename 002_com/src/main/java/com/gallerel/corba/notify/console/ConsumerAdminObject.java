/*
 * Represents a consumer admin of an event channel as a tree node and keeps its children in step
 * with the remote admin. One constructor wraps an existing admin by ID, and the other creates an
 * admin on the channel, applies QoS and takes the assigned ID. refresh reads the push supplier,
 * pull supplier and filter ID lists and hands them on to rebuild child nodes. It then matches the
 * lifetime and priority mapping filter nodes to what the admin reports. createChild turns wizard
 * results into proxy suppliers or attached filters, and the Subscriber and MappingFilterable
 * methods forward changes to the admin, turning OBJECT_NOT_EXIST into ObjectNotExist.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.ConsumerAdmin;
import com.gallerel.corba.IT_NotifyChannelAdmin.ConsumerAdminHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.AdminNotFound;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;
import org.omg.CosNotifyFilter.MappingFilter;

public final class ConsumerAdminObject extends AbstractAdminObject
    implements MappingFilterable, Subscriber
{
    // ----------------------------------------------------------------
    // Constructor ( used to instantiate a Consumer Admin )
    // ----------------------------------------------------------------
    
    public
	ConsumerAdminObject(AbstractObject parent, Integer ID, Boolean display)
	throws ObjectNotExist
    {
	// Uses the parent's tree, whereas the creating constructor is handed its tree directly.
	super("Consumer Admin", "admin.png", parent.getMyTree());
	
	channelObj_ = parent;
	ID_ = ID.intValue();
	// Mapping filter nodes start absent; refresh creates them if the admin already has such
	// filters.
	lifetimeFilterObj_ = null;
	priorityFilterObj_ = null;
	try {
	    EventChannel ec = (EventChannel)channelObj_.getMyObject();
	    // The parent's object must be an EventChannel; the admin it returns is narrowed to the
	    // ConsumerAdmin type imported here.
	    admin_ = ConsumerAdminHelper.narrow(ec.get_consumeradmin(ID_));
	    // The same reference also serves the base class for QoS and filter handling.
	    qosAdmin_ = admin_;
	    filterAdmin_ = admin_;
	    tree_.add(parent, this, display.booleanValue());
	} catch ( AdminNotFound e ) {
	    // An unknown ID names no object in the exception, while a vanished channel names the
	    // channel.
	    throw new ObjectNotExist(null);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(channelObj_);
	}
    }
    
    // ----------------------------------------------------------------
    // Constructor ( used to create a Consumer Admin )
    // ----------------------------------------------------------------
    
    public
	ConsumerAdminObject(AbstractObject parent, 
			    Property[] qos, 
			    InterFilterGroupOperator op, 
			    ObjectTree tree)
	throws ObjectNotExist
    {
	super("Consumer Admin", "admin.png", tree);
	
	channelObj_ = parent;
	lifetimeFilterObj_ = null;
	priorityFilterObj_ = null;
	try{
	    EventChannel ec = (EventChannel)channelObj_.getMyObject();
	    IntHolder id = new IntHolder();
	    // new_for_consumers returns the new admin and writes its ID into the holder.
	    admin_ = ConsumerAdminHelper.narrow(ec.new_for_consumers(op, id));
	    qosAdmin_ = admin_;
	    filterAdmin_ = admin_;
	    // If narrowing yields null the node stops here with no QoS applied, no ID and no tree
	    // entry.
	    if( admin_ == null ) return;
	    // QoS is applied before the ID is stored and the node is added to the tree.
	    setQoS(qos);
	    ID_ = id.value;
	    tree_.add(parent, this, true);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(channelObj_);
	}
    }
    
    // ----------------------------------------------------------------
    // destroy() defined in the base class AbstractObject
    // ----------------------------------------------------------------
    
    public void
	destroy()
	throws ObjectNotExist
    {
	try {
	    admin_.destroy();
	    // The node leaves the tree only if the remote destroy returned normally.
	    tree_.remove(this);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    // ----------------------------------------------------------------
    // refresh() defined in the base class AbstractObject
    // ----------------------------------------------------------------
    
    public void
	refresh()
	throws ObjectNotExist
    {
	int[] pullSupplierIDs;
	int[] pushSupplierIDs;
	int[] filterIDs;
	// All three ID lists are read before any child changes, so a vanished admin is reported before
	// the tree is touched.
	try{
	    pullSupplierIDs = admin_.pull_suppliers();
	    pushSupplierIDs = admin_.push_suppliers();
	    filterIDs = admin_.get_all_filters();
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
	// Each ID list goes with the node class to build for it: push suppliers first, then pull
	// suppliers, then filters.
	refreshChildren(pushSupplierIDs, NotifyProxyPushSupplierObject.class, tree_);
	refreshChildren(pullSupplierIDs, NotifyProxyPullSupplierObject.class, tree_);
	refreshChildren(filterIDs, FilterObject.class, tree_);
	
	// Refresh the Mapping Filters
	try {
	    MappingFilter filter;
	    
	    // Refresh the Lifetime Filter
	    filter = admin_.lifetime_filter();
	    // For each mapping filter there are four cases. A remote filter with no node creates a
	    // node, and a node with no remote filter is removed and cleared. When both exist the node
	    // is refreshed with the current filter, and when neither exists nothing happens.
	    if( filter != null && lifetimeFilterObj_ == null ) {
		lifetimeFilterObj_ = new MappingFilterObject(this, "Lifetime Mapping Filter", filter, new Boolean(false));
	    } else if( filter == null && lifetimeFilterObj_ != null ) {
		tree_.remove(lifetimeFilterObj_);
		lifetimeFilterObj_ = null;
	    } else if( filter != null && lifetimeFilterObj_ != null ) {
		lifetimeFilterObj_.refresh(filter);
	    }
	    
	    // Refresh the Priority Filter
	    filter = admin_.priority_filter();
	    if( filter != null && priorityFilterObj_ == null ) {
		priorityFilterObj_ = new MappingFilterObject(this, "Priority Mapping Filter", filter, new Boolean(false));
	    } else if( filter == null && priorityFilterObj_ != null ) {
		tree_.remove(priorityFilterObj_);
		priorityFilterObj_ = null;
	    } else if( filter != null && priorityFilterObj_ != null ) {
		priorityFilterObj_.refresh(filter);
	    }
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    // ----------------------------------------------------------------
    // getMyObject() defined in the base class AbstractObject
    // ----------------------------------------------------------------
    public Object
	getMyObject()
    {
	return admin_;
    }
    
    // ----------------------------------------------------------------
    // showWizard() defined in the base class AbstractObject
    // ----------------------------------------------------------------
    
    public void
	showWizard(Wizard wizard)
    {
	wizard.showAdminWizard();
    }
    
    // ----------------------------------------------------------------
    // createChild() defined in the base class AbstractObject
    // ----------------------------------------------------------------
    
    public void
	createChild(WizardResults results)
	throws ObjectNotExist
    {
	// Without results nothing is created.
	if(results == null){ return; }
	
	int action = results.getAction();
	// Action 7 creates a proxy supplier, 4 creates and attaches a new global filter, and 8
	// attaches an existing one; any other value does nothing.
	if( action == 7 ) {
	    // Create a new proxy supplier
	    try {
		// Proxy model 9 selects a push supplier; any other value makes a pull supplier.
		if (results.getProxyModel() == 9) {
		    new NotifyProxyPushSupplierObject(this, 
						  results.getQoS(),
						  results.getClientType(), 
						  tree_);
		} else {
		    new NotifyProxyPullSupplierObject(this, 
						  results.getQoS(),
						  results.getClientType(), 
						  tree_);
		}
	    } catch ( AdminLimitExceeded e ) {
		// Exceeding the admin's proxy limit shows an error instead of propagating.
		Message msg = Message.getInstance();
		msg.showConsumerAdminLimitExceededError();
	    }
	} else if( action == 4 ) {
	    // Create a new global filter and attach it
	    GlobalFilterObject globalFilterObj = new GlobalFilterObject(tree_.getFilterFactory(), tree_);
	    // A negative ID from the new global filter skips the hookup.
	    if ( globalFilterObj.getMyID() < 0 ) return;
	    hookupFilter(globalFilterObj);
	} else if ( action == 8 ) {
	    // Attach an existing global filter
	    hookupFilter(results.getGlobalFilter());
	}
    }
    
    // ------------------------------------------------------------------
    // Public methods defined in the Subscriber Interface
    // ------------------------------------------------------------------
    
    // ------------------------------------------------------------------
    // subscriptionChange()
    // ------------------------------------------------------------------
    
    public void
	subscriptionChange(EventType[] removeEventTypes, EventType addEventTypes[])
	throws ObjectNotExist, InvalidEventType
    {
	try{
	    NotifySubscribe subscribe = NotifySubscribeHelper.narrow(admin_);
	    // subscription_change takes added types first and removed types second, the reverse of
	    // this method's parameter order, so the arguments are swapped here.
	    subscribe.subscription_change(addEventTypes, removeEventTypes);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    // ------------------------------------------------------------------
    // getSubscriptionTypes()
    // ------------------------------------------------------------------
    
    public EventType[]
	getSubscriptionTypes()
	throws ObjectNotExist
    {
	try{
	    ConsumerAdmin obadmin = ConsumerAdminHelper.narrow(admin_);
	    return obadmin.obtain_subscription_types_for_admin();
	}catch(OBJECT_NOT_EXIST e){
	    throw new ObjectNotExist(this);
	}
    }
    
    // ------------------------------------------------------------------
    // Public methods defined in the MappingFilterable Interface
    // ------------------------------------------------------------------
    
    public void
	unsetMappingFilter(MappingFilterObject filterObj)
	throws ObjectNotExist
    {
	try {
	    // Matching is by reference to the held nodes; each branch clears the filter on the admin
	    // first, then drops the field, without removing a tree node.
	    if( filterObj == lifetimeFilterObj_ ) {
		admin_.lifetime_filter(null);
		lifetimeFilterObj_ = null;
	    } else if( filterObj == priorityFilterObj_ ) {
		admin_.priority_filter(null);
		priorityFilterObj_ = null;
	    } else {
		// This should not occur.
		System.err.println("Unknown Mapping Filter");
	    }
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    public void
	setLifetimeMappingFilter(GlobalMappingFilterObject filterObj)
	throws ObjectNotExist
    {
	try {
	    // A null argument clears the lifetime filter; otherwise the global filter's MappingFilter
	    // is set on the admin.
	    if( filterObj == null ) {
		admin_.lifetime_filter(null);
	    } else {
		admin_.lifetime_filter((MappingFilter)filterObj.getMyObject());
	    }
	    // The old node is removed only after the admin accepted the change, so a vanished admin
	    // leaves the tree as it was.
	    if( lifetimeFilterObj_ != null )
	    {
		tree_.remove(lifetimeFilterObj_);
	    }
	    
	    if( filterObj == null ) {
		lifetimeFilterObj_ = null;
	    } else {
		// The new node wraps the same MappingFilter reference as the global filter, placed under
		// this admin.
		lifetimeFilterObj_ = new MappingFilterObject(this, "Lifetime Mapping Filter", 
							     (MappingFilter)filterObj.getMyObject(),
							     new Boolean(false));
	    }
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    public MappingFilterObject
	    getLifetimeMappingFilter()
    {
	// Null while the admin has no lifetime filter node.
	return lifetimeFilterObj_;
    }
    
    public void
	setPriorityMappingFilter(GlobalMappingFilterObject filterObj)
	throws ObjectNotExist
    {
	try {
	    // Same steps as setLifetimeMappingFilter, applied to the priority filter.
	    if( filterObj == null ) {
		admin_.priority_filter(null);
	    } else {
		admin_.priority_filter((MappingFilter)filterObj.getMyObject());
	    }
	    
	    if( priorityFilterObj_ != null )
	    {
		tree_.remove(priorityFilterObj_);
	    }
	    
	    if( filterObj == null ) {
		priorityFilterObj_ = null;
	    } else {
		priorityFilterObj_ = new MappingFilterObject(this, "Priority Mapping Filter", 
							     (MappingFilter)filterObj.getMyObject(), 
							     new Boolean(false));
	    }
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(this);
	}
    }
    
    public MappingFilterObject
	    getPriorityMappingFilter()
    {
	// Null while the admin has no priority filter node.
	return priorityFilterObj_;
    }
    
    // ----------------------------------------------------------------
    // Private member data
    // ----------------------------------------------------------------
    private ConsumerAdmin admin_;
    /**
     * Tree nodes for the two mapping filters; unsetMappingFilter compares against them by
     * reference.
     */
    private MappingFilterObject lifetimeFilterObj_;
    private MappingFilterObject priorityFilterObj_;
}
