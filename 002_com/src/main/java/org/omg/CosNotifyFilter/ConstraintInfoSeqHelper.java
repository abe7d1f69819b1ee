/*
 * Marshals ConstraintInfoSeq as a ConstraintInfo array: a ulong element count followed by each
 * struct encoded by ConstraintInfoHelper. type() lazily wraps an unbounded sequence of the
 * ConstraintInfo TypeCode in an alias and caches it. insert and extract move arrays through an Any
 * under that TypeCode.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintInfoSeqHelper
{
  private static TypeCode _type;
  public static void insert(Any a, ConstraintInfo[] that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  public static ConstraintInfo[] extract(Any a) 
  {
    // equivalent looks through alias TypeCodes, so an Any typed with the bare sequence TypeCode
    // passes as well.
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
      element = ConstraintInfoHelper.type();
      sequence = orb.create_sequence_tc(0, element);
      alias =
        orb.create_alias_tc(id(), "ConstraintInfoSeq", sequence);
      _type = alias;
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }    public static String id() 
{
    return "IDL:omg.org/CosNotifyFilter/ConstraintInfoSeq:1.0";
}
  public static ConstraintInfo[] read(final InputStream in) {
    ConstraintInfo[] that;
    
    int _l_i = in.read_ulong();
    that = new ConstraintInfo[_l_i];

    try {
      // content_type() on the cached alias returns the sequence TypeCode it wraps. If it throws
      // BadKind, the loop never runs and the array is returned with every slot null.
      type().content_type();
      for (int i=0; i<that.length; i++) that[i] = ConstraintInfoHelper.read(in);
    } 
    catch (BadKind _e) {
    }
    return that;
  }
  public static void write(final OutputStream out, ConstraintInfo[] that) {
    // The element count goes first, so read can size the array before decoding any struct.
    out.write_ulong(that.length);
    for (int i=0; i<that.length; i++) {
      ConstraintInfoHelper.write(out, that[i]);
    }
  }
}
