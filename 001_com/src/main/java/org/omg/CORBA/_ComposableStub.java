/*
 * Client-side proxy that forwards query_interface and primary_interface either to a remote object
 * or to a co-located servant. Each method loops until it returns or throws. When the object is not
 * local, it marshals a request, invokes it and unmarshals the reply. Otherwise it borrows the
 * servant between _servant_preinvoke and _servant_postinvoke and calls it directly.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ComposableStub
        extends ObjectImpl
        implements org.omg.CORBA.Composable, org.omg.CORBA.Composite {
    public static final String[] _interfaces = {"IDL:omg.org/CORBA/Composable:1.0", "IDL:omg.org/CORBA/Composite:1.0"};
    /**
     * Set during class initialization. The cached field is still null at that point, so class$
     * loads the operations interface, which is then passed to _servant_preinvoke as the expected
     * servant type.
     */
    public static final Class _opsClass = (_ComposableStub.class$org$omg$CORBA$ComposableOperations == null) ? (_ComposableStub.class$org$omg$CORBA$ComposableOperations =
            class$("org.omg.CORBA.ComposableOperations")) : _ComposableStub.class$org$omg$CORBA$ComposableOperations;

    static Class class$org$omg$CORBA$ComposableOperations;

    /**
     * Turns a missing class into NoClassDefFoundError, so static initialization fails with an
     * unchecked error.
     */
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
                    return _in.read_Object();
                } catch (RemarshalException _rx) {
                    // The ORB asked for the request to be marshalled again, so the call restarts
                    // and re-checks whether the object is local.
                    continue;
                } catch (ApplicationException _aex) {
                    _id = _aex.getId();
                    // Any user exception is reported as UNKNOWN carrying its repository id.
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    // Runs on return and on every exception. _in is still null if the failure came
                    // before _invoke.
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("query_interface", _opsClass);
            // No servant was handed out, so the loop retries, possibly on the remote path.
            if (_so == null)
                continue;
            try {
                ComposableOperations _self = (ComposableOperations) _so.servant;
                return _self.query_interface(repositoryId);
            } finally {
                // Pairs each successful preinvoke with a postinvoke, even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Uses the same retry scheme as query_interface, but sends no arguments and decodes the reply
     * with CompositeHelper.
     */
    public Composite primary_interface() {
        for (; ; ) {
            if (!_is_local()) {
                InputStream _in = null;
                String _id;
                try {
                    OutputStream _out = _request("primary_interface", true);
                    _in = _invoke(_out);
                    return CompositeHelper.read(_in);
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _aex) {
                    _id = _aex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("primary_interface", _opsClass);
            if (_so == null)
                continue;
            try {
                ComposableOperations _self = (ComposableOperations) _so.servant;
                return _self.primary_interface();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the shared static array itself, so a caller that changes it alters the ids for every
     * instance.
     */
    public String[] _ids() {
        return _interfaces;
    }
}
