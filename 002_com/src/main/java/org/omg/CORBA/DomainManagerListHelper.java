package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A static helper class that allows To insert a sequence of DomainManager's to
 * an any or extract from it, as well as some additional methods.
 * 
 */
public class DomainManagerListHelper
{

  /**
   * The cache which is returned by the type method to resuse
   */
  private static TypeCode _type;

  /**
   * Inserts a sequence of DomainManager's to the AnyIsUsed for the insertion
   * 
   * @param value
   *          the sequence of DomainManager'sto be inserted to an any
   * @param a_any
   *          the AnyThe seq is inserted to
   */
  public static void insert(Any a_any, DomainManager[] value)
  {
    // The any's TypeCode is set before the value is written, so the any always describes the
    // sequence it carries; insert and write must agree on the layout.
    a_any.type(type());
    write(a_any.create_output_stream(), value);
  }

  /**
   * Extracts a sequence of DomainManager's from an any
   * 
   * @param a_any
   *          the AnyIsused for the extraction
   * @return the sequence of DomainManager'sextracted from the AnyThe seq is
   *         extracted from
   */
  public static DomainManager[] extract(Any a_any)
  {
    // equivalent ignores aliases, so an any typed with the plain unbounded sequence of
    // DomainManager is accepted as well as the DomainManagerList alias.
    if (!a_any.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a_any.create_input_stream());
  }

  /**
   * Returns the TypeCode of a sequence of DomainManager's
   * 
   * @return the TypeCode of a sequence of DomainManager's
   */
  public static org.omg.CORBA.TypeCode type()
  {
    // Built on the first call and reused afterwards; the member TypeCode comes from
    // DomainManagerHelper.
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _memberType = DomainManagerHelper.type();
        // Bound 0 makes the sequence unbounded; the alias then gives it the DomainManagerList name
        // and repository id.
        org.omg.CORBA.TypeCode _tmp = _orb().create_sequence_tc(0,
            _memberType);
        _type = _orb().create_alias_tc(DomainManagerListHelper.id(),
            "DomainManagerList", _tmp);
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
    return "IDL:omg.org/CORBA/DomainManagerList:1.0";
  }

  /**
   * Reads a sequence of DomainManager's from a CDR stream.
   * 
   * @param input
   *          the CDR stream allows to read
   * @return the sequence of DomainManager'sread from the CDR stream
   */
  public static DomainManager[] read(InputStream input)
  {
    DomainManager[] value = null;
    // A ulong above 2^31-1 arrives here as a negative int; without this check the loop would run
    // zero times and silently return an empty array.
    int _len0 = input.read_ulong();
    if (_len0 < 0)
      throw new MARSHAL("Invalid sequence length " + _len0);
    java.util.ArrayList _items = new java.util.ArrayList();
    try
      {
        // The result is discarded, but the call makes sure the cached TypeCode is built before any
        // element is read.
        type().content_type();
        for (int _o1 = 0; _o1 < _len0; ++_o1)
          _items.add(DomainManagerHelper.read(input));
      }
    catch (BadKind ex)
      {
        // Can never happen
      }
    // A length of 0 yields an empty array, never null.
    value = (DomainManager[]) _items.toArray(new DomainManager[_items.size()]);
    return value;
  }

  /**
   * Writes a sequence of DomainManager's to a CDR stream.
   * 
   * @param output
   *          the CDR stream allows to write
   * @param value
   *          the sequence of DomainManager'sto written to the CDR (value
   *          content)
   */
  public static void write(OutputStream output, DomainManager[] value)
  {
    output.write_ulong(value.length);
    // The length prefix comes first, then each element in index order; read consumes them in the
    // same order.
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      DomainManagerHelper.write(output, value[_i0]);
  }

} // class DomainManagerListHelper
