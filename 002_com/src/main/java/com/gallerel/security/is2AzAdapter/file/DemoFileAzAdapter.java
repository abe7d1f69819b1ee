package com.gallerel.security.is2AzAdapter.file;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.ActionImpl;
import com.gallerel.security.common.Application;
import com.gallerel.security.common.ApplicationImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementation of the IS2AzAdapter interface. This is a simple implementation 
 * of file based action - role mapping. 
 */

public class DemoFileAzAdapter implements IS2AzAdapter {

    /**
     * Debug purpose only.
     */
    private static Category LOG = Category.getInstance((DemoFileAzAdapter.demoFileAzAdapterClass == null ?
						       (DemoFileAzAdapter.demoFileAzAdapterClass = classForName("com.gallerel.security.is2AzAdapter.file.DemoFileAzAdapter")) 
						       : DemoFileAzAdapter.demoFileAzAdapterClass) 
						       .getName());
    
    /**
     * Filename property
     */
    final static String FILE_NAME = "filename";
   
    //tags for reading xml file
    private static final String ALLOW_UNLISTED_INTERFACES_TAG = "allow-unlisted-interfaces";
    private static final String SECURE_SYSTEM_TAG = "secure-system";
    private static final String ACTION_ROLE_MAPPING_TAG = "action-role-mapping";
    private static final String ACTION_ROLE_TAG = "action-role";
    private static final String ACTION_NAME_TAG = "action-name";
    private static final String ROLE_NAME_TAG = "role-name";
    private static final String REALM_NAME_TAG = "realm-name";
    private static final String REALM_TAG = "realm";
    private static final String SERVER_NAME_TAG = "server-name";
    private static final String INTERFACE_TAG = "interface";
    private static final String NAME_TAG = "name";
    private static final String PARAMETER_CONTROL_TAG = "parameter-control";
    private static final String PARAMETER_TAG = "parameter";
    private static final String VALUE_TAG = "value";

    /**
     *  File that contains list of actions and their corresponding permitted roles.
     */

    File adapterFile = null;

    /**
     *  Classpath location of that file, when it is not a plain file.
     */
    URL adapterURL = null;

    /** 
     * Hashmap to store the action role mapping configuartion. 
     */
    HashMap azMappings = new HashMap();

    /**
     * Data structure to store the action-role mapping.
     */
    HashMap actionRoleMap = new HashMap();

    /**
     * Flag read from the action-role mapping file. If true, a request on an
     * interface that no action-role mapping of its application lists is allowed;
     * listed interfaces are still checked against their roles.
     */
    boolean allowUnlistedInterface = false;

    /**
     * Flag to indicate the success of initialize( ) method. Defaults to false
     * and is reset by close( ).
     */
    private boolean initComplete = false;

    /**
     * Cached class reference used for the logger and classpath lookups.
     */
    static Class demoFileAzAdapterClass;


    //===========START:: public methods, implements IS2AzAdapter ======//===========//

    /**
     * Initialization method for the AuthorizationModile. It accepts the property list passed
     * to the login module. It also resolves the file name for action-role mapping repository.
     *
     * @param   props    property list passed to the login module.
     */
    public void initialize(Properties props) throws IS2AzAdapterException {
        
        if (props == null) {
            throw new IS2AzAdapterException("No initialization property is specified");
        }

        /*
        ** Get the action-role mapping file name from properties
        */
	String fName = null;
	// getProperty returns null when the filename property is absent, and new File(null) then
	// throws. The catch turns that into an adapter exception, so a missing property is reported as
	// a missing file.
	try {
	    fName = props.getProperty(FILE_NAME);
	    adapterFile = new File(fName);
	    adapterURL = null;
	} catch (Exception e) {
	    throw new IS2AzAdapterException("Could not find action role mapping file" +
					    fName);
	}

        if (adapterFile == null) {
            throw new IS2AzAdapterException("Could not find action role mapping file: " +
                                            fName);
        }
	
	// A name that is not an existing path is retried as a classpath resource. fName is then
	// replaced by the resource's path, and a resource that is not a plain file, such as a jar
	// entry, is read through its URL.
	if (! adapterFile.exists()) {
	    URL url = findURLFromClasspath(demoFileAzAdapterClass == null 
					   ? (demoFileAzAdapterClass = classForName("com.gallerel.security.is2AzAdapter.file.DemoFileAzAdapter")) 
					   : demoFileAzAdapterClass, 
					   fName);

	    if (url == null) {
		throw new IS2AzAdapterException("Could not find action role mapping file: " +
						fName);
	    }
	    
	    try {
		adapterFile = new File(url.toURI());
	    } catch (Exception e) {
		adapterFile = new File(url.getFile());
		adapterURL = url;
	    }
	    fName = adapterFile.getPath();
	}
		
	if (LOG.isDebugEnabled()) {
	    LOG.debug("Found action-role mapping file: " + fName +
		      ", initializing action-role mappings");
	}

	// Adapter exceptions are rethrown as they are. Parser, I/O and configuration failures are
	// wrapped, keeping only their message text.
	try {
	    initializeActionRoleMappings();
	} catch (IS2AzAdapterException ie) {
	    throw ie;
	} catch (Exception e){
	    throw new IS2AzAdapterException(e.getMessage());
	}
	
        if (LOG.isDebugEnabled()) {
            LOG.debug("Initialization complete");
        }

	// This is set only after the mappings load without error. A failed initialize leaves
	// isInitialized() false.
	initComplete = true;       
    }
        
