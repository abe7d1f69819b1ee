/*
 * Gives ClientCodeSetConstraintsPolicy a repository id, an interface TypeCode and a narrow, but no
 * wire form. read and write always throw MARSHAL, so insert and extract never complete with a
 * value. narrow accepts only objects that already implement the interface.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ClientCodeSetConstraintsPolicyHelper
{
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy that)
  {
    // type() is applied before write throws, so the Any has already been retyped when the MARSHAL
    // exception escapes.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Built once, on the first call, from the repository id and the interface name.
      __typeCode = _orb().create_interface_tc (com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyHelper.id (), "ClientCodeSetConstraintsPolicy");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_GIOP/ClientCodeSetConstraintsPolicy:1.0";
  }

  public static ORB  _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    // A null reference narrows to null. Anything that does not already implement the interface
    // gets BAD_PARAM, with no remote type query.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy)
      return (com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy)obj;
    else
    {
      throw new BAD_PARAM();
    }
  }

}
