/*
 * Maps session caching modes onto a fixed set of four shared SessionCachingPolicyImpl instances,
 * so no new policy objects are created here. get_policy checks the policy type and the short held
 * in the Any, then returns the table entry with that mode. default_policy resolves a default once,
 * from the scoped configuration tag, then the unscoped tag, then the index picked at construction,
 * and caches it for later calls.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.SessionCachingPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;

public class SessionCachingPolicyFactoryImpl extends LocalObject
    implements PolicyFactory {
    /**
     * Static and shared by every factory; each entry carries its mode, the name matched against
     * configuration strings and a fixed hash code, and m_default_policy_index indexes into this
     * order.
     */
    private static final SessionCachingPolicyImpl[]
    SESSION_CACHING_POLICIES = new SessionCachingPolicyImpl[] {
        new SessionCachingPolicyImpl((short) 0,
                                     "CACHE_NONE", 1),
        new SessionCachingPolicyImpl((short) 1,
                                     "CACHE_SERVER", 3),
        new SessionCachingPolicyImpl((short) 2,
                                     "CACHE_CLIENT", 2),
        new SessionCachingPolicyImpl((short) 4,
                                     "CACHE_SERVER_AND_CLIENT", 4),
    };

    // NOTE: The index relates to the policies ordering above.
    private int m_default_policy_index = 0;
    
    /**
     * Stays null until default_policy first resolves it; later calls return it without reading the
     * configuration again.
     */
    private SessionCachingPolicy m_default_policy;

    private String m_config_tag;

    private String m_old_config_tag;

    /**
     * Default constructor; defaults to SessionCachingPolicy of CACHE_NONE.
     */
    public SessionCachingPolicyFactoryImpl( String policyScope ) {
        m_default_policy_index = 0;
        // With scope "x" this gives "policies:x:session_caching_policy"; the unscoped tag is the
        // fallback lookup.
        m_config_tag   = "policies:" + policyScope + ":session_caching_policy";
        m_old_config_tag   = "policies:" + "session_caching_policy";
    }

    /**
     * Extended constructor; allows the default policy to be overridden.
     *  
     * @param policyScope the scope of the server.
     * @param cache_mode the mode to use as default.
     */
    public SessionCachingPolicyFactoryImpl( String policyScope, short cache_mode ) {
        m_config_tag = "policies:" + policyScope + ":session_caching_policy";
        m_old_config_tag = "policies:" + "session_caching_policy";
        // Linear search by mode; with cache_mode 4 the fourth entry matches and the index becomes
        // 3, while a mode with no entry keeps the initializer's 0, which is CACHE_NONE.
        for (int i=0;i<SESSION_CACHING_POLICIES.length ;i++ )
            {
            if (cache_mode == (SESSION_CACHING_POLICIES[i]).cache_mode() )
                {
                m_default_policy_index = i;
                break;
                }
            }
    }
    
    public String toString() 
    { 
        return "SessionCachingPolicyFactoryImpl"; 
    } 

    /**
     * Retrieve the shared policy representing
     * the given CachingMode (what the "Any"
     * translates into).  
     */
    public Policy get_policy( int policy_type, Any value )
        throws PolicyError {
        // The type is checked before the Any is read, so a wrong type yields BAD_POLICY_TYPE
        // whatever the value holds.
        if( policy_type != 1230266184 ) { 
            throw new org.omg.CORBA.PolicyError( 
                org.omg.CORBA.BAD_POLICY_TYPE.value );
        }
        
        SessionCachingPolicyImpl policy = null;        

        // extract the CachingMode - this is short
        short cache_mode = 0;
        try {
            cache_mode = value.extract_short();
        }
        catch( org.omg.CORBA.BAD_OPERATION bt ) {
            // An Any that holds no short is reported as a bad type rather than a bad value.
            throw new org.omg.CORBA.PolicyError(
                org.omg.CORBA.BAD_POLICY_TYPE.value );
        }

        // Negative modes and modes above 4 are rejected before the table search.
        if( cache_mode < 0 || cache_mode > 4 ) {
                throw new org.omg.CORBA.PolicyError( 
                    org.omg.CORBA.BAD_POLICY_VALUE.value );
            }

        // Returns the shared table instance itself; a mode of 2, for example, yields the
        // CACHE_CLIENT entry.
        for (int i=0;i<SESSION_CACHING_POLICIES.length;i++) {
            if (SESSION_CACHING_POLICIES[i].cache_mode() == cache_mode) {
                policy = SESSION_CACHING_POLICIES[i];
                break;
            }
        }

        return policy;
    }
        
    /**
     * Determine the (singular) default session caching policy from the
     * configuration and store it for later use by subsequent calls.
     */
    public org.omg.CORBA.Policy default_policy( int policy_type, 
                                                Configuration config,
                                                ORB orb ) {
        if( policy_type != 1230266184 ) { 
            String msg = 
                    TLSExceptionMessages.getMessage(
                        "INVALID_POLICY_TYPE", 
                        new Object[] { "SessionCachingPolicy", 
                                       new Integer( policy_type ),
                                       "TLS_SESSION_CACHING_POLICY.value" } );
            throw new org.omg.CORBA.INITIALIZE( msg, 1230242058, 
                                                org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }

        // The configuration is read only on the first call that finds no cached default.
        if( m_default_policy == null ) { 
            StringHolder strh = new StringHolder( "" );
            try  { 
                boolean have_value = false;
                String strCaching = "";
                // The unscoped tag is tried only when the scoped lookup returns false; a scoped
                // hit whose value is null leaves have_value false, so the constructor's default
                // index is used.
                if( config.get_string( m_config_tag, strh ) ) {
                    if( strh.value != null ) {
                        have_value = true;
                        strCaching = strh.value.trim();
                    } 
                } else if( config.get_string( m_old_config_tag, strh ) ) {
                    if( strh.value != null ) {
                        have_value = true;
                        strCaching = strh.value.trim();
                    } 
                }
                if (have_value == true) {
                    for (int i=0;i<SESSION_CACHING_POLICIES.length ;i++ )
                    {
                        // The match is exact and case-sensitive after trimming, so " CACHE_CLIENT
                        // " selects the entry with mode 2.
                        if (SESSION_CACHING_POLICIES[i].config_name().equals(
                                strCaching) )
                        {
                            m_default_policy = SESSION_CACHING_POLICIES[i];
                            break;
                        }
                    }
                    // A name that matches no entry leaves the default null, and initialization
                    // fails rather than falling back.
                    if (m_default_policy == null) {
                        String msg = 
                            TLSExceptionMessages.getMessage(
                                "INVALID_SESSION_CACHE_POLICY",
                                new Object[] { strCaching, m_config_tag });
                        throw new org.omg.CORBA.INITIALIZE( 
                            msg, 1230242058, 
                            org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                    }
                } else 
                    m_default_policy =
                        SESSION_CACHING_POLICIES[m_default_policy_index];
            }
            catch( TypeMismatch tm ) {
                // A type mismatch from either tag lookup is turned into an INITIALIZE exception.
                String msg = "Invalid type specified for " + m_config_tag + ".";
                throw new org.omg.CORBA.INITIALIZE( 
                    msg, 1230242058, 
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO );
            }
        }
        
        return m_default_policy;
    }

}
