/*
 * Acts as a client-side proxy for Manager: each method loops until it either completes a remote
 * call or reaches an in-process servant. A remote call marshals a request on the delegate, invokes
 * it and unmarshals the reply. A collocated call gets the servant through _servant_preinvoke, runs
 * it directly, and pairs that with _servant_postinvoke. ManagerHelper.narrow creates these stubs
 * and attaches the delegate that the inherited ObjectImpl calls rely on.
 */
package com.gallerel.corba.IT_MessagingAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ManagerStub
extends ObjectImpl
implements Manager
{
    /**
     * Passed to _servant_preinvoke so the ORB can check that a local servant implements
     * ManagerOperations before it is cast.
     */
    public static final Class _opsClass = ManagerOperations.class;
    /**
     * Repository ids returned by _ids; the single entry matches ManagerHelper.id(), so both report
     * the same type.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_MessagingAdmin/Manager:1.0" };
    
    public _ManagerStub()
    {
    }
    
    public java.lang.String name()
    {
        ServantObject _so;
        // Retry remote calls on remarshal; use the local servant when available.
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    // name is an IDL attribute, so the wire operation is its getter, _get_name,
                    // and true asks for a reply.
                    _output = _request("_get_name", true);
                    _input = _invoke(_output);
                    java.lang.String _result = _input.read_string();
                    return _result;
                }
                catch(RemarshalException _exception) { }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // The operation declares no user exceptions, so any such exception in the
                    // reply is raised as a system exception that carries its repository id.
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    // Runs on return, remarshal and exception alike, handing the reply stream back
                    // to the ORB; _input is still null if _invoke never returned.
                    _releaseReply(_input);
                }
                // Reached only after a RemarshalException, which asks the stub to build and send
                // the request again.
                continue;
            }
            // A null result means the servant cannot be used locally right now, so the loop tries
            // again and may take the remote path.
            _so = _servant_preinvoke("name", _opsClass);
            if (_so != null)
                break;
        }
        ManagerOperations _self = (ManagerOperations)_so.servant;
        try
        {
            return _self.name();
        }
        finally
        {
            // Must follow every successful preinvoke, even when the servant throws.
            _servant_postinvoke(_so);
        }
    }
    
    public java.lang.String host()
    {
        ServantObject _so;
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_host", true);
                    _input = _invoke(_output);
                    java.lang.String _result = _input.read_string();
                    return _result;
                }
                catch(RemarshalException _exception) { }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("host", _opsClass);
            if (_so != null)
                break;
        }
        ManagerOperations _self = (ManagerOperations)_so.servant;
        try
        {
            return _self.host();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }
    
    public void shutdown()
    {
        ServantObject _so;
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    // A reply is expected even though there is no result, so the caller waits
                    // until the server has processed shutdown.
                    _output = _request("shutdown", true);
                    _input = _invoke(_output);
                    return;
                }
                catch(RemarshalException _exception) { }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("shutdown", _opsClass);
            if (_so != null)
                break;
        }
        ManagerOperations _self = (ManagerOperations)_so.servant;
        try
        {
            _self.shutdown();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }
    
    /**
     * Reports the repository ids this stub implements, as ObjectImpl requires.
     */
    public String[] _ids()
    {
        return _interfaces;
    }
}
