package com.gallerel.corba.tls;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * TLS ciphersuite constants with their IDL tags and security properties.
 *  Algorithms:
 *      { RSA_WITH_NULL_MD5, RSA_WITH_NULL_SHA,
 *        RSA_EXPORT_WITH_RC4_40_MD5, RSA_WITH_RC4_128_MD5, RSA_WITH_RC4_128_SHA,
 *        RSA_EXPORT_WITH_RC2_CBC_40_MD5, RSA_WITH_IDEA_CBC_SHA,
 *        RSA_EXPORT_WITH_DES40_CBC_SHA, RSA_WITH_DES_CBC_SHA, RSA_WITH_3DES_EDE_CBC_SHA,
 *        DH_DSS_EXPORT_WITH_DES40_CBC_SHA, DH_DSS_WITH_DES_CBC_SHA, DH_DSS_WITH_3DES_EDE_CBC_SHA,
 *        DH_RSA_EXPORT_WITH_DES40_CBC_SHA, DH_RSA_WITH_DES_CBC_SHA, DH_RSA_WITH_3DES_EDE_CBC_SHA,
 *        DHE_DSS_EXPORT_WITH_DES40_CBC_SHA, DHE_DSS_WITH_DES_CBC_SHA, DHE_DSS_WITH_3DES_EDE_CBC_SHA,
 *        DHE_RSA_EXPORT_WITH_DES40_CBC_SHA, DHE_RSA_WITH_DES_CBC_SHA, DHE_RSA_WITH_3DES_EDE_CBC_SHA,
 *        DH_anon_EXPORT_WITH_RC4_40_MD5, DH_anon_WITH_RC4_128_MD5,
 *        DH_anon_EXPORT_WITH_DES40_CBC_SHA, DH_anon_WITH_DES_CBC_SHA, DH_anon_WITH_3DES_EDE_CBC_SHA,
 *        FORTEZZA_DMS_WITH_NULL_SHA, FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA
 *        }
 */
public final class Ciphersuite implements Comparable {



    /**
     * Counts constructed instances. Static fields initialize in textual order, so this line must
     * stay above the constants; below them, "= 0" would reset the count after they are built.
     */
    private static int sm_num_created = 0;

    /**
     * These names only make constructor arguments readable. With no "no" form for integrity,
     * replay or misordering, every suite reports all three as true.
     */
    private static final boolean Confidentiality = true;
    private static final boolean NoConfidentiality = false;
    private static final boolean Authentication = true;
    private static final boolean NoAuthentication = false;
    private static final boolean Integrity = true;
    private static final boolean DetectReplay = true;
    private static final boolean DetectMisordering = true;

    /**
     *  Ciphersuite with RSA and no encryption and MD5.
     */
    static final Ciphersuite RSA_WITH_NULL_MD5                             = new Ciphersuite("RSA_WITH_NULL_MD5", 1, NoConfidentiality, Authentication, Integrity, DetectReplay, DetectMisordering);

    /**
     *  Ciphersuite with RSA and no encryption and SHA-1.
     */
    static final Ciphersuite RSA_WITH_NULL_SHA                             = new Ciphersuite("RSA_WITH_NULL_SHA", 2, NoConfidentiality, Authentication, Integrity, DetectReplay, DetectMisordering);

    /**
     *  Ciphersuite with RSA export and RC4 40-bit and MD5.
     */
    static final Ciphersuite RSA_EXPORT_WITH_RC4_40_MD5                    = new Ciphersuite("RSA_EXPORT_WITH_RC4_40_MD5", 3);

    /**
     *  Ciphersuite with RSA and RC4 128-bit and MD5.
     */
    static final Ciphersuite RSA_WITH_RC4_128_MD5                          = new Ciphersuite("RSA_WITH_RC4_128_MD5", 4);

    /**
     *  Ciphersuite with RSA and RC4 128-bit and SHA-1.
     */
    static final Ciphersuite RSA_WITH_RC4_128_SHA                          = new Ciphersuite("RSA_WITH_RC4_128_SHA", 5);

    /**
     *  Ciphersuite with RSA export and RC2 cbc 40-bit and MD5.
     */
    static final Ciphersuite RSA_EXPORT_WITH_RC2_CBC_40_MD5                = new Ciphersuite("RSA_EXPORT_WITH_RC2_CBC_40_MD5", 6);

