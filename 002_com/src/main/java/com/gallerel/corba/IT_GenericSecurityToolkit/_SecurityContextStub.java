/*
 * Client stub for SecurityContext that exposes the settings attribute: each accessor either
 * marshals a remote request or, for a servant in the same process, calls SecurityContextOperations
 * directly. Both accessors follow the same retry loop, release each reply in a finally block, and
 * wrap the local call between _servant_preinvoke and _servant_postinvoke using _opsClass.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SecurityContextStub extends ObjectImpl implements SecurityContext
{
    public _SecurityContextStub()
    {
    }

    public String[] _ids()
    {
        return _interfaces;
    }

    public void settings(org.omg.CORBA.Object arg)
    {
        ServantObject _so;
        // Repeats when preinvoke returns null, which checks again whether the target is local.
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    // Attribute setters travel under the _set_ prefix; the argument follows as an
                    // object reference.
                    OutputStream _os = _request("_set_settings", true);
                    _os.write_Object(arg);
                    _is = _invoke(_os);
                    // The reply carries no value; returning still runs the finally block that
                    // releases it.
                    return;
                }
                catch(RemarshalException _rm)
                {
                    // retry the request
                }
                catch(ApplicationException _ex)
                {
                    String _id = _ex.getId();
                    // The attribute raises no user exceptions, so any ApplicationException becomes
                    // UNKNOWN with its repository id.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
                continue;
            }
            // Locally the plain attribute name is used, not the _set_ form sent remotely.
            _so = _servant_preinvoke("settings", _opsClass);
            if(_so != null)
                break;
        }
        SecurityContextOperations servant = (SecurityContextOperations)_so.servant;
        try
        {
            servant.settings(arg);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    public org.omg.CORBA.Object settings()
    {
        ServantObject _so;
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    // The getter is requested as _get_settings and answers with one object
                    // reference.
                    OutputStream _os = _request("_get_settings", true);
                    _is = _invoke(_os);
                    // Read before the finally block releases the reply stream.
                    org.omg.CORBA.Object _result = _is.read_Object();
                    return _result;
                }
                catch(RemarshalException _rm)
                {
                    // retry the request
                }
                catch(ApplicationException _ex)
                {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
                continue;
            }
            // Shares the name settings with the setter; the servant call below decides which
            // accessor runs.
            _so = _servant_preinvoke("settings", _opsClass);
            if(_so != null)
                break;
        }
        SecurityContextOperations servant = (SecurityContextOperations)_so.servant;
        try
        {
            return servant.settings();
        }
        finally
        {
            // Runs even if the servant throws, balancing the preinvoke.
            _servant_postinvoke(_so);
        }
    }

    static Class class$(String class_name)
    {
        try
        {
            return Class.forName(class_name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Computed once when the class loads, through class$; _servant_preinvoke receives it as the
     * expected servant type.
     */
    public static final Class _opsClass = _SecurityContextStub.class$com$iona$corba$IT_GenericSecurityToolkit$SecurityContextOperations == null ? (_SecurityContextStub.class$com$iona$corba$IT_GenericSecurityToolkit$SecurityContextOperations = class$("com.gallerel.corba.IT_GenericSecurityToolkit.SecurityContextOperations")) : _SecurityContextStub.class$com$iona$corba$IT_GenericSecurityToolkit$SecurityContextOperations;
    /**
     * Repository ids returned by _ids; the single entry is the SecurityContext id.
     */
    public static final String _interfaces[] = {
        "IDL:IT_GenericSecurityToolkit/SecurityContext:1.0"
    };
    static Class class$com$iona$corba$IT_GenericSecurityToolkit$SecurityContextOperations;

}
