/*
 * Client-side proxy for the EndpointRegistry CORBA interface. Each of its three operations either
 * marshals a request to a remote object or calls the servant's operations interface directly when
 * the ORB reports the target as colocated. Every method runs the same loop: check _is_local, try
 * the remote path with _request, _invoke and a reply release, and start over on a
 * RemarshalException or when _servant_preinvoke yields no servant. Only find declares a typed user
 * exception, and any other user exception id from the server becomes CORBA UNKNOWN. The static
 * _opsClass and _interfaces supply the type used for local dispatch and the repository id reported
 * by _ids.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;

public class _EndpointRegistryStub
    extends ObjectImpl
    implements EndpointRegistry
{

    /**
     * Returns the replica list, decoded from the reply by EndpointReplicaListHelper when remote,
     * or taken from the servant's own list() when colocated.
     */
    public com.gallerel.corba.IT_PersistentServer.EndpointReplica[] list()
    {
        // The loop exists only to retry: each pass decides again between remote and local
        // dispatch, and it is left only by returning or throwing.
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    // The true flag asks for a reply, so _invoke waits for it and hands back the
                    // stream the result is read from.
                    org.omg.CORBA.portable.OutputStream a_os = _request("list", true);
                    a_is = _invoke(a_os);
                    return com.gallerel.corba.IT_PersistentServer.EndpointReplicaListHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    // list declares no user exceptions, so any user exception the server sends
                    // cannot be rethrown as a typed exception and is reported as CORBA UNKNOWN
                    // carrying its id.
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    // Runs on every exit from the try, including when _request threw and a_is is
                    // still null, so the reply is released before any retry, return or throw.
                    _releaseReply(a_is);
                }
                // Reached only after a RemarshalException, since every other path returns or
                // throws; the next pass checks _is_local again and builds the request from
                // scratch.
                continue;
            }

            // Asks the ORB for the colocated servant, checked against _opsClass; a null answer
            // means it cannot be used locally now, and the loop starts over.
            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("list", _opsClass);
            if(a_so == null)
                continue;

            EndpointRegistryOperations a_self = (EndpointRegistryOperations) a_so.servant;

            try {
                return a_self.list();
            } finally {
                // Must pair with the successful preinvoke even when the servant throws, so the ORB
                // can end the local call.
                _servant_postinvoke(a_so);
            }
        }
    }

    public byte[][] list_ids()
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("list_ids", true);
                    a_is = _invoke(a_os);
                    return com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("list_ids", _opsClass);
            if(a_so == null)
                continue;

            EndpointRegistryOperations a_self = (EndpointRegistryOperations) a_so.servant;

            try {
                return a_self.list_ids();
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    public org.omg.CORBA.Object find(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id)
        throws com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered
    {
        while(true) {
            if(!_is_local()) {
                InputStream a_is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream a_os = _request("find", true);
                    // The id is the only argument and must be written between _request and _invoke
                    // so that it travels in this request's body.
                    com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.write(a_os, id);
                    a_is = _invoke(a_os);
                    return com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper.read(a_is);
        
                } catch(org.omg.CORBA.portable.RemarshalException a_rhe) {
        
                } catch(org.omg.CORBA.portable.ApplicationException a_aex) {
                    String a_id  = a_aex.getId();
                    // Only EndpointReplicaNotRegistered is mapped back to its Java type, read from
                    // the exception's own stream; any other id becomes UNKNOWN.
                    if(a_id.equals(com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper.id()))
                        throw com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper.read(a_aex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + a_id);
                } finally {
                    _releaseReply(a_is);
                }
                continue;
            }

            org.omg.CORBA.portable.ServantObject a_so = _servant_preinvoke("find", _opsClass);
            if(a_so == null)
                continue;

            EndpointRegistryOperations a_self = (EndpointRegistryOperations) a_so.servant;

            try {
                return a_self.find(id);
            } finally {
                _servant_postinvoke(a_so);
            }
        }
    }

    public String[] _ids()
    {
        // Repository ids this proxy claims, which the ORB can use to check the reference's type.
        return _interfaces;
    }

    /**
     * Resolved by name when the class initializes; a missing EndpointRegistryOperations class
     * surfaces as NoClassDefFoundError instead of a checked exception.
     */
    public static final Class _opsClass = _EndpointRegistryStub.endpointRegistryOperationsClass != null ? _EndpointRegistryStub.endpointRegistryOperationsClass : (endpointRegistryOperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations"));
    public static final String _interfaces[] = {
        "IDL:IT_NodeDaemon/EndpointRegistry:1.0"
    };
    static Class endpointRegistryOperationsClass;

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
