/*
 * Holds an InvalidAttribute in a public field for out or inout passing; _read overwrites the field
 * with a freshly read exception, while _write and _type delegate to InvalidAttributeHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidAttributeHolder
  implements Streamable
{
  public InvalidAttribute value;

  public InvalidAttributeHolder()
  {
  }

  public InvalidAttributeHolder(InvalidAttribute value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidAttributeHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidAttributeHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidAttributeHelper.write(_stream, value);
  }
}
