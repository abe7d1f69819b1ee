/*
 * Declares the query side of the trader's admin attributes: capability flags, default and maximum
 * limits for search, match, return, list and hop counts, follow policies, the request id stem, and
 * paged listing of offer and proxy ids.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;

interface AdminRead
{
  //        Attribute_test_functions<TraitBegin>
  boolean supports_modifiable_properties ();
  boolean supports_dynamic_properties ();
  boolean supports_proxy_offers ();
  //        Attribute_test_functions<TraitEnd>

  //        Policy_test_functions<TraitBegin>
  int def_search_card ();
  int max_search_card ();
  int def_match_card ();
  int max_match_card ();
  int def_return_card ();
  int max_return_card ();
  int max_list ();
  int def_hop_count ();
  int max_hop_count ();
  FollowOption def_follow_policy ();
  FollowOption max_follow_policy ();
  FollowOption max_link_follow_policy ();
  //        Policy_test_functions<TraitEnd>

  // Co-ordination
  byte[] request_id_stem();

  //        Interface iteration
  void list_offers (int how_many,
                    OfferIdSeqHolder ids,
                    OfferIdIteratorHolder id_itr)
    throws org.omg.CosTrading.NotImplemented;

  /**
   * Same paging parameters as list_offers, applied to proxy offer ids; NotImplemented is declared
   * for traders without proxy support.
   */
  void list_proxies (int how_many,
                     OfferIdSeqHolder ids,
                     OfferIdIteratorHolder id_itr)
    throws org.omg.CosTrading.NotImplemented;

}
