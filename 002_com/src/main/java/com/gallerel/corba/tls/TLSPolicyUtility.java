package com.gallerel.corba.tls;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicyHelper;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicyHelper;
import com.gallerel.corba.IT_TLS_API.CertValidatorPolicyHelper;
import com.gallerel.corba.IT_TLS_API.MaxChainLengthPolicyHelper;
import com.gallerel.corba.IT_TLS_API.SessionCachingPolicyHelper;
import com.gallerel.corba.IT_TLS_API.TrustedCAListPolicyHelper;
import com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicyHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONASecureInvocationPolicy;
import com.gallerel.corba.IT_TLS_API_INT.IONASecureInvocationPolicyHelper;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.AttributeTypeUtility;
import com.gallerel.corba.tls.cert.CertHelper;
import com.gallerel.corba.tls.cert.CertValidatorChain;
import com.gallerel.corba.tls.cert.CertValidatorImpl;
import com.gallerel.corba.tls.credentials.TLSCredentialsImpl;
import com.gallerel.corba.tls.policies.MechanismPolicyImpl;
import com.gallerel.corba.tls.policy_resolution.AssociationOptionsSet;
import com.gallerel.corba.tls.policy_resolution.UnsupportedAssociationOptionException;
import com.gallerel.corba.util.OrbServicesUtility;

import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.Security.AttributeType;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.CommunicationDirection;
import org.omg.Security.EstablishTrust;
import org.omg.Security.QOP;
import org.omg.Security.RequiresSupports;
import org.omg.SecurityAdmin.SecureInvocationPolicy;
import org.omg.SecurityAdmin.SecureInvocationPolicyHelper;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.EstablishTrustPolicyHelper;
import org.omg.SecurityLevel2.InvocationCredentialsPolicyHelper;
import org.omg.SecurityLevel2.MechanismPolicy;
import org.omg.SecurityLevel2.MechanismPolicyHelper;
import org.omg.SecurityLevel2.QOPPolicy;
import org.omg.SecurityLevel2.QOPPolicyHelper;
import org.omg.SecurityLevel2.SecurityManagerHelper;

public abstract class TLSPolicyUtility 
{      
    protected int[] m_client_policies_that_affect_connection_decisions = null;
    protected int[] m_target_policies_that_affect_connection_decisions = null;
    
    public int getRegisteredPolicyCount()
    {
        return TLSPolicyUtility.TLSPolicyRegistry.getRegisteredPolicyCount();
    }
    
    public int [] getAllRegisteredPolicyTypes()
    {
        return TLSPolicyUtility.TLSPolicyRegistry.getAllRegisteredPolicyTypes();
    }
    
    /**
     * Constructor.
     *
     */
    protected TLSPolicyUtility(final org.omg.CORBA.ORB orb )
    {
        
        m_security_manager = 
            SecurityManagerHelper.narrow
            ( OrbServicesUtility.resolve_initial_references
                (orb,
                 "SecurityManager")
            );

        // create the flyweight maps used for caching objects needed
        // in a TLS security context. Note: these maps are initially
        // empty and only grow as objects are requested from them.
        
        //
        // Create flyweight factory for certvalidator instances, keyed by
        // their cert constraints policy.
        //
        m_system_cert_validator_map = 
            new com.gallerel.common.flyweight.FlyweightMap
            ( new com.gallerel.common.flyweight.FlyweightFactory()
              {
                  // Keys are always CertConstraintsPolicy objects, and one validator is built per
                  // distinct key the map tells apart.
                  public Object create( Object key )
                  {
                      CertConstraintsPolicy cert_constraints_policy = 
                          (CertConstraintsPolicy)key;
                      
                      return new CertValidatorImpl( cert_constraints_policy.cert_constraints() );
                  }
              }
            ); 

        //
        // Create flyweight factory for certvalidatorchain instances.
        //
        m_cert_validator_chain_map = 
            new com.gallerel.common.flyweight.FlyweightMap
            ( new com.gallerel.common.flyweight.FlyweightFactory()
              {
                  // The pair order from the key is kept: system validator first, then user
                  // validator.
                  public Object create( Object key )
                  {
                      CertValidatorChainKey certificate_validator_key = 
		      (CertValidatorChainKey)key;
                      
                      //
                      // The system validator comes first in the chain,
                      // followed by the user validator.
                      //
		      CertValidator array[] = 
			  new CertValidator[] 
		      { certificate_validator_key.system_validator(),
			certificate_validator_key.user_validator()      
		      };
                      
                      return new CertValidatorChain( array );
                  }
              }
            );
	
	// A single reusable lookup key; get_cert_validator_chain only uses it while holding the chain
	// map lock.
	m_cert_validator_chain_key = new CertValidatorChainKey();
        
        //
        // Initialise the set members, indicating the set of SSL/TLS policies 
        // that must be considered at the client and the target when making secure
        // associations 
        initialize_policy_decision_arrays();
    }
    

    protected final int[] clientPoliciesThatAffectConnectionDecisions()
    {
        return m_client_policies_that_affect_connection_decisions;
    }

    protected final int[] targetPoliciesThatAffectListenerDecisions()
    {
        return m_target_policies_that_affect_connection_decisions;
    }


    /**
     * This returns an array of mappings of abstract policy types 
     * to the policy types of the typed protocol.
     *
     */
    protected abstract AbstractPolicyMapping[] policyMap();

    /**
     * Registers a protocol specific policy type.
     * <p>
     * The registrar must provide a mapping of the mapped policy type to the abstract 
     * policy type.
     **/
    public static void register_protocol_specific_policy_type( int mappedPolicyType, int abstractPolicyType)
    {
        TLSPolicyRegistry.register_protocol_specific_policy_type( mappedPolicyType, abstractPolicyType);
    }


    /**
     * Returns true if the policyType refers to a protocol specific policy type.
     **/
    static boolean is_tls_policy( int policyType )
    {
        return TLSPolicyRegistry.is_tls_policy(policyType);
    }
    

    /**
     * Returns the mapped policy type for the abstract policy type, or 0 if
     * there is no mapping.
     **/
    public int mapAbstractPolicy(int abstractPolicyType)
    {
        // 0 doubles as the "no mapping" result; a mapped type of 0 could not be told apart from
        // it.
        int rc = 0;

        int length = policyMap().length;
        for(int i=0; i<length; ++i)
        {
            if(policyMap()[i].m_abstract_policy_type == abstractPolicyType)
            {
                rc = policyMap()[i].m_mapped_policy_type;
                break;
            }
        }
        return rc;
    }

    /**
     * Result size and order follow decisiveEffectivePolicies; an entry is null when the policy is
     * absent or the lookup throws, so callers can compare lists position by position.
     */
    private final Collection releventEffectivePolicySet(
        EffectivePolicySet epset, 
        int[] decisiveEffectivePolicies)
    {
        org.omg.CORBA.Policy[] policies = new org.omg.CORBA.Policy[decisiveEffectivePolicies.length];
        for( int count=0; count<decisiveEffectivePolicies.length; ++count)
           try
             {
               policies[count] = null;
               policies[count] = epset.get_policy(decisiveEffectivePolicies[count]);
             } 
           catch(Exception e) 
             {
               policies[count] = null;
             }
        List l = Arrays.asList(policies);
	// The list is backed by the local array and cannot be changed by callers.
	return Collections.unmodifiableList(l);
    }
    
