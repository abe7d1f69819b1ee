/*
 * Marshals X509CertChain, an alias for an unbounded sequence of X509Cert structs, as a Java array.
 * The wire form is an unsigned long element count followed by each element, written and read by
 * X509CertHelper. So an empty array goes out as a count of 0 and comes back as an empty array. The
 * alias TypeCode is built once from X509CertHelper's TypeCode and cached for insert and extract.
 */
package com.gallerel.corba.IT_Certificate;

public class X509CertChainHelper
{

    public X509CertChainHelper() {}

    public static void insert(org.omg.CORBA.Any any, X509Cert t[])
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static X509Cert[] extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as another alias of the same X509Cert
        // sequence also matches here.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode typecode = com.gallerel.corba.IT_Certificate.X509CertHelper.type();
            typecode = _orb().create_sequence_tc(0, typecode);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_Certificate/X509CertChain:1.0", "X509CertChain", typecode);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/X509CertChain:1.0";
    }

    public static X509Cert[] read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // For example, a count of 2 gives a two-slot array filled in stream order; a count above
        // 2147483647 turns negative and the allocation throws.
        int i = inputstream.read_ulong();
        X509Cert ax509cert[] = new X509Cert[i];
        try
        {
            type().content_type();
            for(int j = 0; j < i; j++)
                ax509cert[j] = com.gallerel.corba.IT_Certificate.X509CertHelper.read(inputstream);

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }
        return ax509cert;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, X509Cert ax509cert[])
    {
        // The array and each element must be non-null; the length goes first, so read knows how
        // many elements follow.
        outputstream.write_ulong(ax509cert.length);
        for(int i = 0; i < ax509cert.length; i++)
            com.gallerel.corba.IT_Certificate.X509CertHelper.write(outputstream, ax509cert[i]);

    }

    private static org.omg.CORBA.TypeCode _type;
}
