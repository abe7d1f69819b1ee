/*
 * Client-side proxy for a request-processing policy object, carrying the standard CORBA Policy
 * operations plus a value accessor. Each method first tries a direct call on a servant in the same
 * ORB, bracketed by _servant_preinvoke and _servant_postinvoke. Otherwise it marshals a request
 * with _request, sends it with _invoke, and decodes the reply with a helper class. Every method
 * loops until it returns or throws, retrying whenever the local servant is unavailable or the ORB
 * raises RemarshalException. The only state is the two static fields.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class _RequestProcessingPolicyStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy,
               org.omg.CORBA.Policy
{

    // The class that defines all operations available on this object.
    public static final Class _opsClass =
        (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations.class);

    /**
     * Returns the policy type. The steps below recur in every method of this stub; only the
     * operation name and the result helper change.
     */
    public int policy_type() {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            // When the object lives in this ORB, the call skips marshalling and goes straight to
            // the servant that the ORB hands back.
            if (_is_local()) {
                so = _servant_preinvoke("policy_type", _opsClass);
                // A null ServantObject means no local servant can be used right now, so the loop
                // starts over and checks _is_local again. On that pass the call may go out
                // remotely instead.
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations) so.servant;

                try {
                    return self.policy_type();
                }
                finally {
                    // This runs even if the servant throws, so each successful _servant_preinvoke
                    // is matched by exactly one _servant_postinvoke.
                    _servant_postinvoke(so);
                }
            }
            // This stays null until _invoke returns, so the finally clause hands back a reply
            // stream only when one was received.
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                // Read-only attributes travel under the standard _get_ prefixed operation name,
                // while the local path calls policy_type directly. The true flag asks for a reply.
                org.omg.CORBA.portable.OutputStream _out = _request("_get_policy_type", true);
                _in = _invoke(_out);
                return org.omg.CORBA.PolicyTypeHelper.read(_in);
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                // The ORB asked for the request to be sent again, so the whole attempt is
                // repeated, including the locality check.
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                // policy_type declares no user exceptions, so any exception the server reports
                // becomes a CORBA UNKNOWN system exception carrying its repository id.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    /**
     * Asks the policy object for a copy. A remote reply is decoded by PolicyHelper as a Policy
     * object reference.
     */
    public org.omg.CORBA.Policy copy() {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("copy", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations) so.servant;

                try {
                    return self.copy();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                org.omg.CORBA.portable.OutputStream _out = _request("copy", true);
                _in = _invoke(_out);
                return org.omg.CORBA.PolicyHelper.read(_in);
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    /**
     * Destroys the policy object. The remote request has no arguments and no result, so the reply
     * only tells the caller whether the call finished or failed.
     */
    public void destroy() {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("destroy", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations) so.servant;

                try {
                    self.destroy();
                    return;
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                org.omg.CORBA.portable.OutputStream _out = _request("destroy", true);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    public com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue value() {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("value", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations) so.servant;

                try {
                    return self.value();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                // value is also an attribute getter, sent as _get_value and decoded with
                // RequestProcessingPolicyValueHelper.
                org.omg.CORBA.portable.OutputStream _out = _request("_get_value", true);
                _in = _invoke(_out);
                return com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValueHelper.read(_in);
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    // All repository ids supported by this stub.
    public static final String[] _interfaces = { "IDL:iona.com/IT_ServletAdapter/RequestProcessingPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"  };

    /**
     * Returns the repository ids in _interfaces, the shared static array itself rather than a
     * copy. These are the interfaces this reference reports supporting.
     */
    public String[] _ids() {
        return _interfaces;
    }
}
