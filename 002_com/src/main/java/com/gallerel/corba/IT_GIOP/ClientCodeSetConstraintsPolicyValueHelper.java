/*
 * Converts ClientCodeSetConstraintsPolicyValue structs to and from CORBA streams and Any values,
 * and builds their struct TypeCode. Both lists use the standard code set id sequence. Only their
 * position, narrow list first and wide list second, tells them apart on the wire.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ClientCodeSetConstraintsPolicyValueHelper
{
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue extract (org.omg.CORBA.Any a)
  {
    // An Any of any other type is refused with BAD_TYPECODE before reading starts.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  /**
   * Filled on the first call to type() and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = org.omg.CONV_FRAME.CodeSetIdSeqHelper.type ();
      _members0[0] = new org.omg.CORBA.StructMember (
        "allowed_char_codesets",
        _tcOf_members0,
        null);
      // The second member reuses the same sequence TypeCode as the first and differs only in its
      // name and position.
      _tcOf_members0 = org.omg.CONV_FRAME.CodeSetIdSeqHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember (
        "allowed_wchar_codesets",
        _tcOf_members0,
        null);
      __typeCode = _orb().create_struct_tc (com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValueHelper.id (),"ClientCodeSetConstraintsPolicyValue", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_GIOP/ClientCodeSetConstraintsPolicyValue:1.0";
  }

  public static ORB  _orb()
  {
    // ORB.init() with no arguments returns the singleton ORB, used only to create the struct
    // TypeCode.
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue value = new com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue ();
    value.allowed_char_codesets = org.omg.CONV_FRAME.CodeSetIdSeqHelper.read (istream);
    // The wide list is read second, matching write below; swapping the two lists silently
    // exchanges their contents.
    value.allowed_wchar_codesets = org.omg.CONV_FRAME.CodeSetIdSeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue value)
  {
    org.omg.CONV_FRAME.CodeSetIdSeqHelper.write (ostream, value.allowed_char_codesets);
    org.omg.CONV_FRAME.CodeSetIdSeqHelper.write (ostream, value.allowed_wchar_codesets);
  }

}
