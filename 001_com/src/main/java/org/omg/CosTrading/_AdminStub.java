/*
 * Client-side proxy for a trader's Admin object. Each public method either sends a CORBA request
 * through the ORB and decodes the reply, or, when the servant lives in the same process, calls its
 * AdminOperations implementation directly. Every method runs the same retry loop. The remote
 * branch marshals arguments into the stream from _request, sends it with _invoke, unmarshals the
 * result and starts over on RemarshalException. The local branch wraps the direct call in
 * _servant_preinvoke and _servant_postinvoke, and loops again if no servant is handed out.
 * Attribute reads go out as "_get_" operations, while set_ and list_ operations use their own
 * names.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Stub for the CORBA service Admin.
 * @see org.omg.CosTrading.Admin
 */
public class _AdminStub extends ObjectImpl implements org.omg.CosTrading.Admin, org.omg.CosTrading.TraderComponents, org.omg.CosTrading.SupportAttributes, org.omg.CosTrading.ImportAttributes, org.omg.CosTrading.LinkAttributes {
	/**
	 * Resolved once during class initialisation. adminOperationsClass has no initializer, so it is
	 * still null at this point; loadClass runs and its result is stored in both fields. Every
	 * local branch passes this class to _servant_preinvoke as the expected servant type, which is
	 * what allows the later cast to AdminOperations. If the class cannot be loaded, initialising
	 * this stub fails with NoClassDefFoundError.
	 */
	public static final Class _opsClass = _AdminStub.adminOperationsClass != null ? _AdminStub.adminOperationsClass : (_AdminStub.adminOperationsClass = _AdminStub.loadClass("org.omg.CosTrading.AdminOperations"));

	/**
	 * Repository IDs of the five IDL interfaces named in the implements clause, in the order _ids
	 * reports them. Type checks against a reference held by this stub match against this list, so
	 * adding an interface to the implements clause without adding its ID here leaves the two out
	 * of step.
	 */
	public static final String[] _interfaces = new String[] { "IDL:omg.org/CosTrading/LinkAttributes:1.0", "IDL:omg.org/CosTrading/ImportAttributes:1.0", "IDL:omg.org/CosTrading/Admin:1.0", "IDL:omg.org/CosTrading/TraderComponents:1.0", "IDL:omg.org/CosTrading/SupportAttributes:1.0" };

	/**
	 * Cache for the AdminOperations class object. In the code shown it is written only by the
	 * _opsClass initializer, which fills it the first time the class is initialised.
	 */
	static Class adminOperationsClass;

	/**
	 * Returns the repository IDs.
	 * @see org.omg.CORBA.portable.ObjectImpl#_ids()
	 */
	public String[] _ids() {
		// Returns the shared static array itself rather than a copy, so a caller that writes into
		// the result changes the IDs reported by every _AdminStub instance.
		return _AdminStub._interfaces;
	}

