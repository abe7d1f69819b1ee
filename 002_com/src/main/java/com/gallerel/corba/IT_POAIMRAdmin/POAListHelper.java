/*
 * Converts arrays of POA references to and from CORBA streams and Any values, encoding each array
 * as an unsigned-long count followed by every element written by POAHelper. The type code, an
 * alias over an unbounded sequence of the POA type, is built on first call and cached.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class POAListHelper
{

  /**
   * Stays null until the first call to type() builds it.
   */
  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, POA[] s)
  {
    any.type (type ());
    write (any.create_output_stream (), s);
  }

  public static POA[] extract (
      org.omg.CORBA.Any any)
  {
    // Uses equivalent rather than equal, so type codes that differ only in alias layers or names
    // still match.
    if (!any.type ().equivalent (type ()))
    {
      throw (new BAD_TYPECODE ("Error inserting/extracting value from typecode."));
    }
    else
    {
      return read (any.create_input_stream ());
    }
  }

  public static TypeCode type ()
  {
    if (_type == null)
    {
      TypeCode _poaType = POAHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      TypeCode _seqType = _orb ().create_sequence_tc (0, _poaType);
      _type = _orb ().create_alias_tc ("IDL:iona.com/IT_POAIMRAdmin/POAList:1.0", 
                                       "POAList", 
                                       _seqType);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAList:1.0";
  }

  public static POA[] read (org.omg.CORBA.portable.InputStream in)
  {
    int _len0 = in.read_ulong ();
    POA[] _out0 = new POA[_len0];
    try
    {
      // throws BadKind if the typecode has no content type
      type ().content_type ();
      for (int _o1 = 0; _o1 < _out0.length; ++_o1)
        _out0[_o1] = POAHelper.read (in);
    }
    catch (final BadKind ex0)
    {
    }
    return _out0;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, 
                            POA[] s)
  {
    // The count goes first so read can size its array before reading the elements.
    out.write_ulong (s.length);
    for (int _i0 = 0; _i0 < s.length; ++_i0)
      POAHelper.write (out, s[_i0]);
  }

}
