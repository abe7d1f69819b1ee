/*
 * Tie-style servant that uses the POA skeleton's request dispatch but forwards every operation to
 * a separate ProxyPullConsumerOperations object. The skeleton's static handlers call an operation
 * on this servant, which passes the call and its arguments straight to the delegate and returns
 * its result or lets its exceptions through. The delegate and an optional POA are set at
 * construction, and the delegate can be replaced later.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;

public class ProxyPullConsumerPOATie extends ProxyPullConsumerPOA {

    /**
     * Receives every forwarded call, so it must be non-null before requests are dispatched;
     * replacing it through _delegate(...) sends later calls to the new object.
     */
    private ProxyPullConsumerOperations _delegate;

    /**
     * Null when the one-argument constructor is used.
     */
    private org.omg.PortableServer.POA _poa;

    public ProxyPullConsumerPOATie(final ProxyPullConsumerOperations delegate) {
        this._delegate = delegate;
    }

    public ProxyPullConsumerPOATie(final ProxyPullConsumerOperations delegate,
                                   final org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }

    public ProxyPullConsumerOperations _delegate() {
        return this._delegate;
    }

    public void _delegate(final ProxyPullConsumerOperations delegate) {
        this._delegate = delegate;
    }

    /**
     * Returns the POA given at construction, and falls back to the Servant default when none was
     * supplied.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    /**
     * This and the operations below forward to the delegate unchanged, including checked
     * exceptions such as UnsupportedQoS and FilterNotFound, so their behaviour is entirely the
     * delegate's.
     */
    public Property[] get_qos() {
        return this._delegate.get_qos();
    }

    public void set_qos(final Property[] qos) throws UnsupportedQoS {
        this._delegate.set_qos(qos);
    }

    public void validate_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        this._delegate.validate_qos(required_qos, available_qos);
    }

    public int add_filter(final Filter new_filter) {
        return this._delegate.add_filter(new_filter);
    }

    public void remove_filter(final int filter) throws FilterNotFound {
        this._delegate.remove_filter(filter);
    }

    public Filter get_filter(final int filter) throws FilterNotFound {
        return this._delegate.get_filter(filter);
    }

    public int[] get_all_filters() {
        return this._delegate.get_all_filters();
    }

    public void remove_all_filters() {
        this._delegate.remove_all_filters();
    }

    public ProxyType MyType() {
        return this._delegate.MyType();
    }

    public SupplierAdmin MyAdmin() {
        return this._delegate.MyAdmin();
    }

    public EventType[] obtain_subscription_types(final ObtainInfoMode mode) {
        return this._delegate.obtain_subscription_types(mode);
    }

    public void validate_event_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        this._delegate.validate_event_qos(required_qos, available_qos);
    }

    public void offer_change(final EventType[] added, final EventType[] removed) throws InvalidEventType {
        this._delegate.offer_change(added, removed);
    }

    public void disconnect_pull_consumer() {
        this._delegate.disconnect_pull_consumer();
    }

    public void connect_any_pull_supplier(final org.omg.CosEventComm.PullSupplier pull_supplier) throws AlreadyConnected, TypeError {
        // Reached from the skeleton's connect_any_pull_supplier handler, which turns
        // AlreadyConnected and TypeError thrown here into exception replies.
        this._delegate.connect_any_pull_supplier(pull_supplier);
    }

    public void suspend_connection() throws ConnectionAlreadyInactive, NotConnected {
        this._delegate.suspend_connection();
    }

    public void resume_connection() throws ConnectionAlreadyActive, NotConnected {
        this._delegate.resume_connection();
    }

}
