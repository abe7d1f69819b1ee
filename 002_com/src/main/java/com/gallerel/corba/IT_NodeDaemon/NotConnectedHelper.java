/*
 * Marshals the member-less NotConnected exception for CORBA: insert and extract move it through an
 * Any, read and write put it on a stream, and type builds its exception type code once and caches
 * it in _type. On the wire the exception is only its repository id string, so write and read must
 * stay paired.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class NotConnectedHelper
{

  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, NotConnected that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  } // insert

  public static NotConnected extract (org.omg.CORBA.Any any)
  {
    // The Any must carry exactly this type code, or BAD_TYPECODE is raised before any bytes are
    // read.
    if ( ! any.type ().equal (type ()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  } // extract

  public static TypeCode type ()
  {
    if (_type == null)
      {
        StructMember[] _members;
        _members = new StructMember [0];
        _type = _orb ().create_exception_tc (NotConnectedHelper.id (), "NotConnected", _members);
      }
    return _type;
  } // type
  public static ORB _orb(){
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_NodeDaemon/NotConnected:1.0";
  } // id

  public static NotConnected read (org.omg.CORBA.portable.InputStream _in)
  {
    // skip the repository id written in front of the exception
    _in.read_string();
    return new NotConnected ();
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream _out, NotConnected _s)
  {
    _out.write_string (id ());
  } // write

} // class NotConnectedHelper