    /**
     * Method to force re-read of the action-role mapping.
     *
     * @exception       throws   General synchronous java exception
     */
    public synchronized void refresh()
        throws IS2AzAdapterException {
        // This reloads into fresh azMappings and actionRoleMap, so entries from the
        // previous load do not carry over.
        azMappings = new HashMap();
        actionRoleMap = new HashMap();
        allowUnlistedInterface = false;
        try {
            initializeActionRoleMappings();
        } catch ( Exception e ) {
            throw new IS2AzAdapterException("Unable to initilize action role mapping: "+e.getMessage());
        }
    }

    /**
     * Cleans up the state and frees all resources
     *
     * @exception       throws   General synchronous java exception
     */

    public void close()  
	throws IS2AzAdapterException
    {
	// actionRoleMap and allowUnlistedInterface are left as they are here. Only the realm map and
	// the file are dropped.
	adapterFile = null;
	adapterURL = null;
        azMappings = new HashMap();     
	initComplete = false;
    }



    public synchronized boolean isAllowedToDoAs( AuthenticatedPrincipal authPrincipal,
						 String[] realms,
						 Action action, 
						 String appName )
	throws IS2AzAdapterException {
	
	// The name is wrapped in an ApplicationImpl. Matching then relies on that class's equals and
	// hashCode against the keys built from server-name.
	return isAllowedToDoAs(authPrincipal,realms,action,new ApplicationImpl(appName));
    }

