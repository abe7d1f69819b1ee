/*
 * Answers CORBA authorization requests by forwarding them to an injected authorization decision
 * service under the "it.rbac" scheme, and logs successful decisions. Both public operations first
 * ask the server chain checker to vet the peer certificate credentials reachable through the
 * security current. If that check fails they throw NO_PERMISSION before doing anything else.
 * decision_allowed converts the CORBA action, application and token into the service's request
 * objects, and get_acl_policy_data fetches ACL and DTD text into holders supplied by the caller.
 * The collaborators are fixed at construction and shared by every call.
 */
package com.gallerel.corba.security.services;

import java.util.HashMap;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.StringHolder;

public class ServerAccessDecisionImpl extends com.gallerel.corba.IT_Security.ServerAccessDecisionPOA
{
    private com.gallerel.isf.service.server.AuthenticationService m_authn_service;
    private com.gallerel.isf.service.server.ServerAuthzDecisionService  m_authz_service;
    /**
     * Defaults to true and is changed only through setUseISFTokenFlag.
     */
    private boolean                    m_using_isf_tokens = true;
    private org.omg.CORBA.ORB                   m_orb;
    private com.gallerel.corba.IT_Logging.EventLog  m_log; 
    private org.omg.SecurityLevel2.Current      m_sec_current;
    private com.gallerel.corba.security.services.ServerChainCheckerImpl
	m_server_chain_checker;
    
    /**
     * Shared empty argument array for log entries that take no parameters, so those calls do not
     * allocate one each time.
     */
    private static final org.omg.CORBA.Any[] NO_EVENT_PARAMS = new org.omg.CORBA.Any[0];

    /**
     * Stores the references exactly as given, without checking any for null. The checker, security
     * current, authorization service and log must be non-null for the public operations and
     * logging to run.
     */
    public ServerAccessDecisionImpl(org.omg.CORBA.ORB                            orb             ,
                                    com.gallerel.isf.service.server.AuthenticationService   authn_service   ,
                                    com.gallerel.isf.service.server.ServerAuthzDecisionService    authz_service   ,
                                    com.gallerel.corba.IT_Logging.EventLog           log             ,
                                    org.omg.SecurityLevel2.Current               sec_current     ,
		 com.gallerel.corba.security.services.ServerChainCheckerImpl  		    scci 
                                     )
    {
	m_orb             = orb;
	m_log             = log; 
	m_authn_service   = authn_service;
	m_authz_service   = authz_service;
	m_sec_current = sec_current;

	m_server_chain_checker = scci;
    }

    public void setUseISFTokenFlag( boolean flag )
    {
	m_using_isf_tokens = flag;
    }

    /**
     * Returns the service's decision, returns false when the service throws NotFound, and throws
     * NO_PERMISSION when the peer chain check fails. Any other exception thrown by the service
     * propagates to the caller.
     */
    public boolean decision_allowed ( java.lang.String token, java.lang.String policy, java.lang.String application, com.gallerel.corba.IT_SecurityXtras.Action action)
    {

	// first check that the client certificate chain which has been
	// passed to the ACCEPTING ORB is one that we know about
	if (!m_server_chain_checker.checkPeerCertCredentials(m_sec_current))
	    throw new  NO_PERMISSION();
	    
	try {
	    
	    // First, make the action into an appropriate format for  the
	    // isf call
	    com.gallerel.security.common.ActionImpl actionType
		=	new  com.gallerel.security.common.ActionImpl(action.op_name);
	    
	    actionType.setOpName(action.op_name);
	    actionType.setInterfaceName(action.intf_name);
	    // Keyed by parameter name. Null entries are skipped, and a later entry with the same name
	    // replaces an earlier one; for example, [{a,1}, null, {a,2}] yields {a=2}.
	    HashMap params = new HashMap();
	    int i;
	    if (action.op_parameters != null){
		for (i =0;i<action.op_parameters.length ;i++ ){
		    if (action.op_parameters[i] != null)
			params.put(action.op_parameters[i].name, 
				   action.op_parameters[i].value);
		}
		// The map is attached only when the array is non-empty, so an array holding only nulls
		// still sets an empty map. A null or zero-length array sets no parameters at all.
		if (action.op_parameters.length != 0)
		    actionType.setActionParams(params);
	    }
	    
	    // Now make the application into a format for the isf call
	    com.gallerel.security.common.ApplicationImpl attributeReceivers = new com.gallerel.security.common.ApplicationImpl(application);

	    // Placeholder principal carrying the caller's token
	    com.gallerel.security.common.AuthenticatedPrincipal m  = 
		new com.gallerel.security.common.AuthenticatedPrincipal("dummy");
	    // The principal's name is always the fixed "dummy" string, so in this request only the
	    // token varies from caller to caller.
	    m.setToken(token);

	    // Wrap the principal in an isf token
	    com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken  isfTokenRep =
		new com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken(m);
	    
	    // Build the authorization request data
	    com.gallerel.isf.binding.server.authz.rbac.AuthzData  authzData =
		new com.gallerel.isf.binding.server.authz.rbac.AuthzData(new String[]{policy}, 
								   actionType, 
								   attributeReceivers, 
								   null);

	    // The single-element array carries the one policy name given by the caller, and the fourth
	    // AuthzData argument is passed as null.
	    boolean res = 
	    m_authz_service.renderAuthzDecision(
						    "it.rbac",
						    isfTokenRep,
						    authzData
						    );
	    
	    // Log on success
	    if (res)
	    {
		// Logged with message ID 10 at severity 1. The three parameters fill the application,
		// interface and operation slots, in that order.
		log_message(10, (short) 1, SecurityMessages.AUTHORIZATION_SUCCESSFUL,
			    new String[]{application, action.intf_name, action.op_name});
	    }

	    return res;
	}
	catch(com.gallerel.isf.types.NotFound nf) {
	    // NotFound from the service is treated as a denial, not an error.
	    return false;
	}
	
    }


