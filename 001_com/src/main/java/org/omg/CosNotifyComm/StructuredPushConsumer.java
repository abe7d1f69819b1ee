/*
 * Joins the structured push consumer operations with NotifyPublish into one remote interface.
 */
package org.omg.CosNotifyComm;

public interface StructuredPushConsumer extends org.omg.CosNotifyComm.StructuredPushConsumerOperations, org.omg.CosNotifyComm.NotifyPublish{
}