    /**
     * Predicate query to determine if given user is allowed to do a given
     * action in given security realm.
     * 
     *
     * @param   authPrincipal    The Authenticated Principal
     * @param   realms   The realms in question
     * @param   action   The action which user is trying to "do"
     * @param   application   The application to which this action is trying to "do" on
     * @return  boolean  True if caller is allowed to do the given action
     * in the given domain with the given target name.
     *
     */
    public synchronized boolean isAllowedToDoAs(AuthenticatedPrincipal authPrincipal,
						String[] realms,
						Action action,
						Application application)
	throws IS2AzAdapterException {

        //if configured, allow a request on an interface the policy file does not list
        if(allowUnlistedInterface && !isListedInterface(action, application)) {
            // This check comes before argument validation, so with the flag on a null action or
            // application, or a null principal on an unlisted interface, returns true.
            return true;
        }

        if ((authPrincipal == null)) {
            throw new IllegalArgumentException("Null AuthenticatedPrincipal not allowed!");
        }
        
        if (action == null || action.getActionName() == null) {
            throw new IllegalArgumentException("Null action not allowed!");
        }

	if (application == null) {
	    throw new IllegalArgumentException("null application object not allowed!");
	}

	// With no realms given, the principal's current realm is used. If that is also null the loop
	// runs zero times and only the global-realm fallback below can grant access.
	if (realms == null || realms.length == 0) {
	    if (authPrincipal.getCurrentRealm() != null) {
		realms = new String[1];
		realms[0] = authPrincipal.getCurrentRealm();
	    } else {
		//this is a principal with no current realm
		realms = new String[0];
	    }
	}

	boolean globalRealm = false;

	// Realms are tried in array order and the first one that grants the action wins. A realm
	// without mappings for the application is skipped rather than denying.
	for (int r = 0; r < realms.length; r++) {

	    if (realms[r] == null) {
		LOG.debug("skipping null realm!");
		//next realm
		continue; 
	    }

	    // The global realm is noted so the fallback after the loop does not check it a second
	    // time.
	    if (realms[r].equals(AuthenticatedPrincipal.getGlobalRealmName())) {
		globalRealm = true; // check it later
	    }

	    //find the realms's specific application Map
	    HashMap aMap = (HashMap) azMappings.get(realms[r]);

	    if (aMap == null) {
		
		if (LOG.isDebugEnabled()) {
		    LOG.debug("no action-role mappings found for realm: " + realms[r]);
		}

		//next realm
		continue;
	    }
	    
	    //find the realm's application Map
	    ActionMap actionMap = (ActionMap) aMap.get(application);
	   
	    if (actionMap == null) {
		
		if (LOG.isDebugEnabled()) {
		    LOG.debug("no action-role mappings found for application ID: " + application.getApplicationName() + 
			      ", in realm: " + realms[r]);
		}

		// try matching app name with wildcard
		actionMap = matchWildCardApplication(aMap, application);

		if (actionMap == null) {
		    if (LOG.isDebugEnabled()) {
			LOG.debug("no action-role mappings found , in realm: " + realms[r]);
		    }
		    
		    //try next realm which is possibly global
		    continue;
		}
		
	    }
	   	 
	    if (checkPermission(authPrincipal, realms[r],action,actionMap)) {
		return true;
	    }
	}

	// Files without realm elements store everything under the global realm name, so this fallback
	// lets such files apply to principals in any realm. Its result is final: a miss here returns
	// false.
	if (!globalRealm) { // for already checked global realm
	    // compatibity with older actiion mappings
	    HashMap aMap = (HashMap) azMappings.get(AuthenticatedPrincipal.getGlobalRealmName());
	    
	    if (aMap == null) {
		if (LOG.isDebugEnabled()) {
		    LOG.debug("no action-role mappings found , in realm: " + AuthenticatedPrincipal.getGlobalRealmName());
		}
	    } else {
		
		ActionMap actionMap = (ActionMap) aMap.get(application);
		  
		if (actionMap == null) {
		    if (LOG.isDebugEnabled()) {
			LOG.debug("no action-role mappings found for application: " + application.getApplicationName() +
				  ", in realm: " + AuthenticatedPrincipal.getGlobalRealmName());
		    }
		    
		    // try matching app name with wildcard
		    actionMap = matchWildCardApplication(aMap, application);
		    
		    if (actionMap == null) {
			if (LOG.isDebugEnabled()) {
			    LOG.debug("no action-role mappings found , in realm: " + AuthenticatedPrincipal.getGlobalRealmName());
			}
		    }
		}
		
		if (actionMap != null) {  
		    return checkPermission(authPrincipal,
					   AuthenticatedPrincipal.getGlobalRealmName(),
					   action,
					   actionMap);
		}
	    }	
	}
	
	//deny by default
	return false;
    }
    
    /**
     * Exact action lookup comes first, using Action equality including its parameters. If that
     * gives no role set, wildcard entries are tried. Access is granted when the principal holds
     * any one of the roles in the realm being checked.
     */
    private boolean checkPermission(AuthenticatedPrincipal auth,
				    String realm,
				    Action action,
				    ActionMap actionMap) {

	Set roles = actionMap.getRoleSetForAction(action);

	if (roles == null) {
	    if (LOG.isDebugEnabled()) {
                LOG.debug("no roles found for action: " + action.getActionName() + " and interface: " + action.getInterfaceName() + " in realm: " + realm);
	    }
			    
	    if (LOG.isDebugEnabled()) {
		HashMap paramMap = null;
		if ((paramMap = action.getActionParams()) != null) {
		    Set entries = paramMap.keySet();
		    Iterator iter = entries.iterator();
		    while(iter.hasNext()) {
			String paramName = (String)iter.next();
			Object paramValue = paramMap.get(paramName);
			LOG.debug("paramName" + paramName + ", paramValue: " + paramValue);
		    }
		}
	    }

	    // This is reached only when no exactly equal Action key exists. An empty role set found by
	    // exact lookup skips this and denies.
	    roles = actionMap.getRoleSetForActionWithWildCard(action);

	    if (roles == null) {
		LOG.debug("no roles found for action: " + action.getActionName() + " and interface: " + action.getInterfaceName() + " with wild card in realm: " + realm);
	    
		return false;
	    }
	}
		
	Iterator iter = roles.iterator();
	while ( iter.hasNext() ) {
	    String roleName = (String)iter.next();
	    LOG.debug(new StringBuffer().append("checking roleName = ").append(roleName).toString());
	    if(auth.isPrincipalInRole(realm, roleName)) {
			
		return true;
	    }
	}

	return false;
    }
         
         
    //===========END:: public methods, implements IS2AzAdapter ==//===============//