    /**
     * Returns the service's boolean result. Each holder is written only when the service filled in
     * its part; a holder whose part stayed null keeps whatever value the caller put in it.
     */
    public boolean get_acl_policy_data(String 		token, 
				    String 		application,
				    String 		interface_name,
				    String 		operation_name, 
				    StringHolder	 acl, 
				    StringHolder 	dtd)
	throws  com.gallerel.corba.IT_Security.SecAuthorizationException
    {
	// first check that the client certificate chain which has been
	// passed to the ACCEPTING ORB is one that we know about
	if (!m_server_chain_checker.checkPeerCertCredentials(m_sec_current))
	    throw new  NO_PERMISSION();
	
	boolean result;
	com.gallerel.isf.binding.server.authz.rbac.AuthzPolicyData policydata;
	if (m_authz_service == null)
	{};
	
	try {
	    StringBuffer _acl = new StringBuffer();
	    StringBuffer _dtd = new StringBuffer();

	    // The two buffers are wrapped in the policy data object that the service fills. getACLData
	    // and getACLDTD read them back below.
	    policydata = new com.gallerel.isf.binding.server.authz.rbac.AuthzPolicyData(_acl,_dtd);
	    com.gallerel.isf.binding.server.authz.rbac.AuthzData authzdata = 
		new  com.gallerel.isf.binding.server.authz.rbac.AuthzData(null, 
						new com.gallerel.security.common.ActionImpl(operation_name),
						application, interface_name);

	    result = m_authz_service.getAuthzPolicyData(
							"it.rbac", 
							token, 
							authzdata,
							policydata);

	    if (policydata.getACLData() != null)
		acl.value = policydata.getACLData().toString();
	    if (policydata.getACLDTD() != null)
		dtd.value = policydata.getACLDTD().toString();
	    
	    return result;
	 

	} catch (Exception e) 
	{
	    // Any exception raised in the try, including runtime ones, becomes a
	    // SecAuthorizationException carrying the original message and code 0. NO_PERMISSION is
	    // thrown before the try, so it passes through unchanged.
	    throw new com.gallerel.corba.IT_Security.SecAuthorizationException(e.getMessage(), 
                    0);
	}

    }


    /**
     * get_filter returns a bit mask for the "IT_SECURITY" subsystem, and the message is dropped
     * when the severity bit is not set. For example, severity 1 with filter 6 gives 1 & 6 = 0, so
     * nothing is reported.
     */
    protected final void log_message(int messageID, short severity, String text) {
        
        if ((this.m_log.get_filter("IT_SECURITY") & severity) == 0) {
            return;
        }
    
        m_log.report_message(
                "IT_SECURITY",
                messageID,
                severity,
                text,
                NO_EVENT_PARAMS);
    }
    
    protected final void log_message(int messageID, short severity, String text, String[] params) {
        
        if ((this.m_log.get_filter("IT_SECURITY") & severity) == 0) {
            return;
        }

        // Each string is wrapped in a new Any created by the ORB, keeping the same order, so
        // params must be non-null.
        org.omg.CORBA.Any[] msg_params = new org.omg.CORBA.Any[params.length];
        for(int i = 0; i < params.length; i++) {
	    msg_params[i] = this.m_orb.create_any();
	    msg_params[i].insert_string(params[i]);
        }
        
        m_log.report_message(
                "IT_SECURITY",
                messageID,
                severity,
                text,
                msg_params);
        
    }


    /**
     * Fixed identifier string returned for this service implementation.
     */
    public String service_id() {
        return "ISF_ServerAccessDecision-1.0";
    }



}