    /**
     *  Ciphersuite with RSA and IDEA cbc and SHA-1.
     */
    static final Ciphersuite RSA_WITH_IDEA_CBC_SHA                         = new Ciphersuite("RSA_WITH_IDEA_CBC_SHA", 7);

    /**
     *  Ciphersuite with RSA export and DES cbc 40-bit and SHA-1.
     */
    static final Ciphersuite RSA_EXPORT_WITH_DES40_CBC_SHA                 = new Ciphersuite("RSA_EXPORT_WITH_DES40_CBC_SHA", 8);

    /**
     *  Ciphersuite with RSA and DES cbc and SHA-1.
     */
    static final Ciphersuite RSA_WITH_DES_CBC_SHA                          = new Ciphersuite("RSA_WITH_DES_CBC_SHA", 9);

    /**
     *  Ciphersuite with RSA and 3DES cbc and SHA-1.
     */
    static final Ciphersuite RSA_WITH_3DES_EDE_CBC_SHA                     = new Ciphersuite("RSA_WITH_3DES_EDE_CBC_SHA", 10);

    /**
     * Ciphersuite with DH DSS export and DES cbc 40-bit and SHA-1.
     */
    static final Ciphersuite DH_DSS_EXPORT_WITH_DES40_CBC_SHA              = new Ciphersuite("DH_DSS_EXPORT_WITH_DES40_CBC_SHA", 11);

    /**
     *  Ciphersuite with DH DSS and DES cbc and SHA-1.
     */
    static final Ciphersuite DH_DSS_WITH_DES_CBC_SHA                       = new Ciphersuite("DH_DSS_WITH_DES_CBC_SHA", 12);

    /**
     *  Ciphersuite with DH DSS and 3DES cbc and SHA-1.
     */
    static final Ciphersuite DH_DSS_WITH_3DES_EDE_CBC_SHA                  = new Ciphersuite("DH_DSS_WITH_3DES_EDE_CBC_SHA", 13);
    /**
     *  Ciphersuite with DH RSA export and DES cbc 40-bit and SHA-1.
     */
    static final Ciphersuite DH_RSA_EXPORT_WITH_DES40_CBC_SHA              = new Ciphersuite("DH_RSA_EXPORT_WITH_DES40_CBC_SHA", 14);

    /**
     *  Ciphersuite with DH RSA and DES cbc and SHA-1.
     */
    static final Ciphersuite DH_RSA_WITH_DES_CBC_SHA                       = new Ciphersuite("DH_RSA_WITH_DES_CBC_SHA", 15);

    /**
     *  Ciphersuite with DH RSA 3DES cbc and SHA-1.
     */
    static final Ciphersuite DH_RSA_WITH_3DES_EDE_CBC_SHA                  = new Ciphersuite("DH_RSA_WITH_3DES_EDE_CBC_SHA", 16);

    /**
     * Ciphersuite with DHE DSS export with DES cbc 40-bit and SHA-1.
     */
    static final Ciphersuite DHE_DSS_EXPORT_WITH_DES40_CBC_SHA              = new Ciphersuite("DHE_DSS_EXPORT_WITH_DES40_CBC_SHA", 17);

    /**
     *  Ciphersuite with DHE DSS with DES cbc and SHA-1.
     */
    static final Ciphersuite DHE_DSS_WITH_DES_CBC_SHA                       = new Ciphersuite("DHE_DSS_WITH_DES_CBC_SHA", 18);

    /**
     *  Ciphersuite with DHE DSS with 3DES cbc and SHA-1.
     */
    static final Ciphersuite DHE_DSS_WITH_3DES_EDE_CBC_SHA                  = new Ciphersuite("DHE_DSS_WITH_3DES_EDE_CBC_SHA", 19);
    
    /**
     *  Ciphersuite with DHE RSA and DES cbc export 40-bit and SHA-1.
     */
    static final Ciphersuite DHE_RSA_EXPORT_WITH_DES40_CBC_SHA              = new Ciphersuite("DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", 20);

    /**
     *  Ciphersuite with DHE RSA and DES cbc and SHA-1.
     */
    static final Ciphersuite DHE_RSA_WITH_DES_CBC_SHA                       = new Ciphersuite("DHE_RSA_WITH_DES_CBC_SHA", 21);

