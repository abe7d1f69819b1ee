/*
 * Converts AddTypeInfo arrays to and from the AddTypeSeq sequence form on CORBA streams and inside
 * Any values. insert and extract tag the Any with type() and delegate to write and read. Those two
 * handle the unsigned long element count and pass each element to AddTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddTypeSeqHelper{

  /**
   * Built by the first type() call and reused by every later call.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * equivalent ignores alias wrappers, so an Any typed with the bare unbounded AddTypeInfo
   * sequence is accepted as well as one typed AddTypeSeq.
   */
  public static AddTypeInfo[] extract(org.omg.CORBA.Any any) {
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
    return read(_is);
  }

  public static java.lang.String id() {
    return "IDL:iona.com/IT_TraderReplication/AddTypeSeq:1.0";
  }

  public static void insert(org.omg.CORBA.Any any, AddTypeInfo[] value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
    AddTypeSeqHelper.write(_os,value);
  }
  public static AddTypeInfo[] read(org.omg.CORBA.portable.InputStream _is) {
    AddTypeInfo[] value;
    // The unsigned count lands in a signed int, so a count above 2147483647 turns negative and the
    // allocation throws NegativeArraySizeException.
    int _len = _is.read_ulong();
    value = new AddTypeInfo[_len];
    try {
      type().content_type();
    for (int i0 = 0;i0 < _len;i0++) {
      value[i0] = AddTypeInfoHelper.read(_is);
    }
    } catch (org.omg.CORBA.TypeCodePackage.BadKind e1) { /* ignore */ }
    return value;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null)
    {
       org.omg.CORBA.TypeCode tmp0 = null;
       org.omg.CORBA.TypeCode tmp1 = null;
       tmp0 = com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper.type();
       // Bound 0 makes the sequence unbounded; the alias then gives it the AddTypeSeq name and
       // repository id.
       tmp1 = _orb().create_sequence_tc(0, tmp0);
       _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/AddTypeSeq:1.0", "AddTypeSeq", tmp1);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _os, AddTypeInfo[] value) {
      _os.write_ulong(value.length);
      for (int i0 = 0;i0 < value.length;i0++) {
        AddTypeInfoHelper.write(_os,value[i0]);
      }
  }
}
