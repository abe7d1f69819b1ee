/*
 * Client-side proxy for managing links: it adds, removes and modifies a named link that points at
 * a lookup target and carries a default and a limiting follow rule. Each of the three methods
 * loops until it finishes. When the target object is remote, the method marshals the arguments in
 * IDL order and invokes the request. It then maps any user exception in the reply back to a typed
 * exception by its repository id. When the servant is colocated, it calls the servant through the
 * operations interface between a preinvoke and a postinvoke. The loop restarts on a remarshal
 * request or when a colocated servant is not available.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Extends the portable ObjectImpl, so the ORB delegate supplies _is_local, _request, _invoke,
 * _releaseReply and the servant hooks used by every method below.
 */
public class _LinkWriteStub extends ObjectImpl implements LinkWrite {

    // Constructors 
    public _LinkWriteStub() {
    }

    // Type-specific IDL operations 

    public void add_link(java.lang.String name, org.omg.CosTrading.Lookup target, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.DuplicateLinkName, org.omg.CosTrading.InvalidLookupRef, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive {
        // Retry loop that is left only by a return or a thrown exception. A RemarshalException or
        // a null servant from preinvoke sends control back here, where locality is checked again.
        while (true) {
            // Takes the remote path whenever the delegate reports that the servant is not in this
            // process.
            if (!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // A fresh output stream is built on each pass, so after a remarshal all four
                    // arguments are written again. Passing true asks for a reply.
                    _output = this._request("add_link", true);
                    // Arguments go out in declaration order: name, target, default rule, limiting
                    // rule. The receiving side reads them in the same order, so reordering these
                    // writes breaks the call.
                    org.omg.CosTrading.LinkNameHelper.write(_output, name);
                    org.omg.CosTrading.LookupHelper.write(_output, target);
                    org.omg.CosTrading.FollowOptionHelper.write(_output, default_follow_rule);
                    org.omg.CosTrading.FollowOptionHelper.write(_output, limiting_follow_rule);
                    // Blocks until the reply arrives. add_link returns nothing, so the reply
                    // stream is kept only so it can be released in the finally block.
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    // The id of the user exception in the reply selects the helper that decodes
                    // it. For example, a DuplicateLinkName id is read by DuplicateLinkNameHelper
                    // and thrown as that checked type. Any id outside the five declared exceptions
                    // becomes a CORBA UNKNOWN carrying the id.
                    String _id = _ax.getId();
                    if (_id.equals(org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id())) throw org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.id())) throw org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.InvalidLookupRefHelper.id())) throw org.omg.CosTrading.InvalidLookupRefHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.id())) throw org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.id())) throw org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.read(_ax.getInputStream());
                    else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    // Runs on every exit from the try, including the return and each throw above,
                    // so the reply stream is always handed back to the ORB.
                    this._releaseReply(_input);
                }
            } else {
                // Colocated path: asks the delegate for the servant of the operations class. A
                // null result means a local call can't be made now, so the loop retries and may
                // take the remote path instead.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_link", _opsClass);
                if (_so == null) {
                    continue;
                }
                LinkWriteOperations _self = (LinkWriteOperations) _so.servant;
                try {
                    // Exceptions thrown by the servant reach the caller directly, with no
                    // marshalling or id matching.
                    _self.add_link(name, target, default_follow_rule, limiting_follow_rule);
                } finally {
                    // Pairs each successful preinvoke with a postinvoke, even when the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Same retry pattern as add_link, but only the link name is sent. The reply can carry
     * IllegalLinkName or UnknownLinkName, and any other user exception becomes UNKNOWN.
     */
    public void remove_link(java.lang.String name) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = this._request("remove_link", true);
                    org.omg.CosTrading.LinkNameHelper.write(_output, name);
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    if (_id.equals(org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id())) throw org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.id())) throw org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.read(_ax.getInputStream());
                    else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_link", _opsClass);
                if (_so == null) {
                    continue;
                }
                LinkWriteOperations _self = (LinkWriteOperations) _so.servant;
                try {
                    _self.remove_link(name);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Same pattern for changing the follow rules of an existing link. The name and then both rules
     * are written in that order, and four user exception ids are recognised.
     */
    public void modify_link(java.lang.String name, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = this._request("modify_link", true);
                    org.omg.CosTrading.LinkNameHelper.write(_output, name);
                    org.omg.CosTrading.FollowOptionHelper.write(_output, default_follow_rule);
                    org.omg.CosTrading.FollowOptionHelper.write(_output, limiting_follow_rule);
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    if (_id.equals(org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id())) throw org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.id())) throw org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.id())) throw org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.read(_ax.getInputStream());
                    else if (_id.equals(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.id())) throw org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.read(_ax.getInputStream());
                    else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("modify_link", _opsClass);
                if (_so == null) {
                    continue;
                }
                LinkWriteOperations _self = (LinkWriteOperations) _so.servant;
                try {
                    _self.modify_link(name, default_follow_rule, limiting_follow_rule);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * instance reports.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Expected type passed to preinvoke in every local branch; the returned servant is then cast
     * to LinkWriteOperations.
     */
    public static final Class _opsClass = LinkWriteOperations.class;
    /**
     * The single repository id this stub reports from _ids.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_TraderReplication/LinkWrite:1.0"};

    // Utility methods 
    static Class class$(String classname) {
        try {
            // Loads a class by name and turns a missing class into NoClassDefFoundError carrying
            // the original message.
            return Class.forName(classname);
        } catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
