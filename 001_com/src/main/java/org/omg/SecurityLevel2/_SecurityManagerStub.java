/*
 * Client-side CORBA stub that lets a caller use a SecurityManager object through the ORB, whether
 * the object lives in another process or in this one. Every operation runs the same retry loop.
 * When the object is remote, it marshals a request, invokes it, and decodes the reply with the
 * matching Helper. When it is local, it brackets a direct call on the servant with
 * _servant_preinvoke and _servant_postinvoke. The two static fields are shared by all operations:
 * _interfaces supplies the repository id and _opsClass is the type the local servant must
 * implement.
 */
package org.omg.SecurityLevel2;

import org.omg.Security.MechandOptionsListHelper;

/**
 * Each public method returns only by a successful return from one of its two branches or by an
 * exception; any other outcome restarts its loop.
 */
public class _SecurityManagerStub 
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.SecurityLevel2.SecurityManager
{

    /**
     * Reads the supported_mechanisms attribute. On the wire an IDL attribute read is the operation
     * "_get_" plus the attribute name, while the local path passes the bare name to
     * _servant_preinvoke.
     */
    public org.omg.Security.MechandOptions[] supported_mechanisms()
    {
        // The loop is needed because both branches can ask to start over: a RemarshalException
        // remotely, or a null servant locally. Each pass re-checks _is_local, so a retry may take
        // the other branch.
        while (true) {
            if (!this._is_local()) {
                // $in starts as null so the finally block can release it even when _request or
                // _invoke throws before any reply stream exists.
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        // The second argument true means a reply is expected, so _invoke blocks
                        // until the reply arrives and returns it as $in.
                        org.omg.CORBA.portable.OutputStream $out = this._request("_get_supported_mechanisms", true);
                        $in = this._invoke($out);
                        // The reply body is decoded as a sequence of MechandOptions by the list
                        // helper, and the result is returned directly.
                        return MechandOptionsListHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        // The ORB throws RemarshalException when the request must be sent again,
                        // for example after a location forward. Continue rebuilds the whole
                        // request from scratch.
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        // This operation declares no user exceptions, so any ApplicationException
                        // is turned into the system exception UNKNOWN carrying the exception's
                        // repository id.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                        // Runs on success, retry and error alike, handing the reply stream back to
                        // the ORB. This is also why $in must be initialised.
                        this._releaseReply($in);
                }
            }
                // Reached only when _is_local() is true. _opsClass lets the ORB check that the
                // colocated servant implements SecurityManagerOperations.
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("supported_mechanisms", _opsClass);
                // A null ServantObject means the servant cannot be called directly on this pass,
                // so the loop tries again from the top.
                if (_so == null) continue;
                // The cast relies on the type check requested through _opsClass in
                // _servant_preinvoke.
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.supported_mechanisms();
                }
                finally {
                        // Every successful _servant_preinvoke is paired with this call, even if
                        // the servant throws, so the ORB can end its bookkeeping for the local
                        // call.
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Reads the own_credentials attribute as a sequence of Credentials, following the same
     * remote/local pattern as supported_mechanisms.
     */
    public org.omg.SecurityLevel2.Credentials[] own_credentials()
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("_get_own_credentials", true);
                        $in = this._invoke($out);
                        return org.omg.SecurityLevel2.CredentialsListHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("own_credentials", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.own_credentials();
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Reads the required_rights_object attribute. The reply holds an object reference that
     * RequiredRightsHelper turns into a typed RequiredRights.
     */
    public org.omg.SecurityLevel2.RequiredRights required_rights_object()
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("_get_required_rights_object", true);
                        $in = this._invoke($out);
                        return org.omg.SecurityLevel2.RequiredRightsHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("required_rights_object", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.required_rights_object();
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Reads the principal_authenticator attribute as a typed object reference.
     */
    public org.omg.SecurityLevel2.PrincipalAuthenticator principal_authenticator()
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("_get_principal_authenticator", true);
                        $in = this._invoke($out);
                        return org.omg.SecurityLevel2.PrincipalAuthenticatorHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("principal_authenticator", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.principal_authenticator();
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Reads the access_decision attribute as a typed object reference.
     */
    public org.omg.SecurityLevel2.AccessDecision access_decision()
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("_get_access_decision", true);
                        $in = this._invoke($out);
                        return org.omg.SecurityLevel2.AccessDecisionHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("access_decision", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.access_decision();
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Reads the audit_decision attribute as a typed object reference.
     */
    public org.omg.SecurityLevel2.AuditDecision audit_decision()
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("_get_audit_decision", true);
                        $in = this._invoke($out);
                        return org.omg.SecurityLevel2.AuditDecisionHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("audit_decision", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.audit_decision();
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * A real operation rather than an attribute, so the remote name has no "_get_" prefix and
     * carries one in-parameter.
     */
    public org.omg.SecurityLevel2.TargetCredentials get_target_credentials(org.omg.CORBA.Object $object)
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("get_target_credentials", true);
                        // The target is written as a plain object reference before invoking. The
                        // servant on the local path gets the same reference unmarshalled.
                        $out.write_Object($object);
                        $in = this._invoke($out);
                        return org.omg.SecurityLevel2.TargetCredentialsHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        // Same UNKNOWN mapping as the attribute readers; only the message text
                        // differs slightly.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_target_credentials", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.get_target_credentials($object);
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Void operation. Remotely it still waits for the reply, so the caller returns only after the
     * server has finished, and a failure arrives as an exception.
     */
    public void remove_own_credentials(org.omg.SecurityLevel2.Credentials $creds)
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("remove_own_credentials", true);
                        // Credentials are marshalled through CredentialsHelper, which writes them
                        // as an object reference.
                        org.omg.SecurityLevel2.CredentialsHelper.write($out, $creds);
                        $in = this._invoke($out);
                        // The reply carries no result to read. The finally block still releases
                        // $in before the method returns.
                        return;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_own_credentials", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        _self.remove_own_credentials($creds);
                        // An explicit return is needed here; without it the while (true) loop
                        // would run the operation again.
                        return;
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * The policy type is an int on the Java side and is written with PolicyTypeHelper as the IDL
     * PolicyType. The reply is decoded as a generic CORBA Policy.
     */
    public org.omg.CORBA.Policy get_security_policy(int $type)
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                        org.omg.CORBA.portable.OutputStream $out = this._request("get_security_policy", true);
                        org.omg.CORBA.PolicyTypeHelper.write($out, $type);
                        $in = this._invoke($out);
                        return org.omg.CORBA.PolicyHelper.read($in);
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                        continue;
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                        this._releaseReply($in);
                }
            }
                org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_security_policy", _opsClass);
                if (_so == null) continue;
                org.omg.SecurityLevel2.SecurityManagerOperations _self = (org.omg.SecurityLevel2.SecurityManagerOperations)_so.servant;
                try {
                        return _self.get_security_policy($type);
                }
                finally {
                        this._servant_postinvoke(_so);
                }
        }
    }

    /**
     * Repository ids reported by _ids(), used by the ORB to match this stub to the SecurityManager
     * interface. It holds exactly one entry.
     */
    public static final String[] _interfaces = {"IDL:omg.org/SecurityLevel2/SecurityManager:1.0",};
    /**
     * Passed to every _servant_preinvoke call; the local path's cast to SecurityManagerOperations
     * depends on it.
     */
    public static final java.lang.Class _opsClass = org.omg.SecurityLevel2.SecurityManagerOperations.class;

    /**
     * Returns the shared static array itself rather than a copy, so changing its elements would
     * affect every stub.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

}
