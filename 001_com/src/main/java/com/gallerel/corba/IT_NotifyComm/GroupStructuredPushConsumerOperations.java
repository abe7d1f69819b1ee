package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.StructuredEvent;

/** IDL operations
  * This interface declares the IDL operations and represents the &quot;Java view&quot;
  * of the IDL interface.
  */

public interface GroupStructuredPushConsumerOperations extends GroupNotifyPublishOperations {
	/**
	 * Operations without ORB plumbing, shared by the skeleton, the tie and implementations;
	 * offer_change comes from the parent interface.
	 */
	public void disconnect_structured_push_consumer();
	public void push_structured_event(StructuredEvent notification);
}
