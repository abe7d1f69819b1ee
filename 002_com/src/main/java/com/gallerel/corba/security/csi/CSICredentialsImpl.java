/*
 * Local CSI credentials that carry either a username and password or, when an SSO handler or
 * handler factory is supplied, a single sign-on token obtained at run time. sso_initialize builds
 * the handler from the factory once, using an ORB initial reference, and then fetches a token
 * through _sso_refresh. data() exposes the current state as a fresh CSICredentialsData snapshot,
 * putting the token in place of the password in the SSO case. get_attributes builds username and
 * role privilege attributes. The methods that read or change handler and token state lock the
 * instance.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManager;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManagerHelper;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_TLS_API_INT.CSICredentialsData;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentials;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.Security.AttributeListHolder;
import org.omg.Security.AttributeType;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.CommunicationDirection;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityFeature;
import org.omg.SecurityLevel2.Credentials;
import org.omg.TimeBase.UtcTHolder;

public class CSICredentialsImpl extends LocalObject
    implements IONACSICredentials
{

    /**
     * The authentication status is fixed at success. Whether these are SSO credentials depends
     * only on whether either SSO argument is non-null. No token is held until a refresh succeeds.
     */
    public CSICredentialsImpl(String username, String password, String own_creds_client_domain,
    		CorbaSSOHandlerFactory sso_handler_factory, CorbaSSOHandler sso_handler,
    		InvocationCredentialsType creds_type, CSICredentialsType csi_creds_type)
    {
        m_username = username;
        m_password = password;
        m_inv_creds_type = creds_type;
        m_auth_status = AuthenticationStatus.SecAuthSuccess;
        m_sso_handler_factory = sso_handler_factory;
        m_sso_handler = sso_handler;
        m_creds_type = csi_creds_type;
        m_own_creds_client_domain = own_creds_client_domain;
        m_sso_initialized = false;
    }

    /**
     * Builds a new snapshot on each call under the instance lock, so the handler, token and
     * initialized flag are read together.
     */
    public synchronized CSICredentialsData data()
    {
    	CSICredentialsData data = this._data();
    	return data;
    }
    
    private synchronized CSICredentialsData _data()
    {
    	CSICredentialsData data = null;
    	data = new CSICredentialsData();
    	if (data != null) {
    		// With neither SSO object, the username and password pass through unchanged and the
    		// SSO fields stay null.
    		if (this.m_sso_handler_factory == null && this.m_sso_handler == null) {
    			data.username = m_username;
             	data.password = m_password;
             	data.sso_handler = null;
             	data.sso_handler_factory = null;
             }
             else {
            	 // In the SSO case the username is a fixed marker and the password slot carries
            	 // the token, which is null until a refresh has succeeded.
            	 data.username = "_SSO_TOKEN_";
            	 
            	 if (this.m_sso_token != null) {
            		 data.password = this.m_sso_token;
            	 }
            	 else {
            		 data.password = null;
            	 }

            	 data.sso_handler = this.m_sso_handler;
            	 data.sso_handler_factory = this.m_sso_handler_factory;
             }
             
    		/* The SSO Token needs to be available on the outside */
    		if (this.m_sso_token != null) {
    			data.sso_token = this.m_sso_token;
    		}
    		else {
    			data.sso_token = null;
    		}

    		data.own_creds_client_domain = m_own_creds_client_domain;
        data.initialized = m_sso_initialized;
    	}

    	return data;
    }

    /**
     * Runs its work at most once per instance, because the flag is set before any step can fail.
     * After a failed attempt (no factory, null ORB, empty reference, failed lookup), later calls
     * return true without checking the handler. sso_initialize then fails in _sso_refresh while
     * the handler is still null.
     */
    private synchronized boolean initialize_sso_handler(ORB orb) {
    	boolean result = false;

    	if (m_sso_initialized == true) {
    		return true;
    	}
    	else {
    		m_sso_initialized = true;
    	}

    	// A handler passed to the constructor is kept; the factory is used only when none was
    	// supplied.
    	if (this.m_sso_handler == null) {
    		if (this.m_sso_handler_factory == null) {
    			return result;
    		}

    		/* Create the SSO handler with the SSO handler factory */
    		String sso_service_manager_initial_reference = this.m_sso_handler_factory.sso_manager_initial_refererence();
    		ORB _orb = orb;
    		if (_orb == null) {
    			return result;
    		}
    		
    		if (sso_service_manager_initial_reference == null || "".equals(sso_service_manager_initial_reference))
    		{
                return result;
    		}
    		
    		org.omg.CORBA.Object obj = null;
    		try {
    			// Any exception from the lookup counts as failure, and the flag stays set.
    			obj = _orb.resolve_initial_references(sso_service_manager_initial_reference);
    		}
    		catch (Exception e) { 
    			return result; 
    		}
    		
    		if (obj == null) {
                return result;
    		}

    		this.m_sso_handler = this.m_sso_handler_factory.create_sso_handler(obj);
    	}

    	// Success means a handler now exists, whether it was supplied or just created.
    	result = (m_sso_handler == null) ? false : true;

    	return result;
    }

    /**
     * True when a handler or a factory was supplied, whether or not initialization has run. This
     * is the test that separates SSO credentials from plain ones, and it reads the fields without
     * taking the lock.
     */
    public boolean is_sso_credential()
    {
        boolean val = false;

        if (this.m_sso_handler != null) {
            val = true;
        }
        else if (this.m_sso_handler_factory != null) {
            val = true;
        }

        return val;
    }

    /**
     * Non-SSO credentials succeed at once. Otherwise the first call initializes the handler. Then
     * the call returns true if a token is held, or fetches one with no caller token. Example:
     * factory-only credentials on their first call pass is_sso_credential, build the handler, find
     * no token, and call _sso_refresh(null, orb).
     */
    public boolean sso_initialize(ORB orb) {
    	boolean result = false;
    	
    	// Holding the lock across the check, the initialization and the token fetch makes them one
    	// step for concurrent callers. _sso_refresh re-enters the same monitor.
    	synchronized (this) {
    		if (this.is_sso_credential() == false) {
    			return true;
    		}

    		if (this.m_sso_initialized == false) {
    			result = this.initialize_sso_handler(orb);
    			if (result == false) {
    				return result;
    			}
    		}

    		if (this.m_sso_token != null) {
    			result = true;
    		}
    		else {
    			result = this._sso_refresh(null, orb);
    		}

    	}

    	return result;
    }

    public boolean sso_refresh(String sso_token, ORB orb) {
    	boolean result = false;
    	
    	synchronized (this)
    	{
    		result = _sso_refresh(sso_token, orb);
    	}
    	return result;
    }

    /**
     * Needs both a handler and a factory, because the manager reference name comes from the
     * factory. Credentials built with a handler but no factory never obtain a token here.
     */
    synchronized boolean _sso_refresh(String in_sso_token, ORB orb)
    {
    	boolean result = false;

    	if (this.m_sso_handler == null || this.m_sso_handler_factory == null) {
    		return result;
    	}

    	if (in_sso_token != null && "".equals(in_sso_token))
    	{
    		if(in_sso_token.equals(m_sso_token))
    		{
    			return true;
    		}
    	}

    	String out_sso_token = null;
    	org.omg.CORBA.Object obj = null;

    	// The SSO manager is resolved again on every refresh, using the factory's initial
    	// reference name.
    	String sso_service_manager_initial_reference = this.m_sso_handler_factory.sso_manager_initial_refererence();
    	if (sso_service_manager_initial_reference == null || "".equals(sso_service_manager_initial_reference))
    	{
            return result;
    	}

    	/* Look up the SSO manager and create a new token from its SSO service */
    	CorbaSSOManager p_sso_manager = null;
    	try {
    		// A failed resolve or narrow, including any exception, ends the refresh with false and
    		// leaves the current token untouched.
    		p_sso_manager = CorbaSSOManagerHelper.narrow(orb.resolve_initial_references(sso_service_manager_initial_reference));
    	}
    	catch (Exception e) { p_sso_manager = null; return result; }
    	if (p_sso_manager == null) {
    		return result;
    	}

    	// The old token is cleared before a new one is requested. A failed or empty create_token
    	// therefore leaves no token, and data() then reports a null password.
    	this.m_sso_token = null;
    	obj = p_sso_manager.get_sso_service();

    	try {
    		out_sso_token = this.m_sso_handler.create_token(obj);
    	}
    	catch (Exception e) { out_sso_token = null; }

    	// An empty token counts as failure, the same as null.
    	if (out_sso_token == null || "".equals(out_sso_token)) {
    		return result;
    	}

        this.m_sso_token = out_sso_token;

        result = true;

        return result;
    }

    
    public CSICredentialsType csi_credentials_type()
    {
      return m_creds_type;
    }

    /**
     * Returns at most two attributes, the username first and then the role, both with family
     * definer 0 and family 1. An empty request yields the role, plus the username if one is set.
     * Otherwise each kind is added at most once: the role when type 1 is requested, and the
     * username when type 2 is requested and a username exists. Example: username set and request
     * [{0,1,2},{0,1,2},{0,1,1}] gives count 2, username then role.
     */
    public SecAttribute[] get_attributes( AttributeType[] attrs )
    {
        SecAttribute[] secAttributes;
        
        synchronized (this) {
            boolean bRole = false;
            boolean bUsername = false;
            String my_username = null;

            /* Build the requested security attributes */
            int required_attribute_count = 0, i = 0;
            required_attribute_count = 0;

            // Add all default additional attributes which should be inserted into all exchanged identities.
            // At present, the only additional attribute is the username.
            my_username = this.m_username;
            // An empty request means the default set: the role always, and the username when
            // present.
            if(attrs.length == 0) {
                if (my_username != null) {
                    required_attribute_count++;
                    bUsername = true;
                }
                required_attribute_count++;
                bRole = true;
            }
            else {
                /* Increase the number of attributes requested, if the role attribute was selected */
                for (int id = 0; id < attrs.length; id++) {
                    /* Set the Role */
                    if(attrs[id].attribute_family.family_definer == ATTRIBUTE_FAMILY_DEFINER_OMG &&
                            attrs[id].attribute_family.family == PRIVILEGE_ATTRIBUTE &&
                            attrs[id].attribute_type == PRIVILEGE_ATTRIBUTE &&
                            bRole == false) {
                        // The bRole test in the condition counts a repeated role request only
                        // once.
                        bRole = true;
                        required_attribute_count++;
                    }
                    /* Set the user name if we have one */
                    if (!bUsername && attrs[id].attribute_family.family_definer == ATTRIBUTE_FAMILY_DEFINER_OMG &&
                            attrs[id].attribute_family.family == PRIVILEGE_ATTRIBUTE &&
                            attrs[id].attribute_type == 2 &&
                            my_username != null) {
                        bUsername = true;
                        required_attribute_count++;
                    }
                }
            }

            // The array is sized to exactly the entries written below, so i ends equal to its
            // length.
            secAttributes = new SecAttribute[required_attribute_count];

            if(bUsername)
            {
                secAttributes[i] = new SecAttribute();
                secAttributes[i].attribute_type = new AttributeType();
                secAttributes[i].attribute_type.attribute_family = new ExtensibleFamily();
                secAttributes[i].attribute_type.attribute_family.family_definer = ATTRIBUTE_FAMILY_DEFINER_OMG;
                secAttributes[i].attribute_type.attribute_family.family = PRIVILEGE_ATTRIBUTE;
                secAttributes[i].attribute_type.attribute_type = 2;
                if(my_username == null) {
                    secAttributes[i].value = new byte[0];
                }
                else {
                    // The username is encoded with the platform default charset.
                    secAttributes[i].value = my_username.getBytes();
                }
                i++;
            }

            /* Set the Role */
            if(bRole || attrs.length == 0)
            {
                // The role entry gets its type only; no value is assigned to it here.
                secAttributes[i] = new SecAttribute();
                secAttributes[i].attribute_type = new AttributeType();
                secAttributes[i].attribute_type.attribute_family = new ExtensibleFamily();
                secAttributes[i].attribute_type.attribute_family.family_definer = ATTRIBUTE_FAMILY_DEFINER_OMG;
                secAttributes[i].attribute_type.attribute_family.family = PRIVILEGE_ATTRIBUTE;
                secAttributes[i].attribute_type.attribute_type = PRIVILEGE_ATTRIBUTE;
                i++;
            }
        }
        
        return secAttributes;
    }

    /**
     * Like the option, feature, attribute-setting, refresh and validity methods below, this throws
     * the CORBA NO_IMPLEMENT exception.
     */
    public Credentials copy()
    {
        throw new NO_IMPLEMENT();
    }

    public void destroy()
    {
        throw new NO_IMPLEMENT();
    }

    public InvocationCredentialsType credentials_type()
    {
      return m_inv_creds_type;
    }

    /**
     * Always reports success, whatever the SSO initialization or token state.
     */
    public AuthenticationStatus authentication_state()
    {
      return AuthenticationStatus.SecAuthSuccess;
    }

    /**
     * m_mechanism_type starts as an empty string and is not assigned elsewhere in this class.
     */
    public String mechanism()
    {
      return m_mechanism_type;
    }

    public short accepting_options_supported()
    {
        throw new NO_IMPLEMENT();
    }

    public void accepting_options_supported( short options )
    {
        throw new NO_IMPLEMENT();
    }

    public short accepting_options_required()
    {
        throw new NO_IMPLEMENT();
    }

    public void accepting_options_required( short options )
    {
        throw new NO_IMPLEMENT();
    }

    public short invocation_options_supported()
    {
        throw new NO_IMPLEMENT();
    }

    public void invocation_options_supported( short options )
    {
        throw new NO_IMPLEMENT();
    }

    public short invocation_options_required()
    {
        throw new NO_IMPLEMENT();
    }

    public void invocation_options_required( short options )
    {
        throw new NO_IMPLEMENT();
    }

    public boolean get_security_feature( CommunicationDirection direction, SecurityFeature feature )
    {
        throw new NO_IMPLEMENT();
    }

    public boolean set_attributes( SecAttribute[] attributes, AttributeListHolder rejectedAttributes )
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * SSO token renewal goes through sso_refresh instead; this generic refresh is not supported.
     */
    public boolean refresh( Any data )
    {
        throw new NO_IMPLEMENT();
    }

    public boolean is_valid( UtcTHolder until )
    {
        throw new NO_IMPLEMENT();
    }

    public boolean m_is_sso_authentication_for_testing_only;
    
    /**
     * Set by the first initialize_sso_handler call whether or not it succeeds, and copied into
     * data().initialized.
     */
    private boolean m_sso_initialized;
    private CorbaSSOHandlerFactory m_sso_handler_factory;
    /**
     * Supplied at construction or created lazily from the factory in initialize_sso_handler.
     */
    private CorbaSSOHandler m_sso_handler;
    /**
     * Current SSO token. It is null until a refresh succeeds and is cleared at the start of each
     * refresh.
     */
    private String m_sso_token;
    
    private String m_mechanism_type = "";
    private String m_username;
    private String m_password;
    private String m_own_creds_client_domain;
    private InvocationCredentialsType   m_inv_creds_type; 
    private AuthenticationStatus        m_auth_status; 
    private CSICredentialsType        m_creds_type; 

    /**
     * These values fill both attribute kinds. PRIVILEGE_ATTRIBUTE also serves as the role's
     * attribute type, while the username uses type 2.
     */
    protected static final int ATTRIBUTE_FAMILY_DEFINER_OMG     = 0;
    protected static final int PRIVILEGE_ATTRIBUTE              = 1;

}
