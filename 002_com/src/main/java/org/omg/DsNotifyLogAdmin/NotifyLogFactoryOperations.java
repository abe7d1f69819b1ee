package org.omg.DsNotifyLogAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.LogIdAlreadyExists;

/**
 * Operations of the IDL interface NotifyLogFactory, as the stub and skeleton carry them.
 */
public interface NotifyLogFactoryOperations extends org.omg.DsLogAdmin.LogMgrOperations, org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations {
  /**
   * The new log's id is handed back through the IntHolder's value field, not through the return
   * value.
   */
  NotifyLog create(short full_action, long max_size, short[] thresholds, Property[] initial_qos, Property[] initial_admin, IntHolder id) throws InvalidLogFullAction, InvalidThreshold, UnsupportedQoS, UnsupportedAdmin;

  /**
   * Here the caller picks the id, which is why only this variant declares LogIdAlreadyExists.
   */
  NotifyLog create_with_id(int id, short full_action, long max_size, short[] thresholds, Property[] initial_qos, Property[] initial_admin) throws LogIdAlreadyExists, InvalidLogFullAction, InvalidThreshold, UnsupportedQoS, UnsupportedAdmin;
}
