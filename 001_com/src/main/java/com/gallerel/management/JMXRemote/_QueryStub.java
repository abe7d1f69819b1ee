/*
 * Client-side proxy for a CORBA Query object: each public method either sends the call to a remote
 * server through the ORB or, when the servant sits in the same process, calls its QueryOperations
 * implementation directly. On the remote path a method writes its arguments in declared order,
 * invokes the request, reads the typed result with a helper class and releases the reply in a
 * finally block. A RemarshalException causes the whole call to be repeated. A user exception whose
 * id matches ManagementException is rethrown as that type, and any other id becomes UNKNOWN. The
 * local path wraps the direct call between _servant_preinvoke and _servant_postinvoke. All methods
 * share the static operation-name strings and _opsClass.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Interface definition: Query.
 */
public class _QueryStub extends ObjectImpl implements Query {

    /**
     * Returns ids which identify the interfaces implemented by this object.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * The single repository id this stub reports from _ids; it is compared as an exact string, so
     * changing any part of it, including the trailing version, makes the stub claim a different
     * interface.
     */
    public final static String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/Query:1.0"
    };


    /* begin _invoke_destroy */
    /**
     * Operation destroy.
     */
    public void destroy()
        throws ManagementException
    {
        // _is_local is false when the servant is not collocated with this ORB, and then the call
        // goes over the wire.
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // Passing true asks for a reply, so _invoke waits for the server to answer or
                // raise; destroy has no arguments, so nothing is written before invoking.
                _output = _request(_invoke_destroy, true);
                _input = _invoke(_output);
                // The result is void, so the reply body is never read; the finally block still
                // releases it.
                return; 
            }

            catch(RemarshalException _remarshal) {
                // The ORB signals that the request must be sent again, for example after a
                // location forward, so the method is re-entered from the top; this re-checks
                // _is_local and builds a new request, and there is no retry limit.
                destroy();
                return;
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                // ManagementException is the only declared user exception here: its body is
                // unmarshalled from the exception's stream and thrown.
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    // Any other user-exception id is turned into a CORBA UNKNOWN system exception
                    // whose message ends with that id.
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                // Runs on every outcome; _input is still null if _request or _invoke threw before
                // a reply arrived.
                _releaseReply(_input);
            }
        }
        // Collocated path: the ORB hands out the servant only if it fits _opsClass, and null means
        // a direct call is not possible right now.
        ServantObject _so = _servant_preinvoke(_invoke_destroy, _opsClass);
        if( _so == null) {
            // Re-entering destroy lets _is_local decide again, so the call can fall back to the
            // remote path.
            destroy();
            return; 
        }
        // The servant is used through the QueryOperations type named in _opsClass, with no
        // marshalling of arguments or results.
        QueryOperations _self = (QueryOperations)_so.servant;
        try {
            _self.destroy(); 
        } finally {
            // Every non-null preinvoke must be paired with postinvoke, even when the servant
            // throws.
            _servant_postinvoke(_so);
        }
    }
    /**
     * Operation name sent on the wire; the server dispatches on this exact string.
     */
    private final static String _invoke_destroy = "destroy";



    /* end _invoke_destroy */

    /* begin _invoke_query_mbean */
    /**
     * Operation query_mbean.
     */
    public MBeanCollectionI query_mbean(
            String domain,
            String keyspec,
            int max)
        throws ManagementException
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request(_invoke_query_mbean, true);
                // Arguments are written in the order domain, keyspec, max, and the server reads
                // them in the same order, so reordering these writes corrupts the request.
                _output.write_string(domain);
                _output.write_string(keyspec);
                // In the IDL-to-Java mapping, IDL unsigned long is a Java int, so the 32 bits are
                // sent unchanged; a max of -1 arrives as 4294967295 at a peer that reads it as
                // unsigned.
                _output.write_ulong(max);
                _input = _invoke(_output);
                // The helper rebuilds the collection reference from the reply stream, and the
                // finally block then releases that stream.
                return 
                    MBeanCollectionIHelper.read(_input); 
            }

            catch(RemarshalException _remarshal) {
                // The retry passes the same three arguments, which are then marshalled again into
                // a new request.
                return 
                    query_mbean(domain, keyspec, max);
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_input);
            }
        }
        ServantObject _so = _servant_preinvoke(_invoke_query_mbean, _opsClass);
        if( _so == null) {
            // Re-entry with the same arguments when the local servant is unavailable.
            return 
            query_mbean(domain, keyspec, max); 
        }
        QueryOperations _self = (QueryOperations)_so.servant;
        try {
            return 
            _self.query_mbean(domain, keyspec, max); 
        } finally {
            _servant_postinvoke(_so);
        }
    }
    private final static String _invoke_query_mbean = "query_mbean";



    /* end _invoke_query_mbean */

    /* begin _invoke_query_names */
    /**
     * Operation query_names.
     */
    public String [] query_names(
            String domain,
            String keyspec)
        throws ManagementException
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request(_invoke_query_names, true);
                _output.write_string(domain);
                _output.write_string(keyspec);
                // The reply holds a string sequence, which seq_stringHelper reads into a Java
                // array.
                _input = _invoke(_output);
                return 
                    seq_stringHelper.read(_input); 
            }

            catch(RemarshalException _remarshal) {
                return 
                    query_names(domain, keyspec);
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_input);
            }
        }
        ServantObject _so = _servant_preinvoke(_invoke_query_names, _opsClass);
        if( _so == null) {
            return 
            query_names(domain, keyspec); 
        }
        QueryOperations _self = (QueryOperations)_so.servant;
        try {
            return 
            _self.query_names(domain, keyspec); 
        } finally {
            _servant_postinvoke(_so);
        }
    }
    private final static String _invoke_query_names = "query_names";



    /* end _invoke_query_names */

    /* begin _invoke_is_registered */
    /**
     * Operation is_registered.
     */
    public boolean is_registered(String name)
        throws ManagementException
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request(_invoke_is_registered, true);
                _output.write_string(name);
                _input = _invoke(_output);
                // The reply body is a single boolean read straight from the stream, so no helper
                // class is needed.
                return 
                    _input.read_boolean(); 
            }

            catch(RemarshalException _remarshal) {
                return 
                    is_registered(name);
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_input);
            }
        }
        ServantObject _so = _servant_preinvoke(_invoke_is_registered, _opsClass);
        if( _so == null) {
            return 
            is_registered(name); 
        }
        QueryOperations _self = (QueryOperations)_so.servant;
        try {
            return 
            _self.is_registered(name); 
        } finally {
            _servant_postinvoke(_so);
        }
    }
    private final static String _invoke_is_registered = "is_registered";



    /* end _invoke_is_registered */

    /* begin _invoke_get_mbean */
    /**
     * Operation get_mbean.
     */
    public MBean get_mbean(
            String domain,
            String name)
        throws ManagementException
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request(_invoke_get_mbean, true);
                _output.write_string(domain);
                _output.write_string(name);
                _input = _invoke(_output);
                // The helper unmarshals an MBean object reference for the given domain and name.
                return 
                    MBeanHelper.read(_input); 
            }

            catch(RemarshalException _remarshal) {
                return 
                    get_mbean(domain, name);
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_input);
            }
        }
        ServantObject _so = _servant_preinvoke(_invoke_get_mbean, _opsClass);
        if( _so == null) {
            return 
            get_mbean(domain, name); 
        }
        QueryOperations _self = (QueryOperations)_so.servant;
        try {
            return 
            _self.get_mbean(domain, name); 
        } finally {
            _servant_postinvoke(_so);
        }
    }
    private final static String _invoke_get_mbean = "get_mbean";



    /* end _invoke_get_mbean */

    /* begin _invoke_get_named_interface */
    /**
     * Operation get_named_interface.
     */
    public org.omg.CORBA.Object get_named_interface(String name)
        throws ManagementException
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request(_invoke_get_named_interface, true);
                _output.write_string(name);
                _input = _invoke(_output);
                // read_Object returns an untyped org.omg.CORBA.Object, and any narrowing to a
                // specific interface is left to the caller.
                return 
                    _input.read_Object(); 
            }

            catch(RemarshalException _remarshal) {
                return 
                    get_named_interface(name);
            } catch(ApplicationException _ax) {
                String _id = _ax.getId();
                if( _id.equals(ManagementExceptionHelper.id())) {
                    throw ManagementExceptionHelper.read(_ax.getInputStream());
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_input);
            }
        }
        ServantObject _so = _servant_preinvoke(_invoke_get_named_interface, _opsClass);
        if( _so == null) {
            return 
            get_named_interface(name); 
        }
        // The local call gets the caller's own arguments, so any change the servant makes to them
        // is visible to the caller, which is not the case on the remote path.
        QueryOperations _self = (QueryOperations)_so.servant;
        try {
            return 
            _self.get_named_interface(name); 
        } finally {
            _servant_postinvoke(_so);
        }
    }
    /**
     * Name used both for the remote request and for the collocated preinvoke lookup.
     */
    private final static String _invoke_get_named_interface = "get_named_interface";



    /* end _invoke_get_named_interface */

    public final static Class _opsClass = QueryOperations.class;


}
