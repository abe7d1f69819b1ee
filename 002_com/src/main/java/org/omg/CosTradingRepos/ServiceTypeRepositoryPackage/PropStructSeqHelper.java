/*
 * Streams arrays of PropStruct as a PropStructSeq, an unbounded sequence TypeCode wrapped in an
 * alias and cached in _type. write emits the element count as a ulong, then each element through
 * PropStructHelper. read mirrors this, sizing the array from the count before filling it.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class PropStructSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, PropStruct[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static PropStruct[] extract (org.omg.CORBA.Any a)
  {
    // equivalent() looks through aliases, so an Any typed with either the alias or the bare
    // sequence TypeCode is accepted.
    if ( !a.type().equivalent( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
        org.omg.CORBA.TypeCode _tcOf_members7 = PropStructHelper.type ();
        // A bound of 0 makes the sequence unbounded.
        _tcOf_members7 = _orb().create_sequence_tc (0, _tcOf_members7);
        _type = _orb().create_alias_tc (PropStructSeqHelper.id (), "PropStructSeq", _tcOf_members7);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/PropStructSeq:1.0";
  }

  public static PropStruct[] read (org.omg.CORBA.portable.InputStream istream)
  {
    PropStruct value[] = null;
    // The count is taken from the stream as is; for example, a count of 3 yields a three-element
    // array filled by three PropStructHelper.read calls.
    int _len0 = istream.read_ulong ();
    value = new PropStruct[_len0];
    try
    {
        type ().content_type ();
        for (int _o1 = 0;_o1 < value.length; ++_o1)
          value[_o1] = PropStructHelper.read (istream);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
          // an alias type code always has a content type
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PropStruct[] value)
  {
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      PropStructHelper.write (ostream, value[_i0]);
  }

}
