/*
 * Client-side proxy for an event channel: it forwards the channel's three operations either over
 * the ORB or straight to a servant in the same process. Each operation loops until it completes.
 * When `_is_local` is false it builds a request, sends it with `_invoke`, reads any result from
 * the reply, and always releases the reply. When local, it fetches the servant through
 * `_servant_preinvoke` using `_opsClass`, calls it directly, and always pairs that with
 * `_servant_postinvoke`. `_ids` and `_opsClass` tell the ORB which repository IDs and which local
 * servant type this stub stands for.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EventChannelStub extends ObjectImpl implements EventChannel {

    // Constructors

    public _EventChannelStub() {
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0" };

    /**
     * Returns the shared static array itself, so a caller that changes its contents changes what
     * every instance of this stub reports.
     */
    public String[] _ids() {
        return _interfaces;
    }


    // Operations of IDL interface

    public ConsumerAdmin for_consumers() {
        // The loop only ends by returning a result or throwing; a remarshal request or an
        // unavailable local servant sends it round again.
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    // Passing true asks for a reply, which `_invoke` hands back as the input
                    // stream read below.
                    OutputStream out = _request("for_consumers", true);
                    in = _invoke(out);
                    ConsumerAdmin that = ConsumerAdminHelper.read(in);
                    return that;
                } catch( RemarshalException e ) {
                    // A `RemarshalException` means the ORB wants the request rebuilt, so the loop
                    // starts over with a fresh `_request` instead of reusing this stream.
                    continue;
                } catch( ApplicationException e ) {
                    // This operation declares no user exceptions, so any reported ID is wrapped in
                    // UNKNOWN with the ID appended after the semicolon.
                    String ex_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    // Runs on every exit, including return and throw; `in` is still null if
                    // `_invoke` failed before returning.
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "for_consumers", _opsClass );
                // A null `ServantObject` means the local call cannot go ahead now, so the loop
                // re-checks `_is_local` and tries again.
                if(so == null) continue;
                EventChannelOperations self = (EventChannelOperations)so.servant;
                try {
                    return self.for_consumers();
                } finally {
                    // Every successful preinvoke is matched here, even when the servant throws.
                    _servant_postinvoke(so);
                }
            }
        }
    }

    public SupplierAdmin for_suppliers() {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("for_suppliers", true);
                    in = _invoke(out);
                    SupplierAdmin that = SupplierAdminHelper.read(in);
                    return that;
                } catch( RemarshalException e ) {
                    continue;
                } catch( ApplicationException e ) {
                    String ex_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + ex_id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke ( "for_suppliers", _opsClass );
                if(so == null) continue;
                EventChannelOperations self = (EventChannelOperations)so.servant;
                try {
                    return self.for_suppliers();
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Has no result, so the reply is only released, never read.
     */
    public void destroy() {
        while (true) {
            if (!this._is_local()) {
                InputStream in = null;
                try {
                    OutputStream out = _request("destroy", true);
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
                ServantObject so = _servant_preinvoke ( "destroy", _opsClass );
                if(so == null) continue;
                EventChannelOperations self = (EventChannelOperations)so.servant;
                try {
                    self.destroy();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }


    // Operations interface used to look up a local servant
    public static final Class _opsClass = classForName("org.omg.CosEventChannelAdmin.EventChannelOperations");
    /**
     * Turns a missing class into an Error, so loading this stub fails at once instead of failing
     * later during a local call.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
