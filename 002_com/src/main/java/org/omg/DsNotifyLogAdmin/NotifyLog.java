package org.omg.DsNotifyLogAdmin;

/**
 * Object reference type of the IDL interface NotifyLog.
 */
public interface NotifyLog extends NotifyLogOperations, org.omg.DsEventLogAdmin.EventLog, org.omg.CosNotifyChannelAdmin.EventChannel {
}
