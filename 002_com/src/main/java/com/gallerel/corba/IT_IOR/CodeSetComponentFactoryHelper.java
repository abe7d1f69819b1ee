/*
 * Helper for the CodeSetComponentFactory interface. type() creates an interface type code once and
 * caches it in _type. narrow converts a generic reference with a plain Java type check. read and
 * write always throw MARSHAL, so insert throws too after it has set the Any's type, and extract
 * throws once the type codes match.
 */
package com.gallerel.corba.IT_IOR;

public class CodeSetComponentFactoryHelper {

  public static void insert(org.omg.CORBA.Any any, CodeSetComponentFactory val) {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static CodeSetComponentFactory extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "CodeSetComponentFactory");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_IOR/CodeSetComponentFactory:1.0";
  }

  public static CodeSetComponentFactory read(org.omg.CORBA.portable.InputStream in) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, CodeSetComponentFactory obj) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static CodeSetComponentFactory narrow(org.omg.CORBA.Object obj)
  throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null rather than raising BAD_PARAM.
    if (obj == null) {
      return null;
    }
    // Only an object that already implements the interface passes; anything else gets BAD_PARAM.
    if (obj instanceof CodeSetComponentFactory) {
      return (CodeSetComponentFactory)obj;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }


}
