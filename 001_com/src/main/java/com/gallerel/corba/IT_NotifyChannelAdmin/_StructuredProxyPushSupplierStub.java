/*
 * Client-side CORBA stub for a structured proxy push supplier: each public method forwards one IDL
 * operation or attribute accessor to the target object and hands back its result. Every method
 * runs the same loop. If `_is_local()` reports a colocated object, it fetches the servant through
 * `_servant_preinvoke`, calls the matching method on the `StructuredProxyPushSupplierOperations`
 * interface directly, and always pairs the call with `_servant_postinvoke`. Otherwise it marshals
 * the arguments into a request, invokes it, and unmarshals the reply, mapping declared user
 * exceptions by repository id. It retries the whole step on `RemarshalException` and releases the
 * reply stream on every exit. The only shared state is the static `_opsClass` and `_interfaces`,
 * fixed once by the static initializer when the class loads.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * The unqualified `StructuredProxyPushSupplier` and `NotifyProxySupplier` resolve to this
 * package's types, while the fully qualified interface is the standard notification-service one.
 * The stub holds no per-instance state of its own; the target reference and its delegate come from
 * `ObjectImpl`.
 */
public class _StructuredProxyPushSupplierStub extends ObjectImpl implements StructuredProxyPushSupplier, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplier
{

