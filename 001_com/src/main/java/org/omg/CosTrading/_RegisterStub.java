/*
 * Client-side proxy that turns calls on a trader's Register object reference into either GIOP
 * requests or direct calls on a servant in the same process. Every method runs the same loop. When
 * _is_local reports false, it marshals the arguments in IDL order, sends the request, unmarshals
 * the reply and maps any user exception by its repository id. When it reports true, it borrows the
 * servant through _servant_preinvoke, calls the RegisterOperations method directly and hands the
 * servant back. A RemarshalException or a null ServantObject restarts the loop, so the
 * local-versus-remote choice is made again on each pass. The nine attribute readers decode no user
 * exceptions, while export, withdraw, describe, resolve, modify and withdraw_using_constraint each
 * decode their own declared list.
 */
package org.omg.CosTrading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosTrading.RegisterPackage.IllegalTraderName;
import org.omg.CosTrading.RegisterPackage.IllegalTraderNameHelper;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatchHelper;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRefHelper;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.MandatoryPropertyHelper;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffers;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffersHelper;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.OfferInfoHelper;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ProxyOfferIdHelper;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.ReadonlyPropertyHelper;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupported;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupportedHelper;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyNameHelper;
import org.omg.CosTrading.RegisterPackage.UnknownTraderName;
import org.omg.CosTrading.RegisterPackage.UnknownTraderNameHelper;

/**
 * The stub keeps no instance state of its own. Every method relies on the delegate inherited from
 * ObjectImpl for _is_local, _request, _invoke, _releaseReply and the servant pre- and post-invoke
 * calls, so that delegate must already be set before any method here is used.
 */
