/*
 * Supplies the TypeCode, repository id and Any handling for the TransactionService interface, and
 * narrows a generic CORBA object to it. narrow only casts an object that already implements the
 * Java interface. read and write never produce or send a value, so insert, a passing extract, and
 * the holder's _read and _write all end in MARSHAL.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

public class TransactionServiceHelper
{
    public static ORB _orb()
    {
        return ORB.init();
    }


    /***************************************************************************
     * Extract
     *   used to extract TransactionService from an any; the any's type code
     * must equal this helper's type code.
     ***************************************************************************/

    public static com.gallerel.corba.IT_OTS_TransactionService.TransactionService extract (org.omg.CORBA.Any any)
    {
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode typeCode;			

    // Repository id of the TransactionService interface
    public static String id()
    {
        return  "IDL:iona.com/IT_OTS_TransactionService/TransactionService:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_OTS_TransactionService.TransactionService that)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write (out, that);
    }

    public static com.gallerel.corba.IT_OTS_TransactionService.TransactionService narrow (org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null instead of raising BAD_PARAM.
        if (obj == null) return null;

        if (obj instanceof com.gallerel.corba.IT_OTS_TransactionService.TransactionService)
            return (com.gallerel.corba.IT_OTS_TransactionService.TransactionService)obj;

        // Any other object, whatever its remote type, is rejected with BAD_PARAM.
        throw new org.omg.CORBA.BAD_PARAM();
}

    public static com.gallerel.corba.IT_OTS_TransactionService.TransactionService read (org.omg.CORBA.portable.InputStream istream)
    {
    throw new MARSHAL();
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode == null)
        {
            // An interface TypeCode carries only the repository id and the name, so no member
            // TypeCodes are needed.
            typeCode = _orb().create_interface_tc(id(), "TransactionService");
        }
        return typeCode;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_OTS_TransactionService.TransactionService value)
    {
        throw new MARSHAL();
    }

}
