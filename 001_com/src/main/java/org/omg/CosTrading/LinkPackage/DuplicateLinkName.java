/*
 * Exception that reports a link name in name; its message starts with the DuplicateLinkNameHelper
 * repository id, with any extra text after a single space.
 */
package org.omg.CosTrading.LinkPackage;

final public class DuplicateLinkName
  extends org.omg.CORBA.UserException
{
  public String name;
  public DuplicateLinkName()
    { super(DuplicateLinkNameHelper.id());
    }
  public DuplicateLinkName(String name)
    { super(DuplicateLinkNameHelper.id());
      this.name = name;
    }
  public DuplicateLinkName(String _s,String name)
    {
      super(DuplicateLinkNameHelper.id() + " " + _s);
      this.name = name;
    }
}
