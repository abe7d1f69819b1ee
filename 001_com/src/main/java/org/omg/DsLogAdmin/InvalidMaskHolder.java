/*
 * Holds an InvalidMask in a public field for out or inout passing; _read overwrites it with a
 * freshly read exception, and _write and _type delegate to InvalidMaskHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidMaskHolder
  implements Streamable
{
  public InvalidMask value;

  public InvalidMaskHolder()
  {
  }

  public InvalidMaskHolder(InvalidMask value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidMaskHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidMaskHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidMaskHelper.write(_stream, value);
  }
}
