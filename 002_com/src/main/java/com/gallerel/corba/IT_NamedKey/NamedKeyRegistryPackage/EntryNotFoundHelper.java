/*
 * Marshals EntryNotFound to and from CORBA streams and Any values, and provides its repository id
 * and TypeCode. write puts the repository id first and the name string second, and read takes them
 * back in that order, so both must be edited together. insert and extract carry this same format
 * inside an Any, and extract first checks that the Any's TypeCode matches. The TypeCode is created
 * lazily on the first type() call and reused from _type after that.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public class EntryNotFoundHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound extract (org.omg.CORBA.Any any)
    {
        // Any TypeCode other than this exception's own leads to BAD_TYPECODE instead of an attempt
        // to read the stream.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            _type = _orb().create_exception_tc( id(),
              "EntryNotFound",
              new org.omg.CORBA.StructMember []
              {
               new org.omg.CORBA.StructMember( "name", 
                   _orb().get_primitive_tc (org.omg.CORBA.TCKind.from_int(18)), null )
              });
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    { 
      return org.omg.CORBA.ORB.init(); 
    }

    public static String id ()
    {
        return "IDL:IT_NamedKey/NamedKeyRegistry/EntryNotFound:1.0";
    }

    public static com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound read (org.omg.CORBA.portable.InputStream instream)
    {
        com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound z = null;
        // Skips the repository id written ahead of the member, so that the next read_string
        // returns name.
        instream.read_string();
        z = new com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound();
        z.name = instream.read_string();
        return z;
    }

    public static void write (org.omg.CORBA.portable.OutputStream outstream, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound s)
    {
        outstream.write_string(id());
        outstream.write_string(s.name);
    }

}
