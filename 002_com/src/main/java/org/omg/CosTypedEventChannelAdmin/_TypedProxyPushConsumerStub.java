/*
 * Client-side proxy that lets a caller use a typed push consumer of an event channel, either
 * through the ORB or directly on a servant in the same process. Each of the four operations runs
 * the same retry loop. When the object is remote, the loop marshals a request, invokes it and
 * unmarshals the reply; when it is colocated, it borrows the servant through preinvoke and calls
 * it directly. User exceptions the operation declares are rebuilt from the reply and rethrown, and
 * any other user exception id becomes an UNKNOWN system exception. The repository ids and the
 * operations class are shared static state, set once when the class loads.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.CosTypedEventComm.TypedPushConsumer;

/**
 * Implements all three interfaces so the stub can be handed out wherever any of them is expected;
 * ObjectImpl supplies the _request, _invoke and servant calls used below.
 */
public class _TypedProxyPushConsumerStub extends ObjectImpl implements TypedProxyPushConsumer, ProxyPushConsumer, TypedPushConsumer
{

    public _TypedProxyPushConsumerStub()
    {
    }

    public void disconnect_push_consumer()
    {

        // The loop exists only for retries: each pass either reaches the break or restarts through
        // continue when the ORB asks for remarshalling or the servant cannot be used locally.
        do
        {
            // _is_local is asked again on every pass, so a retry can move between the remote and
            // the colocated path.
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    // Passing true asks for a reply, so the call waits for the operation to finish
                    // even though it returns nothing.
                    _out = _request("disconnect_push_consumer", true);
                    _in = _invoke(_out);
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    // No user exception is declared for this operation, so any id reported here is
                    // unexpected and is appended right after the semicolon in the UNKNOWN message.
                    String _id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    // Runs on success, retry and failure alike, so the reply is released on every
                    // path; _in can still be null here when _invoke did not return.
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_push_consumer", _opsClass);
                // A null ServantObject means the servant cannot be called directly, so the loop
                // starts over instead of using it.
                if(_so == null)
                    continue;
                TypedProxyPushConsumerOperations _localServant = (TypedProxyPushConsumerOperations)_so.servant;
                try
                {
                    _localServant.disconnect_push_consumer();
                }
                finally
                {
                    // Each successful preinvoke must be paired with postinvoke, so it sits in
                    // finally and still runs when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
            break;
        } while(true);
    }

    public void connect_push_supplier(PushSupplier push_supplier)
        throws AlreadyConnected
    {

        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _out = _request("connect_push_supplier", true);
                    // The supplier reference is written after the request header and before
                    // _invoke sends the stream; the written arguments must match what the server
                    // reads.
                    PushSupplierHelper.write(_out, push_supplier);
                    _in = _invoke(_out);
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    // AlreadyConnected is the only user exception this operation declares; its id
                    // selects the helper that reads the exception body from the reply.
                    if(_id.equals(AlreadyConnectedHelper.id()))
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect_push_supplier", _opsClass);
                if(_so == null)
                    continue;
                TypedProxyPushConsumerOperations _localServant = (TypedProxyPushConsumerOperations)_so.servant;
                try
                {
                    // The colocated call passes the same reference without marshalling, and an
                    // AlreadyConnected thrown by the servant propagates unchanged.
                    _localServant.connect_push_supplier(push_supplier);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            break;
        } while(true);
    }

    public void push(Any data)
        throws Disconnected
    {

        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _out = _request("push", true);
                    // write_any sends the value together with its TypeCode, so the receiver can
                    // decode whatever type the Any holds.
                    _out.write_any(data);
                    _in = _invoke(_out);
                }
                catch(RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    // Disconnected is the only user exception push declares; reading it from the
                    // exception's stream rebuilds it before it is rethrown.
                    if(_id.equals(DisconnectedHelper.id()))
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push", _opsClass);
                if(_so == null)
                    continue;
                TypedProxyPushConsumerOperations _localServant = (TypedProxyPushConsumerOperations)_so.servant;
                try
                {
                    _localServant.push(data);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            break;
        } while(true);
    }

    public org.omg.CORBA.Object get_typed_consumer()
    {

        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _out = null;
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _out = _request("get_typed_consumer", true);
                    _in = _invoke(_out);
                    // The reference must be read here, before the finally block releases the reply
                    // stream.
                    org.omg.CORBA.Object _result = _in.read_Object();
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
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_id).toString());
                }
                finally
                {
                    _releaseReply(_in);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_typed_consumer", _opsClass);
                if(_so == null)
                    continue;
                TypedProxyPushConsumerOperations _localServant = (TypedProxyPushConsumerOperations)_so.servant;
                try
                {
                    // Every way out of this loop is a return or a continue, so unlike the void
                    // operations it needs no break.
                    return _localServant.get_typed_consumer();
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
     * Four ids: the typed proxy and each interface it inherits, including PushConsumer, which the
     * class reaches through ProxyPushConsumer.
     */
    public static final String _interfaces[] = {
        "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPushConsumer:1.0", "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0", "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0"
    };

    static Class typedProxyPushConsumerOperationsClass;
    public static final Class _opsClass;
    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so a
     * missing operations class makes class initialisation fail with an error instead of a checked
     * exception.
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
        // The cache field has no initialiser and is still null here, so the operations class is
        // loaded by name; it is then passed to _servant_preinvoke as the type a local servant is
        // expected to have.
        _opsClass = typedProxyPushConsumerOperationsClass != null ? typedProxyPushConsumerOperationsClass : (typedProxyPushConsumerOperationsClass = class$("org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerOperations"));
    }
}
