/*
 * Acts as the client-side proxy for the ReceivedCredentials interface. Each method either sends a
 * request through the ORB delegate or, when the target lives in the same process, calls the
 * servant directly through its ReceivedCredentialsOperations view. Every method runs the same
 * loop. If _is_local() is false, it builds a request, marshals the arguments with the Security
 * helper classes, invokes, unmarshals the result and any out parameters, and releases the reply.
 * Otherwise it asks _servant_preinvoke for the servant, calls it, and pairs that with
 * _servant_postinvoke. Attribute getters and setters travel as _get_ and _set_ operations, and the
 * one piece of shared state is the static Operations class loaded when the class is initialized.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AssociationOptionsHelper;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.AttributeListHolder;
import org.omg.Security.AttributeType;
import org.omg.Security.AttributeTypeListHelper;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.AuthenticationStatusHelper;
import org.omg.Security.CommunicationDirection;
import org.omg.Security.CommunicationDirectionHelper;
import org.omg.Security.DelegationMode;
import org.omg.Security.DelegationModeHelper;
import org.omg.Security.DelegationState;
import org.omg.Security.DelegationStateHelper;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.InvocationCredentialsTypeHelper;
import org.omg.Security.MechanismTypeHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityFeature;
import org.omg.Security.SecurityFeatureHelper;
import org.omg.Security.UtcTHelper;
import org.omg.TimeBase.UtcTHolder;

/**
 * Extends ObjectImpl so the delegate supplies _is_local, _request, _invoke, _releaseReply and the
 * servant pre/post hooks. Implements both ReceivedCredentials and Credentials so callers holding
 * either interface type can use the same stub.
 */
public class _ReceivedCredentialsStub extends ObjectImpl implements ReceivedCredentials, Credentials {
	/**
	 * Passed to every _servant_preinvoke call as the expected type, so a local servant comes back
	 * only when it is compatible with ReceivedCredentialsOperations; otherwise the call yields
	 * null and the method loops again.
	 */
	public static final Class _opsClass;

	static {
		// Reads the cache through the qualified class name, which Java allows before the field's
		// declaration below. That field has no initializer, so it still holds null here, and this
		// branch always loads the class by name and stores it in both fields. A failed load
		// surfaces as the NoClassDefFoundError from classForName, which makes initialization of
		// this stub fail.
		_opsClass = _ReceivedCredentialsStub.receivedCredentialsOperationsClass == null ? (receivedCredentialsOperationsClass = _ReceivedCredentialsStub
				.classForName("org.omg.SecurityLevel2.ReceivedCredentialsOperations"))
				: _ReceivedCredentialsStub.receivedCredentialsOperationsClass;
	}

	/**
	 * Repository IDs reported by _ids(), covering both the ReceivedCredentials type and its
	 * Credentials base type.
	 */
	public static final String[] _interfaces = {
			"IDL:omg.org/SecurityLevel2/ReceivedCredentials:1.5",
			"IDL:omg.org/SecurityLevel2/Credentials:1.7" };
	/**
	 * Cache for the Operations Class object, written once by the static initializer above.
	 */
	static Class receivedCredentialsOperationsClass;

	/**
	 * Remotely, the returned Credentials reference is unmarshaled from the reply with
	 * CredentialsHelper; locally it is whatever the servant's own copy() returns.
	 */
	public Credentials copy() {
		ServantObject servantObject;
		Credentials r;
		// A RemarshalException means the request has to be sent again.
		retry: while (true) {
			// _is_local is re-checked on every pass, so if a local preinvoke is refused the loop
			// chooses between remote and local again instead of failing.
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					// The true flag asks for a response, and since copy takes no arguments the
					// request is invoked as soon as it is created.
					invoke = this._invoke(this._request("copy", true));
					r = CredentialsHelper.read((InputStream) invoke);
					return r;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					// No user exceptions are declared for this operation, so any that arrives is
					// rethrown as a CORBA UNKNOWN system exception whose message carries the
					// exception's repository id.
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					// Runs on every exit from the try, whether by return, retry or exception, so
					// each reply stream is handed back. invoke is still null when _invoke itself
					// threw.
					this._releaseReply(invoke);
				}
			}
			// Local path: the servant is fetched under the operation name and checked against
			// _opsClass; a null result sends control back to the top of the loop.
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"copy", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		// The result is held in a local so that postinvoke in the finally block has run before it
		// is returned.
		Credentials copy;
		try {
			copy = ((ReceivedCredentialsOperations) servantObject.servant).copy();
		} finally {
			// Every successful preinvoke must be matched by postinvoke, even when the servant
			// throws, which is why this sits in finally.
			this._servant_postinvoke(servantObject);
		}
		
