/*
 * Combines proxy-specific operations with the CosEventComm PushConsumer object interface.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PushConsumer;

public interface ProxyPushConsumer 
	extends ProxyPushConsumerOperations, PushConsumer

 
{ }