    public Collection ClientEffectivePolicySet(EffectivePolicySet epset)
    {
        return releventEffectivePolicySet(epset, clientPoliciesThatAffectConnectionDecisions());
    }
    
    public Collection TargetEffectivePolicySet(EffectivePolicySet epset)
    {
        return releventEffectivePolicySet(epset, targetPoliciesThatAffectListenerDecisions());
    }
    
    /**
     * Retrieves the supported ciphersuites from the given policy set.
     * <p>
     * A null reference is a valid indicator of the ciphersuites not 
     * being set.
     **/
    public CiphersuiteList supportedCiphersuitesFromPolicySet( EffectivePolicySet epset )
    {
	CiphersuiteList ciphersuite_list = null;
	try 
	    {
		
		MechanismPolicy mechanism_policy =
		    MechanismPolicyHelper.narrow
		    (epset.get_policy
		     ( mapAbstractPolicy(AbstractPolicyID.SecMechanismsPolicy) )
		     );
		ciphersuite_list = ((MechanismPolicyImpl)mechanism_policy).ciphers();
	    }
	catch (BAD_PARAM param_error)
	  {
	    // ignore - expected
	  }
	catch (Exception e)
	    {
	    // ignore - expected
	    }
        return ciphersuite_list;
    }
    
    /**
     * Retrieves the Protocol Version from the supplied policy set.
     *
     * @return A null reference indicates that the protocol version was not set.
     **/
    public ProtocolVersion protocolVersionFromPolicySet( EffectivePolicySet epset )
    {
        ProtocolVersion protocol_version = null;
        
        try {
            MechanismPolicy mechanism_policy =
                MechanismPolicyHelper.narrow
                ( epset.get_policy
                  ( mapAbstractPolicy(AbstractPolicyID.SecMechanismsPolicy) )
                  );
            
            protocol_version = ((MechanismPolicyImpl)mechanism_policy).protocol_version();
        } catch (BAD_PARAM bp) {
	    // ignore expected
	} catch (Exception e) {
	    // ignore expected
	}
	
        return protocol_version;
    }
    
    /**
     * Retrieves the secure invocation policy object for the supplied policy type.
     *
     * @param policy_type This may be either a client or a target secure
     * invocation policy type.
     * @return A null reference indicates that the security invocation policy 
     * of the given type has not been set.
     **/
    public SecureInvocationPolicy secureInvocationFromPolicySet
        (EffectivePolicySet epset, 
        int policy_type)
    {
        SecureInvocationPolicy result  = null;
        
	try
	{
	    org.omg.CORBA.Policy policy = epset.get_policy(policy_type);
	    
	    if ( policy != null )
	    {
	        result = SecureInvocationPolicyHelper.narrow(policy);
	    }
        } 
	catch (Exception e) 
	{
	    result = null;
	}
	
        return result;
    }
    
    /**
     * Returns a nil reference if not set
     **/
    public X509Cert[] trustedCAListFromPolicySet(EffectivePolicySet epset)
    {
	X509Cert list[] = null;
	
	try 
	{
	    org.omg.CORBA.Policy policy = 
		epset.get_policy
		(mapAbstractPolicy
		 (AbstractPolicyID.TLS_TRUSTED_CA_LIST_POLICY)
		 );

	    if(policy != null )
	    {
		list =  TrustedCAListPolicyHelper.narrow(policy).trusted_ca_list();
	    }
        } 
	catch (Exception e) 
	{
	    list = null;
	}
	
        return list;
    }
    
    public Credentials[]  invocationCredentialsFromPolicySet( EffectivePolicySet epset)
    {
        Credentials[] invocation_credentials = null;
	
	try
	  {
	    org.omg.CORBA.Policy policy = 
		epset.get_policy(mapAbstractPolicy(AbstractPolicyID.SecInvocationCredentialsPolicy));
	    if(policy != null)
		{
		    invocation_credentials =  
			InvocationCredentialsPolicyHelper.narrow(policy).creds();
		}
	  } 
	catch (Exception e) 
	  {
	    // ignore
	  }
	  
        return invocation_credentials;
    }
    
    public abstract  Collection x509CredentialsFromPolicySet( EffectivePolicySet epset);

    /**
     * Retrieves invocation credentials from the supplied effective policy set
     * object.  This method allows the caller to optionally fall back to the
     * credentials of the security manager when the policy set has none.
     */
    public Collection x509CredentialsFromPolicySet(
	EffectivePolicySet epset, 
	boolean consider_own_credentials)
    {
	List x509_credentials = null;
	Credentials[] invocation_credentials = invocationCredentialsFromPolicySet(epset);

	if((invocation_credentials == null) && (consider_own_credentials))
	{
	    invocation_credentials = m_security_manager.own_credentials();
	}	   
	if((invocation_credentials != null) && (invocation_credentials.length > 0))
	{
	    // The array of X509 credentials, if any, as determined by 
	    // examining the invocation policy. Alternatively, they are credentials 
	    // as determined from the security manager's "own_credentials()" 
	    // because there were no credentials in the invocation policy.
	    //
	    // Only consider credentials which are of the correct type,
	    // authenticated and possess mandatory attributes. 
	    x509_credentials = new ArrayList(invocation_credentials.length);
		
	    final AttributeType required_attributes[] = 
	    {
		AttributeTypeUtility.ACCESS_ID_ATTRIBUTE_TYPE
	    };

	    for( int i=0; i<invocation_credentials.length; ++i)
	    {
	        if((invocation_credentials[i] instanceof TLSCredentialsImpl) &&
		   (invocation_credentials[i].authentication_state() == 
			AuthenticationStatus.SecAuthSuccess) &&
		   (invocation_credentials[i].get_attributes(required_attributes).length == 
		   required_attributes.length))
		{
		    x509_credentials.add(invocation_credentials[i]);
		}
	    }           
	}
	return x509_credentials;
    }
    
    /**
     * Returns a nil reference if the establish trust policy was not set.
     *  
     **/
    public org.omg.Security.EstablishTrust establishTrustFromPolicySet( EffectivePolicySet epset )
    {
        org.omg.Security.EstablishTrust trust = null;
	try
	{
	    org.omg.CORBA.Policy policy = 
		epset.get_policy(mapAbstractPolicy(AbstractPolicyID.SecEstablishTrustPolicy) );
	    if(policy != null)
	    {
		trust =	EstablishTrustPolicyHelper.narrow(policy).trust();	
	    }
	} 
	catch (Exception e) 
	{
	    // ignore
	}
        return trust;
    }
    
    public short maxChainLengthFromPolicySet(EffectivePolicySet epset)
    {
	// 2 is the default when the policy is absent or cannot be read.
	short result = 2;
	try
	{
	    org.omg.CORBA.Policy policy = 
	    epset.get_policy
		(mapAbstractPolicy
		 (AbstractPolicyID.TLS_MAX_CHAIN_LENGTH_POLICY)
		 );
	    if(policy != null)
	    {
		result = MaxChainLengthPolicyHelper.narrow(policy).max_chain_length();
	    }
	} 
	catch (Exception e) 
	{	
	    // ignore
	}
	return result;
    }
    
    
    public short sessionCachingModeFromPolicySet(EffectivePolicySet epset)
    {
	// 0 is the default caching mode when the policy is absent.
	short result = 0;
	try
	{
	    org.omg.CORBA.Policy policy = 
	    epset.get_policy
		(mapAbstractPolicy
		 (AbstractPolicyID.TLS_SESSION_CACHING_POLICY)
		 );
	    if(policy != null )
		   result =  SessionCachingPolicyHelper.narrow(policy).cache_mode();
	} catch (BAD_PARAM bpe ) {
	    // ignore expected
	}
	catch (Exception e) 
	{
	    // ignore
	}
	return result;
    }
    
    
    public QOP qopFromPolicySet(EffectivePolicySet epset)
    {
        QOP qop = null;
	try
	{
	    org.omg.CORBA.Policy policy = 
		epset.get_policy
		(mapAbstractPolicy
		 (AbstractPolicyID.SecQOPPolicy)
		 );
	    if(policy != null )
	    {
		qop = QOPPolicyHelper.narrow(policy).qop();
	    }
	} 
	catch (Exception e) 
	{
	    // ignore
	}
        return qop;    
    }
    
