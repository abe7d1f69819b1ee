/*
 * Creates CORBA policies for the CSI client and server authentication-service policy types and
 * shares one instance per distinct setting. get_policy checks an AuthenticationService taken from
 * an Any. Client policies keep only the support value and log any other members as unused. Server
 * policies are validated, register their authentication object with the ORB, and have their
 * mechanism OID and target name encoded to bytes. default_policy builds one policy per type from
 * values held in the per-ORB state and caches it. Both paths fill the reusable m_policy_key and
 * look it up in m_policy_table under its lock, and create builds new table entries.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticationService;
import com.gallerel.corba.IT_CSI.AuthenticationServiceHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.CORBASecurityExceptionMessages;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;

import java.io.UnsupportedEncodingException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * The factory for creating all CSIAuthenticationServicePolicyImpl.
 **/
public class CSIAuthenticationServicePolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    // .. Data Members

    private FlyweightMap         m_policy_table = new FlyweightMap(this);
    /**
     * Supplies the ORB, the logger and the configured values that default_policy turns into
     * policies.
     */
    private CSIPerORBState       m_per_orb_state;
    /**
     * Reusable lookup probe that is rewritten on every call; it is only valid to touch while
     * m_policy_table is locked.
     */
    private CSIAuthenticationServicePolicyImpl m_policy_key;
    /**
     * First default client policy, returned by every later default_policy call for the client
     * type.
     */
    private CSIAuthenticationServicePolicyImpl m_default_client_policy;
    /**
     * First default server policy, kept separately so each type's default is built once.
     */
    private CSIAuthenticationServicePolicyImpl m_default_server_policy;
    /**
     * Taken once from the per-ORB state at construction and used for the unused-member warnings.
     */
    protected EventLogger        m_logger;

    // .. Constructors

    /** 
     * Constructor.
     */
    public CSIAuthenticationServicePolicyFactoryImpl(CSIPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        m_policy_key    = new CSIAuthenticationServicePolicyImpl(m_per_orb_state);
        m_logger        = m_per_orb_state.get_logger();
    }


    // .. Methods

    
    /**
     * Return a string representation of this object.
     **/
    public String
    toString()
    {
        return "CSIAuthenticationServicePolicyFactoryImpl";
    }


    /**
     * Return a new CSIAuthenticationServicePolicy.
     *
     * @param policy_type must be the CSI client AS policy type or 
     *             the CSI server AS policy type
     * @param value Must hold a com.gallerel.corba.IT_CSI.AuthenticationService
     **/
    public Policy
    get_policy(int policy_type, Any value)
        throws PolicyError
    {
        // .. 1230266188 is the client AS policy type, 1230266189 the server AS policy type
        if(policy_type != 1230266188 &&
           policy_type != 1230266189)
        {
            String errorMsg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE", 
                new Object[]
                {
                    "CSIAuthenticationServicePolicy", 
                    new Integer(policy_type), 
                    "com.gallerel.corba.IT_CSI.CSI_CLIENT_AS_POLICY.value or com.gallerel.corba.IT_CSI.CSI_SERVER_AS_POLICY.value" 
                });
            throw new PolicyError(errorMsg, (short) 2);            
        }


        CSIAuthenticationServicePolicyImpl new_policy = null;

        // .. encoders for the client authentication mechanism and the target name
        Encoder client_auth_mech_encoder = new Encoder();
        Encoder target_name_encoder      = new Encoder();
                

        AuthenticationService csi_value;

        try
        {
            // An Any that does not hold an AuthenticationService fails in the helper with
            // BAD_TYPECODE and is reported as a PolicyError.
            csi_value = AuthenticationServiceHelper.extract(value);
        }
        catch(BAD_TYPECODE ex)
        {
            throw new PolicyError("Error extracting AuthenticationService", 
                                  (short) 2);
        }


        // support must be 64 or 0 for both types; for server policies the same rule is later
        // applied to requires.
        if (csi_value.support != 64 &&
            csi_value.support != 0)
        {
            String errorMsg = "Bad auth_over_trans.support value ";
            throw new PolicyError(errorMsg, (short) 2);
        }

        // For the client type these members are not used. Each one set to a non-default value
        // produces its own log entry but does not fail the call.
        if (policy_type == 1230266188) 
        {
            if (csi_value.requires != 0)
            {
                m_logger.log_message(107,
                                     (short) 16,
                                     CSIEventMessages.CLIENT_AS_POLICY_MEMBER_NOT_USED,
                                     "requires");
            }

            if (csi_value.client_authentication_mech != null)
            {
                m_logger.log_message(107,
                                     (short) 16,
                                     CSIEventMessages.CLIENT_AS_POLICY_MEMBER_NOT_USED,
                                     "client_authentication_mech");
            }

            if (csi_value.target_name != null)
            {
                m_logger.log_message(107,
                                     (short) 16,
                                     CSIEventMessages.CLIENT_AS_POLICY_MEMBER_NOT_USED,
                                     "target_name");
            }

            if (csi_value.as_object != null)
            {
                m_logger.log_message(107,
                                     (short) 16,
                                     CSIEventMessages.CLIENT_AS_POLICY_MEMBER_NOT_USED,
                                     "as_object");
            }
        }


        if (policy_type == 1230266189)
        {
            // A server policy must name a mechanism; null and the empty string are both rejected.
            if (csi_value.client_authentication_mech == null ||
                csi_value.client_authentication_mech.length() == 0)
            {
                String errorMsg = "Bad client_authentication_mech";
                throw new PolicyError(errorMsg, (short) 2);
            }


            // .. NULL target name means ""

            String target_name = "";
            
            if (csi_value.target_name != null && csi_value.target_name.length() != 0)
            {
                target_name = csi_value.target_name;
            }

            // Only this exact string form is accepted, so any other spelling of the mechanism,
            // such as one without the oid: prefix, fails with the GSSUPMechOID message.
            if (!csi_value.client_authentication_mech.equals("oid:2.23.130.1.1.1"))
            {
                String errorMsg = "client_authentication_mech not GSSUPMechOID";
                throw new PolicyError(errorMsg, (short) 2);
            }

            // requires is limited to 64 or 0. The check that follows also rejects requires 64 when
            // support is not 64: requires 64 with support 0 fails, while requires 0 with support
            // 64 passes.
            if (csi_value.requires != 64 &&
                csi_value.requires != 0)
            {
                String errorMsg = "Bad auth_over_trans.requires value ";
                throw new PolicyError(errorMsg, (short) 2);
            }


            // .. check the consistency of the requires and supports flag
            
            if (policy_type == 1230266189 &&
                csi_value.requires == 64 &&
                csi_value.support != 64)
            {
                String errorMsg = "Requires but doesn't support ETC";
                throw new PolicyError(errorMsg, (short) 2);
            }



            // With support 64 an as_object is mandatory. The block after this check unregisters
            // IT_CSIAuthenticationObject and registers the new object under that name, which is
            // the reference default_policy later resolves.
            if (csi_value.support == 64 &&
                csi_value.as_object == null)
            {
                String errorMsg = "as_object null ";
                throw new PolicyError(errorMsg, (short) 2);
            }


            // .. install the authentication functor as an initial reference

            if (csi_value.support == 64 &&
                csi_value.as_object != null)
            {
                ((ORBImpl)m_per_orb_state.get_orb()).it_unregister_initial_reference("IT_CSIAuthenticationObject");
                ((ORBImpl)m_per_orb_state.get_orb()).
                    it_register_initial_reference("IT_CSIAuthenticationObject", 
                                                  csi_value.as_object, false);
            }
                                                              


            // .. encode the client authentication mechanism OID


            try
            {
                // OID parsing and encoding failures of any kind are collapsed into one
                // PolicyError.
                client_auth_mech_encoder.encodeOID(new OID(csi_value.client_authentication_mech));
            }
            catch(Exception ex)
            {
                String errorMsg = "Error encoding client_auth_mech ";
                throw new PolicyError(errorMsg, (short) 2);
            }


            // .. form the target name.

            byte[] name;

            try
            {
                // The target name is taken as UTF-8 bytes, so a null or empty name gives an empty
                // array.
                name = target_name.getBytes("UTF-8");
            }
            catch(UnsupportedEncodingException ex)
            {
                String errorMsg = "Error encoding string using UTF-8" + ex;
                throw new PolicyError(errorMsg, (short) 2);
            }

            try
            {
                // The name bytes are wrapped as an exported name tagged with the same mechanism
                // OID before encoding.
                target_name_encoder.encodeExportedName(new ExportedName(new OID("oid:2.23.130.1.1.1"), 
                                                                        name));
            }
            catch(Exception ex) 
            {
                String errorMsg = "Error encoding target name " + name;
                throw new PolicyError(errorMsg, (short) 2);
            }
            
        }


        // See if there is an existing policy. If so then return it. 
        // Otherwise create a new one.

        synchronized (m_policy_table) 
        {


            // Client keys fix requires to 0, both byte arrays to empty and the object to null, so
            // two client requests differ only by their support value.
            if (policy_type == 1230266188)
            {

                m_policy_key.set(policy_type, 
                                 csi_value.support, 
                                 (short)0, 
                                 new byte[0],
                                 new byte[0],
                                 null);

            }
            else
            {

                // Server keys carry the encoded bytes rather than the original strings, so the
                // stored policy holds the encoded mechanism and exported target name.
                m_policy_key.set(policy_type, 
                                 csi_value.support, 
                                 csi_value.requires, 
                                 client_auth_mech_encoder.getBytes(), 
                                 target_name_encoder.getBytes(), 
                                 csi_value.as_object);

            }

            // The key writes above and this lookup must stay in one synchronized block because the
            // probe is shared by all callers.
            new_policy = (CSIAuthenticationServicePolicyImpl)m_policy_table.get(m_policy_key);
        }


        return new_policy;
    }



    /**
     * Return a default CSIAuthenticationServicePolicy.
     * The configuration will be used to determine default settings
     * @param policy_type must be the CSI client AS policy type or 
     *             the CSI server AS policy type
     */


    public Policy
    default_policy(int policy_type, Configuration configuration, ORB orb)
    {
        if(policy_type != 1230266188 &&
           policy_type != 1230266189)
        {
            String errorMsg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE", 
                new Object[] 
                { 
                    "CSIAuthenticationServicePolicy", 
                    new Integer(policy_type), 
                    "com.gallerel.corba.IT_CSI.CSI_CLIENT_AS_POLICY.value or com.gallerel.corba.IT_CSI.CSI_SERVER_AS_POLICY.value" 
                });
            throw new INITIALIZE(errorMsg, 1230245252, 
                                 CompletionStatus.COMPLETED_NO);
        }


        // .. if we have already been called return the original ones we created

        if (policy_type == 1230266188 &&
            m_default_client_policy != null)
        {
            return m_default_client_policy;
        }

        if (policy_type == 1230266189 &&
            m_default_server_policy != null)
        {
            return m_default_server_policy;
        }





        // .. before creating this default, do a sanity check, if the
        // .. configuration requires trust in the client but supports
        // .. nothing, raise a misconfiguration exception

        if (policy_type == 1230266189 && 
            m_per_orb_state.as_target_requires().value() == 
            AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value() &&
            m_per_orb_state.as_target_supports().value() == 0)
        {
                String errorMsg = 
                    CORBASecurityExceptionMessages.getMessage("REQUIRED_OPTIONS_NOT_IN_SUPPORTS",
                               new Object[]
                               {
                                   "policies:csi:auth_over_transport:target_requires",
                                   "policies:csi:auth_over_transport:target_supports",
                                   AssociationOption.ESTABLISH_TRUST_IN_CLIENT, 
                                   "Nothing"
                               });
                // This INITIALIZE carries a different minor code from the bad-type case, so
                // callers can tell the two failures apart.
                throw new INITIALIZE(errorMsg, 1230245248,
                                     CompletionStatus.COMPLETED_NO);
        }





        // The cached fields are checked before this lock is taken and are assigned inside it.
        synchronized (m_policy_table) 
        {
            try
            {            
                // .. now attempt to resolve the authentication object

                AuthenticateGSSUPCredentials auth_obj = null;

                try
                {
                    // An unregistered name leaves auth_obj null, which is then stored in the
                    // policy rather than failing the call; a server get_policy with support 64 is
                    // what registers this name.
                    auth_obj = 
                    (AuthenticateGSSUPCredentials)m_per_orb_state.get_orb().resolve_initial_references("IT_CSIAuthenticationObject");
                }
                catch(InvalidName e)
                {
                }

                if (policy_type == 1230266188)
                {
                    short client_supports;
                    short target_requires;
                    client_supports = m_per_orb_state.
                        as_client_supports().value();
                    // Client defaults always use requires 0 and empty mechanism and target bytes,
                    // taking only supports from the per-ORB state.
                    target_requires = 0;
                    byte[] as = new byte[0];
                    byte[] tn = new byte[0];
                    m_policy_key.set(policy_type, 
                                     client_supports, 
                                     target_requires,
                                     as, tn, auth_obj);
                    m_default_client_policy = (CSIAuthenticationServicePolicyImpl)m_policy_table.get(m_policy_key);
                    return m_default_client_policy;

                }
                else
                {
                    // .. target setting


                    short target_supports = 
                        m_per_orb_state.as_target_supports().value();
                    short target_requires = 
                        m_per_orb_state.as_target_requires().value();
                    // The server default takes the mechanism and target name as bytes already held
                    // by the per-ORB state, whereas get_policy encodes them from strings.
                    byte[] client_auth_mech = 
                        m_per_orb_state.as_client_auth_mech();
                    byte[] target_name = 
                        m_per_orb_state.as_target_name();
                    m_policy_key.set(policy_type, 
                                     target_supports, 
                                     target_requires,
                                     client_auth_mech, 
                                     target_name,
                                     auth_obj);
                    m_default_server_policy = (CSIAuthenticationServicePolicyImpl)m_policy_table.get(m_policy_key);
                    return m_default_server_policy;

                }

            }
            catch(BAD_PARAM ex)
            {
                // BAD_PARAM from the lookup is converted to INITIALIZE, keeping its message, minor
                // code and completion status.
                throw new INITIALIZE(ex.getMessage(), ex.minor, ex.completed);
            }
        }
    }



    /**
     * Return a new flyweight CSIAuthenticationServicePolicy.
     *
     * See FlyweightFactory interface.
     **/
    public Object
    create(Object key)
    {
        // Builds the entry stored for a key the table has not seen. It must be a new object
        // because m_policy_key itself is rewritten on every later call.
        return new CSIAuthenticationServicePolicyImpl(m_per_orb_state, key);
    }
}
