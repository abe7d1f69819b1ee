/*
 * Converts Time24Interval arrays to and from CORBA streams and Any values under a cached sequence
 * alias type code. write emits an unsigned count and then each element through
 * Time24IntervalHelper, and read consumes them in that same order. insert and extract go through
 * write and read on the Any's own stream.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

public class IntervalsOfDayHelper
{
  /**
   * Null until type() first runs, then reused by every later caller.
   */
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static Time24Interval[] extract(org.omg.CORBA.Any a)
  {
    // equivalent ignores alias wrapping, so an Any typed with the bare sequence also passes.
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/IntervalsOfDay:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, Time24Interval[] value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static Time24Interval[] read(org.omg.CORBA.portable.InputStream _stream)
  {
    // A count of 3 allocates three slots, then fills them in order.
    int _l_seq0 = _stream.read_ulong();
    Time24Interval[] value = new Time24Interval[_l_seq0];
    try
    {
      type().content_type();
      for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
        value[_i_seq0] = Time24IntervalHelper.read(_stream);
    }
    catch (BadKind ex)
    {
    }
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      TypeCode _tc_td_seq_1 = Time24IntervalHelper.type();
      // Bound 0 makes the sequence unbounded.
      TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
      _type = _orb().create_alias_tc(id(), "IntervalsOfDay", _tc_td_0);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, Time24Interval[] value)
  {
    _stream.write_ulong(value.length);
    for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
      Time24IntervalHelper.write(_stream, value[_i_seq0]);
  }
}
