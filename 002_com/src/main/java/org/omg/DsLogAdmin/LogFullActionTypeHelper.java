/*
 * Marshals LogFullActionType, an IDL alias of unsigned short, as a Java short. type() caches an
 * alias TypeCode that wraps the primitive ushort TypeCode. read and write use the ushort stream
 * calls, and insert and extract pair those calls with that TypeCode.
 */
package org.omg.DsLogAdmin;

public class LogFullActionTypeHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, short that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static short extract (org.omg.CORBA.Any a)
    {
    // equivalent() sees through aliases, so an Any typed as a plain unsigned short is accepted as
    // well as one typed with this alias.
    if ( ! a.type().equivalent(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(a.create_input_stream());
    } // extract



  //
  // Typecode methods
  //
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
    {
    if (_type == null)
      {
      org.omg.CORBA.TypeCode tmp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
      // Wraps tk_ushort under this repository id so the alias name survives in the TypeCode.
      _type = _orb().create_alias_tc(id(), "LogFullActionType", tmp);
      } // _type
    return _type;
    } // type

  public static org.omg.CORBA.ORB _orb ()
    {
    return org.omg.CORBA.ORB.init();
    } // _orb


  //
  // Marshalling Methods
  //
  public static String id ()
    {
    return _id;
    } // id

  public static short read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Because Java has no unsigned short, wire values above 32767 come back negative; for example,
    // 65535 reads as -1.
    short that = $istream.read_ushort();
    return that;

    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, short that)
    {
    $ostream.write_ushort(that);
    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/LogFullActionType:1.0";


} // class LogFullActionTypeHelper
