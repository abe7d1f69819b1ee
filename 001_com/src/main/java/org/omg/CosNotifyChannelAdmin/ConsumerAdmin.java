/*
 * Combines ConsumerAdminOperations with the QoS, subscription, filter and event channel admin
 * interfaces into one remote type.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotification.QoSAdmin;

public interface ConsumerAdmin
    extends ConsumerAdminOperations, QoSAdmin, org.omg.CosNotifyComm.NotifySubscribe, org.omg.CosNotifyFilter.FilterAdmin, org.omg.CosEventChannelAdmin.ConsumerAdmin
{
}
