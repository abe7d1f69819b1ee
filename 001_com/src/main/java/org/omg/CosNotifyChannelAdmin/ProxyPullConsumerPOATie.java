/*
 * Turns any ProxyPullConsumerOperations object into a servant by forwarding each operation to a
 * delegate, so the implementation need not extend the skeleton. The delegate can be swapped at run
 * time. An optional POA replaces the default one the servant would report.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.PortableServer.POA;

public class ProxyPullConsumerPOATie extends ProxyPullConsumerPOA
{
    /**
     * Target of every forwarded call. It must be set before requests arrive, since each method
     * dereferences it directly.
     */
    private ProxyPullConsumerOperations _delegate;
    /**
     * Stays null with the one-argument constructor, which makes _default_POA fall back to the
     * inherited default.
     */
    private POA _poa;

    public ProxyPullConsumerPOATie(ProxyPullConsumerOperations delegate)
    {
        _delegate = delegate;
    }

    public ProxyPullConsumerPOATie(ProxyPullConsumerOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public SupplierAdmin MyAdmin()
    {
        return _delegate.MyAdmin();
    }

    public ProxyType MyType()
    {
        return _delegate.MyType();
    }

    /**
     * Prefers the POA given at construction and otherwise uses the one from Servant.
     */
    public POA _default_POA()
    {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public ProxyPullConsumerOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Replaces the target; calls made after this go to the new delegate.
     */
    public void _delegate(ProxyPullConsumerOperations delegate)
    {
        _delegate = delegate;
    }

    /**
     * Each method from here on passes its arguments unchanged, and returns or throws whatever the
     * delegate does.
     */
    public int add_filter(Filter new_filter)
    {
        return _delegate.add_filter(new_filter);
    }

    public void connect_any_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError
    {
        _delegate.connect_any_pull_supplier(pull_supplier);
    }

    public void disconnect_pull_consumer()
    {
        _delegate.disconnect_pull_consumer();
    }

    public int[] get_all_filters()
    {
        return _delegate.get_all_filters();
    }

    public Filter get_filter(int filter) throws FilterNotFound
    {
        return _delegate.get_filter(filter);
    }

    public Property[] get_qos()
    {
        return _delegate.get_qos();
    }

    public EventType[] obtain_subscription_types(ObtainInfoMode mode)
    {
        return _delegate.obtain_subscription_types(mode);
    }

    public void offer_change(EventType added[], EventType removed[])
        throws InvalidEventType
    {
        _delegate.offer_change(added, removed);
    }

    public void remove_all_filters()
    {
        _delegate.remove_all_filters();
    }

    public void remove_filter(int filter)
            throws FilterNotFound
    {
        _delegate.remove_filter(filter);
    }

    public void resume_connection()
        throws ConnectionAlreadyActive, NotConnected
    {
        _delegate.resume_connection();
    }

    public void set_qos(Property qos[]) throws UnsupportedQoS
    {
        _delegate.set_qos(qos);
    }

    public void suspend_connection()
        throws ConnectionAlreadyInactive, NotConnected
    {
        _delegate.suspend_connection();
    }

    public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
            throws UnsupportedQoS
    {
        _delegate.validate_event_qos(required_qos, available_qos);
    }

    public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
            throws UnsupportedQoS
    {
        _delegate.validate_qos(required_qos, available_qos);
    }
}
