/*
 * Object reference type combining sequence pull consumer operations with NotifyPublish.
 */
package org.omg.CosNotifyComm;

public interface SequencePullConsumer extends SequencePullConsumerOperations, NotifyPublish
{
} // interface SequencePullConsumer
