/*
 * Converts ScopeContents arrays to and from CORBA streams and Any values as an unbounded sequence.
 * write emits a count and then each element through ScopeContentsHelper, and read reverses that.
 * type() builds the sequence TypeCode once and caches it; insert stamps it on the Any and extract
 * checks it before decoding.
 */
package com.gallerel.corba.IT_CFR.ScopeContentsPackage;

import com.gallerel.corba.IT_CFR.ScopeContents;
import com.gallerel.corba.IT_CFR.ScopeContentsHelper;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class subscope_contentsHelper
{
  private static TypeCode _type = null;
  public static void insert(Any any, ScopeContents[] value) { any.type(type());
    write(any.create_output_stream(), value); }

  public static ScopeContents[] extract(Any any)
  {
    // Only an Any carrying this exact sequence typecode is accepted, so an Any filled by insert
    // passes and one holding a single ScopeContents does not.
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      TypeCode elementTypeCode = ScopeContentsHelper.type();
      ORB orb = _orb();
      // A bound of 0 makes the sequence unbounded.
      _type = orb.create_sequence_tc(0, elementTypeCode);
    }
    return _type;
  }
  public static ORB _orb() {
    return ORB.init();
  }
  public static String id() {
    return "IDL:iona.com/IT_CFR/ScopeContents/subscope_contents:1.0"; } 
  public static ScopeContents[] read(InputStream in) {
    // read_ulong returns a Java int, so a wire count of 0x80000000 arrives as -2147483648 and is
    // rejected, and the mask prints it as 2147483648.
    int length = in.read_ulong();
    if (length < 0)
      throw new MARSHAL("Sequence length out of range: " + (length & 0xFFFFFFFFL));
    ArrayList<ScopeContents> elements = new ArrayList<ScopeContents>();
    try {
      type().content_type();
      for (int j = 0; j < length; j++)
        elements.add(ScopeContentsHelper.read(in));
    } catch (BadKind ex) {
    }
    return elements.toArray(new ScopeContents[elements.size()]);
  }
  public static void write(OutputStream out, ScopeContents[] value) {
    // The count goes first so read knows how many elements to decode.
    out.write_ulong(value.length);
    for (int i = 0; i < value.length; i++)
      ScopeContentsHelper.write(out, value[i]);
  }
}
