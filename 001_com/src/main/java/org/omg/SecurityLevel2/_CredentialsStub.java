/*
 * Client-side CORBA stub for the SecurityLevel2 Credentials interface: each operation either sends
 * a marshalled request through the ORB or, when the target is colocated, calls the servant object
 * directly. Every method runs the same loop: if _is_local() is false it builds a request, writes
 * the arguments with the Security helper classes, invokes, decodes the reply and retries on
 * RemarshalException. Otherwise it asks _servant_preinvoke for the servant and goes round the loop
 * again if none is given. Each local call pairs preinvoke with _servant_postinvoke in a finally
 * block. User exceptions arriving from the remote side are rethrown as UNKNOWN carrying the
 * exception's repository id.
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
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.InvocationCredentialsTypeHelper;
import org.omg.Security.MechanismTypeHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityFeature;
import org.omg.Security.SecurityFeatureHelper;
import org.omg.Security.UtcTHelper;
import org.omg.TimeBase.UtcTHolder;

/**
 * Inherits the ORB delegate plumbing (_request, _invoke, _is_local, servant pre/post invoke) from
 * ObjectImpl and implements each Credentials operation on top of it.
 */
public class _CredentialsStub extends ObjectImpl implements Credentials {
	/**
	 * Operations interface the ORB checks a colocated servant against in _servant_preinvoke; every
	 * local path casts the servant to this type.
	 */
	public static final Class _opsClass;
	/**
	 * Single repository id returned by _ids, which the ORB uses to answer type queries on this
	 * reference.
	 */
	public static final String[] _interfaces = new String[]{"IDL:omg.org/SecurityLevel2/Credentials:1.7"};
	/**
	 * Lazily filled cache for the Class object, filled only through the class$ helper in the
	 * static block.
	 */
	static Class class$org$omg$SecurityLevel2$CredentialsOperations;

	static {
		// Resolves the operations class by name once at class initialisation; if it cannot be
		// found, class$ throws NoClassDefFoundError and the stub class fails to load.
		_opsClass = class$org$omg$SecurityLevel2$CredentialsOperations == null
				? (class$org$omg$SecurityLevel2$CredentialsOperations = _CredentialsStub
						.class$("org.omg.SecurityLevel2.CredentialsOperations"))
				: class$org$omg$SecurityLevel2$CredentialsOperations;
	}

