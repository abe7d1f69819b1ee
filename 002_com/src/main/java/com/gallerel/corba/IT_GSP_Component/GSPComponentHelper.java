/*
 * Static helper for GSPComponent references. It builds the interface TypeCode on first use and
 * caches it, checks or sets that TypeCode on an Any, and narrows a generic CORBA object by a Java
 * type test. Because read and write always throw MARSHAL, insert and extract cannot move a value;
 * narrow and type are the calls that return.
 */
package com.gallerel.corba.IT_GSP_Component;

public class GSPComponentHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GSP_Component.GSPComponent obj)
  {
    any.type(type());
    write (any.create_output_stream(), obj);
  }

  public static com.gallerel.corba.IT_GSP_Component.GSPComponent extract (org.omg.CORBA.Any any)
  {
    // Check that the given TypeCode equals this type.
    // If not, raise the BAD_TYPECODE CORBA system exception.
    if (!any.type().equal (type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // Once _type is set, later calls return the cached TypeCode without building a new one.
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id(), "GSPComponent");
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
    return "IDL:iona.com/IT_GSP_Component/GSPComponent:1.0";
  }

    public static com.gallerel.corba.IT_GSP_Component.GSPComponent read (org.omg.CORBA.portable.InputStream strm)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream strm, com.gallerel.corba.IT_GSP_Component.GSPComponent value)
    {
       throw new org.omg.CORBA.MARSHAL();
    }

  public static GSPComponent narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null maps to null; objects that are not GSPComponent raise BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof GSPComponent)
      return (GSPComponent)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }
}
