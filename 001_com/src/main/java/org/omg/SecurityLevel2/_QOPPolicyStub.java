package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.Security.QOP;
import org.omg.Security.QOPHelper;

/**
 * Client stub for QOPPolicy; every operation either calls a colocated servant directly or marshals
 * a request to the remote object, retrying until one path completes.
 */
public class _QOPPolicyStub extends ObjectImpl implements QOPPolicy, Policy
{
    @Override
    public int policy_type()
    {while (true) {
        // Local path is taken only when the ORB reports the servant in this process; a null
        // ServantObject from preinvoke means the local call could not be made, so the loop retries
        // and may then go remote.
        if (_is_local()) {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("policy_type", _opsClass);
            if (_so == null) {
                continue;
            }
            QOPPolicyOperations _self = (QOPPolicyOperations) _so.servant;
            try {
                return _self.policy_type();
            } finally {
                // Runs even if the servant throws, so every successful preinvoke is paired with
                // exactly one postinvoke.
                _servant_postinvoke(_so);
            }
        } else {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                // Attribute reads use the "_get_" prefix on the wire, while copy and destroy are
                // plain operations.
                org.omg.CORBA.portable.OutputStream _os = _request("_get_policy_type", true);
                _is = _invoke(_os);
                return org.omg.CORBA.PolicyTypeHelper.read(_is);
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                {
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                continue;
            } finally {
                // Reached on return and on every exception; _is is still null if _invoke never
                // returned.
                _releaseReply(_is);
            }
        }
    }}


@Override
    public org.omg.CORBA.Policy copy()
    {while (true) {
        if (_is_local()) {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy", _opsClass);
            if (_so == null) {
                continue;
            }
            QOPPolicyOperations _self = (QOPPolicyOperations) _so.servant;
            try {
                return _self.copy();
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("copy", true);
                _is = _invoke(_os);
                return org.omg.CORBA.PolicyHelper.read(_is);
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                {
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                continue;
            } finally {
                _releaseReply(_is);
            }
        }
    }}


@Override
    public void destroy()
    {while (true) {
        if (_is_local()) {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
            if (_so == null) {
                continue;
            }
            QOPPolicyOperations _self = (QOPPolicyOperations) _so.servant;
            try {
                _self.destroy();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("destroy", true);
                _is = _invoke(_os);
                // Nothing is read from the reply, but the finally block still releases it.
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                {
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                continue;
            } finally {
                _releaseReply(_is);
            }
        }
    }}


@Override
    public QOP qop()
    {while (true) {
        if (_is_local()) {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("qop", _opsClass);
            if (_so == null) {
                continue;
            }
            QOPPolicyOperations _self = (QOPPolicyOperations) _so.servant;
            try {
                return _self.qop();
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("_get_qop", true);
                _is = _invoke(_os);
                return QOPHelper.read(_is);
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                {
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                continue;
            } finally {
                _releaseReply(_is);
            }
        }
    }}


    public String[] _ids()
    {
        return _interfaces;
    }
 /**
  * Repository ids returned by _ids(); the base Policy id comes first, then the QOPPolicy id.
  */
 public static final String[] _interfaces = new String[]{"IDL:omg.org/CORBA/Policy:1.0", "IDL:omg.org/SecurityLevel2/QOPPolicy:1.0"};
  /**
   * Resolved once at class initialisation; a missing operations class surfaces as
   * NoClassDefFoundError instead of a checked exception.
   */
  public static final Class _opsClass = _QOPPolicyStub.classQOPPolicyOperations == null ? (_QOPPolicyStub.classQOPPolicyOperations = loadClass("org.omg.SecurityLevel2.QOPPolicyOperations")) : _QOPPolicyStub.classQOPPolicyOperations;

    static Class classQOPPolicyOperations;

    static Class loadClass(String className) {try {return Class.forName(className);} catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());} }

}
