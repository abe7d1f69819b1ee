/*
 * Client-side stub that lets a caller query and control a possibly remote object registered under
 * the two repository IDs in _interfaces. It can read the object's name, ORB details, process and
 * list of active POAs, remove one POA by its full name, or destroy the object. Each public method
 * runs the same loop. When the target is remote, it builds a request, writes any argument with a
 * helper, invokes it, reads the result with a helper and releases the reply. When the servant is
 * in the same ORB, it gets the servant through _servant_preinvoke using the shared _opsClass,
 * calls the operations interface directly and then calls _servant_postinvoke. A
 * RemarshalException, or a null servant from preinvoke, sends the loop round again.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_IMRAdmin.ORBHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORB;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcess;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper;
import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _POAActiveORBStub extends ObjectImpl implements POAActiveORB, ActiveORB
{
    /**
     * Holds the loaded operations interface; the initializer below fills it as a side effect of
     * computing _opsClass.
     */
    static Class poaActiveORBOperationsClass = null;
    /**
     * Resolved once when the stub class is initialized; _servant_preinvoke gets it so the ORB can
     * check that a colocated servant implements the operations interface before the cast below.
     */
    public static final Class _opsClass = (poaActiveORBOperationsClass != null) ? poaActiveORBOperationsClass
                                       : (poaActiveORBOperationsClass = _POAActiveORBStub.loadClass("com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBOperations"));

    /**
     * Reports the repository IDs this stub supports, with the base ActiveORB ID first and then the
     * derived POAActiveORB ID; the ORB uses them for type checks.
     */
    public String[] _ids()
    {
       return _interfaces;
    }

    public void destroy()
    {
        // The loop ends only through a return or a thrown exception; each pass re-decides between
        // the remote and local paths.
        while ( true )
        {
            // _is_local is true when the servant lives in the same ORB, which allows a direct Java
            // call instead of marshalling.
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        // Passing true asks for a reply, so the call blocks until the operation
                        // completes or fails, even though there is no result to read.
                        _output = this._request( "destroy", true );
                        _input = this._invoke(_output);
                    }
                    finally
                    {
                       // The finally block runs even when _invoke throws, so the reply stream is
                       // released on every exit; _input may still be null at that point.
                       _releaseReply(_input);
                    }
                    return;
                }
                catch ( RemarshalException _exception )
                {
                    // The ORB asks for the request to be sent again, for example after a location
                    // forward; continue rebuilds the whole request from the start.
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    // No user exceptions are declared for this operation, so any
                    // ApplicationException is turned into the system exception UNKNOWN, with the
                    // exception's repository ID in the message.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            }
            else
            {
                // A null result means local dispatch is not possible right now; the loop then
                // retries and re-checks _is_local.
                ServantObject _so = _servant_preinvoke( "destroy", _opsClass );
                if ( _so != null )
                {
                    POAActiveORBOperations _self = (POAActiveORBOperations)_so.servant;
                    try
                    {
                        _self.destroy();
                    }
                    finally
                    {
                        // Each successful preinvoke must be paired with postinvoke, even when the
                        // servant throws.
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }
    public String name()
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        // Under the CORBA mapping, reading the name attribute is sent as the
                        // operation "_get_name", while the local path passes the Java method name
                        // "name".
                        _output = this._request( "_get_name", true );
                        _input = this._invoke(_output);
                        // The string is read before the finally block releases the reply, because
                        // the stream must not be used after release.
                        String _result = _input.read_string();
                        return _result;
                    }
                    finally
                    {
                       _releaseReply(_input);
                    }
                }
                catch ( RemarshalException _exception )
                {
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "name", _opsClass );
                if ( _so != null )
                {
                    POAActiveORBOperations _self = (POAActiveORBOperations)_so.servant;
                    try
                    {
                        return _self.name();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }
    public ORB orb_info()
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        _output = this._request( "_get_orb_info", true );
                        _input = this._invoke(_output);
                        // ORBHelper unmarshals the ORB structure from the reply in its IDL field
                        // order.
                        ORB _result = ORBHelper.read(_input);
                        return _result;
                    }
                    finally
                    {
                       _releaseReply(_input);
                    }
                }
                catch ( RemarshalException _exception )
                {
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "orb_info", _opsClass );
                if ( _so != null )
                {
                    POAActiveORBOperations _self = (POAActiveORBOperations)_so.servant;
                    try
                    {
                        return _self.orb_info();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }
    public ActivePOAEntry[] poa_list()
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        _output = this._request( "_get_poa_list", true );
                        _input = this._invoke(_output);
                        // The sequence is read as a length followed by that many entries, so a
                        // length of 0 gives an empty array rather than null.
                        ActivePOAEntry[] _result = ActivePOAListHelper.read(_input);
                        return _result;
                    }
                    finally
                    {
                       _releaseReply(_input);
                    }
                }
                catch ( RemarshalException _exception )
                {
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "poa_list", _opsClass );
                if ( _so != null )
                {
                    POAActiveORBOperations _self = (POAActiveORBOperations)_so.servant;
                    try
                    {
                        return _self.poa_list();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }
    public ActiveProcess process()
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        _output = this._request( "_get_process", true );
                        _input = this._invoke(_output);
                        // ActiveProcessHelper builds the result from the reply stream; it must be
                        // read before the reply is released.
                        ActiveProcess _result = ActiveProcessHelper.read(_input);
                        return _result;
                    }
                    finally
                    {
                       _releaseReply(_input);
                    }
                }
                catch ( RemarshalException _exception )
                {
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "process", _opsClass );
                if ( _so != null )
                {
                    POAActiveORBOperations _self = (POAActiveORBOperations)_so.servant;
                    try
                    {
                        return _self.process();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }
    public void remove_active_poa(String[] full_name)
    {
        while ( true )
        {
            if ( !_is_local() )
            {
                OutputStream _output = null;
                InputStream  _input  = null;
                try
                {
                    try
                    {
                        // Unlike the attribute reads, this is an ordinary operation, so its wire
                        // name matches the Java method name.
                        _output = this._request( "remove_active_poa", true );
                        // The argument goes after the request header and before _invoke; a name
                        // such as {"root","child"} is written as the count 2 followed by each
                        // string in order.
                        FullyQualifiedNameHelper.write(_output,full_name);
                        _input = this._invoke(_output);
                    }
                    finally
                    {
                       _releaseReply(_input);
                    }
                    return;
                }
                catch ( RemarshalException _exception )
                {
                    continue;
                }
                catch( ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke( "remove_active_poa", _opsClass );
                if ( _so != null )
                {
                    POAActiveORBOperations _self = (POAActiveORBOperations)_so.servant;
                    try
                    {
                        // The local path hands the caller's array straight to the servant; nothing
                        // is marshalled.
                        _self.remove_active_poa(full_name);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }
    /**
     * Turns the checked ClassNotFoundException into an Error, so it can be used in a static field
     * initializer; a missing operations interface makes the stub class fail to initialize.
     */
    static Class loadClass(String name) {
       try {
          return Class.forName(name);
       } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
       }
    }
    /**
     * Repository IDs returned by _ids; their order matches the interfaces the class implements.
     */
    public static final String[] _interfaces =
    { "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0", "IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0" };
}
