/*
 * Converts AdminInfo arrays to and from the AdminInfoSeq form on CORBA streams and inside Any
 * values. On the wire this is an unsigned long count, then each struct as AdminInfoHelper lays it
 * out. type() wraps an unbounded sequence TypeCode of AdminInfo in an alias named AdminInfoSeq.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AdminInfoSeqHelper{

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static AdminInfo[] extract(org.omg.CORBA.Any any) {
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
    return read(_is);
  }

  public static java.lang.String id() {
    return "IDL:iona.com/IT_TraderReplication/AdminInfoSeq:1.0";
  }

  public static void insert(org.omg.CORBA.Any any, AdminInfo[] value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
    AdminInfoSeqHelper.write(_os,value);
  }
  public static AdminInfo[] read(org.omg.CORBA.portable.InputStream _is) {
    AdminInfo[] value;
    // A zero count gives an empty array. A count above 2147483647 turns negative in the int, and
    // the allocation throws NegativeArraySizeException.
    int _len = _is.read_ulong();
    value = new AdminInfo[_len];
    try {
      type().content_type();
    for (int i0 = 0;i0 < _len;i0++) {
      value[i0] = AdminInfoHelper.read(_is);
    }
    } catch (org.omg.CORBA.TypeCodePackage.BadKind e1) { /* ignore */ }
    return value;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null)
    {
       org.omg.CORBA.TypeCode tmp0 = null;
       org.omg.CORBA.TypeCode tmp1 = null;
       tmp0 = com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoHelper.type();
       // Bound 0 marks the sequence as unbounded.
       tmp1 = _orb().create_sequence_tc(0, tmp0);
       _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/AdminInfoSeq:1.0", "AdminInfoSeq", tmp1);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _os, AdminInfo[] value) {
      // value must be non-null. Its length is written first so that read can size its array before
      // decoding the elements.
      _os.write_ulong(value.length);
      for (int i0 = 0;i0 < value.length;i0++) {
        AdminInfoHelper.write(_os,value[i0]);
      }
  }
}
