/*
 * Combined notification channel type, joining channel operations, QoS, admin properties and the
 * plain event channel.
 */
package org.omg.CosNotifyChannelAdmin;

public interface EventChannel 
	extends EventChannelOperations, org.omg.CosNotification.QoSAdmin, org.omg.CosNotification.AdminPropertiesAdmin, org.omg.CosEventChannelAdmin.EventChannel
{
} // interface EventChannel
