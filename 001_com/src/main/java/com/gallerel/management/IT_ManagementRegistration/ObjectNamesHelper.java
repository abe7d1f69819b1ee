/*
 * Converts a Java String array to and from the CORBA sequence-of-strings alias ObjectNames. It
 * writes an unsigned length followed by each string, and it wraps the value in or unwraps it from
 * an Any after checking its type code.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.Any;
import java.util.ArrayList;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectNamesHelper
{
  private static TypeCode _type;

  public static void insert(Any any, String[] value)
  {
    any.type(type());
    OutputStream out = any.create_output_stream();
    write(out, value);
  }

  public static String[] extract(Any any)
  {
    if(!any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    InputStream in = any.create_input_stream();
    return read(in);
  }

  public static TypeCode type()
  {
    // The alias type code is built on the first call and kept in _type for later calls.
    if(_type == null)
    {
      TypeCode nested = _orb().get_primitive_tc(TCKind.tk_string);
      TypeCode tc = _orb().create_sequence_tc(0,nested);
      _type = _orb().create_alias_tc(id(),"ObjectNames",tc);
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_ManagementRegistration/ObjectNames:1.0";
  }

  public static String[] read(InputStream in)
  {
    String[] result;
    // read_ulong returns a Java int, so a length of 2^31 or more arrives negative and is rejected
    // before any string is read.
    int length= in.read_ulong();
    if (length < 0)
      throw new MARSHAL("Invalid sequence length.");
    ArrayList items = new ArrayList();
    try
    {
      // If content_type() throws BadKind, the loop is skipped and an empty array is returned.
      type().content_type();
      for(int l0=0;l0<length;l0++)
      {
        items.add(in.read_string());
      }
    }
    catch (BadKind ex) 
    {
      // Do nothing.
    }
    result = (String[])items.toArray(new String[items.size()]);
    return result;
  }

  public static void write(OutputStream out, String[] value)
  {
    // value must be non-null; an empty array writes only a zero length.
    out.write_ulong(value.length);
    for(int l0=0;l0<value.length;l0++)
    {
      out.write_string(value[l0]);
    }
  }

}
