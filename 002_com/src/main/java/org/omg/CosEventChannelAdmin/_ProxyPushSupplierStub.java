/*
 * Client-side proxy for the channel side that pushes events to a consumer: it connects or
 * disconnects that consumer, remotely or through a servant in the same process. Each method loops
 * until it returns or throws. On the remote path it marshals any argument, invokes the request,
 * and maps `AlreadyConnected` and `TypeError` back to Java exceptions. On the local path it calls
 * the servant between `_servant_preinvoke` and `_servant_postinvoke`.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;
import org.omg.CosEventComm.PushSupplier;

public class _ProxyPushSupplierStub extends ObjectImpl implements ProxyPushSupplier, PushSupplier {

    // Constructors

    public _ProxyPushSupplierStub() {
    }
    // Operations of IDL interface

    public void disconnect_push_supplier() {
        // Loops because a remarshal or an unavailable local servant both call for another attempt.
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("disconnect_push_supplier", true);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // No user exceptions are declared, so the ID only feeds the UNKNOWN message.
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "disconnect_push_supplier", _opsClass );
                if(so == null) continue;
                ProxyPushSupplierOperations self = (ProxyPushSupplierOperations)so.servant;
                try {
                    self.disconnect_push_supplier();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    /**
     * Connects the given consumer; the peer can refuse with `AlreadyConnected` or `TypeError`.
     */
    public void connect_push_consumer(PushConsumer push_consumer) throws AlreadyConnected, TypeError {
        while (true) {
            if (!this._is_local()) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    out = _request("connect_push_consumer", true);
                    // The consumer reference is the only body field and must be written before
                    // `_invoke`.
                    PushConsumerHelper.write(out, push_consumer);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // IDs are checked in turn against each declared exception; the first match is
                    // read from the reply stream and thrown.
                    if(ex_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(e.getInputStream());
                    }
                    if( ex_id.equals( TypeErrorHelper.id() ) ) {
                        throw TypeErrorHelper.read( e.getInputStream() );
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "connect_push_consumer", _opsClass );
                // A null result skips the servant call and sends the loop back to re-check
                // `_is_local`.
                if(so == null) continue;
                ProxyPushSupplierOperations self = (ProxyPushSupplierOperations)so.servant;
                try {
                    self.connect_push_consumer(push_consumer);
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0" };

    /**
     * Two IDs: the proxy interface and the plain push supplier interface it extends.
     */
    public String[] _ids() {
        return _interfaces;
    }


    // Operations interface used to look up a local servant
    public static final Class _opsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPushSupplierOperations");
    /**
     * Converts `ClassNotFoundException` to `NoClassDefFoundError` while `_opsClass` is being
     * initialized.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
