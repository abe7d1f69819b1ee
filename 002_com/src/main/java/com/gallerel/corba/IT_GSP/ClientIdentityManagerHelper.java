/*
 * Static helper for the ClientIdentityManager CORBA interface. type builds an interface TypeCode
 * from id once and caches it. insert and extract set or check an Any's TypeCode around the stream
 * calls, and narrow converts a generic object reference. read and write always throw MARSHAL, so
 * insert and extract never return a value.
 */
package com.gallerel.corba.IT_GSP;

/**
 * This facility enables a client to initialize its identity.
*/

public class ClientIdentityManagerHelper
{
  /**
   * Null until type first runs, then reused by every later call.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GSP.ClientIdentityManager obj)
  {
    // The Any's TypeCode is set here before write throws, so the Any keeps this type afterwards.
    any.type(type());
    write (any.create_output_stream(), obj);
  }

  public static com.gallerel.corba.IT_GSP.ClientIdentityManager extract (org.omg.CORBA.Any any)
  {
    // Check that the given TypeCode equals this type.
    // If not, raise the BAD_TYPECODE CORBA system exception.
    if (!any.type().equal (type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id(), "ClientIdentityManager");
    }
    return _type;
  }

  // Type operations
  public static org.omg.CORBA.ORB _orb()
  {
    // The no-argument ORB.init returns the process-wide singleton ORB, used here only to build
    // TypeCodes.
    return org.omg.CORBA.ORB.init();
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_GSP/ClientIdentityManager:1.0";
  }

    public static com.gallerel.corba.IT_GSP.ClientIdentityManager read (org.omg.CORBA.portable.InputStream strm)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream strm, com.gallerel.corba.IT_GSP.ClientIdentityManager value)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

  public static ClientIdentityManager narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through as null; only objects already implementing ClientIdentityManager are
    // cast, and all others raise BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof ClientIdentityManager)
      return (ClientIdentityManager)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }
}
