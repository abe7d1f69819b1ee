/*
 * Defines every TLS ciphersuite the CORBA security layer knows as a single shared instance, each
 * with a numeric tag and five protection flags. Once class initialization finishes, the suites are
 * also indexed by tag and by name. A second table of CipherSuiteDef entries lists the configurable
 * subset of suites, each with its association-option bits.
 * convert_mech_policy_string_to_ciphersuites turns a comma-separated policy string, whose first
 * token must be "20", into tags taken from that table. constrain_ciphersuites filters a tag list
 * against requested association options, and both methods pass their result to a
 * CipherSuiteListWrapper.
 */
package com.gallerel.corba.tls;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.omg.CORBA.IntHolder;

/**
 * Both constructors are private, so the static fields below hold the only instances; that is why
 * identity equality and tag-based hashing agree.
 */
public final class Ciphersuite implements Comparable {
    /**
     * Incremented by both constructors, so it reaches 29 once the 29 static suite fields are
     * built.
     */
    private static int sm_num_created = 0;

    /**
     * Named booleans make the positional flag arguments in the suite declarations readable; the NO
     * variants are false.
     */
    private static final boolean CONFIDENTIALITY = true;
    private static final boolean NOCONFIDENTIALITY = !CONFIDENTIALITY;
    private static final boolean AUTHENTICATION = true;
    private static final boolean NOAUTHENTICATION = !AUTHENTICATION;
    /**
     * Integrity, replay and misordering have only true variants here, so every declared suite
     * reports all three as supported.
     */
    private static final boolean INTEGRTIY = true;
    private static final boolean DETECTREPLAY = true;
    private static final boolean DETECTMISORDERING = true;

    /**
     * Status codes returned by the policy-string methods: negative values are errors, 0 means no
     * suites were listed, 1 is success and 2 means the first token was not the TLS id.
     */
    private static final int MECH_CIPHERSUITE_NOT_SUPPORTED = -2;
    private static final int MECH_INVALID_SYNTAX = -1;
    private static final int MECH_NO_CRYPTO_PROFILES_SPECIFIED = 0;
    private static final int MECH_SUCCESS = 1;
    private static final int MECH_NOT_TLS = 2;
    /**
     * Must equal the first comma-separated token of a policy string after spaces and tabs are
     * removed.
     */
    private static final String TLS_MECHANISM_STRING_ID = "20";

