/*
 * Exception naming an unrecognised link in name; its message starts with the UnknownLinkNameHelper
 * repository id, with any extra text after one space.
 */
package org.omg.CosTrading.LinkPackage;

final public class UnknownLinkName
  extends org.omg.CORBA.UserException
{
  public String name;
  public UnknownLinkName()
    { super(UnknownLinkNameHelper.id());
    }
  public UnknownLinkName(String name)
    { super(UnknownLinkNameHelper.id());
      this.name = name;
    }
  public UnknownLinkName(String _s,String name)
    {
      super(UnknownLinkNameHelper.id() + " " + _s);
      this.name = name;
    }
}
