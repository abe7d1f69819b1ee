/*
 * Marshals a sequence of strong offers as an unsigned long count followed by each element in
 * order, delegating every element to the strong offer helper. type wraps an unbounded sequence
 * TypeCode in an alias carrying the repository id. read checks the decoded count before allocating
 * the array, so a corrupt count fails with MARSHAL instead of causing an oversized allocation.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class BiDirStrongOfferSeqHelper
{

  public static void insert (Any a, BiDirStrongOffer[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static BiDirStrongOffer[] extract (Any a)
  {
    // equivalent looks through aliases, so an Any typed with the bare sequence TypeCode is also
    // accepted.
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
        TypeCode member_type = BiDirStrongOfferHelper.type ();
        // A bound of 0 makes the sequence unbounded.
        TypeCode sequence_type = _orb ().create_sequence_tc (0, member_type);
        _type = _orb ().create_alias_tc (id (), "BiDirStrongOfferSeq",sequence_type);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/BiDirStrongOfferSeq:1.0";
  }

  public static BiDirStrongOffer[] read (org.omg.CORBA.portable.InputStream _in)
  {
    BiDirStrongOffer[] result;
    int _len1 = _in.read_ulong ();
    checkLength (_in, _len1);
    result = new BiDirStrongOffer[_len1];
    try
    {
      type ().content_type ();
      for (int i = 0; i < result.length; i++)
        {
          result[i] = BiDirStrongOfferHelper.read (_in);
        }
    }
    catch ( BadKind ex){
      // shouldn't happen
    }
    return result;
  }

  /**
   * A count of 2147483648 or more reads as negative and is rejected. When the stream reports bytes
   * available, a count above that byte total, say 1000 against 40, also throws; if available
   * returns 0 or fails, only the sign is checked.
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

  public static void write (org.omg.CORBA.portable.OutputStream _out, BiDirStrongOffer[] _s)
  {
    _out.write_ulong (_s.length);
    for (int i = 0; i < _s.length; i++)
      BiDirStrongOfferHelper.write (_out, _s[i]);

  }

}
