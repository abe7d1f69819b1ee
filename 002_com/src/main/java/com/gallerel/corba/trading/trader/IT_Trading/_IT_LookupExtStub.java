/*
 * Client-side proxy for an object that offers the CosTrading Lookup operations and extra read-only
 * attributes, including a TradingAdmin reference. Every method runs the same retry loop. If the
 * target is in another process, the method marshals a request through the ObjectImpl delegate with
 * _request and _invoke, unmarshals the reply with the matching Helper, and releases the reply
 * stream. If the servant is collocated, the method borrows it with _servant_preinvoke, calls the
 * IT_LookupExtOperations method directly, and returns it with _servant_postinvoke. Only query
 * sends arguments and maps typed user exceptions. The static _opsClass and _interfaces are shared
 * by every instance.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin;
import com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.AdminHelper;
import org.omg.CosTrading.ConstraintHelper;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePolicyNameHelper;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.DuplicatePropertyNameHelper;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalConstraintHelper;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalPropertyNameHelper;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.IllegalServiceTypeHelper;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkHelper;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPolicyNameHelper;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.IllegalPreferenceHelper;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValueHelper;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatchHelper;
import org.omg.CosTrading.LookupPackage.PreferenceHelper;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.LookupPackage.SpecifiedPropsHelper;
import org.omg.CosTrading.OfferIteratorHelper;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHelper;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHelper;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.PolicySeqHelper;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyHelper;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;
import org.omg.CosTrading.TypeRepositoryHelper;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTrading.UnknownServiceTypeHelper;

/**
 * Holds no instance fields. Every call goes through the delegate inherited from ObjectImpl, which
 * must be set before any method here is invoked; ObjectImpl raises BAD_OPERATION when no delegate
 * has been set.
 */
public class _IT_LookupExtStub extends ObjectImpl implements IT_LookupExt, Lookup {
    // Operations interface used for local (collocated) servant dispatch
    public static final Class _opsClass = _IT_LookupExtStub.iTLookupExtOperationsClass == null
            ? (_IT_LookupExtStub.iTLookupExtOperationsClass = classForName(
                    "com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtOperations"))
            : _IT_LookupExtStub.iTLookupExtOperationsClass;
    /**
     * Repository ids reported by _ids. The first names the extended interface and the others its
     * inherited CosTrading interfaces. Removing or changing an entry changes which type identities
     * this stub reports to the ORB.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_Trading/IT_LookupExt:1.0",
            "IDL:omg.org/CosTrading/Lookup:1.0",
            "IDL:omg.org/CosTrading/TraderComponents:1.0",
            "IDL:omg.org/CosTrading/SupportAttributes:1.0",
            "IDL:omg.org/CosTrading/ImportAttributes:1.0" };
    /**
     * Cache for the operations class. It has no initializer and is declared after _opsClass, so
     * under Java's textual static-initialization order it is still null when _opsClass is
     * computed. The ternary therefore always takes the classForName branch at class load and
     * stores the loaded class here.
     */
    static Class iTLookupExtOperationsClass;

