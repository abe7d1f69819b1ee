package com.gallerel.security.common;

import java.util.HashMap;

/**
 * Action class, this class represents an action under an application, the action
 * could be a JMS action, a CORBA operation or anything in the context of the
 * application.
 */
public interface Action
{
    /**
     * Marks a name that matches any action.
     */
    public final static String WILD_CARD = "*";

    /**
     * Gets the action name
     *
     * @return action name
     */
    public String getActionName();
    /**
     * Sets the interface name.
     *
     * @param interfaceName   IDL interface name, empty if not applicable
     *
     */
    public void setInterfaceName(String interfaceName);
    /**
     * Gets the interface name.
     *
     * @return interfaceName   IDL interface name, empty if not applicable
     */
    public String getInterfaceName();
    /**
     * Sets the operation name.
     *
     * @param opName operation name (IDL operation), empty if not applicable
     *
     */
    public void setOpName(String opName);
    /**
     * Gets the operation name.
     *
     * @return opName operation name (IDL operation), empty if not applicable
     */
    public String getOpName();
    /**
     * Sets the action parameters, this parameter list contains the values
     * of the actual arguments passed in the invocation
     *
     * @param params a map of key/value pairs of parameters which describes the action
     */
    public void setActionParams(HashMap params);
    /**
     * Gets the action parameters, this parameter list contains the values
     * of the actual arguments passed in the invocation
     *
     * @return a map of key/value pairs of parameters which describes the action
     */
    public HashMap getActionParams();
}
