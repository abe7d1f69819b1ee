/*
 * Serves the trader's Admin interface as a CORBA servant. Every attribute read, every set_ call
 * and both listing calls are passed straight to the shared ReplicaSet, so this class keeps no
 * attribute values of its own and the replica set decides what each setter returns. The *_if
 * accessors and type_repos turn the servant objects given to the constructor into object
 * references through _this().
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.AdminPOA;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPOA;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPOA;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPOA;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPOA;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
import org.omg.PortableServer.POA;

/**
 * One servant covers both the AdminRead and AdminWrite sides, and both are routed to
 * m_replica_set.
 */
final class AdminServant_R 
	extends AdminPOA 
	implements AdminRead, AdminWrite
{	private POA  m_poa;
	/**
	 * Read only by type_repos, which returns this servant's reference; set_type_repos does not
	 * change this field.
	 */
	private RepositoryServant_R m_repos;
	/**
	 * Each of these servants is used only to produce its object reference in the matching *_if
	 * accessor.
	 */
	private RegisterServant_R	m_register;
	private LookupServant_R		m_lookup;
	private ProxyServant_R		m_proxy;
	private LinkServant_R		m_link;
	
	/**
	 * Holds every trader attribute read or written below, so it must be non-null before the first
	 * request arrives.
	 */
	private ReplicaSet	m_replica_set;
	
	/**
	 * The arguments are stored without checks; a null one shows up as a NullPointerException only
	 * when the operation that uses it is called.
	 */
	AdminServant_R (		ReplicaSet rs,
							POA poa, 
							com.gallerel.corba.trading.trader.RepositoryServant_R r,
						 	RegisterServant_R reg,
							LookupServant_R lookup,
							ProxyServant_R proxy,
							LinkServant_R link)
 	{		
			m_replica_set = rs;
			m_poa = poa;
			m_repos = r;
			m_register = reg;
			m_lookup = lookup;
			m_proxy = proxy;
			m_link = link;    
 			}	
   /**
    * Supplies the POA that _this() uses for this servant, as in admin_if, so its references belong
    * to m_poa.
    */
   public POA _default_POA () 
   	{return m_poa;}
  
	/**
	 * The cast selects the Admin-typed _this() of the generated skeleton.
	 */
	public Admin admin_if () 
	{	return ((AdminPOA) this)._this();
	}
	public FollowOption def_follow_policy () 
	{	return m_replica_set.def_follow_policy();
	}

	public int def_hop_count () 
	{	return m_replica_set.def_hop_count();
	}
	public int def_match_card () 
	{	return m_replica_set.def_match_card();
	}
	
	public int def_return_card () 
	{	return m_replica_set.def_return_card();
	}

	public int def_search_card () 
	{	return m_replica_set.def_search_card();
	}

	public Link link_if () 
	{	return ((LinkPOA) m_link)._this();
	}
	
	/**
	 * The replica set fills ids and id_itr, splitting the result by how_many, and may raise
	 * NotImplemented, which passes through unchanged.
	 */
	public void list_offers ( int how_many, 
														OfferIdSeqHolder ids, 
														OfferIdIteratorHolder id_itr) 
		throws NotImplemented 
	{	m_replica_set.list_offers(how_many, ids, id_itr);
	}
	public void list_proxies ( int how_many, 
														OfferIdSeqHolder ids, 
														OfferIdIteratorHolder id_itr) 
		throws NotImplemented 
	{	m_replica_set.list_proxies(how_many, ids, id_itr);
	}
	public Lookup  lookup_if () 
	{	return ((LookupPOA) m_lookup)._this();
	}

	public org.omg.CosTrading.FollowOption max_follow_policy () 
	{	return m_replica_set.max_follow_policy();
	}

  public int max_hop_count () 
	{	return m_replica_set.max_hop_count();
	}

	public org.omg.CosTrading.FollowOption max_link_follow_policy () 
	{	return m_replica_set.max_link_follow_policy();
	}

	public int max_list () 
	{	return m_replica_set.max_list();
	}

	public int max_match_card () 
	{	return m_replica_set.max_match_card();
	}
	
	public int max_return_card () 
	{	return m_replica_set.max_return_card();
	}

	public int max_search_card () 
	{	return m_replica_set.max_search_card();
	}

	/**
	 * Returns null instead of a Proxy reference while proxy offers are switched off, so callers
	 * must check the result; once set_supports_proxy_offers turns the flag on, the next call
	 * returns the reference.
	 */
	public Proxy proxy_if () 
	{	if (supports_proxy_offers())
			return ((ProxyPOA) m_proxy)._this();
		else
			return null;
	}

	public Register register_if () 
	{	return ((RegisterPOA) m_register)._this();
	}


	public byte[] request_id_stem () 
	{	return m_replica_set.request_id_stem();
	}
  
	public FollowOption set_def_follow_policy (FollowOption policy) 
	{	return m_replica_set.set_def_follow_policy(policy);
	}

	public int set_def_hop_count (int value) 
	{	return m_replica_set.set_def_hop_count(value);
	}

	public int set_def_match_card (int value) 
	{	return m_replica_set.set_def_match_card(value);
	}
	public int set_def_return_card (int value) 
	{	return m_replica_set.set_def_return_card(value);
	}
	public int set_def_search_card (int value) 
	{	return m_replica_set.set_def_search_card(value);
	}

	public org.omg.CosTrading.FollowOption set_max_follow_policy (org.omg.CosTrading.FollowOption policy) 
	{	return m_replica_set.set_max_follow_policy(policy);
	}

	public int set_max_hop_count (int value) 
	{	return m_replica_set.set_max_hop_count(value);
	}

	public org.omg.CosTrading.FollowOption set_max_link_follow_policy (org.omg.CosTrading.FollowOption policy) 
	{	return m_replica_set.set_max_link_follow_policy(policy);
	}

	public int set_max_list (int value) 
	{	return m_replica_set.set_max_list(value);
  }

	public int set_max_match_card (int value) 
	{	return m_replica_set.set_max_match_card(value);
	}
	public int set_max_return_card (int value) 
	{	return m_replica_set.set_max_return_card(value);
	}
 	public int set_max_search_card (int value) 
	{	return m_replica_set.set_max_search_card(value);
	}

	public byte[] set_request_id_stem (byte[] stem) 
	{	return m_replica_set.set_request_id_stem(stem);
	}

	public boolean set_supports_dynamic_properties (boolean value) 
	{
		return m_replica_set.set_supports_dynamic_properties(value);
	}

	public boolean set_supports_modifiable_properties (boolean value) 
	{	return m_replica_set.set_supports_modifiable_properties(value);
	}

	public boolean set_supports_proxy_offers (boolean value) 
	{	return m_replica_set.set_supports_proxy_offers(value);
	}

	/**
	 * Hands the new repository to the replica set; type_repos below still answers from m_repos.
	 */
	public org.omg.CORBA.Object set_type_repos (org.omg.CORBA.Object repository) 
	{	return m_replica_set.set_type_repos(repository);
	}

	public boolean supports_dynamic_properties () 
	{	return m_replica_set.supports_dynamic_properties();
	}

	public boolean supports_modifiable_properties () 
	{	return m_replica_set.supports_modifiable_properties();
	}

	public boolean supports_proxy_offers () 
	{	return m_replica_set.supports_proxy_offers();
	}
	/**
	 * Returns the reference of the repository servant given to the constructor.
	 */
	public org.omg.CORBA.Object type_repos () 
	{	return ((ServiceTypeRepositoryPOA) m_repos)._this();
	}
	
}
