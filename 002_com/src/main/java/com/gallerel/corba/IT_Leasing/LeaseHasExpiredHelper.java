/*
 * Marshals the field-less LeaseHasExpired exception. On the wire it consists only of its
 * repository id string: write emits that string, and read consumes it and returns a fresh
 * exception. The exception TypeCode is built lazily from an empty member array and then cached.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LeaseHasExpiredHelper
{
  private static TypeCode _type;

  public static void insert(Any any, LeaseHasExpired ex) 
  {
    any.type(type());
    write(any.create_output_stream(), ex);
  }

  public static LeaseHasExpired extract(Any any) 
  {
    // check for correct typecode
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(any.create_input_stream());
  }

  public static TypeCode type() 
  {
    if (_type==null) 
    {
      StructMember[] members = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "LeaseHasExpired", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb () 
  {
    return ORB.init ();
  }

  public static String id() 
  {
    return "IDL:iona.com/IT_Leasing/LeaseHasExpired:1.0";
  }

  public static LeaseHasExpired read(InputStream input) 
  {
    // Whatever string was sent is discarded, so any message text from the sender is not carried
    // over.
    LeaseHasExpired result = new LeaseHasExpired();
    // skip the repository id of the exception
    input.read_string();
    return result;
  }

  public static void write(OutputStream output, LeaseHasExpired value) 
  {
    output.write_string(id());
  }

}
