/*
 * Converts the GIOP bidirectional offer union between Java objects, CDR streams and CORBA Any
 * values. On the wire it is a ushort discriminator followed by the selected member: 0 carries a
 * weak offer sequence and 1 a strong offer sequence, whose bodies the two sequence helpers
 * marshal. insert and extract wrap write and read around an Any, and type builds the union
 * TypeCode that extract compares against.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

public class BiDirOfferContextHelper
{

  public static void insert (Any a, BiDirOfferContext that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static BiDirOfferContext extract (Any a)
  {
    if (!a.type ().equal (type ()))
      {
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
      }
    return read (a.create_input_stream ());
  }

  /**
   * Cached union TypeCode, built on the first type call and returned unchanged afterwards.
   */
  private static TypeCode _type = null;

  /**
   * Return the org.omg.CORBA.TypeCode describing this IDL type.
   */
  public static TypeCode type ()
  {
    if (_type == null)
      {
        // Each member's label is an Any holding the ushort discriminator that selects it, matching
        // the case values used in read and write.
        UnionMember[] members = new UnionMember[2];
        org.omg.CORBA.Any disAny = null;

        disAny = _orb ().create_any ();
        disAny.insert_ushort ((short) 0);
        TypeCode member_type = BiDirWeakOfferSeqHelper.type ();
        members[0] = new UnionMember ("weakSeq", disAny, member_type,null);

        disAny = _orb ().create_any ();
        disAny.insert_ushort ((short) 1);
        member_type = BiDirStrongOfferSeqHelper.type ();
        members[1] = new UnionMember ("strongSeq", disAny, member_type,null);

        TypeCode disc_type = _orb ().get_primitive_tc (TCKind.tk_ushort);

        _type = _orb ().create_union_tc (id (), "BiDirOfferContext",disc_type, members);

      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/BiDirOfferContext:1.0";
  }

  public static BiDirOfferContext read (org.omg.CORBA.portable.InputStream _in)
  {
    BiDirOfferContext _result = new BiDirOfferContext ();

    // read_ushort returns a Java short, so discriminators above 32767 arrive negative and match no
    // case. A discriminator matching no case is kept, with no member.
    short _disc = _in.read_ushort ();

    switch (_disc)
      {
      case 0:
        byte[][] weakSeq_value = (byte[][]) null;
        weakSeq_value = BiDirWeakOfferSeqHelper.read (_in);
        _result.weakSeq (weakSeq_value, _disc);
        break;

      case 1:
        BiDirStrongOffer[] strongSeq_value = (BiDirStrongOffer[]) null;
        strongSeq_value = BiDirStrongOfferSeqHelper.read (_in);
        _result.strongSeq (strongSeq_value, _disc);
        break;

      default:
        _result.__default (_disc);
        break;

      }
    return _result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, BiDirOfferContext _s)
  {
    // The discriminator is written first so read can choose the member; a discriminator other than
    // 0 or 1 is written alone, with no member body after it.
    _out.write_ushort (_s.discriminator ());

    switch (_s.discriminator ())
      {
      case 0:
        BiDirWeakOfferSeqHelper.write (_out, _s.weakSeq ());
        break;

      case 1:
        BiDirStrongOfferSeqHelper.write (_out, _s.strongSeq ());
        break;

      }
  }

}
