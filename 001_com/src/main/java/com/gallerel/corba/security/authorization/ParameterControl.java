package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_SecurityXtras.Parameter;

import java.util.Vector;

class ParameterControl {
	
	private Parameter[] parameters;
	private Vector roles;
	
	ParameterControl(Parameter[] parameters, Vector roles) {
		this.parameters = parameters;
		this.roles = roles;
	}

    /**
     * Compares the input values with those in its internal representation.
	 * If each name exactly matches, or is wild-carded, and the each value either 
     * exactly matches or is wild-carded then it resolves to true.
     */
    protected boolean comparePC(Parameter[] params) {

        // A parameter control never matches a call made without parameters, for example the
        // three-argument isCallerInRoleForAction.
        if (params == null) return false;
        // Parameters are compared by position, so both the count and the order must match.
        if (parameters.length != params.length)return false;

        for (int i = 0; i < params.length; i++) {
        	
      		boolean exactName = parameters[i].name.equals(params[i].name);
			// Both name and value allow wildcard patterns from the document, for example name
			// "acct*" with value "*".
			boolean aproxName = ActionMapImporter.isWildCarded(params[i].name, parameters[i].name, IS2AuthorizationImpl.WILDCARD_PARAMETER);
			boolean exactValue = parameters[i].value.equals(params[i].value);
		 	boolean aproxValue = ActionMapImporter.isWildCarded(params[i].value, parameters[i].value, IS2AuthorizationImpl.WILDCARD_PARAMETER);
			
            if (exactName || aproxName) {
            	if (exactValue || aproxValue) {
					continue;
				}
			}
			return false;	
        }
		return true;
    }

	protected Vector roles() {
		return roles;
	}
}
