/*
 * Marshals the DynamicProp struct, which pairs a DynamicPropEval reference with a result type code
 * and an extra Any, and builds its struct type code. Members go on the wire in a fixed order
 * (evaluator reference, type code, Any) with no leading id, and read and write must keep that
 * order. The reference goes through DynamicPropEvalHelper, so reading it yields a narrowed
 * reference.
 */
package org.omg.CosTradingDynamic;

public class DynamicPropHelper {
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert(org.omg.CORBA.Any any, DynamicProp value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static DynamicProp extract(org.omg.CORBA.Any any) {
    // Only an Any tagged with exactly this struct type code is accepted; any other raises
    // BAD_TYPECODE.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] _s4 = new org.omg.CORBA.StructMember[3];
        // The first member's type code is the DynamicPropEval interface type code, so building
        // this struct type also builds that one; the finished struct type is cached in _type after
        // the first call.
        org.omg.CORBA.TypeCode _tc_eval_if5_0 = org.omg.CosTradingDynamic.DynamicPropEvalHelper.type();
      _s4[0] = new org.omg.CORBA.StructMember("eval_if", _tc_eval_if5_0, null);
        org.omg.CORBA.TypeCode _tc_returned_type6_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode);
      _s4[1] = new org.omg.CORBA.StructMember("returned_type", _tc_returned_type6_0, null);
        org.omg.CORBA.TypeCode _tc_extra_info7_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
      _s4[2] = new org.omg.CORBA.StructMember("extra_info", _tc_extra_info7_0, null);
      _type = _orb().create_struct_tc("IDL:omg.org/CosTradingDynamic/DynamicProp:1.0", "DynamicProp", _s4);
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/CosTradingDynamic/DynamicProp:1.0";
  }

  public static DynamicProp read(org.omg.CORBA.portable.InputStream _stream) {
    DynamicProp value = new DynamicProp();
    value.eval_if = DynamicPropEvalHelper.read(_stream);
    value.returned_type = _stream.read_TypeCode();
    value.extra_info = _stream.read_any();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, DynamicProp value) {
    DynamicPropEvalHelper.write(_stream, value.eval_if);
    _stream.write_TypeCode(value.returned_type);
    _stream.write_any(value.extra_info);
  }
}
