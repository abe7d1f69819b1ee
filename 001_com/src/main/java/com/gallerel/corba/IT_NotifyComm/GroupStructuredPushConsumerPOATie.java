/*
 * Tie servant that forwards both push-consumer operations and offer_change to a
 * GroupStructuredPushConsumerOperations delegate, so the implementation class need not extend the
 * POA. An optional POA given to the constructor takes the place of the default.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;

public class GroupStructuredPushConsumerPOATie extends GroupStructuredPushConsumerPOA {
	public GroupStructuredPushConsumerPOATie(GroupStructuredPushConsumerOperations delegate) {
		_delegate = delegate;
	}
	public GroupStructuredPushConsumerPOATie(GroupStructuredPushConsumerOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}
	/**
	 * Uses the superclass default only when no POA was passed in.
	 */
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}
	public GroupStructuredPushConsumerOperations _delegate() {
		return _delegate;
	}
	/**
	 * Swaps the target for later calls; a null delegate makes each forwarded call throw
	 * NullPointerException.
	 */
	public void _delegate(GroupStructuredPushConsumerOperations delegate) {
		_delegate = delegate;
	}
	public void disconnect_structured_push_consumer() {
		_delegate.disconnect_structured_push_consumer();
	}
	public void push_structured_event(StructuredEvent notification) {
		_delegate.push_structured_event(notification);
	}
	public void offer_change(EventType[] added, EventType[] removed) {
		_delegate.offer_change(added, removed);
	}
	private GroupStructuredPushConsumerOperations _delegate;
	private POA _poa;
}
