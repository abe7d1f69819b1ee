/*
 * Converts AbstractInterfaceDef object references to and from Any values and streams, and narrows
 * generic references to this type. insert and extract depend on the interface TypeCode that type()
 * builds once, and read passes every reference it reads through narrow.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AbstractInterfaceDefHelper
{
  private static TypeCode _type;

  public static void insert(Any any, AbstractInterfaceDef value)
  {
    any.type(type());
    write(any.create_output_stream(), value);
  }

  public static AbstractInterfaceDef extract(Any any)
  {
    // equal is a strict comparison, so an Any holding any other TypeCode is rejected before its
    // stream is read.
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "AbstractInterfaceDef");

    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/AbstractInterfaceDef:1.0";
  }

  public static AbstractInterfaceDef read(InputStream stream)
  {
    return narrow(stream.read_Object());
  }

  public static void write(OutputStream stream, AbstractInterfaceDef value)
  {
    stream.write_Object(value);
  }

  public static AbstractInterfaceDef narrow(org.omg.CORBA.Object obj)
    throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else
      if (obj instanceof AbstractInterfaceDef)
	return (AbstractInterfaceDef) obj;
      else
	if (obj._is_a(id()))
	  {
	    // The object only claims the type through _is_a, so a new stub takes over its delegate and
	    // forwards calls through it.
	    _AbstractInterfaceDefStub stub = new _AbstractInterfaceDefStub();
	    stub._set_delegate(((ObjectImpl)obj)._get_delegate());

	    return stub;
	  }

    throw new BAD_PARAM();
  }
}
