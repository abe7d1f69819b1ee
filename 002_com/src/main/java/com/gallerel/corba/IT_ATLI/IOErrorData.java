package com.gallerel.corba.IT_ATLI;

/**
 * What went wrong in a transport operation, and how many bytes it processed first.
 */
public final class IOErrorData
    implements org.omg.CORBA.portable.IDLEntity
{
    public IOErrorType error_type;
    public IOErrorMinorCode minor_code;
    public int system_error_no;
    /**
     * Sent as an IDL unsigned long. Java has no unsigned int, so values above 2^31-1 read back as
     * negative.
     */
    public int bytes_processed;

    public IOErrorData()
    {
    }

    public IOErrorData(IOErrorType _error_type, IOErrorMinorCode _minor_code, int _system_error_no, int _bytes_processed)
    {
        error_type = _error_type;
        minor_code = _minor_code;
        system_error_no = _system_error_no;
        bytes_processed = _bytes_processed;
    }

}