    public CertValidator getSystemCertValidatorFromPolicySet( EffectivePolicySet epset )
    {
	CertConstraintsPolicy policy =  null;
	try 
	{
	    org.omg.CORBA.Policy p = 
	    epset.get_policy
		(mapAbstractPolicy
		 (AbstractPolicyID.TLS_CERT_CONSTRAINTS_POLICY)
		 );
	    if (p != null)
	    {
		policy = CertConstraintsPolicyHelper.narrow(p);
	    }	
	}
	catch (Exception e) 
	{
	    // ignore
	}
	
        CertValidator certificate_validator = null;
        if ( policy != null )
        {
            certificate_validator =  get_system_cert_validator(policy);
        }
        return certificate_validator;
    }

    public CertValidator getUserCertValidatorFromPolicySet( EffectivePolicySet epset )
    {
        CertValidator certificate_validator = null;
	
	try
	{
	    org.omg.CORBA.Policy policy = 
		epset.get_policy
		(mapAbstractPolicy  
		 (AbstractPolicyID.TLS_CERT_VALIDATOR_POLICY)
		 );
            if (policy != null)
            {
                 certificate_validator = 
                     CertValidatorPolicyHelper.narrow(policy).cert_validator();
                
            }

	}
	catch (Exception e) 
	{
	    // ignore
	}
        return certificate_validator;
    }
    
    
    /**
     * Combines both validators into a chain when both are set; otherwise it returns whichever one
     * is set, or null when neither is.
     */
    public CertValidator getCompleteCertValidatorFromPolicySet(EffectivePolicySet epset)
    {
	CertValidator system_certificate_validator = 
	    getSystemCertValidatorFromPolicySet(epset);
	CertValidator user_certificate_validator = 
	    getUserCertValidatorFromPolicySet(epset);

	CertValidator return_value = null;

	if((system_certificate_validator != null) && 
	   (user_certificate_validator != null))
	{
	    return_value  = 
		get_cert_validator_chain(system_certificate_validator, user_certificate_validator);
	}	
	else if(system_certificate_validator != null) 
	{
	    return_value = system_certificate_validator;
	}
	else 
	{
	    return_value = user_certificate_validator;
	}	    
	return return_value;   
    }
    
   /**
     * Returns true if the allow unauthenticated clients policy 
     * is set. False otherwise.
     **/
    public boolean allowUnauthenticatedClientsFromPolicySet( EffectivePolicySet effective_policy_set  )
    {  
	// Any failure, including a missing policy, counts as not allowed.
	boolean result = false;
	try
	{
	    result =
		AllowUnauthenticatedClientsPolicyHelper.narrow
		    (effective_policy_set.get_policy
			(mapAbstractPolicy
			 (AbstractPolicyID.TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY)
			 )
			).allow_unauthenticated_clients();
	} 
	catch (BAD_PARAM bpe ) 
	{
	    // ignore expected
	}
	catch (Exception e) 
	{
     	  // ignore
	}
	return result;
    } 
    
    public static boolean useExternalCertStoreFromPolicySet( EffectivePolicySet effective_policy_set  )
    {
	boolean result = false;
	try 
	{
	    result = 
		UseExternalCertStorePolicyHelper.narrow
		    (effective_policy_set.get_policy(1230266246) )
		    .use_external_cert_store();
	} catch (BAD_PARAM bpe ) {
	    // ignore expected failure
	} catch (Exception e ) {
	    // ignore
	}
	return  result;
    }
    
    private boolean is_nil(java.lang.Object object)
    {
	if(object == null)
	   return true;
	else
	    return false;
    }
    
