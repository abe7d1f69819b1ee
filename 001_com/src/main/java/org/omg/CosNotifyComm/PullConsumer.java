/*
 * Pull-consumer remote type that combines its own operations, publish notifications and the
 * event-service pull consumer.
 */
package org.omg.CosNotifyComm;

public interface PullConsumer extends PullConsumerOperations,
		NotifyPublish, org.omg.CosEventComm.PullConsumer
{
} // interface PullConsumer
