/*
 * Client-side proxy for the supplier administration object of a typed event channel, through which
 * a supplier obtains proxy consumers to connect to. Every operation follows one pattern: a
 * do-while loop that either sends a request through the ORB and reads back a proxy reference, or
 * calls the servant from preinvoke directly when the target lives in this process. Two operations
 * send an interface name, written with KeyHelper, and may fail with a declared user exception. The
 * other two take no argument and declare none. Repository ids and the operations class are static
 * and set once at class load.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosEventChannelAdmin.ProxyPullConsumer;
import org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper;
import org.omg.CosEventChannelAdmin.SupplierAdmin;

/**
 * Implements both admin interfaces, so callers holding either type can use this stub.
 */
public class _TypedSupplierAdminStub extends ObjectImpl implements TypedSupplierAdmin, SupplierAdmin
{

    public _TypedSupplierAdminStub()
    {
    }

    public ProxyPushConsumer obtain_push_consumer()
    {

        // Repeats until a result is returned; a continue on remarshalling or on an unavailable
        // servant sends control back here to try again from the start.
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    // A fresh request stream is created on each pass, so nothing written during a
                    // failed attempt carries over.
                    _out = _request("obtain_push_consumer", true);
                    _in = _invoke(_out);
                    // The helper reads the returned object reference as a ProxyPushConsumer; this
                    // has to happen before the finally block releases the reply.
                    ProxyPushConsumer _result = ProxyPushConsumerHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    // This operation declares no user exceptions, so every id caught here becomes
                    // UNKNOWN; an id X yields the message "Unexpected User Exception;X".
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    // Releases the reply on every exit, including the return above and the retry
                    // path, where _in may still be null.
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_push_consumer", _opsClass);
                // With no usable local servant, the loop restarts and checks _is_local again
                // rather than calling through a null object.
                if(_so == null)
                    continue;
                TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
                try
                {
                    // Returning inside try still runs the finally, so postinvoke stays paired with
                    // preinvoke on the normal return path too.
                    return _localServant.obtain_push_consumer();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    public ProxyPullConsumer obtain_pull_consumer()
    {

        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _out = _request("obtain_pull_consumer", true);
                    _in = _invoke(_out);
                    // Same pattern as the push variant, but the reply is read as a
                    // ProxyPullConsumer reference.
                    ProxyPullConsumer _result = ProxyPullConsumerHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    // As with the other argument-free operation, any user exception id here is
                    // unexpected and becomes UNKNOWN.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_pull_consumer", _opsClass);
                if(_so == null)
                    continue;
                TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
                try
                {
                    return _localServant.obtain_pull_consumer();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    public TypedProxyPushConsumer obtain_typed_push_consumer(String supported_interface)
        throws InterfaceNotSupported
    {

        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _out = _request("obtain_typed_push_consumer", true);
                    // The interface name is the request's single argument and must be written
                    // before _invoke sends the stream.
                    KeyHelper.write(_out, supported_interface);
                    _in = _invoke(_out);
                    // The reply is read as a TypedProxyPushConsumer reference, so the caller
                    // receives the typed proxy rather than a plain push consumer.
                    TypedProxyPushConsumer _result = TypedProxyPushConsumerHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    // InterfaceNotSupported is matched by repository id and read from the
                    // exception's own input stream; any other id falls through to UNKNOWN.
                    if(_id.equals(InterfaceNotSupportedHelper.id()))
                        throw InterfaceNotSupportedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_typed_push_consumer", _opsClass);
                if(_so == null)
                    continue;
                TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
                try
                {
                    // In the colocated case, an InterfaceNotSupported thrown by the servant
                    // reaches the caller directly, without any id matching.
                    return _localServant.obtain_typed_push_consumer(supported_interface);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    public ProxyPullConsumer obtain_typed_pull_consumer(String uses_interface)
        throws NoSuchImplementation
    {

        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _out = _request("obtain_typed_pull_consumer", true);
                    // Writes the requested interface name through KeyHelper, the same way the
                    // typed push variant does.
                    KeyHelper.write(_out, uses_interface);
                    _in = _invoke(_out);
                    // The reply holds a plain ProxyPullConsumer reference, not a typed proxy, so
                    // ProxyPullConsumerHelper reads it.
                    ProxyPullConsumer _result = ProxyPullConsumerHelper.read(_in);
                    return _result;
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    // NoSuchImplementation is this operation's only declared user exception and is
                    // rebuilt from the reply before being rethrown.
                    if(_id.equals(NoSuchImplementationHelper.id()))
                        throw NoSuchImplementationHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_typed_pull_consumer", _opsClass);
                if(_so == null)
                    continue;
                TypedSupplierAdminOperations _localServant = (TypedSupplierAdminOperations)_so.servant;
                try
                {
                    // Returns the servant's result directly; postinvoke in the finally block runs
                    // after the value is produced.
                    return _localServant.obtain_typed_pull_consumer(uses_interface);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    public String[] _ids()
    {
        // Gives the repository ids this stub reports for its object, most derived interface first.
        return _interfaces;
    }

    /**
     * Two ids: the typed admin interface and the untyped SupplierAdmin it extends.
     */
    public static final String _interfaces[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0"
    };

    static Class typedSupplierAdminOperationsClass;
    public static final Class _opsClass;
    /**
     * Loads a class by name and turns a lookup failure into NoClassDefFoundError, so class
     * initialisation fails with an error.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static 
    {
        // The cache field is null when this block runs, so the operations class is loaded by name
        // and kept in _opsClass for every _servant_preinvoke call above.
        _opsClass = typedSupplierAdminOperationsClass != null ? typedSupplierAdminOperationsClass : (typedSupplierAdminOperationsClass = class$("org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminOperations"));
    }
}