    /**
     * Reads the lookup_if attribute and returns a Lookup reference unmarshalled from the reply.
     * The structure below is repeated in every parameterless getter in this class, so the notes
     * here apply to them as well.
     */
    public Lookup lookup_if() {
        // The loop has no exit except a return or a thrown exception. It repeats only when the ORB
        // asks for the request to be remarshalled or when a collocated servant cannot be obtained.
        while (true) {
            // _is_local asks the delegate whether the servant lives in this ORB process, and the
            // answer can differ between iterations. The remote branch pays for marshalling; the
            // local branch skips it.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Attribute reads use the operation name with a _get_ prefix on the wire,
                    // while the local branch passes the bare name to _servant_preinvoke. The true
                    // flag marks the request as expecting a reply, which _invoke needs in order to
                    // return an input stream.
                    _output = _request("_get_lookup_if", true);
                    // _invoke sends the marshalled request and blocks for the reply. It can throw
                    // RemarshalException, ApplicationException for a user exception, or a CORBA
                    // system exception; system exceptions are not caught here and reach the caller
                    // after the finally block.
                    _input = _invoke(_output);
                    // LookupHelper.read unmarshals an object reference, so the caller gets a proxy
                    // for whatever object the server returned. A nil reference comes back as null.
                    final Lookup _result = LookupHelper.read(_input);
                    return _result;
                } catch (final RemarshalException _exception) {
                    // RemarshalException means the ORB wants the whole request rebuilt, for
                    // example after a location forward. Continue starts over with a fresh
                    // _request, after the finally block has released this attempt's reply.
                    continue;
                } catch (final ApplicationException _exception) {
                    // The attribute declares no user exceptions, so any ApplicationException is
                    // unexpected. Its repository id is kept in the UNKNOWN message so the caller
                    // can still see what the server sent.
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    // Runs on success, on retry and on failure. When _invoke threw before
                    // assigning _input, null is passed here.
                    this._releaseReply(_input);
                }
            } else {
                // The delegate returns the servant only if it implements the class given as the
                // second argument. A null result means local dispatch cannot be used right now.
                final ServantObject _so = _servant_preinvoke("lookup_if", _opsClass);
                if (_so == null) {
                    // Retrying re-evaluates _is_local, so a later pass can fall back to the remote
                    // branch instead of looping on the local one.
                    continue;
                }
                // The cast relies on _servant_preinvoke having already checked the servant against
                // _opsClass, which is IT_LookupExtOperations.
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.lookup_if();
                } finally {
                    // postinvoke must follow every successful preinvoke, even when the servant
                    // throws. The finally block guarantees this, and any exception from the
                    // servant reaches the caller without being wrapped.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same remote and local loop as lookup_if. On the wire it asks for _get_register_if and
     * unmarshals the reply with RegisterHelper.
     */
    public Register register_if() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // On this path a failure other than a remarshal request surfaces either as a
                    // system exception from _invoke or as UNKNOWN built from an
                    // ApplicationException.
                    _output = _request("_get_register_if", true);
                    _input = _invoke(_output);
                    final Register _result = RegisterHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("register_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.register_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the Link reference. The remote path sends _get_link_if and reads the reference with
     * LinkHelper; the local path calls link_if on the servant.
     */
    public Link link_if() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_link_if", true);
                    _input = _invoke(_output);
                    final Link _result = LinkHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("link_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.link_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the Proxy reference, using _get_proxy_if remotely and proxy_if on a collocated
     * servant. No arguments are marshalled, so only the operation name differs from the other
     * reference getters.
     */
    public Proxy proxy_if() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_proxy_if", true);
                    _input = _invoke(_output);
                    final Proxy _result = ProxyHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("proxy_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.proxy_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the standard CosTrading Admin reference through _get_admin_if. This is a different
     * attribute from admin further down, which sends _get_admin and returns a TradingAdmin.
     */
    public Admin admin_if() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_admin_if", true);
                    _input = _invoke(_output);
                    final Admin _result = AdminHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("admin_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.admin_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Boolean attribute read: the remote reply body is a single CORBA boolean read with
     * read_boolean, and the local path returns the servant's value unchanged.
     */
    public boolean supports_modifiable_properties() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_supports_modifiable_properties", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("supports_modifiable_properties", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.supports_modifiable_properties();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same pattern as supports_modifiable_properties but for the _get_supports_dynamic_properties
     * attribute. The result is a plain boolean, so it carries no reference that might need
     * release.
     */
    public boolean supports_dynamic_properties() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_supports_dynamic_properties", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("supports_dynamic_properties", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.supports_dynamic_properties();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the supports_proxy_offers flag. Remotely it sends _get_supports_proxy_offers and reads
     * one boolean from the reply.
     */
    public boolean supports_proxy_offers() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_supports_proxy_offers", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("supports_proxy_offers", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.supports_proxy_offers();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the type repository reference as a generic org.omg.CORBA.Object, read with
     * TypeRepositoryHelper. Callers must narrow it themselves to call repository operations.
     */
    public org.omg.CORBA.Object type_repos() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_type_repos", true);
                    _input = _invoke(_output);
                    // The Helper returns an untyped object reference, so no type check against the
                    // repository interface happens here.
                    final org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("type_repos", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.type_repos();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * First of the eight unsigned-long attributes. The IDL unsigned long maps to Java int, so
     * values above 2147483647 come back negative; for example, a server value of 4294967295 reads
     * as -1. Callers that need the full range should widen with Integer.toUnsignedLong.
     */
    public int def_search_card() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_def_search_card", true);
                    _input = _invoke(_output);
                    // read_ulong returns the raw 32 bits and does no range check, so a large
                    // unsigned value wraps into a negative int instead of raising an error.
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
                final ServantObject _so = _servant_preinvoke("def_search_card", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.def_search_card();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads max_search_card through _get_max_search_card. Like every ulong getter here, the int it
     * returns must be treated as unsigned.
     */
    public int max_search_card() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_max_search_card", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("max_search_card", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.max_search_card();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads def_match_card. The remote and local paths return the same int type, so a collocated
     * servant returning a negative value and a remote one returning a large unsigned value look
     * identical to the caller.
     */
    public int def_match_card() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_def_match_card", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("def_match_card", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.def_match_card();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads max_match_card through the shared loop. Only the operation strings and the servant
     * method differ from def_match_card.
     */
    public int max_match_card() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_max_match_card", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("max_match_card", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.max_match_card();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads def_return_card as a 32-bit unsigned value held in a Java int.
     */
    public int def_return_card() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_def_return_card", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("def_return_card", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.def_return_card();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads max_return_card. A reply body of four bytes all set to one would come back as -1 here.
     */
    public int max_return_card() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_max_return_card", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("max_return_card", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.max_return_card();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads max_list through _get_max_list remotely or max_list locally. The int result is
     * unsigned on the wire.
     */
    public int max_list() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_max_list", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("max_list", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.max_list();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads def_hop_count. As with the other ulong getters, the stub applies no bounds, so any
     * range rules belong to the server or the caller.
     */
    public int def_hop_count() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_def_hop_count", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("def_hop_count", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.def_hop_count();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads max_hop_count, the last of the unsigned-long attributes. It is handled exactly like
     * def_hop_count.
     */
    public int max_hop_count() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_max_hop_count", true);
                    _input = _invoke(_output);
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
                final ServantObject _so = _servant_preinvoke("max_hop_count", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.max_hop_count();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns a FollowOption enum value. FollowOptionHelper.read turns the marshalled enum ordinal
     * into a FollowOption instance, and an ordinal outside the enum's range fails inside the
     * Helper rather than here.
     */
    public FollowOption def_follow_policy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_def_follow_policy", true);
                    _input = _invoke(_output);
                    final FollowOption _result = FollowOptionHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("def_follow_policy", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.def_follow_policy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads max_follow_policy through _get_max_follow_policy with the same enum unmarshalling as
     * def_follow_policy.
     */
    public FollowOption max_follow_policy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_max_follow_policy", true);
                    _input = _invoke(_output);
                    final FollowOption _result = FollowOptionHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("max_follow_policy", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.max_follow_policy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Runs a trading query and returns its results through the three holder arguments instead of a
     * return value. The offers, offer_itr and limits_applied holders must be non-null, because
     * their value fields are assigned after the reply arrives. A null holder throws
     * NullPointerException only after the request has already run on the server.
     */
    public void query(final String type, final String constr, final String pref,
            final Policy[] policies, final SpecifiedProps desired_props, final int how_many, final OfferSeqHolder offers,
            final OfferIteratorHolder offer_itr, final PolicyNameSeqHolder limits_applied)
            throws IllegalServiceType, UnknownServiceType, IllegalConstraint, IllegalPreference, IllegalPolicyName,
            PolicyTypeMismatch, InvalidPolicyValue, IllegalPropertyName, DuplicatePropertyName, DuplicatePolicyName {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Unlike the attribute getters, the wire name is the bare operation name with
                    // no _get_ prefix.
                    _output = _request("query", true);
                    // The in-parameters must be written in exactly this order, because the server
                    // reads them positionally: type, constraint, preference, policies, desired
                    // properties, then how_many. Swapping two lines would corrupt the request
                    // instead of failing cleanly.
                    ServiceTypeNameHelper.write(_output, type);
                    ConstraintHelper.write(_output, constr);
                    PreferenceHelper.write(_output, pref);
                    PolicySeqHelper.write(_output, policies);
                    SpecifiedPropsHelper.write(_output, desired_props);
                    // how_many travels as an unsigned long, so a negative Java int is sent as its
                    // unsigned bit pattern; for example, -1 goes out as 4294967295.
                    _output.write_ulong(how_many);
                    // If a remarshal happens, the next pass writes every argument again, so the
                    // argument values must still be usable when the loop repeats.
                    _input = _invoke(_output);
                    // Out-parameters are read in declaration order: the offer sequence, then the
                    // iterator reference, then the applied policy names. Each read overwrites the
                    // holder's previous value.
                    offers.value = OfferSeqHelper.read(_input);
                    offer_itr.value = OfferIteratorHelper.read(_input);
                    limits_applied.value = PolicyNameSeqHelper.read(_input);
                    // If a Helper read throws partway through, holders filled by earlier reads
                    // keep their new values while later ones keep their old ones.
                    return;
                } catch (final RemarshalException _exception) {
                    continue;
                } catch (final ApplicationException _exception) {
                    // Each if below compares the reply's repository id with one declared
                    // exception's id and, on a match, unmarshals and throws that typed exception
                    // from the reply body. Ten types are checked in a fixed order; since
                    // repository ids are distinct, at most one can match.
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        // getInputStream is positioned at the exception body, and the Helper reads
                        // the whole exception, including any members, from there.
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(IllegalConstraintHelper.id())) {
                        throw IllegalConstraintHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(IllegalPreferenceHelper.id())) {
                        throw IllegalPreferenceHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(IllegalPolicyNameHelper.id())) {
                        throw IllegalPolicyNameHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(PolicyTypeMismatchHelper.id())) {
                        throw PolicyTypeMismatchHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidPolicyValueHelper.id())) {
                        throw InvalidPolicyValueHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(IllegalPropertyNameHelper.id())) {
                        throw IllegalPropertyNameHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(DuplicatePropertyNameHelper.id())) {
                        throw DuplicatePropertyNameHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(DuplicatePolicyNameHelper.id())) {
                        throw DuplicatePolicyNameHelper.read(_exception.getInputStream());
                    }
                    // Any id outside the ten declared exceptions becomes UNKNOWN. Its message
                    // wording differs from the attribute getters, so code that parses these
                    // messages must handle both forms.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // The local path passes the caller's holders straight to the servant, which fills
                // them in place; no marshalling or argument copying happens on this path.
                final ServantObject _so = _servant_preinvoke("query", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    // Declared user exceptions thrown by the servant reach the caller directly.
                    // The ApplicationException mapping above is used only on the remote path.
                    _self.query(type, constr, pref, policies, desired_props, how_many, offers, offer_itr,
                            limits_applied);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the TradingAdmin reference through _get_admin. TradingAdminHelper.read unmarshals it
     * as that extended admin type, unlike admin_if, which yields a CosTrading Admin.
     */
    public TradingAdmin admin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_admin", true);
                    _input = _invoke(_output);
                    // A nil reference in the reply comes back as null, so callers should test the
                    // result before using it.
                    final TradingAdmin _result = TradingAdminHelper.read(_input);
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
                final ServantObject _so = _servant_preinvoke("admin", _opsClass);
                if (_so == null) {
                    continue;
                }
                final IT_LookupExtOperations _self = (IT_LookupExtOperations) _so.servant;
                try {
                    return _self.admin();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the static array itself, so every stub instance hands out the same array object.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Loads the operations class for _opsClass during static initialization.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            // A ClassNotFoundException becomes NoClassDefFoundError with the same message. Because
            // an Error thrown from a static initializer propagates unwrapped, loading this stub
            // then fails with that error, and later uses of the class fail too.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
