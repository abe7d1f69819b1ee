/*
 * Acts as the client-side proxy for the Login interface, covering login by token, by certificate
 * and by realm, username and password, plus logout. Every operation follows the same loop. If the
 * object is remote, arguments are written to a request stream, the call is invoked, and the reply
 * is decoded. If it is local, the servant is fetched from the ORB and called directly. Remarshal
 * requests and a missing local servant both send control back round the loop. A declared
 * SecException is rebuilt from the reply, while any other user exception becomes a CORBA UNKNOWN
 * system exception.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _LoginStub
        extends ObjectImpl
        implements Login
{
    static Class loginOperationsClass;

    /**
     * This executes at class initialization while the cache field is still null, so the operations
     * class is loaded once and kept for the local servant checks.
     */
    public static final Class _opsClass = (loginOperationsClass != null) ? loginOperationsClass : (loginOperationsClass = loadClass("com.gallerel.corba.IT_Security.LoginOperations"));

    /**
     * Wraps the checked ClassNotFoundException in an error so it can be thrown from the static
     * field initializer.
     */
    static Class loadClass(String pstrClassName)
    {
        try
        {
            return Class.forName(pstrClassName);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Reports the repository IDs this proxy claims to support, taken from the shared static array.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Sends one token string and returns the server's string result.
     */
    public String loginAuthToken(String authToken)
    throws SecException
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _os = null;
                InputStream _is = null;
                try
                {
                    _os = _request("loginAuthToken", true);
                    // Arguments must be written in the order the server reads them; here there is
                    // a single string.
                    _os.write_string(authToken);
                    _is = _invoke(_os);
                    // The result is read from the reply stream before the reply is released in the
                    // finally block.
                    String _result = _is.read_string();
                    return _result;
                }
                catch (RemarshalException e)
                {
                    // retry the request
                }
                catch (ApplicationException _ae)
                {
                    // SecException is the only user exception these operations declare. A matching
                    // ID causes it to be reconstructed from the exception's input stream and
                    // rethrown as a checked exception.
                    String _ei = _ae.getId();
                    if (_ei.equals(SecExceptionHelper.id()))
                    {
                        throw SecExceptionHelper.read(_ae.getInputStream());
                    }
                    else
                    {
                        // Any other repository ID is unexpected for this interface, so it is
                        // surfaced as a system exception whose message carries that ID.
                        throw new UNKNOWN("Unexpected User Exception;" + _ei);
                    }
                }
                finally
                {
                    // This runs on success, on retry and on exception, returning the reply stream
                    // to the ORB each time.
                    _releaseReply(_is);
                }
            }
            else
            {
                // The local path asks the ORB for the servant under the same operation name used
                // remotely; a null result sends control back to the top of the loop.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("loginAuthToken", _opsClass);
                if (_so != null)
                {
                    LoginOperations _self = (LoginOperations) _so.servant;

                    try
                    {
                        // Postinvoke still runs in the finally block if the servant throws
                        // SecException.
                        return _self.loginAuthToken(authToken);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * No arguments are marshalled; only the operation name goes out, and the string result is read
     * back.
     */
    public String loginCertificate()
    throws SecException
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _os = null;
                InputStream _is = null;
                try
                {
                    _os = _request("loginCertificate", true);
                    _is = _invoke(_os);
                    String _result = _is.read_string();
                    return _result;
                }
                catch (RemarshalException e)
                {
                    // retry the request
                }
                catch (ApplicationException _ae)
                {
                    String _ei = _ae.getId();
                    if (_ei.equals(SecExceptionHelper.id()))
                    {
                        throw SecExceptionHelper.read(_ae.getInputStream());
                    }
                    else
                    {
                        throw new UNKNOWN("Unexpected User Exception;" + _ei);
                    }
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("loginCertificate", _opsClass);
                if (_so != null)
                {
                    LoginOperations _self = (LoginOperations) _so.servant;

                    try
                    {
                        return _self.loginCertificate();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Writes the three strings in parameter order. For example, the call ("realmA", "bob", "pw")
     * sends realmA, then bob, then pw, and the server must read them in that sequence.
     */
    public String loginUsernamePassword(String realmname, String username, String password)
    throws SecException
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _os = null;
                InputStream _is = null;
                try
                {
                    _os = _request("loginUsernamePassword", true);
                    _os.write_string(realmname);
                    _os.write_string(username);
                    // The password is the last argument written, so the request is complete before
                    // the invoke call.
                    _os.write_string(password);
                    _is = _invoke(_os);
                    String _result = _is.read_string();
                    return _result;
                }
                catch (RemarshalException e)
                {
                    // retry the request
                }
                catch (ApplicationException _ae)
                {
                    String _ei = _ae.getId();
                    if (_ei.equals(SecExceptionHelper.id()))
                    {
                        throw SecExceptionHelper.read(_ae.getInputStream());
                    }
                    else
                    {
                        throw new UNKNOWN("Unexpected User Exception;" + _ei);
                    }
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("loginUsernamePassword", _opsClass);
                if (_so != null)
                {
                    LoginOperations _self = (LoginOperations) _so.servant;

                    try
                    {
                        return _self.loginUsernamePassword(realmname, username, password);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Sends the token and expects no result, so a normal reply simply ends the call.
     */
    public void logout(String authToken)
    throws SecException
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _os = null;
                InputStream _is = null;
                try
                {
                    _os = _request("logout", true);
                    _os.write_string(authToken);
                    _is = _invoke(_os);
                    // Returning here still triggers the finally block that releases the reply.
                    return;
                }
                catch (RemarshalException e)
                {
                    // retry the request
                }
                catch (ApplicationException _ae)
                {
                    String _ei = _ae.getId();
                    if (_ei.equals(SecExceptionHelper.id()))
                    {
                        throw SecExceptionHelper.read(_ae.getInputStream());
                    }
                    else
                    {
                        throw new UNKNOWN("Unexpected User Exception;" + _ei);
                    }
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("logout", _opsClass);
                if (_so != null)
                {
                    LoginOperations _self = (LoginOperations) _so.servant;

                    try
                    {
                        // The explicit return is needed because, without it, a void call would
                        // fall through and loop again.
                        _self.logout(authToken);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * This is the single repository ID returned by _ids for this stub.
     */
    public static final String[] _interfaces = new String[] {
        "IDL:iona.com/IT_Security/Login:1.0"
    };
}
