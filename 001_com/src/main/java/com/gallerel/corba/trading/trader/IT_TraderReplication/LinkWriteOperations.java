/*
 * Declares the three link operations a LinkWrite servant carries out, add_link, modify_link and
 * remove_link, each keyed by a link name. LinkWritePOA reads each request's arguments in the order
 * shown here. It sends back any declared exception the implementation throws as a user-exception
 * reply.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface LinkWriteOperations 
{

    /* operations  */
    void add_link (String name, org.omg.CosTrading.Lookup target, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.DuplicateLinkName, org.omg.CosTrading.InvalidLookupRef, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
    void modify_link (String name, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
    void remove_link (String name) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName;
}
