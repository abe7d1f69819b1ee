/*
 * Joins the sequence push consumer operations with NotifyPublish into one CORBA interface.
 */
package org.omg.CosNotifyComm;

public interface SequencePushConsumer
	extends SequencePushConsumerOperations, NotifyPublish
{
} // interface SequencePushConsumer
