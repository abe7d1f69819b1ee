/*
 * Holds a protocol version as a major and minor number plus a compatibility code, with shared
 * instances TLSV1 (3.1), SSLV3 (3.0) and SSLV2 (2.0). Versions convert to and from a packed int
 * whose high byte is the major number and whose low byte is the minor number. They compare by
 * major number first and then by minor number.
 */
package com.elvinex.jssl.impl;

public class 
ProtocolVersion
{
    /**
     * The COMPATIBILITY values are stored alongside the version but play no part in equals or
     * less.
     */
    public static final int
        TLSV1_MAJOR             = 3,
        TLSV1_MINOR             = 1,
        SSLV3_MAJOR             = 3,
        SSLV3_MINOR             = 0,
        SSLV2_MAJOR             = 2,
        SSLV2_MINOR             = 0,

        COMPATIBILITY_NONE      = 0,
        COMPATIBILITY_SSLV2     = 2;

    public static final ProtocolVersion
        TLSV1                   = new ProtocolVersion(TLSV1_MAJOR,
                                                      TLSV1_MINOR),
        SSLV3                   = new ProtocolVersion(SSLV3_MAJOR,
                                                      SSLV3_MINOR),
        SSLV2                   = new ProtocolVersion(SSLV2_MAJOR,
                                                      SSLV2_MINOR);

    private int major, minor, compatibility;

    public ProtocolVersion(int version)
    {
        // Unpacks a two-byte version; for example, 0x0301 gives major 3 and minor 1.
        this(version>>8,version & 0xff,COMPATIBILITY_NONE);
    }

    public ProtocolVersion(int major, int minor)
    {
        this(major,minor,COMPATIBILITY_NONE);
    }

    public ProtocolVersion(int major, int minor, int compatibility)
    {
        this.major = major;
        this.minor = minor;
        this.compatibility = compatibility;
    }

    public final int
    getVersion()
    {
        // Packs the version back into one int, so 3.0 becomes 0x0300, which is 768.
        return (major<<8) | minor;
    }

    public final int
    getMajor()
    {
        return major;
    }

    public final int
    getMinor()
    {
        return minor;
    }

    public final int
    getCompatibility()
    {
        return compatibility;
    }

    public final boolean
    equals(Object o)
    {
        // Equality ignores the compatibility code, so 3.1 with COMPATIBILITY_SSLV2 equals TLSV1.
        return o!=null && o instanceof ProtocolVersion &&
                ((ProtocolVersion)o).major==major &&
                ((ProtocolVersion)o).minor==minor;
    }

    public final boolean
    less(Object o)
    {
        // True when this version is older than o, meaning o has a higher major number, or the same
        // major number and a higher minor number. For example, SSLV3.less(TLSV1) is true. An
        // argument that is not a ProtocolVersion gives false.
        return o!=null && o instanceof ProtocolVersion &&
                (((ProtocolVersion)o).major>major ||
                 (((ProtocolVersion)o).major==major &&
                  ((ProtocolVersion)o).minor>minor));
    }

    public String
    toString()
    {
        return major + "." + minor;
    }
}
