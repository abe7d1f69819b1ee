/*
 * Exception reporting a read-only property, holding its service type name and property name; the
 * message starts with the repository id supplied by ReadonlyPropertyHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class ReadonlyProperty extends org.omg.CORBA.UserException
{
  public java.lang.String type = null;
  public java.lang.String name = null;

  public ReadonlyProperty()
  {
    super(ReadonlyPropertyHelper.id());
  } // ctor

  public ReadonlyProperty(java.lang.String _type,
                          java.lang.String _name)
  {
    super(ReadonlyPropertyHelper.id());
    type = _type;
    name = _name;
  } // ctor

  /**
   * The message is the id, one space, then the reason, so a reason of "x" gives the id followed by
   * " x".
   */
  public ReadonlyProperty(java.lang.String $reason,
                          java.lang.String _type,
                          java.lang.String _name)
  {
    super(ReadonlyPropertyHelper.id() + " " + $reason);
    type = _type;
    name = _name;
  } // ctor

} // class ReadonlyProperty
