/*
 * Marshals ServiceTypeName, an alias over the Istring type: strings are read and written through
 * IstringHelper unchanged, and the alias type code is built over IstringHelper's type code on
 * first use and cached.
 */
package org.omg.CosTrading;

public class ServiceTypeNameHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public ServiceTypeNameHelper() {
  }

  public static String extract( org.omg.CORBA.Any any ) {
    // The equivalent check ignores alias names, so an Any typed with the underlying Istring type
    // code, or with another alias of it, is also accepted.
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/ServiceTypeName:1.0";
  }

  public static void insert( org.omg.CORBA.Any any , String value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  public static String read( org.omg.CORBA.portable.InputStream _stream ) {
      String result =  IstringHelper.read(_stream);
return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode _tc_td_0 = org.omg.CosTrading.IstringHelper.type();
      _type = _orb().create_alias_tc(org.omg.CosTrading.ServiceTypeNameHelper.id(),"ServiceTypeName",_tc_td_0);
      }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , String value ) {
IstringHelper.write(os,value);
  }


}
