/*
 * Marshals the exception as its repository id string followed by the failed_endpoints list, which
 * EndpointIdListHelper encodes. read consumes these parts in the same order. insert and extract
 * wrap write and read around an Any. type() builds and caches an exception typecode with one
 * member, whose type also comes from EndpointIdListHelper.
 */
package com.gallerel.corba.IT_PersistentServer;


public class ActivateEndpointsNotFoundHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound extract(org.omg.CORBA.Any any)
  {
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
      // The single member describes failed_endpoints and matches the one field that read and write
      // carry after the id.
      org.omg.CORBA.StructMember[] _members = new  org.omg.CORBA.StructMember[1];
      _members[0] = new  org.omg.CORBA.StructMember("failed_endpoints", com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.type(), null);
      _type = _orb().create_exception_tc(id(), "ActivateEndpointsNotFound", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return  org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/ActivateEndpointsNotFound:1.0";
  }

  public static com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound new_val = new com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound();
    // skip the repository id written ahead of the exception
    in.read_string();
    // This runs after the id string has been consumed, so the stream sits at the list's ulong
    // count.
    new_val.failed_endpoints = com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.read(in);
    return new_val;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound val)
  {
    out.write_string(id());
    // val and val.failed_endpoints must be non-null, because the list writer reads the array's
    // length first.
    com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.write(out, val.failed_endpoints);
  }
}
