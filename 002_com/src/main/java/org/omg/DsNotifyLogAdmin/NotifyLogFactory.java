package org.omg.DsNotifyLogAdmin;

/**
 * Object reference type of the IDL interface NotifyLogFactory.
 */
public interface NotifyLogFactory extends NotifyLogFactoryOperations, org.omg.DsLogAdmin.LogMgr, org.omg.CosNotifyChannelAdmin.ConsumerAdmin {
}
