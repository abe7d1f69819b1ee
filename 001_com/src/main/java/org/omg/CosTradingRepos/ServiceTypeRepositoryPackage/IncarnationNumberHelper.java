/*
 * Marshals IncarnationNumber, a struct of two unsigned longs named high and low, to and from CORBA
 * streams and Any values. Unlike the exception helpers, write puts no repository id before the
 * fields, so the encoding is just high then low. read takes the fields back in that order into a
 * new object. type() builds a struct TypeCode with those two ulong members on its first call and
 * caches it in a static field, and insert and extract join that TypeCode to write and read.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class IncarnationNumberHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());

  } // extract

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/IncarnationNumber:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  } // insert

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber read (org.omg.CORBA.portable.InputStream in)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber result = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber ();
    // read_ulong returns a Java int, so an unsigned value above 2147483647 appears negative on the
    // Java side while keeping the same bits.
    result.high = in.read_ulong ();
    result.low = in.read_ulong ();
    return result;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
        org.omg.CORBA.TypeCode _tc_high_0;
        _tc_high_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
        _s[0] = new org.omg.CORBA.StructMember ("high", _tc_high_0, null);
        org.omg.CORBA.TypeCode _tc_low_0;
        _tc_low_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
        _s[1] = new org.omg.CORBA.StructMember ("low", _tc_low_0, null);
        // create_struct_tc is used here, not create_exception_tc, because this is a plain struct.
        // The member order high, low must match read and write.
        _type = _orb ().create_struct_tc (id (), "IncarnationNumber", _s);
      } // if
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream out, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber value)
  {
    // value must be non-null. high is written before low, which is the order read expects.
    out.write_ulong (value.high);
    out.write_ulong (value.low);
  } // write

} // class IncarnationNumberHelper
