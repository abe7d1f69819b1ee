/*
 * Client-side CORBA stub for a domain access policy object, which forwards policy and rights
 * operations to a servant. Every operation method first asks _is_local(). If the target is in the
 * same ORB, it gets a ServantObject through _servant_preinvoke with _opsClass, calls the servant
 * directly, and releases it in a finally block. Otherwise it marshals the arguments into a request
 * named after the operation, invokes it, unmarshals any reply, and releases the reply stream. A
 * RemarshalException restarts the whole call, and an ApplicationException is rethrown as CORBA
 * UNKNOWN.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.DelegationState;
import org.omg.Security.DelegationStateHelper;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.ExtensibleFamilyHelper;
import org.omg.Security.Right;
import org.omg.Security.RightsListHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecAttributeHelper;

/**
 * Extends ObjectImpl, whose delegate carries the object reference and does the request, invoke and
 * release calls that every method relies on.
 */
public class _DomainAccessPolicyStub extends ObjectImpl implements DomainAccessPolicy, AccessPolicy {

	/**
	 * The wire name is "_get_policy_type" rather than "policy_type" because an IDL attribute read
	 * travels as a _get_ operation.
	 */
	public int policy_type() {
		if (_is_local()) {
			// A null ServantObject means the direct call cannot proceed. The method then calls
			// itself again, re-running _is_local(), so the retry may take the remote branch.
			ServantObject _so = _servant_preinvoke("policy_type", _opsClass);
			if (_so == null)
				return policy_type(); // try again
			try {
				// The servant is cast to DomainAccessPolicyOperations before being narrowed to
				// PolicyOperations. A servant of any other type fails here with
				// ClassCastException.
				PolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				return _self.policy_type();
			} finally {
				// Running this in finally releases the servant even when the servant call throws.
				_servant_postinvoke(_so);
			}
		} else {
			// Starts as null so the finally block still has a value to pass to _releaseReply when
			// _request or _invoke throws before any reply exists.
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				// The true flag asks for a reply, so _invoke blocks until the result or an
				// exception arrives.
				org.omg.CORBA.portable.OutputStream _output = _request("_get_policy_type", true);
				_input = this._invoke(_output);
				int _result = PolicyTypeHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				return policy_type();
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				// No user exceptions are declared for this operation, so any one received is
				// reported as UNKNOWN. The message ends with its repository id.
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	public Policy copy() {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("copy", _opsClass);
			if (_so == null)
				return copy(); // try again
			try {
				PolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				return _self.copy();
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("copy", true);
				_input = this._invoke(_output);
				// The reply holds an object reference, which PolicyHelper unmarshals into a Policy
				// proxy.
				Policy _result = PolicyHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				return copy();
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	public void destroy() {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("destroy", _opsClass);
			if (_so == null) {
				// The explicit return keeps control from falling into the servant branch after the
				// retried call finishes.
				destroy(); // try again
				return;
			}
			try {
				PolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				_self.destroy();
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("destroy", true);
				// The reply carries no body. _input is kept only so the finally block can release
				// it.
				_input = this._invoke(_output);
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				// The retry runs to completion, then this frame's finally still releases its own
				// _input, which is null if _invoke never returned.
				destroy();
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	public Right[] get_effective_rights(SecAttribute[] creds, ExtensibleFamily rights_family) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("get_effective_rights", _opsClass);
			if (_so == null)
				return get_effective_rights(creds, rights_family); // try again
			try {
				AccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				return _self.get_effective_rights(creds, rights_family);
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("get_effective_rights", true);
				// Arguments are written in parameter order, credentials first and then the family,
				// because the server reads them back in that order.
				AttributeListHelper.write(_output, creds);
				ExtensibleFamilyHelper.write(_output, rights_family);
				_input = this._invoke(_output);
				Right[] _result = RightsListHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				return get_effective_rights(creds, rights_family);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	public Right[] get_all_effective_rights(SecAttribute[] creds) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("get_all_effective_rights", _opsClass);
			if (_so == null)
				return get_all_effective_rights(creds);
			try {
				// Only the AccessPolicyOperations methods are used, but the cast still goes
				// through the full DomainAccessPolicyOperations type.
				AccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				return _self.get_all_effective_rights(creds);
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("get_all_effective_rights", true);
				// The same request as get_effective_rights, minus the family argument. The reply
				// is again decoded as a rights list.
				AttributeListHelper.write(_output, creds);
				_input = this._invoke(_output);
				Right[] _result = RightsListHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				return get_all_effective_rights(creds);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * The stub applies no argument checks, so null or empty arrays reach the helpers and the
	 * servant exactly as given.
	 */
	public void grant_rights(SecAttribute privilege_attribute, DelegationState del_state, Right[] rights) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("grant_rights", _opsClass);
			if (_so == null) {
				grant_rights(privilege_attribute, del_state, rights);
				return;
			}
			try {
				DomainAccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				_self.grant_rights(privilege_attribute, del_state, rights);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("grant_rights", true);
				// Wire layout: the privilege attribute, then the delegation state, then the rights
				// list. revoke_rights and replace_rights use this same layout.
				SecAttributeHelper.write(_output, privilege_attribute);
				DelegationStateHelper.write(_output, del_state);
				RightsListHelper.write(_output, rights);
				_input = this._invoke(_output);
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				grant_rights(privilege_attribute, del_state, rights);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Identical to grant_rights except for the operation name, which is the only thing that tells
	 * the server which action to take.
	 */
	public void revoke_rights(SecAttribute privilege_attribute, DelegationState del_state, Right[] rights) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("revoke_rights", _opsClass);
			if (_so == null) {
				revoke_rights(privilege_attribute, del_state, rights);
				return;
			}
			try {
				DomainAccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				_self.revoke_rights(privilege_attribute, del_state, rights);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("revoke_rights", true);
				SecAttributeHelper.write(_output, privilege_attribute);
				DelegationStateHelper.write(_output, del_state);
				RightsListHelper.write(_output, rights);
				_input = this._invoke(_output);
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				revoke_rights(privilege_attribute, del_state, rights);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Also shares grant_rights' argument layout. Only the "replace_rights" name distinguishes it
	 * on the wire.
	 */
	public void replace_rights(SecAttribute privilege_attribute, DelegationState del_state, Right[] rights) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("replace_rights", _opsClass);
			if (_so == null) {
				replace_rights(privilege_attribute, del_state, rights);
				return;
			}
			try {
				DomainAccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				_self.replace_rights(privilege_attribute, del_state, rights);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("replace_rights", true);
				SecAttributeHelper.write(_output, privilege_attribute);
				DelegationStateHelper.write(_output, del_state);
				RightsListHelper.write(_output, rights);
				_input = this._invoke(_output);
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				replace_rights(privilege_attribute, del_state, rights);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	public Right[] get_rights(SecAttribute privilege_attribute, DelegationState del_state,
			ExtensibleFamily rights_family) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("get_rights", _opsClass);
			if (_so == null)
				return get_rights(privilege_attribute, del_state, rights_family);
			try {
				DomainAccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				return _self.get_rights(privilege_attribute, del_state, rights_family);
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("get_rights", true);
				// Three inputs are marshalled here, with the family written last. The reply is a
				// rights list, which may be empty.
				SecAttributeHelper.write(_output, privilege_attribute);
				DelegationStateHelper.write(_output, del_state);
				ExtensibleFamilyHelper.write(_output, rights_family);
				_input = this._invoke(_output);
				Right[] _result = RightsListHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				return get_rights(privilege_attribute, del_state, rights_family);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	public Right[] get_all_rights(SecAttribute privilege_attribute, DelegationState del_state) {
		if (_is_local()) {
			ServantObject _so = _servant_preinvoke("get_all_rights", _opsClass);
			if (_so == null) {
				return get_all_rights(privilege_attribute, del_state);
			}
			try {
				DomainAccessPolicyOperations _self = ((DomainAccessPolicyOperations) _so.servant);
				return _self.get_all_rights(privilege_attribute, del_state);
			} finally {
				_servant_postinvoke(_so);
			}
		} else {
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request("get_all_rights", true);
				// Takes the same first two arguments as get_rights, without a family, and returns
				// whatever rights list the server sends.
				SecAttributeHelper.write(_output, privilege_attribute);
				DelegationStateHelper.write(_output, del_state);
				_input = this._invoke(_output);
				Right[] _result = RightsListHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				return get_all_rights(privilege_attribute, del_state);
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}
	}

	// Type-specific CORBA::Object operations
	public static final String[] _interfaces = { "IDL:omg.org/CORBA/Policy:1.0",
			"IDL:omg.org/SecurityAdmin/DomainAccessPolicy:1.5", "IDL:omg.org/SecurityAdmin/AccessPolicy:1.5" };

	/**
	 * Returns the static array itself, so the repository ids reported for this stub come straight
	 * from _interfaces.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Static initializers run in textual order, and the cache field below has no initializer, so
	 * it is still null here. loadClass therefore runs once at class load, and its result is stored
	 * in both fields.
	 */
	public static final Class _opsClass = (_DomainAccessPolicyStub.domainAccessPolicyOperationsClass == null)
			? (_DomainAccessPolicyStub.domainAccessPolicyOperationsClass = loadClass("org.omg.SecurityAdmin.DomainAccessPolicyOperations"))
			: _DomainAccessPolicyStub.domainAccessPolicyOperationsClass;
	/**
	 * The package-private cache that the _opsClass initializer fills.
	 */
	static Class domainAccessPolicyOperationsClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError. Being an Error, it can
	 * escape the static initializer above and propagates unchanged.
	 */
	static Class loadClass(String className) {
		try {
			// Class.forName resolves the name through the class loader that loaded this stub.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
