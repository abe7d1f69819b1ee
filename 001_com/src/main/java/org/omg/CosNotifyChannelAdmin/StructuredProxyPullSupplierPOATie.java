/*
 * Tie servant that adapts any object implementing the operations interface to the skeleton. The
 * skeleton's dispatch reaches these overrides, and each one forwards its arguments unchanged to
 * the held delegate and returns its result, so declared exceptions come straight from the
 * delegate. The delegate can be swapped at any time, and an optional POA overrides the default
 * one.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.StructuredPullConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.PortableServer.POA;

public class StructuredProxyPullSupplierPOATie extends StructuredProxyPullSupplierPOA {
	/**
	 * Target of every forwarded call; if it is null, any operation fails with
	 * NullPointerException.
	 */
	private StructuredProxyPullSupplierOperations _delegate;

	/**
	 * Stays null with the one-argument constructor, in which case _default_POA falls back to the
	 * inherited behaviour.
	 */
	private POA _poa;

	public StructuredProxyPullSupplierPOATie(StructuredProxyPullSupplierOperations delegate) {
		_delegate = delegate;
	}

	public StructuredProxyPullSupplierPOATie(StructuredProxyPullSupplierOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}

	public ConsumerAdmin MyAdmin() {
		return _delegate.MyAdmin();
	}

	public ProxyType MyType() {
		return _delegate.MyType();
	}

	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		} else {
			return super._default_POA();
		}
	}

	public StructuredProxyPullSupplierOperations _delegate() {
		return _delegate;
	}

	/**
	 * Replaces the delegate so that later forwarded calls go to the new object; no synchronisation
	 * guards the swap.
	 */
	public void _delegate(StructuredProxyPullSupplierOperations delegate) {
		_delegate = delegate;
	}

	public int add_filter(Filter new_filter) {
		return _delegate.add_filter(new_filter);
	}

	/**
	 * AlreadyConnected thrown by the delegate propagates to the skeleton's dispatcher, which turns
	 * it into an exception reply.
	 */
	public void connect_structured_pull_consumer(StructuredPullConsumer pull_consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected {
		_delegate.connect_structured_pull_consumer(pull_consumer);
	}

	public void disconnect_structured_pull_supplier() {
		_delegate.disconnect_structured_pull_supplier();
	}

	public int[] get_all_filters() {
		return _delegate.get_all_filters();
	}

	public Filter get_filter(int filter) throws FilterNotFound {
		return _delegate.get_filter(filter);
	}

	public Property[] get_qos() {
		return _delegate.get_qos();
	}

	public MappingFilter lifetime_filter() {
		return _delegate.lifetime_filter();
	}

	public void lifetime_filter(MappingFilter _val) {
		_delegate.lifetime_filter(_val);
	}

	public EventType[] obtain_offered_types(ObtainInfoMode mode_seq) {
		return _delegate.obtain_offered_types(mode_seq);
	}

	public MappingFilter priority_filter() {
		return _delegate.priority_filter();
	}

	public void priority_filter(MappingFilter _val) {
		_delegate.priority_filter(_val);
	}

	public StructuredEvent pull_structured_event() throws org.omg.CosEventComm.Disconnected {
		return _delegate.pull_structured_event();
	}

	public void remove_all_filters() {
		_delegate.remove_all_filters();
	}

	public void remove_filter(int filter) throws FilterNotFound {
		_delegate.remove_filter(filter);
	}

	public void set_qos(Property[] qos) throws UnsupportedQoS {
		_delegate.set_qos(qos);
	}

	public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
		_delegate.subscription_change(added, removed);
	}

	public StructuredEvent try_pull_structured_event(org.omg.CORBA.BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected {
		// The holder is passed through as-is, so whatever the delegate stores in it reaches the
		// dispatcher.
		return _delegate.try_pull_structured_event(has_event);
	}

	public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		_delegate.validate_event_qos(required_qos, available_qos);
	}

	public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		_delegate.validate_qos(required_qos, available_qos);
	}

} // class StructuredProxyPullSupplierPOATie
