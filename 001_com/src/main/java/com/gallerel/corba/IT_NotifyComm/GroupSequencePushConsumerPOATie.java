/*
 * Tie servant: it holds a GroupSequencePushConsumerOperations object and forwards each operation
 * to it, so the implementation need not extend the POA class. A POA given at construction replaces
 * the default one.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;

public class GroupSequencePushConsumerPOATie extends GroupSequencePushConsumerPOA {
	public GroupSequencePushConsumerPOATie(GroupSequencePushConsumerOperations delegate) {
		_delegate = delegate;
	}
	public GroupSequencePushConsumerPOATie(GroupSequencePushConsumerOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}
	/**
	 * Without a POA from the constructor, the superclass decides the default.
	 */
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}
	public GroupSequencePushConsumerOperations _delegate() {
		return _delegate;
	}
	/**
	 * Later calls go to the new target; if it is null, every forwarded operation throws
	 * NullPointerException.
	 */
	public void _delegate(GroupSequencePushConsumerOperations delegate) {
		_delegate = delegate;
	}
	public void disconnect_sequence_push_consumer() {
		_delegate.disconnect_sequence_push_consumer();
	}
	public void push_structured_events(StructuredEvent[] notifications) {
		_delegate.push_structured_events(notifications);
	}
	public void offer_change(EventType[] added, EventType[] removed) {
		_delegate.offer_change(added, removed);
	}
	private GroupSequencePushConsumerOperations _delegate;
	private POA _poa;
}
