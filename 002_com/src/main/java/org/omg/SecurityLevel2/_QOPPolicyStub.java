/*
 * Client-side proxy for a remote QOP policy object, usable wherever a plain CORBA Policy is
 * expected. Every operation loops until it gets an answer. If the target is in the same process,
 * the call goes straight to the servant between a pre-invoke and a post-invoke. Otherwise the call
 * is marshalled as a request, sent, and its reply unmarshalled, then the reply stream is released.
 * A RemarshalException restarts the loop, and any user exception becomes a CORBA UNKNOWN.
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
import org.omg.Security.QOP;
import org.omg.Security.QOPHelper;

public class _QOPPolicyStub extends ObjectImpl implements QOPPolicy, Policy {
    /**
     * Resolved while the class initialises: the cache field is still null then, so loadClass runs
     * and the class is stored there as well; a missing class fails initialisation with
     * NoClassDefFoundError.
     */
    public static final Class _opsClass = _QOPPolicyStub.qopPolicyOperationsClass == null ? (_QOPPolicyStub.qopPolicyOperationsClass = loadClass("org.omg.SecurityLevel2.QOPPolicyOperations")) : _QOPPolicyStub.qopPolicyOperationsClass;
    /**
     * Repository ids this object answers to through _ids, most derived interface first; filled in
     * by the static block at the end.
     */
    public static final String[] _interfaces;
    static Class qopPolicyOperationsClass;
    
    public QOP qop() {
        while (true) {
            // The locality check is repeated on every pass, so a request that was forwarded or
            // remarshalled can switch between the local and the remote path.
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("qop", _QOPPolicyStub._opsClass);
                // A null servant means no direct dispatch was granted, so the loop starts over and
                // checks locality again.
                if (so == null) {
                    continue;
                }
                final QOPPolicyOperations ham = (QOPPolicyOperations)so.servant;
                try {
                    return ham.qop();
                }
                finally {
                    // Runs whether the servant returns or throws, so every granted pre-invoke is
                    // paired with exactly one post-invoke.
                    this._servant_postinvoke(so);
                }
            }
            InputStream in = null;
            try {
                // The attribute is read with the getter operation name "_get_qop", and true asks
                // the ORB for a reply.
                final OutputStream out = this._request("_get_qop", true);
                in = this._invoke(out);
                // The reply must be read before the finally block releases the stream.
                final QOP ret = QOPHelper.read(in);
                return ret;
            }
            catch (RemarshalException ex) {
                // the request has to be sent again
            }
            catch (ApplicationException ae) {
                // The interface declares no user exceptions, so any one that arrives is reported
                // by its repository id inside a CORBA system exception.
                final String id = ae.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally {
                // Runs on every remote exit, including remarshal; in is still null if the request
                // failed before a reply arrived.
                this._releaseReply(in);
            }
        }
    }
    
    public int policy_type() {
        ServantObject so = null;
        while (true) {
            if (this._is_local()) {
                so = this._servant_preinvoke("policy_type", _QOPPolicyStub._opsClass);
                if (so == null) {
                    continue;
                }
                final QOPPolicyOperations ham = (QOPPolicyOperations)so.servant;
                try {
                    final int ret = ham.policy_type();
                    return ret;
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            InputStream in = null;
            try {
                final OutputStream out = this._request("_get_policy_type", true);
                in = this._invoke(out);
                // The policy type travels as a plain unsigned long, which is read into a Java int.
                final int ret2 = PolicyTypeHelper.read(in);
                return ret2;
            }
            catch (RemarshalException ex) {
                // the request has to be sent again
            }
            catch (ApplicationException ae) {
                final String id = ae.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally {
                this._releaseReply(in);
            }
        }
    }
    
    public Policy copy() {
        ServantObject so = null;
        while (true) {
            if (this._is_local()) {
                so = this._servant_preinvoke("copy", _QOPPolicyStub._opsClass);
                if (so == null) {
                    continue;
                }
                final QOPPolicyOperations ham = (QOPPolicyOperations)so.servant;
                try {
                    return ham.copy();
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            InputStream in = null;
            try {
                final OutputStream out = this._request("copy", true);
                in = this._invoke(out);
                // The returned policy is unmarshalled as a generic Policy reference, not as a QOP
                // policy stub.
                final Policy ret = PolicyHelper.read(in);
                return ret;
            }
            catch (RemarshalException ex) {
                // the request has to be sent again
            }
            catch (ApplicationException ae) {
                final String id = ae.getId();
                throw new UNKNOWN("Unexpected User Exception;" + id);
            }
            finally {
                this._releaseReply(in);
            }
        }
    }
    
    public void destroy() {
        ServantObject so = null;
        while (true) {
            if (this._is_local()) {
                so = this._servant_preinvoke("destroy", _QOPPolicyStub._opsClass);
                if (so == null) {
                    continue;
                }
                final QOPPolicyOperations ham = (QOPPolicyOperations)so.servant;
                try {
                    ham.destroy();
                    return;
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            InputStream in = null;
            try {
                // A reply is requested even though destroy returns nothing, so the call waits for
                // the server to finish and sees its exceptions.
                final OutputStream out = this._request("destroy", true);
                in = this._invoke(out);
                return;
            }
            catch (RemarshalException ex) {
                // the request has to be sent again
            }
            catch (ApplicationException ae) {
                final String id = ae.getId();
                throw new UNKNOWN("Unexpected User Exception;" + id);
            }
            finally {
                this._releaseReply(in);
            }
        }
    }
    
    public String[] _ids() {
        return _QOPPolicyStub._interfaces;
    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can run inside a static
     * field initialiser.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
    
    static {
        // The order matters to ORBs that take the first id as the object's type.
        _interfaces = new String[] { "IDL:omg.org/SecurityLevel2/QOPPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0" };
    }
}
