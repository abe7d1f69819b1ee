/*
 * Marshals arrays of AbstractInterfaceDef references as the IDL sequence AbstractInterfaceDefSeq:
 * a ulong count followed by each element, written or read through AbstractInterfaceDefHelper.
 * insert and extract rely on the alias TypeCode that type() builds once.
 */
package org.omg.CORBA;

import java.util.ArrayList;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AbstractInterfaceDefSeqHelper
{
  private static TypeCode _type;

  public static void insert(Any any, AbstractInterfaceDef[] value)
  {
    any.type(type());
    write(any.create_output_stream(), value);
  }

  public static AbstractInterfaceDef[] extract(Any any)
  {
    // equivalent, unlike equal, compares after stripping aliases, so a bare sequence TypeCode of
    // the same element type is also accepted.
    if (!any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if (_type == null)
      {
	TypeCode contentType = AbstractInterfaceDefHelper.type();
	// Bound 0 makes the sequence unbounded.
	TypeCode sequenceType = _orb().create_sequence_tc(0, contentType);
	_type = _orb().create_alias_tc("IDL:omg.org/CORBA/AbstractInterfaceDefSeq:1.0",
			     "AbstractInterfaceDefSeq", sequenceType);
      }

    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/AbstractInterfaceDefSeq:1.0";
  }

  public static AbstractInterfaceDef[] read(InputStream stream)
  {
    int length = stream.read_ulong();
    // read_ulong returns a Java int, so counts above Integer.MAX_VALUE arrive negative, e.g.
    // 0xFFFFFFFF reads as -1, and are rejected here.
    if (length < 0)
      throw new MARSHAL("Invalid sequence length " + length);

    ArrayList values = new ArrayList();
    
    try
      {
	type().content_type();

	for (int i = 0; i < length; i++)
	  values.add(AbstractInterfaceDefHelper.read(stream));
      }
    catch (BadKind ex)
      {
      }

    AbstractInterfaceDef[] value = new AbstractInterfaceDef[values.size()];
    values.toArray(value);

    return value;
  }

  public static void write(OutputStream stream, AbstractInterfaceDef[] value)
  {
    // A null array throws NullPointerException here, before anything is written.
    stream.write_ulong(value.length);

    for (int i = 0; i < value.length; i++)
      AbstractInterfaceDefHelper.write(stream, value[i]);
  }
} // AbstractInterfaceDefSeqHelper
