package com.gallerel.security.is2AzAdapter.file;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.ActionImpl;
import com.gallerel.security.common.Application;
import com.gallerel.security.common.ApplicationImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 
 * This class implements an authorization adapter where action-role mappings are
 * stored in a file.  It processes that file at initialization time, creating in memory 
 * mappings and then uses those to answer queries by isAllowedToDoAs().
 * 
 * 
 */
public class FileAzAdapter implements IS2AzAdapter {

	private static Category LOG = Category.getInstance(FileAzAdapter.class.getName());
	
	// commonly used localized string constants and tags
	static final String FILE_NAME = "filename";
	private static final String MSG_MISSING_MAP_FILE = "missingMapFile";
	private static final String MSG_UNABLE_TO_INIT_MAP = "unableToInitMappings";
	private static final String ACTION_ROLE_MAP_TAG = "action-role-mapping";
	private static final String APPLICATION_ID_ATTRIBUTE = "applicationID";
	private static final String ACTION_TAG = "action";
	private static final String REALM_TAG = "realm";
	private static final String ROLE_TAG = "role";
	private static final String NAME_ATTRIBUTE = "name";

	// the action-role mapping file
	File adapterFile = null;

	// classpath location of the action-role mapping file, when it is not a plain file
	URL adapterURL = null;
	
	// cached HashMap of realms to applications to action-role mappings
	//  The HashMap is organized as follows:
	//       realm       --> application HashMap 
    //  	 application --> Action-Role Map entries  
	//   Action-Role Map entries are held in object of class 
	// ActionMap. 
	HashMap azMappings = new HashMap();	
	
	HashMap actionRoleMap = new HashMap();
	
	// variable used to indicate that initialization has 
	// completed
	private boolean initComplete = false;

	/**
	 *  initialize this adapter.  Configuration parameters are
	 * 
	 * 
	 * filename=path to action-role mapping files
	 * 
	 * @param initParams input init parameters
	 * 
	 * @throws IS2AzAdapterException
	 */
	public void initialize(Properties initParams) throws IS2AzAdapterException {
		
		if (initParams == null) {
			throw new IS2AzAdapterException(this, "nullInitProperty");
		}
		
		// look up file name
		String fileName = null;
		try {
			fileName = initParams.getProperty(FILE_NAME);
			// A missing filename property yields null, which makes the File constructor throw and
			// reports invalidParam rather than missingMapFile.
			adapterFile = new File(fileName);
			adapterURL = null;
		} catch (Exception e) {
			LogUtils.error(LOG, "invalidParam", new Object[] {FILE_NAME}, e);
			throw new IS2AzAdapterException(this, "invalidParam", new Object[] {FILE_NAME}, e);
		}
		if (adapterFile == null) {
			LogUtils.error(LOG, MSG_MISSING_MAP_FILE, new Object[] {fileName});
			throw new IS2AzAdapterException(this, MSG_MISSING_MAP_FILE, new Object[] {fileName});
		}
		// If the path is not found on disk, it is resolved against the classpath as a fallback;
		// a URL that maps to no real file, such as a jar entry, is then read through the URL.
		if (!adapterFile.exists()) {
			URL url = SecurityUtil.findURLFromClasspath(FileAzAdapter.class,  fileName);
			if (url == null) {
				LogUtils.error(LOG, MSG_MISSING_MAP_FILE, new Object[] {fileName});
				throw new IS2AzAdapterException(this, MSG_MISSING_MAP_FILE, new Object[] {fileName});
			}
			// The URL is decoded through its URI, so a classpath location containing spaces or
			// other escaped characters still gives a path that opens.
			try {
				adapterFile = new File(url.toURI());
			} catch (Exception e) {
				adapterFile = new File(url.getFile());
				adapterURL = url;
			}
			fileName = adapterFile.getPath();
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("Found action-role mapping file: " + fileName + ", initializing action-role mappings");
		}

		// initialize action to role mappings from the file
		try {
			// If loading fails, initComplete stays false and any mappings from an earlier
			// successful load stay in place.
			initializeActionRoleMappings();
		} catch (Exception e) {
			LogUtils.error(LOG, MSG_UNABLE_TO_INIT_MAP, new Object[0], e);
			throw new IS2AzAdapterException(this, MSG_UNABLE_TO_INIT_MAP, 
					new Object[0], e);
		}	
		
		LOG.debug("Initialization complete");
		initComplete = true; // set complete flag
	}
	
