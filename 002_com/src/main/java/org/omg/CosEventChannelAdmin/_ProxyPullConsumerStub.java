/*
 * Client-side proxy that connects and disconnects a pull consumer on an event channel, working
 * either remotely or against a local servant. Each method retries in a loop. On the remote path it
 * marshals any argument into the request, sends it, and maps declared user exceptions back to
 * their Java types. On the local path it calls the servant through a matched
 * `_servant_preinvoke`/`_servant_postinvoke` pair. `_opsClass` names the servant type expected
 * locally.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosEventComm.PullSupplierHelper;

public class _ProxyPullConsumerStub extends ObjectImpl implements ProxyPullConsumer, PullConsumer {

    // Constructors

    public _ProxyPullConsumerStub() {
    }
    /**
     * Sends no arguments and reads no result; only an error or a retry changes the outcome.
     */
    public void disconnect_pull_consumer() {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("disconnect_pull_consumer", true);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // Declares no user exceptions, so any returned ID is reported as UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "disconnect_pull_consumer", _opsClass );
                if(so == null) continue;
                ProxyPullConsumerOperations self = (ProxyPullConsumerOperations)so.servant;
                try {
                    self.disconnect_pull_consumer();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    /**
     * Connects the given supplier; the peer can refuse with `AlreadyConnected` or `TypeError`.
     */
    public void connect_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError {
        while (true) {
            if (!this._is_local()) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    out = _request("connect_pull_supplier", true);
                    // The argument must be written into `out` before `_invoke` sends it; on a
                    // remarshal retry it is written again into the new stream.
                    PullSupplierHelper.write(out, pull_supplier);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // The reply's exception ID picks which typed exception to rebuild from the
                    // reply stream; an ID matching neither helper falls through to UNKNOWN.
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
                ServantObject so = _servant_preinvoke ( "connect_pull_supplier", _opsClass );
                // A null result sends the loop back to re-check `_is_local` rather than calling a
                // servant.
                if(so == null) continue;
                ProxyPullConsumerOperations self = (ProxyPullConsumerOperations)so.servant;
                try {
                    self.connect_pull_supplier(pull_supplier);
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0" };

    /**
     * Lists two IDs, so the stub answers for both the proxy interface and the plain pull consumer
     * interface.
     */
    public String[] _ids() {
        return _interfaces;
    }


    // Operations interface used to look up a local servant
    public static final Class _opsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullConsumerOperations");
    /**
     * Missing operations class becomes `NoClassDefFoundError` while the class is being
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
