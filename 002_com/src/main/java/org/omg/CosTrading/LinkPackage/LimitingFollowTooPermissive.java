/*
 * Exception carrying a limiting follow rule and a maximum link follow policy. Every constructor
 * starts the message with the repository ID from LimitingFollowTooPermissiveHelper.
 * LimitingFollowTooPermissiveHelper reads and writes the two options in declaration order.
 */
package org.omg.CosTrading.LinkPackage;

/**
    CosTrading::Link::LimitingFollowTooPermissive exception.
    Carries the limiting_follow_rule and the max_link_follow_policy.
*/
public final class LimitingFollowTooPermissive extends org.omg.CORBA.UserException
{

    // constructors 
    public LimitingFollowTooPermissive ()
    {
	// Both options stay null until set; the helper's read uses this constructor and then assigns
	// them.
	super(LimitingFollowTooPermissiveHelper.id ());
    } // ctor



    // instance variables 
    public org.omg.CosTrading.FollowOption limiting_follow_rule;
    public org.omg.CosTrading.FollowOption max_link_follow_policy;


    /**
     * The first argument becomes limiting_follow_rule and the second max_link_follow_policy.
     */
    public LimitingFollowTooPermissive (org.omg.CosTrading.FollowOption limiting_follow_rule, org.omg.CosTrading.FollowOption max_link_follow_policy)
    {
	super(LimitingFollowTooPermissiveHelper.id());
	this.limiting_follow_rule = limiting_follow_rule;
	this.max_link_follow_policy = max_link_follow_policy;
    }


    public LimitingFollowTooPermissive (java.lang.String reason, org.omg.CosTrading.FollowOption limiting_follow_rule, org.omg.CosTrading.FollowOption max_link_follow_policy)
    {
	// The message is the ID, one space and the reason, so a reason of "x" ends the message with "
	// x".
	super(LimitingFollowTooPermissiveHelper.id() + " " + reason);
	this.limiting_follow_rule = limiting_follow_rule;
	this.max_link_follow_policy = max_link_follow_policy;
    }

} // class LimitingFollowTooPermissive