    /**
     * Refresh (re-initialize) this adapter instance.
     * 
     * 
     */
    public synchronized void refresh() throws IS2AzAdapterException {
    	// just re-initialize the mappings.  Call should be
    	// synchronized so we do not refresh 
    	// during an authorization decision
    	try {
			// The same file chosen by initialize is reread; if close has cleared it, the
			// FileInputStream constructor fails and the error is wrapped.
			initializeActionRoleMappings();
		} catch (Exception e) {
			LogUtils.error(LOG, MSG_UNABLE_TO_INIT_MAP, new Object[0], e);
			throw new IS2AzAdapterException(this, MSG_UNABLE_TO_INIT_MAP, 
					new Object[0], e);
		}	
    }	
	
	/**
	 *	Close the adapter, de-allocating any resources and connections
	 *  necessary to perform authorization decisions.
	 *  
	 *  resets the action-role mappings and marks this adapter as uninitialized.
	 */
	public void close() throws IS2AzAdapterException {
		// if we need other resources, we can close them -- like a db connection in a db impl.
		this.adapterFile = null;
		this.adapterURL = null;
		// A new empty map makes any later authorization check return false until the adapter is
		// initialized again.
		this.azMappings = new HashMap();
		initComplete = false;
	}

	/**
	 * Check to see if the specified authenticated principal can perform the
	 * given action on the given application in the given realms.
	 * 
	 * @param subject the subject of the request
	 * @param realms list of realms to look for
	 * @param action input action attempting
	 * @param applicationID the globally unique ID of the target application
	 * @return true if the action is allowed, false otherwise
	 * @exception IS2AzAdapterException if cannot make authorization decision
	 */
    public synchronized boolean isAllowedToDoAs(AuthenticatedPrincipal subject, 
    		String[] realms, Action action, String applicationID) 
			throws IS2AzAdapterException {
        Application application = new ApplicationImpl(applicationID);

        return isAllowedToDoAs(subject, realms, action, application);
    }
	
