/*
 * Client-side proxy for PrincipalAuthenticator that sends each operation to a remote object
 * through the ORB or, when the servant is colocated, calls it directly through
 * PrincipalAuthenticatorOperations. Each method loops. The remote branch writes the in parameters
 * in IDL order, invokes the request, then reads the return value followed by the out parameters
 * into the caller's holders. The local branch brackets the servant call with preinvoke and
 * postinvoke. A RemarshalException or a null ServantObject sends the loop round again, and any
 * user exception surfaces as CORBA UNKNOWN. The Credentials that authenticate places in its holder
 * is the type continue_authentication takes as input.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.AuthenticationMethodHelper;
import org.omg.Security.AuthenticationMethodListHelper;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.AuthenticationStatusHelper;
import org.omg.Security.MechanismTypeHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityNameHelper;

public class _PrincipalAuthenticatorStub extends ObjectImpl implements PrincipalAuthenticator
{

    /**
     * Only one repository id is listed, so this stub answers type checks for the
     * PrincipalAuthenticator id at version 1.5 and no other.
     */
    public static final String[] _interfaces = {
        "IDL:omg.org/SecurityLevel2/PrincipalAuthenticator:1.5"
    };

    /**
     * Used by _servant_preinvoke to match a colocated servant against the operations interface
     * before the casts below.
     */
    public static final Class _opsClass = PrincipalAuthenticatorOperations.class;

    public String[] _ids()
    {
        return _interfaces;
    }

    public int[] get_supported_authen_methods(String mechanism)
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("get_supported_authen_methods", true);
                    // The mechanism name is the only in argument. It goes onto the stream after
                    // _request and before _invoke, because the stream is sent exactly as built.
                    MechanismTypeHelper.write(_out, mechanism);
                    _in = _invoke(_out);
                    // The reply is a list of authentication method codes, returned to the caller
                    // as an int array.
                    return AuthenticationMethodListHelper.read(_in);
                }
                catch(ApplicationException _ex)
                {
                    String id = _ex.getId();
                    // No user exceptions are declared for these operations, so the repository id
                    // is wrapped in UNKNOWN instead of being rethrown as a typed exception.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    // Also runs when the loop continues after a remarshal, so each attempt
                    // releases its own reply.
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("get_supported_authen_methods", _opsClass);
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                // Locally the mechanism string reaches the servant unchanged, with no marshalling.
                return ((PrincipalAuthenticatorOperations)servant).get_supported_authen_methods(mechanism);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public AuthenticationStatus authenticate(int authenticationMethod, String mechanism, String securityName, Any authData, SecAttribute[] privileges, org.omg.SecurityLevel2.CredentialsHolder credentialsHolder, AnyHolder continuationData, AnyHolder authSpecificData)
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("authenticate", true);
                    // Write order must match the IDL parameter order (method, mechanism, security
                    // name, auth data, privileges). The three holders are out-only and are not
                    // sent.
                    AuthenticationMethodHelper.write(_out, authenticationMethod);
                    MechanismTypeHelper.write(_out, mechanism);
                    SecurityNameHelper.write(_out, securityName);
                    _out.write_any(authData);
                    AttributeListHelper.write(_out, privileges);
                    _in = _invoke(_out);
                    // The return value comes first in the reply, then the out parameters in
                    // declaration order; reading them in any other order would misparse the
                    // stream.
                    AuthenticationStatus authenticationStatus = AuthenticationStatusHelper.read(_in);
                    // Holders are filled one by one, so if a later read fails, the earlier holders
                    // may already have been set.
                    credentialsHolder.value = CredentialsHelper.read(_in);
                    continuationData.value = _in.read_any();
                    authSpecificData.value = _in.read_any();
                    return authenticationStatus;
                }
                catch(ApplicationException _ex)
                {
                    String id = _ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("authenticate", _opsClass);
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                // Locally the caller's holders are passed straight to the servant, which fills
                // them itself.
                return ((PrincipalAuthenticatorOperations)servant).authenticate(authenticationMethod, mechanism, securityName, authData, privileges, credentialsHolder, continuationData, authSpecificData);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public AuthenticationStatus continue_authentication(Any responseData, org.omg.SecurityLevel2.Credentials credentials, AnyHolder continuationData, AnyHolder authSpecificData)
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    OutputStream _out = _request("continue_authentication", true);
                    // responseData and credentials are the in arguments, written in that order;
                    // the two AnyHolders are out-only and not sent.
                    _out.write_any(responseData);
                    CredentialsHelper.write(_out, credentials);
                    _in = _invoke(_out);
                    // Reply order is the status, then the continuation data, then the
                    // authentication-specific data, matching the holder parameters.
                    AuthenticationStatus authenticationStatus = AuthenticationStatusHelper.read(_in);
                    continuationData.value = _in.read_any();
                    authSpecificData.value = _in.read_any();
                    return authenticationStatus;
                }
                catch(ApplicationException _ex)
                {
                    String id = _ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("continue_authentication", _opsClass);
            // A null ServantObject restarts the loop, which checks _is_local again before choosing
            // a path.
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                return ((PrincipalAuthenticatorOperations)servant).continue_authentication(responseData, credentials, continuationData, authSpecificData);
            }
            finally
            {
                // Always paired with the preinvoke above, even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    public _PrincipalAuthenticatorStub()
    {
    }
}