public class _RegisterStub
    extends ObjectImpl
    implements Register, TraderComponents, SupportAttributes
{

    //
    // Delegate info
    //

    public static final Class _opsClass = RegisterOperations.class;


    //
    // Stub repository ids supported by this class.
    //
    public static final String[] _interfaces = 
    {
        "IDL:omg.org/CosTrading/TraderComponents:1.0",

        "IDL:omg.org/CosTrading/SupportAttributes:1.0",

        "IDL:omg.org/CosTrading/Register:1.0"        
    };


    /**
     * Reports the repository ids this stub supports to ObjectImpl and its delegate: the three
     * interfaces the class implements.
     */
    public String[] _ids ()
    {
	// Returns the static _interfaces array itself, listing TraderComponents, then
	// SupportAttributes, then Register.
	return _interfaces;
    }

    //-------------------------------------------
    // Callouts to the servant or to the Delegate
    //-------------------------------------------

    // OMG IDL Operations

    //
    // Read the attribute: admin_if
    //

    public Admin admin_if ()
    {
        // The loop exists only to retry. Each branch either returns, throws, or continues after a
        // RemarshalException or a null ServantObject, and the next pass asks _is_local again.
        while (true) {
            // False means the target is not served in this process, so the call has to be
            // marshalled and sent through the delegate.
            if (!_is_local ()) {
                // Both streams start as null so the finally block has a defined value to pass even
                // when _request or _invoke throws before any reply exists.
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Attribute reads travel under the CORBA accessor name "_get_" plus the
                    // attribute name. The true flag asks for a reply, which a getter needs in
                    // order to carry the value back.
                    _output = _request ("_get_admin_if", true);
                    // _invoke sends the request and waits for the reply. On a normal reply, the
                    // returned stream is positioned at the marshalled result.
                    _input = _invoke(_output);
                    // AdminHelper.read decodes the Admin reference from the reply stream.
                    Admin _result = AdminHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    // RemarshalException signals that the ORB wants the request built again, for
                    // example after a location forward. Continuing discards this output stream and
                    // marshals a fresh one on the next pass.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    // Attributes declare no user exceptions, so whatever id the server reports
                    // becomes the system exception UNKNOWN with that id in its message. The
                    // exception's body stream is never read.
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     // Runs on every exit, including return, throw and continue, so the reply is
                     // handed back to the ORB. _input is still null here if the failure came
                     // before _invoke returned.
                     _releaseReply (_input);
                }
            }
            else {
                // Asks the delegate for the in-process servant. It passes the plain attribute
                // name, without the "_get_" prefix used on the wire, and the expected operations
                // class.
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("admin_if",_opsClass);
                // A null ServantObject means the servant cannot be called directly this time. The
                // loop goes back to the _is_local test instead of failing.
                if (_so == null) {
                    continue;
                }
                // The cast is backed by _opsClass, which told the delegate that a
                // RegisterOperations implementation is required.
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // No stream is involved on this path; the servant's own admin_if result is
                    // returned unchanged.
                    return _self.admin_if();                    
                }
                finally {
                    // Every successful _servant_preinvoke must be paired with _servant_postinvoke.
                    // Placing it in finally keeps the pairing even when the servant throws.
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: supports_modifiable_properties
    //

    public boolean supports_modifiable_properties ()
    {
        // Same retry loop as admin_if; only the wire name, the way the result is decoded and the
        // servant method called differ.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The boolean attribute supports_modifiable_properties is fetched under its
                    // "_get_" wire name.
                    _output = _request ("_get_supports_modifiable_properties", true);
                    _input = _invoke(_output);
                    // A boolean result is a single primitive in the reply, so read_boolean reads
                    // it directly with no Helper class.
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    // The request is rebuilt and resent on the next pass.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    // As with every attribute reader here, any user exception id is reported as
                    // UNKNOWN.
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     // Releases the reply whether the read succeeded, threw, or is being retried.
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("supports_modifiable_properties",_opsClass);
                // The same null check as in admin_if falls back to re-testing _is_local.
                if (_so == null) {
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // Locally the flag comes straight from the servant, with no marshalling.
                    return _self.supports_modifiable_properties();                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: supports_proxy_offers
    //

    public boolean supports_proxy_offers ()
    {
        // Identical shape to supports_modifiable_properties, reading the supports_proxy_offers
        // flag instead.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_supports_proxy_offers", true);
                    _input = _invoke(_output);
                    // The reply holds one boolean, decoded without a Helper.
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    // Retries with a freshly marshalled request.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    // No user exceptions are declared for this attribute, so every id becomes
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("supports_proxy_offers",_opsClass);
                // If no local servant is available, the next pass decides again between the local
                // and remote paths.
                if (_so == null) {
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    return _self.supports_proxy_offers();                    
                }
                finally {
                    // Releases the servant even if supports_proxy_offers throws.
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: supports_dynamic_properties
    //

    public boolean supports_dynamic_properties ()
    {
        // Reads the supports_dynamic_properties flag using the same remote-or-local pattern.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_supports_dynamic_properties", true);
                    _input = _invoke(_output);
                    // The boolean is read directly from the reply stream.
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     // The reply stream is released on every path out of the try block.
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("supports_dynamic_properties",_opsClass);
                // Without a usable servant, the loop re-checks locality rather than giving up.
                if (_so == null) {
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    return _self.supports_dynamic_properties();                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: type_repos
    //

    public org.omg.CORBA.Object type_repos ()
    {
        // Reads the type_repos attribute with the same loop.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_type_repos", true);
                    _input = _invoke(_output);
                    // TypeRepositoryHelper decodes the reference, yet the method returns it as a
                    // plain org.omg.CORBA.Object, so any narrowing to a more specific type is left
                    // to the caller.
                    org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    // The request is marshalled again on the next pass.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("type_repos",_opsClass);
                // A null ServantObject sends control back to the _is_local test.
                if (_so == null) {
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // The servant's type_repos value is returned as is.
                    return _self.type_repos();                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: link_if
    //

    public Link link_if ()
    {
        // Reads the link_if attribute; only the helper and the return type differ from admin_if.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_link_if", true);
                    _input = _invoke(_output);
                    // LinkHelper.read decodes the Link reference carried in the reply.
                    Link _result = LinkHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    // Any user exception id is wrapped in UNKNOWN, because link_if declares none.
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("link_if",_opsClass);
                if (_so == null) {
                    // Loops again when no local servant is available.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    return _self.link_if();                    
                }
                finally {
                    // Servant release is paired with the preinvoke above.
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: proxy_if
    //

    public Proxy proxy_if ()
    {
        // Reads the proxy_if attribute through the same retry loop.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_proxy_if", true);
                    _input = _invoke(_output);
                    // ProxyHelper.read turns the reply into a Proxy reference.
                    Proxy _result = ProxyHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     // The reply is released even when ProxyHelper.read throws.
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("proxy_if",_opsClass);
                if (_so == null) {
                    // If the servant cannot be borrowed, the loop retries from the locality check.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    return _self.proxy_if();                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: lookup_if
    //

    public Lookup lookup_if ()
    {
        // Reads the lookup_if attribute through the same retry loop.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_lookup_if", true);
                    _input = _invoke(_output);
                    // LookupHelper.read decodes the Lookup reference from the reply.
                    Lookup _result = LookupHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("lookup_if",_opsClass);
                if (_so == null) {
                    // Falls back to the loop when no local servant is available.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    return _self.lookup_if();                    
                }
                finally {
                    // Hands the servant back after lookup_if returns or throws.
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Read the attribute: register_if
    //

    public Register register_if ()
    {
        // Reads the register_if attribute, whose value is itself a Register reference.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request ("_get_register_if", true);
                    _input = _invoke(_output);
                    // RegisterHelper.read decodes the returned Register reference from the reply.
                    Register _result = RegisterHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " 
                                                     + _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("register_if",_opsClass);
                if (_so == null) {
                    // Null ServantObject: retry from the locality check.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    return _self.register_if();                    
                }
                finally {
                    // Always pairs with the preinvoke made on this pass.
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    //  Register the reference of a locally managed object
    //

    public String export (
        org.omg.CORBA.Object reference,
        String type,
        Property[] properties
        )

        throws
            InvalidObjectRef,
            IllegalServiceType,
            UnknownServiceType,
            InterfaceTypeMismatch,
            IllegalPropertyName,
            PropertyTypeMismatch,
            ReadonlyDynamicProperty,
            MissingMandatoryProperty,
            DuplicatePropertyName
    {
        // Same loop as the attribute readers, but arguments are marshalled into the request and
        // nine declared user exceptions are decoded.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                       // The request must be created before any argument is written to it. The
                       // true flag asks for a reply, which carries the new offer id.
                       _output = 
                        _request( "export", true );
                    // Arguments go out in IDL parameter order: reference, type, properties. The
                    // server unmarshals them in that same order, so moving these writes would
                    // misalign the request.
                    _output.write_Object( reference );
                    // type is encoded as a ServiceTypeName and properties as a PropertySeq, using
                    // those helpers' formats.
                    ServiceTypeNameHelper.write(_output,type);
                    PropertySeqHelper.write(_output,properties);
                    _input = _invoke(_output);
                    // The new offer's id comes back through OfferIdHelper as a Java String.
                    String _result = OfferIdHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    // The arguments are written again on the next pass, since the old output
                    // stream is discarded.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {                 
                    // Each declared user exception is recognised by comparing the reported id with
                    // its Helper's id(). It is then rebuilt from the exception's own input stream
                    // and thrown as the typed Java exception.
                    String _exception_id = ae.getId ();
                    if (_exception_id.equals(InvalidObjectRefHelper.id())) {
                        throw InvalidObjectRefHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(InterfaceTypeMismatchHelper.id())) {
                        throw InterfaceTypeMismatchHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(IllegalPropertyNameHelper.id())) {
                        throw IllegalPropertyNameHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(PropertyTypeMismatchHelper.id())) {
                        throw PropertyTypeMismatchHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(ReadonlyDynamicPropertyHelper.id())) {
                        throw ReadonlyDynamicPropertyHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(MissingMandatoryPropertyHelper.id())) {
                        throw MissingMandatoryPropertyHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(DuplicatePropertyNameHelper.id())) {
                        throw DuplicatePropertyNameHelper.read(ae.getInputStream());
                    }
                    // An id matching none of the nine declared exceptions is reported as UNKNOWN
                    // with that id in the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" +
                                                     _exception_id);
                    
                }
                finally {
                     // The reply is released even after one of the typed exceptions above has been
                     // thrown.
                     _releaseReply (_input);
                }
            }
            else {
                // On the local path no marshalling happens; the three arguments go straight to the
                // servant's export.
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("export", _opsClass);
                if (_so == null) {
                    // No servant means another pass, which may take the remote path instead.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // Exceptions thrown by the servant propagate unchanged to the caller after
                    // postinvoke runs.
                    return _self.export(reference,type,properties);
                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    //  Remove the referenced offer
    //

    public void withdraw (
        String id
        )

        throws
            IllegalOfferId,
            UnknownOfferId,
            ProxyOfferId
    {
        // Sends one offer id and expects no result value.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                       // Even with no result, the request asks for a reply so the server can
                       // report IllegalOfferId, UnknownOfferId or ProxyOfferId.
                       _output = 
                        _request( "withdraw", true );
                    // The id is written with OfferIdHelper, matching the type the server expects.
                    OfferIdHelper.write(_output,id);
                    // Nothing is read from the reply. It is kept in _input only so the finally
                    // block can release it.
                    _input = _invoke(_output);                    
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {                 
                    String _exception_id = ae.getId ();
                    // Only the three declared offer-id exceptions are rebuilt as typed exceptions;
                    // any other id becomes UNKNOWN.
                    if (_exception_id.equals(IllegalOfferIdHelper.id())) {
                        throw IllegalOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownOfferIdHelper.id())) {
                        throw UnknownOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(ProxyOfferIdHelper.id())) {
                        throw ProxyOfferIdHelper.read(ae.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" +
                                                     _exception_id);
                    
                }
                finally {
                     // Releases the reply whether the withdrawal succeeded or failed.
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("withdraw", _opsClass);
                if (_so == null) {
                    // Retries when the servant cannot be borrowed.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // After the void servant call, the explicit return is what leaves the retry
                    // loop.
                    _self.withdraw(id);
                    return;
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    //  Obtain the referenced offer's description
    //

    public OfferInfo describe (
        String id
        )

        throws
            IllegalOfferId,
            UnknownOfferId,
            ProxyOfferId
    {
        // Same request shape as withdraw, but the reply carries the offer's description.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                       _output = 
                        _request( "describe", true );
                    // The single offer id is the only argument sent.
                    OfferIdHelper.write(_output,id);
                    _input = _invoke(_output);
                    // OfferInfoHelper.read decodes the whole OfferInfo struct from the reply.
                    OfferInfo _result = OfferInfoHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    // The same three offer-id exceptions as withdraw are decoded; anything else
                    // becomes UNKNOWN.
                    if (_exception_id.equals(IllegalOfferIdHelper.id())) {
                        throw IllegalOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownOfferIdHelper.id())) {
                        throw UnknownOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(ProxyOfferIdHelper.id())) {
                        throw ProxyOfferIdHelper.read(ae.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" +
                                                     _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("describe", _opsClass);
                if (_so == null) {
                    // No servant means the loop runs again.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // The servant's OfferInfo is returned without passing through a stream.
                    return _self.describe(id);
                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    /**
     * Sends a trader name given as a String array and returns the Register reference from the
     * reply. Its three user exceptions come from RegisterPackage.
     */
    public Register resolve (
        String[] name
        )

        throws
            IllegalTraderName,
            UnknownTraderName,
            RegisterNotSupported
    {
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                       _output = 
                        _request( "resolve", true );
                    // The whole name array is marshalled as one TraderName sequence by
                    // TraderNameHelper.
                    TraderNameHelper.write(_output,name);
                    _input = _invoke(_output);
                    // The result is decoded as a Register reference, the same way register_if
                    // decodes its value.
                    Register _result = RegisterHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    // IllegalTraderName, UnknownTraderName and RegisterNotSupported are matched by
                    // repository id. Any other id becomes UNKNOWN.
                    if (_exception_id.equals(IllegalTraderNameHelper.id())) {
                        throw IllegalTraderNameHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownTraderNameHelper.id())) {
                        throw UnknownTraderNameHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(RegisterNotSupportedHelper.id())) {
                        throw RegisterNotSupportedHelper.read(ae.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" +
                                                     _exception_id);
                    
                }
                finally {
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("resolve", _opsClass);
                if (_so == null) {
                    // Retries the locality decision when no local servant is available.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // Locally the name array is handed to the servant as is.
                    return _self.resolve(name);
                    
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Modify the properties of the referenced offer
    //

    public void modify (
        String id,
        String[] del_list,
        Property[] modify_list
        )

        throws
            NotImplemented,
            IllegalOfferId,
            UnknownOfferId,
            ProxyOfferId,
            IllegalPropertyName,
            UnknownPropertyName,
            PropertyTypeMismatch,
            ReadonlyDynamicProperty,
            MandatoryProperty,
            ReadonlyProperty,
            DuplicatePropertyName
    {
        // Changes an offer in one request: it names the properties to delete and supplies the
        // properties to add or change.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                       // A reply is requested even though none of its data is read, so that any of
                       // the eleven declared exceptions can come back.
                       _output = 
                        _request( "modify", true );
                    // The order of writes is id, then del_list as a PropertyNameSeq, then
                    // modify_list as a PropertySeq, following the IDL parameter order.
                    OfferIdHelper.write(_output,id);
                    PropertyNameSeqHelper.write(_output,del_list);
                    PropertySeqHelper.write(_output,modify_list);
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    // Each declared id is compared in turn, and the first match is rebuilt and
                    // thrown. NotImplemented is checked first, so a server that does not support
                    // modification is reported with its own typed exception.
                    String _exception_id = ae.getId ();
                    if (_exception_id.equals(NotImplementedHelper.id())) {
                        throw NotImplementedHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(IllegalOfferIdHelper.id())) {
                        throw IllegalOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownOfferIdHelper.id())) {
                        throw UnknownOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(ProxyOfferIdHelper.id())) {
                        throw ProxyOfferIdHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(IllegalPropertyNameHelper.id())) {
                        throw IllegalPropertyNameHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownPropertyNameHelper.id())) {
                        throw UnknownPropertyNameHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(PropertyTypeMismatchHelper.id())) {
                        throw PropertyTypeMismatchHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(ReadonlyDynamicPropertyHelper.id())) {
                        throw ReadonlyDynamicPropertyHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(MandatoryPropertyHelper.id())) {
                        throw MandatoryPropertyHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(ReadonlyPropertyHelper.id())) {
                        throw ReadonlyPropertyHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(DuplicatePropertyNameHelper.id())) {
                        throw DuplicatePropertyNameHelper.read(ae.getInputStream());
                    }
                    // An id outside the eleven declared exceptions surfaces as UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" +
                                                     _exception_id);
                    
                }
                finally {
                     // The reply is released even though nothing was read from it.
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("modify", _opsClass);
                if (_so == null) {
                    // The loop retries when the servant cannot be borrowed.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // The void servant call returns nothing; the following return ends the loop.
                    _self.modify(id,del_list,modify_list);
                    return;
                }
                finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


    //
    // Remove the offers matching the constraint expression
    //

    public void withdraw_using_constraint (
        String type,
        String constr
        )

        throws
            IllegalServiceType,
            UnknownServiceType,
            IllegalConstraint,
            NoMatchingOffers
    {
        // Withdraws offers selected by a service type and a constraint expression instead of by an
        // offer id.
        while (true) {
            if (!_is_local ()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                InputStream _input = null;
                try {
                       // The request asks for a reply so errors such as NoMatchingOffers can be
                       // reported.
                       _output = 
                        _request( "withdraw_using_constraint", true );
                    // The service type is written as a ServiceTypeName, then the constraint as a
                    // Constraint, in IDL parameter order.
                    ServiceTypeNameHelper.write(_output,type);
                    ConstraintHelper.write(_output,constr);
                    // No result is read; the reply only confirms completion.
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException re) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException ae) {
                    String _exception_id = ae.getId ();
                    // Four declared exceptions are recognised here: IllegalServiceType,
                    // UnknownServiceType, IllegalConstraint and NoMatchingOffers.
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(IllegalConstraintHelper.id())) {
                        throw IllegalConstraintHelper.read(ae.getInputStream());
                    }
                    if (_exception_id.equals(NoMatchingOffersHelper.id())) {
                        throw NoMatchingOffersHelper.read(ae.getInputStream());
                    }
                    // Any other reported id is wrapped in UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" +
                                                     _exception_id);
                    
                }
                finally {
                     // Releases the reply on every path out of the try block.
                     _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke ("withdraw_using_constraint", _opsClass);
                if (_so == null) {
                    // Without a local servant, the loop re-evaluates which path to take.
                    continue;
                }
                RegisterOperations _self = (RegisterOperations) _so.servant;                
                try {
                    // Both strings go directly to the servant, and the return that follows leaves
                    // the loop.
                    _self.withdraw_using_constraint(type,constr);
                    return;
                }
                finally {
                    // Servant release is guaranteed even if the servant throws one of the four
                    // declared exceptions.
                    _servant_postinvoke (_so);
                }
            }
        }
    }

} // class _RegisterStub
