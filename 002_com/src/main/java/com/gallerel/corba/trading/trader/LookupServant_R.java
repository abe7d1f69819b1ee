/*
 * A Lookup servant whose query work is passed to a ReplicaSet, while every attribute and the other
 * interface references come from an AdminServant_R. lookup_if is answered locally with the
 * servant's own reference. setAdmin must be called before any forwarded attribute or accessor is
 * used; until then m_admin is null and those calls fail with NullPointerException. query does not
 * depend on the admin, only on the replica set given at construction.
 */
package com.gallerel.corba.trading.trader;

class LookupServant_R extends org.omg.CosTrading.LookupPOA {

  /**
   * Both collaborators needed for querying are fixed here; the admin servant is wired later
   * through setAdmin.
   */
  LookupServant_R( ReplicaSet rs, org.omg.PortableServer.POA poa )
  {
    m_replica_set = rs;
    m_poa = poa;
  }

  void setAdmin( AdminServant_R admin ){
    m_admin = admin;
  }

  /**
   * _this() in lookup_if activates the servant under this POA.
   */
  public org.omg.PortableServer.POA _default_POA() { return m_poa; }

  public org.omg.CosTrading.Lookup lookup_if(){ return _this(); }
  public org.omg.CosTrading.Register register_if(){ return m_admin.register_if(); } 
  public org.omg.CosTrading.Link link_if(){ return m_admin.link_if(); }
  public org.omg.CosTrading.Proxy proxy_if(){ return m_admin.proxy_if(); }
  public org.omg.CosTrading.Admin admin_if(){ return m_admin.admin_if(); }
  public boolean supports_modifiable_properties(){ return m_admin.supports_modifiable_properties(); }
  public boolean supports_dynamic_properties(){ return m_admin.supports_dynamic_properties(); }
  public boolean supports_proxy_offers(){ return m_admin.supports_proxy_offers(); }
  public org.omg.CORBA.Object type_repos(){ return m_admin.type_repos(); }
  /**
   * The search, match and return cardinalities, max_list, the hop counts and the follow policies
   * all come straight from the admin servant, so the two servants always report the same limits.
   */
  public int def_search_card(){ return m_admin.def_search_card(); }
  public int max_search_card(){ return m_admin.max_search_card(); }
  public int def_match_card(){ return m_admin.def_match_card(); }
  public int max_match_card(){ return m_admin.max_match_card(); }
  public int def_return_card(){ return m_admin.def_return_card(); }
  public int max_return_card(){ return m_admin.max_return_card(); }
  public int max_list(){ return m_admin.max_list(); }
  public int def_hop_count(){ return m_admin.def_hop_count(); }
  public int max_hop_count(){ return m_admin.max_hop_count(); }
  public org.omg.CosTrading.FollowOption def_follow_policy(){ return m_admin.def_follow_policy(); }
  public org.omg.CosTrading.FollowOption max_follow_policy(){ return m_admin.max_follow_policy(); }

  /**
   * Every argument, including the three output holders, goes to the replica set unchanged. The
   * offers, iterator and applied-limit names the caller gets are whatever ReplicaSet.query places
   * in the holders, and its exceptions reach the caller as they are.
   */
  public void query(String type, String constr, String pref,
                    org.omg.CosTrading.Policy[] policies,
                    org.omg.CosTrading.LookupPackage.SpecifiedProps desired_props,
                    int how_many,
                    org.omg.CosTrading.OfferSeqHolder offers,
                    org.omg.CosTrading.OfferIteratorHolder offer_itr,
                    org.omg.CosTrading.PolicyNameSeqHolder limits_applied ) 
                        throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, 
                               org.omg.CosTrading.IllegalConstraint, org.omg.CosTrading.LookupPackage.IllegalPreference, org.omg.CosTrading.LookupPackage.IllegalPolicyName, 
                               org.omg.CosTrading.LookupPackage.PolicyTypeMismatch, org.omg.CosTrading.LookupPackage.InvalidPolicyValue, org.omg.CosTrading.IllegalPropertyName, 
                               org.omg.CosTrading.DuplicatePropertyName, org.omg.CosTrading.DuplicatePolicyName 
  {
    m_replica_set.query( type, constr, pref, policies, desired_props,
                         how_many, offers, offer_itr, limits_applied );
  }

  /**
   * Null until setAdmin runs.
   */
  private AdminServant_R m_admin;
  private ReplicaSet m_replica_set;

  private org.omg.PortableServer.POA m_poa;
}
