/*
 * Client-side CORBA stub for a notification proxy consumer. It serves the proxy's own attributes,
 * QoS administration, filter administration and the standard ProxyConsumer operations. Every
 * public operation follows the same loop. When the target object is remote, it marshals the
 * arguments into a request, invokes it, unmarshals the reply and turns declared user exceptions
 * back into Java exceptions. When the object is colocated, it obtains the servant through
 * _servant_preinvoke, calls the matching NotifyProxyConsumerOperations method directly, and always
 * pairs that with _servant_postinvoke. The only shared state is static: the repository ID list and
 * the lazily loaded operations class used to check local servants.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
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
 * All transport work goes through the ObjectImpl delegate, which the ORB must attach before any
 * operation is called. Instances hold no fields of their own, so one stub's state is exactly its
 * delegate.
 */
public class _NotifyProxyConsumerStub extends org.omg.CORBA.portable.ObjectImpl
    implements NotifyProxyConsumer, IT_ProxyConsumer,ProxyConsumer
{

    /**
     * Reads the proxy_type attribute as a short, using this package's ProxyTypeHelper rather than
     * the standard enum helper that MyType uses. The loop below is the pattern every other method
     * in this class repeats, with only the operation name, arguments, result helper and mapped
     * exceptions changed.
     */
    public short proxy_type()
    {
        ServantObject _so;
        // The loop only ends by returning, throwing, or breaking out with a usable local servant.
        // A remarshal request or a failed local lookup starts a fresh attempt, and that attempt
        // checks _is_local again.
        for(;;)
        {
            // _is_local asks the delegate whether the servant lives in this ORB. If it does, the
            // request and reply marshalling is skipped entirely.
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    // Attribute reads travel under the name "_get_" plus the attribute name, per
                    // the CORBA Java mapping. The true flag asks for a reply, which this call
                    // needs in order to receive the value.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    // The result is read from the reply only after _invoke returns normally.
                    // System exceptions raised by _invoke pass straight out of this method.
                    short _return = ProxyTypeHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    // RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. The finally block still releases the reply before
                    // the retry.
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    // ApplicationException carries an IDL user exception. The attribute read
                    // declares none, so whatever its id, it is reported as CORBA UNKNOWN with the
                    // repository id in the message.
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);  
                }      
                finally
                {
                    // This runs on every exit from the remote branch, including the return above,
                    // so the reply stream is handed back to the ORB even after success. When
                    // _invoke itself failed, _input is still null here.
                    _releaseReply(_input);
                }
            }            
            // Per the ObjectImpl contract, this yields null when the servant is not local or is
            // not an instance of _opsClass. In that case the loop goes round again instead of
            // casting.
            _so = _servant_preinvoke("proxy_type", _opsClass);
            if(_so != null)
                break;
        }
        // The cast relies on _servant_preinvoke having checked the servant against _opsClass, the
        // same NotifyProxyConsumerOperations type named here.
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.proxy_type();
        }
        finally
        {
            // Each successful _servant_preinvoke must be matched by exactly one
            // _servant_postinvoke. Putting it in finally keeps that pairing even when the servant
            // throws.
            _servant_postinvoke(_so);
        }
    }
    //  IT proxy specific attributes/operations
    
    public java.lang.String proxy_name()
    {
        // Reads the proxy_name attribute. The remote path reads the reply as a plain IDL string,
        // and any user exception becomes UNKNOWN.
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // No helper is needed for a basic string. read_string decodes it directly from
                    // the reply stream.
                    String _return = _input.read_string();
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("proxy_name", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.proxy_name();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Reads the proxy_info attribute, whose struct is decoded by ProxyConsumerInfoHelper. It uses
     * the same remote and local paths as proxy_type.
     */
    public ProxyConsumerInfo proxy_info()
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    // The helper reads the whole struct from the reply in field order, so a
                    // mismatch with the server's IDL definition surfaces here as a marshalling
                    // error.
                    ProxyConsumerInfo _return = ProxyConsumerInfoHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("proxy_info", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.proxy_info();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }
    
    //  CN QoSAdmin operations
    
    public Property[] get_qos()
    {
        // Fetches the proxy's current QoS settings. get_qos is an IDL operation, not an attribute,
        // so the request name carries no "_get_" prefix.
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    // QoSPropertiesHelper decodes the sequence of name/value properties, which may
                    // be an empty array.
                    Property _return[] = QoSPropertiesHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("get_qos", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.get_qos();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Applies a QoS property sequence to the proxy. UnsupportedQoS is the only user exception
     * passed back to the caller; any other becomes UNKNOWN.
     */
    public void set_qos(Property qos[])
        throws UnsupportedQoS
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("set_qos", true);
                    // The arguments must be written into the request stream before _invoke sends
                    // it. Writing after that call would leave them out of the message.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    // A void operation reads nothing from the reply. The return only ends the
                    // loop, and the finally block still releases the reply.
                    return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    // The id is compared with the helper's repository id. On a match the exception
                    // body is read from the stream held by the ApplicationException and thrown as
                    // the typed UnsupportedQoS.
                    if(id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("set_qos", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            // Locally, no marshalling takes place, so the servant receives the caller's own array
            // object rather than a decoded copy.
            out.set_qos(qos);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Checks whether required_qos could be met and returns the supported ranges through the
     * available_qos holder, following the IDL out-parameter convention.
     */
    public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out value is stored by assigning the holder's value field. On this path
                    // available_qos must therefore be non-null, or the assignment fails after the
                    // remote call has already completed.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    if(id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("validate_qos", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
             // On the local path the servant receives the holder itself and is responsible for
             // filling its value.
             out.validate_qos(required_qos, available_qos);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    //  CN FilterAdmin operations
    
    public int add_filter(Filter new_filter)
    {
        // Attaches a filter object reference to the proxy and returns the integer filter id
        // assigned by the target. No user exception is declared, so every ApplicationException
        // becomes UNKNOWN.
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("add_filter", true);
                    // FilterHelper writes the object reference into the request, which lets the
                    // server reach the same filter object.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // FilterIDHelper reads the id as an IDL long, which maps to a Java int. This
                    // is the value to pass later to get_filter or remove_filter.
                    int _return = FilterIDHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("add_filter", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.add_filter(new_filter);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Detaches the filter identified by the id add_filter returned. An unknown id comes back as
     * FilterNotFound rather than UNKNOWN.
     */
    public void remove_filter(int filter)
        throws FilterNotFound
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("remove_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    // FilterNotFound is the only user exception recognised here. Its body is
                    // decoded from the exception's stream and thrown as the typed exception.
                    if(id.equals(FilterNotFoundHelper.id()))
                        throw FilterNotFoundHelper.read(aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("remove_filter", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            out.remove_filter(filter);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Resolves a filter id to its object reference. It maps FilterNotFound the same way
     * remove_filter does.
     */
    public Filter get_filter(int filter)
        throws FilterNotFound
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reply carries an object reference, so the Filter returned is a stub for
                    // the target's filter rather than a copy of it.
                    Filter _return = FilterHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    if(id.equals(FilterNotFoundHelper.id()))
                        throw FilterNotFoundHelper.read(aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("get_filter", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.get_filter(filter);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }  
    
    /**
     * Lists the ids of all filters attached to the proxy. An empty proxy yields a zero-length
     * array.
     */
    public int[] get_all_filters()
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    int _return[] = FilterIDSeqHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("get_all_filters", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.get_all_filters();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Detaches every filter. No arguments are sent and nothing is read from the reply.
     */
    public void remove_all_filters()
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("remove_all_filters", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            out.remove_all_filters();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    //  CN ProxyConsumer operations
    
    public ProxyType MyType()
    {
        // Reads the standard MyType attribute under the name "_get_MyType". Unlike proxy_type, it
        // returns the ProxyType enum object.
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    // This uses the fully qualified standard helper, because the unqualified
                    // ProxyTypeHelper in this package is the one that proxy_type reads as a short.
                    ProxyType _return = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("MyType", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.MyType();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Reads the MyAdmin attribute, an object reference to the SupplierAdmin that owns this proxy,
     * decoded as a stub by the standard helper.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin()
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin _return = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("MyAdmin", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.MyAdmin();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }
    
    /**
     * Asks for the event types the proxy's consumers subscribe to. The mode argument is marshalled
     * as an enum ahead of the call.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode)
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("obtain_subscription_types", true);
                    // ObtainInfoModeHelper writes the enum's ordinal value. Passing null here
                    // would fail during marshalling, before any request is sent.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    EventType _return[] = EventTypeSeqHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.obtain_subscription_types(mode);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Works like validate_qos, but for per-event QoS. The ranges come back through the holder, and
     * UnsupportedQoS is the only exception mapped.
     */
    public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("validate_event_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // As in validate_qos, the holder must be non-null, because its value field is
                    // assigned directly from the reply.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    if(id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("validate_event_qos", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
             out.validate_event_qos(required_qos, available_qos);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns the event types offered to this particular proxy, decoded as a possibly empty
     * EventType sequence.
     */
    public EventType[] obtain_offered_types_for_proxy()
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("obtain_offered_types_for_proxy", true);
                    _input = _invoke(_output);
                    EventType _return[] = EventTypeSeqHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.obtain_offered_types_for_proxy();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Reads the proxy's ObtainInfoMode. Despite reading like a value, it is marshalled as an
     * operation named "update_mode", not as a "_get_" attribute.
     */
    public ObtainInfoMode update_mode()
    {
        ServantObject _so;
        for(;;)
        {
            if(!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("update_mode", true);
                    _input = _invoke(_output);
                    ObtainInfoMode _return = ObtainInfoModeHelper.read(_input);
                    return _return;
                }
                catch(RemarshalException _rx)
                {
                    continue;
                }
                catch(ApplicationException aex)
                { 
                    String id = aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);  
                }      
                finally
                {
                    _releaseReply(_input);
                }
            }            
            _so = _servant_preinvoke("update_mode", _opsClass);
            if(_so != null)
                break;
        }
        NotifyProxyConsumerOperations out = (NotifyProxyConsumerOperations)_so.servant;
        try
        {
            return out.update_mode();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The no-argument constructor leaves the delegate unset. ObjectImpl raises BAD_OPERATION for
     * any call made before the ORB or a helper's narrow attaches one.
     */
    public _NotifyProxyConsumerStub()
    {
    }

    /**
     * Returns the shared static array itself rather than a copy, so every stub instance reports
     * the same repository IDs.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * The expected servant type for the local path, loaded by name through class$ the first time
     * the class initializes. Static initializers run in textual order, so the cache field below is
     * still null at this point: the name is loaded, stored in the cache, and the same Class is
     * assigned here.
     */
    public static final Class _opsClass = (_NotifyProxyConsumerStub.notifyProxyConsumerOperationsClass == null ? (_NotifyProxyConsumerStub.notifyProxyConsumerOperationsClass = _NotifyProxyConsumerStub.class$("com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumerOperations"))
    : _NotifyProxyConsumerStub.notifyProxyConsumerOperationsClass);
    /**
     * Five repository IDs. The most derived interface comes first, then its bases, ending with the
     * QoS and filter administration interfaces whose operations the methods above implement.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };

    /**
     * A cache for the loaded operations Class. It is filled only by the _opsClass initializer and
     * never reassigned in this class.
     */
    static Class notifyProxyConsumerOperationsClass;

    /**
     * Loads a class by name through Class.forName with the default loader of this class. It is
     * called only while _opsClass is being initialized.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error. Because this happens during static
            // initialization, it stops the stub class from loading at all, instead of failing
            // later on the local path.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
