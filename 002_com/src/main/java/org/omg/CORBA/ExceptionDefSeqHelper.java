package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A static helper class that allows To insert a sequence of ExceptionDefSeq's
 * to an any or extract from it, as well as some additional methods.
 * 
 */
public class ExceptionDefSeqHelper
{

  /**
   * The cache which is returned by the type method to resuse
   */
  private static TypeCode _type;

  /**
   * Inserts a sequence of ExceptionDefSeq's to the AnyIsUsed for the insertion
   * 
   * @param value
   *          the sequence of ExceptionDefSeq'sto be inserted to an any
   * @param a_any
   *          the AnyThe seq is inserted to
   */
  public static void insert(Any a_any, ExceptionDef[] value)
  {
    // The TypeCode is assigned before the data, so the any always describes the sequence it holds.
    a_any.type(type());
    write(a_any.create_output_stream(), value);
  }

  /**
   * Extracts a sequence of ExceptionDefSeq's from an any
   * 
   * @param a_any
   *          the AnyIsused for the extraction
   * @return the sequence of ExceptionDefSeq'sextracted from the AnyThe seq is
   *         extracted from
   */
  public static ExceptionDef[] extract(Any a_any)
  {
    // equivalent skips aliases, so an any typed as an unaliased sequence of ExceptionDef passes
    // too.
    if (!a_any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a_any.create_input_stream());
  }

  /**
   * Returns the TypeCode of a sequence of ExceptionDefSeq's
   * 
   * @return the TypeCode of a sequence of ExceptionDefSeq's
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // Each element's TypeCode comes from ExceptionDefHelper; the result is cached after the
        // first call.
        org.omg.CORBA.TypeCode _memberType = ExceptionDefHelper.type();
        // Bound 0 marks the sequence as unbounded; the alias then supplies the ExceptionDefSeq
        // name and id.
        org.omg.CORBA.TypeCode _tmp = _orb().create_sequence_tc(0,
            _memberType);
        _type = _orb().create_alias_tc(ExceptionDefSeqHelper.id(),
            "ExceptionDefSeq", _tmp);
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
    return "IDL:omg.org/CORBA/ExceptionDefSeq:1.0";
  }

  /**
   * Reads a sequence of ExceptionDefSeq's from a CDR stream.
   * 
   * @param input
   *          the CDR stream allows to read
   * @return the sequence of ExceptionDefSeq'sread from the CDR stream
   */
  public static ExceptionDef[] read(InputStream input)
  {
    ExceptionDef[] value = null;
    // Lengths of 2^31 or more read as negative ints; this check turns them into MARSHAL instead of
    // an empty array.
    int _len0 = input.read_ulong();
    if (_len0 < 0)
      throw new MARSHAL("Invalid sequence length " + _len0);
    java.util.ArrayList _items = new java.util.ArrayList();
    try
      {
        // The return value is unused; the call only makes sure the cached TypeCode exists before
        // reading.
        type().content_type();
        for (int _o1 = 0; _o1 < _len0; ++_o1)
          _items.add(ExceptionDefHelper.read(input));
      }
    catch (BadKind ex)
      {
        // Can never happen
      }
    // When the length is zero, this returns an empty array, not null.
    value = (ExceptionDef[]) _items.toArray(new ExceptionDef[_items.size()]);
    return value;
  }

  /**
   * Writes a sequence of ExceptionDefSeq's to a CDR stream.
   * 
   * @param output
   *          the CDR stream allows to write
   * @param value
   *          the sequence of ExceptionDefSeq'sto written to the CDR (value
   *          content)
   */
  public static void write(OutputStream output, ExceptionDef[] value)
  {
    // The count is written before the object references, which follow in index order as read
    // expects.
    output.write_ulong(value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      ExceptionDefHelper.write(output, value[_i0]);
  }

} // class ExceptionDefSeqHelper
