/*
 * Moves NotifyLogFactory references into and out of CORBA Any values and streams, and narrows
 * plain object references to that type. insert and extract call type() and then write or read, and
 * read hands each reference it reads to narrow. The TypeCode is built on first use and kept in a
 * static field.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class NotifyLogFactoryHelper
{
  private static TypeCode _type;
  public static void insert(Any any, NotifyLogFactory val)
  {
    any.type(type());
    OutputStream out = any.create_output_stream();
    write(out,val);
  }

  public static NotifyLogFactory extract(Any any)
  {
    // A different typecode throws BAD_TYPECODE instead of reading.
    if (any.type().equal(type()))
    {
    return (read(any.create_input_stream()));
    }
    else
    {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc(NotifyLogFactoryHelper.id(),"NotifyLogFactory");
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_NotifyLogAdmin/NotifyLogFactory:1.0";
  }
  public static NotifyLogFactory read(InputStream in)
  {
    return (narrow(in.read_Object()));
  }
  public static void write(OutputStream out, NotifyLogFactory val)
  {
    out.write_Object(val);
  }
  public static NotifyLogFactory narrow(org.omg.CORBA.Object val)
                             throws BAD_PARAM 
  {
    if (val == null)
    {
      return null;
    }
    if (val instanceof NotifyLogFactory)
    {
      return (NotifyLogFactory)val;
    }
    else
    if (val._is_a(NotifyLogFactoryHelper.id()))
    {
      // A reference that is not already a NotifyLogFactory but passes _is_a on the repository id
      // gets a new stub sharing its delegate; one that fails throws BAD_PARAM.
      _NotifyLogFactoryStub stub = new _NotifyLogFactoryStub();
      stub._set_delegate(((ObjectImpl)val)._get_delegate());
      return stub;
    }
    else
    {
      throw new BAD_PARAM();
    }
  }
} // class NotifyLogFactoryHelper
