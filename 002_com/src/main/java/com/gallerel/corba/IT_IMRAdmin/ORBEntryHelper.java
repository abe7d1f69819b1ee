/*
 * Converts ORBEntry values to and from CORBA streams and Any values, and describes them with a
 * struct TypeCode. write and read handle the name string first and then the ref object reference
 * through ORBHelper. insert sets the TypeCode on the Any before writing, and extract checks it
 * before reading.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBEntryHelper
{
  /**
   * Built on the first call to type() and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_IMRAdmin.ORBEntry that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_IMRAdmin.ORBEntry extract (org.omg.CORBA.Any a)
  {
    // Uses equal rather than equivalent, so an Any typed with an alias of this struct is rejected,
    // unlike the list helpers.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Member order here must match read and write: name first, then ref.
      _type = _orb().create_struct_tc (id (), "ORBEntry", 
                                               new org.omg.CORBA.StructMember[] {
                                                 new org.omg.CORBA.StructMember ( 
                                                   "name", 
                                                   _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null), 
                                                 new org.omg.CORBA.StructMember ( 
                                                   "ref", 
                                                   com.gallerel.corba.IT_IMRAdmin.ORBHelper.type (), null) 
                                               });
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IMRAdmin/ORBEntry:1.0";
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // Within this class it serves only to build TypeCodes.
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static com.gallerel.corba.IT_IMRAdmin.ORBEntry read (org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.corba.IT_IMRAdmin.ORBEntry result = new com.gallerel.corba.IT_IMRAdmin.ORBEntry ();
    result.name = in.read_string ();
    result.ref = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read (in);
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IMRAdmin.ORBEntry that)
  {
    out.write_string (that.name);
    com.gallerel.corba.IT_IMRAdmin.ORBHelper.write (out, that.ref);
  }

} // class ORBEntryHelper
