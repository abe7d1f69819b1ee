/*
 * Holds an InvalidLogFullAction in a public field so it can serve as an out or inout argument;
 * _read replaces the field, while _write and _type delegate to InvalidLogFullActionHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidLogFullActionHolder
  implements Streamable
{
  public InvalidLogFullAction value;

  public InvalidLogFullActionHolder()
  {
  }

  public InvalidLogFullActionHolder(InvalidLogFullAction value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidLogFullActionHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidLogFullActionHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidLogFullActionHelper.write(_stream, value);
  }
}
