/*
 * Holds the access rules for one named operation and decides whether a principal may perform it.
 * Its constraint set mixes two kinds of entries. addSimpleRole adds plain role name strings, and
 * addParameterControl adds ParameterControl objects. Each pair of overloads accepts either the
 * project's JDOMElement wrapper or a raw JDOM Element. isCallerInRole walks the set in insertion
 * order and grants access as soon as the user holds any applicable role.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.j2ee.dd.jdom.JDOMElement;
import com.gallerel.corba.IT_Security.SecAuthenticatedPrincipal;
import com.gallerel.corba.IT_SecurityXtras.Parameter;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

public class Action {

    private String actionName;

    /**
     * Entries are either String role names or ParameterControl objects. isCallerInRole tells them
     * apart with instanceof, so anything else added here would fail its String cast.
     */
    private  Vector constraintSet = new Vector();

    public Action(String name) {
        this.actionName = name;
    }

    public String getActionName() {
        return actionName;
    }

    public void addSimpleRole(JDOMElement element) {
        constraintSet.add(element.getText());
    }

    public void addSimpleRole(Element element) {
        constraintSet.add(element.getText());
    }

    public void addParameterControl(JDOMElement element) {
        Vector txForbiddenUIDs = new Vector();
        Vector validRoles = new Vector();
        List  l = element.getChildren("parameter");
        Iterator i = l.iterator();
        // The array is sized from the count of parameter children, so j fills every slot exactly
        // once. A parameter-control with no parameter children yields an empty array.
        Parameter [] pc_parameters = new Parameter[l.size()];
        int j = 0;
        while (i.hasNext()) {
            JDOMElement jdomElement = (JDOMElement) i.next();
            String name  = jdomElement.getAttributeValue("name");
            String value = jdomElement.getAttributeValue("value");
            pc_parameters[j++] = new Parameter(name, value);
        }
        // Only role-name children supply roles. With none, this control can never grant access,
        // because its role loop in isCallerInRole has nothing to test.
        for (JDOMElement re: (List<JDOMElement>) element.getChildren("role-name")) {
            validRoles.add(re.getText());
        }

        constraintSet.add(new ParameterControl(pc_parameters, validRoles));
    }

    /**
     * Same parsing as the JDOMElement overload, for a raw JDOM element.
     */
    public void addParameterControl(Element element) {
        Vector txForbiddenUIDs = new Vector();
        Vector validRoles = new Vector();
        List  l = element.getChildren("parameter");
        Iterator i = l.iterator();
        Parameter [] pc_parameters = new Parameter[l.size()];
        int j = 0;
        while (i.hasNext()) {
            org.jdom.Element jdomElement = (Element) i.next();
            String name  = jdomElement.getAttributeValue("name");
            String value = jdomElement.getAttributeValue("value");
            pc_parameters[j++] = new Parameter(name, value);
        }
        for (Element re: (List<Element>) element.getChildren("role-name")) {
            validRoles.add(re.getText());
        }

        constraintSet.add(new ParameterControl(pc_parameters, validRoles));
    }

    /**
     * Returns true if the caller is in one of the roles of an appropriate
     * parameter control object in the constraint set, or is in a simple role
     * in the constraint set.
     */
    protected boolean isCallerInRole(Parameter [] invocation_parameters, SecAuthenticatedPrincipal user, String realm) {
        Enumeration roles = null;
        String     role   = null;
        Iterator i = constraintSet.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (o instanceof ParameterControl) {
                ParameterControl pc = (ParameterControl) o;
                // A ParameterControl only counts when its comparePC accepts the invocation
                // parameters. Otherwise its roles are skipped and the scan moves on to the next
                // entry.
                if (pc.comparePC(invocation_parameters)) {
                    Enumeration e = pc.roles().elements();
                    while (e.hasMoreElements()) {
                        String role2 = (String) e.nextElement();
                        if (user.is_user_in_role(role2, realm)) {
                            return true;
                        }
                    }
                }
            } else {
                // Simple roles apply whatever the invocation parameters are.
                String role2 = (String) o;
                if (user.is_user_in_role(role2, realm)) {
                    return true;
                }
            }
        }

        // Reached only when no entry grants access, which includes an empty constraint set.
        return false;
    }
}
