/*
 * CORBA interface that joins the proxy's own operations with those of PullConsumer.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PullConsumer;

public interface ProxyPullConsumer extends ProxyPullConsumerOperations, PullConsumer {
}
