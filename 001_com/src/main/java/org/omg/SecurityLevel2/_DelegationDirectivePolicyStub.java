/*
 * Client-side proxy for a delegation directive policy, exposing the generic CORBA Policy
 * operations (policy type, copy, destroy) alongside the delegation directive attribute. Every
 * method follows one pattern. When the target is remote, it sends a request that expects a reply,
 * decodes the result with the matching helper and releases the reply in a finally block. It
 * repeats the call when the ORB asks for remarshalling and wraps any ApplicationException in CORBA
 * UNKNOWN. When the target is colocated, it invokes the servant directly between
 * _servant_preinvoke and _servant_postinvoke, looking it up as _opsClass.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.DelegationDirective;
import org.omg.Security.DelegationDirectiveHelper;

/**
 * Implementing Policy as well lets this stub be passed wherever a CORBA Policy reference is
 * expected.
 */
public class _DelegationDirectivePolicyStub extends ObjectImpl implements DelegationDirectivePolicy, Policy {
	public int policy_type() {
		if (!this._is_local()) {
			InputStream reply = null;
			int policyType;
			ApplicationException userException = null;
			unexpected: {
				remarshal:
				{
					try {
						try {
							// policy_type is an attribute, so the remote request uses the accessor
							// name _get_policy_type, and the reply holds the type as an int read
							// by PolicyTypeHelper.
							reply = this._invoke(this._request("_get_policy_type", true));
							policyType = PolicyTypeHelper.read(reply);
						} catch (RemarshalException e) {
							break remarshal;
                        } catch (ApplicationException e) {
                            userException = e;
                            break unexpected;
                        }
					} finally {
						this._releaseReply(reply);
					}
					return policyType;
				}
				// the request has to be sent again
				return this.policy_type();
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected UserException : " + id);
        }
		ServantObject servantObject = this._servant_preinvoke("policy_type", _opsClass);
		if (servantObject == null) {
			return this.policy_type();
		} else {
			PolicyOperations servant = (PolicyOperations)((DelegationDirectivePolicyOperations)servantObject.servant);
			try {
                return servant.policy_type();
            } finally {
                // Postinvoke runs even if the servant throws, so each successful preinvoke is
                // paired with exactly one release.
                this._servant_postinvoke(servantObject);
            }
        }
    }

	public Policy copy() {
		if (!this._is_local()) {
			InputStream reply = null;
			Policy policy;
			ApplicationException userException = null;
			unexpected:
			{
				remarshal:
				{
					try {
						try {
							// copy marshals no arguments; the reply holds a new Policy reference
							// that PolicyHelper reads back.
							reply = this._invoke(this._request("copy", true));
							policy = PolicyHelper.read(reply);
                        } catch (RemarshalException e) {
                            break remarshal;
                        } catch (ApplicationException e) {
                            userException = e;
                            break unexpected;
                        }
					} finally {
						this._releaseReply(reply);
					}
					return policy;
				}
				// the request has to be sent again
				return this.copy();
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected User Exception;"+ id);
        }
		ServantObject servantObject = this._servant_preinvoke("copy", _opsClass);
		if (servantObject == null) {
			return this.copy();
		} else {
			PolicyOperations servant = (PolicyOperations)((DelegationDirectivePolicyOperations)servantObject.servant);
			try {
                return servant.copy();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

	public void destroy() {
		if (!this._is_local()) {
			InputStream reply = null;
			ApplicationException userException = null;
			unexpected:
			{
				remarshal:
				{
					try {
						try {
							// destroy sends no arguments and reads nothing back, but it still
							// waits for a reply because the response flag is true.
							reply = this._invoke(this._request("destroy", true));
						} catch (RemarshalException e) {
							break remarshal;
                        } catch (ApplicationException e) {
                            userException = e;
                            break unexpected;
                        }
					} finally {
						this._releaseReply(reply);
					}
					return;
				}
				// the request has to be sent again
				this.destroy();
				// Return after a retry completes normally, so control does not reach the UNKNOWN
				// throw below.
				return;
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected User Exception;"+id);
        }
		ServantObject servantObject = this._servant_preinvoke("destroy", _opsClass);
		if (servantObject == null) {
			// Restarting on a null servant re-enters destroy from the top, including the _is_local
			// test.
			this.destroy();
		} else {
			PolicyOperations servant = (PolicyOperations)((DelegationDirectivePolicyOperations)servantObject.servant);
			try {
                servant.destroy();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

	public DelegationDirective delegation_directive() {
		if (!this._is_local()) {
			InputStream reply = null;
			DelegationDirective directive;
			ApplicationException userException = null;
			unexpected: {
				remarshal:
				{
					try {
						try {
			                // The remote request uses the attribute accessor name
			                // _get_delegation_directive, whereas the colocated path below uses
			                // delegation_directive.
			                reply = this._invoke(this._request("_get_delegation_directive", true));
			                directive = DelegationDirectiveHelper.read(reply);
			            } catch (RemarshalException e) {
			                break remarshal;
			            } catch (ApplicationException e) {
			                userException = e;
			                break unexpected;
			            }
					} finally {
						this._releaseReply(reply);
					}
					return directive;
				}
				// the request has to be sent again
				return this.delegation_directive();
			}
			String id = userException.getId();
            throw new UNKNOWN("Unexpected UserException : " + id);
            
		}
		ServantObject servantObject = this._servant_preinvoke("delegation_directive", _opsClass);
		if (servantObject == null) {
			return this.delegation_directive();
		} else {
			// The delegation attribute is served through DelegationDirectivePolicyOperations
			// directly. The Policy methods above call the servant through PolicyOperations.
			DelegationDirectivePolicyOperations servant = (DelegationDirectivePolicyOperations)servantObject.servant;
			try {
                return servant.delegation_directive();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

	public String[] _ids() {
		return _interfaces;
	}
	
	static Class delegationDirectivePolicyOperationsClass ;
	

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
	/**
	 * Resolved once while the class initialises. The cache field is null then, so the operations
	 * interface is loaded by name, and a ClassNotFoundException becomes NoClassDefFoundError.
	 */
	public static final Class _opsClass  = delegationDirectivePolicyOperationsClass == null ? (delegationDirectivePolicyOperationsClass = _DelegationDirectivePolicyStub.loadClass("org.omg.SecurityLevel2.DelegationDirectivePolicyOperations")) :delegationDirectivePolicyOperationsClass;
		
	
	/**
	 * Two ids, the generic Policy one first and then the delegation policy, so _ids reports both
	 * interfaces this stub implements.
	 */
	public static final String[] _interfaces = {"IDL:omg.org/CORBA/Policy:1.0", "IDL:omg.org/SecurityLevel2/DelegationDirectivePolicy:1.0"};
}
