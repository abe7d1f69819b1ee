/*
 * Marshals the ReadonlyDynamicProperty exception. On the wire it is the repository id string
 * followed by the type and name fields, each written through its own helper. type() builds the
 * exception type code once, with members in the same order as the stream layout, and caches it.
 */
package org.omg.CosTrading;

public class ReadonlyDynamicPropertyHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public ReadonlyDynamicPropertyHelper() {
  }

  public static ReadonlyDynamicProperty extract( org.omg.CORBA.Any any ) {
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/ReadonlyDynamicProperty:1.0";
  }

  public static void insert( org.omg.CORBA.Any any , ReadonlyDynamicProperty value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  public static ReadonlyDynamicProperty read( org.omg.CORBA.portable.InputStream _stream ) {
     ReadonlyDynamicProperty result = new ReadonlyDynamicProperty();
     // The leading repository id is consumed and dropped so the stream is positioned at the first
     // field; its value is not compared with id().
     _stream.read_string();
result.type=ServiceTypeNameHelper.read(_stream);
result.name=PropertyNameHelper.read(_stream);
     return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
       // Member order here must match the order that read and write use: type, then name.
       org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[2];
       org.omg.CORBA.TypeCode _tc_type_0 = org.omg.CosTrading.ServiceTypeNameHelper.type();
      _s[0] = new org.omg.CORBA.StructMember("type",_tc_type_0,null);
      org.omg.CORBA.TypeCode _tc_name_0 = org.omg.CosTrading.PropertyNameHelper.type();
      _s[1] = new org.omg.CORBA.StructMember("name",_tc_name_0,null);
      _type = org.omg.CORBA.ORB.init().create_exception_tc(org.omg.CosTrading.ReadonlyDynamicPropertyHelper.id(),"ReadonlyDynamicProperty",_s);
      }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , ReadonlyDynamicProperty value ) {
    // The id goes first so that read, which discards one leading string, stays in step.
    os.write_string(id());
ServiceTypeNameHelper.write(os,value.type);
PropertyNameHelper.write(os,value.name);
  }


}
