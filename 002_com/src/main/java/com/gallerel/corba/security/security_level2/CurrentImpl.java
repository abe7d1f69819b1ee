/*
 * SecurityLevel2 Current bound to one ORB; the level-1 get_attributes it inherits throws
 * NO_IMPLEMENT. Most operations resolve the "IT_CSICurrent" initial reference and delegate to it,
 * and a missing registration (InvalidName) is swallowed, leaving false or null.
 * received_credentials either returns credentials the CSI current already holds, or builds new
 * ones from the CSI credentials info, sorted by credentials type, plus TLS transport credentials
 * taken from the peer certificate chain of the current TLS connection context. It then stores them
 * back in the CSI current. A thread context argument selects a per-thread TLS context; null falls
 * back to the ORB-wide one. The SecurityManager is resolved lazily and cached after the first
 * successful lookup.
 */
package com.gallerel.corba.security.security_level2;

import org.omg.SecurityLevel2.Credentials;

public class CurrentImpl
    extends com.gallerel.corba.security.security_level1.CurrentImpl
    implements org.omg.SecurityLevel2.Current,
               com.gallerel.corba.IT_TLS_API_INT.IONACurrent
{

    /**
     * The ORB is needed by every operation, both for initial reference lookups and as the fallback
     * key for TLS contexts.
     */
    public CurrentImpl (org.omg.CORBA.ORB orb)
    {
        m_orb = orb;
    }

    private CurrentImpl()
    {
    }

    //////////////////////////////////////////////////////////
    // Implementation of SecurityLevel2::Current API ..
    //////////////////////////////////////////////////////////

    public org.omg.SecurityLevel2.ReceivedCredentials received_credentials ()
    {
	// A null thread context makes the CSI calls receive null and the TLS lookup use the ORB-wide
	// context.
	return received_credentials (null);
    }

    public org.omg.SecurityLevel2.ReceivedCredentials received_credentials (com.gallerel.corba.IT_Binding.ThreadContext thread_ctx)
    {
	org.omg.SecurityLevel2.SecurityManager       manager = null;
	com.gallerel.corba.security.csi.CSICredentialsInfo gssup_cred_info = null;
	com.gallerel.corba.security.csi.CSICredentialsInfo propagated_cred_info = null;
	com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo ssc_info = null;
	com.gallerel.corba.security.csi.SecCurrentImpl csi_current_i = null;

	// This also caches the SecurityManager; if none is registered, manager is null and
	// own_credentials() below is skipped.
	manager = get_security_manager ();
	
	try
        {
	    // The cast to the concrete SecCurrentImpl is needed for the thread-context overloads used
	    // below. A different CSICurrent implementation raises ClassCastException, which is not
	    // caught here.
	    csi_current_i = (com.gallerel.corba.security.csi.SecCurrentImpl)(com.gallerel.corba.IT_CSI.CSICurrent)m_orb.resolve_initial_references ("IT_CSICurrent");
	    com.gallerel.corba.IT_CSI.CSIReceivedCredentials c
		= csi_current_i.get_csi_received_credentials (thread_ctx);
	    // Establish early out condition by checking if
	    // csi received credentials have already been set.
	    if (c != null)
	    {
		// Cached result, so nothing below runs and the transport credentials are not rebuilt.
		return c;
	    }

	    //
	    // Obtain current CSI credentials.
	    //
	    com.gallerel.corba.security.csi.CSICredentialsInfoHolder holder
		= csi_current_i.get_csi_credentials_info (thread_ctx);
	    ssc_info
		= csi_current_i.get_security_service_credentials_info (thread_ctx);

	    if (holder != null)
	    {
		com.gallerel.corba.security.csi.CSICredentialsInfo[] creds_infos = holder.csi_credentials_info ();
		
		if (creds_infos != null && creds_infos.length != 0)
		{
		    int i = 0;
		    // got the cred info, now sort it by credentials type
		    while (i < creds_infos.length)
                    {
			if (creds_infos[i].getCredentials () != null)
		        {
			    if (creds_infos[i].getCredentials ().csi_credentials_type()
				 == com.gallerel.corba.IT_CSI.CSICredentialsType.PropagatedCredentials)
			    {
				propagated_cred_info = creds_infos[i];
			    }
			    else if (creds_infos[i].getCredentials ().csi_credentials_type()
				     == com.gallerel.corba.IT_CSI.CSICredentialsType.GSSUPCredentials)
			    {
				gssup_cred_info = creds_infos[i];
			    }
			}		    
			i++;	    
		    }
		}
		
		holder.getExtendedAttributes ();
	    }
	}
	catch (org.omg.CORBA.ORBPackage.InvalidName in)
        {
	}

	// With no SecurityManager, an empty array stands in for the own credentials.
	Credentials []own_creds = (manager != null) ? manager.own_credentials () : new Credentials[0];
	if (own_creds.length > 0)
	{
	    Credentials last_own_creds = own_creds[own_creds.length - 1];
	}

	// Always yields an object; with no TLS context its certificate chain is empty.
	Credentials transport_creds = obtain_transport_credentials (thread_ctx);

	com.gallerel.corba.IT_CSI.CSICredentials gssup_creds = null;
	com.gallerel.corba.IT_CSI.CSICredentials propagated_creds = null;
	// A missing GSSUP or propagated entry passes null for that slot to the constructor below.
	if (gssup_cred_info != null)
	{
	    gssup_creds = gssup_cred_info.m_creds;
	}
	if (propagated_cred_info != null)
	{
	    propagated_creds = propagated_cred_info.m_creds;
	}

	// The status is SecAuthSuccess whatever credentials were found. If the CSI current was not
	// registered, gssup, propagated and ssc_info are all null here.
	com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl rec_creds =
	    new com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl
	    (org.omg.Security.AuthenticationStatus.SecAuthSuccess,
	     m_orb,
	     gssup_creds,
	     propagated_creds,
	     (com.gallerel.corba.IT_TLS_API.TLSCredentials)transport_creds,
	     null,
	     thread_ctx,
	     ssc_info);

	// Null only when the lookup threw InvalidName, in which case nothing is cached and every call
	// builds new credentials.
	if (csi_current_i != null)
	{
	    csi_current_i.set_csi_received_credentials ((com.gallerel.corba.IT_CSI.CSIReceivedCredentials)rec_creds);
	}

	return rec_creds;
    }

    public boolean set_received_gssup_credentials (String access_id)
    {
	boolean b = false;

	// Called only for its caching side effect; the returned manager is discarded.
	get_security_manager ();
        
	try
        {
	    com.gallerel.corba.IT_CSI.CSICurrent m_csi_current_i =
		(com.gallerel.corba.IT_CSI.CSICurrent)m_orb.resolve_initial_references ("IT_CSICurrent");
            
            b = m_csi_current_i.set_received_gssup_credentials (access_id);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName i)
        {
        }
	
	// False when no CSI current is registered.
	return b;
    }

    public com.gallerel.corba.IT_CSI.CSIReceivedCredentials set_received_gssup_credentials_access_id (String access_id)
    {
	com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl crc = null;
	get_security_manager ();
        
	try
        {
	    // The extended operations live on CSICurrent2, so the resolved object is narrowed to it.
	    com.gallerel.corba.IT_CSI.CSICurrent2 m_csi_current_i =
		com.gallerel.corba.IT_CSI.CSICurrent2Helper.narrow ((com.gallerel.corba.IT_CSI.CSICurrent)m_orb.resolve_initial_references ("IT_CSICurrent"));
	    
	    // The cast to the concrete class is needed for set_transport_credentials.
	    // obtain_transport_credentials(null) reads the ORB-wide TLS context and always returns an
	    // object, so the check below always passes.
	    crc = (com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl)
		m_csi_current_i.set_received_gssup_credentials_access_id (access_id);
	    
	    org.omg.SecurityLevel2.Credentials own_creds = obtain_transport_credentials (null);
	    if (own_creds != null)
	    {
		// attach the transport credentials to the received credentials
		crc.set_transport_credentials (own_creds);
	    }
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName i)
        {
        }
	
	return crc;
    }

    /**
     * Same flow as set_received_gssup_credentials_access_id, but driven by an identity token name.
     */
    public com.gallerel.corba.IT_CSI.CSIReceivedCredentials set_received_itt_principal_name_identity_token (String itt_identity)
    {
	com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl crc = null;
	get_security_manager ();
        
	try
        {
	    com.gallerel.corba.IT_CSI.CSICurrent2 m_csi_current_i =
		com.gallerel.corba.IT_CSI.CSICurrent2Helper.narrow ((com.gallerel.corba.IT_CSI.CSICurrent)m_orb.resolve_initial_references ("IT_CSICurrent"));
	    
	    crc = (com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl)
		m_csi_current_i.set_received_itt_principal_name_identity_token (itt_identity);
	    
	    org.omg.SecurityLevel2.Credentials own_creds = obtain_transport_credentials (null);
	    if (own_creds != null)
	    {
		// attach the transport credentials to the received credentials
		crc.set_transport_credentials (own_creds);
	    }
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName i)
        {
        }
	
	return crc;
    }

    public boolean set_csi_received_credentials (com.gallerel.corba.IT_CSI.CSIReceivedCredentials crc)
    {
	boolean b = false;

	get_security_manager ();
	
        try
        {
	    com.gallerel.corba.IT_CSI.CSICurrent2 csi_current_i =
		com.gallerel.corba.IT_CSI.CSICurrent2Helper.narrow ((com.gallerel.corba.IT_CSI.CSICurrent)m_orb.resolve_initial_references ("IT_CSICurrent"));
	    b = csi_current_i.set_csi_received_credentials (crc);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName i)
        {
        }
	
	return b;
    }

    /**
     * Returns null on every call.
     */
    public com.gallerel.corba.IT_CSI.CredentialsListObject set_effective_own_gssup_credentials_info (String access_id, String access_domain, String user_descrip)
    {
	return null;
    }

    /**
     * Does nothing with its argument.
     */
    public void set_effective_own_credentials_list (com.gallerel.corba.IT_CSI.CredentialsListObject oco)
    {
    }

    /**
     * Catches every Exception, including a ClassCastException from the concrete cast, and then
     * returns null.
     */
    public com.gallerel.corba.IT_CSI.CredentialsListObject get_externally_set_effective_own_credentials_list_object ()
    {
	com.gallerel.corba.IT_CSI.CredentialsListObject oco = null;
	
	try
        {
	    oco =
		((com.gallerel.corba.security.csi.SecCurrentImpl)(com.gallerel.corba.IT_CSI.CSICurrent)m_orb.resolve_initial_references ("IT_CSICurrent")).get_externally_set_effective_own_credentials_list_object ();
        }
        catch (Exception i)
        {
        }
	
	return oco;
    }

    //
    // IT_TLS_API_INT.IONACurrent implementations.
    //
    public String get_negiotiated_mechanism (com.gallerel.corba.IT_Binding.ThreadContext thread_context)
    {
	// A null TLS context gives a null cipher suite.
	com.gallerel.corba.security.security_level2.TLSConnectionContext tls_context = 
	    (thread_context != null) ? 
	    com.gallerel.corba.security.security_level2.TLSConnectionContext.current_context (thread_context) :
	    com.gallerel.corba.security.security_level2.TLSConnectionContext.current_context (m_orb);

	String cipher_suite = null;
	if (tls_context != null)
	    cipher_suite = tls_context.get_cipher_suite ();

	return cipher_suite;
    }

    public int get_negotiated_key_strength (com.gallerel.corba.IT_Binding.ThreadContext thread_context)
    {
	com.gallerel.corba.security.security_level2.TLSConnectionContext tls_context = 
	    (thread_context != null) ? 
	    com.gallerel.corba.security.security_level2.TLSConnectionContext.current_context (thread_context) :
	    com.gallerel.corba.security.security_level2.TLSConnectionContext.current_context (m_orb);

	// -1 is the result when there is no TLS context.
	int key_size = -1;
	if (tls_context != null)
	    key_size = tls_context.get_key_size ();

	return key_size;
    }

    // Builds TLS received credentials from the peer certificate chain
    // of the current TLS connection context.
    private Credentials obtain_transport_credentials (com.gallerel.corba.IT_Binding.ThreadContext thread_ctx)
    {
	com.gallerel.corba.security.security_level2.TLSConnectionContext tls_context = 
	    (thread_ctx != null) ? 
	    com.gallerel.corba.security.security_level2.TLSConnectionContext.current_context (thread_ctx) :
	    com.gallerel.corba.security.security_level2.TLSConnectionContext.current_context (m_orb);

	com.gallerel.corba.IT_Certificate.X509Cert[] certs = null;
	// Starting from an empty array means that, without a TLS context, the credentials carry zero
	// certificates.
	certs = new com.gallerel.corba.IT_Certificate.X509Cert[0];
	if (tls_context != null)
	{
	    com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain = tls_context.get_x509_cert_chain ();
	    if (certs != null || certs.length == 0)
	    {
		certs = cert_chain;
	    }
	}

	// Always reports SecAuthSuccess, whatever the chain holds.
	return new com.gallerel.corba.tls.credentials.TLSReceivedCredentialsImpl
	    (org.omg.Security.AuthenticationStatus.SecAuthSuccess, certs);
    }
    
    /**
     * Synchronized, so concurrent first calls resolve the manager once. A failed lookup is not
     * cached and is retried on every later call.
     */
    protected synchronized org.omg.SecurityLevel2.SecurityManager get_security_manager()
    {
	if (m_sec_mgr == null)
        {
	    try
            {
		m_sec_mgr = (org.omg.SecurityLevel2.SecurityManager)m_orb.resolve_initial_references("SecurityManager");
	    }
	    catch (org.omg.CORBA.ORBPackage.InvalidName i)
            {
		//
                // no SecurityManager registered with the ORB
                //
		return null;
	    }
	}
	
	return m_sec_mgr;
    }

    private org.omg.CORBA.ORB              m_orb;
    private org.omg.SecurityLevel2.SecurityManager m_sec_mgr = null;
    private org.omg.SecurityLevel2.Current m_security_current;
}
