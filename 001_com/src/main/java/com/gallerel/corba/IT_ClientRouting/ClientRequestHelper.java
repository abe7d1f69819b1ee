/*
 * Describes ClientRequest as a CORBA interface TypeCode and converts object references to it.
 * Values of this type cannot be marshalled here, because read and write always throw MARSHAL. As a
 * result, insert fails after setting the Any's type, and extract fails after its TypeCode check.
 * Only type(), id(), _orb() and narrow return normally.
 */
package com.gallerel.corba.IT_ClientRouting;

import org.omg.CORBA.ORB;

public class ClientRequestHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ClientRouting.ClientRequest that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_ClientRouting.ClientRequest extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Built once and kept in _type; every later call returns the same TypeCode object.
      _type = _orb().create_interface_tc(ClientRequestHelper.id(),"ClientRequest");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_ClientRouting/ClientRequest:1.0";
  }

  public static ClientRequest read (org.omg.CORBA.portable.InputStream istream)
  {
      throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ClientRequest value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  /**
   * Narrowing is a plain Java type test. A reference that does not already implement ClientRequest
   * gets BAD_PARAM, and null passes through as null.
   */
  public static ClientRequest narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof ClientRequest)
      return (ClientRequest)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

}
