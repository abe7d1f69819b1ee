/*
 * Makes client-side authorization decisions for CORBA operations from action-role mappings. The
 * constructor reads the per-ORB policy settings and picks a source for the mappings. With a
 * centralized store and a local enforcement point, it fetches ACL policy XML from the server
 * access decision object and imports it with importRemoteData. With a non-centralized store, it
 * loads the configured mapping file through importObjects. decision_allowed then either forwards
 * each request to the server access decision object, when enforcement is centralized, or matches
 * the interface, operation and parameters against the imported ActionMaps.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_Security.ClientAccessDecision;
import com.gallerel.corba.IT_Security.SecAuthenticatedPrincipal;
import com.gallerel.corba.IT_Security.SecAuthorizationException;
import com.gallerel.corba.IT_Security.ServerAccessDecision;
import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.corba.security.msgs.ORBMessageLog;

import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

public class IS2AuthorizationImpl extends LocalObject implements ClientAccessDecision {

    protected static final String WILDCARD_PARAMETER = "*";
    protected static final String WILDCARD_ACTION = "*";
    protected static final String WILDCARD_INTERFACE = "*";
    protected static final String WILDCARD_SERVER = "*";
    /**
     * Set by the constructor or by load_action_role_mapping, and read by each local
     * decision_allowed call.
     */
    private InterfacesRoleMappingsWrapper interfaceActionRoleMapsWrapper;

    private ORB                             m_orb;
    private ORBMessageLog messageLog;
    private ORBImpl                         m_it_orb;
    private IS2AuthorizationPerORBState     m_is2_authorization_per_orb_state;
    private ORBMessageLog 			m_message_log;
 
    
    public IS2AuthorizationImpl () {
    }

    protected IS2AuthorizationImpl (ORB orb, IS2AuthorizationPerORBState state) throws ProductException {
        m_orb = orb;
        m_is2_authorization_per_orb_state = state;
        m_it_orb = ((ORBImpl)m_orb);
        m_message_log = new ORBMessageLog( m_it_orb);

        // Both settings come from the shared per-ORB state, which must already hold its GSP state
        // when this constructor runs.
        if (m_is2_authorization_per_orb_state.gsp_per_orb_state().authorization_policy_store_type().equalsIgnoreCase("centralized")) {
            if (m_is2_authorization_per_orb_state.gsp_per_orb_state().authorization_policy_enforcement_point().equalsIgnoreCase("local")) {
                ServerAccessDecision acl = null;
                try {
                    acl = m_is2_authorization_per_orb_state.gsp_per_orb_state().get_server_access_decision();
                    StringHolder policy = new StringHolder("");
                    StringHolder info   = new StringHolder("");
                    String appName = "orbix";
                    String data_id = m_is2_authorization_per_orb_state.gsp_per_orb_state().acl_policy_data_id();
                    String ACTION = "*";
                    String INTERFACE = "*";
                    // The wildcard interface and action request the policy for everything under
                    // this data id in one call. A false outcome is treated as an error.
                    boolean outcome = acl.get_acl_policy_data(appName, data_id, INTERFACE, ACTION, policy, info);
                    String xmlData = "";
                    if ( outcome ) {
                        xmlData = policy.value;
                    } else {
                        throw new ProductException(IS2SecurityDomainMessages.ERROR_RETRIEVING_CENTRALIZED_ACL_DATA);
                    }
                    ActionMapImporter actionMapImporter = new ActionMapImporter(m_message_log);
                    // Both the ORB name and the data id are used to select matching server-name
                    // entries from the fetched XML.
                    interfaceActionRoleMapsWrapper = actionMapImporter.importRemoteData(xmlData, m_it_orb.it_orb_name(), data_id);

                } catch (Exception e) {
                    // The ProductException thrown above for a false outcome is also caught here
                    // and wrapped again.
                    e.printStackTrace();
                    throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_INTERNAL_ACTIONS, e);
                }
            }
        }  else {
            String file = m_is2_authorization_per_orb_state.gsp_per_orb_state().
              action_role_mapping_file();

            try {
                // Failures are logged before being rethrown, so the cause is recorded in the ORB
                // log as well as carried by the exception.
                load_action_role_mapping(m_it_orb.it_orb_name(), file);
            } catch (Exception e) {
                m_message_log.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION,
                                (short) 32, e);
                throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, e);
            }
        } 
    }

    public boolean decision_allowed(SecAuthenticatedPrincipal requesting_user,
                                         String target,
                                         String domain,
                                         com.gallerel.corba.IT_SecurityXtras.Action action)
                                               throws SecAuthorizationException {

        // The enforcement point setting is read on every call, so the centralized path never
        // consults the imported mappings.
        if (m_is2_authorization_per_orb_state.gsp_per_orb_state().authorization_policy_enforcement_point().equalsIgnoreCase("centralized")) {
            m_message_log.log(IS2SecurityDomainMessages.USING_CENTRALIZED_AUTHORIZATION_ENFORCEMENT_POINT, (short) 1);

            return do_centralized_authorization(requesting_user, target, domain, action);
        }
        m_message_log.log(IS2SecurityDomainMessages.USING_IONA_AUTHORIZATION_MODULE, (short) 1);
        Vector interfaceActionRoleMaps = interfaceActionRoleMapsWrapper.interfaceActionRoleMaps();
        // If there is no mapping information...
        if (interfaceActionRoleMaps == null) return false;

        boolean allowUnlistedInterfaces = interfaceActionRoleMapsWrapper.allowUnlistedInterfaces();

        ActionMap interfaceActionMap = null;
        boolean interfaceFound = false;
        // Every mapping whose interface name equals the called interface, or wildcard-matches it,
        // is tried. The first one that grants the operation allows the call, and the target is
        // passed on as the role realm.
        for (ActionMap mapping: (Vector<ActionMap>) interfaceActionRoleMaps) {
            String interfaceName = mapping.interfaceName();

            if (interfaceName.equals(action.intf_name)
                            || ActionMapImporter.isWildCarded(action.intf_name, interfaceName, WILDCARD_INTERFACE)) {
                interfaceActionMap = mapping;
                interfaceFound = true;
                if ( mapping.isCallerInRole(action.op_name, action.op_parameters, requesting_user, target)) {
                    return true;
                }
            }
        }

        // Example: with allow-unlisted-interfaces set to yes, a call on an interface that no
        // mapping names is allowed. A call on a listed interface that no role grants is still
        // denied.
        if (allowUnlistedInterfaces && !interfaceFound) {
            return true;

        } else if (!interfaceFound) {
              return false;
        } else {
              return false;
        }
    }

    private boolean do_centralized_authorization(SecAuthenticatedPrincipal requesting_user, String target,
                              String msg_type, com.gallerel.corba.IT_SecurityXtras.Action operation_action) throws SecAuthorizationException {

        // The principal is identified to the access decision object by its token string.
        String username = requesting_user.token();

        ServerAccessDecision acl = m_is2_authorization_per_orb_state.gsp_per_orb_state().get_server_access_decision();
        boolean decision = false;
        // A null parameter list is replaced with an empty array inside the caller's action object,
        // so the access decision object always receives an array.
        if (operation_action.op_parameters == null) {
            Parameter[] p = {};
            operation_action.op_parameters = p;
        }
        decision = acl.decision_allowed(username, target, msg_type, operation_action);

        return decision;
    }
 

   /**
    * Replaces the current mapping wrapper with one imported from the given mapping, matched
    * against orb_name. It returns true on success, and any failure is logged and rethrown as a
    * ProductException.
    */
   public boolean load_action_role_mapping(String orb_name,
                                        String action_role_mapping)
      throws ProductException {
      try {
          ActionMapImporter actionMapImporter = new ActionMapImporter(m_message_log);
    	  interfaceActionRoleMapsWrapper = actionMapImporter.importObjects(orb_name, action_role_mapping);
          return true;
      } catch (Exception e) {
           m_message_log.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION,
                            (short) 32, e);
           throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, e);

      }
   }   
}
