/*
 * Moves FilterAdmin object references through streams and Anys. write sends the reference with
 * write_Object, and read takes a generic reference and narrows it. type() lazily builds and caches
 * an interface TypeCode from the repository id.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FilterAdminHelper
{
  private static TypeCode _type;
  public static void insert(Any a, FilterAdmin that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  public static FilterAdmin extract(Any a) 
  {
    if (!a.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  public static TypeCode type() 
  {
    if (_type == null) 
    {
      _type =
        _orb().create_interface_tc(id(), "FilterAdmin");
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }    public static String id() 
{
    return "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0";
}
  public static FilterAdmin read(final InputStream in) {
    return narrow(in.read_Object());
  }
  public static void write(final OutputStream out, FilterAdmin that) {
    out.write_Object(that);
  }
  public static FilterAdmin narrow(org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Resolves in order: null passes through as null, a local FilterAdmin is cast directly, and
    // any other reference that passes _is_a for this id gets a new stub.
    if (obj == null) 
    {
      return null;
    }
    else if (obj instanceof org.omg.CosNotifyFilter.FilterAdmin) 
    {
      return (FilterAdmin) obj;
    }
    else if (obj._is_a(id())) 
    {
      _FilterAdminStub that = new _FilterAdminStub();
      // The stub shares the original reference's delegate, so calls on it reach the same target
      // object.
      that._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return that;
    }
    else 
    {
      // Reached when _is_a reports that the object does not support this repository id.
      throw new BAD_PARAM();
    }
  }
}