		return copy;
	}

	/**
	 * A normal reply is the only sign of success here: nothing is read from the reply stream,
	 * which is just released.
	 */
	public void destroy() {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					// The returned stream is kept only so the finally block can release it.
					invoke = this._invoke(this._request("destroy", true));
					
					return;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"destroy", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			((ReceivedCredentialsOperations) servantObject.servant).destroy();
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Attribute getter: remotely the operation is named _get_credentials_type, while the local
	 * preinvoke uses the bare attribute name.
	 */
	public InvocationCredentialsType credentials_type() {
		ServantObject servantObject;
		InvocationCredentialsType read;
		retry: while (true) {
			// Declared inside the loop so that each retry starts with a null stream for the
			// finally block.
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this
							._invoke(this._request("_get_credentials_type", true));
					// The enum value is decoded by its helper rather than read as a raw integer.
					read = InvocationCredentialsTypeHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"credentials_type", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			// Local path returns straight from inside the try, and postinvoke still runs in
			// finally before the value reaches the caller.
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.credentials_type();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Same attribute-getter pattern as credentials_type, with the enum decoded by
	 * AuthenticationStatusHelper.
	 */
	public AuthenticationStatus authentication_state() {
		ServantObject servantObject;
		AuthenticationStatus read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this
							._invoke(this._request("_get_authentication_state",
									true));
					read = AuthenticationStatusHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"authentication_state",
					_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.authentication_state();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * The mechanism is decoded with MechanismTypeHelper into a String, so reads must match how
	 * that helper marshals the type.
	 */
	public String mechanism() {
		ServantObject servantObject;
		String read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this
							._invoke(this._request("_get_mechanism", true));
					read = MechanismTypeHelper.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"mechanism", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant).mechanism();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Getter for a short-valued attribute, which is decoded by AssociationOptionsHelper in the
	 * same way as the other option getters.
	 */
	public short accepting_options_supported() {
		ServantObject servantObject;
		short read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this._invoke(this._request(
							"_get_accepting_options_supported", true));
					read = AssociationOptionsHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("accepting_options_supported",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.accepting_options_supported();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Setter overload: the new value goes into the request body, and the reply carries nothing to
	 * read.
	 */
	public void accepting_options_supported(final short s) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"_set_accepting_options_supported", true);
					// Must be written before _invoke sends the stream; anything written later
					// would not be part of the request.
					AssociationOptionsHelper.write(outputStream2, s);
					invoke = this._invoke(outputStream2);
					
					return;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			// The local preinvoke uses the same name as the getter, so only the Java overload
			// chosen below tells the two apart.
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("accepting_options_supported",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			((ReceivedCredentialsOperations) servantObject.servant)
					.accepting_options_supported(s);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Same pattern as accepting_options_supported, reading the _get_accepting_options_required
	 * attribute.
	 */
	public short accepting_options_required() {
		ServantObject servantObject;
		short read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this._invoke(this._request(
							"_get_accepting_options_required", true));
					read = AssociationOptionsHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("accepting_options_required",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.accepting_options_required();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Setter for accepting_options_required; the short is marshaled with AssociationOptionsHelper
	 * before invoking, as in the other setters.
	 */
	public void accepting_options_required(final short s) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"_set_accepting_options_required", true);
					AssociationOptionsHelper.write(outputStream2, s);
					invoke = this._invoke(outputStream2);
					
					return;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("accepting_options_required",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			((ReceivedCredentialsOperations) servantObject.servant)
					.accepting_options_required(s);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Getter for invocation_options_supported, decoded with AssociationOptionsHelper.
	 */
	public short invocation_options_supported() {
		ServantObject servantObject;
		short read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this._invoke(this._request(
							"_get_invocation_options_supported", true));
					read = AssociationOptionsHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("invocation_options_supported",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.invocation_options_supported();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Setter for invocation_options_supported; the value is written before the request is sent,
	 * and the empty reply is only released.
	 */
	public void invocation_options_supported(final short s) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"_set_invocation_options_supported", true);
					AssociationOptionsHelper.write(outputStream2, s);
					invoke = this._invoke(outputStream2);
					
					return;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("invocation_options_supported",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			((ReceivedCredentialsOperations) servantObject.servant)
					.invocation_options_supported(s);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Getter for invocation_options_required, following the same remote-or-local loop.
	 */
	public short invocation_options_required() {
		ServantObject servantObject;
		short read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this._invoke(this._request(
							"_get_invocation_options_required", true));
					read = AssociationOptionsHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("invocation_options_required",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.invocation_options_required();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Setter for invocation_options_required; on the local path the servant receives the same
	 * short unchanged.
	 */
	public void invocation_options_required(final short s) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"_set_invocation_options_required", true);
					AssociationOptionsHelper.write(outputStream2, s);
					invoke = this._invoke(outputStream2);
					
					return;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("invocation_options_required",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			((ReceivedCredentialsOperations) servantObject.servant)
					.invocation_options_required(s);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Both arguments are in parameters, marshaled in declaration order (direction, then feature);
	 * that order has to match the operation's parameter list.
	 */
	public boolean get_security_feature(
			final CommunicationDirection communicationDirection,
			final SecurityFeature securityFeature) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"get_security_feature", true);
					CommunicationDirectionHelper.write(outputStream2,
							communicationDirection);
					SecurityFeatureHelper.write(outputStream2, securityFeature);
					invoke = this._invoke(outputStream2);
					// The boolean result is taken directly from the reply with read_boolean.
					final boolean result = invoke.read_boolean();
					return result;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"get_security_feature",
					_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		boolean security_feature;
		try {
			// Locally, the caller's enum objects are passed to the servant as they are, with no
			// marshaling.
			security_feature = ((ReceivedCredentialsOperations) servantObject.servant)
					.get_security_feature(communicationDirection,
							securityFeature);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
		return security_feature;
	}

	/**
	 * Only the input attribute list is sent. The AttributeListHolder is an out parameter filled
	 * from the reply, or by the servant on the local path.
	 */
	public boolean set_attributes(final SecAttribute[] value,
			final AttributeListHolder attributeListHolder) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"set_attributes", true);
					// An empty array is sent as a zero-length sequence, just as with any other
					// length.
					AttributeListHelper.write(outputStream2, value);
					invoke = this._invoke(outputStream2);
					// A reply carries the return value before out parameters, so the boolean must
					// be read first; swapping these two reads would misinterpret the stream.
					final boolean result = invoke.read_boolean();
					// On the remote path the holder's value is replaced with a freshly decoded
					// array.
					attributeListHolder.value = AttributeListHelper
							.read(invoke);
					return result;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("set_attributes",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		boolean set_attributes;
		try {
			// Locally, the servant receives the caller's holder itself, so whatever it stores
			// there is visible to the caller after return.
			set_attributes = ((ReceivedCredentialsOperations) servantObject.servant)
					.set_attributes(value, attributeListHolder);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
		return set_attributes;
	}

	/**
	 * The request and the reply use different helpers: AttributeTypeListHelper writes the
	 * requested types, and AttributeListHelper decodes the returned SecAttribute sequence.
	 */
	public SecAttribute[] get_attributes(final AttributeType[] value) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request(
							"get_attributes", true);
					AttributeTypeListHelper.write(outputStream2, value);
					invoke = this._invoke(outputStream2);
					final SecAttribute[] read = AttributeListHelper.read(invoke);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"get_attributes", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		SecAttribute[] attributes;
		try {
			// The local servant's array is returned as is, after postinvoke has run.
			attributes = ((ReceivedCredentialsOperations) servantObject.servant)
					.get_attributes(value);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
		return attributes;
	}

	/**
	 * The holder acts only as an out parameter. Nothing from it is sent, and the decoded UtcT is
	 * stored in it after the boolean result is read.
	 */
	public boolean is_valid(final UtcTHolder utcTHolder) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					// No in arguments, so the request is invoked without any writes.
					invoke = this._invoke(this._request("is_valid", true));
					final boolean result = invoke.read_boolean();
					// Read after the result for the same reason as in set_attributes: return value
					// first, then out parameters.
					utcTHolder.value = UtcTHelper.read(invoke);
					return result;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"is_valid", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		boolean is_valid;
		try {
			is_valid = ((ReceivedCredentialsOperations) servantObject.servant)
					.is_valid(utcTHolder);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
		return is_valid;
	}

	/**
	 * The Any is marshaled with write_any, which sends its TypeCode together with the value.
	 */
	public boolean refresh(final Any any) {
		ServantObject servantObject;
		retry: while (true) {
			if (!this._is_local()) {
				InputStream invoke = null;
				try {
					final OutputStream outputStream2 = this._request("refresh",
							true);
					outputStream2.write_any(any);
					invoke = this._invoke(outputStream2);
					// Only the boolean result comes back; the Any is an in parameter and is not
					// read back from the reply.
					final boolean result = invoke.read_boolean();
					return result;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(invoke);
				}
			}
			final ServantObject servant_preinvoke = this._servant_preinvoke(
					"refresh", _ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		boolean refresh;
		try {
			refresh = ((ReceivedCredentialsOperations) servantObject.servant)
					.refresh(any);
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
		return refresh;
	}

	/**
	 * Getter for an attribute holding an object reference, decoded from the reply by
	 * CredentialsHelper.
	 */
	public Credentials accepting_credentials() {
		ServantObject servantObject;
		Credentials read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this
							._invoke(this._request("_get_accepting_credentials",
									true));
					read = CredentialsHelper.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("accepting_credentials",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.accepting_credentials();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Getter for association_options_used, another short decoded by AssociationOptionsHelper; this
	 * attribute has no setter in this stub.
	 */
	public short association_options_used() {
		ServantObject servantObject;
		short read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this._invoke(this._request(
							"_get_association_options_used", true));
					read = AssociationOptionsHelper
							.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("association_options_used",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.association_options_used();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Getter for delegation_state, with the enum decoded by DelegationStateHelper.
	 */
	public DelegationState delegation_state() {
		ServantObject servantObject;
		DelegationState read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this
							._invoke(this._request("_get_delegation_state",
									true));
					read = DelegationStateHelper.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("delegation_state",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.delegation_state();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Getter for delegation_mode, with the enum decoded by DelegationModeHelper; it follows the
	 * same retry and postinvoke rules as the methods above.
	 */
	public DelegationMode delegation_mode() {
		ServantObject servantObject;
		DelegationMode read;
		retry: while (true) {
			InputStream inputStream = null;
			if (!this._is_local()) {
				try {
					inputStream = this
							._invoke(this._request("_get_delegation_mode", true));
					read = DelegationModeHelper.read((InputStream) inputStream);
					return read;
				} catch (RemarshalException ex) {
					continue retry;
				} catch (ApplicationException userException) {
					final String id = userException.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(inputStream);
				}
			}
			final ServantObject servant_preinvoke = this
					._servant_preinvoke("delegation_mode",
							_ReceivedCredentialsStub._opsClass);
			if (servant_preinvoke != null) {
				servantObject = servant_preinvoke;
				break retry;
			}
		}
		try {
			read = ((ReceivedCredentialsOperations) servantObject.servant)
					.delegation_mode();
			return read;
		} finally {
			this._servant_postinvoke(servantObject);
		}
		
	}

	/**
	 * Provides ObjectImpl with the repository IDs held in _interfaces; the static array itself is
	 * returned.
	 */
	public String[] _ids() {
		return _ReceivedCredentialsStub._interfaces;
	}

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
	 * static initializer above can call this without a checked-exception clause.
	 */
	static Class classForName(final String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
