/*
 * Declares what this SupplierAdmin adds to the standard operations: listing bridge consumer ids,
 * fetching one bridge proxy by id (may throw ProxyNotFound), and reporting offered event types.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;

public interface SupplierAdminOperations
    extends org.omg.CosNotifyChannelAdmin.SupplierAdminOperations
{

    public abstract int[] bridge_pull_consumers();

    public abstract int[] bridge_push_consumers();

    public abstract IT_ProxyConsumer get_bridge_proxy_consumer(int proxy_id)
        throws ProxyNotFound;

    public abstract EventType[] obtain_offered_types_for_admin();
}
