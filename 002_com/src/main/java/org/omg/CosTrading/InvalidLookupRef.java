/*
 * A CORBA user exception carrying the Lookup reference that was rejected. Its message is the
 * repository ID, optionally followed by a space and a reason.
 */
package org.omg.CosTrading;

public final class InvalidLookupRef extends org.omg.CORBA.UserException
{
  public org.omg.CosTrading.Lookup target = null;

  public InvalidLookupRef ()
  {
    super(InvalidLookupRefHelper.id());
  } // ctor

  public InvalidLookupRef (org.omg.CosTrading.Lookup _target)
  {
    super(InvalidLookupRefHelper.id());
    target = _target;
  } // ctor


  public InvalidLookupRef (String $reason, org.omg.CosTrading.Lookup _target)
  {
    super(InvalidLookupRefHelper.id() + " " + $reason);
    target = _target;
  } // ctor

} // class InvalidLookupRef