    /**
     * Used to determine the intersection of all security policy
     * interfaces for a given effective policy set.
     * 
     * The result of this intersection shall be presented in terms of 
     * "required" and "supported" security features for the "require_policy" 
     * and "supports_policy" bit fields.
     *
     * @param effective_policy_set The effective policy set to examine.
     *
     * @param supports_policy (out),  short supports.
     *
     * @param requires_policy (out), short required.
     *
     * @param local_role TLS_CLIENT or TLS_SERVER
     *
     * @param event_logger Currently unused.
     * 
     * @param host_name Currently unused.
     * 
     * @throws org.omg.CORBA.NO_PERMISSION
     * @throws org.omg.CORBA.INV_POLICY
     * @throws org.omg.CORBA.INTERNAL
     **/
    public void calculate_effective_association_options
	(
	 EffectivePolicySet effective_policy_set,
	 ShortHolder supports_policy,
	 ShortHolder requires_policy,
	 TLSRole local_role,
	 EventLogger event_logger,
	 String host_name
	 )
    {
	short qop = 0;
	org.omg.Security.QOP qop_policy_value  = null; 
	org.omg.CORBA.Policy qop_policy = null;
	
	org.omg.CORBA.Policy client_security_invocation_policy = null;
	org.omg.CORBA.Policy target_security_invocation_policy = null;
	
	org.omg.Security.EstablishTrust establish_trust_policy = null;
	org.omg.CORBA.Policy establish_trust_policy_object = null;
	
	short requires = 0;
	short supports = 0;
	org.omg.CORBA.Policy[] all_policies = null;
	
	all_policies = effective_policy_set.all_policies();
	
        int i=0;
        int pcount=0;
        int len = all_policies.length;
        // The scan stops after 3 matches; a set holding both QOP and trust policies plus the
        // role's invocation policy can end before the fourth is seen.
        while ((i < len) && (pcount < 3))
        {
            org.omg.CORBA.Policy policy = null;
            
	    policy = all_policies[i++];
	    
	    int policy_type = policy.policy_type();
	    
	    // Raw types 8, 9, 15 and 39 match the AbstractPolicyID values, so this scan uses unmapped
	    // types, not policyMap().
	    if (policy_type == 8) // SecClientSecureInvocationPolicy
	    {
		// The invocation policy for the other role is skipped and not counted.
		if (local_role.value() == TLSRole.TLS_CLIENT)
		{
		    client_security_invocation_policy = policy;
		    pcount++;
		}
	    } 
	    else if (policy_type == 9) // SecTargetSecureInvocationPolicy
	    {
		if(local_role.value() == TLSRole.TLS_SERVER)
		{
		    target_security_invocation_policy = policy;
		    pcount++;
		}
	    }
	    else if (policy_type == 15) // SecQOPPolicy
	    {
		qop_policy = policy;
		pcount++;
	    }
	    else if (policy_type == 39) // SecEstablishTrustPolicy
	    {
		establish_trust_policy_object = policy;			
		 pcount++;
	    }
	}        

        //
        // Here we analyse the QOP policy and set the
        // association flags accordingly.
        //
	if (qop_policy != null)
	{
	    QOPPolicy qop_pol = null;
	    qop_pol = QOPPolicyHelper.narrow(qop_policy);
	    
	    if (is_nil(qop_pol)) 
	    {
		throw new org.omg.CORBA.INTERNAL();
	    }
	    
	    qop_policy_value = qop_pol.qop();
	    
	    if (qop_policy_value == QOP.SecQOPNoProtection)
	    {
		// QOP values fold into bits. Example: SecQOPIntegrityAndConfidentiality gives 2 | 4 = 6.
		qop |= 1;	// NoProtection
	    }
	    if ((qop_policy_value == QOP.SecQOPIntegrity) ||
		(qop_policy_value == QOP.SecQOPIntegrityAndConfidentiality))
	    {
		qop |= 2;	// Integrity
	    }
	    if ((qop_policy_value == QOP.SecQOPConfidentiality) ||
		(qop_policy_value == QOP.SecQOPIntegrityAndConfidentiality))
	    {
		qop |= 4;	// Confidentiality
	    }
	}

	// Set the association options appropriate for trust policy.
	//
	if (establish_trust_policy_object != null)
	{
	    establish_trust_policy = EstablishTrustPolicyHelper.narrow(establish_trust_policy_object).trust();
	    
	    // Trust bits sit above the three protection bits, so the merge's 7 mask ignores them when
	    // checking requirements.
	    if (establish_trust_policy.trust_in_client) qop |= 0x40;
	    if (establish_trust_policy.trust_in_target) qop |= 0x20;
	}

        //
        // Now extract supports and requires from the effective
        // secure invocation policy of the local role.
        //
	if (local_role.value() == TLSRole.TLS_CLIENT)
	{
            if(client_security_invocation_policy == null)
            {
                throw new org.omg.CORBA.INTERNAL();
            }
	    IONASecureInvocationPolicy secure_inv_pol = 
		IONASecureInvocationPolicyHelper.narrow(client_security_invocation_policy);
	    if(is_nil(secure_inv_pol))
            {
		throw new org.omg.CORBA.INTERNAL();
	    }
	    requires = secure_inv_pol.get_requires();
	    supports = secure_inv_pol.get_supports();
	}	    
	// This is a separate if, not else, so a role that is neither client nor server leaves requires
	// and supports at 0.
	if (local_role.value() == TLSRole.TLS_SERVER)
	{
            if (target_security_invocation_policy == null) 
            {
                throw new org.omg.CORBA.INTERNAL();
            }
            IONASecureInvocationPolicy secure_inv_pol = 
                IONASecureInvocationPolicyHelper.narrow(target_security_invocation_policy);
            if(is_nil(secure_inv_pol))
            {
                throw new org.omg.CORBA.INV_POLICY();
            }
            requires = secure_inv_pol.get_requires();
            supports = secure_inv_pol.get_supports();
	}

	// Now do some adjustments for our QOP settings.
	// Results will be put into requires_policy and supports_policy.
	//
	int merge_result = merge_effective_association_options
	    (qop, supports, requires, supports_policy, requires_policy, local_role);

	if (merge_result == 0)
	{
	     throw new org.omg.CORBA.NO_PERMISSION();
	}
    }   
    
    /**
     * Object-based form of the calculation. It builds options implied by the QOP and establish
     * trust policies, reads the secure invocation policy for the side named by
     * request_is_from_target, and merges them. Returns null whenever the options clash or an
     * option cannot be added.
     */
    protected static final AssociationOptionsHolder calculate_effective_association_options
        (TLSPolicyUtility policyUtility,
        EffectivePolicySet effective_policy_set,
        boolean request_is_from_target)
    {
        // collect the additional options implied by the QOP and establish trust policies.
        String additional_options_descriptor = 
            new String("Partial options, QOP and Establish Trust");
        
        AssociationOptionsSet additional_association_options = 
            new AssociationOptionsSet(additional_options_descriptor);
        
        org.omg.Security.QOP qop_value = policyUtility.qopFromPolicySet(effective_policy_set);
        
        // Each QOP case sets all three protection options explicitly, so the merge sees false as
        // well as true.
        if (qop_value != null)
	{
	  try
	  {
            if (qop_value.value() == QOP.SecQOPNoProtection.value())
            {
                additional_association_options.add(AssociationOption.NO_PROTECTION, true);
                additional_association_options.add(AssociationOption.INTEGRITY, false);
                additional_association_options.add(AssociationOption.CONFIDENTIALITY, false);
            } 
            else  if (qop_value.value() == QOP.SecQOPIntegrity.value())
            {
                additional_association_options.add(AssociationOption.NO_PROTECTION, false);
                additional_association_options.add(AssociationOption.INTEGRITY, true);
                additional_association_options.add(AssociationOption.CONFIDENTIALITY, false);
            }
            else
            if (qop_value.value() == QOP.SecQOPConfidentiality.value())
            {
                additional_association_options.add(AssociationOption.NO_PROTECTION, false);
                additional_association_options.add(AssociationOption.INTEGRITY, false);
                additional_association_options.add(AssociationOption.CONFIDENTIALITY, true);
            }
            else  if (qop_value.value() == QOP.SecQOPIntegrityAndConfidentiality.value())
            {
                additional_association_options.add(AssociationOption.NO_PROTECTION, false);
                additional_association_options.add(AssociationOption.INTEGRITY, true);
                additional_association_options.add(AssociationOption.CONFIDENTIALITY, true);
            }
          }
          catch(UnsupportedAssociationOptionException u)
          {
            return null;
          }
        }

        
        EstablishTrust trust = policyUtility.establishTrustFromPolicySet(effective_policy_set);
        // Both trust options are set even when false, so they are explicit in the merge input.
        if (trust != null)
        {
        // set both options explicitly, even if they are false.
           try 
           {
              additional_association_options.add
             (AssociationOption.ESTABLISH_TRUST_IN_CLIENT, trust.trust_in_client);
            additional_association_options.add(AssociationOption.ESTABLISH_TRUST_IN_TARGET,
            trust.trust_in_target );
           }
          catch(UnsupportedAssociationOptionException u)
          {
            return null;
          }
        }
        
        // get the supported security feature and the 
        // security features required.
        org.omg.SecurityAdmin.SecureInvocationPolicy secure_invocation_policy = null;
        
        if (request_is_from_target)
        {
            secure_invocation_policy = policyUtility.secureInvocationFromPolicySet
            (effective_policy_set, 
            policyUtility.mapAbstractPolicy(AbstractPolicyID.SecTargetSecureInvocation));
        }
        else
        {
            secure_invocation_policy = policyUtility.secureInvocationFromPolicySet
            (effective_policy_set, 
            policyUtility.mapAbstractPolicy(AbstractPolicyID.SecClientSecureInvocation));
        }
        
	short temp_host_requires;
	short temp_host_supports;
	short host_supports = 0; 
	short host_requires = 0;
	
 	// Options are queried for both directions, with a null mechanism argument.
 	CommunicationDirection direction =  org.omg.Security.CommunicationDirection.SecDirectionBoth;
	
        // Without a secure invocation policy, both supports and requires default to NoProtection
        // alone.
        if(secure_invocation_policy != null)
        {
	    temp_host_supports = secure_invocation_policy.get_association_options
		(
		 null,  
		 RequiresSupports.SecSupports,
		 direction
		 );
        } 
	else 
	{
	    temp_host_supports = AssociationOption.NO_PROTECTION.value();
	}
	 
	 host_supports = temp_host_supports;
    
    	if(secure_invocation_policy != null)    	
    	{
       	    temp_host_requires = secure_invocation_policy.get_association_options
		(
		 null,  
		 RequiresSupports.SecRequires,
		 direction
		 );
        } 
	else 
	{
	    temp_host_requires = AssociationOption.NO_PROTECTION.value();
	}
	
	host_requires = temp_host_requires;
         
        AssociationOptions available_options = new AssociationOptions(host_supports);
        AssociationOptions required_options = new AssociationOptions(host_requires);

        // Supports must contain every required option before any merge; otherwise there is no
        // acceptable association.
        boolean policy_values_check_out = check_secure_invocation_policy_values
            (available_options, required_options );
            
        if (!policy_values_check_out)
        {
            return null;            
        }
        
        AssociationOptionsHolder result = new AssociationOptionsHolder();
        
        // A value of 0 means no QOP or trust policy was present, so the policy values are used as
        // they are.
        if (additional_association_options.associationOptions().value() != 0)
        {
            // Apply additional options to available association
            // options in order to determine if there is an acceptable set of options.
            policy_values_check_out = merge_effective_association_options
                ( additional_association_options.associationOptions(), 
                available_options, 
                required_options, 
                result, 
                request_is_from_target);
	    if(policy_values_check_out)
	    {
		  // The merged result is checked again, because narrowing supports can drop an option that
		  // requires still holds.
		  policy_values_check_out = check_secure_invocation_policy_values
		  (
		   result.supports, 
		   result.requires
		   );
	    }
	    if(!policy_values_check_out)
	    {
	       return null;
	    }
	}
        else    
        {
            // These are the same objects built from the policy values, returned without copying.
            result.supports = available_options;
            result.requires = required_options;            
        }
        
        return  result;
    }
    
