/*
 * Acts as the client-side proxy for a remote trading Lookup object: every public operation either
 * marshals a GIOP request through the ObjectImpl delegate or, when the target lives in the same
 * process, calls a LookupOperations servant directly. Each method runs the same retry loop: it
 * tests _is_local(), takes the remote or local path, and goes round again when the ORB asks for
 * remarshalling or offers no local servant. The attribute getters move one value back. query
 * writes six in-arguments, fills three holders and maps declared user exceptions. The static
 * _opsClass and _interfaces feed the local-dispatch check and _ids().
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObject;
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

/**
 * Implements Lookup plus the three interfaces it inherits from, so one stub instance answers both
 * the attribute getters and query; all state lives in the inherited ObjectImpl delegate, which
 * must be set before any call.
 */
public class _LookupStub extends ObjectImpl
        implements Lookup, TraderComponents, SupportAttributes, ImportAttributes
{


        // Type-specific operations
    public Lookup lookup_if() {
        // Holds the servant handle from _servant_preinvoke so that the matching
        // _servant_postinvoke in the finally block can hand it back.
        ServantObject so;

        // The loop only ends by a return or a throw; a RemarshalException or a null servant handle
        // sends control round again, and locality is tested afresh each time.
        while (true) {
            // Locality is decided by the delegate per call, so the same stub may take the remote
            // path on one call and the local path on the next.
            if (!_is_local()) {
                // Declared outside the try so the finally block can reach it; it stays null if the
                // request fails before any reply arrives.
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    // Attribute reads travel under the GIOP name formed by prefixing the attribute
                    // with _get_, and the true argument asks for a reply, which the getter needs
                    // for its value.
                    org.omg.CORBA.portable.OutputStream out = _request("_get_lookup_if", true);
                    in = _invoke(out);
                    // LookupHelper.read unmarshals an object reference and narrows it to Lookup;
                    // returning from inside try still runs the finally block, so the reply is
                    // released after the value has been read.
                    return LookupHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    // An attribute getter declares no user exceptions, so any ApplicationException
                    // here is unexpected; its repository id is kept in the UNKNOWN message so the
                    // server-side type can still be identified.
                    String id = ex2.getId();
                    // UNKNOWN is a CORBA SystemException, so callers see it unchecked; a
                    // RemarshalException, by contrast, is swallowed by the empty catch above and
                    // leads to a resend.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    // Runs on return, on throw and on remarshal, so every reply stream obtained by
                    // _invoke is released before the next attempt or before control leaves the
                    // method.
                    _releaseReply(in);
                }
            } else {
                // Passing _opsClass lets the delegate refuse the local path when the servant does
                // not implement LookupOperations; the operation name matches the Java method, not
                // the _get_ wire name.
                so = _servant_preinvoke("lookup_if", _opsClass);
                // A null handle means no usable local servant, so nothing is called and the loop
                // repeats.
                if(so != null) {
                    // The cast relies on _servant_preinvoke having checked the servant against
                    // _opsClass.
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        // The call goes straight to the servant with no marshalling, so the
                        // returned reference is the servant's own object rather than one read from
                        // a stream.
                        return servant.lookup_if();
                    } finally {
                        // Every successful _servant_preinvoke must be paired with this call,
                        // including when the servant throws, which is why it sits in finally.
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same retry pattern as lookup_if for the register_if attribute, unmarshalled with
     * RegisterHelper.
     */
    public Register register_if() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_register_if", true);
                    in = _invoke(out);
                    // RegisterHelper.read narrows the received reference to Register; a nil
                    // reference in the reply comes back as null.
                    return RegisterHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("register_if", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.register_if();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same retry pattern for the link_if attribute; only the wire name, helper and servant method
     * differ.
     */
    public Link link_if() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_link_if", true);
                    in = _invoke(out);
                    return LinkHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("link_if", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.link_if();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same retry pattern for the proxy_if attribute, read through ProxyHelper.
     */
    public Proxy proxy_if() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_proxy_if", true);
                    in = _invoke(out);
                    return ProxyHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("proxy_if", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.proxy_if();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same retry pattern for the admin_if attribute, read through AdminHelper.
     */
    public Admin admin_if() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_admin_if", true);
                    in = _invoke(out);
                    return AdminHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("admin_if", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.admin_if();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Boolean attribute read; the remote path unmarshals a single IDL boolean, while the local
     * path returns the servant's value directly.
     */
    public boolean supports_modifiable_properties() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_supports_modifiable_properties", true);
                    in = _invoke(out);
                    // read_boolean consumes exactly one octet, so the reply body for this
                    // attribute carries nothing else.
                    return in.read_boolean();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("supports_modifiable_properties", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.supports_modifiable_properties();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same boolean attribute pattern as supports_modifiable_properties under its own wire name.
     */
    public boolean supports_dynamic_properties() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_supports_dynamic_properties", true);
                    in = _invoke(out);
                    return in.read_boolean();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("supports_dynamic_properties", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.supports_dynamic_properties();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same boolean attribute pattern for supports_proxy_offers.
     */
    public boolean supports_proxy_offers() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_supports_proxy_offers", true);
                    in = _invoke(out);
                    return in.read_boolean();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("supports_proxy_offers", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.supports_proxy_offers();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Declared to return a plain CORBA Object, although the remote path reads the reference
     * through TypeRepositoryHelper.
     */
    public org.omg.CORBA.Object type_repos() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_type_repos", true);
                    in = _invoke(out);
                    // Whatever TypeRepositoryHelper.read yields is returned as an
                    // org.omg.CORBA.Object, so callers must narrow it themselves to use any more
                    // specific type.
                    return TypeRepositoryHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("type_repos", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.type_repos();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Reads an IDL unsigned long attribute into a Java int, which keeps the 32 bits unchanged.
     */
    public int def_search_card() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_def_search_card", true);
                    in = _invoke(out);
                    // Values above Integer.MAX_VALUE come back negative: 3000000000 on the wire
                    // reads as -1294967296, and 4294967295 reads as -1; callers comparing these
                    // counts must use Integer.toUnsignedLong or an equivalent.
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("def_search_card", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.def_search_card();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern as def_search_card, with the same sign behaviour for
     * large values.
     */
    public int max_search_card() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_max_search_card", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("max_search_card", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.max_search_card();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for def_match_card.
     */
    public int def_match_card() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_def_match_card", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("def_match_card", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.def_match_card();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for max_match_card.
     */
    public int max_match_card() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_max_match_card", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("max_match_card", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.max_match_card();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for def_return_card.
     */
    public int def_return_card() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_def_return_card", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("def_return_card", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.def_return_card();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for max_return_card.
     */
    public int max_return_card() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_max_return_card", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("max_return_card", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.max_return_card();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for max_list.
     */
    public int max_list() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_max_list", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("max_list", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.max_list();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for def_hop_count.
     */
    public int def_hop_count() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_def_hop_count", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("def_hop_count", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.def_hop_count();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same unsigned long attribute pattern for max_hop_count.
     */
    public int max_hop_count() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_max_hop_count", true);
                    in = _invoke(out);
                    return in.read_ulong();
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("max_hop_count", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.max_hop_count();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Reads an enum-typed attribute; FollowOptionHelper.read turns the received ordinal into the
     * matching FollowOption value.
     */
    public FollowOption def_follow_policy() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_def_follow_policy", true);
                    in = _invoke(out);
                    return FollowOptionHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("def_follow_policy", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.def_follow_policy();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Same enum attribute pattern as def_follow_policy, under the max_follow_policy wire name.
     */
    public FollowOption max_follow_policy() {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_max_follow_policy", true);
                    in = _invoke(out);
                    return FollowOptionHelper.read(in);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    String id = ex2.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
                } finally {
                    _releaseReply(in);
                }
            } else {
                so = _servant_preinvoke("max_follow_policy", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        return servant.max_follow_policy();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    /**
     * Sends the search arguments and delivers its three results through the holder parameters,
     * which must be non-null because their value fields are assigned directly; declared user
     * exceptions from the server are rebuilt and rethrown as their own types.
     */
    public void query(String type, String constr, String pref, Policy[] policies, SpecifiedProps desired_props, int how_many, OfferSeqHolder offers, OfferIteratorHolder offer_itr, PolicyNameSeqHolder limits_applied) throws IllegalServiceType, UnknownServiceType, IllegalConstraint, IllegalPreference, IllegalPolicyName, PolicyTypeMismatch, InvalidPolicyValue, IllegalPropertyName, DuplicatePropertyName, DuplicatePolicyName {
        ServantObject so;

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream in = null;

                try {
                    // The wire name has no _get_ prefix because this is an operation, not an
                    // attribute read.
                    org.omg.CORBA.portable.OutputStream out = _request("query", true);
                    // Arguments are written in declaration order and the server reads them in that
                    // same order, so reordering any write corrupts every field after it.
                    ServiceTypeNameHelper.write(out, type);
                    ConstraintHelper.write(out, constr);
                    PreferenceHelper.write(out, pref);
                    PolicySeqHelper.write(out, policies);
                    SpecifiedPropsHelper.write(out, desired_props);
                    // how_many goes out as an unsigned long, so a negative int such as -1 arrives
                    // at the server as 4294967295.
                    out.write_ulong(how_many);
                    in = _invoke(out);
                    // Out values are read in the order offers, offer_itr, limits_applied; if a
                    // later read fails, holders filled before it keep their new values.
                    offers.value = OfferSeqHelper.read(in);
                    offer_itr.value = OfferIteratorHelper.read(in);
                    limits_applied.value = PolicyNameSeqHelper.read(in);
                    // The explicit return ends the loop once all holders are filled; without it
                    // the loop would send the query again.
                    return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {}
                catch(ApplicationException ex2) {
                    // Each id is compared against the repository ids of the declared exceptions;
                    // the first match decides which type is unmarshalled.
                    String id = ex2.getId();
                    if(id.equals(IllegalServiceTypeHelper.id())) {
                        // The exception body is read from the reply stream inside the catch,
                        // before the finally block releases that stream, so the release must stay
                        // after the read.
                        throw IllegalServiceTypeHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(IllegalConstraintHelper.id())) {
                        throw IllegalConstraintHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(IllegalPreferenceHelper.id())) {
                        throw IllegalPreferenceHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(IllegalPolicyNameHelper.id())) {
                        throw IllegalPolicyNameHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(PolicyTypeMismatchHelper.id())) {
                        throw PolicyTypeMismatchHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(InvalidPolicyValueHelper.id())) {
                        throw InvalidPolicyValueHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(IllegalPropertyNameHelper.id())) {
                        throw IllegalPropertyNameHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(DuplicatePropertyNameHelper.id())) {
                        throw DuplicatePropertyNameHelper.read(ex2.getInputStream());
                    }
                    if(id.equals(DuplicatePolicyNameHelper.id())) {
                        throw DuplicatePolicyNameHelper.read(ex2.getInputStream());
                    }
                    // Ids outside the ten declared ones become UNKNOWN; the message text differs
                    // from the getters' format, which matters to any code that parses these
                    // messages.
                    throw new UNKNOWN("Unexpected User Exception;" + id);
                } finally {
                    // Releases the reply on success, on each rethrown user exception and on
                    // remarshal alike.
                    _releaseReply(in);
                }
            } else {
                // The local path passes the caller's holders straight to the servant, which fills
                // them in place.
                so = _servant_preinvoke("query", _opsClass);
                if(so != null) {
                    LookupOperations servant = (LookupOperations)so.servant;
                    try {
                        // Servant exceptions propagate unchanged here, since no catch wraps this
                        // call; only postinvoke runs on the way out.
                        servant.query(type, constr, pref, policies, desired_props, how_many, offers, offer_itr, limits_applied);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    // Placed after the finally so that it is reached only when a servant handle
                    // was obtained; a null handle falls through to another loop pass.
                    return;
                }
            }
        }
    }

        // Type-unspecific stuff

    public String[] _ids() {
        // Returns the static array itself, not a copy, so every stub instance hands out the same
        // array.
        return _interfaces;
    }

    /**
     * Resolved once during class initialisation: when the cache field is null, class$ loads
     * LookupOperations by name and stores it; the result is the type _servant_preinvoke checks
     * local servants against.
     */
    public static final Class _opsClass =
        _LookupStub.class$org$omg$CosTrading$LookupOperations == null ?
            _LookupStub.class$org$omg$CosTrading$LookupOperations =
                _LookupStub.class$( "org.omg.CosTrading.LookupOperations" ) :
            _LookupStub.class$org$omg$CosTrading$LookupOperations;
    /**
     * Lists the most derived repository id first, followed by those of the three inherited
     * interfaces, matching the interfaces the class implements.
     */
    public static final String[] _interfaces = new String[] {
        "IDL:omg.org/CosTrading/Lookup:1.0",
        "IDL:omg.org/CosTrading/TraderComponents:1.0",
        "IDL:omg.org/CosTrading/SupportAttributes:1.0",
        "IDL:omg.org/CosTrading/ImportAttributes:1.0"};

    /**
     * Cache for the LookupOperations class object, filled by the _opsClass initialiser; it starts
     * null as a static field.
     */
    static Class class$org$omg$CosTrading$LookupOperations;
    /**
     * Loads a class by its fully qualified name through Class.forName, using this class's loader.
     */
    static Class class$( String className ) {

        try {
            // For the name passed in by _opsClass, success yields the LookupOperations interface.
            return Class.forName(className);
        }
        catch( ClassNotFoundException ex ) {
            // Turns the checked ClassNotFoundException into an Error; raised during static
            // initialisation, it makes loading _LookupStub itself fail.
            throw new NoClassDefFoundError( ex.getMessage() );
        }

    }




}
