package com.gallerel.corba.security.authorization;

import com.gallerel.common.j2ee.dd.jdom.JDOMElement;
import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * An action's constraints are checked in the order they were added, and the caller is allowed as
 * soon as any one constraint grants a role.
 */
public class Action {

    private String actionName;
	/**
	 * This holds mixed entries: String role names from addSimpleRole and ParameterControl objects
	 * from addParameterControl.
	 */
	private Vector constraintSet = new Vector();

    // Constructor and add support methods below.
    // Extracting effective role set and evaluating same with caller's
    // credentials is done through the 'isCallerInRole' 
    // The 'getter' for the action name is also included here.
    //
    public Action(String aActionName) {
		actionName = aActionName;
	}
	
	public void addParameterControl(JDOMElement parameterControl) {
        Vector parameterSet = new Vector();
        Vector rolesSet = new Vector();
        List parameterBits = parameterControl.getChildren("parameter");
        Iterator parameterIter = parameterBits.iterator();
		// The array is sized from the child count, so every "parameter" child fills one slot in
		// document order, and comparePC depends on that order.
		Parameter[] params = new Parameter[parameterBits.size()];
		int i=0;
        while (parameterIter.hasNext()) {
            JDOMElement param = (JDOMElement) parameterIter.next();  // each child
            String parameterName = param.getAttributeValue("name");
            String parameterValue = param.getAttributeValue("value");
            params[i++] = new Parameter(parameterName, parameterValue);
        }
        List rolesBits = parameterControl.getChildren("role-name");
        Iterator rolesIter = rolesBits.iterator();
        while (rolesIter.hasNext()) {
            JDOMElement role = (JDOMElement) rolesIter.next();  // each child
            rolesSet.add(role.getText());
        }
		// Now add to the constraintSet ...
		constraintSet.add(new ParameterControl(params,rolesSet));
    }

    /**
     * A plain role applies whatever parameters the call carries.
     */
    public void addSimpleRole(JDOMElement role) {
        constraintSet.add(role.getText());
    }

	public String getActionName() {
		return actionName;
	}
	
	/**
	 * A ParameterControl entry grants only when its parameters match the call's parameters and the
	 * principal holds one of its roles. Any other entry is a role name checked directly. An empty
	 * constraint set always returns false.
	 */
	protected boolean isCallerInRole(Parameter[] params, AuthenticatedPrincipal principal) {
		Iterator iter = constraintSet.iterator();
		ParameterControl pcConstraint = null;
		String strConstraint = null;
		while(iter.hasNext()) {
			Object constraint = iter.next();
			if (constraint instanceof ParameterControl) { 
				pcConstraint = (ParameterControl)constraint;
				// A non-matching parameter control does not deny. The loop moves on to the
				// remaining constraints.
				if (pcConstraint.comparePC(params)) {
					// So we have found the parameter control, check the
					// roles.  If any role has a match, return true;
					Vector pcRoleSet = pcConstraint.roles();
					Iterator pcRoleSetIter = pcRoleSet.iterator();
					while (pcRoleSetIter.hasNext()) {
						if (principal.isPrincipalInRole((String)(pcRoleSetIter.next()))) {
							return true;
						}
					}
				}
			}
			else {
				strConstraint = (String)constraint;				
				if (principal.isPrincipalInRole(strConstraint)) {
					return true;
				}
			}			
		}
		return false;	
	}
}
