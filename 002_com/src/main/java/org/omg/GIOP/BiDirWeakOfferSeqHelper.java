/*
 * Marshals a sequence of bidirectional ids, each a byte array, as an unsigned long count followed
 * by the elements, which the id helper encodes one by one. type aliases an unbounded sequence
 * TypeCode under this repository id, and insert and extract move the value through an Any. read
 * validates the count before sizing the outer array; the inner arrays come from the id helper.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class BiDirWeakOfferSeqHelper
{

  public static void insert (Any a, byte[][] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static byte[][] extract (Any a)
  {
    // The comparison ignores aliases, so the unaliased sequence TypeCode also passes.
    if (!a.type ().equivalent (type ()))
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
    if (_type == null)
      {
        TypeCode member_type = BiDirIdHelper.type ();
        TypeCode sequence_type = _orb ().create_sequence_tc (0, member_type);
        _type = _orb ().create_alias_tc (id (), "BiDirWeakOfferSeq",sequence_type);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/BiDirWeakOfferSeq:1.0";
  }

  public static byte[][] read (org.omg.CORBA.portable.InputStream _in)
  {
    byte[][] result;
    int _len1 = _in.read_ulong ();
    checkLength (_in, _len1);
    // Only the outer array is allocated here; each row is whatever BiDirIdHelper.read returns.
    result = new byte[_len1][];
    try
    {
      type ().content_type ();
      for (int i = 0; i < result.length; i++)
        {
          result[i] = BiDirIdHelper.read (_in);
        }
    }
  catch ( BadKind ex){
      // shouldn't happen
    }
    return result;
  }

  /**
   * Rejects negative counts, which is how counts of 2^31 or more arrive. A count larger than the
   * stream's reported available bytes, for example 500 against 12, throws MARSHAL; an available of
   * 0 or an IOException skips that bound.
   */
  private static void checkLength (org.omg.CORBA.portable.InputStream _in, int _len)
  {
    if (_len < 0)
      {
        throw new MARSHAL ("Invalid sequence length " + _len);
      }
    int available;
    try
      {
        available = _in.available ();
      }
    catch (java.io.IOException ex)
      {
        available = 0;
      }
    if (available > 0 && _len > available)
      {
        throw new MARSHAL ("Sequence length " + _len + " exceeds " + available + " available bytes");
      }
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, byte[][] _s)
  {
    _out.write_ulong (_s.length);
    for (int i = 0; i < _s.length; i++)
      BiDirIdHelper.write (_out, _s[i]);

  }

}
