/*
 * Holds a short array for out or inout CapacityAlarmThresholdList parameters, delegating stream
 * work and the TypeCode to CapacityAlarmThresholdListHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of alias "CapacityAlarmThresholdList"
 */

public final class CapacityAlarmThresholdListHolder implements Streamable
{
  public short[] value;

  public CapacityAlarmThresholdListHolder()
  {
  }

  public CapacityAlarmThresholdListHolder (short[] initial)
  {
     value = initial;
  }

  /**
   * Replaces value with a new array sized by the length read from the stream; for example, a
   * length of 0 gives an empty array.
   */
  public void _read (InputStream _in)
  {
    value = CapacityAlarmThresholdListHelper.read (_in);
  }

  public void _write (OutputStream _out)
  {
    CapacityAlarmThresholdListHelper.write (_out,value);
  }

  public TypeCode _type()
  {
     return CapacityAlarmThresholdListHelper.type ();
  }

}
