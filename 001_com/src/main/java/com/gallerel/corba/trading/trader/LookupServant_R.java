/*
 * Provides a CosTrading Lookup servant that splits its work two ways: query is handed unchanged to
 * the ReplicaSet given at construction, while each attribute accessor except lookup_if forwards to
 * an AdminServant_R supplied later through setAdmin. Construction and setAdmin must both happen
 * before clients call in, because until then m_admin is null and any forwarded accessor fails with
 * a NullPointerException. lookup_if returns this servant's own reference through _this(),
 * activated in the POA stored here.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPOA;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.PortableServer.POA;

class LookupServant_R extends LookupPOA
{

    /**
     * Target of every query call; this servant keeps no query state of its own.
     */
    private ReplicaSet m_replica_set;
    /**
     * Null until setAdmin runs; the single source of the policy limits and sibling interface
     * references this servant reports.
     */
    private AdminServant_R m_admin;
    private POA m_poa;


    LookupServant_R(ReplicaSet rs, POA poa)
    {
        m_replica_set = rs;
        m_poa = poa;
    }


    public POA _default_POA()
    {
        return m_poa;
    }

    /**
     * Pure delegation with no caching in this class, so a change made through the admin servant is
     * seen on the next read.
     */
    public Admin admin_if()
    {
        return m_admin.admin_if();
    }

    public FollowOption def_follow_policy()
    {
        return m_admin.def_follow_policy();
    }

    public int def_hop_count()
    {
        return m_admin.def_hop_count();
    }

    public int def_match_card()
    {
        return m_admin.def_match_card();
    }

    public int def_return_card()
    {
        return m_admin.def_return_card();
    }

    public int def_search_card()
    {
        return m_admin.def_search_card();
    }

    public Link link_if()
    {
        return m_admin.link_if();
    }

    /**
     * Answers with this servant itself rather than delegating, so the reference names this Lookup
     * and is created in m_poa via _default_POA.
     */
    public Lookup lookup_if()
    {
        return _this();
    }

    public FollowOption max_follow_policy()
    {
        return m_admin.max_follow_policy();
    }

    public int max_hop_count()
    {
        return m_admin.max_hop_count();
    }

    public int max_list()
    {
        return m_admin.max_list();
    }

    public int max_match_card()
    {
        return m_admin.max_match_card();
    }

    public int max_return_card()
    {
        return m_admin.max_return_card();
    }

    public int max_search_card()
    {
        return m_admin.max_search_card();
    }

    public Proxy proxy_if()
    {
        return m_admin.proxy_if();
    }

    /**
     * Nothing here touches the holders, so offers, offer_itr and limits_applied are filled, and
     * any declared exception raised, only by the replica set's query.
     */
    public void query(String type, String constr, String pref, Policy[] policies, SpecifiedProps desired_props, int how_many, OfferSeqHolder offers, 
                      OfferIteratorHolder offer_itr, PolicyNameSeqHolder limits_applied)
        throws IllegalServiceType, UnknownServiceType, IllegalConstraint, IllegalPreference, IllegalPolicyName, PolicyTypeMismatch, InvalidPolicyValue, IllegalPropertyName, DuplicatePropertyName, DuplicatePolicyName
    {
        m_replica_set.query(type, constr, pref, policies, desired_props, how_many, offers, 
                            offer_itr, limits_applied);
    }

    public Register register_if()
    {
        return m_admin.register_if();
    }

    /**
     * Package-private wiring step; a later call replaces the admin used by every subsequent
     * accessor.
     */
    void setAdmin(AdminServant_R admin)
    {
        m_admin = admin;
    }

    public boolean supports_dynamic_properties()
    {
        return m_admin.supports_dynamic_properties();
    }

    public boolean supports_modifiable_properties()
    {
        return m_admin.supports_modifiable_properties();
    }

    public boolean supports_proxy_offers()
    {
        return m_admin.supports_proxy_offers();
    }

    public org.omg.CORBA.Object type_repos()
    {
        return m_admin.type_repos();
    }

}
