package com.elvinex.jssl.impl;

/**
 * Bit values for JSupport.getFlags; they can be combined with OR.
 */
public class SupportFlag {
    /**
     * If the incoming stream does not contain a close_notify alert, this
     * value will cause an EOF to be returned.
     * <a name="IGNORE_PREMATURE_EOF">&nbsp;</a>
     */
    public static final int IGNORE_PREMATURE_EOF = 1;

    /**
     * If an incoming ClientHello is an SSL v2 message, then this value will
     * cause the beginning of the ClientHello to be checked to see if it is
     * an SSLv2 ClientHello. If the ClientHello is an SSL v2 message,
     * security parameter renegotiation will be performed utilizing the
     * SSL3_CK_RSA_RC4_MD5 cipher type (the only SSL v2 cipher type which
     * is supported by SSL v3).
     * <p>
     * Not supported by default.
     * <a name="SUPPORT_SSLV2_HELLO">&nbsp;</a>
     */
    public static final int SUPPORT_SSLV2_HELLO = 2;

    /**
     * Disables SSL v3.
     * <p>
     * Not supported by default.
     * <a name="SUPPRESS_SSLV3">&nbsp;</a>
     */
    public static final int SUPPRESS_SSLV3 = 4;

    /**
     * Disables TLS v1 and causes it to only act as an SSL v3 implementation.
     * <p>
     * Not supported by default.
     * <a name="SUPPRESS_TLSV1">&nbsp;</a>
     */
    public static final int SUPPRESS_TLSV1 = 8;

    /**
     * If set, unlike the original SSL v3 implementation, the server always
     * returns the protocol version in the premaster secret as the latest
     * supported protocol version regardless of any older protocol version
     * upon receipt by the server.
     * <p>
     * Not supported by default.
     * <a name="SUPPORT_BAD_PREMASTER_VERSION">&nbsp;</a>
     */
    public static final int SUPPORT_BAD_PREMASTER_VERSION = 16;

    /**
     * If set, performs optimistic locking on the underlying transport
     * layer. The handshaking protocol is sent in separate smaller blocks,
     * which will interfere with some performance requirements of some
     * underlying transport protocols in some network topology
     * configurations.
     * <p>
     * Supported by default.
     * <a name="OPTIMISTIC_LOCKING">&nbsp;</a>
     */
    public static final int OPTIMISTIC_LOCKING = 0;

    /**
     * Indicates that the underlying TCP/IP socket layer for performing
     * pessimistic locking during the SSL handshaking protocol is also
     * allowed during normal SSL data exchange. This flag will cause the
     * connection to performing pessimistic locking rather than its default
     * of optimistic locking.
     * <p>
     * Not supported by default.
     * <a name="PESSIMISTIC_LOCKING">&nbsp;</a>
     */
    public static final int PESSIMISTIC_LOCKING = 0x80;

    /**
     * If set, then only half of the connection is closed when the <code>
     * ShutdownReceive</code> or <code>ShutdownSend</code> methods are
     * called.
     * <p>
     * Not supported by default.
     * <a name="HALF_CLOSE">&nbsp;</a>
     */
    public static final int HALF_CLOSE = 0x40;

    private SupportFlag() {
        // empty
    }
}
