/*
 * Push-consumer remote type that combines its own operations, publish notifications and the
 * event-service push consumer.
 */
package org.omg.CosNotifyComm;

public interface PushConsumer extends PushConsumerOperations,
		NotifyPublish, org.omg.CosEventComm.PushConsumer {
} // interface PushConsumer
