package com.gallerel.security.common;

import com.gallerel.security.util.HashCodeUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Action class, this class represents an action under an application, the action
 * could be a JMS action, a CORBA operation or anything in the context of the
 * application.
 */
public class ActionImpl implements Action
{
    private String actionName;
    private HashMap params = null;
    private String interfaceName;
    private String opName;

    /**
     * Constructor of Action class
     *
     * @param actionName name of the action
     */
    public ActionImpl(String actionName)
    {
        // Fields start empty so they are never null, then the action name also serves as the
        // operation name.
        if (actionName != null && actionName.length() != 0)
        {
            this.actionName = "";
            interfaceName = "";
            opName = "";

            setOpName(actionName);
            setActionName(actionName);
        }
        else
        {
            throw new IllegalArgumentException("Bad action name");
        }
    }

    /**
     * Constructor of Action class
     *
     * @param actionName name of the action
     * @param interfaceName IDL interface name
     */
    public ActionImpl(String actionName, String interfaceName)
    {
        // The interface name may be null; setInterfaceName stores it as empty.
        if (actionName != null && actionName.length() != 0)
        {
            this.actionName = "";
            this.interfaceName = "";
            opName = "";
            setActionName(actionName);
            setInterfaceName(interfaceName);
            setOpName(actionName);
        }
        else
        {
            throw new IllegalArgumentException("Bad action name");
        }
    }

    /**
     * replaces a null value with the empty string
     *
     * @param actionName
     */
    private void setActionName(String actionName)
    {
        this.actionName = actionName;

        if (this.actionName == null)
            this.actionName = "";
    }

    /**
     * replaces a null value with the empty string
     *
     * @param interfaceName
     */
    public void setInterfaceName(String interfaceName)
    {
        this.interfaceName = interfaceName;

        if (this.interfaceName == null)
            this.interfaceName = "";
    }

    /**
     * replaces a null value with the empty string
     *
     * @param opName
     */
    public void setOpName(String opName)
    {
        this.opName = opName;

        if (this.opName == null)
            this.opName = "";
    }

    /**
     * Sets the action parameters, this parameter list contains the values
     * of the actual arguments passed in the invocation
     *
     * @param params a map of key/value pairs of parameters which describes the action
     */
    public void setActionParams(HashMap params)
    {
        this.params = params;
    }

    /**
     * Gets the action name
     *
     * @return action name
     */
    public String getActionName()
    {
        return actionName;
    }

    /**
     * Gets the action parameters, this parameter list contains the values
     * of the actual arguments passed in the invocation
     *
     * @return a map of key/value pairs of parameters which describes the action
     */
    public HashMap getActionParams()
    {
        return params;
    }

    /**
     * Gets the interface name.
     *
     * @return interfaceName   IDL interface name, empty if not applicable
     */
    public String getInterfaceName()
    {
        return interfaceName;
    }

    /**
     * Gets the operation name.
     *
     * @return opName operation name (IDL operation), empty if not applicable
     */
    public String getOpName()
    {
        return opName;
    }

    /**
     * Uses only the operation and interface names, matching the fields equals compares, so equal
     * actions hash alike; the action name is ignored.
     */
    public int hashCode()
    {
        int result;

        result = 23;

        result = HashCodeUtil.hash(result, opName);
        result = HashCodeUtil.hash(result, interfaceName);

        return result;
    }

    /**
     * The rule is that two Action objects are deemed equal if two actions
     * applied to the same operation of the same interface and using the same
     * action parameters
     *
     * There is no consideration of actionName
     *
     * @param obj the object to be compared
     * @return result of the comparison
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (this == obj)
        {
            return true;
        }

        if (! (obj instanceof ActionImpl) )
        {
            return false;
        }

        ActionImpl action = (ActionImpl) obj;

        // Action name plays no part, so "a" and "b" on the same operation, interface and
        // parameters are equal.
        return (interfaceName.equals(action.interfaceName) &&
                (opName.equals(action.opName)) &&
                checkParams(params, action.getActionParams()));
    }

    /**
     * Null and empty maps differ: null equals only null, so an empty map against null is false.
     */
    private boolean checkParams(HashMap p1, HashMap p2)
    {
        if ((p1 == null && p2 == null))
            return true;

        if ((p1 != null && p2 == null) ||
            (p1 == null && p2 != null))
            return false;

        if (p1.size() != p2.size())
            return false;

        Iterator it = p1.keySet().iterator();

        while (it.hasNext())
        {
            Object key = it.next() ;

            // A key mapped to null in either map makes the maps unequal, even when both hold null
            // for it.
            if (p1.get(key) == null || p2.get(key) == null)
                return false;

            if (!p1.get(key).equals(p2.get(key)))
                return false;
        }

        return true;
    }
}
