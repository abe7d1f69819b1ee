/*
 * Declares the three link-editing operations shared by the LinkWrite reference type, the
 * LinkWritePOA skeleton and the object a tie forwards to. add_link names a new link to a Lookup
 * with default and limiting follow rules, remove_link deletes one by name, and modify_link
 * replaces both rules. Failures are signalled only through the listed CosTrading link exceptions.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface LinkWriteOperations
{
	public void add_link(String name, org.omg.CosTrading.Lookup target, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.DuplicateLinkName, org.omg.CosTrading.InvalidLookupRef, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
	public void remove_link(String name) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName;
	public void modify_link(String name, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
}
