/*
 * Groups the Actions configured for one interface, keyed by action name. It answers whether a
 * principal may invoke an operation on that interface by checking every action whose name equals
 * the operation or matches it as a wildcard pattern.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_Security.SecAuthenticatedPrincipal;
import com.gallerel.corba.IT_SecurityXtras.Parameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActionMap {

    private Map actionMap = new HashMap();
    private static final String ACTION_WILDCARD = "*";
    private String interfaceName;

    public ActionMap(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    protected String interfaceName() {
        return interfaceName;
    }

    public void addAction(Action action) {
        // A second action with the same name replaces the first.
        actionMap.put(action.getActionName(), action);
    }

    /**
     * Returns true if the caller is in a role for the action for this interface
     */
    public boolean isCallerInRole(String operationName, Parameter [] parameters, SecAuthenticatedPrincipal user, String realm) {
        Iterator i = actionMap.keySet().iterator();
        while (i.hasNext()) {
            String an = (String) i.next();

            // The stored name is the pattern and the operation the value, so a key of "*" matches
            // every operation. HashMap order does not change the result, since any granting action
            // returns true.
            if (an.equals(operationName) || ActionMapImporter.isWildCarded(operationName, an, ACTION_WILDCARD)) {
                Action a = (Action) actionMap.get(an);
                if (a!=null) {
                    if (a.isCallerInRole(parameters, user, realm)) return true;
                }
            }
        }

        return false;
    }
}
