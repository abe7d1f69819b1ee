/*
 * Converts AliasDef object references to and from Any values and streams, and narrows generic
 * references in the same steps as AbstractInterfaceDefHelper.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AliasDefHelper
{
  private static TypeCode _type;

  public static void insert(Any any, AliasDef value)
  {
    any.type(type());
    write(any.create_output_stream(), value);
  }

  public static AliasDef extract(Any any)
  {
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    // Built on first use through the default ORB and then reused for every insert and extract.
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "AliasDef");

    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/AliasDef:1.0";
  }

  public static AliasDef read(InputStream stream)
  {
    return narrow(stream.read_Object());
  }

  public static void write(OutputStream stream, AliasDef value)
  {
    stream.write_Object(value);
  }

  public static AliasDef narrow(org.omg.CORBA.Object obj)
    throws BAD_PARAM
  {
    // A null reference narrows to null; a local AliasDef is returned as is, without a remote _is_a
    // call.
    if (obj == null)
      return null;
    else
      if (obj instanceof AliasDef)
	return (AliasDef) obj;
      else
	if (obj._is_a(id()))
	  {
	    _AliasDefStub stub = new _AliasDefStub();
	    stub._set_delegate(((ObjectImpl)obj)._get_delegate());

	    return stub;
	  }

    // Reached only when the object denies being an AliasDef.
    throw new BAD_PARAM();
  }
} // AliasDefHelper
