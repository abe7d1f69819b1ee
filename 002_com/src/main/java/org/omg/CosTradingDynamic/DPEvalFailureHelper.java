/*
 * Converts DPEvalFailure to and from CORBA streams and Any values, and builds its exception type
 * code. write emits the repository id first, then name, returned_type and extra_info; read
 * consumes the id before the members, so both methods must keep that order. insert and extract use
 * type() to tag or check the Any before streaming through write or read.
 */
package org.omg.CosTradingDynamic;

public class DPEvalFailureHelper {
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert(org.omg.CORBA.Any any, DPEvalFailure value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static DPEvalFailure extract(org.omg.CORBA.Any any) {
    // Only an Any whose type code equals this exception's type code is accepted; anything else
    // raises BAD_TYPECODE before any stream is read.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    // The type code is built on the first call and cached in _type afterwards; its members are
    // listed in the same order that read and write use on the wire.
    if (_type == null) {
        org.omg.CORBA.StructMember[] _s0 = new org.omg.CORBA.StructMember[3];
        org.omg.CORBA.TypeCode _tc_name1_0 = org.omg.CosTrading.PropertyNameHelper.type();
      _s0[0] = new org.omg.CORBA.StructMember("name", _tc_name1_0, null);
        org.omg.CORBA.TypeCode _tc_returned_type2_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode);
      _s0[1] = new org.omg.CORBA.StructMember("returned_type", _tc_returned_type2_0, null);
        org.omg.CORBA.TypeCode _tc_extra_info3_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
      _s0[2] = new org.omg.CORBA.StructMember("extra_info", _tc_extra_info3_0, null);
      _type = _orb().create_exception_tc("IDL:omg.org/CosTradingDynamic/DPEvalFailure:1.0", "DPEvalFailure", _s0);
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/CosTradingDynamic/DPEvalFailure:1.0";
  }

  public static DPEvalFailure read(org.omg.CORBA.portable.InputStream _stream) {
      // Skips the leading repository id string emitted by write without checking its value, so the
      // stream must be positioned at that id.
      _stream.read_string();
    DPEvalFailure value = new DPEvalFailure();
    value.name = org.omg.CosTrading.PropertyNameHelper.read(_stream);
    value.returned_type = _stream.read_TypeCode();
    value.extra_info = _stream.read_any();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, DPEvalFailure value) {
    _stream.write_string(id());
    org.omg.CosTrading.PropertyNameHelper.write(_stream, value.name);
    _stream.write_TypeCode(value.returned_type);
    _stream.write_any(value.extra_info);
  }
}
