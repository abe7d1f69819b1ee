/*
 * Exposes the library's cipher suite objects under the standard SSL suite names and groups them
 * into arrays by key exchange: RSA, ephemeral Diffie-Hellman with DSS or RSA signing, and
 * anonymous Diffie-Hellman. Each family has an all-suites array and three subsets: export
 * (40-bit), non-export, and strong. Strong keeps only the 128-bit RC4 and triple-DES suites and
 * drops single DES. Every array entry is one of the alias constants, so the aliases and the arrays
 * refer to the same objects held in JSSLCipherSuite.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.CipherSuite;

public class JCipherSuite
{
    /**
     * Private constructor, because the class only holds constants and is never instantiated.
     */
    private JCipherSuite() {}

    /**
     * These aliases are ordinary static fields, and static fields are initialized in textual
     * order, so they must stay above the arrays; an array declared earlier would read null for any
     * alias not yet assigned.
     */
    public final static CipherSuite SSL_RSA_WITH_NULL_MD5               = JSSLCipherSuite.RSA_with_Null_MD5;
    public final static CipherSuite SSL_RSA_WITH_NULL_SHA               = JSSLCipherSuite.RSA_with_Null_SHA;
    public final static CipherSuite SSL_RSA_EXPORT_WITH_RC4_40_MD5      = JSSLCipherSuite.RSA_Export_with_RC4_40_MD5;
    public final static CipherSuite SSL_RSA_WITH_RC4_128_MD5            = JSSLCipherSuite.RSA_with_RC4_128_MD5;
    public final static CipherSuite SSL_RSA_WITH_RC4_128_SHA            = JSSLCipherSuite.RSA_with_RC4_128_SHA;
    public final static CipherSuite SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5  = JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5;
    public final static CipherSuite SSL_RSA_EXPORT_WITH_DES40_CBC_SHA   = JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA;
    public final static CipherSuite SSL_RSA_WITH_DES_CBC_SHA            = JSSLCipherSuite.RSA_with_DES_CBC_SHA;
    public final static CipherSuite SSL_RSA_WITH_3DES_EDE_CBC_SHA       = JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA;

    /**
     * Ephemeral Diffie-Hellman suites map the SSL names DHE_DSS and DHE_RSA onto the EDH_DSA and
     * EDH_RSA entries of JSSLCipherSuite.
     */
    public final static CipherSuite SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA = JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA;
    public final static CipherSuite SSL_DHE_DSS_WITH_DES_CBC_SHA        = JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA;
    public final static CipherSuite SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA   = JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA;
    public final static CipherSuite SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA = JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA;
    public final static CipherSuite SSL_DHE_RSA_WITH_DES_CBC_SHA        = JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA;
    public final static CipherSuite SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA   = JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA;

    /**
     * Anonymous Diffie-Hellman suites are named DH_anon here and ADH in JSSLCipherSuite.
     */
    public final static CipherSuite SSL_DH_anon_EXPORT_WITH_RC4_40_MD5  = JSSLCipherSuite.ADH_Export_with_RC4_40_MD5;
    public final static CipherSuite SSL_DH_anon_WITH_RC4_128_MD5        = JSSLCipherSuite.ADH_with_RC4_128_MD5;
    public final static CipherSuite SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA = JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA;
    public final static CipherSuite SSL_DH_anon_WITH_DES_CBC_SHA        = JSSLCipherSuite.ADH_with_DES_CBC_SHA;
    public final static CipherSuite SSL_DH_anon_WITH_3DES_EDE_CBC_SHA   = JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA;

    // RSA Cipher Suite aggregations
    public final static CipherSuite[]  CIPHER_SUITES_RSA_WITH_NULL = {
        JCipherSuite.SSL_RSA_WITH_NULL_SHA,
        JCipherSuite.SSL_RSA_WITH_NULL_MD5};

    /**
     * Holds all seven RSA suites that encrypt: first the 128-bit RC4 and triple-DES suites, then
     * single DES, then the three 40-bit export suites. The two null-cipher suites are kept apart
     * in CIPHER_SUITES_RSA_WITH_NULL.
     */
    public final static CipherSuite[]  CIPHER_SUITES_RSA_WITH_ALL = {
        JCipherSuite.SSL_RSA_WITH_RC4_128_MD5,
        JCipherSuite.SSL_RSA_WITH_RC4_128_SHA,
        JCipherSuite.SSL_RSA_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_RSA_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_RSA_EXPORT_WITH_RC4_40_MD5,
        JCipherSuite.SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5,
        JCipherSuite.SSL_RSA_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * Export subset of the array above, in the same relative order.
     */
    public final static CipherSuite[]  CIPHER_SUITES_RSA_EXPORT_WITH_ALL = {
        JCipherSuite.SSL_RSA_EXPORT_WITH_RC4_40_MD5,
        JCipherSuite.SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5,
        JCipherSuite.SSL_RSA_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * Non-export subset, which is every RSA_WITH_ALL entry except the three 40-bit ones.
     */
    public final static CipherSuite[]  CIPHER_SUITES_RSA_NONEXPORT_WITH_ALL = {
        JCipherSuite.SSL_RSA_WITH_RC4_128_MD5,
        JCipherSuite.SSL_RSA_WITH_RC4_128_SHA,
        JCipherSuite.SSL_RSA_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_RSA_WITH_DES_CBC_SHA};

    /**
     * Strong RSA suites, which are the non-export list without single DES.
     */
    public final static CipherSuite[]  CIPHER_SUITES_RSA_STRONG_WITH_ALL = {
        JCipherSuite.SSL_RSA_WITH_RC4_128_MD5,
        JCipherSuite.SSL_RSA_WITH_RC4_128_SHA,
        JCipherSuite.SSL_RSA_WITH_3DES_EDE_CBC_SHA};

    // DHE Cipher Suite aggregations
    public final static CipherSuite[]  CIPHER_SUITES_DHE_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_DSS_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * DHE subsets follow the RSA pattern; in each list the DSS and RSA variants of one cipher sit
     * next to each other, DSS first.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHE_EXPORT_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * Four suites, which is DHE_WITH_ALL without its two export entries.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHE_NONEXPORT_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_DSS_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_DES_CBC_SHA};

    /**
     * Only the triple-DES pair remains in the strong DHE set.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHE_STRONG_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA};

    // DHE_RSA Cipher Suite aggregations
    public final static CipherSuite[]  CIPHER_SUITES_DHE_RSA_WITH_ALL = {
        JCipherSuite.SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * DHE_RSA has only one export suite, so this array has a single entry.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHE_RSA_EXPORT_WITH_ALL = {
        JCipherSuite.SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA};

    public final static CipherSuite[]  CIPHER_SUITES_DHE_RSA_NONEXPORT_WITH_ALL = {
        JCipherSuite.SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_RSA_WITH_DES_CBC_SHA};

    /**
     * With one signing algorithm, the strong set and the export set each hold one suite.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHE_RSA_STRONG_WITH_ALL = {
        JCipherSuite.SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA};

    // DHE_DSS Cipher Suite aggregations
    public final static CipherSuite[]  CIPHER_SUITES_DHE_DSS_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_DSS_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * The DHE_DSS arrays mirror the DHE_RSA ones entry for entry, with DSS in place of RSA.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHE_DSS_EXPORT_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA};

    public final static CipherSuite[]  CIPHER_SUITES_DHE_DSS_NONEXPORT_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DHE_DSS_WITH_DES_CBC_SHA};

    public final static CipherSuite[]  CIPHER_SUITES_DHE_DSS_STRONG_WITH_ALL = {
        JCipherSuite.SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA};

    // DH_anon Cipher Suite aggregations
    public final static CipherSuite[]  CIPHER_SUITES_DHA_WITH_ALL = {
        JCipherSuite.SSL_DH_anon_WITH_RC4_128_MD5,
        JCipherSuite.SSL_DH_anon_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DH_anon_WITH_DES_CBC_SHA,
        JCipherSuite.SSL_DH_anon_EXPORT_WITH_RC4_40_MD5,
        JCipherSuite.SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * Anonymous Diffie-Hellman has two export suites, RC4 and DES, while each DHE signing variant
     * has one.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHA_EXPORT_WITH_ALL = {
        JCipherSuite.SSL_DH_anon_EXPORT_WITH_RC4_40_MD5,
        JCipherSuite.SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA};

    /**
     * Non-export anonymous suites keep RC4-128 ahead of triple DES, as the full list does.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHA_NONEXPORT_WITH_ALL = {
        JCipherSuite.SSL_DH_anon_WITH_RC4_128_MD5,
        JCipherSuite.SSL_DH_anon_WITH_3DES_EDE_CBC_SHA,
        JCipherSuite.SSL_DH_anon_WITH_DES_CBC_SHA};

    /**
     * Strong anonymous suites are RC4-128 and triple DES, leaving out single DES.
     */
    public final static CipherSuite[]  CIPHER_SUITES_DHA_STRONG_WITH_ALL = {
        JCipherSuite.SSL_DH_anon_WITH_RC4_128_MD5,
        JCipherSuite.SSL_DH_anon_WITH_3DES_EDE_CBC_SHA};
}