    /**
     * Signal of whether this implementation is supporting the required interface operations (based on
     * successful initialization).
     */
    boolean isInitialized() {
        return initComplete;
    }

        
    //=======START:: Helper methods (private)============//
    
    /** 
     * Method to initialize the action-role mapping file 
     * and preserve it locally
     */

    private void initializeActionRoleMappings() throws IS2AzAdapterException, 
						       IOException, 
						       ParserConfigurationException, 
						       SAXException
    {
	
	DocumentBuilder docBuilder = null;
	Document doc = null;

	// External general entities, parameter entities and external DTD loading are turned off, so
	// parsing never fetches outside resources named in the file.
	DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
	
	factory.setNamespaceAware(true);
	// do not resolve external entities or DTDs
	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	docBuilder = factory.newDocumentBuilder();
	
	// The file is always decoded as UTF-8, whatever encoding its XML declaration names.
	Reader reader = new InputStreamReader(adapterURL != null ? adapterURL.openStream()
					      : new FileInputStream(adapterFile), "UTF-8");
	doc = docBuilder.parse(new InputSource(reader));

	//Get the secureSystem element from the xml file
	NodeList secureSystems = doc.getElementsByTagName(SECURE_SYSTEM_TAG);
	
	// getElementsByTagName never returns null, so an absent secure-system element shows up as
	// item(0) being null. The null checks below then leave the realm and mapping lists unset.
	if (secureSystems == null) {
	    throw new IllegalArgumentException("No Security System is specified in action-role mapping xml file");
	}

	NodeList actionRoleMappings = null;
	Node secureSystemNode = secureSystems.item(0);
	Element secureSystemElement = (Element) secureSystemNode;
	
	//get whether we allow unlisted interface
	if (secureSystemNode != null) {
	    NodeList elementList = secureSystemElement.getElementsByTagName(ALLOW_UNLISTED_INTERFACES_TAG);
	    String allowUnlistedInterfaceValue = getNodeTextValue(elementList.item(0));
	    if (allowUnlistedInterfaceValue != null) {
		// Only "yes" or "true", in any case, enable the flag. Any other value sets it false, while
		// an absent element leaves the previous value in place.
		allowUnlistedInterface = (allowUnlistedInterfaceValue != null && allowUnlistedInterfaceValue.equalsIgnoreCase("yes")) || allowUnlistedInterfaceValue.equalsIgnoreCase("true") ;
	    }
	}

	NodeList realmElementNodes = null;
	NodeList realmActionRoleMappings = null;
	if (secureSystemElement != null) {
	    realmElementNodes = secureSystemElement.getElementsByTagName(REALM_TAG);
	}
	
	// Without realm elements the whole file is read as one global-realm mapping. Otherwise each
	// realm gets its own map keyed by its realm-name text.
	if (realmElementNodes == null ||
	    realmElementNodes.getLength() == 0) {
	    // old-format file without realm element, use global
	    if (secureSystemElement != null) {
		actionRoleMappings = secureSystemElement.getElementsByTagName(ACTION_ROLE_MAPPING_TAG);
	    }
	    
	    if (actionRoleMappings == null) {
		throw new IllegalArgumentException("No Action Role Mapping is specified in action-role mapping xml file");
	    }
	  
	    // read the action-role map nodes		
	    readActionRoleMapNodes(actionRoleMappings);
	    
	    // store the actionRoleMap into global realm
	    azMappings.put(AuthenticatedPrincipal.getGlobalRealmName() , actionRoleMap);
	    
	} else { // new fomrat file
	    for (int realmnum = 0 ; realmnum < realmElementNodes.getLength(); realmnum++) {  
		Element realmNode = (Element) realmElementNodes.item(realmnum);
		NodeList nodeList = realmNode.getElementsByTagName(REALM_NAME_TAG);
		String realm  = getNodeTextValue(nodeList.item(0));
	   	
		if (realmNode != null) {
		    realmActionRoleMappings = realmNode.getElementsByTagName(ACTION_ROLE_MAPPING_TAG);
		}
		
		if (realmActionRoleMappings == null ) {
		    throw new IllegalArgumentException("No Action Role Mapping is specified in action-role mapping xml file");
		}
		
		// each realm gets its own application map
		actionRoleMap = new HashMap();

		// read the action-role map nodes
		readActionRoleMapNodes(realmActionRoleMappings);
		
		// store the actionRoleMap into realm to application map 
		azMappings.put(realm , actionRoleMap);
	    } 
	} 	
    }
    
