/*
 * Exception naming an attribute and carrying its value as an Any; each constructor starts the base
 * message with the repository id from InvalidAttributeHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class InvalidAttribute
  extends UserException
{
  public String attr_name;
  public org.omg.CORBA.Any value;

  public InvalidAttribute()
  {
    super(InvalidAttributeHelper.id());
  }

  public InvalidAttribute(String _reason, String attr_name, org.omg.CORBA.Any value)
  {
    // With a reason, the message is the id, a space, then the reason.
    super(new StringBuffer(String.valueOf(InvalidAttributeHelper.id())).append(" ").append(_reason).toString());
    this.attr_name = attr_name;
    this.value = value;
  }

  public InvalidAttribute(String attr_name, org.omg.CORBA.Any value)
  {
    super(InvalidAttributeHelper.id());
    this.attr_name = attr_name;
    this.value = value;
  }
}
