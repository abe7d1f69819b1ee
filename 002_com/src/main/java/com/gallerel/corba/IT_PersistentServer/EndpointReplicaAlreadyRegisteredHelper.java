/*
 * Converts this field-less exception to and from CORBA streams and Any values and builds its
 * typecode. insert calls write after setting the Any's type, and extract checks the type before
 * calling read. Both rely on the typecode that type() caches. The wire form is only the repository
 * id string.
 */
package com.gallerel.corba.IT_PersistentServer;


public class EndpointReplicaAlreadyRegisteredHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_PersistentServer.EndpointReplicaAlreadyRegistered val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static com.gallerel.corba.IT_PersistentServer.EndpointReplicaAlreadyRegistered extract(org.omg.CORBA.Any any)
  {
    // An exact typecode match is required, and any mismatch throws BAD_TYPECODE without reading
    // the Any.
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
      _type = _orb().create_exception_tc(id(), "EndpointReplicaAlreadyRegistered", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return  org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/EndpointReplicaAlreadyRegistered:1.0";
  }

  public static com.gallerel.corba.IT_PersistentServer.EndpointReplicaAlreadyRegistered read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_PersistentServer.EndpointReplicaAlreadyRegistered new_val = new com.gallerel.corba.IT_PersistentServer.EndpointReplicaAlreadyRegistered();
    // skip the repository id written ahead of the exception
    in.read_string();
    return new_val;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_PersistentServer.EndpointReplicaAlreadyRegistered val)
  {
    // The val argument is not read, so passing null still produces the id string.
    out.write_string(id());
  }
}
