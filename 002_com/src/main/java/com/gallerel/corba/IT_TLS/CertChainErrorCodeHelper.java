/*
 * Converts CertChainErrorCode values to and from CORBA streams and Any containers, marshalling
 * each one as its ordinal in an unsigned long. insert and extract wrap write and read with the
 * enum typecode that type() builds on first use from the ORB and caches in a static field. The
 * member name array must stay in ordinal order, because an enum typecode identifies members by
 * position.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CertChainErrorCodeHelper
{
    public CertChainErrorCodeHelper()
    {
    }

    public static void insert(Any a, CertChainErrorCode that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CertChainErrorCode extract(Any a)
    {
        // Uses strict typecode equality, so an Any carrying any other typecode is rejected with
        // BAD_TYPECODE before its stream is read.
        if(!a.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream in = a.create_input_stream();
            CertChainErrorCode that = read(in);
            return that;
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Names run in ordinal order from 0 to 12. Reordering them would make the typecode
            // disagree with the ordinals that write emits.
            String members[] = {
                "CERTIFICATE_UNKNOWN", "CERTIFICATE_DECODE_ERROR", "CERTIFICATE_SIGNED_BY_UNKNOWN_CA",
                "UNSUPPORTED_CERTIFICATE", "CERTIFICATE_EXPIRED", "CERTIFICATE_NOT_YET_VALID",
                "CERTIFICATE_REVOKED", "BAD_CERTIFICATE", "CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE",
                "CERTIFICATE_CHAIN_TOO_LONG", "CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION",
                "CERTIFICATE_FAILED_APPLICATION_VALIDATION", "CERTIFICATE_SUBJECT_ISSUER_MISMATCH"
            };
            _type = _orb().create_enum_tc(id(), "CertChainErrorCode", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // Uses the no-argument ORB.init(), which returns the process-wide singleton ORB, so
        // typecodes are built there rather than on an application ORB.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TLS/CertChainErrorCode:1.0";
    }

    public static CertChainErrorCode read(InputStream in)
    {
        // A wire value outside 0 to 12 becomes IT_ENUM_MAX through from_int rather than raising an
        // error.
        return CertChainErrorCode.from_int(in.read_ulong());
    }

    public static void write(OutputStream out, CertChainErrorCode that)
    {
        // that must be non-null, since its ordinal is fetched with value().
        out.write_ulong(that.value());
    }

    private static TypeCode _type;
}