    private void readActionRoleMapNodes(NodeList actionRoleMappings) {

	// Each interface's actions are added to one ActionMap per action-role-mapping element. That
	// map is keyed in actionRoleMap by the server-name of that element.
	for (int arnum =0; arnum< (actionRoleMappings == null ? 0 : actionRoleMappings.getLength()); arnum++){

	    //get the action role mapping element node
	    Element actionRoleMap = (Element) actionRoleMappings.item(arnum);			
	    NodeList nodeList = actionRoleMap.getElementsByTagName(SERVER_NAME_TAG);
	    //get the server name from the Element node
	    String serverName  = getNodeTextValue(nodeList.item(0));	
	    
	    //get the list of interfaces from the action-role mapping node
	    NodeList interfaceNodes = actionRoleMap.getElementsByTagName(INTERFACE_TAG);
	    
	    //initialize the action - role mapping object.
	    ActionMap roleMap = new ActionMap ();
	    
	    //loop over the interfaces
	    for (int i = 0; i < (interfaceNodes == null ? 0 : interfaceNodes.getLength()); i++) {
		Element interfaceNode = (Element) interfaceNodes.item(i);
		NodeList nl1 = interfaceNode.getElementsByTagName(NAME_TAG);
		String interfaceName  = getNodeTextValue(nl1.item(0));
		//get the actions and role mapping for each interface
		NodeList actions = interfaceNode.getElementsByTagName(ACTION_ROLE_TAG);

		for (int actionNum = 0; actionNum < actions.getLength(); actionNum++) {
		    //loop over the action nodes
		    Element actionElement = (Element) actions.item(actionNum);
		    
		    NodeList nl2 = actionElement.getElementsByTagName(ACTION_NAME_TAG);
		    String actionName  = getNodeTextValue(nl2.item(0));
		    //create an action role map with 
		    //things like interface name, op name
		    Action action = new ActionImpl(actionName);
		    action.setInterfaceName(interfaceName);

		    //get the parameter dependent role mapping node list
		    NodeList parameterControls = actionElement.getElementsByTagName(PARAMETER_CONTROL_TAG);
		    
		    //loop over each parameter-control
		    if (parameterControls != null) { 
			
			// Each parameter-control becomes its own Action key carrying the name/value attributes
			// as parameters, mapped to its own role-name set.
			for (int j = 0 ; j < parameterControls.getLength() ; j++) {
			    Element parameterControl = (Element) parameterControls.item(j);
			    //get parameter elements
			    NodeList params = parameterControl.getElementsByTagName(PARAMETER_TAG);
			    HashMap pMap = new HashMap();
			    Set rSet = new HashSet();
			    Action pAction = new ActionImpl(actionName);
			    pAction.setInterfaceName(interfaceName);
			    
			    for (int k = 0 ; k < params.getLength(); k++) {
				Element param = (Element) params.item(k);
				
				String name = param.getAttribute(NAME_TAG);
				String value = param.getAttribute(VALUE_TAG);
				pMap.put(name, value);
				if (LOG.isDebugEnabled()) {
				    LOG.debug("interface: " + interfaceName + " paramName: " + name + 
					      ", paramValue = " + value);
				}
			    }
			    
			    NodeList roleNameElements = parameterControl.getElementsByTagName(ROLE_NAME_TAG);
			    for (int roleNum = 0; roleNum < roleNameElements.getLength(); roleNum++) {
				
				String roleName = getNodeTextValue(roleNameElements.item(roleNum));
				rSet.add(roleName);
				if (LOG.isDebugEnabled()) {
				    LOG.debug("roleName: " + roleName);
				}
			    }
			    
			    pAction.setActionParams (pMap);
			    roleMap.addRoleForAction (pAction , rSet);
			} // for each parameterControl
		    } // if parameterControls != null

		    //now get the role set for this action
		    Set roleSet = new HashSet();
		    // getElementsByTagName searches all descendants, so role-name elements inside
		    // parameter-control are also collected into the action's plain role set.
		    NodeList roleNames = actionElement.getElementsByTagName(ROLE_NAME_TAG);
		    for (int roleNum = 0; roleNum < roleNames.getLength(); roleNum++) {
			String roleName = getNodeTextValue(roleNames.item(roleNum));
			roleSet.add(roleName);
		    }
		    roleMap.addRoleForAction (action, roleSet);
		} //for 
		//put the application into the actionrole map
		Application application = new ApplicationImpl (serverName);
		this.actionRoleMap.put(application, roleMap);
	    } //for
	}
    }

