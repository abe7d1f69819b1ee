/*
 * Marshals references to the DynamicPropEval interface and narrows generic object references to
 * it. write sends the value as a plain object reference, and read narrows what comes back, so a
 * foreign reference becomes a _DynamicPropEvalStub. insert and extract tag and check an Any with
 * the interface type code from type(), which is created once and cached.
 */
package org.omg.CosTradingDynamic;

public class DynamicPropEvalHelper {
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert(org.omg.CORBA.Any any, DynamicPropEval value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static DynamicPropEval extract(org.omg.CORBA.Any any) {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(),"DynamicPropEval");
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/CosTradingDynamic/DynamicPropEval:1.0";
  }

  public static DynamicPropEval read(org.omg.CORBA.portable.InputStream _stream) {
    return narrow(_stream.read_Object());
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, DynamicPropEval value) {
    _stream.write_Object(value);
  }

  public static DynamicPropEval narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM {
    // Null stays null, and an object already of this type is returned as is. One that answers
    // _is_a for this id gets a new stub sharing its delegate, and anything else raises BAD_PARAM.
    if (_obj == null)
      return null;
    else if (_obj instanceof DynamicPropEval)
      return (DynamicPropEval)_obj;
    else if (_obj._is_a(id())) {
      _DynamicPropEvalStub _ref = new _DynamicPropEvalStub();
      ((org.omg.CORBA.portable.ObjectImpl)_ref)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
      return _ref;
    }
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }
}
