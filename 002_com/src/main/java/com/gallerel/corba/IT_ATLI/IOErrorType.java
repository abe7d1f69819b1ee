package com.gallerel.corba.IT_ATLI;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Each constant is one shared instance, and the private constructor keeps it so, so == comparison
 * works. The codes 0..17 must stay consecutive and in the same order as the member list in
 * IOErrorTypeHelper.type(), because the list position is the code sent on the wire.
 */
public class IOErrorType implements IDLEntity
{
    public static final int _ADDR_BAD = 0;
    public static final IOErrorType ADDR_BAD = new IOErrorType(_ADDR_BAD);
    public static final int _ADDR_CLASH = 1;
    public static final IOErrorType ADDR_CLASH = new IOErrorType(_ADDR_CLASH);
    public static final int _CONN_RESET = 2;
    public static final IOErrorType CONN_RESET = new IOErrorType(_CONN_RESET);
    public static final int _CONN_ABORT = 3;
    public static final IOErrorType CONN_ABORT = new IOErrorType(_CONN_ABORT);
    public static final int _CONN_REFUSED = 4;
    public static final IOErrorType CONN_REFUSED = new IOErrorType(_CONN_REFUSED);
    public static final int _CONN_ALREADY = 5;
    public static final IOErrorType CONN_ALREADY = new IOErrorType(_CONN_ALREADY);
    public static final int _NETW_GONE = 6;
    public static final IOErrorType NETW_GONE = new IOErrorType(_NETW_GONE);
    public static final int _NETW_DOWN = 7;
    public static final IOErrorType NETW_DOWN = new IOErrorType(_NETW_DOWN);
    public static final int _DATA_INTEGRITY = 8;
    public static final IOErrorType DATA_INTEGRITY = new IOErrorType(_DATA_INTEGRITY);
    public static final int _HANDSHAKE_FAIL = 9;
    public static final IOErrorType HANDSHAKE_FAIL = new IOErrorType(_HANDSHAKE_FAIL);
    public static final int _TLS_INIT_ERROR = 10;
    public static final IOErrorType TLS_INIT_ERROR = new IOErrorType(_TLS_INIT_ERROR);
    public static final int _BAD_OPTIONS = 11;
    public static final IOErrorType BAD_OPTIONS = new IOErrorType(_BAD_OPTIONS);
    public static final int _IN_PROGRESS = 12;
    public static final IOErrorType IN_PROGRESS = new IOErrorType(_IN_PROGRESS);
    public static final int _NO_RESOURCES = 13;
    public static final IOErrorType NO_RESOURCES = new IOErrorType(_NO_RESOURCES);
    public static final int _NO_MORE_READS = 14;
    public static final IOErrorType NO_MORE_READS = new IOErrorType(_NO_MORE_READS);
    public static final int _NO_MORE_WRITES = 15;
    public static final IOErrorType NO_MORE_WRITES = new IOErrorType(_NO_MORE_WRITES);
    public static final int _INVALID_STATE = 16;
    public static final IOErrorType INVALID_STATE = new IOErrorType(_INVALID_STATE);
    public static final int _UNKNOWN_ERROR = 17;
    public static final IOErrorType UNKNOWN_ERROR = new IOErrorType(_UNKNOWN_ERROR);
    /**
     * from_int returns this for any code outside 0..17, so decoding an unknown code yields a value
     * instead of an exception. Integer.MAX_VALUE lies above every real code.
     */
    public static final IOErrorType IT_ENUM_MAX = new IOErrorType(Integer.MAX_VALUE);

    public int value() 
    {
        return(value);
    }

    /**
     * Maps a wire code back to its shared instance. For example, 9 gives HANDSHAKE_FAIL, and 18 or
     * -1 gives IT_ENUM_MAX. A new constant also needs a case here, or it decodes as IT_ENUM_MAX.
     */
    public static IOErrorType from_int(int value) 
    {
        switch(value) 
        {
        case _ADDR_BAD:
            {
                return(ADDR_BAD);
            }

        case _ADDR_CLASH:
            {
                return(ADDR_CLASH);
            }

        case _CONN_RESET:
            {
                return(CONN_RESET);
            }

        case _CONN_ABORT:
            {
                return(CONN_ABORT);
            }

        case _CONN_REFUSED:
            {
                return(CONN_REFUSED);
            }

        case _CONN_ALREADY:
            {
                return(CONN_ALREADY);
            }

        case _NETW_GONE:
            {
                return(NETW_GONE);
            }

        case _NETW_DOWN:
            {
                return(NETW_DOWN);
            }

        case _DATA_INTEGRITY:
            {
                return(DATA_INTEGRITY);
            }

        case _HANDSHAKE_FAIL:
            {
                return(HANDSHAKE_FAIL);
            }

        case _TLS_INIT_ERROR:
            {
                return(TLS_INIT_ERROR);
            }

        case _BAD_OPTIONS:
            {
                return(BAD_OPTIONS);
            }

        case _IN_PROGRESS:
            {
                return(IN_PROGRESS);
            }

        case _NO_RESOURCES:
            {
                return(NO_RESOURCES);
            }

        case _NO_MORE_READS:
            {
                return(NO_MORE_READS);
            }

        case _NO_MORE_WRITES:
            {
                return(NO_MORE_WRITES);
            }

        case _INVALID_STATE:
            {
                return(INVALID_STATE);
            }

        case _UNKNOWN_ERROR:
            {
                return(UNKNOWN_ERROR);
            }

        default:
            {
                return(IT_ENUM_MAX);
            }
        }
    }

    /**
     * Returns the shared instance rather than a new object, so == comparisons still hold after
     * cloning.
     */
    public Object clone() 
    {
        return(from_int(this.value));
    }

    /**
     * Private so that no instance exists beyond the constants declared above.
     */
    private IOErrorType(int value) 
    {
        this.value = value;
    }

    private int value;
}
