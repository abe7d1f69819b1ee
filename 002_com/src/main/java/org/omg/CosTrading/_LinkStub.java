/*
 * A client-side CORBA stub for the CosTrading Link interface, which also inherits the
 * TraderComponents, SupportAttributes and LinkAttributes operations. Each public method loops
 * until it returns or throws. On each pass it asks the delegate whether the target is co-located.
 * If not, it marshals a request, invokes it and unmarshals the reply with the type's helper class.
 * If it is, it fetches the servant through _servant_preinvoke and calls the LinkOperations method
 * directly. The static _opsClass and _interfaces arrays are shared by every instance and feed the
 * local path and _ids.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.LinkInfoHelper;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper;

/**
 * Holds no fields per instance; all per-call state lives in locals, so one stub can be shared
 * across threads as far as its delegate allows.
 */
public class _LinkStub extends ObjectImpl
    implements Link, TraderComponents, SupportAttributes, LinkAttributes
{

    /**
     * Builds an empty stub; calls only work once ObjectImpl holds a delegate, because every method
     * here reaches the ORB through it.
     */
    public _LinkStub ()
    {
    }

    /**
     * Reads the lookup_if attribute; this method sets the pattern that every other operation in
     * the class repeats, so a change to the retry or error handling must be made in all of them
     * alike.
     */
    public Lookup lookup_if()
    {
        // The loop exists only to retry: each pass either returns, throws, or reaches continue
        // after a remarshal or a missing servant.
        do
        {
            // Locality is checked again on each pass, so a retry can switch between the remote and
            // the co-located path.
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    // Attribute reads travel on the wire as operations named with a _get_ prefix,
                    // while the local path below uses the plain name. The true flag asks for a
                    // reply, which the result needs.
                    _output = _request("_get_lookup_if", true);
                    // Blocks until the reply arrives; a RemarshalException here or while reading
                    // sends control to the next pass of the loop.
                    _input = _invoke(_output);
                    Lookup _result = LookupHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    // This attribute declares no user exceptions, so any ApplicationException is
                    // turned into the system exception UNKNOWN. The message carries the repository
                    // id, for example "Unexpected UserException : " followed by the id string.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    // Runs on success, retry and error alike, so the ORB gets the reply stream
                    // back on every outcome.
                    _releaseReply(_input);
                }
                // Reached only after a RemarshalException, because every other outcome of the try
                // has already returned or thrown.
                continue;
            }
            // Asks for the co-located servant, passing the operation name and _opsClass so the ORB
            // can check the servant's type.
            ServantObject _so = _servant_preinvoke("lookup_if", _opsClass);
            // A null servant means the local call can't go ahead now; the loop starts over and
            // tests locality again.
            if (_so == null)
                continue;
            // The servant implements LinkOperations, so one cast serves every operation in this
            // class.
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                // Exceptions thrown by the servant pass straight to the caller, with no UNKNOWN
                // wrapping.
                return _self.lookup_if();
            }
            finally
            {
                // Pairs with _servant_preinvoke and runs even if the servant throws, so the ORB
                // always releases the servant.
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Reads register_if by the same remote-or-local loop as lookup_if; the reply is decoded by
     * RegisterHelper.
     */
    public Register register_if()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_register_if", true);
                    _input = _invoke(_output);
                    Register _result = RegisterHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("register_if", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.register_if();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Reads link_if; the result is another Link reference, decoded by LinkHelper, and may be a
     * separate stub.
     */
    public Link link_if()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_link_if", true);
                    _input = _invoke(_output);
                    Link _result = LinkHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("link_if", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.link_if();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Reads proxy_if, decoded by ProxyHelper, with the same retry and UNKNOWN mapping as the other
     * attribute reads.
     */
    public Proxy proxy_if()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_proxy_if", true);
                    _input = _invoke(_output);
                    Proxy _result = ProxyHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("proxy_if", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.proxy_if();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Reads admin_if; the wire operation is _get_admin_if, but the local path calls admin_if on
     * the servant.
     */
    public Admin admin_if()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_admin_if", true);
                    _input = _invoke(_output);
                    Admin _result = AdminHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("admin_if", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.admin_if();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Reads a boolean attribute; the reply body is a single boolean, so no helper class is needed.
     */
    public boolean supports_modifiable_properties()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_supports_modifiable_properties", true);
                    _input = _invoke(_output);
                    // Read straight from the stream, with no helper, because boolean is a
                    // primitive IDL type.
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("supports_modifiable_properties", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.supports_modifiable_properties();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Same pattern as supports_modifiable_properties, differing only in the operation names.
     */
    public boolean supports_dynamic_properties()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_supports_dynamic_properties", true);
                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("supports_dynamic_properties", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.supports_dynamic_properties();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Same pattern as the other boolean attribute reads, using the _get_supports_proxy_offers wire
     * name.
     */
    public boolean supports_proxy_offers()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_supports_proxy_offers", true);
                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("supports_proxy_offers", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.supports_proxy_offers();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Returns a plain CORBA object reference; TypeRepositoryHelper decodes it, and any narrowing
     * is left to the caller.
     */
    public org.omg.CORBA.Object type_repos()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_type_repos", true);
                    _input = _invoke(_output);
                    org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("type_repos", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.type_repos();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Reads the link-follow limit as a FollowOption value, decoded by FollowOptionHelper.
     */
    public FollowOption max_link_follow_policy()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("_get_max_link_follow_policy", true);
                    _input = _invoke(_output);
                    FollowOption _result = FollowOptionHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("max_link_follow_policy", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.max_link_follow_policy();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Adds a named link to a Lookup target with two follow rules. The remote path maps each of the
     * five declared user exceptions by repository id; the local path lets the servant throw them
     * directly.
     */
    public void add_link(String name, Lookup target, FollowOption default_follow_rule, FollowOption limiting_follow_rule)
        throws IllegalLinkName, DuplicateLinkName, InvalidLookupRef, DefaultFollowTooPermissive, LimitingFollowTooPermissive
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("add_link", true);
                    // Arguments are written in the IDL parameter order: name, target, default
                    // rule, limiting rule. Reordering these writes would make the server decode
                    // the wrong values.
                    LinkNameHelper.write(_output, name);
                    LookupHelper.write(_output, target);
                    FollowOptionHelper.write(_output, default_follow_rule);
                    FollowOptionHelper.write(_output, limiting_follow_rule);
                    // A void operation; the reply is taken only so the ORB reports errors, and
                    // nothing is read from it.
                    _input = _invoke(_output);
                    return;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    // The id picks the helper that decodes the exception body. For example, an id
                    // equal to DuplicateLinkNameHelper.id() makes the stub read and throw a
                    // DuplicateLinkName from the exception's stream.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalLinkNameHelper.id()))
                        throw IllegalLinkNameHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(DuplicateLinkNameHelper.id()))
                        throw DuplicateLinkNameHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(InvalidLookupRefHelper.id()))
                        throw InvalidLookupRefHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(DefaultFollowTooPermissiveHelper.id()))
                        throw DefaultFollowTooPermissiveHelper.read(_exception.getInputStream());
                    // The else binds only to this last test; earlier matches have already thrown.
                    // An id matching none of the five becomes UNKNOWN with the message "Unexpected
                    // User Exception;" followed by the id.
                    if (_exception_id.equals(LimitingFollowTooPermissiveHelper.id()))
                        throw LimitingFollowTooPermissiveHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            // The co-located path for add_link; the arguments go to the servant as Java values,
            // with no marshalling.
            ServantObject _so = _servant_preinvoke("add_link", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                // Checked exceptions from the servant leave the loop here, after the finally block
                // has run.
                _self.add_link(name, target, default_follow_rule, limiting_follow_rule);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            // Without this return, a successful local call would fall into the loop and run the
            // operation a second time.
            return;
        } while (true);
    }

    /**
     * Removes a link by name; only IllegalLinkName and UnknownLinkName are decoded, and any other
     * user exception becomes UNKNOWN.
     */
    public void remove_link(String name)
        throws IllegalLinkName, UnknownLinkName
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("remove_link", true);
                    // The name is the only argument and is written with LinkNameHelper, the same
                    // way as in the other link operations.
                    LinkNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    return;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    // Tests are made in order, IllegalLinkName first; since repository ids are
                    // distinct, the order doesn't change which one is thrown.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalLinkNameHelper.id()))
                        throw IllegalLinkNameHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(UnknownLinkNameHelper.id()))
                        throw UnknownLinkNameHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("remove_link", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                _self.remove_link(name);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            // Leaves the loop after a successful local removal, in the same way as the return in
            // add_link.
            return;
        } while (true);
    }

    /**
     * Fetches the stored LinkInfo for a name, with the same two-exception mapping as remove_link.
     */
    public LinkInfo describe_link(String name)
        throws IllegalLinkName, UnknownLinkName
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("describe_link", true);
                    LinkNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    // The reply is decoded into a LinkInfo only after a normal reply; a user
                    // exception reply goes to the catch instead.
                    LinkInfo _result = LinkInfoHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalLinkNameHelper.id()))
                        throw IllegalLinkNameHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(UnknownLinkNameHelper.id()))
                        throw UnknownLinkNameHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("describe_link", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                // The local path returns the servant's LinkInfo object as is, with no marshalling
                // step.
                return _self.describe_link(name);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Lists link names; the operation takes no arguments, so the request carries only the
     * operation name.
     */
    public String[] list_links()
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("list_links", true);
                    _input = _invoke(_output);
                    // LinkNameSeqHelper reads a sequence of link names into a String array; an
                    // empty sequence gives a zero-length array.
                    String _result[] = LinkNameSeqHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // list_links declares no user exceptions, so every ApplicationException
                    // becomes UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("list_links", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                return _self.list_links();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        } while (true);
    }

    /**
     * Changes both follow rules of an existing link. It maps four user exceptions and, unlike
     * add_link, doesn't expect InvalidLookupRef.
     */
    public void modify_link(String name, FollowOption default_follow_rule, FollowOption limiting_follow_rule)
        throws IllegalLinkName, UnknownLinkName, DefaultFollowTooPermissive, LimitingFollowTooPermissive
    {
        do
        {
            if (!_is_local())
            {
                OutputStream _output = null;
                InputStream _input = null;
                try
                {
                    _output = _request("modify_link", true);
                    // Writes name, default rule and limiting rule, the order in which the server
                    // reads them.
                    LinkNameHelper.write(_output, name);
                    FollowOptionHelper.write(_output, default_follow_rule);
                    FollowOptionHelper.write(_output, limiting_follow_rule);
                    _input = _invoke(_output);
                    return;
                }
                catch (RemarshalException _exception) {
                }
                catch (ApplicationException _exception)
                {
                    // The same id-to-helper dispatch as add_link, with UnknownLinkName taking the
                    // place of DuplicateLinkName and InvalidLookupRef.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalLinkNameHelper.id()))
                        throw IllegalLinkNameHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(UnknownLinkNameHelper.id()))
                        throw UnknownLinkNameHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(DefaultFollowTooPermissiveHelper.id()))
                        throw DefaultFollowTooPermissiveHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(LimitingFollowTooPermissiveHelper.id()))
                        throw LimitingFollowTooPermissiveHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            ServantObject _so = _servant_preinvoke("modify_link", _opsClass);
            if (_so == null)
                continue;
            LinkOperations _self = (LinkOperations)_so.servant;
            try
            {
                _self.modify_link(name, default_follow_rule, limiting_follow_rule);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            // Ends the loop after a successful local modification, so the operation runs only
            // once.
            return;
        } while (true);
    }

    /**
     * Gives the repository ids this stub claims to support; the ORB uses the list for type checks
     * such as _is_a.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Holds the loaded LinkOperations class, which the static block sets during class
     * initialisation.
     */
    static Class linkOperationsClass;

    /**
     * Passed to every _servant_preinvoke call so a co-located servant is checked against
     * LinkOperations.
     */
    public static final Class _opsClass;
    /**
     * Link comes first, followed by the three interfaces it inherits; each entry is an IDL
     * repository id with its version.
     */
    public static final String _interfaces[] = {
        "IDL:omg.org/CosTrading/Link:1.0", "IDL:omg.org/CosTrading/TraderComponents:1.0", "IDL:omg.org/CosTrading/SupportAttributes:1.0", "IDL:omg.org/CosTrading/LinkAttributes:1.0"
    };

    /**
     * Runs once when the class is initialised, before any stub method can use _opsClass.
     */
    static 
    {
        // When the cache is empty, the class is loaded and stored in both fields; otherwise the
        // cached value is reused.
        if (linkOperationsClass == null)
            _opsClass = linkOperationsClass = classForName("org.omg.CosTrading.LinkOperations");
        else
            _opsClass = linkOperationsClass;
    }

    /**
     * Loads a class by its fully qualified name with Class.forName.
     */
    static Class classForName(String cls)
    {
        Class clazz;
        // A missing class becomes NoClassDefFoundError, an Error, which during static
        // initialisation stops the stub class from loading at all.
        try { clazz = Class.forName(cls); } 
        catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
        return clazz;
    }
}