    /**
     * Returns true if policy values are acceptable, otherwise 
     * false.
     *
     * @param supports AssociationOptions
     * @param required AssociationOptions
     *
     * @return true if they check out, otherwise false.
     **/
    private static boolean check_secure_invocation_policy_values
        (AssociationOptions supports, AssociationOptions required)
    {
        return supports.containsAll(required);
    }
    
    /**
     * Combines available_options with additional_options providing the combination
     * also complies with required options and returns the result else false in the
     * event of a clash or exception.
     *
     * @param additional_options
     * @param available_options
     * @param required_options
     * @param result
     * @param request_is_from_target
     *
     * @return true if all combination of the parameters is compliant with the 
     * "available options" and "required" options, otherwise false.
     **/
    private static boolean merge_effective_association_options
        (AssociationOptions additional_options,
        AssociationOptions available_options,
        AssociationOptions required_options,
        AssociationOptionsHolder result,
        boolean request_is_from_target )
    {
        // Same three protection bits as the literal 7 in the short-based overload, built from the
        // option values.
        final short options_mask = 
            (short)(AssociationOption.NO_PROTECTION.value()  + 
                        AssociationOption.INTEGRITY.value() + 
                        AssociationOption.CONFIDENTIALITY.value());
            
        AssociationOptions result_requires = new AssociationOptions();
        AssociationOptions result_supports = new AssociationOptions();

        // ask - do the required options include no protection
        if ( required_options.NoProtection() ) 
        {
            // "yes", no protection is required.
            
            // the level of protection on the additional options is dependant on
            // what the additional options offer.
            
            if ( additional_options.NoProtection() )
            {   
                try 
                {
                    // Both sides are reduced to NoProtection alone; any other available or
                    // required options are dropped.
                    result_requires.add(AssociationOption.NO_PROTECTION);
                    result_supports.add(AssociationOption.NO_PROTECTION);
                }
                catch(com.gallerel.corba.security.UnsupportedAssociationOptionException u)
                {
                    return false;
                }
            }
            else
            {
                // The requires result is the same object as additional_options, and the supports
                // result is the caller's available_options object, so the add and remove calls
                // below change the caller's AssociationOptions in place.
                result_requires = additional_options;
                result_supports = available_options;
                try
                {
                    // A failed add is ignored here, unlike the other branch, and the partial
                    // supports set is kept.
                    result_supports.addAll(additional_options);
                }
                catch(com.gallerel.corba.security.UnsupportedAssociationOptionException u)
                {   
                    // ignore
                }
                
                // When only integrity was asked for, confidentiality is withdrawn from supports,
                // and the reverse in the next test.
                if ( additional_options.Integrity() && ! additional_options.Confidentiality() )
                {
                   result_supports.remove(AssociationOption.CONFIDENTIALITY);
                }
                if ( additional_options.Confidentiality() && ! additional_options.Integrity())
                {
                    result_supports.remove(AssociationOption.INTEGRITY);
                }
                // Once protection is required, NoProtection cannot stay supported.
                if ( result_supports.NoProtection() )
                {
                    result_supports.remove(AssociationOption.NO_PROTECTION);
                }                
            }
        }
        else
        {
            // no, the association is not required with NO_PROTECTION
            // therefore check that additional options matches those required.
            if ( additional_options.NoProtection() )
            {                
                // Protection is required, so additional options that offer NoProtection can never
                // comply.
                return false;
            }
            else
            {
                // get the masked "required options" option value.
                short required_masked_with_options_value = 
                    (short)(required_options.value() & options_mask);
                    
                //
                // if the additional options do not cover all of the
                // masked required options, then we have a protection
                // problem, else we continue processing
                //
                if ((required_masked_with_options_value & additional_options.value()) != 
                        required_masked_with_options_value)
                {
                    return false;
                }
                
                try 
                { 
                    // These adds go into fresh objects, so the caller's options are not changed on
                    // this path.
                    result_requires.addAll(required_options);
                    result_requires.addAll(additional_options);
                    result_supports.addAll(available_options);
                    result_supports.addAll(additional_options);
                }
                catch(com.gallerel.corba.security.UnsupportedAssociationOptionException u)
                {
                    return false;
                }
                
                // Supports is narrowed the same way as in the NoProtection branch, but
                // NoProtection itself is not removed here.
                if ( additional_options.Integrity() && ! additional_options.Confidentiality() )
                {
                    result_supports.remove(AssociationOption.CONFIDENTIALITY);
                }
                if ( additional_options.Confidentiality() && ! additional_options.Integrity())
                {
                    result_supports.remove(AssociationOption.INTEGRITY);
                }
            }            
        }
        result.supports = result_supports;
        result.requires = result_requires;
        return true;
    }
    
