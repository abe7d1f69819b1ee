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

import java.util.Iterator;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;
import org.omg.Security.MechanismTypeListHelper;
import org.omg.SecurityLevel2.MechanismPolicy;

public class MechanismPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{

    private static CiphersuiteList DEFAULT_CIPHERSUITES;

    static
    {
        try 
        {
            DEFAULT_CIPHERSUITES =
                new CiphersuiteList(new int[] 
                {
                    5,
                    4,
                    10,
                    9
                });
        } 
        catch (InvalidCiphersuitesException e) 
        { 
            // ignore 
        }
    }

    private static final ProtocolVersion DEFAULT_PROTOCOL_VERSION = ProtocolVersion.TLS_V1;

    // cache table for policy factory
    private FlyweightMap m_policy_table;

    // policy used as key in table
    private MechanismPolicyImpl m_policy_key;

    // default policy
    private MechanismPolicy m_default_mechanism_policy = null;

    // policy type this factory handles
    private int m_protocol_specific_policy_type;

    // config tag for default ciphersuite
    private String m_config_ciphers_tag;

    // old config tag for default ciphersuite (obsolete)
    private String m_old_config_ciphers_tag;

    // plugin name
    private String m_plugin;

    // stores information about the default protocol versions to set
    private SupportedProtocolVersions m_protocol_versions;

    /**
     * Primary constructor.
     * @param plugin The plugin name for the transport encryption plugin
     * @param policyType The policy type for the transport encryption plugin
     */
    public MechanismPolicyFactoryImpl(String plugin, int policyType)
    {
        m_protocol_specific_policy_type = policyType;
        m_policy_table = new FlyweightMap(this);
        m_policy_key   = new MechanismPolicyImpl(m_protocol_specific_policy_type);

        m_config_ciphers_tag =
            new StringBuffer()
                .append("policies:")
                .append(plugin)
                .append(":mechanism_policy:ciphersuites").toString();

        // retained for backwards compatibility
        m_old_config_ciphers_tag =
            "policies:mechanism_policy:ciphersuites";

        // SupportedProtocolVersions is created in default_policy
        m_protocol_versions = null;

        m_plugin = plugin;
    }

    public String toString()
    {
        return "MechanismPolicyFactoryImpl";
    }

