package org.omg.DsEventLogAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.LogIdAlreadyExists;

/**
 * Operations of the IDL interface EventLogFactory, as the stub and skeleton carry them.
 */
public interface EventLogFactoryOperations extends org.omg.DsLogAdmin.LogMgrOperations, org.omg.CosEventChannelAdmin.ConsumerAdminOperations {
  /**
   * The new log's id comes back through the holder, while the return value is the log reference.
   */
  EventLog create(short full_action, long max_size, short[] thresholds, IntHolder id) throws InvalidLogFullAction, InvalidThreshold;

  /**
   * The caller chooses the id, and LogIdAlreadyExists reports that it is taken.
   */
  EventLog create_with_id(int id, short full_action, long max_size, short[] thresholds) throws LogIdAlreadyExists, InvalidLogFullAction, InvalidThreshold;
}
