/*
 * Client-side proxy for a notification-channel proxy consumer object, forwarding each call either
 * to a remote target through the ORB or straight to a servant in the same process. Every operation
 * first asks _is_local(). When that is false, it marshals the arguments into a request, invokes
 * it, unmarshals the reply, and loops to resend whenever the ORB signals a remarshal. When it is
 * true, it borrows the servant through _servant_preinvoke, casts it to the operations interface
 * held in _opsClass, calls it directly, and hands it back with _servant_postinvoke in a finally
 * block. The static initializer sets _opsClass before any call can use it.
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
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Extending the portable ObjectImpl gives this stub a delegate, which supplies _is_local,
 * _request, _invoke, _releaseReply and the servant pre/post calls used by every method below; the
 * three interfaces combine their operation sets into one reference.
 */
public class _NotifyProxyConsumerStub extends ObjectImpl implements NotifyProxyConsumer, IT_ProxyConsumer, ProxyConsumer
{

    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin()
    {
        // Remote path: everything inside this block talks to the target only through request and
        // reply streams.
        if(!_is_local())
        {
            // Declared outside the loop so the finally block can release whatever reply stream the
            // current attempt produced.
            InputStream _input = null;
            OutputStream _output = null;
            org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = null;
            // The loop ends only by break after the reply is fully read, or by a thrown exception.
            // A RemarshalException restarts from building a fresh request, so each attempt writes
            // its arguments again.
            do
                try
                {
                    // The wire name carries the _get_ prefix, which marks a read of an IDL
                    // attribute; the local path below uses the plain Java name. The true flag asks
                    // for a reply.
                    _output = _request("_get_MyAdmin", true);
                    // Sends the request and waits for the reply stream. A reply carrying a user
                    // exception arrives here as ApplicationException instead of a stream.
                    _input = _invoke(_output);
                    _result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    // No user exception is declared for this read, so any id that comes back
                    // becomes the UNKNOWN system exception with the id appended to "Unexpected
                    // UserException : ".
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    // Runs after every attempt, including retries and thrown exceptions, so each
                    // reply stream is handed back; _input is still null when _invoke threw before
                    // returning.
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        // The servant request is checked against _opsClass, and the name passed is the Java method
        // name, not the _get_ wire name.
        ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
        // A null servant object means no direct call can be made now. The method then calls
        // itself, which repeats the _is_local check and may take the remote path instead.
        if(_so == null)
            return MyAdmin();
        // The cast holds because _opsClass names NotifyProxyConsumerOperations, set by the static
        // initializer.
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        org.omg.CosNotifyChannelAdmin.SupplierAdmin admin;
        try
        {
            admin = _self.MyAdmin();
        }
        finally
        {
            // Kept in finally so the borrowed servant is returned even when the servant's method
            // throws.
            _servant_postinvoke(_so);
        }
        return admin;
    }

    public ProxyType MyType()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            ProxyType _result = null;
            do
                try
                {
                    // Read as an attribute, so the wire name again carries the _get_ prefix.
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    // Decodes with the CosNotifyChannelAdmin ProxyTypeHelper into a ProxyType
                    // object, unlike proxy_type below, which uses this package's helper and yields
                    // a short.
                    _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        // Same colocated dispatch as MyAdmin: borrow the servant, call it, return it in finally.
        ServantObject _so = _servant_preinvoke("MyType", _opsClass);
        if(_so == null)
            return MyType();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        ProxyType ptype;
        try
        {
            ptype = _self.MyType();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return ptype;
    }

    /**
     * Reports the repository IDs held in _interfaces; the static array itself is returned, not a
     * copy.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    public int add_filter(Filter new_filter)
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            int _result = 0;
            do
                try
                {
                    // An ordinary operation, not an attribute, so the plain name is used.
                    _output = _request("add_filter", true);
                    // The filter reference must be written after the request header and before
                    // _invoke; writing it later would leave it out of the sent message.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // The reply body is the integer filter id chosen by the target; 0 is never
                    // returned from here unless the target sends 0.
                    _result = FilterIDHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    // This message uses the form "Unexpected User Exception;" followed by the id,
                    // unlike the attribute reads above.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        // Local dispatch: the servant computes the filter id directly, with no marshalling of the
        // Filter reference.
        ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
        if(_so == null)
            return add_filter(new_filter);
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        int filter_id;
        try
        {
            filter_id = _self.add_filter(new_filter);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return filter_id;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. Since that is an Error,
     * it leaves the static initializer as it is, and the class fails to initialize rather than
     * leaving _opsClass null.
     */
    static Class loadClass(String s)
    {
        try
        {
            // Class.forName loads and initializes the named class with the caller's class loader.
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public int[] get_all_filters()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            int _result[] = null;
            do
                try
                {
                    // No arguments, so the request holds only the operation name.
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    // The reply is a counted sequence of filter ids, decoded into an int array.
                    _result = FilterIDSeqHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
        // As elsewhere, with no servant available the call starts over through the _is_local
        // check.
        if(_so == null)
            return get_all_filters();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        int filter_id_list[];
        try
        {
            filter_id_list = _self.get_all_filters();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return filter_id_list;
    }

    public Filter get_filter(int filter)
        throws FilterNotFound
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            Filter _result = null;
            do
                try
                {
                    _output = _request("get_filter", true);
                    // The filter id is marshalled as the FilterID type, the same type add_filter
                    // received it as.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    _result = FilterHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    // Only the FilterNotFound repository id is recognised; the comparison is an
                    // exact string match against the helper's id.
                    if(_exception_id.equals(FilterNotFoundHelper.id()))
                    {
                        // The exception's fields follow its id in the reply, so they are read from
                        // the ApplicationException's own stream, not from _input.
                        InputStream _istr = _appex.getInputStream();
                        // Rethrown as the checked FilterNotFound, so a caller sees the same
                        // exception type whether the call went remote or local.
                        throw FilterNotFoundHelper.read(_istr);
                    }
                    // Any other id, for example one for UnsupportedQoS, cannot be rethrown with
                    // its own type and is wrapped as UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
        if(_so == null)
            return get_filter(filter);
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        Filter ret_filter;
        try
        {
            // A FilterNotFound thrown by the servant passes straight out after the finally
            // releases the servant.
            ret_filter = _self.get_filter(filter);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return ret_filter;
    }

    public Property[] get_qos()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            Property _result[] = null;
            do
                try
                {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    // The reply is a sequence of QoS properties, decoded into a Property array.
                    _result = QoSPropertiesHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        // Local dispatch returns the servant's own array, with no marshalling step between them.
        ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
        if(_so == null)
            return get_qos();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        Property qos[];
        try
        {
            qos = _self.get_qos();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return qos;
    }

    public EventType[] obtain_offered_types_for_proxy()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            EventType _result[] = null;
            do
                try
                {
                    // No arguments are written; the target decides which event types this proxy
                    // offers.
                    _output = _request("obtain_offered_types_for_proxy", true);
                    _input = _invoke(_output);
                    // Decoded as an EventType sequence, the same reply type as
                    // obtain_subscription_types.
                    _result = EventTypeSeqHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
        if(_so == null)
            return obtain_offered_types_for_proxy();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        EventType event_types[];
        try
        {
            event_types = _self.obtain_offered_types_for_proxy();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return event_types;
    }

    public EventType[] obtain_subscription_types(ObtainInfoMode mode)
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            EventType _result[] = null;
            do
                try
                {
                    _output = _request("obtain_subscription_types", true);
                    // The ObtainInfoMode argument goes into the request body before _invoke, just
                    // as add_filter's filter reference does.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    // The reply holds only the event type sequence; the mode is not echoed back.
                    _result = EventTypeSeqHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
        // The retry passes the same mode through unchanged.
        if(_so == null)
            return obtain_subscription_types(mode);
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        EventType event_types[];
        try
        {
            event_types = _self.obtain_subscription_types(mode);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return event_types;
    }

    public ProxyConsumerInfo proxy_info()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            ProxyConsumerInfo _result = null;
            do
                try
                {
                    // proxy_info is an attribute read, hence the _get_ wire name, while the
                    // servant call below uses proxy_info().
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    // Uses ProxyConsumerInfoHelper from this package to decode the info structure.
                    _result = ProxyConsumerInfoHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
        if(_so == null)
            return proxy_info();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        ProxyConsumerInfo pcinfo;
        try
        {
            pcinfo = _self.proxy_info();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return pcinfo;
    }

    public String proxy_name()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            String _result = null;
            do
                try
                {
                    // Another attribute read sent as a _get_ operation.
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // An IDL string needs no helper, so it is read straight from the reply stream.
                    _result = _input.read_string();
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
        if(_so == null)
            return proxy_name();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        String name;
        try
        {
            name = _self.proxy_name();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return name;
    }

    public short proxy_type()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            short _result = 0;
            do
                try
                {
                    // Attribute read, sent under the _get_proxy_type wire name.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    // This package's ProxyTypeHelper decodes the value as a short, unlike the
                    // ProxyType object MyType returns.
                    _result = ProxyTypeHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
        if(_so == null)
            return proxy_type();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        short ptype;
        try
        {
            ptype = _self.proxy_type();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return ptype;
    }

    public void remove_all_filters()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            do
                try
                {
                    // No arguments and no result; the request only names the operation.
                    _output = _request("remove_all_filters", true);
                    // Although nothing is read, _invoke still waits for the reply so that failures
                    // surface here, and _input is kept so finally can release it.
                    _input = _invoke(_output);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return;
        }
        ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
        // With no servant available, the method calls itself and then falls through to the end,
        // since there is nothing to return.
        if(_so == null)
            remove_all_filters();
        else
        {
            NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
            try
            {
                // The servant clears its filters directly; nothing is marshalled.
                _self.remove_all_filters();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void remove_filter(int filter)
        throws FilterNotFound
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            do
                try
                {
                    _output = _request("remove_filter", true);
                    // The id to remove is marshalled as FilterID, matching what add_filter
                    // returned.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    // As in get_filter, only FilterNotFound is turned back into its checked type;
                    // an unknown id, for example, arrives here.
                    if(_exception_id.equals(FilterNotFoundHelper.id()))
                    {
                        InputStream _istr = _appex.getInputStream();
                        // The exception body is read from the ApplicationException's stream and
                        // thrown to the caller.
                        throw FilterNotFoundHelper.read(_istr);
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return;
        }
        ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
        if(_so == null)
            remove_filter(filter);
        else
        {
            NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
            try
            {
                // A FilterNotFound from the local servant leaves after the servant is released in
                // finally.
                _self.remove_filter(filter);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void set_qos(Property qos[])
        throws UnsupportedQoS
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            do
                try
                {
                    _output = _request("set_qos", true);
                    // The whole Property array is written as one QoS sequence before the request
                    // is sent.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    // UnsupportedQoS is the only user exception this operation declares, so only
                    // its id is decoded.
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    {
                        InputStream _istr = _appex.getInputStream();
                        // The rejected-property details travel in the exception body, decoded here
                        // and rethrown as checked UnsupportedQoS.
                        throw UnsupportedQoSHelper.read(_istr);
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return;
        }
        ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
        if(_so == null)
            set_qos(qos);
        else
        {
            NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
            try
            {
                // The servant receives the caller's array as is, with no marshalled copy.
                _self.set_qos(qos);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public ObtainInfoMode update_mode()
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            ObtainInfoMode _result = null;
            do
                try
                {
                    // Sent under its plain name without the _get_ prefix, so the target treats it
                    // as an operation call, not an attribute read.
                    _output = _request("update_mode", true);
                    _input = _invoke(_output);
                    // The reply is a single ObtainInfoMode value.
                    _result = ObtainInfoModeHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return _result;
        }
        ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
        if(_so == null)
            return update_mode();
        NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
        ObtainInfoMode mode;
        try
        {
            mode = _self.update_mode();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
        return mode;
    }

    /**
     * A QoS check with one in-argument and one out-argument: required_qos is sent, and the
     * available ranges come back through the holder. The holder is not filled in if UnsupportedQoS
     * or any other exception is thrown.
     */
    public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            do
                try
                {
                    _output = _request("validate_event_qos", true);
                    // Only required_qos is marshalled; the holder's existing value is never sent.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out-argument is delivered by replacing available_qos.value with the
                    // decoded range sequence, so the holder must not be null.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    {
                        InputStream _istr = _appex.getInputStream();
                        // When the QoS cannot be met, the target's UnsupportedQoS is decoded and
                        // rethrown, and the holder keeps its earlier value.
                        throw UnsupportedQoSHelper.read(_istr);
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return;
        }
        ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
        if(_so == null)
            validate_event_qos(required_qos, available_qos);
        else
        {
            NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
            try
            {
                // Locally the servant fills in the same holder object itself.
                _self.validate_event_qos(required_qos, available_qos);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same contract as validate_event_qos under the operation name validate_qos: required
     * properties go out, ranges come back through the holder.
     */
    public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        if(!_is_local())
        {
            InputStream _input = null;
            OutputStream _output = null;
            do
                try
                {
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The holder's value is set only after a successful reply, as in
                    // validate_event_qos.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    break;
                }
                catch(RemarshalException _rx)
                {
                    // the request has to be sent again
                    continue;
                }
                catch(ApplicationException _appex)
                {
                    String _exception_id = _appex.getId();
                    if(_exception_id.equals(UnsupportedQoSHelper.id()))
                    {
                        InputStream _istr = _appex.getInputStream();
                        // Rethrown as the checked UnsupportedQoS so remote and local callers
                        // handle the same type.
                        throw UnsupportedQoSHelper.read(_istr);
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            while(true);
            return;
        }
        ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
        if(_so == null)
            validate_qos(required_qos, available_qos);
        else
        {
            NotifyProxyConsumerOperations _self = (NotifyProxyConsumerOperations)_so.servant;
            try
            {
                // The servant writes the ranges into the caller's holder directly.
                _self.validate_qos(required_qos, available_qos);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The expected servant type passed to every _servant_preinvoke; it is final and assigned only
     * in the static initializer.
     */
    public static final Class _opsClass;
    /**
     * Five repository IDs, this stub's own interface first, followed by the others it answers to,
     * among them the QoS and filter admin interfaces whose operations appear above.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };
    /**
     * Holds the loaded operations class; it is declared before the static block, so its null
     * initializer has already run when that block executes.
     */
    static Class _class = null;

    static 
    {
        // Static initializers run in textual order, so _class is still null here: loadClass runs
        // once, its result is stored in _class, and the same Class is then copied into _opsClass.
        Class tempClass = _class == null ? (_class = _NotifyProxyConsumerStub.loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumerOperations")) : _class;
        Class tempClass2 = tempClass;
        _opsClass = tempClass2;
    }
}
