/*
 * Holds an InvalidParam in a public field for out or inout arguments; _read replaces it with a
 * newly read exception, and _write and _type delegate to InvalidParamHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidParamHolder
  implements Streamable
{
  public InvalidParam value;

  public InvalidParamHolder()
  {
  }

  public InvalidParamHolder(InvalidParam value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidParamHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidParamHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidParamHelper.write(_stream, value);
  }
}
