package com.gallerel.corba.IT_ATLI;

public class IOErrorMinorCodeHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, IOErrorMinorCode t)
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static IOErrorMinorCode extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use and kept in _type.
        if (_type == null)
        {
            // The position in this array is the wire ordinal. It must match the int constants in
            // IOErrorMinorCode: NO_MINOR_CODE at 0 through CERTIFICATE_SUBJECT_ISSUER_MISMATCH at
            // 35. Reordering or inserting a name changes what every later code means to a peer.
            String[] members = {
                "NO_MINOR_CODE",
                "ERROR_INITIALIZING_TLS_TOOLKIT",
                "ERROR_SETTING_CERT_FILE",
                "ERROR_SETTING_PRIVATE_KEY_FILE",
                "ERROR_LOADING_TRUSTED_CAS",
                "INCORRECT_PRIVATE_KEY",
                "INVALID_PASSWORD",
                "NO_MEMORY",
                "END_OF_STREAM",
                "INCORRECT_PROTOCOL",
                "NO_CERTIFICATE",
                "NO_RENEGOTIATION",
                "USER_CANCELED",
                "UNABLE_TO_NEGOTIATE_CIPHERSUITE",
                "BAD_RECORD_MAC",
                "DECODE_ERROR",
                "DECOMPRESSION_FAILURE",
                "DECRYPT_ERROR",
                "DECRYPTION_FAILED",
                "RECORD_OVERFLOW",
                "UNEXPECTED_MESSAGE",
                "CERTIFICATE_UNKNOWN",
                "CERTIFICATE_DECODE_ERROR",
                "CERTIFICATE_SIGNED_BY_UNKNOWN_CA",
                "UNSUPPORTED_CERTIFICATE",
                "CERTIFICATE_EXPIRED",
                "CERTIFICATE_REVOKED",
                "BAD_CERTIFICATE",
                "CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE",
                "CERTIFICATE_CHAIN_TOO_LONG",
                "TOOLKIT_ERROR",
                "EXPORT_RESTRICTION",
                "ACCESS_DENIED",
                "CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION",
                "CERTIFICATE_FAILED_APPLICATION_VALIDATION",
                "CERTIFICATE_SUBJECT_ISSUER_MISMATCH"};
            _type = _orb().create_enum_tc(id(), "IOErrorMinorCode", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI/IOErrorMinorCode:1.0";
    }

    public static IOErrorMinorCode read(org.omg.CORBA.portable.InputStream in)
    {
        // An enum is sent as its ordinal in an unsigned long. Ordinals outside 0 to 35 make
        // from_int throw BAD_PARAM.
        return IOErrorMinorCode.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, IOErrorMinorCode s)
    {
        // Writes the ordinal with no range check; s must not be null.
        out.write_ulong(s.value());
    }
}
