package org.omg.DsEventLogAdmin;

/**
 * Operations of the IDL interface EventLog, as the stub and skeleton carry them.
 */
public interface EventLogOperations extends org.omg.DsLogAdmin.LogOperations, org.omg.CosEventChannelAdmin.EventChannelOperations {
}
