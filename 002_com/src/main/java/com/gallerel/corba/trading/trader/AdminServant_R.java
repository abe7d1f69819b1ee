/*
 * CORBA Admin servant for the trader. It hands out references to its sibling servants and forwards
 * every attribute query, policy setter and id listing to one shared ReplicaSet. The constructor
 * receives the POA and the repository, register, lookup, proxy and link servants, and the *_if
 * getters turn them into object references through _this(). Since all limits and flags live in the
 * ReplicaSet, this class keeps no policy state of its own, and any holder of the same ReplicaSet
 * sees the changes made here.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.AdminPOA;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.PortableServer.POA;

final class AdminServant_R extends AdminPOA implements AdminRead, AdminWrite
{
  private POA                     m_poa;
  private RepositoryServant_R     m_repos;
  private RegisterServant_R       m_register;
  private LookupServant_R         m_lookup;
  private ProxyServant_R          m_proxy;
  private LinkServant_R           m_link;
  /**
   * The single source of truth for every capability flag, limit, follow policy, request id stem
   * and offer listing exposed by this servant.
   */
  private ReplicaSet              m_replica_set;

  AdminServant_R (ReplicaSet rs,
                  POA poa,
                  RepositoryServant_R typeRepos,
                  RegisterServant_R reg,
                  LookupServant_R lookup,
                  ProxyServant_R proxy,
                  LinkServant_R link)
  {
    m_replica_set = rs;
    m_poa      = poa;
    m_repos    = typeRepos;
    m_register = reg;
    m_lookup   = lookup;
    m_proxy    = proxy;
    m_link     = link;
  }

  // if_gets

  public POA _default_POA ()
  {
    // Returning the stored POA makes _this() on this servant activate or look it up in that POA
    // rather than the root POA.
    return  m_poa;
  }

  public Lookup lookup_if ()
  {
    // Each sibling getter converts the stored servant into an object reference with _this(), which
    // depends on that servant's own default POA.
    return  m_lookup._this ();
  }

  public Register register_if ()
  {
    return  m_register._this ();
  }

  public Link link_if ()
  {
    return  m_link._this ();
  }

  public Proxy proxy_if ()
  {
    // When the replica set reports no proxy support, clients receive a nil reference instead of
    // the proxy interface.
    if (supports_proxy_offers ())
    {
      return  m_proxy._this ();
    }
    return  null;
  }

  public Admin admin_if ()
  {
    return  _this ();
  }

  //* Attribute_test_functions<TraitBegin>

  public boolean supports_modifiable_properties ()
  {
    return  m_replica_set.supports_modifiable_properties();
  }

  public boolean supports_dynamic_properties ()
  {
    return  m_replica_set.supports_dynamic_properties();
  }

  public boolean supports_proxy_offers ()
  {
    return  m_replica_set.supports_proxy_offers();
  }

  //* Attribute_test_functions<TraitEnd>

  // type_repos

  public org.omg.CORBA.Object type_repos ()
  {
    // Returns the reference of the RepositoryServant_R given to the constructor.
    return  m_repos._this ();
  }

  //*  Policy_test_functions<TraitBegin>

  public int def_search_card ()
  {
    // Every limit getter reads the current value from the replica set on each call, so updates
    // made through the setters show up right away.
    return  m_replica_set.def_search_card();
  }

  public int max_search_card ()
  {
    return  m_replica_set.max_search_card();
  }

  public int def_match_card ()
  {
    return  m_replica_set.def_match_card();
  }

  public int max_match_card ()
  {
    return  m_replica_set.max_match_card();
  }

  public int def_return_card ()
  {
    return  m_replica_set.def_return_card();
  }

  public int max_return_card ()
  {
    return  m_replica_set.max_return_card();
  }

  public int max_list ()
  {
    return  m_replica_set.max_list();
  }

  public int def_hop_count ()
  {
    return  m_replica_set.def_hop_count();
  }

  public int max_hop_count ()
  {
    return  m_replica_set.max_hop_count();
  }

  public FollowOption def_follow_policy ()
  {
    return  m_replica_set.def_follow_policy();
  }

  public FollowOption max_follow_policy ()
  {
    return  m_replica_set.max_follow_policy();
  }

  public FollowOption max_link_follow_policy ()
  {
    return m_replica_set.max_link_follow_policy();
  }

  public byte[] request_id_stem ()
  {
    // The stem returned comes straight from the replica set, with no copy made here.
    return  m_replica_set.request_id_stem();
  }
  
  //*  Policy_test_functions<TraitEnd>

  //*  Policy_update_functions<TraitBegin>

  public int set_def_search_card (int value)
  {
    // Each setter returns whatever the replica set returns for that setting; this servant checks
    // nothing itself.
    return m_replica_set.set_def_search_card(value);
  }

  public int set_max_search_card (int value)
  {
    return m_replica_set.set_max_search_card(value);
  }

  public int set_def_match_card (int value)
  {
    return m_replica_set.set_def_match_card(value);
  }

  public int set_max_match_card (int value)
  {
    return m_replica_set.set_max_match_card(value);
  }

  public int set_def_return_card (int value)
  {
    return m_replica_set.set_def_return_card(value);
  }

  public int set_max_return_card (int value)
  {
    return m_replica_set.set_max_return_card(value);
  }

  public int set_max_list (int value)
  {
    return m_replica_set.set_max_list(value);
  }

  public boolean set_supports_modifiable_properties (boolean value)
  {
    return m_replica_set.set_supports_modifiable_properties(value);
  }

  public boolean set_supports_dynamic_properties (boolean value)
  {
    return m_replica_set.set_supports_dynamic_properties(value);
  }

  public boolean set_supports_proxy_offers (boolean value)
  {
    return m_replica_set.set_supports_proxy_offers(value);
  }

  //*  Policy_update_functions<TraitEnd>

  public int set_def_hop_count (int value)
  {
    return m_replica_set.set_def_hop_count(value);
  }

  public int set_max_hop_count (int value)
  {
    return m_replica_set.set_max_hop_count(value);
  }

  public FollowOption set_def_follow_policy (FollowOption policy)
  {
    return m_replica_set.set_def_follow_policy(policy);
  }

  public FollowOption set_max_follow_policy (FollowOption policy)
  {
    return m_replica_set.set_max_follow_policy(policy);
  }

  public FollowOption set_max_link_follow_policy (FollowOption policy)
  {
    return m_replica_set.set_max_link_follow_policy(policy);
  }

  //*  Admin_non_attribute_functions<TraitBegin, ...>

  public org.omg.CORBA.Object set_type_repos( org.omg.CORBA.Object repository )
  {
    // The new repository reference is stored through the replica set; type_repos still answers
    // from the servant passed to the constructor.
    return m_replica_set.set_type_repos(repository);
  }

  //*  Co-ordination setting
  public byte[] set_request_id_stem( byte[] stem )
  {
    return m_replica_set.set_request_id_stem(stem);
  }
  //* Admin_non_attribute_functions<TraitEnd>

// ---------------------------------------------------------------------------

  //*         Interface iteration

  public void list_offers( int how_many,
                           OfferIdSeqHolder ids,
                           OfferIdIteratorHolder id_itr )
    throws org.omg.CosTrading.NotImplemented
  {
    // Fills ids with up to how_many offer ids and sets id_itr for any rest, as the replica set
    // decides. NotImplemented from the replica set passes straight to the caller.
    m_replica_set.list_offers(how_many, ids, id_itr);
  }

  public void list_proxies( int how_many,
                            OfferIdSeqHolder ids,
                            OfferIdIteratorHolder id_itr )
    throws org.omg.CosTrading.NotImplemented
  {
    m_replica_set.list_proxies(how_many, ids, id_itr);
  }
}
