/*
 * Marshals the GIOP strong offer struct: an unsigned long index, then an id and a modulus whose
 * encodings come from their own helpers. read and write walk the three fields in the same order,
 * insert and extract carry the struct inside an Any, and type builds the struct TypeCode once and
 * caches it.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class BiDirStrongOfferHelper
{

  public static void insert (Any a, BiDirStrongOffer that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static BiDirStrongOffer extract (Any a)
  {
    if (!a.type ().equal (type ()))
      {
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
      }
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;

  /**
   * Return the org.omg.CORBA.TypeCode describing this IDL type.
   */
  public static TypeCode type ()
  {
    // Built lazily; the member order here must match the field order used by read and write:
    // index, id, modulus.
    if (_type == null)
      {
        StructMember[] members = new StructMember[3];

        TypeCode member_type = null;
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[0] = new StructMember ("index", member_type, null);
        member_type = BiDirIdHelper.type ();
        members[1] = new StructMember ("id", member_type, null);
        member_type = BiDirModulusHelper.type ();
        members[2] = new StructMember ("modulus", member_type, null);
        _type = _orb ().create_struct_tc (id (), "BiDirStrongOffer",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/BiDirStrongOffer:1.0";
  }

  public static BiDirStrongOffer read (org.omg.CORBA.portable.InputStream _in)
  {
    BiDirStrongOffer result = new BiDirStrongOffer ();
    // read_ulong yields a Java int, so index values above 2147483647 come back negative.
    result.index = _in.read_ulong ();
    result.id = BiDirIdHelper.read (_in);
    result.modulus = BiDirModulusHelper.read (_in);
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, BiDirStrongOffer _s)
  {
    _out.write_ulong (_s.index);
    BiDirIdHelper.write (_out, _s.id);
    BiDirModulusHelper.write (_out, _s.modulus);
  }

}
