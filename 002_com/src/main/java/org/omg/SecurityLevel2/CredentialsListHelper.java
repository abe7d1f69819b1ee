/*
 * Converts arrays of Credentials to and from the CORBA wire form of an unbounded sequence, and to
 * and from an Any tagged with the CredentialsList alias type code. write sends the element count
 * as a ulong and then each element through CredentialsHelper, and read takes them back in that
 * same order. The type code is built on first use and cached in a static field that every call
 * shares.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import java.util.ArrayList;
import java.util.List;

public class CredentialsListHelper
{
  private static TypeCode _type;

  public static void insert(Any any, Credentials[] s)
  {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static Credentials[] extract(Any any)
  {
    if (!any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    // Bound 0 makes the sequence unbounded, and the alias gives it the id() repository id, so
    // extract only accepts an Any carrying this exact alias.
    if (_type == null)
    {
      TypeCode t_CredentialsHelper = org.omg.SecurityLevel2.CredentialsHelper.type();
      TypeCode _tc1 = _orb().create_sequence_tc(0, t_CredentialsHelper);
      _type = _orb().create_alias_tc(id(), "CredentialsList", _tc1);
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/SecurityLevel2/CredentialsList:1.0";
  }

  public static Credentials[] read(InputStream istream)
  {
    Credentials[] _result;
    int len = istream.read_ulong();
    // A ulong above Integer.MAX_VALUE arrives as a negative int, so it is refused before any
    // allocation.
    if (len < 0)
      throw new MARSHAL("Sequence length out of range: " + len);
    try
    {
      // elements are only read when the element type code resolves
      type().content_type();
      List<Credentials> items = new ArrayList<Credentials>();
      for (int i = 0; i < len; i++)
        items.add(CredentialsHelper.read(istream));
      _result = items.toArray(new Credentials[items.size()]);
    }
    catch (BadKind kind)
    {
      // When the type code has no content type, len null entries are returned and no element is
      // read from the stream.
      _result = new Credentials[len];
    }
    return _result;
  }

  public static void write(OutputStream ostream, Credentials[] s)
  {
    ostream.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      CredentialsHelper.write(ostream, s[i]);
  }

}
