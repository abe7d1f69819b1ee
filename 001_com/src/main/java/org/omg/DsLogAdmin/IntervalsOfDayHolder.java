/*
 * Holds a Time24Interval array in a public field so it can travel as an out or inout argument;
 * reading, writing and type lookup all delegate to IntervalsOfDayHelper, and _read replaces the
 * field.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class IntervalsOfDayHolder
  implements Streamable
{
  public Time24Interval[] value;

  public IntervalsOfDayHolder()
  {
  }

  public IntervalsOfDayHolder(Time24Interval[] value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = IntervalsOfDayHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return IntervalsOfDayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    IntervalsOfDayHelper.write(_stream, value);
  }
}
