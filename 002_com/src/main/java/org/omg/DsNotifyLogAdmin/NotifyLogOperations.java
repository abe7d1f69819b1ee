package org.omg.DsNotifyLogAdmin;

/**
 * Operations of the IDL interface NotifyLog, as the stub and skeleton carry them.
 */
public interface NotifyLogOperations extends org.omg.DsEventLogAdmin.EventLogOperations, org.omg.CosNotifyChannelAdmin.EventChannelOperations {
  /**
   * Getter and setter pair for the log's filter, declared as two operations.
   */
  org.omg.CosNotifyFilter.Filter get_filter();

  void set_filter(org.omg.CosNotifyFilter.Filter filter);
}
