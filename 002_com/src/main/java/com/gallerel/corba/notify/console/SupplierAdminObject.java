/*
 * Wraps one supplier admin on a notification channel for the console's object tree, holding its
 * remote reference and its place under the channel node. The admin is either looked up by ID on an
 * existing channel or created with new_for_suppliers, and in both cases the same reference also
 * serves as the filter and QoS admin. refresh fetches the admin's proxy consumer and filter IDs
 * from the server and passes them to refreshChildren with the class of each child kind, while
 * createChild acts on wizard results to add proxies or filters. Remote OBJECT_NOT_EXIST failures
 * are rethrown as ObjectNotExist.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.SupplierAdmin;
import com.gallerel.corba.IT_NotifyChannelAdmin.SupplierAdminHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.AdminNotFound;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifyPublish;
import org.omg.CosNotifyComm.NotifyPublishHelper;

//
// A SupplierAdminObject is an AbstractAdminObject with an implementation
// that is an extension of IT_NotifyChannelAdmin::SupplierAdmin.
// SupplierAdminImpl adds the functionality necessary to support
// SupplierFactory operations, event acceptance operation and topology operations.
//

public final class SupplierAdminObject extends AbstractAdminObject implements Publisher {

    private SupplierAdmin admin_;

    /**
     * Class objects for the child kinds, loaded on first use in refresh and reused after that.
     */
    static Class notifyProxyPushConsumerClass;

    static Class notifyProxyPullConsumerClass;

    static Class filterObjectClass;

    public SupplierAdminObject(AbstractObject object, Integer ID, Boolean display) throws ObjectNotExist {

        super("Supplier Admin", "admin.png", object.getMyTree());

        channelObj_ = object;
        ID_ = ID;

        // An AdminNotFound from the channel becomes ObjectNotExist with no object, while a dead
        // channel reference yields ObjectNotExist naming the channel.
        try {
            EventChannel channel = (EventChannel)channelObj_.getMyObject();
            admin_ = SupplierAdminHelper.narrow(channel.get_supplieradmin(ID_));
            filterAdmin_ = admin_;
            qosAdmin_ = admin_;
            tree_.add(channelObj_, this, display.booleanValue());

        } catch (AdminNotFound e) {
            throw new ObjectNotExist(null);
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(channelObj_);
        }

    }

    public SupplierAdminObject(AbstractObject channelObj, Property[] qos, InterFilterGroupOperator op, ObjectTree tree) throws ObjectNotExist {

        super("Supplier Admin", "admin.png", tree);

        channelObj_ = channelObj;

        try {
            EventChannel channel = (EventChannel)channelObj_.getMyObject();
            // new_for_suppliers returns the server-assigned admin ID through this holder; ID_ is
            // set from it only after setQoS returns.
            IntHolder id = new IntHolder();
            admin_ = SupplierAdminHelper.narrow(channel.new_for_suppliers(op, id));
            filterAdmin_ = admin_;
            qosAdmin_ = admin_;
            setQoS(qos);
            ID_ = id.value;
            tree_.add(channelObj, this, true);
        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(channelObj_);
        }

    }

    public void destroy() throws ObjectNotExist {

        // The server admin is destroyed first; if that call fails with OBJECT_NOT_EXIST the node
        // stays in the tree because the removal is never reached.
        try {

            admin_.destroy();
            tree_.remove(this); // Remove all children, the proxies and any filters.

        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }

    }

    public void refresh() throws ObjectNotExist {

        int[] pullConsumerIDs;
        int[] pushConsumerIDs;
        int[] filterIDs;

        try {

            pullConsumerIDs = admin_.pull_consumers();
            pushConsumerIDs = admin_.push_consumers();
            filterIDs = admin_.get_all_filters();

        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }

        // The conditional loads and caches each class on the first refresh, so later refreshes
        // skip Class.forName.
        refreshChildren(pushConsumerIDs, (notifyProxyPushConsumerClass == null) ? (notifyProxyPushConsumerClass = loadClass("com.gallerel.corba.notify.console.NotifyProxyPushConsumerObject")) : notifyProxyPushConsumerClass, tree_);
        refreshChildren(pullConsumerIDs, (notifyProxyPullConsumerClass == null) ? (notifyProxyPullConsumerClass = loadClass("com.gallerel.corba.notify.console.NotifyProxyPullConsumerObject")) : notifyProxyPullConsumerClass, tree_);
        refreshChildren(filterIDs, (filterObjectClass == null) ? (filterObjectClass = loadClass("com.gallerel.corba.notify.console.FilterObject")) : filterObjectClass, tree_);

    }

    public Object getMyObject() { return admin_; }

    public void showWizard(Wizard wizard) { wizard.showAdminWizard(); }

    public void createChild(WizardResults results) throws ObjectNotExist {

        if (results == null) {
            return;  // Cancelled Wizard
        }

        int action = results.getAction();

        // Action 7 makes a proxy consumer: a proxy model of 9 gives a push consumer and any other
        // value a pull consumer, and hitting the server's supplier limit shows an error instead.
        if (action == 7) {

            // Create a new proxy consumer of the chosen model.
            try {
                if (results.getProxyModel() == 9) {
                    new NotifyProxyPushConsumerObject(this, results.getQoS(), results.getClientType(), tree_);
                } else { // PULL_MODEL
                    new NotifyProxyPullConsumerObject(this, results.getQoS(), results.getClientType(), tree_);
                }
            } catch (AdminLimitExceeded e) {
                Message.getInstance().showSupplierAdminLimitExceededError();
            }
        } else if (action == 4) {

            // Make a new global filter and hookup.
            GlobalFilterObject globalFilterObj = (new GlobalFilterObject(tree_.getFilterFactory(), tree_));
            // A negative ID means the filter was not created, so nothing is hooked up.
            if (globalFilterObj.getMyID() < 0) { return; } // Problem creating the filter.
            hookupFilter(globalFilterObj);

        } else if (action == 8) {

            // Add a global filter created elsewhere.
            hookupFilter(results.getGlobalFilter());

        }


    }


    // Publisher interface.

    public void offerChange(EventType[] rem, EventType[] add) throws ObjectNotExist, InvalidEventType {

        try {

            NotifyPublish publish = NotifyPublishHelper.narrow(admin_);
            // offer_change takes the added types first, so the arguments go in the reverse of this
            // method's order.
            publish.offer_change(add, rem);

        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }

    }

    public EventType[] getOfferedTypes() throws ObjectNotExist {

        try {

            SupplierAdmin obadmin = SupplierAdminHelper.narrow(admin_);
            return obadmin.obtain_offered_types_for_admin();

        } catch (OBJECT_NOT_EXIST e) {
            throw new ObjectNotExist(this);
        }

    }

    /**
     * Resolves a class by name; a missing class is rethrown as NoClassDefFoundError, an Error, so
     * refresh needs no checked-exception handling.
     */
    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
