/*
 * Converts a SynchronizationRecord struct, made of a synchronization reference and a ulong status,
 * to and from CDR streams and Any values, and describes it with a struct TypeCode. insert and
 * extract wrap write and read around the Any's own stream. Those paths and type() share one member
 * order: synchronization, then status. The TypeCode is built on the first type() call and reused
 * from the static field. It nests the TypeCodes from SynchronizationHelper and
 * SynchronizationStatusHelper, and it is created through the singleton ORB returned by ORB.init().
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;

public class SynchronizationRecordHelper
{
    public static ORB _orb()
    {
        return ORB.init();
    }


    /***************************************************************************
     * Extract
     *   used to extract SynchronizationRecord from an any; the any's type code
     * must equal this helper's type code.
     ***************************************************************************/

    public static com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecord extract (org.omg.CORBA.Any any)
    {
        // equal requires an exact TypeCode match, member names included, so an Any typed with an
        // alias or with other names is refused. The list helper instead uses the looser equivalent
        // check.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode typeCode;			

    // Repository id of the SynchronizationRecord struct
    public static String id()
    {
        return  "IDL:iona.com/IT_OTS_TransactionService/SynchronizationRecord:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecord that)
    {
        // The TypeCode is set before writing so that the Any reports the same struct type that
        // extract later compares against.
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write (out, that);
    }

    public static com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecord read (org.omg.CORBA.portable.InputStream istream)
    {
        com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecord value = new com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecord ();
        // CDR structs carry no field tags, so fields must be read in exactly the order write emits
        // them: synchronization, then status.
        value.synchronization = org.omg.CosTransactions.SynchronizationHelper.read (istream);
        value.status = com.gallerel.corba.IT_OTS_TransactionService.SynchronizationStatusHelper.read (istream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTransactions.SynchronizationHelper.type();
            _members0[0] = new org.omg.CORBA.StructMember(
                                                                "synchronization",
                                                                _tcOf_members0,
                                                                null);
            _tcOf_members0 = com.gallerel.corba.IT_OTS_TransactionService.SynchronizationStatusHelper.type();
            _members0[1] = new org.omg.CORBA.StructMember(
                                                                "status",
                                                                _tcOf_members0,
                                                                null);
            // The member names given above become part of the TypeCode. Because extract compares
            // with equal, they must match those used by the sender.
            typeCode = _orb().create_struct_tc (id(), "SynchronizationRecord", _members0);
        }
        return typeCode;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecord value)
    {
        org.omg.CosTransactions.SynchronizationHelper.write (ostream, value.synchronization);
        com.gallerel.corba.IT_OTS_TransactionService.SynchronizationStatusHelper.write (ostream, value.status);
    }

}