    /**
     *  Ciphersuite with DHE RSA and 3DES cbc and SHA-1.
     */
    static final Ciphersuite DHE_RSA_WITH_3DES_EDE_CBC_SHA                  = new Ciphersuite("DHE_RSA_WITH_3DES_EDE_CBC_SHA", 22);

    /**
     * Ciphersuite with DH anonymous export with RC4 40-bit and MD5.
     */
    static final Ciphersuite DH_ANON_EXPORT_WITH_RC4_40_MD5                = new Ciphersuite("DH_ANON_EXPORT_WITH_RC4_40_MD5", 23, Confidentiality, NoAuthentication, Integrity, DetectReplay, DetectMisordering);

    /**
     *  Ciphersuite with DH anonymous and RC4 128-bit and MD5.
     */
    static final Ciphersuite DH_ANON_WITH_RC4_128_MD5                       = new Ciphersuite("DH_ANON_WITH_RC4_128_MD5", 24, Confidentiality, NoAuthentication, Integrity, DetectReplay, DetectMisordering);

    /**
     * Ciphersuite with DH anonymous export with DES cbc 40-bit and SHA-1.
     */
    static final Ciphersuite DH_ANON_EXPORT_WITH_DES40_CBC_SHA              = new Ciphersuite("DH_ANON_EXPORT_WITH_DES40_CBC_SHA", 25, Confidentiality, NoAuthentication, Integrity, DetectReplay, DetectMisordering);

    /**
     *  Ciphersuite with DH anonymous and DES cbc and SHA-1.
     */
    static final Ciphersuite DH_ANON_WITH_DES_CBC_SHA                       = new Ciphersuite("DH_ANON_WITH_DES_CBC_SHA", 26, Confidentiality, NoAuthentication, Integrity, DetectReplay, DetectMisordering);

    /**
     *  Ciphersuite with DH anonymous and 3DES cbc and SHA-1.
     */
    static final Ciphersuite DH_ANON_WITH_3DES_EDE_CBC_SHA                  = new Ciphersuite("DH_ANON_WITH_3DES_EDE_CBC_SHA", 27, Confidentiality, NoAuthentication, Integrity, DetectReplay, DetectMisordering);

    /**
     * Ciphersuite with Fortezza and no encryption and SHA-1.
     */
    static final Ciphersuite FORTEZZA_DMS_WITH_NULL_SHA                    = new Ciphersuite("FORTEZZA_DMS_WITH_NULL_SHA", 28, NoConfidentiality, Authentication, Integrity, DetectReplay, DetectMisordering);

    /**
     * Ciphersuite with Fortezza and Fortezza cbc and SHA-1.
     */
    static final Ciphersuite FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA            = new Ciphersuite("FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA", 29);


    /**
     * Listed in idl_tag order, 1 to 29. It must come after the constants; placed earlier, it would
     * be built from still-null fields. It is unmodifiable, so callers cannot change the supported
     * set.
     */
    static final List SUPPORTED_CIPHERSUITES = Collections.unmodifiableList(
        Arrays.asList
            (new Ciphersuite[]
              { RSA_WITH_NULL_MD5, RSA_WITH_NULL_SHA,
                RSA_EXPORT_WITH_RC4_40_MD5, RSA_WITH_RC4_128_MD5, RSA_WITH_RC4_128_SHA,
                RSA_EXPORT_WITH_RC2_CBC_40_MD5, RSA_WITH_IDEA_CBC_SHA,
                RSA_EXPORT_WITH_DES40_CBC_SHA, RSA_WITH_DES_CBC_SHA, RSA_WITH_3DES_EDE_CBC_SHA,
                DH_DSS_EXPORT_WITH_DES40_CBC_SHA, DH_DSS_WITH_DES_CBC_SHA, DH_DSS_WITH_3DES_EDE_CBC_SHA,
                DH_RSA_EXPORT_WITH_DES40_CBC_SHA, DH_RSA_WITH_DES_CBC_SHA, DH_RSA_WITH_3DES_EDE_CBC_SHA,
                DHE_DSS_EXPORT_WITH_DES40_CBC_SHA, DHE_DSS_WITH_DES_CBC_SHA, DHE_DSS_WITH_3DES_EDE_CBC_SHA,
                DHE_RSA_EXPORT_WITH_DES40_CBC_SHA, DHE_RSA_WITH_DES_CBC_SHA, DHE_RSA_WITH_3DES_EDE_CBC_SHA,
                DH_ANON_EXPORT_WITH_RC4_40_MD5, DH_ANON_WITH_RC4_128_MD5,
                DH_ANON_EXPORT_WITH_DES40_CBC_SHA, DH_ANON_WITH_DES_CBC_SHA, DH_ANON_WITH_3DES_EDE_CBC_SHA,
                FORTEZZA_DMS_WITH_NULL_SHA, FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA
              } ) );

