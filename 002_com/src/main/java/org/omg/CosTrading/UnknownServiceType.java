/*
 * A CORBA user exception that names a service type in its type field. Each constructor gives the
 * superclass the helper's repository id as the message, optionally followed by a space and a
 * reason.
 */
package org.omg.CosTrading;

public final class UnknownServiceType extends org.omg.CORBA.UserException
{
  public String type = null;

  public UnknownServiceType ()
  {
    super(UnknownServiceTypeHelper.id());
  } // ctor

  public UnknownServiceType (String _type)
  {
    super(UnknownServiceTypeHelper.id());
    type = _type;
  } // ctor


  public UnknownServiceType (String $reason, String _type)
  {
    super(UnknownServiceTypeHelper.id() + " " + $reason);
    type = _type;
  } // ctor

} // class UnknownServiceType
