/*
 * Decides whether a principal may perform an action by loading an XML file that maps realm,
 * application id and action to role names, then checking whether the principal holds any of those
 * roles. initialize must run first: it resolves the file name from the properties, falls back to a
 * system class path resource, and builds azMappings. refresh rebuilds the mappings from the same
 * source, and close clears all state. isAllowedToDoAs searches the requested realms, then the
 * global realm if it was not among them, and checkPermission tests each role against the
 * principal. azMappings is always replaced as a whole, never edited in place.
 */
package com.gallerel.security.is2AzAdapter.file;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.Action;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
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

public class FileAzAdapter implements IS2AzAdapter {
  /**
   * Property key that initialize reads to find the mapping file name; package visible.
   */
  static final String FILE_NAME = "filename";
  private static final String MSG_MISSING_MAP_FILE = "missingMapFile";
  private static final String MSG_UNABLE_TO_INIT_MAP = "unableToInitMappings";
  /**
   * Tag and attribute names describe the expected shape: realm(name) containing
   * action-role-mapping(applicationID), containing action(name), containing role(name).
   */
  private static final String ACTION_ROLE_MAP_TAG = "action-role-mapping";
  private static final String APPLICATION_ID_ATTRIBUTE = "applicationID";
  private static final String ACTION_TAG = "action";
  private static final String REALM_TAG = "realm";
  private static final String ROLE_TAG = "role";
  private static final String NAME_ATTRIBUTE = "name";
  /**
   * The resolved mapping file, set by initialize and cleared by close.
   */
  File adapterFile = null;
  // classpath location of the mapping file, when it is not a plain file
  URL adapterURL = null;
  // realm --> map of appId --> actionmap
  HashMap azMappings = new HashMap();
  /**
   * Becomes true only at the end of a successful initialize; close resets it, and isInitialized
   * reports it.
   */
  private boolean initComplete = false;
  private static Category LOG = Category.getInstance(FileAzAdapter.class.getName());
  public FileAzAdapter() {}
  public void initialize(Properties props) throws IS2AzAdapterException
  {
    
      if (props == null)
      {
        // Null properties are reported with the NULL_INIT_PROPERTY key rather than left to fail
        // later with a NullPointerException.
        throw new IS2AzAdapterException(this, IS2AzAdapterException.NULL_INIT_PROPERTY);
      }
      
      String fn = null;
      try{
          // A missing key gives null, and new File(null) throws NullPointerException, which the
          // catch below reports as INVALID_PARAM.
          fn = props.getProperty(FILE_NAME);
          adapterFile = new File(fn);
          // Cleared so that a repeated initialize does not keep reading from a URL resolved
          // earlier.
          adapterURL = null;
          
      }catch(Exception e) {
            Log4JUtils.error(LOG, IS2AzAdapterException.INVALID_PARAM, 
                           new Object[] { FILE_NAME }, e);
            throw new IS2AzAdapterException(this, IS2AzAdapterException.INVALID_PARAM, 
                           new Object[] { FILE_NAME }, e);
       }
      
       

      if (adapterFile == null) {
          Log4JUtils.error(LOG, MSG_MISSING_MAP_FILE, new Object[] {fn});
          throw new IS2AzAdapterException(this, MSG_MISSING_MAP_FILE, 
                                          new Object[] {fn});
       }
        // check the resource loader if the file cant be found
      if (!adapterFile.exists()) {
              // Falls back to a system class path resource when no file exists at the given path.
              // A resource that is not a plain file, such as a jar entry, is read through its URL.
              URL fileURL = ClassLoader.getSystemResource(fn);
              if (fileURL == null) {
                  Log4JUtils.error(LOG, MSG_MISSING_MAP_FILE, new Object[] {fn});
                  throw new IS2AzAdapterException(this, MSG_MISSING_MAP_FILE, 
                                                  new Object[] {fn});
              }
              try {
                  adapterFile = new File(fileURL.toURI());
              } catch (Exception e) {
                  // In this case adapterFile only supplies the path for logging;
                  // initializeActionRoleMappings opens adapterURL whenever it is non-null.
                  adapterFile = new File(fileURL.getFile());
                  adapterURL = fileURL;
              }
              // The debug message below then shows the resolved location instead of the name that
              // was configured.
              fn = adapterFile.getPath();
      }
      if (LOG.isDebugEnabled ()) {
                LOG.debug("Found action-role mapping file: " + fn + ", initializing action-role mappings");
         }

     try {
            // Parse errors and IllegalArgumentExceptions about bad file content are both wrapped
            // as unable-to-init, and initComplete stays false.
            initializeActionRoleMappings();
          } catch (Exception e) {
            Log4JUtils.error(LOG, MSG_UNABLE_TO_INIT_MAP, new Object[0], e);
            throw new IS2AzAdapterException(this, MSG_UNABLE_TO_INIT_MAP, new Object[0], e);
          }
    LOG.debug("Initialization complete");

    initComplete = true;
  }
  /**
  * Reloads the action-role mappings from the mapping file.
 */
  public synchronized void refresh() throws IS2AzAdapterException {
     // If parsing fails, the previous mappings stay in effect, because azMappings is replaced only
     // at the end of a successful load.
     try {
             initializeActionRoleMappings();
           } catch (Exception e) {
             Log4JUtils.error(LOG, MSG_UNABLE_TO_INIT_MAP, new Object[0], e);
             throw new IS2AzAdapterException(this, MSG_UNABLE_TO_INIT_MAP, new Object[0], e);
          }
            
  } 

  
  
