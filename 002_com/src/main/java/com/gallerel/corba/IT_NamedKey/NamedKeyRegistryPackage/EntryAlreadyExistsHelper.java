/*
 * Converts EntryAlreadyExists to and from CORBA streams and Any values, and supplies its
 * repository id and TypeCode. write emits the repository id first and then the name string, and
 * read consumes both in the same order, so the two must change together. insert and extract wrap
 * that stream format in an Any, and extract refuses any Any whose TypeCode differs. type() builds
 * the TypeCode on its first call and keeps it in _type for later calls.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public class EntryAlreadyExistsHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists extract (org.omg.CORBA.Any any)
    {
        // The TypeCodes are compared with equal, so an Any holding another type raises
        // BAD_TYPECODE before its stream is read.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            _type = _orb().create_exception_tc( id(),
              "EntryAlreadyExists",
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
        return "IDL:IT_NamedKey/NamedKeyRegistry/EntryAlreadyExists:1.0";
    }

    public static com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists read (org.omg.CORBA.portable.InputStream instream)
    {
        com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists z = null;
        // Discards the leading repository id that write emits, which leaves the stream positioned
        // at the name field.
        instream.read_string();
        z = new com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists();
        z.name = instream.read_string();
        return z;
    }

    public static void write (org.omg.CORBA.portable.OutputStream outstream, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists s)
    {
        outstream.write_string(id());
        outstream.write_string(s.name);
    }

}