	/**
	**  Utility method to get string value from a DOM node		
	**/
    private String getNodeTextValue(Node n){

		// Returns the trimmed text of the first direct text child, or null for a missing node or
		// one without text. For example, "  admin " gives "admin".
		if (null == n ) {
			return null;
		}
		
		NodeList childNodes = n.getChildNodes();
		for(int i=0;i< childNodes.getLength();i++){
			if(childNodes.item(i).getNodeType() == Node.TEXT_NODE) {
				String val = childNodes.item(i).getNodeValue();
				return val.trim();
			}
		}

		return null;
    }
    
    /**
     * The class's own loader is asked first and the system loader second. Null means neither found
     * the resource.
     */
    public URL findURLFromClasspath(Class clazz, String filename) { 
	URL fileURL = null; 
	
	//try the app classloader
	fileURL = clazz.getClassLoader().getResource(filename); 
	if (fileURL == null) { 
	    //use the app's system classloader to find
	    fileURL = ClassLoader.getSystemResource(filename); 
	}
	
	return fileURL; 
    } 
    
    /**
     * True when an action-role mapping of the application, in any realm, lists the action's
     * interface, by name or by wildcard.
     */
    private boolean isListedInterface(Action action, Application application) {
	Iterator realmMaps = azMappings.values().iterator();
	while (action != null && application != null && realmMaps.hasNext()) {
	    HashMap aMap = (HashMap) realmMaps.next();
	    ActionMap actionMap = aMap.containsKey(application) ? (ActionMap) aMap.get(application)
		: matchWildCardApplication(aMap, application);
	    Iterator actions = actionMap == null ? null : actionMap.actionMap.keySet().iterator();
	    while (actions != null && actions.hasNext()) {
		if (isWildCarded(action.getInterfaceName(), ((Action) actions.next()).getInterfaceName(), "*")) {
		    return true;
		}
	    }
	}
	return false;
    }

    private ActionMap matchWildCardApplication(Map aMap, Application application) {
	
	String appName = application.getApplicationName();
	HashMap appParams = application.getApplicationParams();
	
	//iterate through each application
	Set set = aMap.entrySet();
	Iterator it = set.iterator();
	while (it.hasNext()) {
	    Map.Entry entry = (Map.Entry) it.next();
	    Application appInMap = (Application) entry.getKey();
	    
	    boolean matched = isWildCarded(appName, 
					   appInMap.getApplicationName(), 
					   "*");

	    if (matched) {
		matched = checkParams(appParams, appInMap.getApplicationParams());
	    }
	    
	    if (matched) {
		return (ActionMap)entry.getValue();
	    }
	}

	return null;
    }

