/*
 * Typed reference interface joining the push consumer proxy operations with its two base
 * interfaces.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotifyComm.StructuredPushConsumer;

public interface StructuredProxyPushConsumer extends StructuredProxyPushConsumerOperations, ProxyConsumer, StructuredPushConsumer {
} // interface StructuredProxyPushConsumer
