/*
 * Marshals AddTypeInfo as an IDL struct of timestamp, name and TypeStruct, in that fixed order.
 * write emits the fields and read rebuilds them in the same order. type describes the same three
 * members so that insert and extract can tag and check an Any.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddTypeInfoHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, AddTypeInfo value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }
  public static AddTypeInfo extract (org.omg.CORBA.Any any)
  {
    // equal requires the TypeCode to match this struct in every parameter, not merely be
    // equivalent to it; a mismatch throws BAD_TYPECODE and nothing is read.
    if ( !any.type ().equal (type ())) throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    else
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // The member order in this array must match the field order in read and write, because CDR
      // carries values by position and not by name.
      org.omg.CORBA.StructMember[] _s34 = new org.omg.CORBA.StructMember[3];
      org.omg.CORBA.TypeCode _tc_timestamp35_0 = null;
      // The Java long timestamp is described as IDL long long, which matches write_longlong below.
      _tc_timestamp35_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
      _s34[0] = new org.omg.CORBA.StructMember (
                                                "timestamp",
                                                _tc_timestamp35_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_name36_0 = null;
      _tc_name36_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _s34[1] = new org.omg.CORBA.StructMember (
                                                "name",
                                                _tc_name36_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_ts37_0 = null;
      _tc_ts37_0 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.type ();
      _s34[2] = new org.omg.CORBA.StructMember (
                                                "ts",
                                                _tc_ts37_0,
                                                null);
      // The struct TypeCode carries the same repository id that id() returns.
      _type = _orb ().create_struct_tc ("IDL:iona.com/IT_TraderReplication/AddTypeInfo:1.0", "AddTypeInfo", _s34);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  public static String id () { return "IDL:iona.com/IT_TraderReplication/AddTypeInfo:1.0"; }

  /**
   * Reads the three fields in wire order into a new instance; the TypeStruct part is decoded by
   * its own helper.
   */
  public static AddTypeInfo read (org.omg.CORBA.portable.InputStream _stream)
  {
    AddTypeInfo value = new AddTypeInfo ();
    value.timestamp = _stream.read_longlong ();
    value.name = _stream.read_string ();
    value.ts = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.read (_stream);
    return value;
  }
  public static void write (org.omg.CORBA.portable.OutputStream _stream, AddTypeInfo value)
  {
    _stream.write_longlong (value.timestamp);
    _stream.write_string (value.name);
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper.write (_stream, value.ts);
  }
}
