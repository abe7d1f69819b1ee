/*
 * Client-side stub for the trader Proxy interface, reaching a remote or collocated object through
 * the ORB delegate that ObjectImpl holds. Each method first checks _is_local(). The remote path
 * builds a request, writes the arguments with the generated helpers, invokes it, reads the reply
 * and always releases the reply stream. The collocated path asks _servant_preinvoke for a servant
 * of type _opsClass, calls ProxyOperations on it directly and pairs every successful preinvoke
 * with _servant_postinvoke. Typed user exceptions are rebuilt from their repository ids. A
 * remarshal request, or a missing local servant, restarts the whole call.
 */
package org.omg.CosTrading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper;
import org.omg.CosTrading.ProxyPackage.IllegalRecipeHelper;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferIdHelper;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.ProxyPackage.ProxyInfoHelper;

/**
 * Attribute accessors (admin_if, link_if and the others) are sent under the IDL "_get_<name>"
 * operation name, while operations use their plain names. The local path dispatches under the Java
 * method name instead.
 */
public class _ProxyStub
    extends ObjectImpl
    implements Proxy, TraderComponents, SupportAttributes
{

    /**
     * Returns the shared static array itself, not a copy, so a caller that changes an element
     * changes it for every instance of this stub.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Reads the admin_if attribute and unmarshals an Admin reference with AdminHelper. No user
     * exceptions are declared for an attribute read, so any ApplicationException is reported as
     * UNKNOWN with the received id appended.
     */
    public Admin admin_if()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                // The second argument true asks for a reply. _invoke then returns the stream
                // holding the result, or throws on an exception reply.
                _os = _request("_get_admin_if",true);
                _is = _invoke(_os);
                final Admin _result = AdminHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                // The ORB asked for the request to be sent again. This recursion re-runs the whole
                // method, including the _is_local() check, so the retry can switch paths. This
                // code sets no limit on the number of retries.
                return admin_if();
            } finally {
                // Runs on every exit: normal return, thrown user exception and the recursive
                // retry. _is is still null if _request or _invoke did not complete.
                _releaseReply(_is);
            }
        } else {
            // Collocated path. _opsClass tells the delegate which operations interface the servant
            // must provide.
            final ServantObject _so = _servant_preinvoke("admin_if",_opsClass);
            // A null ServantObject means no local servant could be used for this call. Restarting
            // the method re-evaluates _is_local(), which can then route the call remotely.
            if (_so == null) {
                return admin_if();
            }
            // The servant is cast without a check, so a servant that does not implement
            // ProxyOperations fails here with ClassCastException.
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.admin_if();
            } finally {
                // Pairs with the successful preinvoke above, even when the servant throws, so the
                // delegate can undo what preinvoke set up.
                _servant_postinvoke(_so);
            }
        }
    }

    // Operations class used for collocated calls, resolved once on first use
    final public static java.lang.Class _opsClass = 
        _ProxyStub.proxyOperationsClass != null? 
            _ProxyStub.proxyOperationsClass :
            ( _ProxyStub.proxyOperationsClass = 
                classForName("org.omg.CosTrading.ProxyOperations"));

    /**
     * Cache slot read and written by the _opsClass initializer. It has no initializer and is
     * declared after _opsClass, so it is still null when _opsClass is initialized. That
     * initializer therefore always calls classForName and stores the result here.
     */
    static java.lang.Class proxyOperationsClass;

    /**
     * Repository ids of the three interfaces this class implements, returned by _ids(). The
     * trailing comma adds no element, so the array holds exactly three entries.
     */
    final public static String[] _interfaces = {
        "IDL:omg.org/CosTrading/TraderComponents:1.0",
        "IDL:omg.org/CosTrading/Proxy:1.0",
        "IDL:omg.org/CosTrading/SupportAttributes:1.0",
    };

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can run inside a static
     * field initializer, which cannot throw checked exceptions. Only the exception message is
     * carried over, not the original exception as a cause.
     */
    static java.lang.Class classForName(String cn)
    {
        try {
            return java.lang.Class.forName(cn);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Sends the offer id and unmarshals the ProxyInfo describing that proxy offer. On the local
     * path, exceptions thrown by the servant reach the caller directly without any id mapping.
     */
    public ProxyInfo describe_proxy(final java.lang.String id)
            throws org.omg.CosTrading.IllegalOfferId, 
                   org.omg.CosTrading.UnknownOfferId, 
                   org.omg.CosTrading.ProxyPackage.NotProxyOfferId {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("describe_proxy",true);
                // The id is written as an OfferId string, the only request argument.
                OfferIdHelper.write(_os,id);
                _is = _invoke(_os);
                final ProxyInfo _result = ProxyInfoHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                // Each declared exception is matched by comparing the reply's repository id with
                // its helper's id(). The helper then reads the exception body from the exception's
                // own stream and the result is thrown as that typed exception. An id matching none
                // of the three becomes UNKNOWN.
                if(_id.equals(IllegalOfferIdHelper.id())) {
                    throw IllegalOfferIdHelper.read(_ex.getInputStream());
                } else if(_id.equals(UnknownOfferIdHelper.id())) {
                    throw UnknownOfferIdHelper.read(_ex.getInputStream());
                } else if(_id.equals(NotProxyOfferIdHelper.id())) {
                    throw NotProxyOfferIdHelper.read(_ex.getInputStream());
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                // Retries with the same id, restarting from the locality check.
                return describe_proxy(id);
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("describe_proxy",_opsClass);
            if (_so == null) {
                return describe_proxy(id);
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.describe_proxy(id);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Registers a proxy offer at target and returns the new offer id read with OfferIdHelper. The
     * exception ids listed in the throws clause are the ones the reply handler maps back to typed
     * exceptions.
     */
    public java.lang.String export_proxy(org.omg.CosTrading.Lookup target,java.lang.String type,org.omg.CosTrading.Property[] properties,boolean if_match_all,java.lang.String recipe,org.omg.CosTrading.Policy[] policies_to_pass_on)
            throws org.omg.CosTrading.IllegalServiceType, 
                   org.omg.CosTrading.UnknownServiceType, 
                   org.omg.CosTrading.InvalidLookupRef, 
                   org.omg.CosTrading.IllegalPropertyName, 
                   org.omg.CosTrading.PropertyTypeMismatch, 
                   org.omg.CosTrading.ReadonlyDynamicProperty, 
                   org.omg.CosTrading.MissingMandatoryProperty, 
                   org.omg.CosTrading.ProxyPackage.IllegalRecipe, 
                   org.omg.CosTrading.DuplicatePropertyName, 
                   org.omg.CosTrading.DuplicatePolicyName {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("export_proxy",true);
                // The arguments are written in IDL parameter order: target, type, properties,
                // if_match_all, recipe, policies_to_pass_on. The receiving side reads them
                // positionally, so reordering these writes would corrupt the request.
                LookupHelper.write(_os,target);
                ServiceTypeNameHelper.write(_os,type);
                PropertySeqHelper.write(_os,properties);
                // A plain boolean has no helper and is written straight to the stream.
                _os.write_boolean(if_match_all);
                // recipe goes through the ConstraintRecipe typedef helper, just as type goes
                // through ServiceTypeName. For these two string arguments only the helper names
                // differ.
                ConstraintRecipeHelper.write(_os,recipe);
                PolicySeqHelper.write(_os,policies_to_pass_on);
                _is = _invoke(_os);
                final String _result = OfferIdHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                // The repository id is tested against each of the ten declared exceptions in turn.
                // The first match is read and thrown. An id matching none of them is wrapped in
                // UNKNOWN with the id appended.
                if(_id.equals(IllegalServiceTypeHelper.id())) {
                    throw IllegalServiceTypeHelper.read(_ex.getInputStream());
                } else if(_id.equals(UnknownServiceTypeHelper.id())) {
                    throw UnknownServiceTypeHelper.read(_ex.getInputStream());
                } else if(_id.equals(InvalidLookupRefHelper.id())) {
                    throw InvalidLookupRefHelper.read(_ex.getInputStream());
                } else if(_id.equals(IllegalPropertyNameHelper.id())) {
                    throw IllegalPropertyNameHelper.read(_ex.getInputStream());
                } else if(_id.equals(PropertyTypeMismatchHelper.id())) {
                    throw PropertyTypeMismatchHelper.read(_ex.getInputStream());
                } else if(_id.equals(ReadonlyDynamicPropertyHelper.id())) {
                    throw ReadonlyDynamicPropertyHelper.read(_ex.getInputStream());
                } else if(_id.equals(MissingMandatoryPropertyHelper.id())) {
                    throw MissingMandatoryPropertyHelper.read(_ex.getInputStream());
                } else if(_id.equals(IllegalRecipeHelper.id())) {
                    throw IllegalRecipeHelper.read(_ex.getInputStream());
                } else if(_id.equals(DuplicatePropertyNameHelper.id())) {
                    throw DuplicatePropertyNameHelper.read(_ex.getInputStream());
                } else if(_id.equals(DuplicatePolicyNameHelper.id())) {
                    throw DuplicatePolicyNameHelper.read(_ex.getInputStream());
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                // Retry re-sends all six arguments unchanged, since the failed request stream is
                // discarded.
                return export_proxy(target,type,properties,if_match_all,recipe,policies_to_pass_on);
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("export_proxy",_opsClass);
            if (_so == null) {
                return export_proxy(target,type,properties,if_match_all,recipe,policies_to_pass_on);
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.export_proxy(target,type,properties,if_match_all,recipe,policies_to_pass_on);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same pattern as admin_if, reading a Link reference from the "_get_link_if" reply.
     */
    public org.omg.CosTrading.Link link_if()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_link_if",true);
                _is = _invoke(_os);
                final Link _result = LinkHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return link_if();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("link_if",_opsClass);
            if (_so == null) {
                return link_if();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.link_if();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the Lookup reference with LookupHelper. Any user exception id becomes UNKNOWN, as for
     * the other attributes.
     */
    public org.omg.CosTrading.Lookup lookup_if()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_lookup_if",true);
                _is = _invoke(_os);
                final Lookup _result = LookupHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return lookup_if();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("lookup_if",_opsClass);
            if (_so == null) {
                return lookup_if();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.lookup_if();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the Proxy interface reference as reported by the target object, which may differ
     * from this stub itself.
     */
    public org.omg.CosTrading.Proxy proxy_if()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_proxy_if",true);
                _is = _invoke(_os);
                final Proxy _result = ProxyHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return proxy_if();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("proxy_if",_opsClass);
            if (_so == null) {
                return proxy_if();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.proxy_if();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the Register reference, following the same remote and collocated steps as the other
     * attribute getters.
     */
    public org.omg.CosTrading.Register register_if()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_register_if",true);
                _is = _invoke(_os);
                final Register _result = RegisterHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return register_if();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("register_if",_opsClass);
            if (_so == null) {
                return register_if();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.register_if();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The boolean attribute has no helper and is read directly with read_boolean from the reply.
     */
    public boolean supports_dynamic_properties()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_supports_dynamic_properties",true);
                _is = _invoke(_os);
                final boolean _result = _is.read_boolean();
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return supports_dynamic_properties();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("supports_dynamic_properties",_opsClass);
            if (_so == null) {
                return supports_dynamic_properties();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.supports_dynamic_properties();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same as supports_dynamic_properties, but for the "_get_supports_modifiable_properties"
     * attribute.
     */
    public boolean supports_modifiable_properties()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_supports_modifiable_properties",true);
                _is = _invoke(_os);
                final boolean _result = _is.read_boolean();
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return supports_modifiable_properties();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("supports_modifiable_properties",_opsClass);
            if (_so == null) {
                return supports_modifiable_properties();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.supports_modifiable_properties();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the supports_proxy_offers flag as a raw boolean from the reply, or from the local
     * servant.
     */
    public boolean supports_proxy_offers()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_supports_proxy_offers",true);
                _is = _invoke(_os);
                final boolean _result = _is.read_boolean();
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return supports_proxy_offers();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("supports_proxy_offers",_opsClass);
            if (_so == null) {
                return supports_proxy_offers();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.supports_proxy_offers();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The type repository reference is read through TypeRepositoryHelper but returned typed only
     * as org.omg.CORBA.Object.
     */
    public org.omg.CORBA.Object type_repos()
    {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("_get_type_repos",true);
                _is = _invoke(_os);
                final org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_is);
                return _result;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                return type_repos();
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("type_repos",_opsClass);
            if (_so == null) {
                return type_repos();
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                return _self.type_repos();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes a proxy offer by id. It returns nothing, so the reply carries no body to read, and
     * user exceptions are mapped exactly as in describe_proxy.
     */
    public void withdraw_proxy(java.lang.String id)
            throws org.omg.CosTrading.IllegalOfferId, 
                   org.omg.CosTrading.UnknownOfferId, 
                   org.omg.CosTrading.ProxyPackage.NotProxyOfferId {
        if(!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;

            try {
                _os = _request("withdraw_proxy",true);
                OfferIdHelper.write(_os,id);
                // _is is assigned even though nothing is read from it, so the finally block can
                // release the reply.
                _is = _invoke(_os);
                return;
            } catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                final String _id = _ex.getId();
                if(_id.equals(IllegalOfferIdHelper.id())) {
                    throw IllegalOfferIdHelper.read(_ex.getInputStream());
                } else if(_id.equals(UnknownOfferIdHelper.id())) {
                    throw UnknownOfferIdHelper.read(_ex.getInputStream());
                } else if(_id.equals(NotProxyOfferIdHelper.id())) {
                    throw NotProxyOfferIdHelper.read(_ex.getInputStream());
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
            } catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                // No return statement follows. After the recursive call completes, control leaves
                // the catch, the finally releases this attempt's reply, and the method ends.
                withdraw_proxy(id);
            } finally {
                _releaseReply(_is);
            }
        } else {
            final ServantObject _so = _servant_preinvoke("withdraw_proxy",_opsClass);
            if (_so == null) {
                // The explicit return after the retry is needed. Without it, execution would
                // continue to _so.servant with _so null and throw NullPointerException.
                withdraw_proxy(id);
                return;
            }
            final org.omg.CosTrading.ProxyOperations _self = (org.omg.CosTrading.ProxyOperations) _so.servant;
            try {
                _self.withdraw_proxy(id);
            } finally {
                // Releases the servant through the delegate whether withdraw_proxy returned
                // normally or threw.
                _servant_postinvoke(_so);
            }
        }
    }

}
