/*
 * Client-side proxy through which a consumer pulls events from a channel as CORBA Any values,
 * either remotely or against a servant in the same process. Each method loops until it returns or
 * throws. On the remote path it builds a request, writes any argument, invokes it, reads the reply
 * fields in the order the peer wrote them, and always releases the reply. On the local path it
 * calls the servant between `_servant_preinvoke` and `_servant_postinvoke`. `Disconnected` and
 * `AlreadyConnected` are rebuilt from the reply when their IDs match; any other user exception ID
 * becomes UNKNOWN.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosEventComm.PullSupplier;

public class _ProxyPullSupplierStub extends ObjectImpl implements ProxyPullSupplier, PullSupplier {

    // Constructors

    public _ProxyPullSupplierStub() {
    }

    /**
     * Takes no arguments and returns the event read from the reply as an Any.
     */
    public Any pull() throws Disconnected {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("pull", true);
                    in = _invoke(out);
                    // The event is the whole reply body, read as a single Any.
                    Any that = in.read_any();
                    return that;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    // Only `Disconnected` is declared, so it is the one ID rebuilt as a typed
                    // exception.
                    if( ex_id.equals( DisconnectedHelper.id() ) ) {
                        throw DisconnectedHelper.read( e.getInputStream() );
                    }
                    throw new UNKNOWN( "Unexpected User Exception;" + ex_id );
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "pull", _opsClass );
                // A null servant object means no local call now, so the loop re-checks where the
                // target lives.
                if(so == null) continue;
                ProxyPullSupplierOperations self = (ProxyPullSupplierOperations)so.servant;
                try {
                    return self.pull();
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Returns an event and reports through `has_event` whether one was available; the holder must
     * not be null on either path.
     */
    public Any try_pull(BooleanHolder has_event) throws Disconnected {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("try_pull", true);
                    in = _invoke(out);
                    // Reply order is the Any first, then the boolean; reading them the other way
                    // round would misparse the reply.
                    Any that = in.read_any();
                    // The flag is stored only after the Any has been read, so an exception from
                    // the first read leaves the holder untouched.
                    has_event.value = in.read_boolean();
                    return that;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    if( ex_id.equals( DisconnectedHelper.id() ) ) {
                        throw DisconnectedHelper.read( e.getInputStream() );
                    }
                    throw new UNKNOWN( "Unexpected User Exception;" + ex_id );
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "try_pull", _opsClass );
                if(so == null) continue;
                ProxyPullSupplierOperations self = (ProxyPullSupplierOperations)so.servant;
                try {
                    // Locally the same holder object goes to the servant, which is responsible for
                    // setting its value.
                    return self.try_pull(has_event);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Disconnect sends nothing and reads nothing; it has no declared user exceptions.
     */
    public void disconnect_pull_supplier() {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("disconnect_pull_supplier", true);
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
                ServantObject so = _servant_preinvoke ( "disconnect_pull_supplier", _opsClass );
                if(so == null) continue;
                ProxyPullSupplierOperations self = (ProxyPullSupplierOperations)so.servant;
                try {
                    self.disconnect_pull_supplier();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

    /**
     * Connects the given consumer; only `AlreadyConnected` is mapped back as a typed exception.
     */
    public void connect_pull_consumer(PullConsumer pull_consumer) throws AlreadyConnected {
        while (true) {
            if (!this._is_local()) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    out = _request("connect_pull_consumer", true);
                    // Written after `_request` and before `_invoke`, since the request body must
                    // be complete before it is sent.
                    PullConsumerHelper.write(out, pull_consumer);
                    in = _invoke(out);
                    return;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    if(ex_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(e.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "connect_pull_consumer", _opsClass );
                if(so == null) continue;
                ProxyPullSupplierOperations self = (ProxyPullSupplierOperations)so.servant;
                try {
                    self.connect_pull_consumer(pull_consumer);
                } finally {
                    _servant_postinvoke(so);
                }
                // Return follows `_servant_postinvoke`, so the servant is released before control
                // leaves.
                return;
            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0" };

    /**
     * Two IDs: the proxy interface and the plain pull supplier interface it extends.
     */
    public String[] _ids() {
        return _interfaces;
    }


    // Operations interface used to look up a local servant
    public static final Class _opsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullSupplierOperations");
    /**
     * Called when the class is initialized to set `_opsClass`; failure stops this stub class from
     * loading.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
