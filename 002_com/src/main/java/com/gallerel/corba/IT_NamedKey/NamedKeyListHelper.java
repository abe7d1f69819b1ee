/*
 * Marshals NamedKeyList values, which are plain String arrays carried as a CORBA string sequence
 * under an alias TypeCode. read and write hand off to StringSeqHelper; insert and extract add the
 * alias TypeCode and its check.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.CORBA.Any;

public class NamedKeyListHelper {

  public static void insert (Any any,  String[] value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();

    write(_out, value);
  }

  public static  String[] extract(Any any)
  {

    // equivalent ignores aliases, so an Any typed as a bare string sequence is also accepted.
    if ( !any.type().equivalent(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );

    return read( any.create_input_stream() );
  }     
  
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.TypeCode type()
  {
      if (_type == null) {
          // The alias is built once over the string sequence TypeCode and then reused.
          org.omg.CORBA.TypeCode _alias_realtype = org.omg.CORBA.StringSeqHelper.type();
          _type = _orb().create_alias_tc("IDL:IT_NamedKey/NamedKeyList:1.0", "NamedKeyList", _alias_realtype);
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    org.omg.CORBA.ORB _o = org.omg.CORBA.ORB.init();
    return _o;
  }
  
  public static String id(){
    return "IDL:IT_NamedKey/NamedKeyList:1.0";
  }
  
  public static  String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.omg.CORBA.StringSeqHelper.read (istream);

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream,  String[] value)
  {
    org.omg.CORBA.StringSeqHelper.write (ostream, value);

  }

     
}