    /**
     * "*" alone matches anything. Otherwise tokens between wildcards must appear in the string in
     * order, each after the end of the one before, so "a*c" matches "abc" and "c*a" matches "abca".
     * A trailing backslash turns the next wildcard into a literal one. Without a leading or trailing
     * wildcard the first or last token is tied to that end of the string.
     */
    private boolean isWildCarded(String originalString, String patternWithWildcards, String wildcard) {
	
	if (patternWithWildcards.equals(wildcard)) {
	    return true;
	}
	
	if (patternWithWildcards.equals(originalString)) {
	    return true;
	}
	
	// Performance reasons
	if (patternWithWildcards.indexOf(wildcard) == -1) {
	    return false;
	}

	StringTokenizer tokens = new StringTokenizer(patternWithWildcards, wildcard);

	boolean anchorStart = !patternWithWildcards.startsWith(wildcard);
	boolean anchorEnd = !patternWithWildcards.endsWith(wildcard) || patternWithWildcards.endsWith("\\" + wildcard);
	int last = 0;
	int current = -1;
	String token;
	
	while (tokens.hasMoreElements() ) {
	    token = (String) tokens.nextElement();

	    //handle escaping character ( only the last \ is escaped)
	    while (token.lastIndexOf('\\') == (token.length() - 1) ) {
		token = token.substring( 0, token.length() - 1) + wildcard;

		if (tokens.hasMoreElements()) {
		    token += (String) tokens.nextElement();
		}
	    }

	    current = (anchorEnd && !tokens.hasMoreElements())
		? (originalString.endsWith(token) ? originalString.length() - token.length() : -1)
		: originalString.indexOf(token, last);
	    
	    // each token must start at or after the end of the previous one
	    if (current < last || (anchorStart && current != 0)) {
		// The pattern failure
		return false;
	    }

	    anchorStart = false;
	    last = current + token.length();
	}

	return true;
    }

    /**
     * Both null matches and exactly one null fails. Otherwise the sizes must be equal and the
     * entries are paired in each map's iteration order. The result is true only when every pair
     * matches in both key and value.
     */
    private boolean checkParams(HashMap customizedParams, HashMap parameterizedParams) {
	
	if (customizedParams == null &&
	    parameterizedParams == null) {
	    return true;
	}

	if ((customizedParams != null &&
	     parameterizedParams == null) ||
	    (customizedParams == null &&
	     parameterizedParams != null)) {
	    return false;
	}

	if (customizedParams.size() != parameterizedParams.size()) {
	    return false;
	}

	Iterator customized = customizedParams.entrySet().iterator();
	Iterator parameterized = parameterizedParams.entrySet().iterator();

	while(customized.hasNext()) {
	    
	    boolean matched = true;

	    Map.Entry entry_c = (Map.Entry) customized.next();
	    Map.Entry entry_p = (Map.Entry) parameterized.next();

	    String key_c = (String) entry_c.getKey();
	    String key_p = (String) entry_p.getKey();

	    String value_c = (String) entry_c.getValue();
	    String value_p = (String) entry_p.getValue();

	    matched = isWildCarded(key_c, key_p, "*");
	    matched = matched && isWildCarded(value_c, value_p, "*");

	    if (!matched) {
		return false;
	    }
	}

	return true;
    }

    private class ActionMap {
	HashMap actionMap = new HashMap();
	ActionMap() {
	}
	
	public void addRoleForAction (Action action, Set roles) {
	    actionMap.put(action, roles);
	}
	
	public Set getRoleSetForAction (Action action) {
	    return (Set) actionMap.get(action);
	}
	
	/**
	 * The first stored Action whose interface and op name match by wildcard and whose parameters
	 * pass checkParams supplies the roles. Entries are visited in HashMap order.
	 */
	public Set getRoleSetForActionWithWildCard (Action action) {
	    
	    Set entries = actionMap.entrySet();
	    Iterator iter = entries.iterator();
	    while(iter.hasNext()) {
		Map.Entry entry = (Map.Entry) iter.next();
		Action thisAction = (Action)entry.getKey();

		boolean matched = isWildCarded(action.getInterfaceName(),
					       thisAction.getInterfaceName(),
					       "*");

		matched = matched && isWildCarded(action.getOpName(),
						  thisAction.getOpName(),
						  "*");

		// Check the params
		matched = matched && checkParams(action.getActionParams(),
						 thisAction.getActionParams());

		if (matched) {
		    return (Set) entry.getValue();
		}
	    }

	    return null;
	}
    } // ActionMap

    //==========END:: Helper methods (private) =============//

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError.
     * @param str - class name
     * @return Class
     */
    static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