	/**
	 * Reads the `MyAdmin` attribute, i.e. the consumer admin this proxy belongs to. The attribute
	 * has no user exceptions, so any `ApplicationException` is turned into `UNKNOWN`.
	 */
	public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
    {
        // The loop exists only so that a `continue` can redo the call from scratch, either after a
        // remarshal request or when no colocated servant could be obtained. Every successful path
        // leaves by `return`.
        while(true)
        {
            // The colocation test is repeated on each pass, so a retry can switch between the
            // local path and the remote path.
            if (_is_local())
            {
                // The operation name passed here is the IDL name, while the remote path uses the
                // wire name `_get_MyAdmin`. `_opsClass` tells the ORB which interface the servant
                // must implement for the cast below to hold.
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if (_so != null)
                {
                    // The cast relies on the servant implementing the class given as `_opsClass`.
                    // A servant of any other type would fail here with `ClassCastException`.
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        org.omg.CosNotifyChannelAdmin.ConsumerAdmin consumerAdmin = _self.MyAdmin();
                        return consumerAdmin;
                    }
                    finally
                    {
                        // `_servant_postinvoke` runs in `finally` so the servant obtained by
                        // preinvoke is handed back even when the servant method throws.
                        _servant_postinvoke(_so);
                    }
                }
                // When preinvoke yields null, control goes back to the top of the loop, where
                // `_is_local()` is checked again before either path is tried.
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result;
            try
            {
                // Attribute getters travel under the GIOP name formed by prefixing `_get_` to the
                // attribute name. The `true` flag requests a reply, which the result read below
                // depends on.
                _output = _request("_get_MyAdmin", true);
                _input = _invoke(_output);
                // The result is unmarshalled with the standard `ConsumerAdmin` helper, which
                // narrows the received reference to that type.
                _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                // A `RemarshalException` means the ORB wants the request sent again, for example
                // after a location forward. The loop rebuilds the request from scratch instead of
                // reusing the old stream.
                continue;
            }
            catch(ApplicationException _exception)
            {
                // With no user exceptions declared, the id is only reported: an id such as
                // `IDL:M/E:1.0` becomes the `UNKNOWN` message `Unexpected UserException :
                // IDL:M/E:1.0`.
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                // The reply stream is released in `finally`, so it is freed on success, on retry
                // and on error. `_input` is still null if the failure happened before `_invoke`
                // returned.
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Reads the `MyType` attribute as the standard `ProxyType` enum, following the same
     * local/remote pattern as `MyAdmin`.
     */
    public ProxyType MyType()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        ProxyType proxyType = _self.MyType();
                        return proxyType;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            ProxyType _result;
            try
            {
                // The wire name follows the attribute-getter convention; it is `_get_MyType`, not
                // `MyType`.
                _output = _request("_get_MyType", true);
                _input = _invoke(_output);
                // This accessor uses the fully qualified standard helper, unlike `proxy_type`,
                // which resolves a `ProxyTypeHelper` from this package.
                _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Gives the ORB the repository ids this stub claims to support. It returns the static
     * `_interfaces` array itself, so every instance shares one array.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Attaches a filter to the proxy and returns the filter id it was assigned. The same id is
     * what `get_filter` and `remove_filter` take later.
     */
    public int add_filter(Filter new_filter)
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        int filterId = _self.add_filter(new_filter);
                        return filterId;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            int _result;
            try
            {
                // An operation, not an attribute, so its wire name is sent unprefixed. The filter
                // reference is written after the request header and before `_invoke`, because
                // arguments must be in the stream before it is sent.
                _output = _request("add_filter", true);
                FilterHelper.write(_output, new_filter);
                _input = _invoke(_output);
                // The reply body is a single `FilterID`, which maps to a Java `int`.
                _result = FilterIDHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Operations use a different `UNKNOWN` message format from attributes: here an id
                // `X` yields `Unexpected User Exception;X`, with no space before the id.
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Loads a class by name at class-initialization time and turns the checked
     * `ClassNotFoundException` into a `NoClassDefFoundError`. That lets the static initializer,
     * which cannot throw checked exceptions, use it directly.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException _exception)
        {
            // Only the exception's message is kept; the original `ClassNotFoundException` is not
            // attached as a cause.
            throw new NoClassDefFoundError(_exception.getMessage());
        }
    }

    /**
     * Connects a structured push consumer to this proxy. It can raise `AlreadyConnected` or
     * `TypeError`, declared in the standard event-channel admin module.
     */
    public void connect_structured_push_consumer(StructuredPushConsumer push_consumer)
        throws AlreadyConnected, TypeError
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("connect_structured_push_consumer", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.connect_structured_push_consumer(push_consumer);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // No result is read for this void operation, but the reply is still requested so
                // that user exceptions come back as an `ApplicationException`.
                _output = _request("connect_structured_push_consumer", true);
                StructuredPushConsumerHelper.write(_output, push_consumer);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The exception id is compared against each declared exception in turn, and a
                // match is rebuilt from the exception's own input stream. For example, an id equal
                // to `AlreadyConnectedHelper.id()` is thrown as `AlreadyConnected`.
                if(_exception_id.equals(AlreadyConnectedHelper.id()))
                    throw AlreadyConnectedHelper.read(_exception.getInputStream());
                if(_exception_id.equals(TypeErrorHelper.id()))
                    throw TypeErrorHelper.read(_exception.getInputStream());
                // Reached only when the id matches neither declared exception.
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Disconnects the supplier side of the connection. It takes no arguments, returns nothing,
     * declares no user exceptions, and is sent as a plain operation.
     */
    public void disconnect_structured_push_supplier()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("disconnect_structured_push_supplier", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.disconnect_structured_push_supplier();
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("disconnect_structured_push_supplier", true);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the ids of every filter attached to this proxy, as an `int` array unmarshalled as a
     * `FilterIDSeq`.
     */
    public int[] get_all_filters()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        int filterIds[] = _self.get_all_filters();
                        return filterIds;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            int _result[];
            try
            {
                _output = _request("get_all_filters", true);
                _input = _invoke(_output);
                // The sequence helper reads a length prefix and then that many ids, so a proxy
                // with no filters yields an empty array rather than null.
                _result = FilterIDSeqHelper.read(_input);
            }
            catch(RemarshalException _remarshallException2)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Looks up a filter by the id that `add_filter` returned; an unknown id is reported as
     * `FilterNotFound`.
     */
    public Filter get_filter(int filter)
        throws FilterNotFound
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        Filter foundFilter = _self.get_filter(filter);
                        return foundFilter;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            Filter _result;
            try
            {
                _output = _request("get_filter", true);
                // The id is marshalled with the `FilterID` helper rather than as a raw `int`,
                // matching the IDL typedef on the wire.
                FilterIDHelper.write(_output, filter);
                _input = _invoke(_output);
                _result = FilterHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // `FilterNotFound` is the only user exception mapped here; any other id becomes
                // `UNKNOWN`.
                if(_exception_id.equals(FilterNotFoundHelper.id()))
                    throw FilterNotFoundHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Fetches the proxy's current QoS settings as a property array decoded by the QoS properties
     * helper.
     */
    public Property[] get_qos()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        Property properties[] = _self.get_qos();
                        return properties;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            Property _result[];
            try
            {
                _output = _request("get_qos", true);
                _input = _invoke(_output);
                // `QoSPropertiesHelper` reads a sequence of name/any pairs; each value stays an
                // `Any` for the caller to extract.
                _result = QoSPropertiesHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Getter for the `lifetime_filter` attribute, a mapping filter reference read from the reply.
     */
    public MappingFilter lifetime_filter()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        MappingFilter mappingFilter = _self.lifetime_filter();
                        return mappingFilter;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            MappingFilter _result;
            try
            {
                // The getter and the setter share the preinvoke name `lifetime_filter`, but on the
                // wire they differ: `_get_lifetime_filter` here and `_set_lifetime_filter` below.
                _output = _request("_get_lifetime_filter", true);
                _input = _invoke(_output);
                _result = MappingFilterHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Setter for the `lifetime_filter` attribute. Java overloading on the parameter tells it apart
     * from the getter above.
     */
    public void lifetime_filter(MappingFilter _val)
    {
        while(true)
        {
            if (_is_local())
            {
                // The local path calls the one-argument servant overload, so the servant receives
                // the new value directly.
                ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.lifetime_filter(_val);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Attribute setters use the `_set_` prefix and carry the new value as their only
                // argument.
                _output = _request("_set_lifetime_filter", true);
                MappingFilterHelper.write(_output, _val);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Asks the proxy which event types it offers. The `mode` argument is marshalled as the
     * `ObtainInfoMode` enum and steers how the servant treats later updates.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode)
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        EventType eventTypes[] = _self.obtain_offered_types(mode);
                        return eventTypes;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            EventType _result[];
            try
            {
                _output = _request("obtain_offered_types", true);
                // The enum goes into the request stream before `_invoke`, following the IDL
                // argument order.
                ObtainInfoModeHelper.write(_output, mode);
                _input = _invoke(_output);
                _result = EventTypeSeqHelper.read(_input);
            }
            catch(RemarshalException _remarshallException2)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Returns the event types subscribed through this proxy. It takes no arguments, and the reply
     * is an event-type sequence.
     */
    public EventType[] obtain_subscription_types_for_proxy()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        EventType eventTypes[] = _self.obtain_subscription_types_for_proxy();
                        return eventTypes;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            EventType _result[];
            try
            {
                _output = _request("obtain_subscription_types_for_proxy", true);
                _input = _invoke(_output);
                _result = EventTypeSeqHelper.read(_input);
            }
            catch(RemarshalException _remarshallException2)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Getter for the `priority_filter` attribute, read the same way as `lifetime_filter`.
     */
    public MappingFilter priority_filter()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        MappingFilter mappingFilter = _self.priority_filter();
                        return mappingFilter;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            MappingFilter _result;
            try
            {
                // The read form travels as `_get_priority_filter`, while the local call uses the
                // bare name `priority_filter`.
                _output = _request("_get_priority_filter", true);
                _input = _invoke(_output);
                _result = MappingFilterHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Setter for the `priority_filter` attribute, sent remotely as `_set_priority_filter` with the
     * new mapping filter as its only argument.
     */
    public void priority_filter(MappingFilter _val)
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.priority_filter(_val);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_set_priority_filter", true);
                MappingFilterHelper.write(_output, _val);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads the `proxy_info` attribute as a `ProxySupplierInfo` value. Both that type and its
     * helper resolve to this package, since neither is imported.
     */
    public ProxySupplierInfo proxy_info()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        ProxySupplierInfo proxySupplierInfo = _self.proxy_info();
                        return proxySupplierInfo;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            ProxySupplierInfo _result;
            try
            {
                _output = _request("_get_proxy_info", true);
                _input = _invoke(_output);
                // The helper builds a fresh value from the reply, so the caller receives a new
                // object on each remote call.
                _result = ProxySupplierInfoHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Reads the `proxy_name` attribute, sent as `_get_proxy_name`.
     */
    public String proxy_name()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        String name = _self.proxy_name();
                        return name;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            String _result;
            try
            {
                _output = _request("_get_proxy_name", true);
                _input = _invoke(_output);
                // An IDL string needs no helper; it is read straight from the stream with
                // `read_string`.
                _result = _input.read_string();
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Reads the `proxy_type` attribute as a `short`, a separate accessor from `MyType`, sent under
     * `_get_proxy_type`.
     */
    public short proxy_type()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        short type = _self.proxy_type();
                        return type;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            short _result;
            try
            {
                _output = _request("_get_proxy_type", true);
                _input = _invoke(_output);
                // The unqualified `ProxyTypeHelper` is not imported, so it resolves to this
                // package's class, not the standard one used in `MyType`.
                _result = ProxyTypeHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Removes every filter from the proxy in one request. It has no arguments and no declared user
     * exceptions.
     */
    public void remove_all_filters()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.remove_all_filters();
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("remove_all_filters", true);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException2)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Detaches the filter with the given id, raising `FilterNotFound` when the proxy holds no such
     * filter.
     */
    public void remove_filter(int filter)
        throws FilterNotFound
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.remove_filter(filter);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("remove_filter", true);
                // The id is written with the `FilterID` helper, the same encoding `get_filter`
                // uses.
                FilterIDHelper.write(_output, filter);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Only `FilterNotFound` is rebuilt from the reply; any other user exception id
                // falls through to `UNKNOWN`.
                if(_exception_id.equals(FilterNotFoundHelper.id()))
                    throw FilterNotFoundHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Resumes delivery on a suspended connection. It fails with `NotConnected` when no consumer is
     * attached and with `ConnectionAlreadyActive` when delivery is already running.
     */
    public void resume_connection()
        throws NotConnected, ConnectionAlreadyActive
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.resume_connection();
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("resume_connection", true);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The two declared exceptions are tested in order; only an id matching neither
                // reaches the `UNKNOWN` branch.
                if(_exception_id.equals(NotConnectedHelper.id()))
                    throw NotConnectedHelper.read(_exception.getInputStream());
                if(_exception_id.equals(ConnectionAlreadyActiveHelper.id()))
                    throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Applies new QoS properties to the proxy, raising `UnsupportedQoS` when the servant rejects
     * them.
     */
    public void set_qos(Property qos[])
        throws UnsupportedQoS
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.set_qos(qos);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("set_qos", true);
                // The whole property array is written as one sequence, its length first; a
                // zero-length array still produces a valid request.
                QoSPropertiesHelper.write(_output, qos);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    throw UnsupportedQoSHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reports event types added to and removed from the subscription, raising `InvalidEventType`
     * for a type the servant rejects.
     */
    public void subscription_change(EventType added[], EventType removed[])
        throws InvalidEventType
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.subscription_change(added, removed);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("subscription_change", true);
                // `added` is marshalled before `removed`, matching the IDL parameter order.
                // Swapping the two writes would make the receiver swap their meaning.
                EventTypeSeqHelper.write(_output, added);
                EventTypeSeqHelper.write(_output, removed);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Only `InvalidEventType` is mapped back to a checked exception; other ids become
                // `UNKNOWN`.
                if(_exception_id.equals(InvalidEventTypeHelper.id()))
                    throw InvalidEventTypeHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Suspends delivery to the consumer. It mirrors `resume_connection` but raises
     * `ConnectionAlreadyInactive` when delivery is already stopped.
     */
    public void suspend_connection()
        throws NotConnected, ConnectionAlreadyInactive
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.suspend_connection();
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("suspend_connection", true);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // `NotConnected` is tested first, then `ConnectionAlreadyInactive`, before falling
                // back to `UNKNOWN`.
                if(_exception_id.equals(NotConnectedHelper.id()))
                    throw NotConnectedHelper.read(_exception.getInputStream());
                if(_exception_id.equals(ConnectionAlreadyInactiveHelper.id()))
                    throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads the current `ObtainInfoMode`. The servant is reached under the plain name
     * `update_mode`, with no `_get_` prefix.
     */
    public ObtainInfoMode update_mode()
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        ObtainInfoMode obtainInfoMode = _self.update_mode();
                        return obtainInfoMode;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            ObtainInfoMode _result;
            try
            {
                // The request is sent as an operation named `update_mode`, so the server must
                // expose it under that name.
                _output = _request("update_mode", true);
                _input = _invoke(_output);
                _result = ObtainInfoModeHelper.read(_input);
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
            return _result;
        }
    }

    /**
     * Checks whether the required per-event QoS could be honoured. The holder is an out parameter
     * that receives the acceptable property ranges.
     */
    public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.validate_event_qos(required_qos, available_qos);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("validate_event_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // On the remote path the out value arrives in the reply and is stored into the
                // holder's `value` field. The holder itself must therefore be non-null, or this
                // assignment throws `NullPointerException`.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    throw UnsupportedQoSHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same shape as `validate_event_qos`, but validates proxy-level QoS. On success the holder
     * receives the ranges the proxy can support.
     */
    public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        while(true)
        {
            if (_is_local())
            {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so != null)
                {
                    StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations)_so.servant;
                    try
                    {
                        _self.validate_qos(required_qos, available_qos);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("validate_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // The servant fills the holder itself on the local path; here it is filled from
                // the reply, so callers see the result the same way on both paths.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                return;
            }
            catch(RemarshalException _remarshallException1)
            {
                continue;
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    throw UnsupportedQoSHelper.read(_exception.getInputStream());
                throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }
    /**
     * The operations interface that colocated servants must implement. Every `_servant_preinvoke`
     * call passes it so the cast to `StructuredProxyPushSupplierOperations` is valid.
     */
    public static final Class _opsClass;
    /**
     * Nine repository ids, covering both the standard notification-service interfaces and this
     * package's own ones, returned as they stand by `_ids`.
     */
    public static final String _interfaces[];
    /**
     * Cache for the loaded operations class, consulted only inside the static initializer before
     * `classForName` is called.
     */
    static Class structuredProxyPushSupplierOperationsClass;

    static 
    {
        // Reuses the cached class when the field is already set, and otherwise loads it by name
        // and stores it in the cache as a side effect. If the class cannot be found, class
        // initialization fails with `NoClassDefFoundError`.
        _opsClass = com.gallerel.corba.IT_NotifyChannelAdmin._StructuredProxyPushSupplierStub.structuredProxyPushSupplierOperationsClass != null ? com.gallerel.corba.IT_NotifyChannelAdmin._StructuredProxyPushSupplierStub.structuredProxyPushSupplierOperationsClass : (com.gallerel.corba.IT_NotifyChannelAdmin._StructuredProxyPushSupplierStub.structuredProxyPushSupplierOperationsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPushSupplierOperations"));
        // Each entry has the form `IDL:<scope>/<interface>:1.0`. The list includes every interface
        // this stub implements plus the ones those interfaces inherit, such as `QoSAdmin` and
        // `FilterAdmin`.
        _interfaces = (new String[] {
            "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushSupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", 
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
        });
    }
}
