/*
 * Client-side proxy for an endpoint registry with three operations: list, list_ids and find. Each
 * operation either marshals a request onto the wire and decodes the reply, or, when the target
 * object lives in this process, calls the servant directly between _servant_preinvoke and
 * _servant_postinvoke. Every method loops until one of those paths returns or throws, so a
 * RemarshalException or a missing local servant leads to another attempt rather than a failure.
 * The two static fields are read-only class data: one is used by the local path and the other by
 * _ids.
 */
package com.gallerel.corba.IT_NodeDaemon;

/**
 * Generated from IDL interface "EndpointRegistry".
 */

public class _EndpointRegistryStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_NodeDaemon.EndpointRegistry
{
    /**
     * Passed to _servant_preinvoke as the expected type of a colocated servant; the later cast to
     * EndpointRegistryOperations depends on the servant matching it.
     */
    public static final java.lang.Class _opsClass = com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations.class;
    /**
     * The only repository id this proxy reports through _ids.
     */
    public static final String[] _interfaces = {"IDL:IT_NodeDaemon/EndpointRegistry:1.0"};

    /**
     * Fetches the registry's replica list; the request carries no arguments, so only the reply is
     * decoded.
     */
    public com.gallerel.corba.IT_PersistentServer.EndpointReplica[] list()
    {
        // Repeats until a path returns or throws: a swallowed RemarshalException or a null
        // ServantObject both fall through to the next pass, which checks _is_local again.
        while(true)
        {
            if(!this._is_local())
            {
                // Declared outside try so finally can release it; it stays null if _request or
                // _invoke throws, and _releaseReply is then given null.
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    // true marks the call as expecting a reply, which _invoke returns as the
                    // stream decoded next.
                    org.omg.CORBA.portable.OutputStream out = _request("list",true);
                    in = _invoke(out);
                    com.gallerel.corba.IT_PersistentServer.EndpointReplica _result[] = com.gallerel.corba.IT_PersistentServer.EndpointReplicaListHelper.read(in);
                    return _result;
                }
                catch(final org.omg.CORBA.portable.RemarshalException _rx)
                {
                }
                catch(final org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // list declares no user exceptions, so any application exception becomes CORBA
                    // UNKNOWN, with its id placed after the semicolon in the message.
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    this._releaseReply(in);
                }
            }
            else
            {
                // Colocated path: asks for the in-process servant; null means none is usable on
                // this pass, so the loop tries again.
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("list", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations)servantObject.servant;
                try
                {
                    return servant.list();
                }
                finally
                {
                    // Runs even when the servant throws, so each successful preinvoke is matched
                    // by exactly one postinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Same flow as list, but the reply is a sequence of byte arrays decoded by
     * EndpointIdListHelper.
     */
    public byte[][] list_ids()
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("list_ids",true);
                    in = _invoke(out);
                    byte[] _result[] = com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.read(in);
                    return _result;
                }
                catch(final org.omg.CORBA.portable.RemarshalException _rx)
                {
                }
                catch(final org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    this._releaseReply(in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("list_ids", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations)servantObject.servant;
                try
                {
                    return servant.list_ids();
                }
                finally
                {
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    public org.omg.CORBA.Object find(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId replica_id)
            throws com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("find",true);
                    // The replica id is the only argument and must be written before _invoke sends
                    // the request.
                    com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.write(out,replica_id);
                    in = _invoke(out);
                    // The reply is decoded with PrototypeIORHelper and returned as an untyped
                    // CORBA Object reference.
                    org.omg.CORBA.Object _result = com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper.read(in);
                    return _result;
                }
                catch(final org.omg.CORBA.portable.RemarshalException _rx)
                {
                }
                catch(final org.omg.CORBA.portable.ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    // EndpointReplicaNotRegistered is the one user exception find declares; when
                    // the ids match, the typed exception is rebuilt from the reply stream and
                    // thrown, and any other id becomes UNKNOWN.
                    if(_id.equals(com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper.id()))
                        throw com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper.read(_ax.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    this._releaseReply(in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("find", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations)servantObject.servant;
                try
                {
                    // In-process, an EndpointReplicaNotRegistered thrown by the servant passes
                    // straight to the caller without going through the id check above.
                    return servant.find(replica_id);
                }
                finally
                {
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    // Repository ids of the interfaces this stub supports
    public String[] _ids()
    {
        return _interfaces;
    }
} // class _EndpointRegistryStub
