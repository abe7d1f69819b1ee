/*
 * Exception naming a property that was not recognised; every constructor builds its message from
 * the repository id supplied by UnknownPropertyNameHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class UnknownPropertyName extends org.omg.CORBA.UserException
{
  public java.lang.String name = null;

  public UnknownPropertyName()
  {
    super(UnknownPropertyNameHelper.id());
  } // ctor

  public UnknownPropertyName(java.lang.String _name)
  {
    super(UnknownPropertyNameHelper.id());
    name = _name;
  } // ctor

  /**
   * The message joins the id and the reason with a single space.
   */
  public UnknownPropertyName(java.lang.String $reason,
                             java.lang.String _name)
  {
    super(UnknownPropertyNameHelper.id() + " " + $reason);
    name = _name;
  } // ctor

} // class UnknownPropertyName