    /**
     * Suites built with the seven-argument constructor override the all-true defaults, for example
     * no confidentiality for NULL ciphers and no authentication for anonymous Diffie-Hellman.
     */
    static final Ciphersuite RSA_WITH_NULL_MD5 = new Ciphersuite(
            "RSA_WITH_NULL_MD5", 0x00000001, NOCONFIDENTIALITY,
            AUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite RSA_WITH_NULL_SHA = new Ciphersuite(
            "RSA_WITH_NULL_SHA", 0x00000002, NOCONFIDENTIALITY,
            AUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite RSA_EXPORT_WITH_RC4_40_MD5 = new Ciphersuite(
            "RSA_EXPORT_WITH_RC4_40_MD5", 0x00000003);
    static final Ciphersuite RSA_WITH_RC4_128_MD5 = new Ciphersuite(
            "RSA_WITH_RC4_128_MD5", 0x00000004);
    static final Ciphersuite RSA_WITH_RC4_128_SHA = new Ciphersuite(
            "RSA_WITH_RC4_128_SHA", 0x00000005);
    static final Ciphersuite RSA_EXPORT_WITH_RC2_CBC_40_MD5 = new Ciphersuite(
            "RSA_EXPORT_WITH_RC2_CBC_40_MD5", 0x00000006);
    static final Ciphersuite RSA_WITH_IDEA_CBC_SHA = new Ciphersuite(
            "RSA_WITH_IDEA_CBC_SHA", 0x00000007);
    static final Ciphersuite RSA_EXPORT_WITH_DES40_CBC_SHA = new Ciphersuite(
            "RSA_EXPORT_WITH_DES40_CBC_SHA", 0x00000008);
    static final Ciphersuite RSA_WITH_DES_CBC_SHA = new Ciphersuite(
            "RSA_WITH_DES_CBC_SHA", 0x00000009);
    static final Ciphersuite RSA_WITH_3DES_EDE_CBC_SHA = new Ciphersuite(
            "RSA_WITH_3DES_EDE_CBC_SHA", 0x0000000A);
    static final Ciphersuite DH_DSS_EXPORT_WITH_DES40_CBC_SHA = new Ciphersuite(
            "DH_DSS_EXPORT_WITH_DES40_CBC_SHA", 0x0000000B);
    static final Ciphersuite DH_DSS_WITH_DES_CBC_SHA = new Ciphersuite(
            "DH_DSS_WITH_DES_CBC_SHA", 0x0000000C);
    static final Ciphersuite DH_DSS_WITH_3DES_EDE_CBC_SHA = new Ciphersuite(
            "DH_DSS_WITH_3DES_EDE_CBC_SHA", 0x0000000D);
    static final Ciphersuite DH_RSA_EXPORT_WITH_DES40_CBC_SHA = new Ciphersuite(
            "DH_RSA_EXPORT_WITH_DES40_CBC_SHA", 0x0000000E);
    static final Ciphersuite DH_RSA_WITH_DES_CBC_SHA = new Ciphersuite(
            "DH_RSA_WITH_DES_CBC_SHA", 0x0000000F);
    static final Ciphersuite DH_RSA_WITH_3DES_EDE_CBC_SHA = new Ciphersuite(
            "DH_RSA_WITH_3DES_EDE_CBC_SHA", 0x00000010);
    static final Ciphersuite DHE_DSS_EXPORT_WITH_DES40_CBC_SHA = new Ciphersuite(
            "DHE_DSS_EXPORT_WITH_DES40_CBC_SHA", 0x00000011);
    static final Ciphersuite DHE_DSS_WITH_DES_CBC_SHA = new Ciphersuite(
            "DHE_DSS_WITH_DES_CBC_SHA", 0x00000012);
    static final Ciphersuite DHE_DSS_WITH_3DES_EDE_CBC_SHA = new Ciphersuite(
            "DHE_DSS_WITH_3DES_EDE_CBC_SHA", 0x00000013);
    static final Ciphersuite DHE_RSA_EXPORT_WITH_DES40_CBC_SHA = new Ciphersuite(
            "DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", 0x00000014);
    static final Ciphersuite DHE_RSA_WITH_DES_CBC_SHA = new Ciphersuite(
            "DHE_RSA_WITH_DES_CBC_SHA", 0x00000015);
    static final Ciphersuite DHE_RSA_WITH_3DES_EDE_CBC_SHA = new Ciphersuite(
            "DHE_RSA_WITH_3DES_EDE_CBC_SHA", 0x00000016);
    static final Ciphersuite DH_ANON_EXPORT_WITH_RC4_40_MD5 = new Ciphersuite(
            "DH_ANON_EXPORT_WITH_RC4_40_MD5", 0x00000017, CONFIDENTIALITY,
            NOAUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite DH_ANON_WITH_RC4_128_MD5 = new Ciphersuite(
            "DH_ANON_WITH_RC4_128_MD5", 0x00000018, CONFIDENTIALITY,
            NOAUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite DH_ANON_EXPORT_WITH_DES40_CBC_SHA = new Ciphersuite(
            "DH_ANON_EXPORT_WITH_DES40_CBC_SHA", 0x00000019, CONFIDENTIALITY,
            NOAUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite DH_ANON_WITH_DES_CBC_SHA = new Ciphersuite(
            "DH_ANON_WITH_DES_CBC_SHA", 0x0000001a, CONFIDENTIALITY,
            NOAUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite DH_ANON_WITH_3DES_EDE_CBC_SHA = new Ciphersuite(
            "DH_ANON_WITH_3DES_EDE_CBC_SHA", 0x0000001b, CONFIDENTIALITY,
            NOAUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite FORTEZZA_DMS_WITH_NULL_SHA = new Ciphersuite(
            "FORTEZZA_DMS_WITH_NULL_SHA", 0x0000001c, NOCONFIDENTIALITY,
            AUTHENTICATION, INTEGRTIY, DETECTREPLAY, DETECTMISORDERING);
    static final Ciphersuite FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA = new Ciphersuite(
            "FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA", 0x0000001d);

    /**
     * Same text as the name of RSA_EXPORT_WITH_DES40_CBC_SHA, so it matches that suite in the
     * by-name map.
     */
    static final String IT_RSA_EXPORT_WITH_DES40_CBC_SHA_STR = "RSA_EXPORT_WITH_DES40_CBC_SHA";

    /**
     * Filled by the static block in ascending tag order and wrapped as unmodifiable.
     */
    static final List SUPPORTED_CIPHERSUITES;

       static final int NUMBER_OF_SUPPORTED_CIPHERSUITES;

    // maps of supported ciphersuites keyed on integer and string
    private static Map CIPHERSUITES_ORDERED_BY_INT;
    private static Map CIPHERSUITES_ORDERED_BY_STRING;

    // capacity of the working arrays
    private static final int TLS_MAX_CIPHERSUITES = 50;

    /**
     * 126 and 122 differ only in the bit worth 4, which the null-encryption entries lack;
     * constrain_ciphersuites tests these values bit by bit.
     */
    static short    TLS_DEFAULT_ASSOCIATION_OPTIONS=126;
    static short    TLS_NULL_ENC_ASSOCIATION_OPTIONS=122;

    /**
     * Both constrain_ciphersuites and convert_processed_mech_strings scan this table from the
     * start. Their output therefore follows the table order, not the order of the caller's input,
     * and a suite that is absent here cannot be selected.
     */
    static CipherSuiteDef []m_arr_ciphersuite_defs=
        {
            new CipherSuiteDef( 0x00000001, 0x00000004, "RSA_WITH_RC4_128_MD5", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_AUTH, TLS_DEFAULT_ASSOCIATION_OPTIONS),
            new CipherSuiteDef( 0x00000001, 0x00000005, "RSA_WITH_RC4_128_SHA", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_AUTH, TLS_DEFAULT_ASSOCIATION_OPTIONS),
            new CipherSuiteDef( 0x00000001, 0x00000009, "RSA_WITH_DES_CBC_SHA", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_AUTH, TLS_DEFAULT_ASSOCIATION_OPTIONS),
            new CipherSuiteDef( 0x00000001, 0x0000000A, "RSA_WITH_3DES_EDE_CBC_SHA", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_AUTH, TLS_DEFAULT_ASSOCIATION_OPTIONS),
            // ciphersuites with no confidentiality
            new CipherSuiteDef( 0x00000000, 0x00000001, "RSA_WITH_NULL_MD5",CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_AUTH, TLS_NULL_ENC_ASSOCIATION_OPTIONS),
            new CipherSuiteDef( 0x00000000, 0x00000002, "RSA_WITH_NULL_SHA", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_AUTH, TLS_NULL_ENC_ASSOCIATION_OPTIONS),
            // export ciphersuites
            new CipherSuiteDef( 0x00000000, 0x00000003, "RSA_EXPORT_WITH_RC4_40_MD5", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_EXPORT_AUTH, TLS_DEFAULT_ASSOCIATION_OPTIONS),
            new CipherSuiteDef( 0x00000000, 0x00000008, "RSA_EXPORT_WITH_DES40_CBC_SHA", CipherSuiteAuthClass.TLS_AUTH_CLASS_RSA_EXPORT_AUTH, TLS_DEFAULT_ASSOCIATION_OPTIONS)
        };


    /**
     * Immutable after construction; name and tag are the keys of the two lookup maps.
     */
    private final String m_name;
    private final int    m_idl_tag;
    private final boolean    m_supportsConfidentiality;
    private final boolean    m_supportsAuthentication;
    private final boolean    m_supportsIntegrity;
    private final boolean    m_supportsDetectReplay;
    private final boolean    m_supportsDetectMisordering;

    /**
     * Gives a suite all five protection flags set to true.
     */
    private Ciphersuite(String name,
                        int    idl_tag)
    {
        m_name = name;
        m_idl_tag = idl_tag;
        // by default every cipher supports this
        m_supportsConfidentiality = CONFIDENTIALITY;
        m_supportsAuthentication = AUTHENTICATION;
        m_supportsIntegrity = INTEGRTIY;
        m_supportsDetectReplay = DETECTREPLAY;
        m_supportsDetectMisordering = DETECTMISORDERING;

        sm_num_created++;
    }

    private Ciphersuite(String name,
                        int    idl_tag,
                        boolean    supportsConfidentiality,
                        boolean    supportsAuthentication,
                        boolean    supportsIntegrity,
                        boolean    supportsDetectReplay,
                        boolean    supportsDetectMisordering)
    {
        m_name = name;
        m_idl_tag = idl_tag;
        m_supportsConfidentiality = supportsConfidentiality;
        m_supportsAuthentication = supportsAuthentication;
        m_supportsIntegrity = supportsIntegrity;
        m_supportsDetectReplay = supportsDetectReplay;
        m_supportsDetectMisordering = supportsDetectMisordering;

        sm_num_created++;
    }

    public String toString() {
        return m_name;
    }

    /**
     * Tags are unique per suite, so they make a distinct hash that stays consistent with
     * identity-based equals.
     */
    public int hashCode() {
        return m_idl_tag;
    }

    public boolean equals(Object other) {
        return (other == this);
    }

    /**
     * Orders suites by ascending tag; the tags run from 1 to 0x1d, so the subtraction cannot
     * overflow.
     */
    public int compareTo(Object other) {
        return(m_idl_tag - ((Ciphersuite)other).m_idl_tag);
    }

    /**
     * toCipher takes the string name of a Ciphersuite and returns the
     * associated object for the Ciphersuite. If there is no Ciphersuite object
     * associated with that name then a null is returned.
     */
    public static Ciphersuite toCipher(String name) {
        // The maps are filled by the static block at the end of the class, which has finished
        // before any outside caller can get here.
        Ciphersuite result = null;

        if ((result = (Ciphersuite) CIPHERSUITES_ORDERED_BY_STRING.get(name)) != null) {
            return result;
        }
        return null;
    }

    /**
     * toCipher takes the int idl tag of a Ciphersuite and returns the
     * associated object for the Ciphersuite. If there is no Ciphersuite object
     * associated with that tag then a null is returned.
     */
    public static Ciphersuite toCipher(int idl_tag) {
        Ciphersuite result = null;

        // An unknown tag, for example 0x30, has no map entry and yields null.
        if ((result = (Ciphersuite) CIPHERSUITES_ORDERED_BY_INT.get(new Integer(idl_tag))) != null) {
            return result;
        }
        return null;
    }
    String name() {
        return m_name;
    }

    int idl_tag() {
        return m_idl_tag;
    }

    boolean supportsConfidentiality()
    {
        return m_supportsConfidentiality;
    }

    boolean supportsAuthentication()
    {
        return m_supportsAuthentication;
    }

    boolean supportsIntegrity()
    {
        return m_supportsIntegrity;
    }

    boolean supportsDetectReplay()
    {
        return m_supportsDetectReplay;
    }

    boolean supportsDetectMisordering()
    {
        return m_supportsDetectMisordering;
    }


    // returns number of ciphersuites selected

    public static int constrain_ciphersuites(int arr_ciphersuites_in[],
                                             CipherSuiteListWrapper ciphersuite_list,
                                             short requested_association_options,
                                             ConstraintType keep_rule_flags )
    {
        // Fixed at 50 slots; the unused slots stay 0 and are handed to the wrapper as well, so the
        // returned count says how many leading entries are valid.
        int arr_final_ciphersuites[] = new int[TLS_MAX_CIPHERSUITES];
        int index=0;
        int final_length=0;

        // clear the lowest option bit before matching
        if ((requested_association_options & 1)!= 0) {
            // XOR with 1 on an odd value clears bit 0, for example 127 becomes 126, so that bit
            // never takes part in matching.
            requested_association_options ^=1;

        }

        // apply the association_options filter
        if (keep_rule_flags.value() == ConstraintType.KEEP_FULL_MATCHES) {
            // Stops at the end of the table or at the first entry with a null name.
            while (index < m_arr_ciphersuite_defs.length && m_arr_ciphersuite_defs[index].ciphersuite_string_name() != null) {
                // Keeps an entry only if it has every requested bit. Requested 126 rejects a 122
                // entry, because 122 & 126 = 122, while requested 122 accepts both 122 and 126
                // entries.
                if ((m_arr_ciphersuite_defs[index].supported_association_options() & requested_association_options) ==
                    requested_association_options &&
                    has_ciphersuite(arr_ciphersuites_in, m_arr_ciphersuite_defs[index].ciphersuite_num_id() ))
                {
                    arr_final_ciphersuites[final_length++]=m_arr_ciphersuite_defs[index].ciphersuite_num_id();

                }
                index++;
            }
        }
        else { // remove partial matches
            while (index < m_arr_ciphersuite_defs.length && m_arr_ciphersuite_defs[index].ciphersuite_string_name() != null ) {
                // Keeps only entries that share no bit with the request. Requested 4 drops a 126
                // entry (126 & 4 = 4) but keeps a 122 entry (122 & 4 = 0).
                if ( (m_arr_ciphersuite_defs[index].supported_association_options() & requested_association_options) == 0 && has_ciphersuite(arr_ciphersuites_in, m_arr_ciphersuite_defs[index].ciphersuite_num_id() ))
                {
                    arr_final_ciphersuites[final_length++]=m_arr_ciphersuite_defs[index].ciphersuite_num_id();
                }
                index++;
            };

        }

        // The whole 50-slot array is passed on, not only its first final_length entries.
        ciphersuite_list.cipher_suites(arr_final_ciphersuites);

        return final_length;

    }


    static public int convert_mech_policy_string_to_ciphersuites( String mech_policy_string,
                                                                  CipherSuiteListWrapper ciphersuite_list)
    {
        // Parsed names land here, and num_mech_strings reports how many slots were filled.
        String[] mech_strings=new String[TLS_MAX_CIPHERSUITES];
        IntHolder num_mech_strings = new IntHolder(0);
        int result=0;

        // A missing policy string gives an empty list and success, whereas an empty string goes on
        // to process_mech_policy_string and comes back as 0.
        if (mech_policy_string==null)
        {
            // no policy string is not an error
            ciphersuite_list.cipher_suites(new int[]{});
            return 1;
        }
        // On any status other than MECH_SUCCESS the wrapper still gets an empty list, so callers
        // never see an older list.
        result = process_mech_policy_string(mech_policy_string,mech_strings,num_mech_strings);
        if ( result != 1) {

            ciphersuite_list.cipher_suites(new int[]{});


            return(result);
        }

        // Convert from mechanism strings to IDL enum form

        result=convert_processed_mech_strings( mech_strings, num_mech_strings.value, ciphersuite_list);

        // Either MECH_SUCCESS or MECH_CIPHERSUITE_NOT_SUPPORTED.
        return(result);
    }

    static private int process_mech_policy_string( String mech_policy_string,
                                                   String[] mech_strings,
                                                   IntHolder num_mech_strings)
    {
        int numcnt=0;
        int result=0;
        // Reset first, so the count is 0 on every early return.
        num_mech_strings.value=0;
        String buf = mech_policy_string;

        // Null or empty input returns 0, the same value as MECH_NO_CRYPTO_PROFILES_SPECIFIED.
        if (buf == null || buf.equals("")) {
            return 0;

        }
        // Removes spaces and tabs anywhere in the string, so " 20 , RSA_WITH_NULL_SHA" becomes
        // "20,RSA_WITH_NULL_SHA" before it is split.
        buf=whitespace(buf);
        // Check end of string
        if(buf.equals(""))
        {
            return MECH_NO_CRYPTO_PROFILES_SPECIFIED;
        }

        // Check format

        if((buf.equals("")))
        {
            return MECH_NO_CRYPTO_PROFILES_SPECIFIED;
        }

        // StringTokenizer merges consecutive commas and returns no empty tokens, so ",,X" gives
        // only "X".
        StringTokenizer st = new StringTokenizer(buf, ",");
        // Only a string made entirely of commas, such as ",", reaches this and returns
        // MECH_INVALID_SYNTAX.
        if(st.hasMoreElements() == false) {
            return MECH_INVALID_SYNTAX;

        }
        // The first token is the mechanism id and is not stored; "21,RSA_WITH_NULL_SHA" returns
        // MECH_NOT_TLS.
        if(whitespace(st.nextToken()).equals(TLS_MECHANISM_STRING_ID) == false) {
            return MECH_NOT_TLS;
        }
        // Every token after the id becomes one suite name;
        // "20,RSA_WITH_RC4_128_MD5,RSA_WITH_NULL_SHA" stores two names and returns MECH_SUCCESS.
        while(st.hasMoreElements()) {

            String strNextToken = st.nextToken();

            strNextToken=whitespace(strNextToken);
            if(strNextToken.equals("")) {
                break;
            }
            try {
                mech_strings[numcnt++] = strNextToken;
            }
            catch (Exception ex) {
            }
        }

        // A string holding only the id, such as "20", leaves the count at 0 and returns
        // MECH_NO_CRYPTO_PROFILES_SPECIFIED.
        num_mech_strings.value=numcnt;

        //Check number of profiles found
        if (numcnt > 0) {
            result=MECH_SUCCESS;
        }
        else {
            result=MECH_NO_CRYPTO_PROFILES_SPECIFIED;
        }

        return result;
    }

    // Utility ftns

    private static String remove_non_nums(String buf) {
        int nlen = 0;
        // Two passes, one counting digits to size the result and one copying them in order;
        // "RC4_128" gives "4128".
        char[]buf_ary = buf.toCharArray();

        for(int i = 0; i < buf_ary.length; i++) {
            if(Character.isDigit(buf_ary[i]) == true) {
                nlen++;
            }
        }

        char[] one = new char[nlen];
        int cntr = 0;
        for(int i = 0; i < buf_ary.length; i++) {
            if(Character.isDigit(buf_ary[i]) == true) {
                one[cntr] = buf_ary[i];
                cntr++;
            }
        }

        return new String(one);
    }

    private static String remove_nums(String buf) {
        int nlen = 0;
        // The inverse of remove_non_nums, keeping every non-digit; "RC4_128" gives "RC_".
        char[]buf_ary = buf.toCharArray();

        for(int i = 0; i < buf_ary.length; i++) {
            if(Character.isDigit(buf_ary[i]) == false) {
                nlen++;
            }
        }

        char[] one = new char[nlen];
        int cntr = 0;
        for(int i = 0; i < buf_ary.length; i++) {
            if(Character.isDigit(buf_ary[i]) == false) {
                one[cntr] = buf_ary[i];
                cntr++;
            }
        }

        return new String(one);
    }

    private static int convert_processed_mech_strings( String [] mech_strings,
                                                       int num_mech_strings,
                                                       CipherSuiteListWrapper ciphersuite_list)
    {
        // check each configured ciphersuite is known before passing it on
        int arr_temp_ciphersuites[] = new int[num_mech_strings];
        // Slot i of the result matches name i of the input; a name with no table entry leaves its
        // slot at 0 without causing an error.
        for ( int i = 0; i < num_mech_strings; i++ ) {
            for ( int j = 0; j < m_arr_ciphersuite_defs.length; j++ ) {
                CipherSuiteDef def = m_arr_ciphersuite_defs[j];
                // Names must match exactly, including case, since whitespace was already removed
                // during parsing.
                if ( def.m_ciphersuite_string_name.equals(mech_strings[i]) )  {
                    int ciphersuite_id=def.m_ciphersuite_num_id;
                    // A table entry whose tag has no declared suite stops the whole conversion,
                    // and the wrapper is left untouched.
                    if (Ciphersuite.toCipher(ciphersuite_id)!=null) {
                        arr_temp_ciphersuites[i] = ciphersuite_id;
                    }
                    else {
                        // a configured ciphersuite not supported by this implementation
                        return MECH_CIPHERSUITE_NOT_SUPPORTED;
                    }
                }
            }
        }

        // Only the first num_mech_strings slots are allocated, so the array's length equals the
        // number of names parsed.
        ciphersuite_list.cipher_suites(arr_temp_ciphersuites);

        return MECH_SUCCESS;
    }
    static private boolean has_ciphersuite ( int[]ciphersuites_list, int potential_ciphersuite)
    {
        // check if the potential ciphersuite is in the supplied list
        for (int i=0; i<ciphersuites_list.length; i++) {
            // A linear scan; the table tags are nonzero, so zero padding in the input list never
            // matches.
            if (ciphersuites_list[i]==potential_ciphersuite) {
                    return true;
            }
        }
        return false;
    }

    private static String whitespace(String s) {
        // Same count-then-copy pattern as remove_nums, but it drops only ' ' and '\t'; other
        // whitespace such as newlines stays in.
        char[] temparr = s.toCharArray();
        int len = 0;
        for(int i = 0; i < temparr.length; i++) {
            if(temparr[i] != ' ' && temparr[i] != '\t'){
                len++;
            }
        }
        char[] dest = new char[len];
        int cntr = 0;
        for(int i = 0; i < temparr.length; i ++) {
            if(temparr[i] != ' ' && temparr[i] != '\t'){
                dest[cntr++] = temparr[i];
            }
        }

        return new String(dest);
    }

    static {
        // Listed in ascending tag order, which SUPPORTED_CIPHERSUITES keeps.
        Ciphersuite[] suites = { RSA_WITH_NULL_MD5,
                                 RSA_WITH_NULL_SHA,
                                 RSA_EXPORT_WITH_RC4_40_MD5,
                                 RSA_WITH_RC4_128_MD5,
                                 RSA_WITH_RC4_128_SHA,
                                 RSA_EXPORT_WITH_RC2_CBC_40_MD5,
                                 RSA_WITH_IDEA_CBC_SHA,
                                 RSA_EXPORT_WITH_DES40_CBC_SHA,
                                 RSA_WITH_DES_CBC_SHA,
                                 RSA_WITH_3DES_EDE_CBC_SHA,
                                 DH_DSS_EXPORT_WITH_DES40_CBC_SHA,
                                 DH_DSS_WITH_DES_CBC_SHA,
                                 DH_DSS_WITH_3DES_EDE_CBC_SHA,
                                 DH_RSA_EXPORT_WITH_DES40_CBC_SHA,
                                 DH_RSA_WITH_DES_CBC_SHA,
                                 DH_RSA_WITH_3DES_EDE_CBC_SHA,
                                 DHE_DSS_EXPORT_WITH_DES40_CBC_SHA,
                                 DHE_DSS_WITH_DES_CBC_SHA,
                                 DHE_DSS_WITH_3DES_EDE_CBC_SHA,
                                 DHE_RSA_EXPORT_WITH_DES40_CBC_SHA,
                                 DHE_RSA_WITH_DES_CBC_SHA,
                                 DHE_RSA_WITH_3DES_EDE_CBC_SHA,
                                 DH_ANON_EXPORT_WITH_RC4_40_MD5,
                                 DH_ANON_WITH_RC4_128_MD5,
                                 DH_ANON_EXPORT_WITH_DES40_CBC_SHA,
                                 DH_ANON_WITH_DES_CBC_SHA,
                                 DH_ANON_WITH_3DES_EDE_CBC_SHA,
                                 FORTEZZA_DMS_WITH_NULL_SHA,
                                 FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA
        };
        // The list is built here rather than at its declaration, because it needs every suite
        // field above to be initialized first.
        SUPPORTED_CIPHERSUITES = Collections.unmodifiableList(Arrays.asList(suites));
        NUMBER_OF_SUPPORTED_CIPHERSUITES=SUPPORTED_CIPHERSUITES.size();
        // TreeMaps keep their keys sorted, by tag and by name respectively; a repeated key would
        // replace the earlier suite.
        CIPHERSUITES_ORDERED_BY_INT = new TreeMap();
        CIPHERSUITES_ORDERED_BY_STRING = new TreeMap();

        for (int i = 0; i < suites.length; i++) {
            Integer intKey = new Integer(suites[i].idl_tag());
            String strKey = suites[i].name();
            CIPHERSUITES_ORDERED_BY_INT.put(intKey, suites[i]);
            CIPHERSUITES_ORDERED_BY_STRING.put(strKey, suites[i]);
        }
    }

}
