/*
 * Moves the field-less exception between CORBA streams and Any values and supplies its typecode.
 * insert delegates to write and extract delegates to read, and both share the typecode that type()
 * caches. The encoded form is only the repository id string, so read consumes exactly one string.
 */
package com.gallerel.corba.IT_PersistentServer;


public class DaemonMonitoringConnectionNotExistHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist extract(org.omg.CORBA.Any any)
  {
    // extract rejects any Any whose typecode is not equal to this exception's typecode by throwing
    // BAD_TYPECODE.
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
      _type = _orb().create_exception_tc(id(), "DaemonMonitoringConnectionNotExist", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/DaemonMonitoringConnectionNotExist:1.0";
  }

  public static com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist new_val = new com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist();
    // skip the repository id written ahead of the exception
    in.read_string();
    return new_val;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist val)
  {
    out.write_string(id());
  }
}
