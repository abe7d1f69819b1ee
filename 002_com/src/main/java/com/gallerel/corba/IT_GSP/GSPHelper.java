/*
 * Static helper for the GSP interface. It builds an interface TypeCode keyed by id on first use,
 * and its Any insert and extract set or check that TypeCode. narrow works by a Java type test.
 * read and write throw MARSHAL, so only type, id and narrow return normally.
 */
package com.gallerel.corba.IT_GSP;

public class GSPHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GSP.GSP obj)
  {
    any.type(type());
    write (any.create_output_stream(), obj);
  }

  public static com.gallerel.corba.IT_GSP.GSP extract (org.omg.CORBA.Any any)
  {
    // Check that the given TypeCode equals this type.
    // If not, raise the BAD_TYPECODE CORBA system exception.
    if (!any.type().equal (type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    // Reached only after the TypeCode check passes, and it then throws MARSHAL.
    return read (any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id(), "GSP");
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
    return "IDL:IT_GSP/GSP:1.0";
  }

    public static com.gallerel.corba.IT_GSP.GSP read (org.omg.CORBA.portable.InputStream strm)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream strm, com.gallerel.corba.IT_GSP.GSP value)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

  public static GSP narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null in, null out; a non-GSP object gets BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof GSP)
      return (GSP)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }
}