    /**
     * 29 with the current list.
     */
    static final int NUMBER_OF_SUPPORTED_CIPHERSUITES = SUPPORTED_CIPHERSUITES.size();

    /**
     * Filled by the static block below. TreeMap keeps tag keys ascending and name keys in
     * lexicographic order.
     */
    private static Map CIPHERSUITES_ORDERED_BY_INT;
    private static Map CIPHERSUITES_ORDERED_BY_STRING;

    static
    {
	// Repeats SUPPORTED_CIPHERSUITES, so the two lists must be kept in step. A suite in only one
	// of them is either listed as supported but not found by toCipher, or the other way round.
	Ciphersuite[] ciphersuites = 
	{
		RSA_WITH_NULL_MD5, RSA_WITH_NULL_SHA,
		RSA_EXPORT_WITH_RC4_40_MD5, RSA_WITH_RC4_128_MD5, 
		RSA_WITH_RC4_128_SHA,
		RSA_EXPORT_WITH_RC2_CBC_40_MD5, RSA_WITH_IDEA_CBC_SHA,
		RSA_EXPORT_WITH_DES40_CBC_SHA, RSA_WITH_DES_CBC_SHA, 
		RSA_WITH_3DES_EDE_CBC_SHA,
		DH_DSS_EXPORT_WITH_DES40_CBC_SHA, DH_DSS_WITH_DES_CBC_SHA, 
		DH_DSS_WITH_3DES_EDE_CBC_SHA,
		DH_RSA_EXPORT_WITH_DES40_CBC_SHA, 
		DH_RSA_WITH_DES_CBC_SHA, 
		DH_RSA_WITH_3DES_EDE_CBC_SHA,
		DHE_DSS_EXPORT_WITH_DES40_CBC_SHA, DHE_DSS_WITH_DES_CBC_SHA, 
		DHE_DSS_WITH_3DES_EDE_CBC_SHA,
		DHE_RSA_EXPORT_WITH_DES40_CBC_SHA, DHE_RSA_WITH_DES_CBC_SHA,
		DHE_RSA_WITH_3DES_EDE_CBC_SHA,
		DH_ANON_EXPORT_WITH_RC4_40_MD5, DH_ANON_WITH_RC4_128_MD5,
		DH_ANON_EXPORT_WITH_DES40_CBC_SHA, 
		DH_ANON_WITH_DES_CBC_SHA, 
		DH_ANON_WITH_3DES_EDE_CBC_SHA,
		FORTEZZA_DMS_WITH_NULL_SHA, FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA,
	};

	
	CIPHERSUITES_ORDERED_BY_INT = new TreeMap();
	CIPHERSUITES_ORDERED_BY_STRING = new TreeMap();

	for(int i = 0; i < ciphersuites.length; i++)
	{
	    // A repeated tag or name would silently replace the earlier entry, so both must be unique.
	    Integer tag_key = new Integer(ciphersuites[i].idl_tag());
	    String  name    = ciphersuites[i].name();
	    CIPHERSUITES_ORDERED_BY_INT.put(tag_key, ciphersuites[i]);
	    CIPHERSUITES_ORDERED_BY_STRING.put(name, ciphersuites[i]);
	}
    }


    // private instance variables.
    private final String m_name;
    private final int m_idl_tag;
    private final boolean m_supportsConfidentiality;
    private final boolean m_supportsAuthentication;
    private final boolean m_supportsIntegrity;
    private final boolean m_supportsDetectReplay;
    private final boolean m_supportsDetectMisordering;

