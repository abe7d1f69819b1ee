/*
 * Tie-style servant: it inherits the ConsumerAdmin skeleton's request dispatch but forwards every
 * operation to a separate ConsumerAdminOperations delegate, so the implementation does not have to
 * extend the skeleton. The skeleton's dispatch methods call these overrides, which pass arguments,
 * results, checked exceptions and out-parameter holders through unchanged. A POA given at
 * construction replaces the default one.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.PortableServer.POA;

public class ConsumerAdminPOATie extends ConsumerAdminPOA
{
	/**
	 * Target of every forwarded call. It must be set before any request is dispatched, and the
	 * _delegate setter can replace it at run time.
	 */
	private ConsumerAdminOperations _delegate;

	/**
	 * Null unless it was passed to the two-argument constructor, in which case _default_POA falls
	 * back to the superclass.
	 */
	private POA _poa;
	public ConsumerAdminPOATie( ConsumerAdminOperations delegate )
	{
		_delegate = delegate;
	}
	public ConsumerAdminPOATie( ConsumerAdminOperations delegate, POA poa )
	{
		_delegate = delegate;
		_poa = poa;
	}
	public EventChannel MyChannel()
	{
		return _delegate.MyChannel();

	}
	public int MyID()
	{
		return _delegate.MyID();
	}
	public InterFilterGroupOperator MyOperator()
	{
		return _delegate.MyOperator();
	}
	/**
	 * Returns the POA supplied at construction, or the inherited default when none was given.
	 */
	public POA _default_POA()
	{
		if ( _poa != null )
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	public ConsumerAdminOperations _delegate()
	{
		return _delegate;
	}
	/**
	 * The new delegate receives every call made after this method returns, including requests
	 * dispatched later.
	 */
	public void _delegate( ConsumerAdminOperations delegate )
	{
		_delegate = delegate;
	}
	public int add_filter(Filter new_filter) {
		return _delegate.add_filter(new_filter);
	}
	public void destroy() {
		_delegate.destroy();
	}
	public int[] get_all_filters() {
		return _delegate.get_all_filters();
	}
	public Filter get_filter(int filter) throws FilterNotFound {
		return _delegate.get_filter(filter);
	}
	public ProxySupplier get_proxy_supplier(int proxy_id) throws ProxyNotFound {
		return _delegate.get_proxy_supplier(proxy_id);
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
	/**
	 * The delegate fills proxy_id.value, and the skeleton writes it into the reply after the
	 * returned proxy.
	 */
	public ProxySupplier obtain_notification_pull_supplier(ClientType ctype, IntHolder proxy_id) throws AdminLimitExceeded {
		return _delegate.obtain_notification_pull_supplier(ctype, proxy_id);
	}
	public ProxySupplier obtain_notification_push_supplier(ClientType ctype, IntHolder proxy_id) throws AdminLimitExceeded {
		return _delegate.obtain_notification_push_supplier(ctype, proxy_id);
	}
	public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier() {
		return _delegate.obtain_pull_supplier();
	}
	public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier() {
		return _delegate.obtain_push_supplier();
	}
	public MappingFilter priority_filter() {
		return _delegate.priority_filter();
	}
	public void priority_filter(MappingFilter _val) {
		_delegate.priority_filter(_val);
	}
	public int[] pull_suppliers() {
		return _delegate.pull_suppliers();
	}
	public int[] push_suppliers() {
		return _delegate.push_suppliers();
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
	public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		_delegate.validate_qos(required_qos, available_qos);
	}
}
