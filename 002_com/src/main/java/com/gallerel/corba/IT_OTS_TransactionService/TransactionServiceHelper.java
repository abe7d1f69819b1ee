/*
 * Supplies the TypeCode, repository id and narrowing for TransactionService references. type()
 * builds an interface TypeCode from id() on first use and caches it. read and write throw MARSHAL,
 * so insert and extract, which route through them, also end in MARSHAL once extract's type check
 * passes. narrow turns a plain org.omg.CORBA.Object into a typed reference.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public class TransactionServiceHelper
{
    public static void insert(org.omg.CORBA.Any any, TransactionService s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static TransactionService extract(org.omg.CORBA.Any any)
    {
        // equal() requires an identical TypeCode, which is stricter than the equivalent() check
        // used by the alias helpers.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "TransactionService");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS_TransactionService/TransactionService:1.0";
    }

    public static TransactionService read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, TransactionService obj)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static TransactionService narrow(org.omg.CORBA.Object p)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null. Only an object that already implements
        // TransactionService in this process is accepted, with no remote type query; anything else
        // gets BAD_PARAM.
        if(p == null)
            return null;
        if(p instanceof TransactionService)
            return (TransactionService)p;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    public TransactionServiceHelper()
    {
    }
}
