package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 * Helper for the ValueMemberSeq alias: an unbounded sequence of ValueMember.
 */
public class ValueMemberSeqHelper
{

  /** The TypeCode describing this sequence. */
  private static TypeCode _type;

  /**
   * Insert this helper's data into the specified Any object.
   * @param any - the Any object that will receive the new data
   * @param that - the new data for the specified Any object
   */
  public static void insert(Any any, ValueMember[] that)
  {
    any.type(type());
    write(any.create_output_stream(), that);
  }

  /**
   * Extract this helper's data from the specified Any object.
   * @param any - the Any object who's value we want to extract
   */
  public static ValueMember[] extract(Any any)
  {
    // Unlike the struct helper, this uses equivalent, so aliased and unaliased sequence TypeCodes
    // are both accepted.
    if(!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  /**
   * Return the TypeCode for this class.  If it has not been created yet
   * then create it.
   * @return type
   */
  public static TypeCode type()
  {
    if (_type == null)
    {
	TypeCode _tcMember = ValueMemberHelper.type();
        // A bound of 0 means the sequence is unbounded.
        TypeCode _tcOf_members0=_orb().create_sequence_tc( 0, _tcMember );
        // Wrapped in an alias TypeCode, so the repository id and name travel with the sequence
        // type.
        _type = _orb().create_alias_tc( id(), "ValueMemberSeq", _tcOf_members0 );
    }
    return _type;
 }

  /**
   * Gets the ORB object for this class.
   * @return ORB _orb
   */
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Return the struct id.
   * @return struct id
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/ValueMemberSeq:1.0";
  }

  /**
   * Read and return the structure data from the specified InputStream.
   * @param in - the specified InputStream
   * @return re-created ValueMember array
   */
  public static ValueMember[] read(org.omg.CORBA.portable.InputStream in)
  {
    ValueMember result[];
    // The ulong length goes straight to the array size. A value of 2^31 or more turns negative and
    // throws NegativeArraySizeException.
    int _len0 = in.read_ulong();
    result = new ValueMember[_len0];
    try {
       // This call only serves to satisfy the BadKind catch. If it threw, the elements would be
       // skipped and the array would stay full of nulls.
       type().content_type();
       for (int _o1 = 0;_o1 < result.length; ++_o1)
       {
         result[_o1] = ValueMemberHelper.read( in );
       }
    } catch( BadKind ex )
    { /* ignored */ }
    return result;
  }

  /**
   * Write the structure's data to the specified OutputStream.
   * @param out - the specified OutputStream
   * @param s - The new data for this structure
   */
  public static void write(org.omg.CORBA.portable.OutputStream out, ValueMember[] s)
  {
    // Length prefix first, then each element; s must be non-null.
    out.write_ulong(s.length);
    for (int _i0=0;_i0 < s.length; ++_i0)
      ValueMemberHelper.write( out, s[_i0] );
  }
}
