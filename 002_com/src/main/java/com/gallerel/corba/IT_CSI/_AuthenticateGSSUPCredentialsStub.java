/*
 * Client proxy for an authentication object: each call either runs directly on a co-located
 * servant or marshals a request, sends it and decodes the reply. Both methods loop until they
 * return or throw. They start over when the ORB asks for a remarshal or when no local servant
 * could be obtained. These operations declare no user exceptions, so any that arrive are turned
 * into UNKNOWN.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.GSSUP.ErrorCodeHelper;

public class _AuthenticateGSSUPCredentialsStub extends ObjectImpl
    implements AuthenticateGSSUPCredentials
{
    public _AuthenticateGSSUPCredentialsStub()
    {
    }

    public String authentication_service()
    {
        ServantObject servantobject = null;
label0:
        do
        {
            InputStream inputstream = null;
            // On the co-located path the servant is called in the same JVM without marshalling,
            // and postinvoke runs after every successful preinvoke.
            if(_is_local())
            {
                servantobject = _servant_preinvoke("authentication_service", _opsClass);
                // A null servant means local dispatch is not possible right now, so the loop
                // starts again and checks _is_local once more.
                if(servantobject == null)
                    continue;
                AuthenticateGSSUPCredentialsOperations operations = (AuthenticateGSSUPCredentialsOperations)servantobject.servant;
                try
                {
                    return operations.authentication_service();
                }
                finally
                {
                    _servant_postinvoke(servantobject);
                }
            }
            try
            {
                // Reads the attribute remotely through its _get_ accessor operation; true means a
                // reply is expected.
                inputstream = _invoke(_request("_get_authentication_service", true));
                return inputstream.read_string();
            }
            catch(RemarshalException _ex)
            {
                // The ORB asked for the request to be rebuilt, so the whole call is retried from
                // the top.
                continue label0;
            }
            catch(ApplicationException applicationexception)
            {
                String id = applicationexception.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally
            {
                // Runs on every exit, including returns and exceptions; inputstream is still null
                // if the failure came before _invoke returned.
                _releaseReply(inputstream);
            }
        } while(true);
    }

    public boolean authenticate(String username, String password, String targetName, org.omg.CORBA.IntHolder intholder)
    {
        ServantObject servantobject = null;
label0:
        do
        {
            InputStream inputstream = null;
            if(_is_local())
            {
                servantobject = _servant_preinvoke("authenticate", _opsClass);
                if(servantobject == null)
                    continue;
                AuthenticateGSSUPCredentialsOperations operations = (AuthenticateGSSUPCredentialsOperations)servantobject.servant;
                try
                {
                    // On the local path the servant fills intholder itself.
                    return operations.authenticate(username, password, targetName, intholder);
                }
                finally
                {
                    _servant_postinvoke(servantobject);
                }
            }
            try
            {
                // Arguments go on the wire by position, in this order.
                OutputStream outputstream = _request("authenticate", true);
                outputstream.write_string(username);
                outputstream.write_string(password);
                outputstream.write_string(targetName);
                inputstream = _invoke(outputstream);
                // The reply holds the boolean result first, then the out error code, which is
                // stored in the caller's holder.
                boolean result = inputstream.read_boolean();
                intholder.value = ErrorCodeHelper.read(inputstream);
                return result;
            }
            catch(RemarshalException _ex)
            {
                continue label0;
            }
            catch(ApplicationException applicationexception)
            {
                String id = applicationexception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + id);
            }
            finally
            {
                _releaseReply(inputstream);
            }
        } while(true);
    }

    /**
     * Reports the single repository ID held in _interfaces.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * The operations interface a local servant must implement; it is passed to _servant_preinvoke.
     */
    public static final Class _opsClass;
    public static final String _interfaces[];

    // Looks up a class by name, turning a missing class into an error
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Caches the looked-up Class so that the static block resolves it at most once.
     */
    static Class class$com$iona$corba$IT_CSI$AuthenticateGSSUPCredentialsOperations;

    static 
    {
        // If this lookup fails, the stub class itself cannot be initialised.
        _opsClass = class$com$iona$corba$IT_CSI$AuthenticateGSSUPCredentialsOperations == null ? (class$com$iona$corba$IT_CSI$AuthenticateGSSUPCredentialsOperations = class$("com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations")) : class$com$iona$corba$IT_CSI$AuthenticateGSSUPCredentialsOperations;
        _interfaces = (new String[] {
            "IDL:iona.com/IT_CSI/AuthenticateGSSUPCredentials:1.0"
        });
    }
}
