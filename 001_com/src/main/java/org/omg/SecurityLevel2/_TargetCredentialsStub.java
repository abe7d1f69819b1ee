/*
 * Client-side CORBA stub that forwards TargetCredentials and inherited Credentials operations to
 * an object reference, either remotely through the ORB or directly to a servant in the same
 * process. Each public operation runs the same retry loop. When _is_local is false, it marshals
 * arguments into a request, invokes it, unmarshals the reply and releases the stream. When it is
 * true, it asks the ORB for the servant through _servant_preinvoke with _opsClass, calls it
 * directly and then calls _servant_postinvoke. A RemarshalException or a null servant sends the
 * loop round again. IDL attributes travel as operations prefixed with _get_ or _set_ on the wire,
 * while the local path passes the bare attribute name. The static _interfaces array and _opsClass
 * are shared by every instance.
 */
package org.omg.SecurityLevel2;

/**
 * Extends ObjectImpl so the delegate that the ORB installs supplies _request, _invoke, _is_local
 * and the servant hooks. It implements both interfaces so a single proxy answers the
 * TargetCredentials operations as well as the inherited Credentials ones.
 */
public class _TargetCredentialsStub extends org.omg.CORBA.portable.ObjectImpl implements TargetCredentials, Credentials {

	//TargetCredentialsOperations methods
	public org.omg.SecurityLevel2.Credentials copy() {
		// The loop exists only to retry. Every successful branch returns and an
		// ApplicationException throws, while a RemarshalException or a null servant falls through
		// to the next pass.
		while (true) {
			if (!_is_local()) {
				// Starts as null so the finally block can still release it when _request or
				// _invoke throws before any reply stream exists.
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					// The true flag marks a two-way call, so _invoke waits for the reply and
					// returns it as an input stream.
					org.omg.CORBA.portable.OutputStream $out = _request("copy", true);
					$in = _invoke($out);
					// CredentialsHelper unmarshals an object reference from the reply, so the
					// caller receives a Credentials proxy for the copy.
					org.omg.SecurityLevel2.Credentials $result = org.omg.SecurityLevel2.CredentialsHelper.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					// The ORB signals that the request must be rebuilt and sent again, for example
					// after the reference was forwarded. Nothing from this attempt has been read,
					// so starting the loop over is enough.
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					// No user exceptions are handled for this operation, so a reply carrying one
					// is turned into the UNKNOWN system exception with its repository id appended
					// to the message.
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					// Runs on every exit path, including return and retry, and hands the reply
					// stream back to the ORB.
					_releaseReply($in);
				}
			} else {
				// Local path. The ORB returns the colocated servant only when it can serve the
				// call locally as an instance of _opsClass; otherwise it returns null.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"copy", _opsClass);
				// With no servant available, the loop repeats and consults _is_local again.
				if (_so == null)
					continue;
				// The cast matches the class given to preinvoke, which is what makes it hold for
				// the returned servant.
				org.omg.SecurityLevel2.TargetCredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					org.omg.SecurityLevel2.Credentials $result = _localServant
							.copy();
					return $result;
				}

				finally {
					// Must follow every non-null preinvoke result, even when the servant throws,
					// so the ORB can undo what it set up for the local call.
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Same dispatch as copy but with no arguments and no result, so a normal reply simply returns.
	 */
	public void destroy() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"destroy", true);
					// The reply has no body to read, but it is still kept so the finally block
					// releases it.
					$in = _invoke($out);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"destroy", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.TargetCredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					// The servant call is wrapped in try so postinvoke runs even if destroy
					// throws.
					_localServant.destroy();
					return;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Read-only attribute. The remote operation name is the attribute name prefixed with _get_,
	 * while the local preinvoke is given the bare name.
	 */
	public org.omg.Security.InvocationCredentialsType credentials_type() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_credentials_type", true);
					$in = _invoke($out);
					// Unmarshals the enum value from the reply through its helper.
					org.omg.Security.InvocationCredentialsType $result = org.omg.Security.InvocationCredentialsTypeHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"credentials_type", _opsClass);
				if (_so == null)
					continue;
				// The variable has the inherited CredentialsOperations type, which declares this
				// attribute. The assignment compiles because TargetCredentialsOperations is a
				// subtype of it.
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					org.omg.Security.InvocationCredentialsType $result = _localServant
							.credentials_type();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Read-only attribute fetched through a _get_ request, following the same pattern as
	 * credentials_type.
	 */
	public org.omg.Security.AuthenticationStatus authentication_state() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_authentication_state", true);
					$in = _invoke($out);
					// AuthenticationStatusHelper reads the enum value that the servant returned.
					org.omg.Security.AuthenticationStatus $result = org.omg.Security.AuthenticationStatusHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"authentication_state", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					org.omg.Security.AuthenticationStatus $result = _localServant
							.authentication_state();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Read-only attribute whose remote value is decoded by MechanismTypeHelper into a plain
	 * String.
	 */
	public String mechanism() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_mechanism", true);
					$in = _invoke($out);
					// The helper is used instead of read_string so decoding follows the declared
					// IDL type of the attribute.
					String $result = org.omg.Security.MechanismTypeHelper.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"mechanism", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					String $result = _localServant.mechanism();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Getter half of a read-write attribute. The option set is carried as a short and decoded by
	 * AssociationOptionsHelper.
	 */
	public short accepting_options_supported() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_accepting_options_supported", true);
					$in = _invoke($out);
					short $result = org.omg.Security.AssociationOptionsHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"accepting_options_supported", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					short $result = _localServant
							.accepting_options_supported();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Setter overload of the same attribute. The value is the only body of a _set_ request, and
	 * the reply carries no result. Locally, preinvoke gets the same bare name as the getter, and
	 * the one-argument overload called on the servant is what selects setting.
	 */
	public void accepting_options_supported(short A_val) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_set_accepting_options_supported", true);
					// Arguments must be written after _request and before _invoke, because _invoke
					// sends whatever the stream holds at that moment.
					org.omg.Security.AssociationOptionsHelper.write($out, A_val);
					$in = _invoke($out);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"accepting_options_supported", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					_localServant.accepting_options_supported(A_val);
					return;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Getter for the required accepting options, mirroring accepting_options_supported: _get_
	 * remotely and the bare name locally.
	 */
	public short accepting_options_required() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_accepting_options_required", true);
					$in = _invoke($out);
					short $result = org.omg.Security.AssociationOptionsHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"accepting_options_required", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					short $result = _localServant
							.accepting_options_required();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Setter for the required accepting options. The short goes through AssociationOptionsHelper,
	 * just as the getter reads it.
	 */
	public void accepting_options_required(short A_val) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_set_accepting_options_required", true);
					// Written through the same helper the remote getter uses to read, so a value
					// that is set is returned unchanged by the getter.
					org.omg.Security.AssociationOptionsHelper.write($out, A_val);
					$in = _invoke($out);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"accepting_options_required", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					_localServant.accepting_options_required(A_val);
					return;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Getter for the supported invocation options. The remote reply is decoded as a short option
	 * set.
	 */
	public short invocation_options_supported() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_invocation_options_supported", true);
					$in = _invoke($out);
					short $result = org.omg.Security.AssociationOptionsHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"invocation_options_supported", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					short $result = _localServant
							.invocation_options_supported();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Setter for the supported invocation options. Local calls pass the value straight to the
	 * servant without marshalling.
	 */
	public void invocation_options_supported(short A_val) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_set_invocation_options_supported", true);
					org.omg.Security.AssociationOptionsHelper.write($out, A_val);
					$in = _invoke($out);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"invocation_options_supported", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					_localServant.invocation_options_supported(A_val);
					return;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Getter for the required invocation options, with the same retry and release handling as the
	 * other attributes.
	 */
	public short invocation_options_required() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_invocation_options_required", true);
					$in = _invoke($out);
					short $result = org.omg.Security.AssociationOptionsHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"invocation_options_required", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					short $result = _localServant
							.invocation_options_required();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Setter for the required invocation options, sent as a _set_ request with the short as its
	 * only argument.
	 */
	public void invocation_options_required(short A_val) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_set_invocation_options_required", true);
					org.omg.Security.AssociationOptionsHelper.write($out, A_val);
					$in = _invoke($out);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"invocation_options_required", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					_localServant.invocation_options_required(A_val);
					return;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * A plain operation, not an attribute, so the remote and local paths use the same operation
	 * name.
	 */
	public boolean get_security_feature(
			org.omg.Security.CommunicationDirection com_dir,
			org.omg.Security.SecurityFeature feature) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"get_security_feature", true);
					// Arguments are marshalled in declaration order, direction first and then
					// feature, which is the order the receiving side reads them.
					org.omg.Security.CommunicationDirectionHelper
							.write($out, com_dir);
					org.omg.Security.SecurityFeatureHelper.write($out, feature);
					$in = _invoke($out);
					// A boolean result is read straight from the stream without a helper.
					boolean $result = $in.read_boolean();
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"get_security_feature", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					boolean $result = _localServant.get_security_feature(
							com_dir, feature);
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * The request carries req_attributes; rec_attributes is a holder that receives the list coming
	 * back.
	 */
	public boolean set_attributes(
			org.omg.Security.SecAttribute[] req_attributes,
			org.omg.Security.AttributeListHolder rec_attributes) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"set_attributes", true);
					// The attribute array is written as a sequence through AttributeListHelper,
					// which is the same helper used to read the reply list.
					org.omg.Security.AttributeListHelper.write($out, req_attributes);
					$in = _invoke($out);
					// The return value precedes out parameters in the reply, so the boolean must
					// be read before the attribute list. Reading them in the other order would
					// misparse the stream.
					boolean $result = $in.read_boolean();
					// Fills the caller's holder. On the local path the same holder object is
					// handed to the servant, which writes into it directly.
					rec_attributes.value = org.omg.Security.AttributeListHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"set_attributes", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					boolean $result = _localServant.set_attributes(
							req_attributes, rec_attributes);
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Sends the requested attribute types as a sequence and returns the attribute sequence decoded
	 * from the reply.
	 */
	public org.omg.Security.SecAttribute[] get_attributes(
			org.omg.Security.AttributeType[] attributes) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"get_attributes", true);
					// The argument uses the type-list helper, while the result uses the
					// attribute-list helper: the two sequences differ in element type.
					org.omg.Security.AttributeTypeListHelper.write($out, attributes);
					$in = _invoke($out);
					org.omg.Security.SecAttribute[] $result = org.omg.Security.AttributeListHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"get_attributes", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					org.omg.Security.SecAttribute[] $result = _localServant
							.get_attributes(attributes);
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * expiry_time is an out parameter. Nothing for it is written to the request, and its value
	 * arrives after the boolean result.
	 */
	public boolean is_valid(org.omg.TimeBase.UtcTHolder expiry_time) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request("is_valid",
							true);
					$in = _invoke($out);
					boolean $result = $in.read_boolean();
					// Fills the caller's holder from the reply using UtcTHelper, after the result
					// has been read.
					expiry_time.value = org.omg.Security.UtcTHelper.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"is_valid", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					// Locally the holder itself is passed, so any expiry time the servant sets is
					// seen by the caller without copying.
					boolean $result = _localServant.is_valid(expiry_time);
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Sends caller-supplied data and returns the servant's boolean answer.
	 */
	public boolean refresh(org.omg.CORBA.Any data) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request("refresh",
							true);
					// write_any puts the value's TypeCode next to the value, so the receiver can
					// decode data of any IDL type.
					$out.write_any(data);
					$in = _invoke($out);
					boolean $result = $in.read_boolean();
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"refresh", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.CredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					boolean $result = _localServant.refresh(data);
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	//TargetCredentials specific operation

	public org.omg.SecurityLevel2.Credentials initiating_credentials() {
		// Attribute of TargetCredentials itself. The reply is unmarshalled by CredentialsHelper
		// into a Credentials proxy.
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_initiating_credentials", true);
					$in = _invoke($out);
					org.omg.SecurityLevel2.Credentials $result = org.omg.SecurityLevel2.CredentialsHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"initiating_credentials", _opsClass);
				if (_so == null)
					continue;
				// The servant is used through the TargetCredentialsOperations type here, as in
				// copy and destroy.
				org.omg.SecurityLevel2.TargetCredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					org.omg.SecurityLevel2.Credentials $result = _localServant
							.initiating_credentials();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Read-only attribute. This class has no setter overload for it, so no _set_ request is ever
	 * built.
	 */
	public short association_options_used() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_association_options_used", true);
					$in = _invoke($out);
					// Decoded with the same AssociationOptionsHelper as the option attributes
					// inherited from Credentials.
					short $result = org.omg.Security.AssociationOptionsHelper
							.read($in);
					return $result;
				} catch (org.omg.CORBA.portable.RemarshalException remarshalException) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $aex) {
					String _id = $aex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"association_options_used", _opsClass);
				if (_so == null)
					continue;
				org.omg.SecurityLevel2.TargetCredentialsOperations _localServant = (org.omg.SecurityLevel2.TargetCredentialsOperations) _so.servant;
				try {
					short $result = _localServant.association_options_used();
					return $result;
				}

				finally {
					_servant_postinvoke(_so);
				}

			}
		}

	}

	/**
	 * Returns the shared static array itself. The ORB compares against these repository ids when
	 * answering type queries such as _is_a on this reference.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * The first id is the most derived interface, followed by the id of the inherited Credentials
	 * interface.
	 */
	public static final String[] _interfaces = new String[] {
			"IDL:omg.org/SecurityLevel2/TargetCredentials:1.0",
			"IDL:omg.org/SecurityLevel2/Credentials:1.7" };

	/**
	 * Resolved once when the class is initialized. Preinvoke uses it to check that a colocated
	 * servant implements the operations interface.
	 */
	public static final Class _opsClass = classForName("org.omg.SecurityLevel2.TargetCredentialsOperations");

	/**
	 * Converts the checked ClassNotFoundException into an error, so if the operations class cannot
	 * be loaded, initializing this stub fails instead of leaving _opsClass null.
	 */
	private static Class classForName(String className) {
		try {
			return Class.forName(className);
		}

		catch (ClassNotFoundException e) {
			// The error carries over the message of the caught exception, which usually names the
			// missing class.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
