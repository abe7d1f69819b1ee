package org.omg.CosNotifyComm;

/**
 *	Generated from IDL interface "StructuredPullConsumer"
 *	
*/

public interface StructuredPullConsumer
	extends StructuredPullConsumerOperations, NotifyPublish
{
} // interface StructuredPullConsumer
