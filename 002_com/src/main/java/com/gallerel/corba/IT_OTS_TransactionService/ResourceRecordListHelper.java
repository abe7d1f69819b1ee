/*
 * Marshals ResourceRecordList, an alias of an unbounded sequence of ResourceRecord, as a ulong
 * count followed by each record in order. The alias TypeCode wraps the sequence TypeCode and is
 * cached after the first call.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ResourceRecordListHelper {
  private static TypeCode _type;
  
  public static void insert(org.omg.CORBA.Any a, ResourceRecord[] that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }
  
  public static ResourceRecord[] extract(org.omg.CORBA.Any a) {
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  
  public static TypeCode type() {
    if (_type == null) {
      TypeCode _tc = ResourceRecordHelper.type();
      // A bound of 0 makes the sequence unbounded; the alias then names it under the list's
      // repository id.
      _tc = _orb().create_sequence_tc(0, _tc);
      _type = _orb().create_alias_tc(id(), "ResourceRecordList", _tc);
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return ORB.init();
  }
  
  public static String id() {
    return "IDL:iona.com/IT_OTS_TransactionService/ResourceRecordList:1.0";
  }
  
  public static ResourceRecord[] read(InputStream _is) {
    // The count is read into a Java int, so a ulong above 2147483647 turns negative and the
    // allocation below throws NegativeArraySizeException.
    int _len0 = _is.read_ulong();
    ResourceRecord[] that = new ResourceRecord[_len0];
    try {
      type().content_type();
      for (int _o1 = 0; _o1 < that.length; _o1++)
        that[_o1] = ResourceRecordHelper.read(_is);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return that;
  }
  
  public static void write(OutputStream _os, ResourceRecord[] that) {
    // An empty array writes only the count 0, and a null array throws NullPointerException at this
    // line.
    _os.write_ulong(that.length);
    for (int _i0 = 0; _i0 < that.length; _i0++)
      ResourceRecordHelper.write(_os, that[_i0]);
  }
}
