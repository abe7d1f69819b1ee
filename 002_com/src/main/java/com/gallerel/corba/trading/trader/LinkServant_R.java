package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPOA;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.PortableServer.POA;

/**
 * This class implements the CORBA LinkPOA class. This class is an 
 * implementation layer above a ReplicaSet, used to pass invocations on 
 * Link to one or more replicas of a federated trader.
 *  
 * 
 */
class LinkServant_R extends LinkPOA implements LinkRead, LinkWrite
{
    /**
     * Construct the LinkServant_R passing in the ReplicaSet which will
     * forward invocations on Link and the POA of the servant.
     * 
     * @param  rs   The replica set.
     * @param  poa  The POA which implements Link on the local replica.
     */
    LinkServant_R(ReplicaSet rs, POA poa)
    {
        // Link reads and writes go through the replica set, while the trader's attributes go
        // through m_admin.
        m_replica_set = rs;
        m_poa = poa;
    }

    /**
     * A management call to set the AdminServant to which this servant will
     * delegate.
     * 
     * @param admin The AdminServant to which this servant will delegate.
     */
    void setAdmin(AdminServant_R admin)
    {
        // Must be called before any attribute operation, since they all use m_admin.
        m_admin = admin;
    }

    /**
     * Return the POA implementing the Link object.
     *  
     */
    public POA _default_POA()
    {
        return m_poa;
    }

    /**
     * Return access to the Lookup object via the m_admin object.
     */
    public Lookup lookup_if()
    {
        return m_admin.lookup_if();
    }

    /**
     * Return access to the Register object via the m_admin object.
     */
    public Register register_if()
    {
        return m_admin.register_if();
    }

    /**
     * Return a reference to this Link object.
     */
    public Link link_if()
    {
        // Activates this servant through _default_POA if it is not already active.
        return this._this();
    }

    /**
     * Return access to the Proxy object via the m_admin object.
     */
    public Proxy proxy_if()
    {
        return m_admin.proxy_if();
    }

    /**
     * Return access to the Admin object via the m_admin object.
     */
    public Admin admin_if()
    {
        return m_admin.admin_if();
    }

    /**
     * Return the trader's capabilities. The capabilities are delegated to
     * m_admin.
     */
    public boolean supports_modifiable_properties()
    {
        return m_admin.supports_modifiable_properties();
    }

    /**
     * Return the trader's capabilities. The capabilities are delegated to
     * m_admin.
     */
    public boolean supports_dynamic_properties()
    {
        return m_admin.supports_dynamic_properties();
    }

    /**
     * Return the trader's capabilities. The capabilities are delegated to
     * m_admin.
     */
    public boolean supports_proxy_offers()
    {
        return m_admin.supports_proxy_offers();
    }

    /**
     * Return reference to the object's type repository.
     */
    public org.omg.CORBA.Object type_repos()
    {
        return m_admin.type_repos();
    }

    /**
     * Return the policy for following of links. The capabilities are
     * delegated to m_admin.
     */
    public FollowOption max_link_follow_policy()
    {
        return m_admin.max_link_follow_policy();
    }

    /**
     * Get more information on a link. The operation is delegated to
     * m_replica_set. 
     */
    public LinkInfo describe_link(String name)
            throws IllegalLinkName, UnknownLinkName
    {
        // The replica set decides which replica serves the read.
        return m_replica_set.describe_link(name);
    }

    /**
     * Get a listing of all links. The operation is delegated to
     * m_replica_set.
     */
    public String[] list_links()
    {
        return m_replica_set.list_links();
    }

    /**
     * Add a new link. The operation is delegated to m_replica_set.
     */
    public void add_link(String name, Lookup target,
            FollowOption def_pass_on_follow_rule,
            FollowOption limiting_follow_rule) throws IllegalLinkName,
            DuplicateLinkName, InvalidLookupRef, DefaultFollowTooPermissive,
            LimitingFollowTooPermissive
    {
        // Checks on the name, target and follow rules happen behind the replica set; its
        // exceptions pass through unchanged.
        m_replica_set.add_link(name, target, def_pass_on_follow_rule, 
                limiting_follow_rule);
    }

    /**
     * Remove a link. The operation is delegated to m_replica_set.
     */
    public void remove_link(String name) throws IllegalLinkName,
            UnknownLinkName
    {
        m_replica_set.remove_link(name);
    }

    /**
     * Modify information on a link. The operation is delegated to
     * m_replica_set.
     */
    public void modify_link(String name,
            FollowOption def_pass_on_follow_rule,
            FollowOption limiting_follow_rule) throws IllegalLinkName,
            UnknownLinkName, DefaultFollowTooPermissive,
            LimitingFollowTooPermissive
    {
        m_replica_set.modify_link(name, def_pass_on_follow_rule,
                limiting_follow_rule);
    }

    // Private members
    private ReplicaSet m_replica_set; 
    private AdminServant_R m_admin;          
    private POA m_poa; 
}
