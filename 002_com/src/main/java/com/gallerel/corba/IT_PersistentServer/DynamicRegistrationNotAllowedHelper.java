/*
 * Carries the field-less exception through CORBA streams and Any values and provides its typecode.
 * Both insert and extract depend on type(), which builds the typecode once and caches it. write
 * emits only the repository id string, and read skips that string before returning a fresh
 * instance.
 */
package com.gallerel.corba.IT_PersistentServer;


public class DynamicRegistrationNotAllowedHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed extract(org.omg.CORBA.Any any)
  {
    // The typecode check uses equal, so only this exact exception typecode passes. Anything else
    // throws BAD_TYPECODE.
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
      _type = _orb().create_exception_tc(id(), "DynamicRegistrationNotAllowed", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return  org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/DynamicRegistrationNotAllowed:1.0";
  }

  public static com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed new_val = new com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed();
    // skip the repository id written ahead of the exception
    in.read_string();
    return new_val;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed val)
  {
    out.write_string(id());
  }
}
