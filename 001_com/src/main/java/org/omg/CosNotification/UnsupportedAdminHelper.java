/*
 * Marshals the UnsupportedAdmin exception. Its TypeCode is an exception TypeCode with the single
 * member admin_err. On the wire the repository id string comes first, then the PropertyError
 * sequence. write always puts id() before the sequence. read consumes that leading string and then
 * builds the exception with the no-argument constructor before filling admin_err. The TypeCode is
 * created on the first call and cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.ORB;

public class UnsupportedAdminHelper
{

    public static void insert (org.omg.CORBA.Any a, UnsupportedAdmin t)
    {
        a.type (type ());
        write (a.create_output_stream (), t);
    }

  public static UnsupportedAdmin extract(org.omg.CORBA.Any a)
  {
    // Any whose TypeCode is not equal to this exception's is rejected with BAD_TYPECODE.
    if(!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }


  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // Create an array with the members of the struct
        // Fill up the struct
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
        // The only member is the PropertyError sequence, matching what read and write carry after
        // the id.
        _members[0] = new org.omg.CORBA.StructMember("admin_err", PropertyErrorSeqHelper.type(), null);

        _type = _orb ().create_exception_tc (UnsupportedAdminHelper.id (), "UnsupportedAdmin", _members);
      }
      return _type;
   }

  public static org.omg.CORBA.ORB _orb()
  {
     return ORB.init();
   }

  public static String id()
  {
     return "IDL:omg.org/CosNotification/UnsupportedAdmin:1.0";
  }

  public static UnsupportedAdmin read (org.omg.CORBA.portable.InputStream is)
  {
    UnsupportedAdmin t = new UnsupportedAdmin();
    // Consumes the repository id that write puts first; the value is not checked against id().
    is.read_string();
    t.admin_err = PropertyErrorSeqHelper.read(is);
    return t;
  }

  public static void write(org.omg.CORBA.portable.OutputStream os,
                           UnsupportedAdmin t)
  {
    // The id has to go first because read expects a string before the sequence.
    os.write_string(id());
    PropertyErrorSeqHelper.write(os,t.admin_err);
  }
}
