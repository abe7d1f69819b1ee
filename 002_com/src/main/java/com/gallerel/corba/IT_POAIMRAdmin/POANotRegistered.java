/*
 * User exception carrying the name as a string array; each constructor puts the repository id from
 * POANotRegisteredHelper into the message, with an optional reason appended after a space.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.UserException;

public final class POANotRegistered extends UserException
{
  public String[] name;

  public POANotRegistered()
  {
    super(POANotRegisteredHelper.id());
  }

  public POANotRegistered(String[] _name)
  {
    super(POANotRegisteredHelper.id());
    name = _name;
  }

  public POANotRegistered (String __why, String[] _name)
  {
    super(POANotRegisteredHelper.id() + " " + __why);
    name = _name;
  }
}
