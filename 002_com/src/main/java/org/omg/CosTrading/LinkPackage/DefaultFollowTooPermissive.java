/*
 * Exception carrying two follow options, a default rule and a limiting rule, whose message always
 * starts with the repository ID returned by DefaultFollowTooPermissiveHelper.id(). The helper's
 * read and write move both fields across a stream in declaration order.
 */
package org.omg.CosTrading.LinkPackage;

/**
    CosTrading::Link::DefaultFollowTooPermissive exception.
    Carries the default_follow_rule and the limiting_follow_rule.
*/
public final class DefaultFollowTooPermissive extends org.omg.CORBA.UserException
{

    // constructors 
    public DefaultFollowTooPermissive ()
    {
	// The rules stay null here; DefaultFollowTooPermissiveHelper.read builds instances this way
	// and fills both fields afterwards.
	super(DefaultFollowTooPermissiveHelper.id ());
    } // ctor



    // instance variables 
    public org.omg.CosTrading.FollowOption default_follow_rule;
    public org.omg.CosTrading.FollowOption limiting_follow_rule;


    public DefaultFollowTooPermissive (org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule)
    {
	super(DefaultFollowTooPermissiveHelper.id());
	this.default_follow_rule = default_follow_rule;
	this.limiting_follow_rule = limiting_follow_rule;
    }


    public DefaultFollowTooPermissive (java.lang.String reason, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule)
    {
	// The reason is appended after one space, so a reason of "bad" gives the repository ID
	// followed by " bad".
	super(DefaultFollowTooPermissiveHelper.id() + " " + reason);
	this.default_follow_rule = default_follow_rule;
	this.limiting_follow_rule = limiting_follow_rule;
    }

} // class DefaultFollowTooPermissive