    // PolicyFactory interface
    /**
     * Create a new SSL MechanismPolicy instance or return any existing one.
     *
     * @param policy_type The MechanismPolicy const for SSL
     * @param val The mechanisms Any which should be a
     *        org.omg.Security.MechanismTypeList.
     *
     * @return A new MechanismPolicy instance for the type specified 
     */
    public Policy get_policy(int policy_type, Any val)
        throws PolicyError
    {
        if (policy_type != m_protocol_specific_policy_type)
            throw new PolicyError(BAD_POLICY_TYPE.value); 

        String[] mechlist = null;
        try 
        {
            mechlist = MechanismTypeListHelper.extract(val);   

            // defensive null check
            if (mechlist == null)
                throw new INITIALIZE("MechanismTypeList extracted from any is null.", 1230242058, CompletionStatus.COMPLETED_NO);
        } 
        catch (BAD_TYPECODE typecode)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value); 
        }

        CiphersuiteList ciphers = DEFAULT_CIPHERSUITES;
        for (int i = 0; i < mechlist.length; i++)
        {
            String thisPolicy = mechlist[i].trim();
            StringTokenizer pstk = new StringTokenizer(thisPolicy, ",");
            if (pstk.countTokens() > 0)
            {
                String tok = pstk.nextToken();
                int mechtype = 0;
                try
                {
                    mechtype = Integer.parseInt(tok);
                }
                catch (Exception ex)
                {
                    // not a mechtype.
                    mechtype = 0;
                }

                if (mechtype == MechanismPolicyImpl.SSL_MECHANISM_TYPE_ID)
                {
                    try
                    {
                        // iterate over any remaining tokens which
                        // are assumed to be cipher names.
                        String[] tmpstorage = new String[pstk.countTokens()];
                        int ciphercount = 0;
                        while (pstk.hasMoreTokens())
                        {
                            String tmp = pstk.nextToken().trim();
                            tmpstorage[ciphercount++] = tmp;
                        }

                        ciphers = new CiphersuiteList(tmpstorage);
                    }
                    catch (InvalidCiphersuitesException ice)
                    {
                        throw new INITIALIZE(
                            "Unrecognised ciphersuites \"" + ice.invalid_ciphers_string() + "\"",
                            1230242058,
                            CompletionStatus.COMPLETED_NO
                        );
                    }
                    catch (Exception unknown)
                    {
                        throw new INITIALIZE(
                            "Unknown error processing ciphersuites from " +  thisPolicy +
                                ".\n" + unknown.getMessage(),
                            1230242058,
                            CompletionStatus.COMPLETED_NO
                        );
                    }
                }
            }
        }

        MechanismPolicyImpl uniqueMechPolicyImpl = null;

        synchronized (m_policy_table)
        {
            try
            {
                m_policy_key.set(mechlist, ciphers, m_policy_key.protocol_version());
            }
            catch (BAD_PARAM ex)
            {
                // iona specific error
                // convert to error that clients expect
                throw new INITIALIZE(ex.getMessage(), ex.minor, ex.completed);
            }

            uniqueMechPolicyImpl = (MechanismPolicyImpl) m_policy_table.get(m_policy_key);
        }

        return uniqueMechPolicyImpl;
    }
    
    /**
     * Create a new default SSL MechanismPolicy instance from
     * config or default values
     *
     * @param policy_type The MechanismPolicy const for SSL
     * @param config The Configuration to configure the factory from
     *
     * @return A new MechanismPolicy instance for the type specified 
     */
    public Policy default_policy(int policy_type, Configuration config, ORB orb)
    {
        MechanismPolicyImpl uniqueMechPolicyImpl = null;

        if (policy_type != m_protocol_specific_policy_type)
            throw new INITIALIZE("Invalid policy type specified for MechanismPolicy", 1230242058, CompletionStatus.COMPLETED_NO);

        if (m_default_mechanism_policy == null)
        {
            CiphersuiteList ciphers = null;
            try
            {
                ConfigListHolder value = new ConfigListHolder();
                boolean result = config.get_list(m_config_ciphers_tag, value);
                if (result && value.value != null)
                {
                    String[] tmpstorage = new String[value.value.length];
                    System.arraycopy(value.value, 0, tmpstorage, 0, tmpstorage.length);
                    ciphers = new CiphersuiteList(tmpstorage);
                }
                else
                {
                    result = config.get_list(m_old_config_ciphers_tag, value);
                    if (result && value.value != null)
                    {
                        String[] tmpstorage = new String[value.value.length];
                        System.arraycopy(value.value, 0, tmpstorage, 0, tmpstorage.length);
                        ciphers = new CiphersuiteList(tmpstorage);
                    }
                }
            }
            catch (TypeMismatch unknown)
            {
                // fall back to the default ciphersuites
            }
            catch (InvalidCiphersuitesException ice)
            {
                throw new INITIALIZE(
                    "Unrecognised ciphersuites \"" + ice.invalid_ciphers_string() + "\"",
                    1230242058,
                    CompletionStatus.COMPLETED_NO
                );
            }
        
            if (ciphers == null)
                ciphers = DEFAULT_CIPHERSUITES;

            ProtocolVersion default_proto_version = DEFAULT_PROTOCOL_VERSION;

            // Now try to get the internal set of protocols
            //
            try
            {
                m_protocol_versions =
                    new SupportedProtocolVersions(m_plugin, 
                                                  m_plugin, 
                                                  null, config, 
                                                  DEFAULT_PROTOCOL_VERSION,
                                                  false);

                m_protocol_versions.set_protocol_versions_from_config();

                default_proto_version = m_protocol_versions.get_protocol_versions();
            }
            catch (SystemException ex)
            {                           
                // ignore - in which case use the default.
            }

            // retain synchronization until the
            // default policy is assigned.
            synchronized (m_policy_table)
            {
                try
                {
                    // mechanism string: SSL mechanism type id followed by the cipher names
                    StringBuffer sb = new StringBuffer(512);
                    Iterator it = null;
                    sb.append(MechanismPolicyImpl.SSL_MECHANISM_TYPE_ID);
                    for (it = ciphers.elements();
                         it.hasNext();
                         )
                    {
                        sb.append(",");

                        Ciphersuite cs = (Ciphersuite)it.next();
                        sb.append(cs.toString());
                    }

                    String[] temp = new String[1];
                    temp[0] = sb.toString();

                    m_policy_key.set(temp, ciphers, default_proto_version);
                }
                catch (BAD_PARAM ex)
                {
                    // iona specific error
                    // convert to error that clients expect
                    throw new INITIALIZE(ex.getMessage(), ex.minor, ex.completed);
                }
                uniqueMechPolicyImpl = (MechanismPolicyImpl)m_policy_table.get(m_policy_key);
                m_default_mechanism_policy = uniqueMechPolicyImpl;
            }
        }
        else
        {
            uniqueMechPolicyImpl = (MechanismPolicyImpl)m_default_mechanism_policy;
        }

        return uniqueMechPolicyImpl;
    }

    // FlyweightFactory interface
    /**
     * @see com.gallerel.common.flyweight.FlyweightFactory#create(Object)
     */
    public Object create(Object init_state) {
        return new MechanismPolicyImpl(init_state, m_protocol_specific_policy_type);
    } 
}
