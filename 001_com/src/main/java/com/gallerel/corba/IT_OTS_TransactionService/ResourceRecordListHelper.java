/*
 * Marshals a ResourceRecordList, an unbounded sequence of ResourceRecord. On the wire it is a
 * ulong length followed by each record, written and read by ResourceRecordHelper. Its TypeCode is
 * an alias named ResourceRecordList over an unbounded sequence TypeCode, built on first use and
 * cached in the static field. insert and extract move the array through an Any by way of write and
 * read.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;

public class ResourceRecordListHelper
{
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord[] extract (org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as the bare sequence of ResourceRecord
        // also passes this check.
        if ( !any.type().equivalent(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode typeCode;

    // Repository id of the ResourceRecordList sequence
    public static String id()
    {
        return  "IDL:iona.com/IT_OTS_TransactionService/ResourceRecordList:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord[] that)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write (out, that);
    }

    public static com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord[] read (org.omg.CORBA.portable.InputStream istream)
    {
        com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord value[] = null;
        // (1) read the size
        int length = istream.read_ulong();
        value = new com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord [length];
        try
        {
            // (2) check that the type code is a sequence alias
            type().content_type();

            // (3) read each element
            for (int index=0; index<length; index++)
            {
                value [index] = ResourceRecordHelper.read (istream);
            } ;
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
        {}
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode == null)
        {
            org.omg.CORBA.TypeCode contentType =  com.gallerel.corba.IT_OTS_TransactionService.ResourceRecordHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, contentType);

            typeCode = _orb().create_alias_tc(id(),
                                          "ResourceRecordList",
                                          sequenceType);
        }
        return typeCode;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord[] value)
    {
        // (1) write the size
        int length = value.length;
        // A null array fails here with NullPointerException before anything is written, while an
        // empty array writes only the length 0.
        ostream.write_ulong(length);

        // (2) write each element
        for (int index=0; index<length; index++)
        {
            com.gallerel.corba.IT_OTS_TransactionService.ResourceRecordHelper.write (ostream, value [index]);
        } ;
    }

}
