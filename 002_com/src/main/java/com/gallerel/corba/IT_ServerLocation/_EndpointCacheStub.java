/*
 * Client-side proxy for EndpointCache with three void operations, each following the same pattern.
 * When the target is remote, it writes the arguments, sends a request that expects a reply and
 * returns once the reply arrives. A RemarshalException sends the request again, and a user
 * exception is reported as UNKNOWN with its repository id, since none is declared. When the target
 * is local, it obtains the servant through `_servant_preinvoke` and calls it directly, retrying if
 * no servant is handed back.
 */
package com.gallerel.corba.IT_ServerLocation;

import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdListHelper;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/*
 * A Stub implementation class for EndpointCache.
 */

public class _EndpointCacheStub extends org.omg.CORBA.portable.ObjectImpl
    implements EndpointCache
{
    /**
     * Resolved once, at class initialisation. It is the expected type passed to
     * `_servant_preinvoke` for local calls.
     */
    public static final Class _opsClass = _EndpointCacheStub.endpointCacheOperationsClass == null
        ? (_EndpointCacheStub.endpointCacheOperationsClass = 
           _EndpointCacheStub.loadClass(
                "com.gallerel.corba.IT_ServerLocation.EndpointCacheOperations"))
        : _EndpointCacheStub.endpointCacheOperationsClass;

    public void add(
        EndpointReplica replica,
        java.lang.String daemonName
    )
    {
        // The loop ends only by return or throw. The empty RemarshalException catch below is what
        // makes it send the request again.
        while (true) {
        if (!_is_local()) {
            InputStream _in = null;
            try {
                // The `true` flag requests a reply, so `_invoke` waits for the server to answer
                // even though nothing is read from the reply.
                OutputStream _out = _request("add", true);
                EndpointReplicaHelper.write(_out,replica);
                _out.write_string(daemonName);
                _in = _invoke(_out);
                return;

            } catch (RemarshalException _ex) {

            } catch (ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            } finally {
                // Runs on every path, including when `_in` is still null because the failure came
                // before `_invoke` returned.
                _releaseReply(_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke("add", _opsClass);
            // A null ServantObject means the local call cannot be made now. The loop retries and
            // checks `_is_local()` again, so it may take the remote path.
            if (_so == null)
                continue;
            EndpointCacheOperations _self = (EndpointCacheOperations) _so.servant;
            try {
                _self.add(replica,daemonName);
            } finally {
                // Pairs every successful preinvoke with a postinvoke, even when the servant
                // throws.
                _servant_postinvoke(_so);
            }
            return;
        }
        }

    } 

    /**
     * Sends the whole id array in one request through the list helper. The retry and local-call
     * handling match `add`.
     */
    public void remove(
        com.gallerel.corba.IT_PersistentServer.EndpointReplicaId[] epIids
    )
    {
        while (true) {
        if (!_is_local()) {
            InputStream _in = null;
            try {
                OutputStream _out = _request("remove", true);
                EndpointReplicaIdListHelper.write(_out,epIids);
                _in = _invoke(_out);
                return;

            } catch (RemarshalException _ex) {

            } catch (ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            } finally {
                _releaseReply(_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke("remove", _opsClass);
            if (_so == null)
                continue;
            EndpointCacheOperations _self = (EndpointCacheOperations) _so.servant;
            try {
                _self.remove(epIids);
            } finally {
                _servant_postinvoke(_so);
            }
            return;
        }
        }

    } 

    /**
     * Sends a single daemon name. The retry and local-call handling match `add`.
     */
    public void remove_daemon_entries(java.lang.String daemonName)
    {
        while (true) {
        if (!_is_local()) {
            InputStream _in = null;
            try {
                OutputStream _out = _request("remove_daemon_entries", true);
                _out.write_string(daemonName);
                _in = _invoke(_out);
                return;

            } catch (RemarshalException _ex) {

            } catch (ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            } finally {
                _releaseReply(_in);
            }
        } else {
            ServantObject _so = _servant_preinvoke("remove_daemon_entries", _opsClass);
            if (_so == null)
                continue;
            EndpointCacheOperations _self = (EndpointCacheOperations) _so.servant;
            try {
                _self.remove_daemon_entries(daemonName);
            } finally {
                _servant_postinvoke(_so);
            }
            return;
        }
        }

    } 

    //
    // IDL:IT_ServerLocation/EndpointCache:1.0
    //
    public static final String _interfaces[] = 
    {
        "IDL:IT_ServerLocation/EndpointCache:1.0"
    };

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    static java.lang.Class endpointCacheOperationsClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing operations interface
     * makes this class fail to initialise.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
