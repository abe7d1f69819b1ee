/*
 * Defines a closed set of protocol-version constants as an int-backed enum class, with one shared
 * instance per value.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Enum class ProtocolVersion
 *
 */
public class ProtocolVersion
    implements IDLEntity
{
    public static final int _SSL_V3 = 0;
    public static final ProtocolVersion SSL_V3 = new ProtocolVersion(_SSL_V3);
    public static final int _TLS_V1 = 1;
    public static final ProtocolVersion TLS_V1 = new ProtocolVersion(_TLS_V1);
    public static final int _SSL_V2V3 = 2;
    public static final ProtocolVersion SSL_V2V3 = new ProtocolVersion(_SSL_V2V3);
    public static final int _TLS_V1_ACCEPT_V2_HELLOS = 3;
    public static final ProtocolVersion TLS_V1_ACCEPT_V2_HELLOS = new ProtocolVersion(_TLS_V1_ACCEPT_V2_HELLOS);
    public static final int _TLSV1_AND_SSLV3 = 4;
    public static final ProtocolVersion TLSV1_AND_SSLV3 = new ProtocolVersion(_TLSV1_AND_SSLV3);
    public static final int _TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS = 5;
    public static final ProtocolVersion TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS = new ProtocolVersion(_TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS);
    /**
     * Sentinel that from_int returns for any int outside 0 to 5; its value() is Integer.MAX_VALUE.
     */
    public static final ProtocolVersion IT_ENUM_MAX = new ProtocolVersion(Integer.MAX_VALUE);
    private int ___value;
    /**
     * Maps an int to its shared constant, so == comparison works. For example, 4 returns
     * TLSV1_AND_SSLV3 and 9 returns IT_ENUM_MAX.
     */
    public static ProtocolVersion from_int(int value)
    {
        switch(value) {
            case _SSL_V3: return SSL_V3;
            case _TLS_V1: return TLS_V1;
            case _SSL_V2V3: return SSL_V2V3;
            case _TLS_V1_ACCEPT_V2_HELLOS: return TLS_V1_ACCEPT_V2_HELLOS;
            case _TLSV1_AND_SSLV3: return TLSV1_AND_SSLV3;
            case _TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS: return TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS;
            default: return IT_ENUM_MAX;      
        }
    }
    public int value()
    {
        return ___value;
    }
    /**
     * Private, so no instances can be made outside the class; the seven static fields are the only
     * ones created here.
     */
    private ProtocolVersion(int value)
    {
        ___value = value;
    }
    /**
     * Returns the shared constant rather than a copy, so clone() == original holds for every
     * instance.
     */
    public Object clone()
    {
        return from_int(___value);
    }
}
