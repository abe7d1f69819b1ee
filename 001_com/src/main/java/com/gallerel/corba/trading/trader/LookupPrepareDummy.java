/*
 * Supplies a CosTrading Lookup servant that answers no trading operation: every attribute read and
 * every query raises the CORBA NO_IMPLEMENT system exception, so a remote caller gets that
 * exception instead of a result. The only working behaviour is reporting the POA handed to the
 * constructor, which _this() and implicit activation rely on.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CORBA.NO_IMPLEMENT;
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

final class LookupPrepareDummy extends LookupPOA
{

    /**
     * POA given at construction; it is never reassigned and is returned unchanged by _default_POA.
     */
    private POA m_poa;


    LookupPrepareDummy(POA poa)
    {
        m_poa = poa;
    }

    /**
     * Overrides the servant default so that implicit activation through _this() happens in the
     * supplied POA rather than the ORB's root POA.
     */
    public POA _default_POA()
    {
        return m_poa;
    }


    /**
     * NO_IMPLEMENT is an unchecked system exception, so these accessors need no throws clause; the
     * same pattern repeats for every accessor below.
     */
    public Admin admin_if()
    {
        throw new NO_IMPLEMENT();
    }

    public FollowOption def_follow_policy()
    {
        throw new NO_IMPLEMENT();
    }

    public int def_hop_count()
    {
        throw new NO_IMPLEMENT();
    }

    public int def_match_card()
    {
        throw new NO_IMPLEMENT();
    }

    public int def_return_card()
    {
        throw new NO_IMPLEMENT();
    }

    public int def_search_card()
    {
        throw new NO_IMPLEMENT();
    }

    public Link link_if()
    {
        throw new NO_IMPLEMENT();
    }

    public Lookup lookup_if()
    {
        throw new NO_IMPLEMENT();
    }

    public FollowOption max_follow_policy()
    {
        throw new NO_IMPLEMENT();
    }

    public int max_hop_count()
    {
        throw new NO_IMPLEMENT();
    }

    public int max_list()
    {
        throw new NO_IMPLEMENT();
    }

    public int max_match_card()
    {
        throw new NO_IMPLEMENT();
    }

    public int max_return_card()
    {
        throw new NO_IMPLEMENT();
    }

    public int max_search_card()
    {
        throw new NO_IMPLEMENT();
    }

    public Proxy proxy_if()
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * The full set of Lookup user exceptions is declared to match the interface, but none is ever
     * thrown here: before any argument is read, the call ends with NO_IMPLEMENT, so offers,
     * offer_itr and limits_applied are left unset.
     */
    public void query(String type, String constr, String pref, Policy[] policies, SpecifiedProps desired_props, int how_many, OfferSeqHolder offers, 
                      OfferIteratorHolder offer_itr, PolicyNameSeqHolder limits_applied)
        throws IllegalServiceType, UnknownServiceType, IllegalConstraint, IllegalPreference, IllegalPolicyName, PolicyTypeMismatch, InvalidPolicyValue, IllegalPropertyName, DuplicatePropertyName, DuplicatePolicyName
    {
        throw new NO_IMPLEMENT();
    }

    public Register register_if()
    {
        throw new NO_IMPLEMENT();
    }

    public boolean supports_dynamic_properties()
    {
        throw new NO_IMPLEMENT();
    }

    public boolean supports_modifiable_properties()
    {
        throw new NO_IMPLEMENT();
    }

    public boolean supports_proxy_offers()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Object type_repos()
    {
        throw new NO_IMPLEMENT();
    }

}
