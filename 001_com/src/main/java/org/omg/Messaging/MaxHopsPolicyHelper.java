/*
 * Supplies the TypeCode, repository id and narrowing for the MaxHopsPolicy interface. type()
 * caches an interface TypeCode. read and write throw MARSHAL on every call, so insert fails after
 * it has already set the Any's type, and extract fails once the type check passes.
 */
package org.omg.Messaging;


public class MaxHopsPolicyHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, org.omg.Messaging.MaxHopsPolicy that)
  {
    a.type(type());
    write (a.create_output_stream(), that);
  }

  public static org.omg.Messaging.MaxHopsPolicy extract (org.omg.CORBA.Any a)
  {
    if (a.type().equal(type()))
      return read (a.create_input_stream());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id(), "MaxHopsPolicy");
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:omg.org/Messaging/MaxHopsPolicy:1.0";
  }

  public static org.omg.Messaging.MaxHopsPolicy read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.Messaging.MaxHopsPolicy value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static org.omg.Messaging.MaxHopsPolicy narrow (org.omg.CORBA.Object obj)
      throws org.omg.CORBA.BAD_PARAM
  {
    // Narrowing is a local check only. null returns null, and an object already implementing
    // MaxHopsPolicy is cast. Anything else raises BAD_PARAM without asking the object for its
    // type.
    if (obj == null)
      return null;
    else if (obj instanceof org.omg.Messaging.MaxHopsPolicy)
      return (org.omg.Messaging.MaxHopsPolicy)obj;
    else
      {throw new org.omg.CORBA.BAD_PARAM();}
  }


}
