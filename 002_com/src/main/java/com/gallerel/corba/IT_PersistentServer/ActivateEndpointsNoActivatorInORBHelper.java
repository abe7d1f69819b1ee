/*
 * Converts the field-less exception to and from CORBA streams and Any values, and builds its
 * typecode. insert wraps write and extract wraps read, and all of them share the typecode cached
 * by type(). On the wire the exception is only its repository id string, so write and read must
 * stay paired in that form.
 */
package com.gallerel.corba.IT_PersistentServer;


public class ActivateEndpointsNoActivatorInORBHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB extract(org.omg.CORBA.Any any)
  {
    // The Any's typecode must equal this exception's typecode exactly, or BAD_TYPECODE is thrown
    // before anything is read.
    if(!any.type().equal(type()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    else
    {
      return read(any.create_input_stream());
    }
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if(_type == null)
    {
      org.omg.CORBA.StructMember[] _members = { };
      _type = _orb().create_exception_tc(id(), "ActivateEndpointsNoActivatorInORB", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/ActivateEndpointsNoActivatorInORB:1.0";
  }

  public static com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB new_val = new com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB();
    // skip the repository id written ahead of the exception
    in.read_string();
    return new_val;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB val)
  {
    out.write_string(id());
  }
}
