/*
 * Client-side proxy for the SecurityManager interface, offering six no-argument getters (supported
 * mechanisms, own credentials, and the required-rights, principal-authenticator, access-decision
 * and audit-decision objects) plus three operations on target credentials, own credentials and
 * security policies. Every method follows one pattern: with no colocated servant it marshals any
 * arguments, invokes remotely and unmarshals the reply through the matching Helper; otherwise it
 * borrows the servant through _servant_preinvoke and calls its SecurityManagerOperations method
 * directly. Each body loops until it returns or throws, so a remarshal request or a servant that
 * has stopped being local simply restarts the call.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.MechandOptions;
import org.omg.Security.MechandOptionsListHelper;

public class _SecurityManagerStub extends ObjectImpl implements SecurityManager {

    // Constructors
    public _SecurityManagerStub() {
        super();
    } 

    /**
     * Cache for the operations Class; it is null until the _opsClass initializer stores the result
     * of classForName in it.
     */
    static Class securityManagerOperationsClass;

    // IDL operations
    public MechandOptions[] supported_mechanisms() {
        // The loop is left only by a return or a throw; a RemarshalException falls through its
        // empty catch and the finally block, then starts the next pass.
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // The wire name carries the "_get_" prefix that GIOP uses for reading an IDL
                // attribute, while the colocated branch passes the plain name; no arguments are
                // written, so the request body is empty.
                OutputStream _os = _request("_get_supported_mechanisms", true);

                // Blocks for the reply; a user exception in it surfaces as ApplicationException,
                // and an ORB request to resend surfaces as RemarshalException.
                _is = _invoke(_os);

                // read out and return value from the response
                return MechandOptionsListHelper.read(_is);
              } catch(ApplicationException _exok) {
                // getId gives the repository id of the exception in the reply; since none is
                // declared for this read, it becomes UNKNOWN with the message "Unexpected
                // UserException : " followed by that id.
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                // Runs on return, throw and retry, so each attempt hands its reply stream back to
                // the ORB before the loop goes round again.
                _releaseReply(_is);
            } } else {
                // Passing _opsClass lets the ORB check that the servant implements
                // SecurityManagerOperations; a null result means the object is no longer
                // colocated.
                ServantObject _so = _servant_preinvoke("supported_mechanisms", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                // The cast relies on the servant having matched the type passed to preinvoke.
                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.supported_mechanisms();
                }
                finally {
                    // Every non-null preinvoke must be paired with postinvoke; the finally block
                    // still runs it after the return value has been computed or if the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public Credentials[] own_credentials() {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // The reply holds a credentials sequence, which CredentialsListHelper decodes into
                // the returned array.
                OutputStream _os = _request("_get_own_credentials", true);

                _is = _invoke(_os);

                // read out and return value from the response
                return CredentialsListHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                // The colocated branch uses the plain attribute name, matching the operations
                // method it ends up calling.
                ServantObject _so = _servant_preinvoke("own_credentials", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.own_credentials();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public RequiredRights required_rights_object() {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // The reply carries an object reference, which RequiredRightsHelper reads back as
                // a RequiredRights.
                OutputStream _os = _request("_get_required_rights_object", true);

                _is = _invoke(_os);

                // read out and return value from the response
                return RequiredRightsHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("required_rights_object", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.required_rights_object();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public PrincipalAuthenticator principal_authenticator() {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // Same attribute-read pattern; the returned reference is decoded by
                // PrincipalAuthenticatorHelper.
                OutputStream _os = _request("_get_principal_authenticator", true);

                _is = _invoke(_os);

                // read out and return value from the response
                return PrincipalAuthenticatorHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("principal_authenticator", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.principal_authenticator();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public AccessDecision access_decision() {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // Another attribute read; AccessDecisionHelper turns the reply's reference into an
                // AccessDecision.
                OutputStream _os = _request("_get_access_decision", true);

                _is = _invoke(_os);

                // read out and return value from the response
                return AccessDecisionHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("access_decision", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.access_decision();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public AuditDecision audit_decision() {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // Another attribute read; AuditDecisionHelper decodes the reply into an
                // AuditDecision.
                OutputStream _os = _request("_get_audit_decision", true);

                _is = _invoke(_os);

                // read out and return value from the response
                return AuditDecisionHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("audit_decision", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.audit_decision();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public TargetCredentials get_target_credentials(org.omg.CORBA.Object obj) {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // An ordinary operation rather than an attribute read, so its wire name has no
                // "_get_" prefix.
                OutputStream _os = _request("get_target_credentials", true);
                // The target is marshalled as an object reference, the only argument in the
                // request body.
                _os.write_Object(obj);

                _is = _invoke(_os);

                // read out and return value from the response
                return TargetCredentialsHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                // This operation's message uses a semicolon with no space, so an id X gives
                // "Unexpected User Exception;X".
                throw new UNKNOWN("Unexpected User Exception;" + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("get_target_credentials", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    return _localServant.get_target_credentials(obj);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void remove_own_credentials(Credentials creds) {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                OutputStream _os = _request("remove_own_credentials", true);
                // The credentials object is marshalled as a reference through CredentialsHelper.
                CredentialsHelper.write(_os, creds);

                _is = _invoke(_os);
                // The operation is void, so the reply has no body to read; the call returns once
                // _invoke has completed.
                return;
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("remove_own_credentials", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    // Locally the servant is called with the same credentials argument, and the
                    // call ends as soon as it returns.
                    _localServant.remove_own_credentials(creds);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public Policy get_security_policy(int policy_type) {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                OutputStream _os = _request("get_security_policy", true);
                // PolicyTypeHelper writes the int policy type as the IDL PolicyType value.
                PolicyTypeHelper.write(_os, policy_type);

                _is = _invoke(_os);

                // read out and return value from the response
                return PolicyHelper.read(_is);
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                // Any user exception is reported as UNKNOWN with the semicolon-style message.
                throw new UNKNOWN("Unexpected User Exception;" + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("get_security_policy", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                SecurityManagerOperations _localServant = (SecurityManagerOperations)_so.servant;

                try {
                    // The servant's Policy is returned directly, without going through
                    // PolicyHelper.
                    return _localServant.get_security_policy(policy_type);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Evaluated once during class initialization, after the cache field has its default null, so
     * classForName runs here; a missing class surfaces as NoClassDefFoundError.
     */
    public final static Class _opsClass =
       (securityManagerOperationsClass == null
        ? (securityManagerOperationsClass = classForName("org.omg.SecurityLevel2.SecurityManagerOperations"))
        : securityManagerOperationsClass);

    /**
     * The single repository id this proxy reports for its object.
     */
    public final static String[] _interfaces = {"IDL:omg.org/SecurityLevel2/SecurityManager:1.0"};

    public String[] _ids()
    {
        // Returns the shared static array rather than building a new one on each call.
        return _interfaces;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, which can be thrown from the static
     * initializer, keeping the lookup message.
     */
    static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
