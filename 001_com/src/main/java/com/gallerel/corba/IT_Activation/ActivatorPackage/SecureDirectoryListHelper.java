/*
 * Marshals a Java String array as the aliased IDL string sequence, to and from CDR streams and Any
 * values. insert tags the Any with the alias TypeCode before write fills the Any's output stream,
 * and extract checks the TypeCode before handing the Any's input stream to read. The TypeCode is
 * built on first use and cached in _type.
 */
package com.gallerel.corba.IT_Activation.ActivatorPackage;

public class SecureDirectoryListHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static String[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias names, so an Any typed as the bare string sequence also passes this
    // check.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _stype = null;
        _stype = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
        // A bound of 0 makes the sequence unbounded.
        _stype = _orb ().create_sequence_tc (0, _stype);
        _type = _orb ()
                .create_alias_tc ("IDL:iona.com/IT_Activation/Activator/SecureDirectoryList:1.0", "SecureDirectoryList", _stype);
      }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/Activator/SecureDirectoryList:1.0";
  }
  public static String[] read (org.omg.CORBA.portable.InputStream in)
  {
    String[] result = null;
    // The wire format is a ulong count followed by that many strings; a count of 0 yields an empty
    // array rather than null.
    int length = in.read_ulong ();
    result = new String[length];
    try
      {
        // a BadKind here leaves the remaining elements null
        type ().content_type ();
        for (int i = 0; i < length; i++)
          result[i] = in.read_string ();
      }
    catch (org.omg.CORBA.TypeCodePackage.BadKind b)
      {
      }
    return result;
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, String[] that)
  {
    // The count written must match the number of strings that follow, because read sizes its array
    // from it.
    int length = that.length;
    out.write_ulong (length);
    for (int i = 0; i < that.length; i++)
      {
        out.write_string (that[ i ]);
      }
  }
}
