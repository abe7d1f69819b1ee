package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.tls.Ciphersuite;
import com.gallerel.corba.tls.CiphersuiteList;
import com.gallerel.corba.tls.InvalidCiphersuitesException;
import com.gallerel.corba.tls.TLSExceptionMessages;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;
import org.omg.SecurityLevel2.MechanismPolicy;

public class MechanismPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private static final ProtocolVersion DEFAULT_PROTOCOL_VERSION = ProtocolVersion.TLS_V1;
    private static CiphersuiteList DEFAULT_CIPHERSUITES;
    static {
        try {
            DEFAULT_CIPHERSUITES = new CiphersuiteList
                (new int[] { 5, 4, 10, 9 });
        } catch (InvalidCiphersuitesException e) { }
    }

    /**
     * Table of existing policy objects, keyed on the mechanism strings
     * which form them
     */
    private FlyweightMap m_policy_table = new FlyweightMap( this );

    /**
     * this is the "key" held as a member of this
     * PolicyFactory and used for looking up between
     * mechanism strings and their associated policy representations.
     * In fact, the key is itself a MechanismPolicyImpl - a throw-away one
     * which is never exposed to the application, but which serves
     * the purposes of "converter" between objects and their
     * underlying value.
     */
    private MechanismPolicyImpl m_policy_key = new MechanismPolicyImpl();

    /**
     * The default mechanism policy, built from the config on first use.
     */
    private MechanismPolicy m_default_mechanism_policy = null;

    private String m_config_ciphers_tag;

    private String m_old_config_ciphers_tag;

    private String m_config_ver_tag;

    private String m_old_config_ver_tag;

    /**
     * Create a MechanismPolicyFactory whose config tags are built
     * from the given policy scope.
     */
    public MechanismPolicyFactoryImpl( final String policyScope )
    {
        m_config_ciphers_tag = 
            "policies:" + policyScope + ":mechanism_policy:ciphersuites";
        m_old_config_ciphers_tag = 
            "policies:mechanism_policy:ciphersuites";
        m_config_ver_tag     = 
            "policies:" + policyScope + ":mechanism_policy:protocol_version";
        m_old_config_ver_tag = 
            "policies:mechanism_policy:protocol_version";
    }

    public String toString() 
    { 
        return "MechanismPolicyFactoryImpl"; 
    } 

    /**
     * Create (or retrieve from the table) the policy representing
     * the given mechanism list (what the "Any" actually translates
     * into).  We keep a shared reference, given that the Policy has
     * no state besides the values which form it - i.e. it is a Flyweight.
     */
    public Policy get_policy( int policy_type, org.omg.CORBA.Any value )
        throws org.omg.CORBA.PolicyError
    {
        if( policy_type != 12 )
            { 
                throw new org.omg.CORBA.PolicyError( 
                    org.omg.CORBA.BAD_POLICY_TYPE.value );
            }
        
        MechanismPolicyImpl policy = null;        

        // extract the mechanism list.
        // This issues a BAD_TYPECODE exception if there is an error.
        String[] mechlist = null;
        try
            {
                mechlist = 
                    org.omg.Security.MechanismTypeListHelper.extract( value );
                if( mechlist == null )
                            {
                                // we should never get here...
                                throw new org.omg.CORBA.INITIALIZE(
                                    "MechanismTypeList extracted from any is null.",
                                    1230242058, 
                                    org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                            }
            }
        catch( org.omg.CORBA.BAD_TYPECODE bt )
            {
                throw new org.omg.CORBA.PolicyError(
                    org.omg.CORBA.BAD_POLICY_TYPE.value );
            }

        // decode the mechlist to find the ciphers: each entry is a
        // comma-separated list starting with the mechanism type id;
        // SSL mechanism entries carry the ciphersuites after it.
        // The protocol version of the key is kept as it is.
        CiphersuiteList ciphers = DEFAULT_CIPHERSUITES;

        for (int m = 0; m < mechlist.length; m++) {
            String mech = mechlist[m].trim();
            StringTokenizer tok = new StringTokenizer(mech, ",");
            if (tok.countTokens() <= 0) {
                // empty
                continue;
            }
            
            String amechtype = tok.nextToken();
            int mechType = 0;
            
            try {
                mechType = Integer.parseInt(amechtype);
            } catch (Exception e) {
                // Ignore - probably not numeric
                mechType = 0;
            }
            
            if (mechType == MechanismPolicyImpl.SSL_MECHANISM_TYPE_ID) {
                try
                {
                    // extract the ciphersuits
                    int numCS = tok.countTokens();
                    String[] ciphersuites = new String[numCS]; 
                    int ind = 0;
                    while (tok.hasMoreTokens()) {
                        ciphersuites[ind++] = tok.nextToken().trim();
                    }
                    ciphers = new CiphersuiteList(ciphersuites);
                }
                catch( InvalidCiphersuitesException ex )
                {
                    String msg = "Unrecognised ciphersuites \"" +
                        ex.invalid_ciphers_string() + "\"";
                    throw new org.omg.CORBA.INITIALIZE( 
                        msg, 1230242058, 
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                }
                catch( Exception ex )
                {
                    throw new org.omg.CORBA.INITIALIZE( 
                        "Unknown error processing ciphersuites from " 
                        + mech + ".\n" + ex.getMessage(), 
                        1230242058, 
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                }
            }
        }
        
        // do table lookup and return if found
        // set the key, searching on the mechanism list
        synchronized(m_policy_table)
            {
                try
                    {
                        m_policy_key.set( mechlist, ciphers, 
                                          m_policy_key.protocol_version() );
                    }
                catch( org.omg.CORBA.BAD_PARAM ex )
                    {
                        throw new org.omg.CORBA.INITIALIZE( 
                            ex.getMessage(), ex.minor, ex.completed );
                    }
                           
                // do the policy lookup in the table,
                // using the private policy "key"
                policy = (MechanismPolicyImpl)m_policy_table.get( m_policy_key );
            }
        return policy;
        
    }
    
    /**
     * Create the (singular) default mechanism policy from the
     * configuration and store it for later use by subsequent calls.
     */
    public org.omg.CORBA.Policy default_policy( int policy_type, 
                                                Configuration config,
                                                ORB orb )
    {
        if( policy_type == 12 )
            {
                if( m_default_mechanism_policy == null )
                    {
                        // try to get the list of ciphersuites to use from config
                        CiphersuiteList cs_list = null;
                        try 
                            {
                                ConfigListHolder ih = new ConfigListHolder();
                                if( config.get_list( m_config_ciphers_tag, ih ) &&
                                    ih.value != null )
                                    {
                                        String[] strh = new String[ih.value.length];
                                        System.arraycopy( ih.value, 0, strh, 0, strh.length );
                                        cs_list = new CiphersuiteList( strh );
                                    }
                                else if( config.get_list( m_old_config_ciphers_tag, ih ) &&
                                         ih.value != null )
                                    {
                                        String[] strh = new String[ih.value.length];
                                        System.arraycopy( ih.value, 0, strh, 0, strh.length );
                                        cs_list = new CiphersuiteList( strh );
                                    }
                            }
                        catch( TypeMismatch tm )
                            {
                            }
                        catch( InvalidCiphersuitesException ex )
                            {
                                String msg = "Unrecognised ciphersuites \"" +
                                    ex.invalid_ciphers_string() + "\"";
                                throw new org.omg.CORBA.INITIALIZE( 
                                    msg, 1230242058, 
                                    org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                            }
                        if( cs_list == null )
                            {
                                cs_list = DEFAULT_CIPHERSUITES; 
                            }

                        ProtocolVersion pv = DEFAULT_PROTOCOL_VERSION;
                        String strProtoVers = "";
                        try { 
                            StringHolder strh = new StringHolder( "" );
                            if( config.get_string( m_config_ver_tag, strh ) )
                                {
                                    strProtoVers = ( strh.value == null ? "TLS_V1" : strh.value.trim() ); 
                                }
                            else if( config.get_string( m_old_config_ver_tag, strh ) )
                                {
                                    strProtoVers = ( strh.value == null ? "TLS_V1" : strh.value.trim() ); 
                                }
                            else strProtoVers = "TLS_V1";

                            if ("SSL_V3".equals(strProtoVers))
                                pv = ProtocolVersion.SSL_V3;
                            else if ("TLS_V1".equals(strProtoVers))
                                pv = ProtocolVersion.TLS_V1;
                            else if ("SSL_V2V3".equals(strProtoVers))
                                pv = ProtocolVersion.SSL_V2V3;
                            else
                                {
                                String msg = 
                                    TLSExceptionMessages.getMessage(
                                        "INVALID_PROTOCOL_VERSION_VALUE",
                                        new Object[] { strProtoVers, m_config_ver_tag });
                                throw new org.omg.CORBA.INITIALIZE( 
                                    msg, 1230242058, 
                                    org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                                }
                        } catch( TypeMismatch tm ) {
                        }

                        // set the key from ciphersuite list
                        synchronized(m_policy_table)
                            {
                                try
                                    {
                                        StringBuffer strbuf = new StringBuffer(256);
                                        Ciphersuite cs = null;
                                        Iterator it = cs_list.elements();
                                        strbuf.append(MechanismPolicyImpl.SSL_MECHANISM_TYPE_ID);
                                        while( it.hasNext() )
                                            {
                                                cs = (Ciphersuite)it.next();
                                                strbuf.append(",");
                                                strbuf.append(cs.toString());
                                            }
                                        String[] strmech = new String[1];
                                        strmech[0] = strbuf.toString();
                                        m_policy_key.set( strmech, cs_list, pv );
                                    }
                                catch( org.omg.CORBA.BAD_PARAM ex )
                                    {
                                        throw new org.omg.CORBA.INITIALIZE( 
                                            ex.getMessage(), ex.minor, ex.completed );
                                    }
                                
                                // do the policy lookup in the table,
                                // using the private policy "key"
                                m_default_mechanism_policy = 
                                    (MechanismPolicyImpl)m_policy_table.get( m_policy_key );
                            }
                    }
            }
        else
            {
                throw new org.omg.CORBA.INITIALIZE( 
                    "Invalid policy type specified for MechanismPolicy",
                    1230242058,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO );
            }
        return m_default_mechanism_policy;
    }

    /**
     * Create a MechanismPolicy object; the parameter
     * only points to the Policy from which the instance will take its
     * values.
     */
    public java.lang.Object create( final java.lang.Object fly )
    {
        MechanismPolicyImpl policy = null;
        // create a new instance using the passed in object
        policy = new MechanismPolicyImpl( fly );
        return policy;
    }

}
