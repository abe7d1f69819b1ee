/*
 * Exception that carries the offending link name in name; its message begins with the
 * IllegalLinkNameHelper repository id, and any extra text follows after one space.
 */
package org.omg.CosTrading.LinkPackage;

final public class IllegalLinkName
  extends org.omg.CORBA.UserException
{
  public String name;
  public IllegalLinkName()
    { super(IllegalLinkNameHelper.id());
    }
  public IllegalLinkName(String name)
    { super(IllegalLinkNameHelper.id());
      this.name = name;
    }
  public IllegalLinkName(String _s,String name)
    {
      super(IllegalLinkNameHelper.id() + " " + _s);
      this.name = name;
    }
}
