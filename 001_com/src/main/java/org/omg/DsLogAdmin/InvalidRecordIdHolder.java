/*
 * Holds an InvalidRecordId in a public field so it can be passed out or inout; _read replaces the
 * field, and _write and _type delegate to InvalidRecordIdHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidRecordIdHolder
  implements Streamable
{
  public InvalidRecordId value;

  public InvalidRecordIdHolder()
  {
  }

  public InvalidRecordIdHolder(InvalidRecordId value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidRecordIdHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidRecordIdHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidRecordIdHelper.write(_stream, value);
  }
}