	/**
	 * Check to see if the specified authenticated principal can perform the
	 * given action on the given application in the given realms.
	 * 
	 * @param subject the subject of the request
	 * @param realms list of realms to look for
	 * @param action input action attempting
	 * @param application the target application
	 * @return true if the action is allowed, false otherwise
	 * @exception IS2AzAdapterException if cannot make authorization decision
	 */
    public synchronized boolean isAllowedToDoAs(AuthenticatedPrincipal subject, 
                            String[] realms, Action action, Application application) 
			throws IS2AzAdapterException {

    	// validate inputs
        if (subject == null) {
            throw new IllegalArgumentException("Null AuthenticatedPrincipal not allowed!");
        }
        
        if (action == null || action.getActionName() == null) {
            throw new IllegalArgumentException("Null action not allowed!");
        }

        if (application == null) {
            throw new IllegalArgumentException("null application object not allowed!");
        }

        // get realms to check -- if a list not supplied, 
        // use the current realm on the subject
        if (realms == null || realms.length == 0) {
            String curRealm = subject.getCurrentRealm();
            if (curRealm != null) {
                realms = new String[]{curRealm};
            } else {
                realms = new String[0];
            }
        }
      
        // go through realms -- check realms and the global realm.
        // If any roles matches the action, return true
        boolean globalRealmChecked = false;
        // Realms are tried in order and the first one that grants a role returns true; a deny is
        // never final, since later realms and the global realm are still consulted.
        for (int indx = 0; indx < realms.length; indx++) {
        	  // check input realm.  If it is null, ignore.
        	  if (realms[indx] == null) {
        		  LOG.debug("skipping null realm!");
        		  continue;
        	  }
        	  
        	  // is this the global realm?
        	  if (realms[indx].equals(AuthenticatedPrincipal.getGlobalRealmName())) {
        		  globalRealmChecked = true;
        	  }
        	  
        	  // get mappings for this realm
        	  HashMap applicationMappings = (HashMap) azMappings.get(realms[indx]);
        	  
        	  // no mapping found for this realm?
        	  if (applicationMappings == null) {
        		  if (LOG.isDebugEnabled()) {
        			  LOG.debug("no action-role mappings found for realm: " + realms[indx]);
        		  }
        	  } else {      	
        		  // mapping found, find mapings for this 
        		  // application
        		  ActionMap actionMappings = (ActionMap) applicationMappings.get(application);
        		  if (actionMappings == null) {
        			  if (LOG.isDebugEnabled()) {
        				  LOG.debug("no action-role mappings found for applicationid: " + 
        						  	application.getApplicationName() + ", in realm: " + 
        						  	realms[indx]);
        			  }
        		  }else if (checkPermission(subject, realms[indx], action, 
        				  			actionMappings))  {
        			  // check permission for this realm
        			  return true;
        		  }
        	  }
        }
        
        // check global realm if we have not already checked it!
        if (!globalRealmChecked) {
      	  // get mappings for global realm
      	  HashMap applicationMappings = (HashMap) azMappings.get(
      			  								AuthenticatedPrincipal.getGlobalRealmName());
      	  
      	  // no mapping found for the global realm?
      	  if (applicationMappings == null) {
      		  if (LOG.isDebugEnabled()) {
      			  LOG.debug("no action-role mappings found for realm: " + 
      					  	AuthenticatedPrincipal.getGlobalRealmName());
      		  }
      		  // No global mappings means nothing is left to try, because every listed realm has
      		  // already failed.
      		  return false;
      	  }
      	  
      	  // mapping found, find mapings for this 
      	  // application
      	  ActionMap  actionMappings = (ActionMap) applicationMappings.get(application);
      	  if (actionMappings == null) {
      		  if (LOG.isDebugEnabled()) {
      			  LOG.debug("no action-role mappings found for application: " + 
      					  	application.getApplicationName() + ", in realm: " + 
    					  	AuthenticatedPrincipal.getGlobalRealmName());
      		  }
      		  return false;
      	  } else if (checkPermission(subject, AuthenticatedPrincipal.getGlobalRealmName(), action, 
  				  			actionMappings))  {
      		  // check permission for global realm
      		  return true;
      	  }
        }   
          
        // no access
        return false;
    }
    
    
    // checks for the given role-action pair in the realm.  
    // Returns true if found, otherwise false
    private boolean checkPermission(AuthenticatedPrincipal subject, 
    			String realm, Action action, ActionMap actionMap) {
    	        
        // A null set means the action is not mapped in this realm, which is treated the same as
        // having no roles.
        Set roles = actionMap.getRoleSetForAction(action);
        if (roles == null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("no roles found for action: " + 
				  action.getActionName() + ", in realm: " + realm);
			}    
			return false;
        } else {
        	  // iterate through roles
        	  String roleName;
        	  Iterator iter = roles.iterator();
        	  while (iter.hasNext()) {
        		  roleName = (String) iter.next();
				  LOG.debug("checking roleName = " + roleName);
        		  // Role membership is checked in the same realm the mapping came from, so a role
        		  // held only in another realm does not count.
        		  if (subject.isPrincipalInRole(realm, roleName)) {
        			  return true; // subject in role
        		  }
        	  }
          }
          
