/*
 * Client-side CORBA stub for the trading-service Proxy interface. Each method takes one of two
 * paths. When the reference is remote, it marshals a request, sends it and decodes the reply. When
 * the ORB reports the object as colocated, it calls the servant directly through ProxyOperations.
 * Every method spins in a do/while loop that restarts on RemarshalException or on a null servant
 * handle, so it only leaves by returning or throwing. The only shared state is the two static
 * fields set once in the static initializer: the expected servant type and the repository ids.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ProxyPackage.IllegalRecipeHelper;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferId;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferIdHelper;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.ProxyPackage.ProxyInfoHelper;

/**
 * Implements Proxy together with TraderComponents and SupportAttributes, so one reference answers
 * the component and support attribute getters and the three proxy operations.
 */
public class _ProxyStub extends ObjectImpl implements Proxy, TraderComponents, SupportAttributes {
	/**
	 * Expected servant type passed to every _servant_preinvoke call; the cast to ProxyOperations
	 * on the local path relies on preinvoke having returned a servant of this type.
	 */
	public static final Class _opsClass;
	/**
	 * Repository ids reported by _ids, with the most derived interface, Proxy, first.
	 */
	public static final String[] _interfaces;
	/**
	 * Cache for the resolved ProxyOperations class, filled in by the static initializer.
	 */
	static Class class$org$omg$CosTrading$ProxyOperations;

	static {
		// Resolves ProxyOperations through class$ only when the cache is still null, and stores it
		// in both the cache and _opsClass.
		_opsClass = class$org$omg$CosTrading$ProxyOperations == null
				? (class$org$omg$CosTrading$ProxyOperations = class$("org.omg.CosTrading.ProxyOperations"))
				: class$org$omg$CosTrading$ProxyOperations;
		_interfaces = new String[]{"IDL:omg.org/CosTrading/Proxy:1.0",
				"IDL:omg.org/CosTrading/TraderComponents:1.0",
				"IDL:omg.org/CosTrading/SupportAttributes:1.0"};
	}

