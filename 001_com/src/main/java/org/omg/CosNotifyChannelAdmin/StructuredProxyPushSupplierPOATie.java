/*
 * Lets a separate implementation object serve requests without extending the skeleton. The
 * inherited _invoke dispatches to these methods, and each one forwards the call unchanged to the
 * current delegate. Results are returned as they are, and the delegate's exceptions propagate to
 * the skeleton's static handlers, which encode the declared ones as exception replies. An optional
 * POA passed at construction replaces the default POA.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.PortableServer.POA;

// Tie servant: every operation is delegated to the implementation object.
public class StructuredProxyPushSupplierPOATie extends StructuredProxyPushSupplierPOA {
    /**
     * Target of every forwarded call and replaceable through the _delegate setter; while it is
     * null, any forwarded operation throws NullPointerException.
     */
    private StructuredProxyPushSupplierOperations _delegate;

    // Must hold the POA in case a _this() or _this_object() (or their
    // variants) methods are called on the servant.

    private POA _poa;

    /**
     * Without a POA, _default_POA falls back to the inherited default.
     */
    public StructuredProxyPushSupplierPOATie(StructuredProxyPushSupplierOperations delegate) {
        _delegate = delegate;
    }

    public StructuredProxyPushSupplierPOATie(StructuredProxyPushSupplierOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public ConsumerAdmin MyAdmin() {
        return _delegate.MyAdmin();
    }

    public ProxyType MyType() {
        return _delegate.MyType();
    }

    /**
     * Uses the POA from the two-argument constructor when it is non-null; otherwise it uses the
     * superclass default.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }

    public StructuredProxyPushSupplierOperations _delegate() {
        return _delegate;
    }

    /**
     * Replaces the object that subsequent forwarded calls reach.
     */
    public void _delegate(StructuredProxyPushSupplierOperations delegate) {
        _delegate = delegate;
    }

    public int add_filter(Filter new_filter) {
        return _delegate.add_filter(new_filter);
    }

    /**
     * AlreadyConnected or TypeError thrown by the delegate passes through to the static connect
     * handler, which writes it as an exception reply.
     */
    public void connect_structured_push_consumer(StructuredPushConsumer push_consumer) throws AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError {
        _delegate.connect_structured_push_consumer(push_consumer);
    }

    public void disconnect_structured_push_supplier() {
        _delegate.disconnect_structured_push_supplier();
    }

    public int[] get_all_filters() {
        return _delegate.get_all_filters();
    }

    public Filter get_filter(int filter) throws FilterNotFound {
        return _delegate.get_filter(filter);
    }

    // Methods from ::org::omg::CosNotification::QoSAdmin

    public Property[] get_qos() {
        return _delegate.get_qos();
    }

    // Get/Set

    public MappingFilter lifetime_filter() {
        return _delegate.lifetime_filter();
    }

    public void lifetime_filter(MappingFilter _val) {
        _delegate.lifetime_filter(_val);
    }

    public EventType[] obtain_offered_types(ObtainInfoMode mode) {
        return _delegate.obtain_offered_types(mode);
    }

    public MappingFilter priority_filter() {
        return _delegate.priority_filter();
    }

    public void priority_filter(MappingFilter _val) {
        _delegate.priority_filter(_val);
    }

    public void remove_all_filters() {
        _delegate.remove_all_filters();
    }

    public void remove_filter(int filter) throws FilterNotFound {
        _delegate.remove_filter(filter);
    }

    /**
     * NotConnected and ConnectionAlreadyActive from the delegate reach the resume handler
     * unchanged and are returned as exception replies; suspend_connection follows the same path.
     */
    public void resume_connection() throws NotConnected, ConnectionAlreadyActive {
        _delegate.resume_connection();
    }

    public void set_qos(Property[] qos) throws UnsupportedQoS {
        _delegate.set_qos(qos);
    }

    public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        _delegate.subscription_change(added, removed);
    }

    public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive {
        _delegate.suspend_connection();
    }

    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        _delegate.validate_event_qos(required_qos, available_qos);
    }

    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        _delegate.validate_qos(required_qos, available_qos);
    }

}
