/*
 * Represents one supplier admin of an event channel as a node in the object tree. One constructor
 * attaches to an existing admin by its ID; the other asks the channel to create a new admin with a
 * filter operator and QoS. Both store the narrowed admin as the filter and QoS admin too, then add
 * the node under the channel node. Remote OBJECT_NOT_EXIST errors become ObjectNotExist naming the
 * node that vanished. refresh fetches the ID lists of the admin's proxies and filters and passes
 * each to refreshChildren with the node class to build.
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

public final class SupplierAdminObject extends AbstractAdminObject implements Publisher {

  public SupplierAdminObject(AbstractObject parentObj, Integer ID, Boolean expand) throws ObjectNotExist {
    super("Supplier Admin", "admin.png", parentObj.getMyTree());
    channelObj_ = parentObj;
    ID_ = ID;
    try {
      // The channel node's remote object must be an event channel, or the cast throws.
      EventChannel chan = (EventChannel) ((EventChannel) channelObj_.getMyObject());
      admin_ = SupplierAdminHelper.narrow(chan.get_supplieradmin(ID_));
      filterAdmin_ = admin_;
      qosAdmin_ = admin_;
      tree_.add(channelObj_, this, expand.booleanValue());
    } catch (AdminNotFound anf) {
      // An unknown admin ID names no node, while a vanished channel names the channel node.
      throw new ObjectNotExist(null);
    } catch (OBJECT_NOT_EXIST one) {
      throw new ObjectNotExist(channelObj_);
    }
  }

  public SupplierAdminObject(AbstractObject parentObj, Property[] qos, InterFilterGroupOperator op, ObjectTree tree) throws ObjectNotExist {
    super("Supplier Admin", "admin.png", tree);
    channelObj_ = parentObj;
    try {
      EventChannel chan = (EventChannel) ((EventChannel) channelObj_.getMyObject());
      IntHolder id = new IntHolder();
      // The channel fills id with the new admin's ID, which is copied into ID_ below once the QoS
      // has been applied.
      admin_ = SupplierAdminHelper.narrow(chan.new_for_suppliers(op, id));
      filterAdmin_ = admin_;
      qosAdmin_ = admin_;
      // The QoS applies to the admin just created, since qosAdmin_ was set just above.
      setQoS(qos);
      ID_ = id.value;
      tree_.add(parentObj, this, true);
    } catch (OBJECT_NOT_EXIST one) {
      throw new ObjectNotExist(channelObj_);
    }
  }

  public void createChild(WizardResults results) throws ObjectNotExist {
    if(results == null)
      return;
    int action = results.getAction();
    // Any proxy model other than PUSH_MODEL, including UNDEFINED, makes a pull consumer proxy.
    if (action == WizardResults.CREATE_PROXY) {
      try {
        if(results.getProxyModel() == WizardResults.PUSH_MODEL)
          new NotifyProxyPushConsumerObject(this, results.getQoS(), results.getClientType(), tree_);
        else
          new NotifyProxyPullConsumerObject(this, results.getQoS(), results.getClientType(), tree_);
      } catch (AdminLimitExceeded ale) {
        Message.getInstance().showSupplierAdminLimitExceededError();
      }
    }
    else if(action == WizardResults.CREATE_FILTER) {
      // Create a new global filter
      GlobalFilterObject filter = new GlobalFilterObject(tree_.getFilterFactory(), tree_);
      if(filter.getMyID() < 0) // no filter created
        return;
      hookupFilter(filter);
    }
    else if(action == WizardResults.USE_EXISTING_FILTER)
      hookupFilter(results.getGlobalFilter());
  }

  public void destroy() throws ObjectNotExist {
    try {
      // The node leaves the tree only after the remote destroy succeeds.
      admin_.destroy();
      tree_.remove(this);
    } catch (OBJECT_NOT_EXIST one) {
      throw new ObjectNotExist(this);
    }       
  }

  public Object getMyObject() {
    return admin_;
  }

  public EventType[] getOfferedTypes() throws ObjectNotExist {
    try {
      SupplierAdmin sa = SupplierAdminHelper.narrow(admin_);
      return sa.obtain_offered_types_for_admin();
    } catch (OBJECT_NOT_EXIST one) {
      throw new ObjectNotExist(this);
    }
  }

  public void offerChange(EventType[] removedTypes, EventType[] addedTypes) throws ObjectNotExist, InvalidEventType {
    try {
      // This method takes removed then added types, but offer_change expects added first, so the
      // order is swapped here.
      NotifyPublish np = NotifyPublishHelper.narrow(admin_);
      np.offer_change(addedTypes, removedTypes);
    } catch (OBJECT_NOT_EXIST one) {
      throw new ObjectNotExist(this);
    }
  }

  public void refresh() throws ObjectNotExist {
    int[] proxyPushConsumerIDs;
    int[] proxyPullConsumerIDs;
    int[] bridgePushConsumerIDs;
    int[] filterIDs;

    // All four ID lists are read before any children change, so a vanished admin leaves the
    // subtree as it was.
    try {
      proxyPullConsumerIDs   = admin_.pull_consumers();
      proxyPushConsumerIDs   = admin_.push_consumers();
      bridgePushConsumerIDs  = admin_.bridge_push_consumers();
      filterIDs              = admin_.get_all_filters();
    } catch (OBJECT_NOT_EXIST one) {
      throw new ObjectNotExist(this);
    }

    refreshChildren(proxyPushConsumerIDs,  NotifyProxyPushConsumerObject.class, tree_);
    refreshChildren(proxyPullConsumerIDs,  NotifyProxyPullConsumerObject.class, tree_);
    refreshChildren(bridgePushConsumerIDs, BridgeProxyPushConsumerObject.class, tree_);
    refreshChildren(filterIDs,             FilterObject.class, tree_);
  }

  public void showWizard(Wizard wizard) {
    wizard.showAdminWizard();
  }

  private SupplierAdmin admin_;
}
