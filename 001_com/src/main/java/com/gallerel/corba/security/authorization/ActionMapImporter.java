package com.gallerel.corba.security.authorization;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.jdom.JDOMElement;
import com.gallerel.corba.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.corba.security.msgs.ORBMessageLog;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ActionMapImporter {
  
	private static final String ALLOW_UNLISTED_INTERFACES_TAG = "allow-unlisted-interfaces";
  private static final String ACTION_ROLE_MAPPING_TAG = "action-role-mapping";
  private static final String ACTION_ROLE_TAG = "action-role";
	private static final String ACTION_NAME_TAG = "action-name";
	private static final String ROLE_NAME_TAG = "role-name";
	private static final String SERVER_NAME_TAG = "server-name";
	private static final String INTERFACE_TAG = "interface";
	private static final String NAME_TAG = "name";
  
	private ORBMessageLog messageLog;

	public ActionMapImporter(ORBMessageLog messageLog) {
		this.messageLog = messageLog;			
	}
  
	//
  // This is called to process each action that is described in the top-level wrapper.
  //
  private Action importAction(JDOMElement anAction) {
      // The action's name comes from its own "action-name" child. That child is also seen in the
      // loop below, but only "parameter-control" and "role-name" children are used and all others
      // are ignored.
      Action action = new Action(anAction.getChildText(ACTION_NAME_TAG));
      List roleList = anAction.getChildren();
      Iterator iter = roleList.iterator(); 
      while(iter.hasNext()) {
          JDOMElement role = (JDOMElement)iter.next();
          String key = role.getName();
          String value = role.getText();
          if (role.getName().equals("parameter-control")) {
              action.addParameterControl(role);
          } else if (role.getName().equals(ROLE_NAME_TAG)) {
              action.addSimpleRole(role);
          }
      }
      return action;
	}

  //
  // This is called once per-server to build a set of action maps that pertain to that
  // particular server.
  //
	private InterfacesRoleMappingsWrapper importInterfaceActionMaps(String serverTag, JDOMElement secureSystem) {
		           
		// Now, get the allow-unlisted flag ...
		
		String allowUnlistedString = secureSystem.getChildText(ALLOW_UNLISTED_INTERFACES_TAG);
		// Only "yes" or "true", in any case, turn this on. A missing element or any other text
		// leaves it off.
		boolean allowUnlistedInterface = allowUnlistedString != null &&
		    (allowUnlistedString.equalsIgnoreCase("yes") ||
		     allowUnlistedString.equalsIgnoreCase("true"));

		// Create the result set

		List actionRoleMappings = secureSystem.getChildren(ACTION_ROLE_MAPPING_TAG);
		Iterator iterOverActionRoleMappings = actionRoleMappings.iterator();
		Vector interfaceActionRoleMaps = new Vector();
		
		while(iterOverActionRoleMappings.hasNext()) {

		    // Get a list of the action-role-mappings from the XML DD

		    JDOMElement actionRoleMapping = (JDOMElement)iterOverActionRoleMappings.next(); 
		    // Every matching action-role-mapping adds its interfaces, so one server can pick up
		    // maps from several mappings, including "*" entries.
		    String serverName = actionRoleMapping.getChildText(SERVER_NAME_TAG);
		    //The server name in the document may contain a wildcard char, so we need to
		    //check whether it matches the server tag
		    if (serverName.equals(serverTag) || isWildCarded(serverTag, serverName, "*")) {
		    
					// Now get a list of the interfaces matching our server from the XML DD
		    
			List interfaces = actionRoleMapping.getChildren(INTERFACE_TAG);
			Iterator iterOverInterfaces = interfaces.iterator();
			
			while(iterOverInterfaces.hasNext()) {
			    
			    // Get the next interface name from the list
			    
			    JDOMElement interfaceMapping = (JDOMElement)iterOverInterfaces.next(); 
			    String interfaceName = interfaceMapping.getChildText(NAME_TAG);
			    
			    // Build an ActionMap object so that we can keep a tight rein on
			    // a mapping for each and every interface that we've been
			    // given in this document
			    
			    ActionMap actionMap = new ActionMap(interfaceName);
			    
			    // Now build a list containing ActionRoles for all roles for
			    // the interface that we're currently processing.
			    
			    List list = interfaceMapping.getChildren(ACTION_ROLE_TAG); 
			    Iterator iter = list.iterator();
			    
			    // Import each action that we discover and add the action onto
			    // the list of action-roles for the last interface we created.
			    
			    while(iter.hasNext()) {
				actionMap.addAction(importAction((JDOMElement)iter.next()));
			    }
			    
			    // Now add the last interface we created onto the set of all
			    // interfaces defined for this ActionRoleMapping
			    
			    interfaceActionRoleMaps.add(actionMap);
			}
		    }
		}
		
		// allowUnlisted is taken from the root element, so it applies to every interface of every
		// server in the document.
		return new InterfacesRoleMappingsWrapper(allowUnlistedInterface, interfaceActionRoleMaps);
	}

  //
	// Now the entry into all of this importer stuff ...
	//
	// Get the action map document and parse it
	//
	public InterfacesRoleMappingsWrapper importObjects(String serverTag, String url) throws ProductException {
   		ActionRoleMappingDD actionRoleMappingDD;
        // This default (allow unlisted, no maps) is returned only if the import completes. Every
        // failure path throws instead.
        InterfacesRoleMappingsWrapper interfaceActionMapsWrapper = new InterfacesRoleMappingsWrapper(true, null);
        try {
            try {
                actionRoleMappingDD = new ActionRoleMappingDD(url, true);
                interfaceActionMapsWrapper = importInterfaceActionMaps(
					serverTag,
					(JDOMElement)actionRoleMappingDD.getRootElementAsElement());
            }
            catch (ArchiveDDException e) {
                messageLog.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, (short) 32, e);
                throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_INTERNAL_ACTIONS, e);
            }
      }
      catch (Exception thrown) {
        messageLog.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, (short) 32, thrown);
        throw new ProductException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_INTERNAL_ACTIONS, thrown);
      }
      
      return interfaceActionMapsWrapper;
  }
	
	/**
	 * Returns true if target and src Strings matches including 
	 * wildcard chars. 
	 */
	protected static boolean isWildCarded(String src, String target, String wildCard) {		
		// src is the concrete name and target is the pattern. A pattern of exactly the wildcard
		// matches anything, including the empty string.
		if (target.equals(wildCard)) return true;
	    if (target.indexOf(wildCard) == -1) return false;
	    	    	    
	    //Need to break target down on wild card and ensure that each broken down
	    //string is found in the src and appears in the same order.
	    StringTokenizer tokenizer = new StringTokenizer(target, wildCard);
	    // Without a leading or trailing wild card the first or last piece is tied to that end of src.
	    boolean anchorStart = !target.startsWith(wildCard);
	    boolean anchorEnd = !target.endsWith(wildCard) || target.endsWith("\\" + wildCard);
	    int beginSearch = 0;
	    int foundIndex = -1;
	    while(tokenizer.hasMoreElements()){
		String str = (String)tokenizer.nextElement();
		//Need to peek ahead of the tokens to put back the lost wild card chars.
		//This has to be a loop for each escaped wild card.
		while(str.lastIndexOf('\\') == str.length()-1) {
		    str = new StringBuffer(str.substring(0, str.length()-1)).append(wildCard).toString();
		    //Now peek ahead for more tokens.
		    if(tokenizer.hasMoreElements()){
			str = new StringBuffer(str).append((String)tokenizer.nextElement()).toString();
		    }
		}
		if (anchorEnd && !tokenizer.hasMoreElements()) {
		    foundIndex = src.endsWith(str) ? src.length() - str.length() : -1;
		} else {
		    foundIndex = src.indexOf(str, beginSearch);
		}
		// Each piece must start at or after the end of the previous piece. If a piece is not found
		// at all, the index is -1, which also fails this test.
		if(foundIndex < beginSearch || (anchorStart && foundIndex != 0)) return false;
		anchorStart = false;
		beginSearch = foundIndex + str.length();
	    }
	    return true;
	}
}
