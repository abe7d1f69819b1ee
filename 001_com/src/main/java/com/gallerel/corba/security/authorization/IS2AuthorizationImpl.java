/*
 * Decides whether an authenticated principal may perform a named action on a named interface,
 * using action-role maps loaded for this ORB. The ORB constructor reads the realm name and the
 * mapping document URL from the ORB configuration, then loads the maps filtered by the ORB's name.
 * The no-argument constructor loads nothing, so queries need a later loadActionRoleMapping call.
 * Each query sets the principal's realm, then tries every interface map whose name matches exactly
 * or by wildcard. Interfaces with no matching map are allowed only when the document enables
 * allow-unlisted-interfaces.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.corba.security.msgs.ORBMessageLog;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

public class IS2AuthorizationImpl extends LocalObject implements IS2Authorization {

    /**
     * ParameterControl passes this to isWildCarded when matching both parameter names and
     * parameter values.
     */
    protected static final String WILDCARD_PARAMETER = "*";
    
    protected static final String WILDCARD_ACTION = "*";
    /**
     * An interface map named * matches every requested interface name.
     */
    protected static final String WILDCARD_INTERFACE = "*";
    protected static final String WILDCARD_SERVER = "*";
    
    private ORBMessageLog messageLog;
    private String realmName;
	/**
	 * Set by loadActionRoleMapping; holds the allow-unlisted flag and the list of per-interface
	 * ActionMap objects for this ORB's server name.
	 */
	private InterfacesRoleMappingsWrapper interfaceActionRoleMapsWrapper;
	private ORB orb;
    /**
     * The same ORB cast to the vendor implementation, used for its ORB name, which selects
     * server-name entries in the mapping document.
     */
    private ORBImpl it_orb;
	
    public IS2AuthorizationImpl() {
    	super();
    }

    protected IS2AuthorizationImpl(ORB anOrb) throws ProductException {
    	super();
        
    	try {
    		orb = anOrb;
    		it_orb = ((ORBImpl)(orb));
        	messageLog = new ORBMessageLog(orb);
    	
            // Both settings are read through the IT_Configuration initial reference; an
            // InvalidName from resolving it is logged and rethrown as ProductException.
            Configuration configuration = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
            realmName = lookupConfig(configuration,
									 SECURITY_AUTHORIZATION_REALM_NAME,
									 SECURITY_AUTHORIZATION_REALM_NAME_DEFAULT);

			// Unlike the realm name, the mapping URL has no default.
			String url = lookupConfig(configuration, SECURITY_ACTION_ROLE_MAPPING_URL_PROP, null);
                        // Under Windows the mapping url is rewritten to the
                        // file:///<path> form.
                        if (System.getProperty("os.name","").startsWith("Windows")){
                            url = new StringBuffer("file:///")
                                        .append(url.substring("file://".length(),url.length())).toString();
                        }
			// Only action-role-mapping entries whose server-name equals this ORB name, or matches
			// it by wildcard, are loaded.
			loadActionRoleMapping(it_orb.it_orb_name(), url);
    	}
    	catch (InvalidName ex) {
            messageLog.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, (short) 32, ex);
            throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, ex);
    	}
    }
    
    public String getRealmName() {
        return realmName;
    }

	/**
	 * With null params every parameter-control constraint fails to match, so only plain role-name
	 * entries can grant access.
	 */
	public boolean isCallerInRoleForAction(String anActionName, String interfaceName, AuthenticatedPrincipal aPrincipal)
		throws ProductException, GeneralSecurityException {
			return isCallerInRoleForAction(anActionName, interfaceName, null, aPrincipal);
	}
	
    /*
     * Interact with the actions currently defined for this process
     * and return true if principals roles include one or more in the ActionMap
     */
    public boolean isCallerInRoleForAction(String anActionName, String interfaceName, Parameter[] params, AuthenticatedPrincipal aPrincipal)
        throws ProductException, GeneralSecurityException {
        
        // Now set up the authenticated principal so that she may participate in our happy realm

        aPrincipal.setCurrentRealm(realmName);
        Vector interfaceActionRoleMaps = interfaceActionRoleMapsWrapper.interfaceActionRoleMaps();
        // A wrapper without a map list denies every request, even when unlisted interfaces are
        // allowed.
        if (interfaceActionRoleMaps == null) return false;

		boolean allowUnlistedInterfaces = interfaceActionRoleMapsWrapper.allowUnlistedInterfaces();
		ActionMap actionRoleMapping = null;
        Iterator actionRoleMapsIter = interfaceActionRoleMaps.iterator();
        boolean foundInterface = false;
        while (actionRoleMapsIter.hasNext()) {
			
			// Get the Interface related to the interface we've been asked about
			
			actionRoleMapping = (ActionMap) actionRoleMapsIter.next();  // each child
			String intfName = actionRoleMapping.interfaceName();
		    // The requested name is the source and the map's name is the pattern, so a map named
		    // Bank* matches a request for BankAccount.
		    if (intfName.equals(interfaceName) || ActionMapImporter.isWildCarded(interfaceName, intfName, WILDCARD_INTERFACE)) {
				// Found the interface ...
				foundInterface = true;
				// Now get the right validity question to ask ...
				if (actionRoleMapping.isCallerInRole(anActionName, params, aPrincipal)) {
					// A matching map that denies does not end the search, so a later matching map,
					// such as one named *, can still grant.
					return true;
				}
			}
		}
		// Applies only when no map name matched; an interface that matched but was denied is
		// refused even if unlisted interfaces are allowed.
		if (allowUnlistedInterfaces && (!foundInterface)) {
			return true;	
		} 
		if (!foundInterface) {
			return false;
		}	
    	return false;
    }
    
	/*
	 * Loads the action-role mappings that apply to the given ORB name
	 * from the given url.
	 */
	public boolean loadActionRoleMapping(String orbName, String url) throws ProductException {
		try {
			ActionMapImporter importer = new ActionMapImporter(messageLog);
			// The wrapper is replaced only after the import succeeds, so on failure the previous
			// maps stay in place.
			interfaceActionRoleMapsWrapper = importer.importObjects(orbName, url);
		}
		catch (Exception e) {
			messageLog.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, (short) 32, e);
			throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, e);
		}
		// Failure is signalled only by the exception, never by a false result.
		return true;
	}

    /**
     * Returns the configured string when get_string reports the key present; a missing key or a
     * value of another type (TypeMismatch) yields the default.
     */
    private String lookupConfig(Configuration aConfiguration, String aKey, String aDefaultValue) {
        StringHolder stringHolder = new StringHolder();
        try {
            if(aConfiguration.get_string(aKey, stringHolder)) {
                return stringHolder.value;
            }
        }
        catch (TypeMismatch mismatch) {
            // ignore
        }
        return aDefaultValue;
    }
}
