package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A static helper class that allows To insert a sequence of EnumMemberSeq's to
 * an any or extract from it, as well as some additional methods.
 * 
 */
public class EnumMemberSeqHelper
{

  /**
   * The cache which is returned by the type method to resuse
   */
  private static TypeCode _type;

  /**
   * Inserts a sequence of EnumMemberSeq's to the AnyIsUsed for the insertion
   * 
   * @param value
   *          the sequence of EnumMemberSeq'sto be inserted to an any
   * @param a_any
   *          the AnyThe seq is inserted to
   */
  public static void insert(Any a_any, String[] value)
  {
    // The TypeCode is set first so the any describes the string sequence written after it.
    a_any.type(type());
    write(a_any.create_output_stream(), value);
  }

  /**
   * Extracts a sequence of EnumMemberSeq's from an any
   * 
   * @param a_any
   *          the AnyIsused for the extraction
   * @return the sequence of EnumMemberSeq'sextracted from the AnyThe seq is
   *         extracted from
   */
  public static String[] extract(Any a_any)
  {
    // equivalent ignores aliases, so an any typed as an unaliased sequence of Identifier also
    // passes this check.
    if (!a_any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a_any.create_input_stream());
  }

  /**
   * Returns the TypeCode of a sequence of EnumMemberSeq's
   * 
   * @return the TypeCode of a sequence of EnumMemberSeq's
   */
  public static org.omg.CORBA.TypeCode type()
  {
    // Created lazily on the first call; each element is typed as the Identifier alias, not as a
    // bare string.
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _memberType = IdentifierHelper.type();
        // Bound 0 means unbounded; the alias adds the EnumMemberSeq name and repository id.
        org.omg.CORBA.TypeCode _tmp = _orb().create_sequence_tc(0,
            _memberType);
        _type = _orb().create_alias_tc(EnumMemberSeqHelper.id(),
            "EnumMemberSeq", _tmp);
      }
    return _type;
  }

  /**
   * Returns an instance of an ORB used to create.
   * 
   * @return an ORB to create new TypeCode
   */
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Returns the repository identifier
   * 
   * @return the (IFR) repository identifier
   */
  public static java.lang.String id()
  {
    return "IDL:omg.org/CORBA/EnumMemberSeq:1.0";
  }

  /**
   * Reads a sequence of EnumMemberSeq's from a CDR stream.
   * 
   * @param input
   *          the CDR stream allows to read
   * @return the sequence of EnumMemberSeq'sread from the CDR stream
   */
  public static String[] read(InputStream input)
  {
    String[] value = null;
    // A wire length above 2^31-1 becomes a negative int and is rejected here; otherwise the loop
    // would skip it and return an empty array.
    int _len0 = input.read_ulong();
    if (_len0 < 0)
      throw new MARSHAL("Invalid sequence length " + _len0);
    java.util.ArrayList _items = new java.util.ArrayList();
    try
      {
        // Only forces the cached TypeCode to be built before reading; the result is not used.
        type().content_type();
        for (int _o1 = 0; _o1 < _len0; ++_o1)
          _items.add(IdentifierHelper.read(input));
      }
    catch (BadKind ex)
      {
        // Can never happen
      }
    // A zero length gives an empty String array rather than null.
    value = (String[]) _items.toArray(new String[_items.size()]);
    return value;
  }

  /**
   * Writes a sequence of EnumMemberSeq's to a CDR stream.
   * 
   * @param output
   *          the CDR stream allows to write
   * @param value
   *          the sequence of EnumMemberSeq'sto written to the CDR (value
   *          content)
   */
  public static void write(OutputStream output, String[] value)
  {
    // The count is written before the identifiers, which go in index order, matching read.
    output.write_ulong(value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      IdentifierHelper.write(output, value[_i0]);
  }

} // class EnumMemberSeqHelper
