/*
 * Identifies a deployment stage by an action and a store, read from a stage element's attributes
 * or given directly, and maps deprecated action names onto populate with a store. Two instances
 * are equal when their action:store strings match, so they can serve as map keys.
 */
package com.gallerel.cfg.deploy;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class StageType
{

	/**
	 * Shared by all instances, so the deprecation warning is logged at most once per class load.
	 */
	private static boolean deprecatedWarning = false;

	private static Logger logger =
		Logger.getLogger(classForName("com.gallerel.cfg.deploy.StageType").getName());
    protected String action;
    protected String store;
    
    public StageType(Element stage)
    {
        this(stage.getAttribute("action"),stage.getAttribute("store"));
    }
    
    public StageType(String action)
    {
        this(action, "domain");   // default store
    }

    /**
     * Example: action filePopulate with store bootDomain yields populate:domain, because the given
     * store is ignored for the old names; populateHandler yields populate:bootDomain.
     */
    public StageType(String action, String store)
    {
        this.action = action;

        // backward compatibility
        if ( action.equals("filePopulate") || this.action.equals("configPopulate") ){
     		this.action = "populate"; 
            this.store = "domain";
          if (!deprecatedWarning){
              logger.warn(
                      "Stage actions \"filePopulate\", \"configPopulate\" and \"populateHandler\" are deprecated.");
                logger.warn(
                      "Use action=\"populate\" store=\"domain\" (store=\"bootDomain\") in future versions instead.");
             deprecatedWarning = true;
          }
        }
		// backward compatibility
		else if ("populateHandler".equals(action)) {
			this.action = "populate";
			this.store = "bootDomain";
		} else {
			this.action = action;
			// A null store falls back to domain; an empty string is kept as given.
			this.store = store == null ? "domain" : store;
		}
    }
    
    public String getAction()
    {
        return action;
    }
    
    public String getStore()
    {
    	return store;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o instanceof StageType)
        {
            StageType s = (StageType)o;
            // Comparing toString() results keeps equals consistent with hashCode below.
            return toString().equals(s.toString());
        }
        return false;
    }

    public int hashCode()
    {
        return toString().hashCode();
    }
    
    public String toString()
    {
        return new StringBuffer().append(action).append(":").append(store).toString();
    }
    
    static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
