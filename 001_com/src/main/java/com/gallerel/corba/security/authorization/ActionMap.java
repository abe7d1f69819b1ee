package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This holds one interface's actions, keyed by action name. Adding a second action with the same
 * name replaces the first.
 */
public class ActionMap {

    //
    // The base class wrapper for the XML that defines the actions supported
    // by the server.  This XML defines an ActionMap, which is a mapping
    // from the interface to an action.  The intention is that each interface
    // supported by the server will have a separate action map.  Action
    // names in the map may contain the wildcard "*".
    //
    private Map actionMap = new HashMap();
	private static final String ACTION_WILDCARD = "*";
	private String interfaceName;

	public ActionMap(String aInterfaceName) {
		interfaceName = aInterfaceName;
	}
	
	public void addAction(Action anAction) {
		actionMap.put(anAction.getActionName(), anAction);
	}

    protected String interfaceName() {
        return this.interfaceName;
    }
    
    
    /**
     * Every key is tried, not just the exact one, so an exact key and any wildcard keys matching
     * actionName can each grant access. HashMap order makes the order of these checks unspecified.
     */
    public boolean isCallerInRole(String actionName, Parameter[] params, AuthenticatedPrincipal principal) {
        Set keySet = actionMap.keySet();
        Iterator keyIter = keySet.iterator();
		while (keyIter.hasNext()) {
			String key = (String)keyIter.next();
			// The key is the pattern and actionName is the text it is matched against. For
			// example, key "get*" matches "getBalance".
			if (key.equals(actionName) || ActionMapImporter.isWildCarded(actionName, key, ACTION_WILDCARD)) {
				Action action = (Action)actionMap.get(key);
				if (action != null) {
					if (action.isCallerInRole(params, principal)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