	/**
	 * Returns a Credentials reference read from the reply with CredentialsHelper when remote, or
	 * whatever the local servant's copy returns.
	 */
	public Credentials copy() {
		ServantObject servantObject;
		while (true) {
			// The colocation check is repeated on every pass, so a reference that stops being
			// local after a failed preinvoke falls back to the remote path.
			if (!this._is_local()) {
				InputStream input = null;
				try {
					// The true flag asks for a reply, so _invoke waits for the response stream
					// that is then decoded.
					OutputStream output = this._request("copy", true);
					input = this._invoke(output);
					return CredentialsHelper.read(input);
				} catch (RemarshalException e) {
					// the request has to be sent again
					continue;
				} catch (ApplicationException e) {
					// Credentials operations declare no user exceptions here, so any
					// ApplicationException is unexpected and only its id is kept in the UNKNOWN
					// message.
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					// Runs on every exit from the try, including the successful return, so the
					// reply stream is released after the result has been read from it.
					this._releaseReply(input);
				}
			}

			// A null result means the servant cannot be used locally for this call, so the loop
			// runs again rather than dereferencing it.
			servantObject = this._servant_preinvoke("copy", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		// Safe cast because preinvoke was given _opsClass, which the servant is expected to
		// implement.
		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		Credentials result;
		try {
			result = servant.copy();
		} finally {
			// Always undoes the preinvoke, even when the servant throws, so the ORB's per-call
			// state is not left open.
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * One-way in effect for the caller: the reply carries no value, so the remote path returns
	 * right after _invoke completes.
	 */
	public void destroy() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("destroy", true);
					input = this._invoke(output);
					return;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("destroy", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		try {
			servant.destroy();
		} finally {
			this._servant_postinvoke(servantObject);
		}

	}

	public InvocationCredentialsType credentials_type() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					// IDL readonly attributes travel on the wire as "_get_" plus the attribute
					// name, while the local preinvoke below uses the plain name.
					OutputStream output = this._request("_get_credentials_type", true);
					input = this._invoke(output);
					return InvocationCredentialsTypeHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					// Same handling as the operations above; only the message wording differs.
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("credentials_type", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		InvocationCredentialsType result;
		try {
			result = servant.credentials_type();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	public AuthenticationStatus authentication_state() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_authentication_state", true);
					input = this._invoke(output);
					return AuthenticationStatusHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("authentication_state", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		AuthenticationStatus result;
		try {
			result = servant.authentication_state();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * The mechanism type is marshalled as a string, so MechanismTypeHelper.read yields the String
	 * returned here.
	 */
	public String mechanism() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_mechanism", true);
					input = this._invoke(output);
					return MechanismTypeHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("mechanism", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		String result;
		try {
			result = servant.mechanism();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Getter for an association options value; a short travels through AssociationOptionsHelper in
	 * both directions.
	 */
	public short accepting_options_supported() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_accepting_options_supported", true);
					input = this._invoke(output);
					return AssociationOptionsHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("accepting_options_supported", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		short result;
		try {
			result = servant.accepting_options_supported();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Setter counterpart; the remote operation name carries the "_set_" prefix and the single
	 * argument is the whole request body.
	 */
	public void accepting_options_supported(short options) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_set_accepting_options_supported", true);
					// Arguments must be written before _invoke, in the order the server reads
					// them.
					AssociationOptionsHelper.write(output, options);
					input = this._invoke(output);
					return;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			// Getter and setter share the same local operation name; Java overloading picks which
			// servant method runs.
			servantObject = this._servant_preinvoke("accepting_options_supported", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		try {
			servant.accepting_options_supported(options);
		} finally {
			this._servant_postinvoke(servantObject);
		}

	}

	public short accepting_options_required() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_accepting_options_required", true);
					input = this._invoke(output);
					return AssociationOptionsHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("accepting_options_required", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		short result;
		try {
			result = servant.accepting_options_required();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Same pattern as the other setters: write the short, invoke, ignore the empty reply.
	 */
	public void accepting_options_required(short options) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_set_accepting_options_required", true);
					AssociationOptionsHelper.write(output, options);
					input = this._invoke(output);
					return;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("accepting_options_required", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		try {
			servant.accepting_options_required(options);
		} finally {
			this._servant_postinvoke(servantObject);
		}

	}

	public short invocation_options_supported() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_invocation_options_supported", true);
					input = this._invoke(output);
					return AssociationOptionsHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("invocation_options_supported", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		short result;
		try {
			result = servant.invocation_options_supported();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Setter for the invocation options value, marshalled exactly like the accepting-options
	 * setters.
	 */
	public void invocation_options_supported(short options) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_set_invocation_options_supported", true);
					AssociationOptionsHelper.write(output, options);
					input = this._invoke(output);
					return;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("invocation_options_supported", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		try {
			servant.invocation_options_supported(options);
		} finally {
			this._servant_postinvoke(servantObject);
		}

	}

	public short invocation_options_required() {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_get_invocation_options_required", true);
					input = this._invoke(output);
					return AssociationOptionsHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("invocation_options_required", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		short result;
		try {
			result = servant.invocation_options_required();
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Setter for the required invocation options; local calls pass the value straight to the
	 * servant.
	 */
	public void invocation_options_required(short options) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("_set_invocation_options_required", true);
					AssociationOptionsHelper.write(output, options);
					input = this._invoke(output);
					return;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected UserException : " + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("invocation_options_required", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		try {
			servant.invocation_options_required(options);
		} finally {
			this._servant_postinvoke(servantObject);
		}

	}

	/**
	 * Two in-arguments, written direction first then feature, and a boolean reply.
	 */
	public boolean get_security_feature(CommunicationDirection direction, SecurityFeature feature) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("get_security_feature", true);
					CommunicationDirectionHelper.write(output, direction);
					SecurityFeatureHelper.write(output, feature);
					input = this._invoke(output);
					return input.read_boolean();
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("get_security_feature", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		boolean result;
		try {
			result = servant.get_security_feature(direction, feature);
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Has an out parameter: the remote reply holds the boolean return value followed by the
	 * attribute list that goes into holder.value.
	 */
	public boolean set_attributes(SecAttribute[] attributes, AttributeListHolder holder) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("set_attributes", true);
					AttributeListHelper.write(output, attributes);
					input = this._invoke(output);
					// The return value comes first in the reply, so it must be read before the out
					// parameter; swapping these reads would misparse the stream.
					boolean result = input.read_boolean();
					holder.value = AttributeListHelper.read(input);
					return result;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("set_attributes", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		boolean result;
		try {
			// Locally the servant fills the holder itself, so the stub does not touch holder.value
			// on this path.
			result = servant.set_attributes(attributes, holder);
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Sends the requested attribute types as a list and returns the decoded attribute list from
	 * the reply.
	 */
	public SecAttribute[] get_attributes(AttributeType[] types) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("get_attributes", true);
					AttributeTypeListHelper.write(output, types);
					input = this._invoke(output);
					return AttributeListHelper.read(input);
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("get_attributes", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		SecAttribute[] result;
		try {
			result = servant.get_attributes(types);
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Takes only an out parameter: nothing is written into the request, and the reply holds the
	 * boolean result then a UtcT time.
	 */
	public boolean is_valid(UtcTHolder holder) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("is_valid", true);
					input = this._invoke(output);
					// Boolean result is read before the time value, following the reply layout of
					// a return value ahead of out parameters.
					boolean result = input.read_boolean();
					holder.value = UtcTHelper.read(input);
					return result;
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("is_valid", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		boolean result;
		try {
			result = servant.is_valid(holder);
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * The Any argument is sent with write_any, which marshals its TypeCode along with the value so
	 * the server can decode it without a static type.
	 */
	public boolean refresh(Any any) {
		ServantObject servantObject;
		while (true) {
			if (!this._is_local()) {
				InputStream input = null;
				try {
					OutputStream output = this._request("refresh", true);
					output.write_any(any);
					input = this._invoke(output);
					return input.read_boolean();
				} catch (RemarshalException e) {
					continue;
				} catch (ApplicationException e) {
					String id = e.getId();
					throw new UNKNOWN("Unexpected User Exception;" + id);
				} finally {
					this._releaseReply(input);
				}
			}

			servantObject = this._servant_preinvoke("refresh", _opsClass);
			if (servantObject != null) {
				break;
			}
		}

		CredentialsOperations servant = (CredentialsOperations) servantObject.servant;

		boolean result;
		try {
			result = servant.refresh(any);
		} finally {
			this._servant_postinvoke(servantObject);
		}

		return result;
	}

	/**
	 * Supplies the repository ids ObjectImpl needs for this reference's type checks.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Turns a checked ClassNotFoundException into the NoClassDefFoundError error, so the static
	 * initialiser needs no try block.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