   /**
    * Bit-mask variant used by the role-based overload; 1 is NoProtection, 2 Integrity, 4
    * Confidentiality, and other bits of policy_requires and policy_supports pass through
    * untouched. Returns 1 on success and 0 when the qop cannot meet what the policy requires, and
    * the caller turns 0 into NO_PERMISSION.
    */
   static int merge_effective_association_options
        (
        short qop,
        short policy_supports,
        short policy_requires,
        ShortHolder supports,
        ShortHolder requires,
        TLSRole role )
    {
        int rc = 0;  // default fail!
        // NoProtection | Integrity | Confidentiality
        final int all_ciphersuites_mask = 7;
        
        // Both holders are cleared first so a failing merge leaves them at 0 and never at a stale
        // value.
        supports.value = 0;
        requires.value = 0;
	
        // A qop of 0 means neither a QOP nor an establish trust policy added bits, so the policy
        // values are passed through unchanged.
        if (qop == 0)
        {
            // no additional options to consider.
            supports.value  = policy_supports;
            requires.value = policy_requires;
            rc = 1; 
        }
        else if (policy_requires == 1)
        {
            // no protection
            if (qop == 1)
            {
                requires.value = qop;
                supports.value = qop;
                
            }
            else  // qop has some protection
            {
	        requires.value = qop;		
                // Example: policy_supports 7 with qop 2 gives 7, the confidentiality mask then
                // gives 3, and the NoProtection toggle gives 2.
                supports.value =  (short) (policy_supports | qop);
                
                // if only integrity was requested, mask out
                // confidentiality, and vice versa.
                if (((qop & 2) != 0) && ((qop & 4) == 0))
                {
                    supports.value &= ~4;
                }
                if (((qop & 4) != 0) && ((qop & 2) == 0))
                {
                    supports.value &= ~2;
                }
                
                // If qop includes either integrity or confidentiality,
                // mask out "NoProtection" from supports.
                if ( (supports.value & 1) != 0) 
                {                    
                    // xor out the no protection value from mask
                    supports.value ^= 1;
                }
            }
            rc = 1;
        }
        //
        // Some protection required by the peer - must comply
        // to ensure does not return an association with no protection
        // in this case.
        //
        else if ((qop & 1) == 0 )
        {
            // mask out protections in required.
            short required_masked = (short)(policy_requires & all_ciphersuites_mask);
    
            // If required mask is good, merge required mask with qop subset
            if ((required_masked & qop) == required_masked)
            {
                // A qop of 0x40 alone, meaning trust in the client with no QOP policy, passes when
                // the masked requirement is 0 and only adds that bit.
                requires.value = (short)(policy_requires | qop);
                supports.value = (short)(policy_supports | qop);
                
                if (((qop & 2) != 0) && ((qop & 4) == 0))
                {
                    supports.value &= ~4;
                }
                if (((qop & 4) != 0) && ((qop & 2) == 0))
                {
                    supports.value &= ~2;
                }
                rc = 1; 
            }
        }   
        return rc;
    }
	
	/**
	 * Chains are equal when both refer to the same array, or both have equal length and encoded
	 * forms position by position; exactly one null means not equal.
	 */
	protected static final boolean compareCertChains( X509Cert one[], X509Cert two[])
	{
		boolean makes_sense = true;
		if(one != two) {
		   if((one == null) || (two == null) || (one.length != two.length)) {
				makes_sense = false;
	       } else {
		    	for(int i=0; ( i<one.length) && (makes_sense == true); i++) {						
				    makes_sense = compareCerts(one[i], two[i]);
				}
	       }		
	    }
	    return makes_sense;		
	}
	
	  /**
	   * Returns true if the issuer of subject_certificate is the subject
	   * of issuer_certificate.
	   **/
	  protected static final boolean is_certificate_issuer
			( 

				   X509Cert subject_certificate, X509Cert issuer_certificate
			)
	{
		boolean result = false;
		
		try 
		{
			X509Certificate one =
				(X509Certificate) CertHelper.bytearray_to_cert( subject_certificate.encoded_form() );
			X509Certificate two =
				(X509Certificate) CertHelper.bytearray_to_cert( issuer_certificate.encoded_form() );
			
			Principal one_issuer_principal = one.getIssuerDN();
			Principal two_subject_principal = two.getSubjectDN();
			
			if(one_issuer_principal.equals(two_subject_principal)) {
		    	result = true;
			}
    	} 
		catch (Exception e) 
		{
			result = false;
		}
		
        return result;
	}
	
	/**
	 * Certificates are compared by encoded bytes; the same reference, including both null, counts
	 * as equal.
	 */
	protected final static boolean compareCerts( X509Cert one, X509Cert two)
	{
		boolean makes_sense = true;
		if(one != two) {
		   if((one == null) || (two == null)) {
				makes_sense = false;
	       } else {
		       makes_sense = java.util.Arrays.equals(one.encoded_form(), two.encoded_form());
		   }
	    }
	    return makes_sense;		
	}
   
    /**
     * Whether an established TLS connection meets the given effective policies: the negotiated
     * ciphersuite is one the policies allow and, when client authentication policies are
     * checked, a peer the policies require to establish trust has presented a certificate.
     * server_side: the policies are the target's and the peer is the client.
     **/
    public boolean bidirectionalCompatiblePolicies
	(
	 EffectivePolicySet epset,
	 com.gallerel.corba.IT_ATLI2_TLS.TLSConnection connection,
	 com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings settings,
	 boolean check_client_auth_policies,
	 boolean server_side
	 )
    {
	try
	{
	    CiphersuiteList ciphers = supportedCiphersuitesFromPolicySet(epset);
	    if (ciphers != null && !ciphers.contains(connection.get_negotiated_ciphersuite()))
	    {
		return false;
	    }
	    if (check_client_auth_policies)
	    {
		AssociationOptions required = required_association_options(epset, server_side);
		if (required == null)
		{
		    return false;
		}
		boolean peer_must_authenticate = server_side
		    ? required.EstablishTrustInClient() : required.EstablishTrustInTarget();
		if (peer_must_authenticate && connection.get_peer_x509_cert() == null)
		{
		    return false;
		}
	    }
	    return true;
	}
	catch (com.gallerel.corba.IT_ATLI2.Failure f)
	{
	    return false;
	}
    }

    /**
     * Returns the de facto association options supported
     * for this policy set, or null if there are none.
     **/
    public AssociationOptions supported_association_options
	(
	 EffectivePolicySet epset,
	 boolean targeting
	 )
    {
	AssociationOptionsHolder set = null;
	// The effective options are worked out again on every call; the required_association_options
	// method repeats the same calculation.
	set =  calculate_effective_association_options(this, epset, targeting);
	if(set != null) {
	    return set.supports;
	} else {
	    return null;
	}
    }

    /**
     * Returns the de facto association options required
     * for this policy set, or null if there are none.
     **/
    public AssociationOptions required_association_options
	(
	 EffectivePolicySet epset,
	 boolean targeting
	 )
    {
	AssociationOptionsHolder set = null;
	set =  calculate_effective_association_options(this, epset, targeting);
	if(set != null) {
	    return set.requires;
	} else {
	    return null;
	}
    }
   
    /**
     * The lookup and possible creation take place under the map lock, so concurrent callers with
     * equal constraint policies get a single shared validator.
     */
    CertValidator get_system_cert_validator
	(CertConstraintsPolicy cert_constraints_policy)
    {
        CertValidator result_value = null;

        synchronized (m_system_cert_validator_map)
        {
            Object key = cert_constraints_policy;
            // The flyweight map creates a certificate validator unless one is cached.
            result_value =  
                (CertValidator)
                m_system_cert_validator_map.get(key); 
        }
        return result_value;
    }

    /**
     * Here we are interested in the chain of objects which represent the validation of a
     * certificate.
     **/
    CertValidator get_cert_validator_chain( CertValidator a, CertValidator b )
    {
	CertValidator result_value = null;
	synchronized(m_cert_validator_chain_map)
	{
	    // The flyweight map may keep this key object itself, which would change on the next set.
	    m_cert_validator_chain_key.set(a, b);
	    result_value = (CertValidator)
                        m_cert_validator_chain_map.get(m_cert_validator_chain_key);
	}
	return result_value; 
    }

