/*
 * User exception carrying the offending service type name; every constructor uses the helper's
 * repository id as the message, with any reason appended after a space.
 */
package org.omg.CosTrading;

public final class IllegalServiceType extends org.omg.CORBA.UserException
{
  public String type = null;
  public IllegalServiceType()
  {
    super(IllegalServiceTypeHelper.id());
  }
  public IllegalServiceType(String type)
  {
    super(IllegalServiceTypeHelper.id());
    this.type = type;
  }
  public IllegalServiceType(String _reason,String type)
  {
    super(IllegalServiceTypeHelper.id() + " "+ _reason);
    this.type = type;
  }
}
