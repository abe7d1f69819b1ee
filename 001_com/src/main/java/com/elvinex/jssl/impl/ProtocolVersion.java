package com.elvinex.jssl.impl;

/**
 * Protocol version as a major/minor pair, for example 3.1 for TLS v1 and 3.0 for SSL v3.
 */
public class ProtocolVersion {
    // The protocol version is specified as <major, minor> rather than
    // <major.minor>; hence the version constants come in pairs
    public static final int TLSV1_MAJOR = 3;
    public static final int TLSV1_MINOR = 1;

    public static final int SSLV3_MAJOR = 3;
    public static final int SSLV3_MINOR = 0;

    public static final int SSLV2_MAJOR = 2;
    public static final int SSLV2_MINOR = 0;

    public static final int COMPATIBILITY_NONE  = 0;
    /**
     * Marks a version taken from an SSL v2 compatible hello; this flag does not take part in
     * equality.
     */
    public static final int COMPATIBILITY_SSLV2 = 2;

    public static final ProtocolVersion TLSV1  = new ProtocolVersion(TLSV1_MAJOR, TLSV1_MINOR);
    public static final ProtocolVersion SSLV3  = new ProtocolVersion(SSLV3_MAJOR, SSLV3_MINOR);
    public static final ProtocolVersion SSLV2  = new ProtocolVersion(SSLV2_MAJOR, SSLV2_MINOR);

    private int major;
    private int minor;
    private int compatibility;

    /**
     * Creates a protocol version.
     *
     * @param version       the protocol version as 0xmmnn.
     */
    public ProtocolVersion(int version) {
        // Splits a 0xmmnn value: 0x0301 gives major 3 and minor 1. Any bits above 16 end up in
        // major.
        this(version >> 8, version & 0xff,
            COMPATIBILITY_NONE);
    }

    /**
     * Creates a protocol version.
     *
     * @param major         the major version.
     * @param minor         the minor version.
     */
    public ProtocolVersion(int major, int minor) {
        this(major, minor, COMPATIBILITY_NONE);
    }

    /**
     * Creates a protocol version.
     *
     * @param major         the major version.
     * @param minor         the minor version.
     * @param compatibility Compatibility with other protocols.
     */
    public ProtocolVersion(int major, int minor, int compatibility) {
        super();

        this.major = major;
        this.minor = minor;
        this.compatibility = compatibility;
    }

    public final boolean equals(Object obj) {
        // Only major and minor are compared, so versions that differ only in compatibility are
        // equal; hashCode is not overridden.
        return obj != null && (obj instanceof ProtocolVersion) &&
            ((ProtocolVersion)obj).major == major &&
            ((ProtocolVersion)obj).minor == minor;
    }

    /**
     * Gets the compatibility with other protocols, e.g., COMPATIBILITY_SSLV2.
     */
    public final int getCompatibility() {
        return compatibility;
    }

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }

    /**
     * Gets the protocol version as 0xmmnn.
     */
    public final int getVersion() {
        // Reverses the packed constructor: major 3 and minor 0 give 0x0300.
        return major << 8 | minor;
    }

    /**
     * Compares the version of another protocol with this version.
     *
     * @param obj              the protocol version to be compared.
     *
     * @return                 true if this protocol version is less, i.e.,
     *                         a lower major (or minor) version number,
     *                         than the other protocol.
     */
    public final boolean less(Object obj) {
        // Strict comparison ordered by major then minor, so 3.0 is less than 3.1; equal versions
        // and non-versions give false.
        return obj != null && (obj instanceof ProtocolVersion) &&
            (((ProtocolVersion)obj).major > major ||
             ((ProtocolVersion)obj).major == major &&
             ((ProtocolVersion)obj).minor > minor);
    }

    /**
     * Represents this version as <code>major.minor</code>.
     */
    public String toString() {
        return major + "." + minor;
    }
}
