package com.elvinex.jssl;

/**
 * JSSL predefines some cipher suite lists.
 *
 */
public class JSSLCipherSuites
{
    /**
     * Private so the class cannot be instantiated. Every list is a static field.
     */
    private JSSLCipherSuites () 
    {
    }

    // define a list of several cipher suite lists.


    ///////////////////////////////////////////////////////////////////
    //
    //                            TLS1 cipher suites
    //
    ///////////////////////////////////////////////////////////////////
     
    /*
     * This list contains the RSA and EDH ciphers in preference order.
     */
    /** 
     * This list contains the standard AES, RC4, 3DES, and DES cipher suites in preference order. 
     * Non-export cipher suites are preferred over export cipher suites.<p>
     */
    public static final JSSLCipherSuite[] Standard =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /** 
    * This list contains the standard strong cipher suites in preference order. 
    * RC4 cipher suites are preferred over 3DES cipher suites.<p>
    */
    public static final JSSLCipherSuite[] Standard_strong =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA
    };

    
    /** 
    * This list contains the standard nonexport cipher suites in preference order. 
    * But no export strength cipher suites are included.<p>
    */
    public static final JSSLCipherSuite[] Standard_nonExport =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA
    };
    
    
    /** 
    * This list contains the standard export cipher suites in preference order.<p>
    *
    * It is not recommended that your servers participate in key exchanges 
    * using export ciphers.  Remember, though not accurate, key strengths are 
    * generally labeled "strong" or "weak", and SSL_RSA_EXPORT_WITH_DES40_CBC_SHA 
    * is a "weak" cipher suite.<p>
    */
    public static final JSSLCipherSuite[] Standard_export =
    {
    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };


    /** 
    * This list contains the RSA cipher suites in preference order.<p>
    *
    * The secret key agreed upon is encrypted with the server's public key.
    * Someone who records encrypted information and later obtains the
    * server's private key may be able to decrypt the secret key and thus 
    * the encrypted information.<p>
    */
    public static final JSSLCipherSuite[] RSA =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.RSA_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA
    };
    

    /** 
    * This list contains the strong RSA cipher suites in preference order. <p>
    */
    public static final JSSLCipherSuite[] RSA_strong =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA
    };
    
    
    /** 
    * This list contains the nonexport RSA cipher suites in preference order. <p>
    */
    public static final JSSLCipherSuite[] RSA_nonExport =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.RSA_with_DES_CBC_SHA
    };
    
    
    /** This list contains the RSA export cipher suites in preference order. <p> */
    public static final JSSLCipherSuite[] RSA_export =
    {
    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /** 
    * This list contains the RSA unencrypted cipher suites in preference order.<p>
    * 
    * It is recommended that your servers not participate in key 
    * exchanges that result in unencrypted streams.<p>
    */
    public static final JSSLCipherSuite[] RSA_unencrypted =
    {
    JSSLCipherSuite.RSA_with_Null_SHA,
    JSSLCipherSuite.RSA_with_Null_MD5
    };


    /** 
    * This list contains the Ephemeral Diffie-Hellman cipher suites with parameters signed by 
    * either RSA or DSA public keys in preference order. 
    * This list contains AES 256, AES 128, 3DES, DES and export DES40 ciphers.<p>
    */
    public static final JSSLCipherSuite[] EDH =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };


    /** 
    * This list contains the strong Ephemeral Diffie-Hellman cipher suites with parameters signed by 
    * either RSA or DSA public keys in preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_strong =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA
    };
    
    
    /** 
    * This list contains the nonexport Ephemeral Diffie-Hellman cipher suites with parameters signed by 
    * either RSA or DSA public keys in preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_nonExport =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA
    };
    
    
    /** This list contains the Ephemeral Diffie-Hellman export cipher suites in 
    * preference order. <p>
    */
    public static final JSSLCipherSuite[] EDH_export =
    {
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /** 
    * This list contains the Ephemeral Diffie-Hellman cipher suites with 
    * RSA-signed parameters in preference order. These ciphers contain multiple suites for
    * AES 256, AES 128, 3DES, and DES ciphers.<p>
    */
    public static final JSSLCipherSuite[] EDH_RSA =
    {
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };


    /** 
    * This list contains the strong Ephemeral Diffie-Hellman cipher suites with RSA-signed parameters in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_RSA_strong =
    {
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA
    };
    
    
    /** 
    * This list contains the nonexport Ephemeral Diffie-Hellman cipher suites with RSA-signed parameters in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_RSA_nonExport =
    {
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA
    };
    
    
    /** 
    * This list contains the export strength Ephemeral Diffie-Hellman cipher suites with RSA-signed parameters in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_RSA_export =
    {
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };


    /** 
    * This list contains the Ephemeral Diffie-Hellman cipher suites with 
    * DSA-signed parameters in preference order. These ciphers contain multiple suites for
    * AES 256, AES 128, 3DES, and DES ciphers.<p>
    */
    public static final JSSLCipherSuite[] EDH_DSA =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA
    };


    /** This list contains the strong Ephemeral Diffie-Hellman cipher suites with DSA-signed parameters in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_DSA_strong =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA
    };
    
    
    /** 
    * This list contains the nonexport Ephemeral Diffie-Hellman cipher suites with DSA-signed parameters in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_DSA_nonExport =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA
    };
    
    
    /** 
    * This list contains the export strength Ephemeral Diffie-Hellman cipher suites with DSA-signed parameters in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] EDH_DSA_export =
    {
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA
    };


    /** 
    * This list contains the Anonymous Diffie-Hellman cipher suites with vulnerable key exchanges in 
    * preference order.<p>
    */
    public static final JSSLCipherSuite[] ADH =
    {
    JSSLCipherSuite.ADH_with_AES_256_CBC_SHA,
    JSSLCipherSuite.ADH_with_AES_128_CBC_SHA,

    JSSLCipherSuite.ADH_with_RC4_128_MD5,
    JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.ADH_with_DES_CBC_SHA,
    JSSLCipherSuite.ADH_Export_with_RC4_40_MD5,
    JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA
    };
    
    
    /** 
    * This list contains the strong Anonymous Diffie-Hellman cipher suites 
    * in preference order. Note:  Strong and weak are terms used to refer to the 
    * key size of the cipher, not whether or not it is good at protecting key 
    * exchanges.<p>
    */
    public static final JSSLCipherSuite[] ADH_strong =
    {
    JSSLCipherSuite.ADH_with_AES_256_CBC_SHA,
    JSSLCipherSuite.ADH_with_AES_128_CBC_SHA,

    JSSLCipherSuite.ADH_with_RC4_128_MD5,
    JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA
    };
    
    
    /** 
    * This list contains the nonexport Anonymous Diffie-Hellman cipher suites 
    * in preference order.<p> Note:  Strong and weak are terms used to refer to the 
    * key size of the cipher, not whether or not it is good at protecting key 
    * exchanges.<p>
    */
    public static final JSSLCipherSuite[] ADH_nonExport =
    {
    JSSLCipherSuite.ADH_with_AES_256_CBC_SHA,
    JSSLCipherSuite.ADH_with_AES_128_CBC_SHA,

    JSSLCipherSuite.ADH_with_RC4_128_MD5,
    JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.ADH_with_DES_CBC_SHA
    };
    
    
    /** 
    * This list contains the Anonymous Diffie-Hellman export cipher suites 
    * in preference order. Strong and weak are terms used to refer to the 
    * key size of the cipher, not whether or not it is good at protecting key 
    * exchanges.<p>
    */
    public static final JSSLCipherSuite[] ADH_export =
    {
    JSSLCipherSuite.ADH_Export_with_RC4_40_MD5,
    JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA
    };



    // primitive lists that contain one cipher suite each

    public static final JSSLCipherSuite[] RSA_with_Null_MD5 =
    {
    JSSLCipherSuite.RSA_with_Null_MD5
    };
    /**
     * Each single-suite list holds the JSSLCipherSuite constant of the same name. This is for
     * callers that take an array but want exactly one suite. Multi-entry lists name a group, and
     * these name a suite.
     */
    public static final JSSLCipherSuite[] RSA_with_Null_SHA =
    {
    JSSLCipherSuite.RSA_with_Null_SHA
    };
    public static final JSSLCipherSuite[] RSA_Export_with_RC4_40_MD5 =
    {
    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5
    };
    public static final JSSLCipherSuite[] RSA_with_RC4_128_MD5 =
    {
    JSSLCipherSuite.RSA_with_RC4_128_MD5
    };
    public static final JSSLCipherSuite[] RSA_with_RC4_128_SHA =
    {
    JSSLCipherSuite.RSA_with_RC4_128_SHA
    };
    public static final JSSLCipherSuite[] RSA_Export_with_RC2_CBC_40_MD5 =
    {
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5
    };
    public static final JSSLCipherSuite[] RSA_Export_with_DES40_CBC_SHA =
    {
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA
    };
    public static final JSSLCipherSuite[] RSA_with_DES_CBC_SHA =
    {
    JSSLCipherSuite.RSA_with_DES_CBC_SHA
    };
    public static final JSSLCipherSuite[] RSA_with_3DES_EDE_CBC_SHA =
    {
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_RSA_Export_with_DES40_CBC_SHA =
    {
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_RSA_with_DES_CBC_SHA =
    {
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_RSA_with_3DES_EDE_CBC_SHA =
    {
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_Export_with_DES40_CBC_SHA =
    {
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_with_DES_CBC_SHA =
    {
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_with_3DES_EDE_CBC_SHA =
    {
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA
    };
    public static final JSSLCipherSuite[] ADH_Export_with_RC4_40_MD5 =
    {
    JSSLCipherSuite.ADH_Export_with_RC4_40_MD5
    };
    public static final JSSLCipherSuite[] ADH_with_RC4_128_MD5 =
    {
    JSSLCipherSuite.ADH_with_RC4_128_MD5
    };
    public static final JSSLCipherSuite[] ADH_Export_with_DES40_CBC_SHA =
    {
    JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA
    };
    public static final JSSLCipherSuite[] ADH_with_DES_CBC_SHA =
    {
    JSSLCipherSuite.ADH_with_DES_CBC_SHA
    };
    public static final JSSLCipherSuite[] ADH_with_3DES_EDE_CBC_SHA =
    {
    JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA
    };
    /**
     * The export1024 suites and EDH_DSA_with_RC4_128_SHA below are in none of the grouped TLS1
     * lists above. Outside these single-suite lists, they appear only in the X_ lists further
     * down.
     */
    public static final JSSLCipherSuite[] RSA_Export1024_with_DES_CBC_SHA =
    {
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_Export1024_with_DES_CBC_SHA =
    {
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA
    };
    public static final JSSLCipherSuite[] RSA_Export1024_with_RC4_56_SHA =
    {
    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_Export1024_with_RC4_56_SHA =
    {
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_with_RC4_128_SHA =
    {
    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA
    };
    public static final JSSLCipherSuite[] RSA_with_AES_256_CBC_SHA =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA
    };
    public static final JSSLCipherSuite[] RSA_with_AES_128_CBC_SHA =
    {
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_RSA_with_AES_256_CBC_SHA =
    {
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_RSA_with_AES_128_CBC_SHA =
    {
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_with_AES_256_CBC_SHA =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA
    };
    public static final JSSLCipherSuite[] EDH_DSA_with_AES_128_CBC_SHA =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA
    };
    public static final JSSLCipherSuite[] ADH_with_AES_256_CBC_SHA =
    {
    JSSLCipherSuite.ADH_with_AES_256_CBC_SHA
    };
    public static final JSSLCipherSuite[] ADH_with_AES_128_CBC_SHA =
    {
    JSSLCipherSuite.ADH_with_AES_128_CBC_SHA
    };
    // End TLS 1 cipher suites

    
    ///////////////////////////////////////////////////////////////////
    //
    //               TLS1 cipher suites including export1024
    //
    ///////////////////////////////////////////////////////////////////
    /**
    * This list contains all available strengths of cipher suites in 
    * preference order.  First, standard strengths, then export1024 strengths, 
    * then export strength.<p>
    */
    public static final JSSLCipherSuite[] X_Standard =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    
    /**
     * Differs from Standard_strong only by EDH_DSA_with_RC4_128_SHA, placed after the EDH AES
     * suites and ahead of 3DES. It is the only EDH RC4 suite in these lists and has no RSA-signed
     * counterpart, so the DSA/RSA pairing breaks there. That gives 12 entries against 11.
     */
    public static final JSSLCipherSuite[] X_Standard_strong =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA
    };

    
    /**
     * X_Standard_strong followed by the three single-DES suites. The trailing comma after the last
     * entry is legal in a Java array initializer and adds no element, so the array holds 12 + 3 =
     * 15 entries.
     */
    public static final JSSLCipherSuite[] X_Standard_nonExport =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.RSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,
    };
    
    
    /**
     * The export1024 suites alone, in the order they take inside X_Standard: RC4 56 before DES,
     * and within each, RSA before EDH_DSA. Only RSA and DSA-signed EDH export1024 suites exist in
     * these lists.
     */
    public static final JSSLCipherSuite[] X_Standard_export1024 =
    {
    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA
    };
    
    
    /**
     * Unlike Standard_export, "export" here covers both export1024 and 40-bit export suites, with
     * export1024 ranked first. The order is the tail of X_Standard from its first export1024 entry
     * onward, and it equals X_Standard_export1024 followed by Standard_export.
     */
    public static final JSSLCipherSuite[] X_Standard_export =
    {
    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    
    /**
     * The plain RSA list with the two RSA export1024 suites inserted between the non-export and
     * the 40-bit export suites. Export1024 therefore ranks above 40-bit export, as in X_Standard.
     */
    public static final JSSLCipherSuite[] X_RSA =
    {
    JSSLCipherSuite.RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.RSA_with_RC4_128_SHA,
    JSSLCipherSuite.RSA_with_RC4_128_MD5,
    JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.RSA_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /**
     * Not a copy: this field and RSA_strong name the same array object, so a write into an element
     * through either name is seen through both. X_RSA's strong part matches RSA_strong entry for
     * entry, so no separate list is built.
     */
    public static final JSSLCipherSuite[] X_RSA_strong = JSSLCipherSuites.RSA_strong;
    /**
     * Same array object as RSA_nonExport. X_RSA's non-export head, from AES 256 through single
     * DES, matches it entry for entry.
     */
    public static final JSSLCipherSuite[] X_RSA_nonExport = JSSLCipherSuites.RSA_nonExport;
    
    
    /**
     * Also the head of X_RSA_export and the middle of X_RSA. Keep the three in the same order if
     * this one changes.
     */
    public static final JSSLCipherSuite[] X_RSA_export1024 =
    {
    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA
    };
    
    
    /**
     * X_RSA_export1024 followed by RSA_export, in that order.
     */
    public static final JSSLCipherSuite[] X_RSA_export =
    {
    JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA,

    JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
    JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
    JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /**
     * Same array object as RSA_unencrypted. The null-cipher suites appear in no other grouped list
     * here, X_RSA included, so they are picked only through this name, RSA_unencrypted or the
     * single-suite lists.
     */
    public static final JSSLCipherSuite[] X_RSA_unencrypted = JSSLCipherSuites.RSA_unencrypted;
    
    
    /**
     * For each cipher the DSA-signed suite comes before the RSA-signed one, as in EDH. The RC4 128
     * and export1024 suites are DSA-signed only, so they appear without an RSA partner.
     */
    public static final JSSLCipherSuite[] X_EDH =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /**
     * EDH_strong with EDH_DSA_with_RC4_128_SHA added between the AES pairs and the 3DES pair,
     * matching its place in X_EDH.
     */
    public static final JSSLCipherSuite[] X_EDH_strong =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA
    };
    
    
    /**
     * X_EDH_strong followed by the two single-DES EDH suites. It is a prefix of X_EDH.
     */
    public static final JSSLCipherSuite[] X_EDH_nonExport =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA
    };
    
    
    /**
     * Same order as these two suites take inside X_EDH.
     */
    public static final JSSLCipherSuite[] X_EDH_export1024 =
    {
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA
    };
    
    
    /**
     * Export1024 suites are DSA-signed only, while DES40 appears with both signers. The list is
     * X_EDH_export1024 followed by EDH_export.
     */
    public static final JSSLCipherSuite[] X_EDH_export =
    {
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
    JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA
    };
    
    
    /**
     * These four fields share the arrays of the plain EDH_RSA lists. No RSA-signed export1024
     * suite is listed, so the X_ forms would hold the same entries in the same order. Element
     * writes through either name are seen through both.
     */
    public static final JSSLCipherSuite[] X_EDH_RSA = JSSLCipherSuites.EDH_RSA;
    public static final JSSLCipherSuite[] X_EDH_RSA_strong = JSSLCipherSuites.EDH_RSA_strong;
    public static final JSSLCipherSuite[] X_EDH_RSA_nonExport = JSSLCipherSuites.EDH_RSA_nonExport;
    /**
     * Length zero, not null, so code that walks the X_ lists by length runs no iterations here
     * instead of failing. Whether an empty list is accepted as a suite choice is up to the code
     * that receives it.
     */
    public static final JSSLCipherSuite[] X_EDH_RSA_export1024 = new JSSLCipherSuite[0]; // no edh_rsa_1024 cipher suites;
    public static final JSSLCipherSuite[] X_EDH_RSA_export = JSSLCipherSuites.EDH_RSA_export;
    
    
    /**
     * RC4 128 sits between AES and 3DES, matching its place in X_EDH. X_EDH_DSA_strong and
     * X_EDH_DSA_nonExport are prefixes of this list, and X_EDH_DSA_export is its last three
     * entries, so an order change here should be carried to them.
     */
    public static final JSSLCipherSuite[] X_EDH_DSA =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA
    };
    
    
    public static final JSSLCipherSuite[] X_EDH_DSA_strong =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA
    };
    
    
    public static final JSSLCipherSuite[] X_EDH_DSA_nonExport =
    {
    JSSLCipherSuite.EDH_DSA_with_AES_256_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_AES_128_CBC_SHA,

    JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA,
    JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA
    };
    
    
    public static final JSSLCipherSuite[] X_EDH_DSA_export1024 =
    {
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA
    };
    
    
    /**
     * The last three entries of X_EDH_DSA, with export1024 ahead of DES40.
     */
    public static final JSSLCipherSuite[] X_EDH_DSA_export =
    {
    JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA,
    JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA,
    JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA
    };
    
    
    /**
     * Shared with the plain ADH arrays for the same reason as the EDH_RSA group: no anonymous
     * export1024 suite is listed, so the X_ forms would be identical.
     */
    public static final JSSLCipherSuite[] X_ADH = JSSLCipherSuites.ADH;
    public static final JSSLCipherSuite[] X_ADH_strong = JSSLCipherSuites.ADH_strong;
    public static final JSSLCipherSuite[] X_ADH_nonExport = JSSLCipherSuites.ADH_nonExport;
    /**
     * Empty for the same reason as X_EDH_RSA_export1024. It keeps the X_ADH family complete with
     * one field per strength, so a caller can pick any strength without a missing name.
     */
    public static final JSSLCipherSuite[] X_ADH_export1024 = new JSSLCipherSuite[0]; // no adh_1024 cipher suites;
    public static final JSSLCipherSuite[] X_ADH_export = JSSLCipherSuites.ADH_export;
}
