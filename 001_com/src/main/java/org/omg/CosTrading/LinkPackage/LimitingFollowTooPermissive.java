/*
 * Exception carrying two FollowOption values, a limiting follow rule and a maximum link follow
 * policy; all of its constructors start the message with the LimitingFollowTooPermissiveHelper
 * repository id.
 */
package org.omg.CosTrading.LinkPackage;

final public class LimitingFollowTooPermissive
  extends org.omg.CORBA.UserException
{
  public org.omg.CosTrading.FollowOption limiting_follow_rule;
  public org.omg.CosTrading.FollowOption max_link_follow_policy;
  /**
   * Both fields stay null; LimitingFollowTooPermissiveHelper.read builds the exception this way
   * and then fills them.
   */
  public LimitingFollowTooPermissive()
    { super(LimitingFollowTooPermissiveHelper.id());
    }
  public LimitingFollowTooPermissive(String _s,org.omg.CosTrading.FollowOption limiting_follow_rule,org.omg.CosTrading.FollowOption max_link_follow_policy)
    {
      // The caller's text is appended after a single space, so "x" yields
      // "IDL:omg.org/CosTrading/Link/LimitingFollowTooPermissive:1.0 x".
      super(LimitingFollowTooPermissiveHelper.id() + " " + _s);
      this.limiting_follow_rule = limiting_follow_rule;
      this.max_link_follow_policy = max_link_follow_policy;
    }
  public LimitingFollowTooPermissive(org.omg.CosTrading.FollowOption limiting_follow_rule,org.omg.CosTrading.FollowOption max_link_follow_policy)
    { super(LimitingFollowTooPermissiveHelper.id());
      this.limiting_follow_rule = limiting_follow_rule;
      this.max_link_follow_policy = max_link_follow_policy;
    }
}
