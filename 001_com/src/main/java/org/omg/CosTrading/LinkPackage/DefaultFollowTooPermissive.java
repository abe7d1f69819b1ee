/*
 * Exception carrying two FollowOption values, a default follow rule and a limiting follow rule;
 * every constructor starts the message with the repository id from
 * DefaultFollowTooPermissiveHelper.
 */
package org.omg.CosTrading.LinkPackage;

final public class DefaultFollowTooPermissive
  extends org.omg.CORBA.UserException
{
  public org.omg.CosTrading.FollowOption default_follow_rule;
  public org.omg.CosTrading.FollowOption limiting_follow_rule;
  /**
   * Leaves both fields null; DefaultFollowTooPermissiveHelper.read uses this form and fills them
   * afterwards.
   */
  public DefaultFollowTooPermissive()
    { super(DefaultFollowTooPermissiveHelper.id());
    }
  public DefaultFollowTooPermissive(String _s,org.omg.CosTrading.FollowOption default_follow_rule,org.omg.CosTrading.FollowOption limiting_follow_rule)
    {
      // The extra text follows the id after one space, so "bad" gives
      // "IDL:omg.org/CosTrading/Link/DefaultFollowTooPermissive:1.0 bad".
      super(DefaultFollowTooPermissiveHelper.id() + " " + _s);
      this.default_follow_rule = default_follow_rule;
      this.limiting_follow_rule = limiting_follow_rule;
    }
  public DefaultFollowTooPermissive(org.omg.CosTrading.FollowOption default_follow_rule,org.omg.CosTrading.FollowOption limiting_follow_rule)
    { super(DefaultFollowTooPermissiveHelper.id());
      this.default_follow_rule = default_follow_rule;
      this.limiting_follow_rule = limiting_follow_rule;
    }
}