	/**
	 * Returns the static array itself rather than a copy, so every instance hands out the same
	 * array.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Reads the lookup_if attribute; the same loop shape is used by every getter below.
	 */
	public Lookup lookup_if() {
		ServantObject _so;
		do {
			// _is_local is re-checked on each pass, so a retry can switch between the remote and
			// the colocated path.
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {

					// Attribute reads go out under the operation name "_get_" plus the attribute
					// name; the true flag asks for a reply.
					_output = this._request("_get_lookup_if", true);
					// _invoke sends the request and blocks until the reply stream is available,
					// then the helper decodes the returned object reference from it.
					_input = this._invoke(_output);
					Lookup _result = LookupHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					// A RemarshalException asks for the request to be rebuilt, so the loop starts
					// over with a fresh request.
					continue;
				} catch (ApplicationException _exception) {
					// The attribute declares no user exceptions, so any ApplicationException is
					// reported as a CORBA UNKNOWN carrying the exception's repository id.
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					// Runs on return and on throw alike; _input is still null if _request or
					// _invoke failed before a reply arrived.
					this._releaseReply(_input);
				}
			} else {
				// Preinvoke yields a handle to the colocated servant, or null when the servant
				// cannot be used locally; null sends control back to the top of the loop.
				_so = this._servant_preinvoke("lookup_if", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			Lookup _result;
			try {
				_result = _self.lookup_if();
			} finally {
				// Each non-null preinvoke must be matched by postinvoke, so it sits in finally and
				// also runs when the servant throws; that exception then propagates unchanged.
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Same remote/local pattern as lookup_if, here for the register_if attribute decoded with
	 * RegisterHelper.
	 */
	public Register register_if() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_register_if", true);
					_input = this._invoke(_output);
					Register _result = RegisterHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("register_if", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			Register _result;
			try {
				_result = _self.register_if();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Same pattern for the link_if attribute, decoded with LinkHelper.
	 */
	public Link link_if() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_link_if", true);
					_input = this._invoke(_output);
					Link _result = LinkHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("link_if", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			Link _result;
			try {
				_result = _self.link_if();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Same pattern for the proxy_if attribute; the returned reference is read with ProxyHelper.
	 */
	public Proxy proxy_if() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_proxy_if", true);
					_input = this._invoke(_output);
					Proxy _result = ProxyHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("proxy_if", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			Proxy _result;
			try {
				_result = _self.proxy_if();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Same pattern for the admin_if attribute, decoded with AdminHelper.
	 */
	public Admin admin_if() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_admin_if", true);
					_input = this._invoke(_output);
					Admin _result = AdminHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("admin_if", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			Admin _result;
			try {
				_result = _self.admin_if();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	public boolean supports_modifiable_properties() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_supports_modifiable_properties", true);
					_input = this._invoke(_output);
					// A primitive boolean result is read straight from the reply stream, with no
					// helper class.
					boolean _result = _input.read_boolean();
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("supports_modifiable_properties", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			boolean _result;
			try {
				_result = _self.supports_modifiable_properties();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Same boolean attribute pattern as supports_modifiable_properties, for the dynamic-properties
	 * flag.
	 */
	public boolean supports_dynamic_properties() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_supports_dynamic_properties", true);
					_input = this._invoke(_output);
					boolean _result = _input.read_boolean();
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("supports_dynamic_properties", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			boolean _result;
			try {
				_result = _self.supports_dynamic_properties();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Same boolean attribute pattern, for the proxy-offers flag.
	 */
	public boolean supports_proxy_offers() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_supports_proxy_offers", true);
					_input = this._invoke(_output);
					boolean _result = _input.read_boolean();
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("supports_proxy_offers", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			boolean _result;
			try {
				_result = _self.supports_proxy_offers();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	public org.omg.CORBA.Object type_repos() {
		ServantObject _so;
		do {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("_get_type_repos", true);
					_input = this._invoke(_output);
					// TypeRepositoryHelper decodes the reference, which is returned as a plain
					// CORBA Object.
					org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("type_repos", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			org.omg.CORBA.Object _result;
			try {
				_result = _self.type_repos();
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Registers a proxy offer and returns its offer id; unlike the getters, this operation can
	 * raise ten declared user exceptions.
	 */
	public String export_proxy(Lookup target, String type, Property[] properties, boolean if_match_all, String recipe,
							   Policy[] policies_to_pass_on)
			throws IllegalServiceType, UnknownServiceType, InvalidLookupRef, IllegalPropertyName,
			PropertyTypeMismatch, ReadonlyDynamicProperty, MissingMandatoryProperty, IllegalRecipe,
			DuplicatePropertyName, DuplicatePolicyName {
		// ServantObject is declared inside the loop here, so each pass starts without a servant
		// handle.
		do {
			ServantObject _so;
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("export_proxy", true);
					// Arguments are written in the IDL parameter order: target, type, properties,
					// if_match_all, recipe, then policies. The server reads them back in that same
					// order, so reordering these writes corrupts the request.
					LookupHelper.write(_output, target);
					ServiceTypeNameHelper.write(_output, type);
					PropertySeqHelper.write(_output, properties);
					_output.write_boolean(if_match_all);
					ConstraintRecipeHelper.write(_output, recipe);
					PolicySeqHelper.write(_output, policies_to_pass_on);
					_input = this._invoke(_output);
					// The reply body is the new offer id, read as a string by OfferIdHelper.
					String _result = OfferIdHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// The repository id is compared against each declared exception in turn. For
					// an id matching DuplicatePolicyNameHelper.id(), the nine earlier tests fail
					// and the tenth decodes the exception from the reply stream and throws it.
					if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(InvalidLookupRefHelper.id())) {
						throw InvalidLookupRefHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(IllegalPropertyNameHelper.id())) {
						throw IllegalPropertyNameHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(PropertyTypeMismatchHelper.id())) {
						throw PropertyTypeMismatchHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(ReadonlyDynamicPropertyHelper.id())) {
						throw ReadonlyDynamicPropertyHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(MissingMandatoryPropertyHelper.id())) {
						throw MissingMandatoryPropertyHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(IllegalRecipeHelper.id())) {
						throw IllegalRecipeHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(DuplicatePropertyNameHelper.id())) {
						throw DuplicatePropertyNameHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(DuplicatePolicyNameHelper.id())) {
						throw DuplicatePolicyNameHelper.read(_exception.getInputStream());
					}

					// An id matching none of the ten declared exceptions becomes UNKNOWN. The
					// message here reads "Unexpected User Exception;" followed by the id, which
					// differs from the getters' wording.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("export_proxy", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			String _result;
			try {
				// The colocated call passes the caller's arguments straight to the servant, with
				// no marshalling step in between.
				_result = _self.export_proxy(target, type, properties, if_match_all, recipe, policies_to_pass_on);
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	/**
	 * Withdraws a proxy offer by id; the reply carries no result, only a possible user exception.
	 */
	public void withdraw_proxy(String id) throws IllegalOfferId, UnknownOfferId, NotProxyOfferId {
		do {
			ServantObject _so;
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("withdraw_proxy", true);
					OfferIdHelper.write(_output, id);
					// The reply stream is kept in _input only so the finally block can release it
					// before returning.
					_input = this._invoke(_output);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Three declared exceptions are tested in order: illegal id, unknown id, then
					// an id that exists but is not a proxy offer.
					if (_exception_id.equals(IllegalOfferIdHelper.id())) {
						throw IllegalOfferIdHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(UnknownOfferIdHelper.id())) {
						throw UnknownOfferIdHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(NotProxyOfferIdHelper.id())) {
						throw NotProxyOfferIdHelper.read(_exception.getInputStream());
					}

					// Any other repository id is reported as UNKNOWN with the id appended.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("withdraw_proxy", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			try {
				_self.withdraw_proxy(id);
			} finally {
				this._servant_postinvoke(_so);
			}

			// Returns only after postinvoke has released the servant handle.
			return;
		} while (true);
	}

	/**
	 * Looks up a proxy offer by id and decodes its description with ProxyInfoHelper; it raises the
	 * same three user exceptions as withdraw_proxy.
	 */
	public ProxyInfo describe_proxy(String id) throws IllegalOfferId, UnknownOfferId, NotProxyOfferId {
		do {
			ServantObject _so;
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;

				try {
					_output = this._request("describe_proxy", true);
					OfferIdHelper.write(_output, id);
					_input = this._invoke(_output);
					// The ProxyInfo is read from the reply stream after the id has been sent.
					ProxyInfo _result = ProxyInfoHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if (_exception_id.equals(IllegalOfferIdHelper.id())) {
						throw IllegalOfferIdHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(UnknownOfferIdHelper.id())) {
						throw UnknownOfferIdHelper.read(_exception.getInputStream());
					}

					if (_exception_id.equals(NotProxyOfferIdHelper.id())) {
						throw NotProxyOfferIdHelper.read(_exception.getInputStream());
					}

					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				_so = this._servant_preinvoke("describe_proxy", _opsClass);
				if (_so == null) {
					continue;
				}
			}

			ProxyOperations _self = (ProxyOperations) _so.servant;

			ProxyInfo _result;
			try {
				// The local path returns whatever ProxyInfo the servant produces, with no decoding
				// step.
				_result = _self.describe_proxy(id);
			} finally {
				this._servant_postinvoke(_so);
			}

			return _result;
		} while (true);
	}

	// Resolves a class by name, failing with NoClassDefFoundError if it is absent.
	static Class class$(String className) {
		try {
			// Class.forName(String) loads through the class loader that defined this stub.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turning the checked exception into an Error lets the static initializer call this
			// method without a throws clause; if it fires, initialization of this stub class
			// fails.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
