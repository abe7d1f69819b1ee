/*
 * Helper for the CodeSetComponent interface. It caches an interface type code in _type on first
 * use. It narrows by instanceof, returning null for a null reference and throwing BAD_PARAM for
 * any other type. Its read and write throw MARSHAL, and insert and extract reach them, so they end
 * the same way.
 */
package com.gallerel.corba.IT_IOR;

public class CodeSetComponentHelper {

  public static void insert(org.omg.CORBA.Any any, CodeSetComponent val) {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static CodeSetComponent extract(org.omg.CORBA.Any any) {
    // Type codes are compared with equal; a mismatch throws BAD_TYPECODE before read is reached.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "CodeSetComponent");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_IOR/CodeSetComponent:1.0";
  }

  public static CodeSetComponent read(org.omg.CORBA.portable.InputStream in) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, CodeSetComponent obj) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static CodeSetComponent narrow(org.omg.CORBA.Object obj)
  throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null) {
      return null;
    }
    if (obj instanceof CodeSetComponent) {
      return (CodeSetComponent)obj;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }


}
