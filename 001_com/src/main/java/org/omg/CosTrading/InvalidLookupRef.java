/*
 * User exception carrying the Lookup reference that was rejected; every constructor uses the
 * helper's repository id as the message, with any reason appended.
 */
package org.omg.CosTrading;

public final class InvalidLookupRef extends org.omg.CORBA.UserException
{
  public Lookup target = null;
  public InvalidLookupRef()
  {
    super(InvalidLookupRefHelper.id());
  }
  public InvalidLookupRef(String _reason,Lookup target)
  {
    super(InvalidLookupRefHelper.id() + " "+ _reason);
    this.target = target;
  }
  public InvalidLookupRef(Lookup target)
  {
    super(InvalidLookupRefHelper.id());
    this.target = target;
  }
}