    /**
     * Construct a Ciphersuite with confidentiality, authentication,
     *  integrity, replay and misordering detection.
     */
    private Ciphersuite( String name,
			 int idl_tag )
    {
        // This form reports all five properties as true. Suites lacking confidentiality or
        // authentication, such as RSA_WITH_NULL_MD5 or DH_ANON_*, use the seven-argument form.
        m_name                     = name;
        m_idl_tag                  = idl_tag;
        m_supportsConfidentiality  = Confidentiality;
	m_supportsAuthentication   = Authentication;
	m_supportsIntegrity        = Integrity;
	m_supportsDetectReplay     = DetectReplay;
        m_supportsDetectMisordering = DetectMisordering;

	sm_num_created = sm_num_created + 1;
    }
    /**
     * Construct a Ciphersuite with the given security properties.
     */
    private Ciphersuite( String m_name,
			 int m_idl_tag,
                         boolean m_supportsConfidentiality,
                         boolean m_supportsAuthentication,
                         boolean m_supportsIntegrity,
                         boolean m_supportsDetectReplay,
                         boolean m_supportsDetectMisordering)
    {
        // The parameters shadow the fields, so "this." is required. Without it the final fields
        // would stay unassigned and the class would not compile.
        this.m_name                     = m_name;
        this.m_idl_tag                  = m_idl_tag;
        this.m_supportsConfidentiality  = m_supportsConfidentiality;
        this.m_supportsAuthentication   = m_supportsAuthentication;
        this.m_supportsIntegrity        = m_supportsIntegrity;
        this.m_supportsDetectReplay     = m_supportsDetectReplay;
        this.m_supportsDetectMisordering = m_supportsDetectMisordering;

	sm_num_created = sm_num_created + 1;

    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return m_name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The tag is unique per constant, which keeps this consistent with identity equality.
        return m_idl_tag;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( Object other )
    {
        // Identity is enough, because the constructors are private and only the static constants
        // exist.
        return other == this;
    }
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo( Object other ) {
        // Subtraction cannot overflow while tags stay within 1 to 29. For example, tag 1 against
        // tag 10 gives -9. A non-Ciphersuite argument throws ClassCastException.
        return (this.m_idl_tag - ((Ciphersuite) other).m_idl_tag);
    }
	/**
	 * Converts Ciphersuite name to a constant.
	 * @param name the ciphersuite name
	 * @return the matching ciphersuite, or null if none
	 */
	public static Ciphersuite toCipher(String name)
	{
	    // Matching is exact and case-sensitive, against names like "DH_ANON_WITH_RC4_128_MD5". A
	    // null name makes this naturally ordered TreeMap throw NullPointerException.
	    Ciphersuite ciphersuite = (Ciphersuite)CIPHERSUITES_ORDERED_BY_STRING.get(name);
	    
	    if( ciphersuite != null )
	    {
	        return ciphersuite;
	    }
	    else
	    {
	        return null;
	    }
	}
	/**
	 * Converts idl Cipher tag to ciphersuite constant
	 * @param idlTag the IDL tag
	 * @return the matching ciphersuite, or null if none
	 */
	public static Ciphersuite toCipher( int idlTag )
	{
		// Tags outside 1 to 29, such as 0 or 30, return null.
		Ciphersuite ciphersuite = (Ciphersuite)CIPHERSUITES_ORDERED_BY_INT.get(new Integer(idlTag));
		
		if( ciphersuite != null )
		{
			return ciphersuite;
		}
		else
		{
			return null;
		}
	}

    
    // ---------------------------------------------------
    // ACCESSORS
    // ---------------------------------------------------
    /**
     * @return Returns the name.
     */
    String name() {
        return m_name;
    }
    /**
     * @return Returns the idl_tag.
     */
    int idl_tag() {
        return m_idl_tag;
    }
    /**
     * @return Returns the supportsConfidentiality.
     */
    boolean supportsConfidentiality() {
        return m_supportsConfidentiality;
    }
    /**
     * @return Returns the supportsAuthentication.
     */
    boolean supportsAuthentication() {
        return m_supportsAuthentication;
    }
    /**
     * @return Returns the supportsIntegrity.
     */
    boolean supportsIntegrity() {
        return m_supportsIntegrity;
    }
    /**
     * @return Returns the supportsDetectReplay.
     */
    boolean supportsDetectReplay() {
        return m_supportsDetectReplay;
    }
    /**
     * @return Returns the supportsDetectMisordering.
     */
    boolean supportsDetectMisordering() {
        return m_supportsDetectMisordering;
    }
}
