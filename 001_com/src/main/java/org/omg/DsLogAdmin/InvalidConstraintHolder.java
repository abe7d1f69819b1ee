/*
 * Holds an InvalidConstraint in a public field so it can be passed as an out or inout argument;
 * _read replaces the field, and _write and _type delegate to InvalidConstraintHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidConstraintHolder
  implements Streamable
{
  public InvalidConstraint value;

  public InvalidConstraintHolder()
  {
  }

  public InvalidConstraintHolder(InvalidConstraint value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidConstraintHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidConstraintHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidConstraintHelper.write(_stream, value);
  }
}
