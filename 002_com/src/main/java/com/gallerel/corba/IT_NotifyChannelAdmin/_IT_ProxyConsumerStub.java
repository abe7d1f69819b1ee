/*
 * Client-side proxy for IT_ProxyConsumer exposing three read-only attributes: proxy_type,
 * proxy_name and proxy_info. Each getter loops until it returns or throws. On the remote path it
 * sends a _get_ accessor request with no arguments and unmarshals the reply. On the collocated
 * path it calls the servant between _servant_preinvoke and _servant_postinvoke. A
 * RemarshalException or a null ServantObject restarts the loop and re-checks locality. No user
 * exceptions are declared, so every ApplicationException reply becomes UNKNOWN.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ObjectImpl;

public class _IT_ProxyConsumerStub extends ObjectImpl
    implements IT_ProxyConsumer
{

    public _IT_ProxyConsumerStub()
    {
    }

    /**
     * Returns the short decoded by ProxyTypeHelper; the stub does not check it against any set of
     * values.
     */
    public short proxy_type()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The wire name carries the _get_ prefix for an attribute read, while the
                    // local path uses the bare attribute name proxy_type.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    short _result = ProxyTypeHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                // A null ServantObject means no usable local servant; continue re-enters the loop
                // and re-checks _is_local.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if(_so == null) continue;
                IT_ProxyConsumerOperations _self = (IT_ProxyConsumerOperations)_so.servant;
                try
                {
                    return _self.proxy_type();
                }
                finally
                {
                    // Paired with the successful preinvoke above and run even if the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    public String proxy_name()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // The name is the only value in the reply, read as a CORBA string.
                    String _result = _input.read_string();
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if(_so == null) continue;
                IT_ProxyConsumerOperations _self = (IT_ProxyConsumerOperations)_so.servant;
                try
                {
                    return _self.proxy_name();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Decodes a whole ProxyConsumerInfo struct through its helper; on the collocated path the stub
     * returns the servant's result directly.
     */
    public ProxyConsumerInfo proxy_info()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read(_input);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    // Releases the reply stream on every exit, including retries; _input is null
                    // if _invoke never returned.
                    _releaseReply(_input);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if(_so == null) continue;
                IT_ProxyConsumerOperations _self = (IT_ProxyConsumerOperations)_so.servant;
                try
                {
                    return _self.proxy_info();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Returns the shared static array holding the single repository id.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * A missing operations class surfaces as NoClassDefFoundError, which makes the stub class fail
     * to initialize.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Operations interface used to dispatch collocated (local) calls
    public static final Class _opsClass;
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0"
    };
    static Class _opsClassCache;

    static 
    {
        // _opsClassCache is still null here, so the operations interface is always loaded when the
        // class initializes, and both fields then hold it.
        _opsClass = _opsClassCache == null ? (_opsClassCache = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumerOperations")) : _opsClassCache;
    }
}