  /**
   * After close, every lookup in the empty map finds nothing, so isAllowedToDoAs returns false
   * until initialize runs again.
   */
  public void close() throws IS2AzAdapterException {
    adapterFile = null;
    adapterURL = null;
    azMappings = new HashMap();
    initComplete = false;
  }
  /**
  * Checks each supplied realm (or the principal's current realm when none
  * are supplied) for a role of the principal that is mapped to the action
  * for the given application id. The global realm is checked as well when
  * it was not among the searched realms.
  **/
  public synchronized boolean isAllowedToDoAs(AuthenticatedPrincipal user, String [] realms, 
                                Action operation, String applicationId)
                                throws IS2AzAdapterException {
    // Invalid arguments throw IllegalArgumentException, not IS2AzAdapterException.
    if (user == null)
      throw new IllegalArgumentException("Null AuthenticatedPrincipal not allowed!");
    if ((operation == null) || (operation.getActionName() == null))
      throw new IllegalArgumentException("Null action not allowed!");
    if (applicationId == null)
      throw new IllegalArgumentException("null applicationid not allowed!");
    // Null or empty realms mean the principal's current realm. If that is also null, the loop
    // below does nothing and only the global realm is checked.
    if (realms == null || realms.length == 0) {
      if (user.getCurrentRealm() != null) {
        realms = new String [] {user.getCurrentRealm() } ;
      } else {
         realms = new String [] {};
      }
    }
    boolean globalRealmFound = false;
    for (int i = 0; i < realms.length; i++) {
      if (realms[i] == null) {
        LOG.debug("skipping null realm!");
        continue;
      }  
      // Recorded so that the global realm is not checked a second time after the loop.
      if (realms[i].equals(AuthenticatedPrincipal.getGlobalRealmName())) {
          globalRealmFound = true;
      }
      
      // Example: realms {"sales"}, application "crm" and action "read" lead to
      // azMappings["sales"]["crm"] and then the role set for "read". Access is granted as soon as
      // the principal holds one of those roles in "sales".
      HashMap appMap = (HashMap) azMappings.get(realms[i]);
      if (appMap == null) {
         if (LOG.isDebugEnabled())
            LOG.debug("no action-role mappings found for realm: " + realms[i] );
         continue;
      }
      ActionMap actionMap = (ActionMap) appMap.get(applicationId);
      if (actionMap == null) {
         if (LOG.isDebugEnabled())
            LOG.debug("no action-role mappings found for applicationid: " + applicationId + 
                      ", in realm: " + realms[i]);
         continue;
      }
      // The first realm that grants access ends the search; realms without a match fall through to
      // the next one.
      if (checkPermission(user, realms[i], operation, actionMap)) 
          return true;
    }
    if (!globalRealmFound) {
          // we have to lookup permissions for the global realm as well.
          HashMap appMap = (HashMap) azMappings.get(AuthenticatedPrincipal.getGlobalRealmName());
          // Null-safe because the file may define no global realm at all.
          ActionMap actionMap = appMap == null ? null : (ActionMap) appMap.get(applicationId);
          if (actionMap == null) {
                LOG.debug("no action-role mappings found for applicationid: " + applicationId + 
                          ", in realm: " + AuthenticatedPrincipal.getGlobalRealmName());
                         
          } else {
           if (checkPermission(user,  AuthenticatedPrincipal.getGlobalRealmName(), operation, actionMap)) 
                          return true;
           }
    }
    // Reached only when neither the searched realms nor the global realm granted access.
    return false;
  }
  
  
  private boolean checkPermission(AuthenticatedPrincipal user,  String realm, 
                  Action operation, ActionMap actionMap) {
    // Action names are matched as exact strings against the name attributes in the file.
    Set roles = actionMap.getRoleSetForAction(operation.getActionName());
    if (roles == null) {
        LOG.debug("no roles found for action: " + operation.getActionName()
                                          + ", in realm: " + realm);
        return false;
    }
    Iterator roleIterator = roles.iterator();
    // just need one role to match the principal to grant access to the action's method.
    while(roleIterator.hasNext()) {
        String role = (String) roleIterator.next();
        // Roles are tested within the realm being checked, so a role held only in another realm
        // does not count.
        if (user.isPrincipalInRole(realm, role)) {
              return true;
        }
    }
    return false;
  }
  boolean isInitialized()
  {
    return this.initComplete;
  }
  private void initializeActionRoleMappings() throws IS2AzAdapterException, IOException, ParserConfigurationException, SAXException {
    Document doc = null;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Tag lookups below match the qualified tag name, so elements written with a namespace prefix
    // would not be found.
    factory.setNamespaceAware(true);
    // do not resolve external entities from the mapping file
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    DocumentBuilder parser = factory.newDocumentBuilder();
    // Because a Reader is passed, the bytes are decoded as UTF-8 regardless of any encoding
    // declared in the XML prolog.
    doc = parser.parse(new InputSource(new InputStreamReader(adapterURL != null ? adapterURL.openStream()
        : new FileInputStream(this.adapterFile), "UTF-8")));
      
     // built separately so a reload does not see the previous realms as duplicates
     HashMap mappings = new HashMap();
     // Finds realm elements at any depth of the document, in document order.
     NodeList realmElements = doc.getElementsByTagName(REALM_TAG);
     Element e = null;
     int numRealms = realmElements.getLength();
     if (LOG.isDebugEnabled())
            LOG.debug("found " + numRealms + " realm elements");
     for (int i = 0; i < numRealms; i++) {
        e = (Element) realmElements.item(i);
        // A missing attribute makes getAttribute return an empty string, which the trim check
        // rejects.
        String realmName = e.getAttribute(NAME_ATTRIBUTE);
        if ((realmName == null) || (realmName.trim().length() <= 0))
            throw new IllegalArgumentException("No realm name attribute specified!");
        // A repeated realm name aborts the whole load, leaving the existing azMappings untouched.
        if (mappings.get(realmName) != null)
            throw new IllegalArgumentException("Duplicate realm names defined: " + realmName);
        
        
        NodeList actionRoleMappings = e.getElementsByTagName(ACTION_ROLE_MAP_TAG);
        int numRoleMappings = actionRoleMappings.getLength();
        // The number of mapping elements sizes the map as a capacity hint.
        HashMap applicationsMap = new HashMap(numRoleMappings);
        
        Element actionRoleMappingElem = null;
        for (int j = 0; j < numRoleMappings; j++) {
            actionRoleMappingElem = (Element) actionRoleMappings.item(j);
            String applicationID = actionRoleMappingElem.getAttribute(APPLICATION_ID_ATTRIBUTE);
            
            if ((applicationID == null) || (applicationID.trim().length() <= 0))
                throw new IllegalArgumentException("No application id attribute specified!");
            if (applicationsMap.get(applicationID) != null)
                throw new IllegalArgumentException("Duplicate application IDs defined: " + applicationID);
            ActionMap actionMap = new ActionMap();
            NodeList actions = actionRoleMappingElem.getElementsByTagName(ACTION_TAG);
            Element actionElem = null;
            for (int k = 0; k < actions.getLength(); k++) {
              actionElem = (Element) actions.item(k);
              String actionName = (String) actionElem.getAttribute(NAME_ATTRIBUTE);
              // Duplicates are checked only within the ActionMap being built, so the same action
              // may appear under other applications or realms.
              if (actionMap.getRoleSetForAction(actionName) != null)
                throw new IllegalArgumentException("Duplicate actions defined: " + actionName);
              Action actionObj = new Action(actionName);
              NodeList roles = actionElem.getElementsByTagName(ROLE_TAG);
              Element roleElem;
              for (int l = 0; l < roles.getLength(); l++) {
                roleElem = (Element) roles.item(l);
                String roleName = (String) roleElem.getAttribute(NAME_ATTRIBUTE);
                if ((roleName == null) || (roleName.trim().length() <= 0))
                  throw new IllegalArgumentException("No role name attribute specified!");
                actionObj.addRole(roleName);
              }
              // Stores the Action under its name, after all of its roles have been added.
              actionMap.addAction(actionObj);
            }
            applicationsMap.put(applicationID, actionMap);
     
        } // for j
        mappings.put(realmName, applicationsMap);
      
     }  // for i 
      
     // Reached only after every realm has been parsed, so any exception thrown earlier keeps the
     // previous mappings.
     azMappings = mappings;
  }
  /**
   * Maps an action name to its Action. getRoleSetForAction returns null for an unknown name, and
   * checkPermission treats that as a denial.
   */
  private static class ActionMap
  {
    private HashMap actionMap = new HashMap();

    public ActionMap()
    {
    }

    public void addAction(Action actionObj)
    {
      actionMap.put(actionObj.getActionName(), actionObj);
    }

    public Set getRoleSetForAction(String actionName)
    {
      Action actionObj = (Action)actionMap.get(actionName);
      if (actionObj == null)
        return null;
      return actionObj.getRoleSet();
    }
  }
}
