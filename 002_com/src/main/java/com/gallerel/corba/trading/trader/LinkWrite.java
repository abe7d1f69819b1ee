/*
 * Declares the operations that change links: adding, removing and modifying a named link to
 * another trader's Lookup and its follow rules. LinkServant_R implements it alongside LinkRead and
 * passes each call to its ReplicaSet.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;

/**
 * This interface specifies the operations available on the Link interface
 * that may modify the object.
 *
 */
interface LinkWrite 
{
    /**
     * The exceptions cover a bad or duplicate name, an invalid Lookup reference, and follow rules
     * that are too permissive.
     */
    void add_link( String name, Lookup target,
		   FollowOption def_pass_on_follow_rule,
		   FollowOption limiting_follow_rule )
	throws IllegalLinkName, DuplicateLinkName, InvalidLookupRef,
	    DefaultFollowTooPermissive, LimitingFollowTooPermissive;

    void remove_link( String name )
	throws IllegalLinkName, UnknownLinkName;

    /**
     * No target is passed, so only the two follow rules can change.
     */
    void modify_link( String name,
		      FollowOption def_pass_on_follow_rule,
		      FollowOption limiting_follow_rule )
	throws IllegalLinkName, UnknownLinkName,
	    DefaultFollowTooPermissive, LimitingFollowTooPermissive;
}
