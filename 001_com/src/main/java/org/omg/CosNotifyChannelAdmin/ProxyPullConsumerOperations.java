/*
 * Operations a pull-style proxy consumer adds: attaching a pull supplier, then pausing and
 * resuming the connection. Each of them fails with a user exception when the connection is in the
 * wrong state.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosNotifyComm.PullConsumerOperations;

public interface ProxyPullConsumerOperations extends ProxyConsumerOperations, PullConsumerOperations {
    void connect_any_pull_supplier(PullSupplier pull_supplier)
            throws AlreadyConnected, TypeError;

    void suspend_connection() throws ConnectionAlreadyInactive, NotConnected;

    void resume_connection() throws ConnectionAlreadyActive, NotConnected;
}
