package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A static helper class that allows To insert a sequence of
 * ExcDescriptionSeq's to an any or extract from it, as well as some additional
 * methods.
 * 
 */
public class ExcDescriptionSeqHelper
{

  /**
   * The cache which is returned by the type method to resuse
   */
  private static TypeCode _type;

  /**
   * Inserts a sequence of ExcDescriptionSeq's to the AnyIsUsed for the
   * insertion
   * 
   * @param value
   *          the sequence of ExcDescriptionSeq'sto be inserted to an any
   * @param a_any
   *          the AnyThe seq is inserted to
   */
  public static void insert(Any a_any, ExceptionDescription[] value)
  {
    // The TypeCode goes in before the data, so the any always names the sequence type of what
    // follows.
    a_any.type(type());
    write(a_any.create_output_stream(), value);
  }

  /**
   * Extracts a sequence of ExcDescriptionSeq's from an any
   * 
   * @param a_any
   *          the AnyIsused for the extraction
   * @return the sequence of ExcDescriptionSeq'sextracted from the AnyThe seq is
   *         extracted from
   */
  public static ExceptionDescription[] extract(Any a_any)
  {
    // Aliases are ignored by equivalent, so an unaliased sequence of ExceptionDescription is also
    // accepted.
    if (!a_any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a_any.create_input_stream());
  }

  /**
   * Returns the TypeCode of a sequence of ExcDescriptionSeq's
   * 
   * @return the TypeCode of a sequence of ExcDescriptionSeq's
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // The struct TypeCode of each element comes from ExceptionDescriptionHelper, which builds
        // and caches its own copy.
        org.omg.CORBA.TypeCode _memberType = ExceptionDescriptionHelper.type();
        // Bound 0 gives an unbounded sequence, which is then wrapped in the ExcDescriptionSeq
        // alias.
        org.omg.CORBA.TypeCode _tmp = _orb().create_sequence_tc(0,
            _memberType);
        _type = _orb().create_alias_tc(ExcDescriptionSeqHelper.id(),
            "ExcDescriptionSeq", _tmp);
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
    return "IDL:omg.org/CORBA/ExcDescriptionSeq:1.0";
  }

  /**
   * Reads a sequence of ExcDescriptionSeq's from a CDR stream.
   * 
   * @param input
   *          the CDR stream allows to read
   * @return the sequence of ExcDescriptionSeq'sread from the CDR stream
   */
  public static ExceptionDescription[] read(InputStream input)
  {
    ExceptionDescription[] value = null;
    // Lengths of 2^31 or more wrap to negative ints and raise MARSHAL here instead of yielding an
    // empty result.
    int _len0 = input.read_ulong();
    if (_len0 < 0)
      throw new MARSHAL("Invalid sequence length " + _len0);
    java.util.ArrayList _items = new java.util.ArrayList();
    try
      {
        // Called for its side effect of building the cached TypeCode; the return value is dropped.
        type().content_type();
        for (int _o1 = 0; _o1 < _len0; ++_o1)
          _items.add(ExceptionDescriptionHelper.read(input));
      }
    catch (BadKind ex)
      {
        // Can never happen
      }
    // An empty input sequence produces an empty array, never null.
    value = (ExceptionDescription[]) _items.toArray(new ExceptionDescription[_items.size()]);
    return value;
  }

  /**
   * Writes a sequence of ExcDescriptionSeq's to a CDR stream.
   * 
   * @param output
   *          the CDR stream allows to write
   * @param value
   *          the sequence of ExcDescriptionSeq'sto written to the CDR (value
   *          content)
   */
  public static void write(OutputStream output, ExceptionDescription[] value)
  {
    // The element count precedes the structs, each written field by field in index order; read
    // expects exactly this layout.
    output.write_ulong(value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      ExceptionDescriptionHelper.write(output, value[_i0]);
  }

} // class ExcDescriptionSeqHelper