          // principal not in user role in this realm
          return false;   
    }

    /**
     * checks if the adapter is initialized
     * 
     * @return true if this adapter is initialized, otherwise false
     */
    boolean isInitialized() {
        return this.initComplete;
    }
    
	private void initializeActionRoleMappings() 
	throws IS2AzAdapterException, IOException, ParserConfigurationException, SAXException {
		
		Document doc = null;
		Element actionRoleElem = null;
		Element cElem = null;
		NodeList elemList;
		NodeList nList;
		NodeList elemList2;
		String actionName = null;
		String applicationID = null;
		String roleName = null;
		String realm = null;
		
		// parse input xml file
		DocumentBuilderFactory factory;
		factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// do not resolve external entities or external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = factory.newDocumentBuilder();			
		// The file is read as UTF-8 regardless of any encoding declared in the XML prolog, because
		// the parser is handed a Reader rather than the raw stream.
		InputStream in = (this.adapterURL != null) ? this.adapterURL.openStream()
				: new FileInputStream(this.adapterFile);			
		try {
			InputSource src = new InputSource(new InputStreamReader(in, "UTF-8"));
			doc = docBuilder.parse(src);
		} finally {
			// The stream is closed even when parsing throws, and the exception still propagates to
			// the caller.
			in.close();
		}

		// mappings are built fresh and replace the current ones when complete
		HashMap mappings = new HashMap();

		// iterate through each realm
		nList = doc.getElementsByTagName(REALM_TAG);
		elemList2 = null;
		int numEntries = nList.getLength();
		if (LOG.isDebugEnabled()) {
			LOG.debug("found " + numEntries + " realm elements");
		}
		// Realm names are compared exactly, so " A" and "A" count as different realms even though
		// only the trimmed form is checked for being empty.
		for (int i=0;i<numEntries;i++) {
			// look up realm name 
			cElem = (Element) nList.item(i);
			realm = cElem.getAttribute(NAME_ATTRIBUTE);
			
			// no realm specified?
			if (realm == null || realm.trim().length() <= 0) {
				throw new IllegalArgumentException("No realm name attribute specified!");
			}
			   	
			// check for duplicate realm
			if (mappings.get(realm) != null) {
				throw new IllegalArgumentException("Duplicate realm names defined: " + realm);
			}

			// get action-role map elements
			elemList2 = cElem.getElementsByTagName(ACTION_ROLE_MAP_TAG);
		
			// process role-action map elements
			int numActionMaps = elemList2.getLength();
			
			// create hashmap to hold application action-role mappings
			HashMap applicationToActionRoleMap = new HashMap(numActionMaps);
			
			for (int j=0;j<numActionMaps;j++) {
				actionRoleElem = (Element) elemList2.item(j);
				
				// get appllication element
				applicationID = actionRoleElem.getAttribute(APPLICATION_ID_ATTRIBUTE);
				// no application specified?
				if (applicationID == null || applicationID.trim().length() <= 0) {
					throw new IllegalArgumentException("No application id attribute specified!");
				}
				
				// check for duplicate application ids in a realm
				Application application = new ApplicationImpl(applicationID);
				// Duplicate detection relies on ApplicationImpl equality and hashing for the same
				// ID; lookups in isAllowedToDoAs depend on the same behaviour.
				if (applicationToActionRoleMap.get(application) != null) {
					throw new IllegalArgumentException("Duplicate application IDs defined: " + applicationID);						
				}
				
				// create ActionMap
				ActionMap actionRoleMap = new ActionMap();

				// get action elements
				elemList = actionRoleElem.getElementsByTagName(ACTION_TAG);

				// process actions
				for (int k=0;k<elemList.getLength();k++) {
					// cElem is reused for action and role elements; it no longer refers to the
					// realm element after this point, and the realm loop reassigns it on each
					// pass.
					cElem = (Element) elemList.item(k);
					// An action name is not checked for being empty, so an action element without
					// a name attribute maps under an empty name.
					actionName = cElem.getAttribute(NAME_ATTRIBUTE);
					Action action = new ActionImpl(actionName);
					
					// check for duplicate actions
					if (actionRoleMap.getRoleSetForAction(action) != null){
						throw new IllegalArgumentException("Duplicate actions defined: " + actionName);							
					}
					
					// get role elements
					NodeList roleList = cElem.getElementsByTagName(ROLE_TAG);

					// put roles into a role set
					Set roleSet = new HashSet();
					// An action with no roles gets an empty set, and checkPermission then returns
					// false for it instead of treating it as unmapped.
					for (int n=0; n<roleList.getLength();n++) {
						cElem = (Element) roleList.item(n);
						roleName = cElem.getAttribute(NAME_ATTRIBUTE);
						
						// no role name?
						if (roleName == null || roleName.trim().length() <= 0) {
								throw new IllegalArgumentException("No role name attribute specified!");
						}
						
						// add role to role set
						roleSet.add(roleName);
					}

					// add mapping for this action
					actionRoleMap.addRoleForAction(action, roleSet);
				}	
				
				// add this to application mapping
				applicationToActionRoleMap.put(application, actionRoleMap);
			}	
			
			// add this to Az mappings
			mappings.put(realm, applicationToActionRoleMap);
		}			

		// The new map is built entirely in a local and swapped in with one assignment, so a parse
		// or validation failure partway through leaves the previous mappings in force and a reader
		// never sees a half-built table.
		this.azMappings = mappings;
	}

	// private class for holding action mappings to roles
	private static class ActionMap {
		private HashMap actionMap = null;
		
		public ActionMap() {
			actionMap = new HashMap();
		}

		public void addRoleForAction(Action action, Set roleSet) {
			actionMap.put(action, roleSet);
		}

		public Set getRoleSetForAction(Action action) {
			return (Set) actionMap.get(action);
		}		
	}
}