    /**
     * Splits the mapped policy types into those considered at the client
     * and those considered at the target, according to the endpoint
     * category of each abstract policy type.
     **/
    protected void initialize_policy_decision_arrays()
    {
        AbstractPolicyMapping[] mappings = policyMap();
        int client_count = 0;
        int target_count = 0;
        int[] client_types = new int[mappings.length];
        int[] target_types = new int[mappings.length];
        for (int i = 0; i < mappings.length; i++)
        {
            boolean is_client = false;
            boolean is_target = false;
            AbstractPolicyInfo info = TLSPolicyRegistry.get_policy_info(mappings[i].m_abstract_policy_type);
            if (info.m_endpoint_category == TLSPolicyRegistry.TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY)
            {
                is_client = true;
                is_target = true;
            }
            else if (info.m_endpoint_category == TLSPolicyRegistry.TLS_CLIENT_ENDPOINT_CATEGORY)
            {
                is_client = true;
            }
            else
            {
                is_target = true;
            }
            if (is_client)
            {
                client_types[client_count++] = mappings[i].m_mapped_policy_type;
            }
            if (is_target)
            {
                target_types[target_count++] = mappings[i].m_mapped_policy_type;
            }
        }
        // The scratch arrays are trimmed to exact counts. Example: 12 mappings would give 11
        // client types and 11 target types.
        m_client_policies_that_affect_connection_decisions = new int[client_count];
        for (int i = 0; i < client_count; i++)
        {
            m_client_policies_that_affect_connection_decisions[i] = client_types[i];
        }
        m_target_policies_that_affect_connection_decisions = new int[target_count];
        for (int i = 0; i < target_count; i++)
        {
            m_target_policies_that_affect_connection_decisions[i] = target_types[i];
        }
    }
    
    //
    // Security manager and flyweight maps caching certificate validators
    //  
    private org.omg.SecurityLevel2.SecurityManager m_security_manager;

    private com.gallerel.common.flyweight.FlyweightMap  m_system_cert_validator_map;    
    private com.gallerel.common.flyweight.FlyweightMap  m_cert_validator_chain_map; 

    /**
     * Concrete type responsible for specifying the elements which make up an accurate
     * key when looking up a CertValidatorChain instance.
     **/
    private static class CertValidatorChainKey
    {
      private CertValidator m_user_validator;
      private CertValidator m_system_validator;
      
      private int m_hashcode;
      
      CertValidatorChainKey()
      {
        this.m_user_validator = null;
        this.m_system_validator = null;
        this.m_hashcode = 0;
      }
      
      void set( CertValidator system_validator, CertValidator user_validator )
      {
        m_system_validator = system_validator;
        m_user_validator = user_validator;
        // Summing the hashes makes swapped pairs collide, but equals still tells them apart by
        // position.
        m_hashcode = system_validator.hashCode() + user_validator.hashCode();
      }
      
      public int hashCode()
      {
        return m_hashcode;
      }
      
      public boolean equals( Object rhs )
      {
        boolean result = (this == rhs);
        if(result == false && (rhs instanceof CertValidatorChainKey) )
        {
          CertValidatorChainKey that = (CertValidatorChainKey)rhs;
          // A key that has never been set has null validators, and equals would then throw.
          result =  
              m_system_validator.equals(that.system_validator()) && 
              m_user_validator.equals(that.user_validator());
        }
        return result;
      }
      
      CertValidator system_validator()
      {
        return m_system_validator;
      }
      
      CertValidator user_validator()
      {
        return m_user_validator;
      }
    }
    private CertValidatorChainKey m_cert_validator_chain_key;

   /**
    * Protocol specific mapping for an abstract policy type to its 
    * protocol specific counterpart. Generic policies may be mapped 1:1.
    **/
   public static final class AbstractPolicyMapping
   {
       public  int m_abstract_policy_type;
       
       public int m_mapped_policy_type;
       

       public AbstractPolicyMapping
           ( int abstract_policy_type,
           int policy_type )
       {
           m_abstract_policy_type = abstract_policy_type;
           m_mapped_policy_type = policy_type;
       }
   }

   public static class AbstractPolicyID
   {
     public static final int SecClientSecureInvocation = 8;
     public static final int SecTargetSecureInvocation = 9;
     public static final int SecQOPPolicy = 15;
     public static final int SecMechanismsPolicy = 12;
     public static final int SecEstablishTrustPolicy = 39;
     public static final int SecInvocationCredentialsPolicy = 13;
     public static final int TLS_MAX_CHAIN_LENGTH_POLICY = 1230266183;
     public static final int TLS_TRUSTED_CA_LIST_POLICY = 1230266185;
     public static final int TLS_CERT_CONSTRAINTS_POLICY = 1230266186;
     public static final int TLS_CERT_VALIDATOR_POLICY = 1230266182;
     public static final int TLS_SESSION_CACHING_POLICY = 1230266184;
     public static final int TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY = 1230266187;             
   }
   
   
    /**
     * Holds the supported and required 
     * association options derived to be in force.
     **/
    protected final static class AssociationOptionsHolder
    {
        public AssociationOptions  supports;
        public AssociationOptions  requires;
    }
   
   public static final class AbstractPolicyInfo 
   {
       public AbstractPolicyInfo(int abstract_policy_type, int endpoint_category)
       {
           m_abstract_policy_type = abstract_policy_type;
           m_endpoint_category = endpoint_category;
       }
       public int m_abstract_policy_type;
       public int m_endpoint_category;
       
       
   }

   public static class TLSPolicyRegistry 
   {
       /**
        * Global registry shared by all instances; every access locks this list.
        */
       private static ArrayList m_abstract_policy_mapping = new ArrayList();
       
       private static final int TLS_CLIENT_ENDPOINT_CATEGORY = 0;
       private static final int TLS_TARGET_ENDPOINT_CATEGORY = 1;
       private static final int TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY = 2;
       
