/*
 * Client-side proxy for the single query_interface operation. When the object is remote, it writes
 * the repository id, invokes the request and reads back an object reference. When a local servant
 * is available, it calls the servant directly between preinvoke and postinvoke. The call is
 * retried when remarshalling is requested or when no servant is obtained.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CompositeStub
        extends ObjectImpl
        implements Composite {
    public static final String[] _interfaces = {"IDL:omg.org/CORBA/Composite:1.0"};
    /**
     * Loaded once during class initialization through class$, then used as the servant type
     * expected by _servant_preinvoke.
     */
    public static final Class _opsClass = (_CompositeStub.class$org$omg$CORBA$CompositeOperations == null) ? (_CompositeStub.class$org$omg$CORBA$CompositeOperations =
            class$("org.omg.CORBA.CompositeOperations")) : _CompositeStub.class$org$omg$CORBA$CompositeOperations;

    static Class class$org$omg$CORBA$CompositeOperations;

    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Object query_interface(String repositoryId) {
        for (; ; ) {
            if (!_is_local()) {
                InputStream _in = null;
                String _id;
                try {
                    OutputStream _out = _request("query_interface", true);
                    RepositoryIdHelper.write(_out, repositoryId);
                    _in = _invoke(_out);
                    // The reply is read as a generic object reference, with no narrowing to a
                    // specific interface.
                    return _in.read_Object();
                } catch (RemarshalException _rx) {
                    // The request must be marshalled again, so the loop restarts from the
                    // local/remote check.
                    continue;
                } catch (ApplicationException _aex) {
                    _id = _aex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("query_interface", _opsClass);
            // A null result means no servant was supplied, so the loop goes around again.
            if (_so == null)
                continue;
            try {
                CompositeOperations _self = (CompositeOperations) _so.servant;
                return _self.query_interface(repositoryId);
            } finally {
                // Runs even if the servant call throws, keeping preinvoke and postinvoke paired.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Hands out the static array itself rather than a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }
}
