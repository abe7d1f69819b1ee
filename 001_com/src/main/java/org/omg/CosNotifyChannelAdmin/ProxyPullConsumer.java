/*
 * Reference type joining pull-consumer proxy operations with the proxy-consumer and pull-consumer
 * interfaces.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotifyComm.PullConsumer;

public interface ProxyPullConsumer extends ProxyPullConsumerOperations, ProxyConsumer, PullConsumer
{
}
