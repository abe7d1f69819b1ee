/*
 * Client-side proxy through which a supplier pushes Any events into a channel and manages its
 * connection, either remotely or against a servant in the same process. Every operation runs in a
 * retry loop. On the remote path it writes its argument, invokes the request, and releases the
 * reply in a finally block. On the local path it calls the servant between a matched
 * preinvoke/postinvoke pair, using `_opsClass` as the expected servant type. Declared user
 * exceptions come back typed; any other returned ID is thrown as UNKNOWN.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;

public class _ProxyPushConsumerStub extends ObjectImpl implements ProxyPushConsumer, PushConsumer {

    // Constructors

    public _ProxyPushConsumerStub() {
    }
    // Operations of IDL interface

    public void push(Any data) throws Disconnected {
        // Returns only once the request completes; a remarshal sends the loop round again and
        // re-marshals `data` into a fresh stream.
        while (true) {
            if (!this._is_local()) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    out = _request("push", true);
                    // The event is the only body field, written as an Any before the request is
                    // sent.
                    out.write_any(data);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // `Disconnected` is rebuilt from the exception's own input stream, which holds
                    // the marshaled exception.
                    if( ex_id.equals( DisconnectedHelper.id() ) ) {
                        throw DisconnectedHelper.read( e.getInputStream() );
                    }
                    throw new UNKNOWN( "Unexpected User Exception;" + ex_id );
                } finally {
                    _releaseReply(in);
                }
            } else {
                // The local path passes `data` straight to the servant without marshaling it.
                ServantObject so = _servant_preinvoke ( "push", _opsClass );
                if(so == null) continue;
                ProxyPushConsumerOperations self = (ProxyPushConsumerOperations)so.servant;
                try {
                    self.push(data);
                } finally {
                    _servant_postinvoke(so);
                }
                // Push has no result, so it returns once the servant call and postinvoke finish.
                return;
            }
        }
    }

    /**
     * No arguments and no declared user exceptions; any application exception surfaces as UNKNOWN.
     */
    public void disconnect_push_consumer() {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("disconnect_push_consumer", true);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "disconnect_push_consumer", _opsClass );
                if(so == null) continue;
                ProxyPushConsumerOperations self = (ProxyPushConsumerOperations)so.servant;
                try {
                    self.disconnect_push_consumer();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    /**
     * Connects the given supplier; the peer can refuse with `AlreadyConnected`.
     */
    public void connect_push_supplier(PushSupplier push_supplier) throws AlreadyConnected {
        while (true) {
            if (!this._is_local()) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    out = _request("connect_push_supplier", true);
                    // Argument marshaling must come before `_invoke`, which sends whatever `out`
                    // holds.
                    PushSupplierHelper.write(out, push_supplier);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // Only `AlreadyConnected` has a typed mapping here; another ID, for example a
                    // `TypeError` one, would become UNKNOWN.
                    if(ex_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(e.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "connect_push_supplier", _opsClass );
                if(so == null) continue;
                ProxyPushConsumerOperations self = (ProxyPushConsumerOperations)so.servant;
                try {
                    self.connect_push_supplier(push_supplier);
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0" };

    /**
     * Two IDs: the proxy interface and the plain push consumer interface it extends.
     */
    public String[] _ids() {
        return _interfaces;
    }


    // Operations interface used to look up a local servant
    public static final Class _opsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPushConsumerOperations");
    /**
     * Resolves the operations interface once at class initialization, turning a missing class into
     * an Error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
