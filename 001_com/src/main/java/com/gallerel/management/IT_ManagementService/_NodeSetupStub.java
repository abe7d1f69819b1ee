/*
 * Client-side proxy for the NodeSetup CORBA interface, covering node addition, removal,
 * notification and registration with the local node. Each method loops until one attempt
 * completes. If the reference is not colocated, it marshals its string arguments into a request,
 * invokes it and reads any boolean result from the reply. Otherwise it calls the local servant
 * obtained from _servant_preinvoke. A RemarshalException or a missing local servant restarts the
 * loop, while user exceptions from the server surface as UNKNOWN.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _NodeSetupStub extends ObjectImpl implements NodeSetup
{

    /**
     * Static fields initialise in textual order and nodeSetupOperationsClass has no initializer,
     * so it is null here; loadClass runs once at class initialisation and fills both fields.
     */
    public static final Class _opsClass = _NodeSetupStub.nodeSetupOperationsClass == null ? (_NodeSetupStub.nodeSetupOperationsClass = loadClass("com.gallerel.management.IT_ManagementService.NodeSetupOperations")) : _NodeSetupStub.nodeSetupOperationsClass;

    public static final String[] _interfaces = {
        "IDL:IT_ManagementService/NodeSetup:1.0"
    };
    static Class nodeSetupOperationsClass;

    public _NodeSetupStub()
    {
    }

    /**
     * The loop exits only by a labelled break after add_node has been assigned, or by a thrown
     * exception, so the initial false is never what gets returned.
     */
    public boolean add_node(String node_name, String node_port)
    {
        String _opName = "add_node";
        boolean add_node = false;
label0:
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request(_opName, true);
                    // The write order, node_name then node_port, must match the order the server
                    // reads them; swapping the lines would deliver the port as the name.
                    _output.write_string(node_name);
                    _output.write_string(node_port);
                    _input = _invoke(_output);
                    add_node = _input.read_boolean();
                    // Breaking out of the labelled loop from inside try still runs the finally
                    // block, so the reply is released before the method returns.
                    break label0;
                }
                catch(RemarshalException _exception)
                {
                    // Restarts the whole attempt, re-checking _is_local and marshalling a fresh
                    // request.
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // No user exceptions are declared for this operation, so any application
                    // exception becomes the system exception UNKNOWN, carrying the received
                    // repository ID.
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                }
                finally
                {
                    // Runs on every exit path; _input is still null if _request or _invoke threw
                    // before a reply arrived.
                    _releaseReply(_input);
                }
            } else
            {
                // Colocated path: null means no local servant of type _opsClass is available right
                // now.
                ServantObject _so = _servant_preinvoke("add_node", _opsClass);
                if(_so == null)
                {
                    // no local servant available: retry from the start
                    continue;
                }
                NodeSetupOperations _self = (NodeSetupOperations)_so.servant;
                try
                {
                    add_node = _self.add_node(node_name, node_port);
                }
                finally
                {
                    // Must follow every successful preinvoke, even when the servant throws, so the
                    // ORB can undo the preinvoke setup.
                    _servant_postinvoke(_so);
                }
                break label0;
            }
        } while(true);
        return add_node;
    }

    /**
     * Same loop as add_node with a single string argument; the boolean comes from the reply or
     * straight from the servant.
     */
    public boolean remove_node(String node_name)
    {
        String _opName = "remove_node";
        boolean remove_node = false;
label0:
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request(_opName, true);
                    _output.write_string(node_name);
                    _input = _invoke(_output);
                    remove_node = _input.read_boolean();
                    break label0;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("remove_node", _opsClass);
                if(_so == null)
                {
                    continue;
                }
                NodeSetupOperations _self = (NodeSetupOperations)_so.servant;
                try
                {
                    remove_node = _self.remove_node(node_name);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                break label0;
            }
        } while(true);
        return remove_node;
    }

    /**
     * The call has no arguments and no result, yet the request is created with a reply expected,
     * so _invoke still blocks until the server has finished.
     */
    public void notify_nodes()
    {
        String _opName = "notify_nodes";
label0:
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request(_opName, true);
                    _input = _invoke(_output);
                    break label0;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("notify_nodes", _opsClass);
                if(_so == null)
                {
                    continue;
                }
                NodeSetupOperations _self = (NodeSetupOperations)_so.servant;
                try
                {
                    _self.notify_nodes();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                break label0;
            }
        } while(true);
    }

    /**
     * Sends an empty request body and reads the single boolean the reply carries, or takes the
     * servant's return value on the local path.
     */
    public boolean register_with_local_node()
    {
        String _opName = "register_with_local_node";
        boolean register_with_local_node = false;
label0:
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request(_opName, true);
                    _input = _invoke(_output);
                    register_with_local_node = _input.read_boolean();
                    break label0;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("register_with_local_node", _opsClass);
                if(_so == null)
                {
                    continue;
                }
                NodeSetupOperations _self = (NodeSetupOperations)_so.servant;
                try
                {
                    register_with_local_node = _self.register_with_local_node();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                break label0;
            }
        } while(true);
        return register_with_local_node;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which a static field
     * initializer is allowed to throw.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
