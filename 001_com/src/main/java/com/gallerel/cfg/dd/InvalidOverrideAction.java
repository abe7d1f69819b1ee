/*
 * Unchecked exception for an override action that is unrecognised or cannot be applied; integer
 * actions are turned into text by ConfigurationOverride.getActionStr.
 */
package com.gallerel.cfg.dd;

public class InvalidOverrideAction extends java.lang.RuntimeException {
    public InvalidOverrideAction(int action) {
        super("Unrecognised action: '"+
              ConfigurationOverride.getActionStr(action)+"'");
    }
    
    public InvalidOverrideAction(String action) {
        super("Unrecognised action: '"+action+"'");
    }
    
    /**
     * The message names both the action and the override it was refused for.
     */
    public InvalidOverrideAction(ConfigurationOverride overr, int action) {
        super("Action '"+ConfigurationOverride.getActionStr(action)+
              " cannot be applied to '"+overr.getName()+"'");
    }
}
