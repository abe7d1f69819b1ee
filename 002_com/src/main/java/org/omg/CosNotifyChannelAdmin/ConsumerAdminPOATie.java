package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.PortableServer.POA;

/**
 * Tie servant for ConsumerAdmin; forwards every operation to a delegate.
 */
public class ConsumerAdminPOATie
    extends ConsumerAdminPOA
{

    /**
     * Every operation is forwarded here without a null check; a null delegate makes each call
     * throw NullPointerException.
     */
    private ConsumerAdminOperations _delegate;

    private POA _poa;
    /**
     * Constructor ConsumerAdminPOATie
     * @param delegate a <code>ConsumerAdminOperations</code>
     */
    public ConsumerAdminPOATie(ConsumerAdminOperations delegate)
    {
        // With no POA given, _poa stays null, so _default_POA falls back to the inherited default.
        _delegate = delegate;
    }
    /**
     * Constructor ConsumerAdminPOATie
     * @param delegate a <code>ConsumerAdminOperations</code>
     * @param poa a <code>POA</code>
     */
    public ConsumerAdminPOATie(ConsumerAdminOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }
    /**
     * Method _delegate.
     * @return a <code>ConsumerAdminOperations</code>
     */
    public ConsumerAdminOperations _delegate()
    {
        return _delegate;
    }
    /**
     * Method _delegate.
     * @param delegate a <code>ConsumerAdminOperations</code>
     */
    public void _delegate(ConsumerAdminOperations delegate)
    {
        // Replacing the delegate affects the calls that follow, including calls already routed
        // through this servant.
        _delegate = delegate;
    }
    /**
     * Method _default_POA.
     * @return a <code>POA</code>
     */
    public POA _default_POA()
    {
        // The POA passed to the constructor, when there is one, takes precedence over the
        // inherited default.
        if (_poa != null)
            {
                return _poa;
            }
        return super._default_POA();
    }




    /**
     * Method get_qos.
     * @return a <code>Property[]</code>
     */
    public Property[] get_qos()

    {
        return _delegate.get_qos();
    }

    /**
     * Method set_qos.
     * @param qos a <code>Property[]</code>
     * @exception UnsupportedQoS
     */
    public void set_qos(Property[] qos)
        throws UnsupportedQoS

    {
        _delegate.set_qos(qos);
    }

    /**
     * Method validate_qos.
     * @param required_qos a <code>Property[]</code>
     * @param available_qos a <code>NamedPropertyRangeSeqHolder</code>
     * @exception UnsupportedQoS
     */
    public void validate_qos(Property[] required_qos,
                             NamedPropertyRangeSeqHolder available_qos
                             )
        throws UnsupportedQoS

    {
        _delegate.validate_qos(required_qos,available_qos);
    }



    /**
     * Method subscription_change.
     * @param added an <code>EventType[]</code>
     * @param removed an <code>EventType[]</code>
     * @exception InvalidEventType
     */
    public void subscription_change(EventType[] added,
                                    EventType[] removed
                                    )
        throws InvalidEventType

    {
        _delegate.subscription_change(added,removed);
    }



    /**
     * Method add_filter.
     * @param new_filter a <code>Filter</code>
     * @return an <code>int</code>
     */
    public int add_filter(Filter new_filter)

    {
        return _delegate.add_filter(new_filter);
    }

    /**
     * Method remove_filter.
     * @param filter an <code>int</code>
     * @exception FilterNotFound
     */
    public void remove_filter(int filter)
        throws FilterNotFound

    {
        _delegate.remove_filter(filter);
    }

    /**
     * Method get_filter.
     * @param filter an <code>int</code>
     * @return a <code>Filter</code>
     * @exception FilterNotFound
     */
    public Filter get_filter(int filter)
        throws FilterNotFound

    {
        return _delegate.get_filter(filter);
    }

    /**
     * Method get_all_filters.
     * @return an <code>int[]</code>
     */
    public int[] get_all_filters()

    {
        return _delegate.get_all_filters();
    }

    /**
     * Method remove_all_filters.
     */
    public void remove_all_filters()

    {
        _delegate.remove_all_filters();
    }



    /**
     * Method obtain_push_supplier.
     * @return an <code>org.omg.CosEventChannelAdmin.ProxyPushSupplier</code>
     */
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier()

    {
        return _delegate.obtain_push_supplier();
    }



    /**
     * Method obtain_pull_supplier.
     * @return an <code>org.omg.CosEventChannelAdmin.ProxyPullSupplier</code>
     */
    public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier()

    {
        return _delegate.obtain_pull_supplier();
    }


    /**
     * Method MyID.
     * @return an <code>int</code>
     */
    public int MyID()

    {
        return _delegate.MyID();
    }

    /**
     * Method MyChannel.
     * @return an <code>EventChannel</code>
     */
    public EventChannel MyChannel()

    {
        return _delegate.MyChannel();
    }

    /**
     * Method MyOperator.
     * @return an <code>InterFilterGroupOperator</code>
     */
    public InterFilterGroupOperator MyOperator()

    {
        return _delegate.MyOperator();
    }

    /**
     * Method priority_filter.
     * @return a <code>MappingFilter</code>
     */
    public org.omg.CosNotifyFilter.MappingFilter priority_filter()

    {
        return _delegate.priority_filter();
    }

    /**
     * Method priority_filter.
     * @param _val a <code>MappingFilter</code>
     */
    public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val)

    {
        _delegate.priority_filter(_val);
    }

    /**
     * Method lifetime_filter.
     * @return a <code>MappingFilter</code>
     */
    public org.omg.CosNotifyFilter.MappingFilter lifetime_filter()

    {
        return _delegate.lifetime_filter();
    }

    /**
     * Method lifetime_filter.
     * @param _val a <code>MappingFilter</code>
     */
    public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val)

    {
        _delegate.lifetime_filter(_val);
    }

    /**
     * Method pull_suppliers.
     * @return an <code>int[]</code>
     */
    public int[] pull_suppliers()

    {
        return _delegate.pull_suppliers();
    }

    /**
     * Method push_suppliers.
     * @return an <code>int[]</code>
     */
    public int[] push_suppliers()

    {
        return _delegate.push_suppliers();
    }

    /**
     * Method get_proxy_supplier.
     * @param proxy_id an <code>int</code>
     * @return a <code>ProxySupplier</code>
     * @exception ProxyNotFound
     */
    public ProxySupplier get_proxy_supplier(int proxy_id)
        throws ProxyNotFound

    {
        return _delegate.get_proxy_supplier(proxy_id);
    }

    /**
     * Method obtain_notification_pull_supplier.
     * @param ctype a <code>ClientType</code>
     * @param proxy_id an <code>org.omg.CORBA.IntHolder</code>
     * @return a <code>ProxySupplier</code>
     * @exception AdminLimitExceeded
     */
    public ProxySupplier obtain_notification_pull_supplier(ClientType ctype,
                                                           org.omg.CORBA.IntHolder proxy_id
                                                           )
        throws AdminLimitExceeded

    {
        // The delegate fills proxy_id; the skeleton writes proxy_id.value into the reply after the
        // returned proxy.
        return _delegate.obtain_notification_pull_supplier(ctype,proxy_id);
    }

    /**
     * Method obtain_notification_push_supplier.
     * @param ctype a <code>ClientType</code>
     * @param proxy_id an <code>org.omg.CORBA.IntHolder</code>
     * @return a <code>ProxySupplier</code>
     * @exception AdminLimitExceeded
     */
    public ProxySupplier obtain_notification_push_supplier(ClientType ctype,
                                                           org.omg.CORBA.IntHolder proxy_id
                                                           )
        throws AdminLimitExceeded

    {
        return _delegate.obtain_notification_push_supplier(ctype,proxy_id);
    }

    /**
     * Method destroy.
     */
    public void destroy()

    {
        _delegate.destroy();
    }


}
