/*
 * Client-side proxy for a registry of node daemons keyed by node name, which adds, removes and
 * looks up entries, reports their count and lists them. Each method runs one loop. When the target
 * is remote, it writes the arguments in declared order, sends a request that expects a reply, and
 * decodes that reply. When the target is in this process, it calls the servant between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null ServantObject sends
 * control round the loop for another attempt. None of these operations declares a user exception,
 * so any application exception reaches the caller as CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_NodeDaemon;

/**
 * Generated from IDL interface "NodeDaemonRegistry".
 */

public class _NodeDaemonRegistryStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistry
{
    /**
     * Expected type handed to _servant_preinvoke; the local path casts the returned servant to
     * NodeDaemonRegistryOperations.
     */
    public static final java.lang.Class _opsClass = com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations.class;
    /**
     * The only repository id reported through _ids.
     */
    public static final String[] _interfaces = {"IDL:IT_NodeDaemon/NodeDaemonRegistry:1.0"};

    /**
     * Registers node_name with four object references; this proxy does no duplicate or null
     * checks, so how a repeated name is handled is left to the servant.
     */
    public void add(final String node_name, final com.gallerel.corba.IT_NodeDaemon.NodeDaemon node_daemon, final com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry, final com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry, final com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry)
    {
        // Loops until a path returns or throws; remarshalling and a null local servant both lead
        // to another pass that checks _is_local again.
        while(true)
        {
            if(!this._is_local())
            {
                // Kept outside try so finally can release it; it stays null when _request or
                // _invoke throws.
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    // The writes below must follow the IDL parameter order: name, daemon, process
                    // registry, ORB state registry, then endpoint registry. Reordering them would
                    // make the server decode the wrong references.
                    org.omg.CORBA.portable.OutputStream out = _request("add",true);
                    out.write_string(node_name);
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper.write(out,node_daemon);
                    com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.write(out,process_registry);
                    com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryHelper.write(out,orb_state_registry);
                    com.gallerel.corba.IT_NodeDaemon.EndpointRegistryHelper.write(out,endpoint_registry);
                    in = _invoke(out);
                    // add returns nothing, but true above still requests a reply, so add returns
                    // only after _invoke has delivered it; the reply is then released in finally.
                    return;
                }
                catch(final org.omg.CORBA.portable.RemarshalException _rx)
                {
                }
                catch(final org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // No user exceptions are declared for add, so any application exception id is
                    // wrapped in UNKNOWN after the semicolon in its message.
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    // Releases the reply whether the call returned, threw, or is about to be
                    // retried.
                    this._releaseReply(in);
                }
            }
            else
            {
                // Colocated path: obtains the in-process servant for this operation name.
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("add", _opsClass);
                // null means no usable local servant on this pass; continue goes back to the top
                // of the loop.
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations)servantObject.servant;
                try
                {
                    // In-process the arguments go straight to the servant without marshalling.
                    servant.add(node_name,node_daemon,process_registry,orb_state_registry,endpoint_registry);
                    return;
                }
                finally
                {
                    // Paired with the preinvoke above and run even if the servant throws.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Only the name travels; because remove declares no exception, an unknown name cannot be
     * signalled here as a user exception.
     */
    public void remove(final String node_name)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("remove",true);
                    out.write_string(node_name);
                    in = _invoke(out);
                    return;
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
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("remove", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations)servantObject.servant;
                try
                {
                    servant.remove(node_name);
                    return;
                }
                finally
                {
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Looks up the daemon registered under node_name; find declares no exception, so a missing
     * name can only show up in what the servant returns or as a system exception.
     */
    public com.gallerel.corba.IT_NodeDaemon.NodeDaemon find(final String node_name)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("find",true);
                    out.write_string(node_name);
                    in = _invoke(out);
                    // Decoded with NodeDaemonHelper into a typed NodeDaemon reference.
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemon _result = com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper.read(in);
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
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("find", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations)servantObject.servant;
                try
                {
                    return servant.find(node_name);
                }
                finally
                {
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Returns the number of registered entries as reported by the servant.
     */
    public int number_of_entries()
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("number_of_entries",true);
                    in = _invoke(out);
                    // The IDL unsigned long is read into a Java int, so counts of 2^31 or more
                    // come back negative; for example, 2147483648 reads as -2147483648.
                    int _result = in.read_ulong();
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
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("number_of_entries", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations)servantObject.servant;
                try
                {
                    return servant.number_of_entries();
                }
                finally
                {
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Lists the registered entries; the request has no arguments, and the reply sequence is
     * decoded by NodeDaemonListHelper.
     */
    public com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] list()
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("list",true);
                    in = _invoke(out);
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry _result[] = com.gallerel.corba.IT_NodeDaemon.NodeDaemonListHelper.read(in);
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
                final org.omg.CORBA.portable.ServantObject servantObject = _servant_preinvoke("list", _opsClass);
                if(servantObject == null)
                    continue;
                final com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations servant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations)servantObject.servant;
                try
                {
                    return servant.list();
                }
                finally
                {
                    // Matches the preinvoke above, even when list on the servant throws.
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
} // class _NodeDaemonRegistryStub
