/*
 * Marshals TypeRepository as an alias of the generic object reference type. Values pass through
 * read_Object and write_Object with no narrowing, and the alias type code is built once over the
 * primitive objref type code and cached.
 */
package org.omg.CosTrading;

public class TypeRepositoryHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public TypeRepositoryHelper() {
  }

  public static org.omg.CORBA.Object extract( org.omg.CORBA.Any any ) {
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/TypeRepository:1.0";
  }

  public static void insert( org.omg.CORBA.Any any , org.omg.CORBA.Object value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  /**
   * No narrowing is done, so callers receive a plain org.omg.CORBA.Object and have to narrow it to
   * a concrete interface themselves.
   */
  public static org.omg.CORBA.Object read( org.omg.CORBA.portable.InputStream _stream ) {
      org.omg.CORBA.Object result =  _stream.read_Object();
return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
      _type = _orb().create_alias_tc(org.omg.CosTrading.TypeRepositoryHelper.id(),"TypeRepository",_tc_td_0);
      }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , org.omg.CORBA.Object value ) {
os.write_Object(value);
  }


}
