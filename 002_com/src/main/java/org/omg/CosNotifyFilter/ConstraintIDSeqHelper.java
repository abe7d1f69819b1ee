/*
 * Marshals the ConstraintIDSeq type as a Java int array. write sends a ulong count followed by the
 * elements as one long array, and read reverses those two steps. insert and extract wrap the same
 * calls around an Any after setting or checking its TypeCode, which type() builds once and caches
 * in _type.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintIDSeqHelper
{
  private static TypeCode _type;
  public static void insert(Any a, int[] that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  public static int[] extract(Any a) 
  {
    // equivalent ignores alias wrappers, so an Any typed with the plain sequence TypeCode, without
    // the ConstraintIDSeq alias, is also accepted.
    if (!a.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    InputStream in = a.create_input_stream();
    return read(in);
  }
  public static TypeCode type() 
  {
    if (_type == null) 
    {
      TypeCode element;
      TypeCode sequence;
      TypeCode alias;
      ORB orb = _orb();
      element = ConstraintIDHelper.type();
      // A bound of 0 makes the sequence unbounded.
      sequence = orb.create_sequence_tc(0, element);
      alias =
        orb.create_alias_tc(id(), "ConstraintIDSeq", sequence);
      _type = alias;
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }    public static String id() 
{
    return "IDL:omg.org/CosNotifyFilter/ConstraintIDSeq:1.0";
}
  public static int[] read(final InputStream in) {
    int[] that;
    
    // A count above Integer.MAX_VALUE turns negative here, and the array allocation below then
    // throws.
    int _l_i = in.read_ulong();
    that = new int[_l_i];

    in.read_long_array(that, 0, that.length);
    return that;
  }
  public static void write(final OutputStream out, int[] that) {
    out.write_ulong(that.length);
    out.write_long_array(that, 0, that.length);
  }
}
