/*
 * Client-side CORBA stub for a notification proxy supplier that forwards every call either
 * straight to a servant in the same process or as a request through the ORB. Each method runs the
 * same retry loop. When `_is_local()` holds, it borrows the servant with `_servant_preinvoke`
 * (keyed by the operation name and `_opsClass`), calls it directly and hands it back with
 * `_servant_postinvoke`. Otherwise it marshals the arguments into a request, invokes it,
 * unmarshals the reply and releases it. A `RemarshalException` restarts the loop, and an
 * `ApplicationException` becomes either the declared user exception or a CORBA `UNKNOWN`. The
 * static `_opsClass` and `_interfaces` are shared by all instances.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Extends `ObjectImpl`, so `_is_local`, `_request`, `_invoke`, `_releaseReply` and the servant
 * pre/post hooks all go through the delegate the ORB installs on the stub. Each attribute read or
 * write is sent as an operation named with a `_get_` or `_set_` prefix, while plain operations
 * keep their own names.
 */
public class _NotifyProxySupplierStub extends ObjectImpl
    implements NotifyProxySupplier, IT_ProxySupplier, ProxySupplier
{

    /**
     * Reads the proxy type as a short, using the unqualified `ProxyTypeHelper`. No import names
     * that helper, so it resolves to this package's class, not the `CosNotifyChannelAdmin` one
     * that `MyType` uses.
     */
    public short proxy_type()
    {
        // The loop only ends by a return or a throw. The local-servant check and the remarshal
        // handling both restart it from the top.
        for(;;)
        {
            // With a colocated servant, the whole request and reply marshalling is skipped and the
            // servant method is called directly.
            if(_is_local())
            {
                // The operation name and the expected operations class let the ORB decide whether
                // the servant can serve this call locally. A null result means it cannot.
                ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                // The cast relies on the servant implementing the operations interface that
                // `_opsClass` names. That interface is also what `_servant_preinvoke` was asked
                // for.
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    // Any exception the servant throws passes straight to the caller. The finally
                    // block still hands the servant back first.
                    return _self.proxy_type();
                }
                finally
                {
                    // Runs on both normal return and exception, so every successful
                    // `_servant_preinvoke` is matched by exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
            }
            // Both streams start as null, so the finally block can still call `_releaseReply` when
            // `_request` or `_invoke` throws before a reply exists.
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Passing true asks for a response, so the call blocks until the reply or an
                // exception arrives. The `_get_` prefix marks a read of the `proxy_type`
                // attribute.
                _output = _request("_get_proxy_type", true);
                // `_invoke` sends the request and returns the reply stream. It signals a user
                // exception in the reply as `ApplicationException` and a request that must be
                // resent as `RemarshalException`, which the catch below turns into another loop
                // pass.
                _input = _invoke(_output);
                short _result = ProxyTypeHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                // This attribute declares no user exceptions, so whatever repository id comes back
                // is wrapped in the `UNKNOWN` system exception, with the id kept in its message.
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                // Runs on every exit from the try, including the continue after a remarshal, so
                // each reply stream is released before a retry or return.
                _releaseReply(_input);
            }
        }
    }

    /**
     * Remote reads of the `proxy_name` attribute decode the reply with the stream's own
     * `read_string`, since no helper is needed for a plain string.
     */
    public String proxy_name()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.proxy_name();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // The `_get_` prefix selects the attribute getter. No arguments are written, so
                // the request body is empty.
                _output = _request("_get_proxy_name", true);
                _input = _invoke(_output);
                String _result = _input.read_string();
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Unexpected user exception ids surface as `UNKNOWN`, and the message carries the
                // id to help trace the server side.
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the `ProxySupplierInfo` attribute, read in one go by its helper from the reply
     * stream.
     */
    public ProxySupplierInfo proxy_info()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.proxy_info();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_get_proxy_info", true);
                _input = _invoke(_output);
                // The helper decodes the whole structure from the reply before the finally block
                // releases the stream.
                ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Fetches the current QoS settings as a `Property` array. This is an operation, not an
     * attribute, so its wire name has no `_get_` prefix.
     */
    public org.omg.CosNotification.Property[] get_qos()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.get_qos();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("get_qos", true);
                _input = _invoke(_output);
                // `QoSPropertiesHelper` reads the sequence length followed by that many `Property`
                // entries. An empty sequence gives a zero-length array.
                Property _result[] = QoSPropertiesHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Applies QoS settings. The one user exception this method can raise is `UnsupportedQoS`,
     * checked for by repository id in the remote path.
     */
    public void set_qos(org.omg.CosNotification.Property qos[])
        throws UnsupportedQoS
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    // On the local path the servant receives the caller's own array reference,
                    // since nothing is marshalled.
                    _self.set_qos(qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("set_qos", true);
                // Arguments have to be written into the request stream before `_invoke` sends it.
                // Writing after the invoke would send an empty argument list.
                QoSPropertiesHelper.write(_output, qos);
                // No result is read, but the call still waits for the reply, so server-side
                // failures reach the caller.
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The id is compared with the helper's repository id. On a match, the exception
                // body is decoded from the reply stream and rethrown as the typed
                // `UnsupportedQoS`.
                if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    throw UnsupportedQoSHelper.read(_exception.getInputStream());
                // Any other id falls through to `UNKNOWN`.
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Checks the required QoS and returns the achievable ranges through the holder as an out
     * parameter. `available_qos` must be non-null, because the remote path assigns its value
     * field.
     */
    public void validate_qos(org.omg.CosNotification.Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    // Locally, the same holder object goes to the servant, which is expected to
                    // fill in its value directly.
                    _self.validate_qos(required_qos, available_qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("validate_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // The out value is decoded from the reply and stored in the holder only after the
                // invoke succeeds. On `UnsupportedQoS` the holder is left untouched.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    throw UnsupportedQoSHelper.read(_exception.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Registers a filter and returns the integer `FilterID` the supplier assigns to it. That id is
     * the key later passed to `get_filter` and `remove_filter`.
     */
    public int add_filter(Filter new_filter)
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.add_filter(new_filter);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("add_filter", true);
                // The filter travels as an object reference written by `FilterHelper`, not as a
                // copy of the filter's state.
                FilterHelper.write(_output, new_filter);
                _input = _invoke(_output);
                // `FilterIDHelper` decodes the id as a plain int.
                int _result = FilterIDHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Removes a filter by id. An id the supplier does not know comes back as `FilterNotFound`,
     * matched by repository id below.
     */
    public void remove_filter(int filter_id)
        throws FilterNotFound
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    _self.remove_filter(filter_id);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("remove_filter", true);
                // The id is marshalled with `FilterIDHelper`, matching how `add_filter` decoded
                // it.
                FilterIDHelper.write(_output, filter_id);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // Only `FilterNotFound` is rebuilt from the reply stream. Every other user
                // exception id becomes `UNKNOWN`.
                if(_exception_id.equals(FilterNotFoundHelper.id()))
                    throw FilterNotFoundHelper.read(_exception.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Looks up a filter reference by id, using the same `FilterNotFound` mapping as
     * `remove_filter`.
     */
    public Filter get_filter(int filter_id)
        throws FilterNotFound
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.get_filter(filter_id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("get_filter", true);
                FilterIDHelper.write(_output, filter_id);
                _input = _invoke(_output);
                // The reply holds an object reference, which `FilterHelper` turns back into a
                // `Filter` proxy.
                Filter _result = FilterHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                if(_exception_id.equals(FilterNotFoundHelper.id()))
                    throw FilterNotFoundHelper.read(_exception.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the ids of all registered filters as an int array. Its length is the sequence length
     * in the reply, and it is zero when no filters exist.
     */
    public int[] get_all_filters()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.get_all_filters();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // No arguments are written, and the reply holds only the id sequence.
                _output = _request("get_all_filters", true);
                _input = _invoke(_output);
                int _result[] = FilterIDSeqHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Removes every filter. It takes no input and returns nothing, but it still blocks for the
     * reply because a response is requested.
     */
    public void remove_all_filters()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    // The explicit return is needed here. Without it the void servant call would
                    // fall out of the try block into the remote path below.
                    _self.remove_all_filters();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("remove_all_filters", true);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the proxy type as a `ProxyType` object, read with the fully qualified
     * `CosNotifyChannelAdmin` helper. `proxy_type`, by contrast, yields a short via this package's
     * helper.
     */
    public ProxyType MyType()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.MyType();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // The `_get_` prefix marks this as the `MyType` attribute read.
                _output = _request("_get_MyType", true);
                _input = _invoke(_output);
                ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns a reference to the consumer admin that owns this proxy supplier, decoded from the
     * reply by `ConsumerAdminHelper`.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.MyAdmin();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_get_MyAdmin", true);
                _input = _invoke(_output);
                // The fully qualified helper name is used because neither `ConsumerAdmin` nor its
                // helper is imported at the top of the file.
                org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Getter for the `priority_filter` attribute. The Java name is overloaded with the setter
     * below, and the wire names tell them apart.
     */
    public MappingFilter priority_filter()
    {
        for(;;)
        {
            if(_is_local())
            {
                // Getter and setter pass the same operation name to `_servant_preinvoke`. Only the
                // remote wire names carry the `_get_` and `_set_` prefixes.
                ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.priority_filter();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_get_priority_filter", true);
                _input = _invoke(_output);
                // The mapping filter comes back as an object reference, decoded by
                // `MappingFilterHelper`.
                MappingFilter _result = MappingFilterHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Setter for the `priority_filter` attribute. Remotely it sends the new reference as the
     * single argument of a `_set_priority_filter` request.
     */
    public void priority_filter(MappingFilter _val)
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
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
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_set_priority_filter", true);
                // The new value has to be in the request stream before `_invoke`, exactly like an
                // operation argument.
                MappingFilterHelper.write(_output, _val);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Getter for the `lifetime_filter` attribute, built the same way as the `priority_filter`
     * getter but with its own wire name.
     */
    public MappingFilter lifetime_filter()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.lifetime_filter();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                // Reads go to `_get_lifetime_filter`, and writes in the overload below go to
                // `_set_lifetime_filter`.
                _output = _request("_get_lifetime_filter", true);
                _input = _invoke(_output);
                MappingFilter _result = MappingFilterHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Setter for the `lifetime_filter` attribute. Neither path reads a result.
     */
    public void lifetime_filter(MappingFilter _val)
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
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
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("_set_lifetime_filter", true);
                // The reference is marshalled with the same helper the getter uses to decode it.
                MappingFilterHelper.write(_output, _val);
                _input = _invoke(_output);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Asks the supplier for the event types it offers. The `ObtainInfoMode` argument is sent as
     * written and shapes how the remote side answers.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types(ObtainInfoMode mode)
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.obtain_offered_types(mode);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("obtain_offered_types", true);
                // The mode is written with its enum helper before the request is sent.
                ObtainInfoModeHelper.write(_output, mode);
                _input = _invoke(_output);
                // Returns an `EventType` array whose length matches the sequence in the reply.
                EventType _result[] = EventTypeSeqHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same contract as `validate_qos`: the `available_qos` holder must be non-null and is filled
     * only on success. It is sent under the separate `validate_event_qos` operation name.
     */
    public void validate_event_qos(org.omg.CosNotification.Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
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
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("validate_event_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // The holder's value is assigned from the reply before return. An `UnsupportedQoS`
                // reply skips this assignment.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                return;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // The repository id is matched against `UnsupportedQoSHelper`, and that exception
                // is rebuilt from the reply. Any other id becomes `UNKNOWN`.
                if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    throw UnsupportedQoSHelper.read(_exception.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the subscription event types the proxy holds. It takes no arguments, and the reply
     * carries only the `EventType` sequence.
     */
    public org.omg.CosNotification.EventType[] obtain_subscription_types_for_proxy()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.obtain_subscription_types_for_proxy();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("obtain_subscription_types_for_proxy", true);
                _input = _invoke(_output);
                // This line uses the fully qualified helper name, while `obtain_offered_types`
                // uses the imported one. Both resolve to the same `CosNotification` class.
                EventType _result[] = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Fetches the `ObtainInfoMode` through an operation called `update_mode`. Without the `_get_`
     * prefix it is dispatched as an operation, not an attribute read.
     */
    public ObtainInfoMode update_mode()
    {
        for(;;)
        {
            if(_is_local())
            {
                ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if(_so == null)
                    continue; /* Servant not available locally; retry */
                NotifyProxySupplierOperations _self = (NotifyProxySupplierOperations)_so.servant;
                try
                {
                    return _self.update_mode();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try
            {
                _output = _request("update_mode", true);
                _input = _invoke(_output);
                // The enum value is decoded by `ObtainInfoModeHelper`, the same helper
                // `obtain_offered_types` uses to encode its argument.
                ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
                return _result;
            }
            catch(RemarshalException _exception) { continue; }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the shared static `_interfaces` array itself, so every instance reports the same
     * repository ids. Any change a caller makes to the array is seen by all of them.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Turns the checked `ClassNotFoundException` into a `NoClassDefFoundError`, because the static
     * field initializer below, where it is called, may not throw checked exceptions.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
            }
        catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
    }

    /**
     * Static fields are initialized in textual order, so `_NotifyProxySupplierOperations` is still
     * null when this runs. The ternary therefore always loads the operations interface by name and
     * stores it in both fields. A failed load aborts class initialization through the error thrown
     * by `classForName`.
     */
    public static final Class _opsClass = _NotifyProxySupplierStub._NotifyProxySupplierOperations != null ? _NotifyProxySupplierStub._NotifyProxySupplierOperations : (_NotifyProxySupplierOperations = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierOperations"));
    /**
     * Cache field filled as a side effect of the `_opsClass` initializer above, and not assigned
     * anywhere else in this class.
     */
    static Class _NotifyProxySupplierOperations;
    /**
     * Repository ids this stub answers to, listed from the most derived interface to its bases.
     * There are five, spanning this package's interfaces and the standard notification ones the
     * class implements or extends.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };

}
