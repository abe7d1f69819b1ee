/*
 * Represents a remote Notification Service consumer admin as a node in the console's object tree.
 * One constructor looks up an existing admin on a channel by ID. The other has the channel create
 * a new admin and then applies the chosen QoS. The same remote admin is stored in the inherited
 * qosAdmin_ and filterAdmin_ fields. refresh reconciles the child proxy-supplier and filter nodes
 * with the ID lists the admin reports, and mirrors its lifetime and priority mapping filters into
 * optional child nodes. Any CORBA OBJECT_NOT_EXIST is rethrown as ObjectNotExist, naming the node
 * that has gone.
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
    implements MappingFilterable, Subscriber {

    private ConsumerAdmin 		admin_;
    /**
     * Null whenever the remote admin has no lifetime mapping filter; refresh and the setters keep
     * this field and the tree node in step.
     */
    private MappingFilterObject		lifetimeFilterObj_;
    /**
     * Same rule as the lifetime field, applied to the priority mapping filter.
     */
    private MappingFilterObject		priorityFilterObj_;

    /**
     *  Used when retrieving an existing ConsumerAdmin from an
     *  existing channel.
     */
    public ConsumerAdminObject(AbstractObject object,
			       Integer ID,
			       Boolean display)
	throws ObjectNotExist {

        super("Consumer Admin", "admin.png", object.getMyTree());

        channelObj_	= object;
        ID_		= ID;
	lifetimeFilterObj_	= null;
	priorityFilterObj_	= null;

        try {
            EventChannel ec = (EventChannel) channelObj_.getMyObject();
            // AdminNotFound means the channel has no admin with this ID. OBJECT_NOT_EXIST means
            // the channel itself is gone, so the two failures name different nodes.
            admin_ = ConsumerAdminHelper.narrow(ec.get_consumeradmin(ID_));
	    qosAdmin_ = admin_;
	    filterAdmin_ = admin_;
            // The display flag only controls whether the new node is shown; it is added to the
            // tree either way.
            tree_.add(channelObj_, this, display.booleanValue());
        } catch (AdminNotFound e) {
            throw new ObjectNotExist(null);
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(channelObj_);
        }
    }

    /**
     *  Used when creating a new ConsumerAdmin. 
     */
    public ConsumerAdminObject(AbstractObject channelObj,
			       Property[] qos,
			       InterFilterGroupOperator op,
			       ObjectTree tree)
	throws ObjectNotExist {

        super("Consumer Admin", "admin.png", tree);

        channelObj_        = channelObj;
        lifetimeFilterObj_ = null;
        priorityFilterObj_ = null;
	  
        try {
            EventChannel ec = (EventChannel) channelObj_.getMyObject();
            // Filled in by the channel with the ID it assigns to the new admin, which becomes ID_
            // below.
            IntHolder id = new IntHolder();
            admin_ = ConsumerAdminHelper.narrow(ec.new_for_consumers(op, id));

	    qosAdmin_ = admin_;
	    filterAdmin_ = admin_;

	    // If narrowing yields null, construction stops here: no QoS is applied, ID_ is not set and
	    // the node is not added to the tree.
	    if(admin_ == null) {
		return;
	    }

	    setQoS(qos);

            ID_ = id.value;
            // Newly created admins are always displayed, unlike those found through refresh.
            tree_.add(channelObj, this, true);
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(channelObj_);
        }
    }

    public void createChild(WizardResults results)
	throws ObjectNotExist {
	if(results == null) {
	    return;
	}
	
	int action = results.getAction();

	// 7: new proxy supplier, 4: new filter, 8: existing filter
	if(action == 7) {
	    try {
		// 9: push model
		if(results.getProxyModel() == 9) {
		    // Each proxy object's constructor builds and registers its own tree node, so the new
		    // object is not kept here.
		    new NotifyProxyPushSupplierObject(this, 
						      results.getQoS(), 
						      results.getClientType(), 
						      tree_);
		}
		else {
		    new NotifyProxyPullSupplierObject(this, 
						      results.getQoS(), 
						      results.getClientType(), 
						      tree_);
		} 
	    }
	    catch (AdminLimitExceeded exception) {
		// The proxy limit has been reached, so the error is shown and no child node is added.
		Message.getInstance().showConsumerAdminLimitExceededError();
	    }
	}	
	else if(action == 4) {
	    GlobalFilterObject obj = new GlobalFilterObject(tree_.getFilterFactory(), tree_);
	    // A negative ID is taken to mean no filter was made, for example when creation was
	    // abandoned, so nothing is hooked up.
	    if(obj.getMyID() < 0)
		return;
	    hookupFilter(obj);
	}
	else if(action == 8) {
	    hookupFilter(results.getGlobalFilter());
	}
    }

    public void destroy() throws ObjectNotExist {
        try {
            // The remote admin is destroyed first and the node is removed only if that succeeds;
            // on OBJECT_NOT_EXIST the node stays and ObjectNotExist is thrown.
            admin_.destroy();
            tree_.remove(this);
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
    }

    public MappingFilterObject getLifetimeMappingFilter() {
	return lifetimeFilterObj_;
    }

    // Implements abstract method
    public Object getMyObject() {
        return admin_;
    }

    public MappingFilterObject getPriorityMappingFilter() { 
	return priorityFilterObj_;
    }

    public EventType[] getSubscriptionTypes() throws ObjectNotExist {
        try {
            ConsumerAdmin admin = ConsumerAdminHelper.narrow(admin_);
            return admin.obtain_subscription_types_for_admin();
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
    }

    /**
     *  Refresh the node: its proxy suppliers, filters and mapping
     *  filters.
     */
    public void refresh() throws ObjectNotExist {

        int[]	pullSupplierIDs;
        int[]	pushSupplierIDs;
        int[]	bridgePushSupplierIDs;
        int[]	filterIDs;

        try {

            // All four ID lists are fetched before any child is touched, so an admin that has
            // vanished fails before the tree is changed.
            pullSupplierIDs   = admin_.pull_suppliers();
            pushSupplierIDs   = admin_.push_suppliers();
	    bridgePushSupplierIDs = admin_.bridge_push_suppliers();

	    filterIDs   = admin_.get_all_filters();

        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }
    
	// Each list is paired with the node class used for those IDs. Push, pull and bridge push
	// suppliers come from separate remote calls.
	refreshChildren(pushSupplierIDs,
			NotifyProxyPushSupplierObject.class,
			tree_);

	refreshChildren(pullSupplierIDs,
			NotifyProxyPullSupplierObject.class,
			tree_);

	refreshChildren(bridgePushSupplierIDs,
			BridgeProxyPushSupplierObject.class,
			tree_);

	refreshChildren(filterIDs, 
			FilterObject.class,
			tree_);

	try {
	    MappingFilter f = admin_.lifetime_filter();

	    // Three-way reconciliation. A remote filter with no node gets a new, hidden node; a node
	    // with no remote filter is removed; if both exist, the node is refreshed; if neither
	    // exists, nothing happens.
	    if(f != null && lifetimeFilterObj_ == null) {
		lifetimeFilterObj_ = new MappingFilterObject(this, "Lifetime Mapping Filter", f, new Boolean(false));
	    }
	    else if(f == null && lifetimeFilterObj_ != null) {
		tree_.remove(lifetimeFilterObj_);
		lifetimeFilterObj_ = null;
	    }
	    else if(f != null && lifetimeFilterObj_ != null){
		lifetimeFilterObj_.refresh(f);
	    }
	
	    f = admin_.priority_filter();

	    if(f != null && priorityFilterObj_ == null) {
		priorityFilterObj_ = new MappingFilterObject(this, "Priority Mapping Filter", f, new Boolean(false));
	    }
	    else if(f == null && priorityFilterObj_ != null) {
		tree_.remove(priorityFilterObj_);
		priorityFilterObj_ = null;
	    }
	    else if(f != null && priorityFilterObj_ != null){
		priorityFilterObj_.refresh(f);
	    }
	    
	}

	catch(OBJECT_NOT_EXIST e) {
	    throw new ObjectNotExist(this);
	}

    }

    public void setLifetimeMappingFilter(GlobalMappingFilterObject obj)
                   throws ObjectNotExist {
	// The remote admin is updated first, so if that call fails the existing local node is left
	// untouched.
	try {
	    if(obj == null) {
		admin_.lifetime_filter(null);
	    }
	    else {
		admin_.lifetime_filter((MappingFilter)obj.getMyObject());
	    }

	    // Any previous node is removed before the replacement is built, so at most one lifetime
	    // node hangs under this admin.
	    if(lifetimeFilterObj_ != null)
		tree_.remove(lifetimeFilterObj_);

	    if(obj == null)
		lifetimeFilterObj_ = null;
	    else
		lifetimeFilterObj_ = new MappingFilterObject(this, "Lifetime Mapping Filter", (MappingFilter)obj.getMyObject(), new Boolean(false));
	}
	catch(OBJECT_NOT_EXIST e) {
	    throw new ObjectNotExist(this);
	}
    }

    public void setPriorityMappingFilter(GlobalMappingFilterObject obj)
	throws ObjectNotExist {
        try {
	    if(obj == null) {
		admin_.priority_filter(null);
	    }
	    else {		
		admin_.priority_filter((MappingFilter)obj.getMyObject());
	    }
	    if(priorityFilterObj_ != null)
		tree_.remove(priorityFilterObj_);

	    if(obj == null)
		priorityFilterObj_ = null;
	    else
		priorityFilterObj_ = new MappingFilterObject(this, "Priority Mapping Filter", (MappingFilter)obj.getMyObject(), new Boolean(false));
	}
	catch(OBJECT_NOT_EXIST e) {
	    throw new ObjectNotExist(this);
	}
    }

    public void showWizard(Wizard wizard) {
	wizard.showAdminWizard();
    }

    public void subscriptionChange(EventType[] deletions, EventType[] additions)
	throws ObjectNotExist, InvalidEventType {
	try {
	    NotifySubscribe subscribe = NotifySubscribeHelper.narrow(admin_);
	    // The parameters arrive deletions-first, but subscription_change takes additions first, so
	    // they are passed in swapped order.
	    subscribe.subscription_change(additions, deletions);
	}
	catch(OBJECT_NOT_EXIST e) {
	    throw new ObjectNotExist(this);
	}
    }

    public void unsetMappingFilter(MappingFilterObject obj)
	throws ObjectNotExist {

	try {
	    // Matched by reference against the two current nodes. Any other object only prints a
	    // message, and the admin is left unchanged.
	    if(obj == lifetimeFilterObj_) {
		admin_.lifetime_filter(null);
		lifetimeFilterObj_ = null;
	    }
	    else if(obj == priorityFilterObj_) {
		admin_.priority_filter(null);
		priorityFilterObj_ = null;
	    }
	    else {
		System.err.println("Unknown Mapping Filter");
	    }
	}

	catch(OBJECT_NOT_EXIST e) {
	    throw new ObjectNotExist(this);
	}
    }

}