       private static final AbstractPolicyInfo m_abstract_policy_info[] =
       {
           //
           // SecClientSecureInvocationPolicy is only valid at the client
           // , whilst -
           // SecTargetSecureInvocationPolicy is only valid at the target
           //
           new AbstractPolicyInfo( AbstractPolicyID.SecClientSecureInvocation,                                           TLS_CLIENT_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.SecTargetSecureInvocation,                                           TLS_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.SecQOPPolicy,                                                        TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.SecMechanismsPolicy,                                                 TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.SecEstablishTrustPolicy,                                             TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.SecInvocationCredentialsPolicy,                                      TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.TLS_MAX_CHAIN_LENGTH_POLICY,                                         TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.TLS_TRUSTED_CA_LIST_POLICY,                                          TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.TLS_CERT_CONSTRAINTS_POLICY,                                         TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.TLS_CERT_VALIDATOR_POLICY,                                           TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.TLS_SESSION_CACHING_POLICY,                                          TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY),
           new AbstractPolicyInfo( AbstractPolicyID.TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY,                            TLS_TARGET_ENDPOINT_CATEGORY)
       };
       
       
       public static int getRegisteredPolicyCount()
       {
           int registered_policy_count = 0;
           synchronized(m_abstract_policy_mapping)
           {
               registered_policy_count = m_abstract_policy_mapping.size();
           }
           return registered_policy_count;
       }
       
       
       /**
        * Returns the abstract policy types of all registered policy mappings.
        **/
       public static int [] getAllRegisteredPolicyTypes()
       {
           int registered_policy_count = 0;
           int m_abstract_policy_type_array[] = null;
           synchronized(m_abstract_policy_mapping)
           {
               registered_policy_count = m_abstract_policy_mapping.size();
               m_abstract_policy_type_array = new int[registered_policy_count];
               for(int i= 0; i < registered_policy_count; i++)
               {
                   AbstractPolicyMapping abstract_policy_mapping = 
                       (AbstractPolicyMapping)m_abstract_policy_mapping.get(i);
                   m_abstract_policy_type_array[i] = abstract_policy_mapping.m_abstract_policy_type;
               }
           }
           return m_abstract_policy_type_array;
       }
      
      
       /**
        * Registers a policy type. The registrar must provide a mapping of a
        * mapped policy type to an abstract policy type. A mapped policy type
        * that is already registered is ignored.
        **/
       public static void register_protocol_specific_policy_type( int mappedPolicyType, int abstractPolicyType)
       {
           synchronized(m_abstract_policy_mapping)
           {
               // The first registration of a mapped type wins, and later ones are ignored.
               if (! is_tls_policy( mappedPolicyType )) 
               {
                   AbstractPolicyMapping abstract_policy_mapping = 
                       new AbstractPolicyMapping( abstractPolicyType, mappedPolicyType );
                   m_abstract_policy_mapping.add(abstract_policy_mapping);
               }
           }
       }
       
      
       /**
        * Returns true if the policy_type parameter refers to a mapped policy type
        **/
       public static boolean is_tls_policy(int policy_type)
       {
           boolean result = false;
           synchronized(m_abstract_policy_mapping)
           {
               final int end = m_abstract_policy_mapping.size();
               for(int i= 0; i < end; i++)
               {
                   AbstractPolicyMapping abstract_policy_mapping = 
                       (AbstractPolicyMapping)m_abstract_policy_mapping.get(i);
                   if(abstract_policy_mapping.m_mapped_policy_type == policy_type)
                   {
                       result = true;
                       break;
                   }
               }
           }
           return result;
       }            

       /**
        * Determines whether the protocol specific policies conform (satisfy) and
        * marks "conforms" accordingly in the BooleanSeqHolder IDL object. This is
        * the client and target protocol specific equivalent of calling:
        * <pre>
        *     EffectivePolicySet.satisfy_policy(int policy_type, BooleanSeqHolder result);
        * </pre>
        * The result which is set (passed by ref) reflects whether the protocol specific 
        * policies conform.
        *
        * @param effective_policy_set The result pertains to the TLS policies in this
        * set only.
        * 
        * @param result The result which is set (passed by ref) reflects whether the protocol specific 
        * policies conform.
        */
       public  static void satisfy_tls_policies( EffectivePolicySet effective_policy_set, BooleanSeqHolder result)
       {
           _satisfy_xxx_tls_policies(effective_policy_set, result, TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY);
       }
       
       /**
        * This is the client specific (protocol specific) equivalent of calling:
        * <pre>
        *     EffectivePolicySet.satisfy_policy(int policy_type, BooleanSeqHolder result);
        * </pre>                    
        * for all tls related policies.
        * @param effective_policy_set The result pertains to the TLS policies in this
        * set only.
        *
        * @param result The result which is set (passed by ref) reflects whether the protocol specific 
        * policies conform.
        */
       public  static void satisfy_client_tls_policies( EffectivePolicySet effective_policy_set, BooleanSeqHolder result)
       {
           _satisfy_xxx_tls_policies(effective_policy_set, result, TLS_CLIENT_ENDPOINT_CATEGORY);
       }
       
       /**
        * This is the target specific (protocol specific) equivalent of calling:
        * <pre>
        *     EffectivePolicySet.satisfy_policy(int policy_type, BooleanSeqHolder result);
        * </pre>                    
        * for all tls related policies. The result which is set (passed by ref) reflects whether the protocol specific 
        * policies conform.
        * @param effective_policy_set The result pertains to the TLS policies in this
        * set only.
        *
        * @param result The result which is set (passed by ref) reflects whether the protocol specific 
        * policies conform.
        */
       public  static void satisfy_target_tls_policies( EffectivePolicySet effective_policy_set, BooleanSeqHolder result)
       {
           _satisfy_xxx_tls_policies( effective_policy_set, result, TLS_TARGET_ENDPOINT_CATEGORY );
       }
       

    /**
     * Calls satisfy_policy once for every registered TLS policy in the set whose category fits;
     * the same holder is passed each time.
     */
    private static void _satisfy_xxx_tls_policies( 
	EffectivePolicySet effective_policy_set, 
	BooleanSeqHolder result,
	int endpoint_category)
    {
	org.omg.CORBA.Policy policy_list[] = effective_policy_set.all_policies();
	for(int i = 0; i < policy_list.length; i++)
	{
	    org.omg.CORBA.Policy current_policy = policy_list[i];
	    final int policy_type = current_policy.policy_type();
	    if(TLSPolicyRegistry.matches_tls_policy_endpoint_category( policy_type, endpoint_category ))
	    {
		effective_policy_set.satisfy_policy( policy_type, result);
	    }
	}
    }
   
   /**
    * Returns 0 when the native type is not registered.
    */
   static int get_abstract_policy_type(int native_policy_type )
   {
       int result = 0;
       synchronized(m_abstract_policy_mapping)
       {            
           final int end = m_abstract_policy_mapping.size();            
           for(int i= 0; i < end; i++)
           {
               AbstractPolicyMapping abstract_policy_mapping = 
                   (AbstractPolicyMapping)m_abstract_policy_mapping.get(i);
               if(abstract_policy_mapping.m_mapped_policy_type == native_policy_type)
               {
                   result = abstract_policy_mapping.m_abstract_policy_type;
                   break;
               }
           }
       }
       return result;
   }
     
   public static AbstractPolicyInfo get_policy_info( int policy_type )
   {
       AbstractPolicyInfo result = null;
       {
           synchronized(m_abstract_policy_info )      
           {
               final int end = m_abstract_policy_info.length;
               for(int i = 0; i < end; i++)
               {
                   // The result is reset to null on a mismatch, so an unknown type returns null.
                   result = m_abstract_policy_info[i];
                   if(result.m_abstract_policy_type == policy_type)
                   {
                       break;
                   }
                   else 
                   {
                       result = null;
                   }
               }
           }
       }
       return result;
   }
   
   
   /**
    * Returns true if the policy_type is a registered mapped policy type whose
    * abstract policy type matches the given endpoint category.
    **/
   private static boolean matches_tls_policy_endpoint_category( final int policy_type, final int endpoint_category )
   {
       boolean result = false;
       if(is_tls_policy( policy_type ) == true)
       {
           // The combined category accepts any registered type without checking its info.
           if(endpoint_category == TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY )
           {
              result = true;
           }
           else 
           {
              final int abstract_policy_type = get_abstract_policy_type( policy_type );               
              synchronized(m_abstract_policy_info )
              {
                  boolean found = false;
                  for(int i = 0; ((i < m_abstract_policy_info.length) && (found == false)); i++)
                  {
                      AbstractPolicyInfo current = m_abstract_policy_info[i];
                      if(current.m_abstract_policy_type == abstract_policy_type)
                      {
                          found = true;
                          // A policy listed for both ends matches either single category.
                          result = 
                              ((current.m_endpoint_category == 
                              TLS_CLIENT_AND_TARGET_ENDPOINT_CATEGORY) || 
                              (current.m_endpoint_category == endpoint_category));
                      }
                  }
              }
           }           
       }
       return result;
   }

   }
}
