/*
 * Converts a SynchronizationRecord struct, made of a synchronization reference and a ulong status,
 * to and from CDR streams and Any values, and describes it with a struct TypeCode. insert and
 * extract wrap write and read around the Any's own stream. Those paths and type() share one member
 * order: resource, then status. The TypeCode is created on the first type() call and then reused
 * from the static field. It nests the TypeCodes from ResourceHelper and ResourceStatusHelper, and
 * it is created through the singleton ORB returned by ORB.init().
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;

public class ResourceRecordHelper
{
    public static ORB _orb()
    {
        return ORB.init();
    }


    /***************************************************************************
     * Extract
     *   used to extract ResourceRecord from an any; the any's type code must
     * equal this helper's type code.
     ***************************************************************************/

    public static com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord extract (org.omg.CORBA.Any any)
    {
        // equal requires an exact TypeCode match, member names included, so an Any typed with an
        // alias or with other names is refused. The list helper instead uses the looser equivalent
        // check.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode typeCode;			

    // Repository id of the ResourceRecord struct
    public static String id()
    {
        return  "IDL:iona.com/IT_OTS_TransactionService/ResourceRecord:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord that)
    {
        // The TypeCode is set before writing so that the Any reports the same struct type that
        // extract later compares against.
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write (out, that);
    }

    public static com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord read (org.omg.CORBA.portable.InputStream istream)
    {
        com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord value = new com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord ();
        // CDR structs carry no field tags, so fields must be read in exactly the order write emits
        // them: resource, then status.
        value.resource = org.omg.CosTransactions.ResourceHelper.read (istream);
        value.status = com.gallerel.corba.IT_OTS_TransactionService.ResourceStatusHelper.read (istream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTransactions.ResourceHelper.type();
            _members0[0] = new org.omg.CORBA.StructMember(
                                                                "resource",
                                                                _tcOf_members0,
                                                                null);
            _tcOf_members0 = com.gallerel.corba.IT_OTS_TransactionService.ResourceStatusHelper.type();
            _members0[1] = new org.omg.CORBA.StructMember(
                                                                "status",
                                                                _tcOf_members0,
                                                                null);
            typeCode = _orb().create_struct_tc (id(), "ResourceRecord", _members0);
        }
        return typeCode;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord value)
    {
        org.omg.CosTransactions.ResourceHelper.write (ostream, value.resource);
        com.gallerel.corba.IT_OTS_TransactionService.ResourceStatusHelper.write (ostream, value.status);
    }

}
