/*
 * Marshals TraderName, an alias for the LinkNameSeq sequence, as a String array. Reading and
 * writing go straight through LinkNameSeqHelper, and the alias type code wraps LinkNameSeqHelper's
 * type code and is cached after first use.
 */
package org.omg.CosTrading;

public class TraderNameHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public TraderNameHelper() {
  }

  public static String[] extract( org.omg.CORBA.Any any ) {
    // Because the check uses equivalent, an Any carrying a plain LinkNameSeq type code is accepted
    // as a TraderName too.
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/TraderName:1.0";
  }

  public static void insert( org.omg.CORBA.Any any , String[] value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  public static String[] read( org.omg.CORBA.portable.InputStream _stream ) {
      String[] result =  LinkNameSeqHelper.read(_stream);
return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode _tc_td_0 = org.omg.CosTrading.LinkNameSeqHelper.type();
      _type = _orb().create_alias_tc(org.omg.CosTrading.TraderNameHelper.id(),"TraderName",_tc_td_0);
      }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , String[] value ) {
LinkNameSeqHelper.write(os,value);
  }


}