	/**
	 * Returns the value of the attribute admin_if.
	 */
	public org.omg.CosTrading.Admin admin_if() {
		// The loop ends only by returning a value or by letting an exception escape. A
		// RemarshalException on the remote path, or a null ServantObject on the local path, sends
		// control back here to test locality again and retry.
		while (true) {
			// Locality is decided on each pass, not once per call, so one call can go remote after
			// a local attempt found no usable servant.
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Attribute reads are sent under the IDL accessor name "_get_admin_if". The
					// true flag asks for a response, so this is a synchronous two-way call that
					// blocks inside _invoke until the reply arrives.
					_output = this._request("_get_admin_if", true);
					_input = this._invoke(_output);
					// The reply body holds only the object reference, which AdminHelper turns into
					// a typed Admin proxy for the caller.
					org.omg.CosTrading.Admin _result = org.omg.CosTrading.AdminHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					// RemarshalException tells the stub to build and send the request again, for
					// example after the ORB follows a location forward. Nothing from the failed
					// attempt is reused; the next pass calls _request afresh.
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					// An attribute read declares no user exceptions, so any ApplicationException
					// is unexpected. It surfaces as the system exception UNKNOWN, with the
					// received repository ID appended to the message for diagnosis.
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					// Runs after success, retry and failure alike. _input is still null when the
					// exception came from _request or _invoke before a reply stream existed.
					this._releaseReply(_input);
				}
			} else {
				// The local path names the operation by the bare attribute name, without the
				// "_get_" prefix used on the wire, and passes _opsClass as the type the servant
				// must have.
				final ServantObject _so = this._servant_preinvoke("admin_if", _AdminStub._opsClass);
				// A null ServantObject means the servant cannot be called directly on this
				// attempt. The method then neither returns nor throws, and the enclosing loop
				// tries again.
				if (_so != null) {
					// The cast relies on _opsClass having been given as the expected type in the
					// preinvoke call above.
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.admin_if();
					} finally {
						// Every preinvoke that returned a servant must be matched by one
						// postinvoke, even when the servant throws; the finally block guarantees
						// this before the value leaves the method.
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	static Class loadClass(final String _name) {
		try {
			// Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked
			// error, so this helper can be called from a static field initializer. Only the
			// message text is carried into the new error.
			return Class.forName(_name);
		} catch (final ClassNotFoundException _exception) {
			throw new NoClassDefFoundError(_exception.getMessage());
		}
	}

	/**
	 * Returns the value of the attribute def_follow_policy.
	 */
	public FollowOption def_follow_policy() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Same request-and-decode sequence as admin_if. The reply here is a single
					// FollowOption enum value, decoded by FollowOptionHelper.
					_output = this._request("_get_def_follow_policy", true);
					_input = this._invoke(_output);
					final FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// On the local path the servant's own return value comes back as is, with no
				// marshalling or copying in between.
				final ServantObject _so = this._servant_preinvoke("def_follow_policy", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.def_follow_policy();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute def_hop_count.
	 */
	public int def_hop_count() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// The hop count is fetched like the other accessors; only the decode step
					// differs, reading a raw unsigned long instead of calling a helper.
					_output = this._request("_get_def_hop_count", true);
					_input = this._invoke(_output);
					// IDL unsigned long maps to Java int with the bits preserved, so wire values
					// above 2147483647 come back negative. For example, 4294967295 reads as -1,
					// and comparisons that need the full range must widen the result with
					// Integer.toUnsignedLong.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch uses the attribute name "def_hop_count" and returns the servant's
				// int directly, so no unsigned conversion is involved on this path.
				final ServantObject _so = this._servant_preinvoke("def_hop_count", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.def_hop_count();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute def_match_card.
	 */
	public int def_match_card() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_def_match_card", true);
					_input = this._invoke(_output);
					// Read as an unsigned long like the hop count, with the same wrap: any value
					// of 2147483648 or more appears negative in Java.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The operation name passed here must match the AdminOperations method the ORB
				// expects to find on the servant for this attribute.
				final ServantObject _so = this._servant_preinvoke("def_match_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.def_match_card();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute def_return_card.
	 */
	public int def_return_card() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_def_return_card", true);
					_input = this._invoke(_output);
					// Another unsigned long attribute, so the same signed reinterpretation applies
					// to large values.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// If the servant throws, the exception propagates after postinvoke runs. Only a
				// null ServantObject causes a retry.
				final ServantObject _so = this._servant_preinvoke("def_return_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.def_return_card();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute def_search_card.
	 */
	public int def_search_card() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_def_search_card", true);
					_input = this._invoke(_output);
					// Unsigned long decode, identical to the other cardinality attributes.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Same local dispatch pattern, keyed by the bare attribute name "def_search_card".
				final ServantObject _so = this._servant_preinvoke("def_search_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.def_search_card();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute link_if.
	 */
	public Link link_if() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_link_if", true);
					_input = this._invoke(_output);
					// The reply carries only the Link object reference, which LinkHelper decodes
					// into a Link proxy.
					final Link _result = org.omg.CosTrading.LinkHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The co-located servant supplies the Link reference directly, so no reference is
				// marshalled or unmarshalled on this path.
				final ServantObject _so = this._servant_preinvoke("link_if", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.link_if();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation list_offers on the remote object.
	 * @param how_many The number of offer identifiers requested.
	 * @param ids Receives the sequence of offer identifiers.
	 * @param id_itr Receives the offer identifier iterator.
	 */
	public void list_offers(final int how_many, final org.omg.CosTrading.OfferIdSeqHolder ids, final org.omg.CosTrading.OfferIdIteratorHolder id_itr) throws NotImplemented {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Unlike the attribute reads, this operation is sent under its plain IDL name,
					// and how_many is its only in-argument.
					_output = this._request("list_offers", true);
					// how_many is written as an IDL unsigned long with the int bits kept, so a
					// Java value of -1 reaches the target as 4294967295.
					_output.write_ulong(how_many);
					_input = this._invoke(_output);
					// The out-arguments arrive in declaration order, the identifier sequence first
					// and then the iterator, and each is stored into the caller's holder. Swapping
					// the two reads would misparse the reply.
					ids.value = org.omg.CosTrading.OfferIdSeqHelper.read(_input);
					// If this second read throws, ids.value has already been replaced while
					// id_itr.value still holds whatever the caller left in it.
					id_itr.value = org.omg.CosTrading.OfferIdIteratorHelper.read(_input);
					return;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					// NotImplemented is the one user exception this operation declares. When the
					// reply's exception ID matches NotImplementedHelper.id(), the exception body
					// is decoded from the reply stream and rethrown as a typed NotImplemented.
					if (_exception_id.equals(NotImplementedHelper.id())) {
						throw NotImplementedHelper.read(_exception.getInputStream());
					}
					// Any other user exception ID is mapped to UNKNOWN, with the ID appended to
					// the message.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch is keyed by "list_offers"; the holders are handed to the servant
				// unchanged.
				final ServantObject _so = this._servant_preinvoke("list_offers", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The servant fills the caller's holders itself. The stub neither reads
						// nor copies the out-values on this path.
						_self.list_offers(how_many, ids, id_itr);
					} finally {
						this._servant_postinvoke(_so);
					}
					// The return sits after the finally block, so postinvoke has already run. It
					// is reached only when a servant was obtained; otherwise the loop repeats.
					return;
				}
			}
		}
	}

	/**
	 * Executes the operation list_proxies on the remote object.
	 * @param how_many The number of proxy offer identifiers requested.
	 * @param ids Receives the sequence of proxy offer identifiers.
	 * @param id_itr Receives the proxy offer identifier iterator.
	 */
	public void list_proxies(final int how_many, final org.omg.CosTrading.OfferIdSeqHolder ids, final org.omg.CosTrading.OfferIdIteratorHolder id_itr) throws NotImplemented {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Same request shape as list_offers, sent as "list_proxies", with how_many as
					// an unsigned long and two out-arguments in the reply.
					_output = this._request("list_proxies", true);
					_output.write_ulong(how_many);
					_input = this._invoke(_output);
					// The sequence is read before the iterator, matching the order in which the
					// reply lays them out.
					ids.value = org.omg.CosTrading.OfferIdSeqHelper.read(_input);
					id_itr.value = org.omg.CosTrading.OfferIdIteratorHelper.read(_input);
					return;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					// The NotImplemented user exception is turned back into a typed exception
					// here, exactly as in list_offers; every other ID becomes UNKNOWN.
					if (_exception_id.equals(NotImplementedHelper.id())) {
						throw NotImplementedHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("list_proxies", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The caller's holders go straight to the servant, which sets their values
						// without any marshalling.
						_self.list_proxies(how_many, ids, id_itr);
					} finally {
						this._servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute lookup_if.
	 */
	public Lookup lookup_if() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_lookup_if", true);
					_input = this._invoke(_output);
					// LookupHelper decodes the single object reference in the reply into a Lookup
					// proxy.
					final Lookup _result = org.omg.CosTrading.LookupHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The local path is keyed by "lookup_if", the attribute name without the accessor
				// prefix.
				final ServantObject _so = this._servant_preinvoke("lookup_if", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.lookup_if();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_follow_policy.
	 */
	public FollowOption max_follow_policy() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// The reply is one FollowOption decoded by FollowOptionHelper, the same helper
					// used for the other two policy attributes.
					_output = this._request("_get_max_follow_policy", true);
					_input = this._invoke(_output);
					final FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The servant's FollowOption is returned without conversion.
				final ServantObject _so = this._servant_preinvoke("max_follow_policy", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_follow_policy();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_hop_count.
	 */
	public int max_hop_count() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_max_hop_count", true);
					_input = this._invoke(_output);
					// Unsigned long read; a stored maximum of 4294967295 would appear here as -1.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local calls skip marshalling entirely, so the servant's int is returned exactly
				// as it holds it.
				final ServantObject _so = this._servant_preinvoke("max_hop_count", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_hop_count();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_link_follow_policy.
	 */
	public FollowOption max_link_follow_policy() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Decoded with FollowOptionHelper, like def_follow_policy and
					// max_follow_policy.
					_output = this._request("_get_max_link_follow_policy", true);
					_input = this._invoke(_output);
					final FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Keyed by "max_link_follow_policy" for local dispatch.
				final ServantObject _so = this._servant_preinvoke("max_link_follow_policy", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_link_follow_policy();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_list.
	 */
	public int max_list() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_max_list", true);
					_input = this._invoke(_output);
					// max_list is another unsigned long, so values of 2147483648 or more wrap to
					// negative Java ints.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The servant is asked for max_list directly, and the call is bracketed by
				// preinvoke and postinvoke like every other local branch.
				final ServantObject _so = this._servant_preinvoke("max_list", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_list();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_match_card.
	 */
	public int max_match_card() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_max_match_card", true);
					_input = this._invoke(_output);
					// Unsigned long read with the usual signed reinterpretation of large values.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch by the bare name "max_match_card".
				final ServantObject _so = this._servant_preinvoke("max_match_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_match_card();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_return_card.
	 */
	public int max_return_card() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_max_return_card", true);
					_input = this._invoke(_output);
					// Same unsigned long decode as the other cardinality limits.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The servant's value is returned inside the try block, so postinvoke runs after
				// the value is computed but before the method returns.
				final ServantObject _so = this._servant_preinvoke("max_return_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_return_card();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute max_search_card.
	 */
	public int max_search_card() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_max_search_card", true);
					_input = this._invoke(_output);
					// Unsigned long decode; the bits are kept and only the Java sign
					// interpretation differs for large values.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch keyed by "max_search_card".
				final ServantObject _so = this._servant_preinvoke("max_search_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.max_search_card();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute proxy_if.
	 */
	public Proxy proxy_if() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_proxy_if", true);
					_input = this._invoke(_output);
					// ProxyHelper decodes the reply's object reference into a Proxy proxy.
					final Proxy _result = org.omg.CosTrading.ProxyHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The co-located servant returns its Proxy reference directly.
				final ServantObject _so = this._servant_preinvoke("proxy_if", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.proxy_if();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute register_if.
	 */
	public Register register_if() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_register_if", true);
					_input = this._invoke(_output);
					// RegisterHelper decodes the reply's object reference into a Register proxy.
					final Register _result = org.omg.CosTrading.RegisterHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch keyed by "register_if".
				final ServantObject _so = this._servant_preinvoke("register_if", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.register_if();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute request_id_stem.
	 */
	public byte[] request_id_stem() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_request_id_stem", true);
					_input = this._invoke(_output);
					// The attribute is an octet sequence decoded by the OctetSeqHelper in the
					// AdminPackage sub-package, so the array's length comes from the reply.
					final byte[] _result = org.omg.CosTrading.AdminPackage.OctetSeqHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("request_id_stem", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The stub returns whatever array reference the servant returns, without
						// copying it.
						return _self.request_id_stem();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_def_follow_policy on the remote object.
	 * @param policy The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public FollowOption set_def_follow_policy(final FollowOption policy) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Setters are ordinary operations, not "_set_" accessors. Each goes out under
					// its own name, carries the new value, and returns a value read from the
					// reply, so every call is a full round trip.
					_output = this._request("set_def_follow_policy", true);
					// Arguments must be written into _output before _invoke sends it; here the
					// policy is encoded with the same helper later used to decode the result.
					org.omg.CosTrading.FollowOptionHelper.write(_output, policy);
					_input = this._invoke(_output);
					final FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					// None of the setters declares a user exception, so every ApplicationException
					// becomes UNKNOWN, carrying the received ID in a message worded slightly
					// differently from the accessors' message.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_def_follow_policy", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The local call passes policy through unchanged and returns the servant's
						// FollowOption.
						return _self.set_def_follow_policy(policy);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_def_hop_count on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_def_hop_count(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_def_hop_count", true);
					// write_ulong sends the int bits unchanged, so passing -1 stores 4294967295 on
					// the target, and the value read back follows the same mapping.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					// The returned number is whatever the target sends back; the stub does not
					// compare it with value.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_def_hop_count", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The local path passes value as a plain int, with no unsigned conversion
						// on either side.
						return _self.set_def_hop_count(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_def_match_card on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_def_match_card(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_def_match_card", true);
					// The new match cardinality is written as an unsigned long, so negative Java
					// ints arrive as values above 2147483647.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					// The reply is a single unsigned long, read into a signed int like every other
					// cardinality in this class.
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_def_match_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local call; the servant receives and returns plain ints.
						return _self.set_def_match_card(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_def_return_card on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_def_return_card(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_def_return_card", true);
					// Same unsigned long encoding for the argument and for the result.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_def_return_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_def_return_card".
						return _self.set_def_return_card(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_def_search_card on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_def_search_card(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_def_search_card", true);
					// The argument is marshalled as an unsigned long before the request is sent.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_def_search_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The servant's return value is passed straight back to the caller.
						return _self.set_def_search_card(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_follow_policy on the remote object.
	 * @param policy The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public FollowOption set_max_follow_policy(final FollowOption policy) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_follow_policy", true);
					// The policy is encoded with FollowOptionHelper, and the reply is decoded with
					// the same helper.
					org.omg.CosTrading.FollowOptionHelper.write(_output, policy);
					_input = this._invoke(_output);
					final FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_follow_policy", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_max_follow_policy".
						return _self.set_max_follow_policy(policy);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_hop_count on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_max_hop_count(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_hop_count", true);
					// Unsigned long encoding: an argument of -1 arrives as 4294967295 at the
					// target.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_hop_count", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The servant receives the int as given and its result is returned
						// unchanged.
						return _self.set_max_hop_count(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_link_follow_policy on the remote object.
	 * @param policy The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public FollowOption set_max_link_follow_policy(final FollowOption policy) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_link_follow_policy", true);
					// FollowOption goes out and comes back through FollowOptionHelper, as with the
					// other two policy setters.
					org.omg.CosTrading.FollowOptionHelper.write(_output, policy);
					_input = this._invoke(_output);
					final FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_link_follow_policy", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_max_link_follow_policy".
						return _self.set_max_link_follow_policy(policy);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_list on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_max_list(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_list", true);
					// max_list travels as an unsigned long in both directions.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_list", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The local path bypasses marshalling, so the int reaches the servant bit
						// for bit.
						return _self.set_max_list(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_match_card on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_max_match_card(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_match_card", true);
					// The argument is encoded as an unsigned long; the result is read back the
					// same way.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_match_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_max_match_card".
						return _self.set_max_match_card(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_return_card on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_max_return_card(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_return_card", true);
					// Unsigned long in and out, with the usual signed Java view of large values.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_return_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The servant's result is returned from inside the try block, after which
						// postinvoke runs.
						return _self.set_max_return_card(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_max_search_card on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public int set_max_search_card(final int value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_max_search_card", true);
					// The last of the cardinality setters, with the same unsigned long encoding
					// for argument and result.
					_output.write_ulong(value);
					_input = this._invoke(_output);
					final int _result = _input.read_ulong();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_max_search_card", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_max_search_card".
						return _self.set_max_search_card(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_request_id_stem on the remote object.
	 * @param stem The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public byte[] set_request_id_stem(final byte[] stem) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_request_id_stem", true);
					// stem goes out as an octet sequence through the same AdminPackage helper that
					// decodes the reply, so both directions share one encoding.
					org.omg.CosTrading.AdminPackage.OctetSeqHelper.write(_output, stem);
					_input = this._invoke(_output);
					// The reply is a byte array decoded from the octet sequence returned by the
					// target.
					final byte[] _result = org.omg.CosTrading.AdminPackage.OctetSeqHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_request_id_stem", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// On the local path the caller's array reference is handed straight to the
						// servant, so later changes to it by either side are visible to the other.
						return _self.set_request_id_stem(stem);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_supports_dynamic_properties on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public boolean set_supports_dynamic_properties(final boolean value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_supports_dynamic_properties", true);
					// Booleans travel as IDL boolean, written with write_boolean and read back
					// with read_boolean; there is no helper class involved.
					_output.write_boolean(value);
					_input = this._invoke(_output);
					final boolean _result = _input.read_boolean();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_supports_dynamic_properties", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_supports_dynamic_properties".
						return _self.set_supports_dynamic_properties(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_supports_modifiable_properties on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public boolean set_supports_modifiable_properties(final boolean value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_supports_modifiable_properties", true);
					// The flag is written as an IDL boolean before the request is sent.
					_output.write_boolean(value);
					_input = this._invoke(_output);
					final boolean _result = _input.read_boolean();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_supports_modifiable_properties", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The servant's boolean result is returned directly.
						return _self.set_supports_modifiable_properties(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_supports_proxy_offers on the remote object.
	 * @param value The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public boolean set_supports_proxy_offers(final boolean value) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_supports_proxy_offers", true);
					// Same boolean-in, boolean-out shape as the other two supports_ setters.
					_output.write_boolean(value);
					_input = this._invoke(_output);
					final boolean _result = _input.read_boolean();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_supports_proxy_offers", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// Local dispatch keyed by "set_supports_proxy_offers".
						return _self.set_supports_proxy_offers(value);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Executes the operation set_type_repos on the remote object.
	 * @param repository The value of the attribute to set.
	 * @return The result of the operation.
	 */
	public org.omg.CORBA.Object set_type_repos(final org.omg.CORBA.Object repository) {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_type_repos", true);
					// The repository goes out as an object reference through TypeRepositoryHelper.
					org.omg.CosTrading.TypeRepositoryHelper.write(_output, repository);
					_input = this._invoke(_output);
					// The result is decoded by the same helper but held as a plain CORBA Object,
					// so callers must narrow it themselves if they need a specific interface.
					final org.omg.CORBA.Object _result = org.omg.CosTrading.TypeRepositoryHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				final ServantObject _so = this._servant_preinvoke("set_type_repos", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The local call hands over the same reference the caller passed and
						// returns whatever the servant returns.
						return _self.set_type_repos(repository);
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute supports_dynamic_properties.
	 */
	public boolean supports_dynamic_properties() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_supports_dynamic_properties", true);
					_input = this._invoke(_output);
					// The reply holds a single IDL boolean, read directly from the stream.
					final boolean _result = _input.read_boolean();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch keyed by "supports_dynamic_properties", the bare attribute name.
				final ServantObject _so = this._servant_preinvoke("supports_dynamic_properties", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.supports_dynamic_properties();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute supports_modifiable_properties.
	 */
	public boolean supports_modifiable_properties() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_supports_modifiable_properties", true);
					_input = this._invoke(_output);
					// The boolean is decoded straight from the reply, with no helper involved.
					final boolean _result = _input.read_boolean();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch keyed by "supports_modifiable_properties".
				final ServantObject _so = this._servant_preinvoke("supports_modifiable_properties", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.supports_modifiable_properties();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute supports_proxy_offers.
	 */
	public boolean supports_proxy_offers() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_supports_proxy_offers", true);
					_input = this._invoke(_output);
					// Single boolean reply, read the same way as the other two supports_
					// attributes.
					final boolean _result = _input.read_boolean();
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The servant's flag is returned as is.
				final ServantObject _so = this._servant_preinvoke("supports_proxy_offers", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						return _self.supports_proxy_offers();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}

	/**
	 * Returns the value of the attribute type_repos.
	 */
	public org.omg.CORBA.Object type_repos() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_type_repos", true);
					_input = this._invoke(_output);
					// TypeRepositoryHelper reads the reference, which is typed here only as
					// org.omg.CORBA.Object.
					final org.omg.CORBA.Object _result = org.omg.CosTrading.TypeRepositoryHelper.read(_input);
					return _result;
				} catch (final RemarshalException _exception) {
					continue;
				} catch (final ApplicationException _exception) {
					final String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// Local dispatch keyed by "type_repos". A null ServantObject sends control back to
				// the top of the loop like every other method here.
				final ServantObject _so = this._servant_preinvoke("type_repos", _AdminStub._opsClass);
				if (_so != null) {
					final org.omg.CosTrading.AdminOperations _self = (org.omg.CosTrading.AdminOperations) _so.servant;
					try {
						// The servant's reference is returned as is.
						return _self.type_repos();
					} finally {
						this._servant_postinvoke(_so);
					}
				}
			}
		}
	}
}
