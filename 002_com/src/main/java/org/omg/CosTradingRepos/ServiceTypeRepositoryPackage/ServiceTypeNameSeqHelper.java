/*
 * Streams String arrays as a ServiceTypeNameSeq, an unbounded sequence of ServiceTypeName wrapped
 * in an alias TypeCode cached in _type. write emits the count as a ulong and then each name
 * through ServiceTypeNameHelper. read mirrors that order, sizing the array from the count first.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class ServiceTypeNameSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static String[] extract (org.omg.CORBA.Any a)
  {
    // equivalent() ignores the alias wrapper, so an Any typed as the plain sequence also passes.
    if ( !a.type().equivalent( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
        org.omg.CORBA.TypeCode _tcOf_members3 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        // Bound 0 means no length limit.
        _tcOf_members3 = _orb().create_sequence_tc (0, _tcOf_members3);
        _type = _orb().create_alias_tc (ServiceTypeNameSeqHelper.id (), "ServiceTypeNameSeq", _tcOf_members3);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ServiceTypeNameSeq:1.0";
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    // An empty array round-trips as count 0 and comes back as a zero-length array, not null; a
    // count of 2 reads two names in order.
    int _len0 = istream.read_ulong ();
    value = new String[_len0];
    try
    {
        type ().content_type ();
        for (int _o1 = 0;_o1 < value.length; ++_o1)
          value[_o1] = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
          // an alias type code always has a content type
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value[_i0]);
  }

}
