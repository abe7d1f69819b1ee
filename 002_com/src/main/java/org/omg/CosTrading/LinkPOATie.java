/*
 * Turns any LinkOperations implementation into a servant by extending LinkPOA and passing each
 * operation and attribute accessor unchanged to a held delegate. The request dispatch inherited
 * from LinkPOA reaches these methods, and the delegate does the real work. This class holds only
 * that delegate and an optional POA. The delegate can be replaced at run time through the setter,
 * and later calls go to the new object. With no delegate set, any forwarded call throws
 * NullPointerException. When no POA was supplied, _default_POA falls back to the one LinkPOA
 * chooses.
 */
package org.omg.CosTrading;

import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.PortableServer.POA;

public class LinkPOATie
    extends LinkPOA
{

        /**
         * Leaves _poa null, so _default_POA defers to the superclass.
         */
        public LinkPOATie(LinkOperations delegate) {
                super();
                _delegate = delegate;
        }

        public LinkPOATie(LinkOperations delegate, POA poa) {
                super();
                _delegate = delegate;
                _poa = poa;
        }

        public LinkOperations _delegate()
        {
                return _delegate;
        }

        /**
         * Replaces the target of every forwarded call made after this one returns.
         */
        public void _delegate(LinkOperations delegate)
        {
                _delegate = delegate;
        }

        /**
         * Returns the POA given to the two-argument constructor, or the superclass default when
         * that was null.
         */
        public POA _default_POA()
        {
                if(_poa != null)
                {
                        return _poa;
                } else
                {
                        return super._default_POA();
                }
        }

        public Lookup lookup_if()
        {
                return _delegate.lookup_if();
        }

        public Register register_if()
        {
                return _delegate.register_if();
        }

        public Link link_if()
        {
                return _delegate.link_if();
        }

        public Proxy proxy_if()
        {
                return _delegate.proxy_if();
        }

        public Admin admin_if()
        {
                return _delegate.admin_if();
        }

        public boolean supports_modifiable_properties()
        {
                return _delegate.supports_modifiable_properties();
        }

        public boolean supports_dynamic_properties()
        {
                return _delegate.supports_dynamic_properties();
        }

        public boolean supports_proxy_offers()
        {
                return _delegate.supports_proxy_offers();
        }

        public org.omg.CORBA.Object type_repos()
        {
                return _delegate.type_repos();
        }

        public FollowOption max_link_follow_policy()
        {
                return _delegate.max_link_follow_policy();
        }

        /**
         * The delegate's checked link exceptions propagate to the caller unchanged, with no
         * translation here.
         */
        public void add_link(String name, Lookup target, FollowOption default_follow_rule, FollowOption limiting_follow_rule)
            throws IllegalLinkName, DuplicateLinkName, InvalidLookupRef, DefaultFollowTooPermissive, LimitingFollowTooPermissive
        {
                _delegate.add_link(name, target, default_follow_rule, limiting_follow_rule);
        }

        public void remove_link(String name)
            throws IllegalLinkName, UnknownLinkName
        {
                _delegate.remove_link(name);
        }

        public LinkInfo describe_link(String name)
            throws IllegalLinkName, UnknownLinkName
        {
                return _delegate.describe_link(name);
        }

        public String[] list_links()
        {
                return _delegate.list_links();
        }

        public void modify_link(String name, FollowOption default_follow_rule, FollowOption limiting_follow_rule)
            throws IllegalLinkName, UnknownLinkName, DefaultFollowTooPermissive, LimitingFollowTooPermissive
        {
                _delegate.modify_link(name, default_follow_rule, limiting_follow_rule);
        }

        /**
         * Target of every forwarded operation, set by both constructors and by the setter.
         */
        private LinkOperations _delegate;
        /**
         * Optional; a null value means the superclass default POA is used.
         */
        private POA _poa;
}
