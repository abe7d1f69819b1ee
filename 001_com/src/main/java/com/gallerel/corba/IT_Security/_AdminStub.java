/*
 * Acts as the client-side proxy for the Admin interface's single shutdown operation. When the
 * target object lives in another process, it marshals a request through the ORB delegate; when it
 * is in the same process, it calls the servant directly. It loops until one of these paths
 * completes. The operations class resolved at class load is what the local path hands to the ORB
 * so the servant's type can be checked.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _AdminStub
        extends ObjectImpl
        implements Admin
{
    static Class adminOperationsClass;

    /**
     * This runs during class initialization, while the cache field still holds its default null,
     * so loadClass is reached and its result is stored in both fields.
     */
    public static final Class _opsClass = (adminOperationsClass != null) ? adminOperationsClass : (adminOperationsClass = loadClass("com.gallerel.corba.IT_Security.AdminOperations"));

    /**
     * Converts the checked ClassNotFoundException into an error, because a static field
     * initializer cannot throw a checked exception.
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

    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Each pass rechecks locality. The loop repeats only after a remarshal request from the ORB or
     * when no local servant is obtained.
     */
    public void shutdown()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream _os = null;
                InputStream _is = null;
                try
                {
                    // Nothing is written after the header because shutdown takes no arguments and
                    // has no result; the reply is only awaited.
                    _os = _request("shutdown", true);
                    _is = _invoke(_os);
                    return;
                }
                catch (RemarshalException e)
                {
                    // retry the request
                }
                catch (ApplicationException _ae)
                {
                    String _ei = _ae.getId();
                    // Admin declares no user exceptions here, so any user exception from the
                    // server is reported as a system exception carrying its repository ID.
                    throw new UNKNOWN("Unexpected User Exception;" + _ei);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                // A null servant means the direct call cannot be made on this pass, and the loop
                // goes round again.
                if (_so != null)
                {
                    AdminOperations _self = (AdminOperations) _so.servant;

                    try
                    {
                        _self.shutdown();
                        return;
                    }
                    finally
                    {
                        // Pairs with the preinvoke call even when the servant throws, so the ORB's
                        // per-call state is released.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    public static final String[] _interfaces = new String[] {
        "IDL:iona.com/IT_Security/Admin:1.0"
    };
}
