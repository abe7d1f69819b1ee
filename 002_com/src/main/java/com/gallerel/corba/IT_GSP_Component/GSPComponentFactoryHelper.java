/*
 * Static helper for GSPComponentFactory. type lazily creates and caches an interface TypeCode from
 * id using the singleton ORB. insert and extract tag or verify an Any with it, and narrow casts a
 * plain object reference. read and write throw MARSHAL unconditionally, so the stream and Any
 * paths end in that exception.
 */
package com.gallerel.corba.IT_GSP_Component;

public class GSPComponentFactoryHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GSP_Component.GSPComponentFactory obj)
  {
    // The Any's TypeCode is set before write runs, so it stays changed even though write then
    // throws.
    any.type(type());
    write (any.create_output_stream(), obj);
  }

  public static com.gallerel.corba.IT_GSP_Component.GSPComponentFactory extract (org.omg.CORBA.Any any)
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
      _type = _orb().create_interface_tc (id(), "GSPComponentFactory");
    }
    return _type;
  }

  // Type operations
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_GSP_Component/GSPComponentFactory:1.0";
  }

    public static com.gallerel.corba.IT_GSP_Component.GSPComponentFactory read (org.omg.CORBA.portable.InputStream strm)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream strm, com.gallerel.corba.IT_GSP_Component.GSPComponentFactory value)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

  public static GSPComponentFactory narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null returns null; only an instance of GSPComponentFactory is cast, and anything else raises
    // BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof GSPComponentFactory)
      return (GSPComponentFactory)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }
}
