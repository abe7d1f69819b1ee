/*
 * Read-only trader administration view: maximum and default limits for search, match and return
 * counts, hop counts, follow policies, and which optional features are supported. It also lists
 * stored offer and proxy ids, either directly or through an iterator.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;

interface AdminRead
{
  int max_search_card();
  int max_match_card();
  int max_return_card();
  int max_list();
  int max_hop_count();
  int def_search_card();
  int def_match_card();
  int def_return_card();
  int def_hop_count();
  FollowOption max_follow_policy();
  FollowOption def_follow_policy();
  FollowOption max_link_follow_policy();
  boolean supports_modifiable_properties();
  boolean supports_dynamic_properties();
  boolean supports_proxy_offers();
  /**
   * Puts up to how_many ids in id_seq and the rest behind id_itr; it may throw NotImplemented when
   * the trader does not support listing.
   */
  void list_offers(int how_many, OfferIdSeqHolder id_seq, OfferIdIteratorHolder id_itr)
    throws org.omg.CosTrading.NotImplemented;

  void list_proxies(int how_many, OfferIdSeqHolder id_seq, OfferIdIteratorHolder id_itr)
    throws org.omg.CosTrading.NotImplemented;

  byte[] request_id_stem();
}
