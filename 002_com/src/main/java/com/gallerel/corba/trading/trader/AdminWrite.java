/*
 * Declares the update side of the trader's admin attributes, matching AdminRead: each setter takes
 * a new limit, flag, follow policy, repository reference or request id stem and returns a value of
 * the same type. AdminServant_R implements it by handing every call to its ReplicaSet.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.FollowOption;

interface AdminWrite
{
  // AttributeSetting
  //        Policy_update_functions<TraitBegin>
    int set_def_search_card (int value);
  int set_max_search_card (int value);
  int set_def_match_card (int value);
  int set_max_match_card (int value);
  int set_def_return_card (int value);
  int set_max_return_card (int value);
  int set_max_list (int value);
  boolean set_supports_modifiable_properties(boolean value);
  boolean set_supports_dynamic_properties(boolean value);
  boolean set_supports_proxy_offers(boolean value);
  int set_def_hop_count (int value);
  int set_max_hop_count (int value);
  FollowOption set_def_follow_policy (FollowOption policy);
  FollowOption set_max_follow_policy (FollowOption policy);
  FollowOption set_max_link_follow_policy (FollowOption policy);
  /**
   * Takes and returns generic CORBA object references, so the repository's type is not checked
   * here.
   */
  org.omg.CORBA.Object set_type_repos (org.omg.CORBA.Object repository);

  // Request ID generation
  byte[] set_request_id_stem( byte[] stem );

  //        Policy_update_functions<TraitEnd>
}
