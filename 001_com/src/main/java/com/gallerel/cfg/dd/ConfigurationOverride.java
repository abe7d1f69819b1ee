package com.gallerel.cfg.dd;

import java.util.LinkedList;

/**
 * A named set or unset override on a configuration value; stage is always set to all by the
 * constructors.
 */
public class ConfigurationOverride
{

 /**
  * Create a new ConfigurationOverride with name, value, type, and action.
  */
    public ConfigurationOverride(String name, LinkedList value, String type, int action)
    {
	// Action is validated before the value is built, so an out-of-range action throws
	// InvalidOverrideAction first.
	this.action = this.validate_action(action);
	this.cvalue = new ConfigurationValue(name,this.validate_type_information(type));
	this.cvalue.setValue(value);
	this.stage = ConfigurationOverride.all;
    }
 
 /**
  * Create a new ConfigurationOverride with name, value, type = NONE, and action.
  */
    public ConfigurationOverride(String name, LinkedList value, int action)
    {
	this.action = this.validate_action(action);
	// Type "none" is passed without validation; it is accepted by validate_type_information too.
	this.cvalue = new ConfigurationValue(name,"none");
	this.cvalue.setValue(value);
	this.stage = ConfigurationOverride.all;
    }
 
 /**
  * Create a new ConfigurationOverride with name, value, type, and SET action.  
  */
    public ConfigurationOverride(String name, LinkedList value, String type)
    {
	this.action = ConfigurationOverride.set;
	this.cvalue = new ConfigurationValue(name,this.validate_type_information(type));
	this.cvalue.setValue(value);
	this.stage = ConfigurationOverride.all;
    }

 /**
  * Create a new ConfigurationOverride with name, value, type = NONE, and SET action.
  */
    public ConfigurationOverride(String name,LinkedList value)
    {
	this.action = ConfigurationOverride.set;
	this.cvalue = new ConfigurationValue(name,"none");
	this.cvalue.setValue(value);
	this.stage = ConfigurationOverride.all;
    }

 /**
  * Create a new ConfigurationOverride given a name, and an action.
  */
    public ConfigurationOverride(String name, int action)
    {
	this.action = this.validate_action(action);
	this.cvalue = new ConfigurationValue(name,"none");
	this.stage = ConfigurationOverride.all;
	// These unset-only constructors validate first, then reject set; the exception receives this
	// partly built object.
	if(this.action != ConfigurationOverride.unset) // can only unset with this constructor
	{   // not the case ...
	    throw new InvalidOverrideAction(this,action);
	}
    }

 /**
  * Create a new ConfigurationOverride given a name, a type and an action.
  */
    public ConfigurationOverride(String name,String type,int action)
    {
	this.action = this.validate_action(action);
	this.cvalue = new ConfigurationValue(name,this.validate_type_information(type));
	this.stage = ConfigurationOverride.all;
	if(this.action != ConfigurationOverride.unset) // can only unset with this constructor
	{   // not the case ...
	    throw new InvalidOverrideAction(this,action);
	}
    }
    
  
 /**
  * Obtain the name of the ConfigurationOverride.
  */
    public String getName()
     { return this.cvalue.getId();}


 /**
  * Obtain the value of the ConfigurationOverride.
  */
    public LinkedList getValue()
     { return this.cvalue.getValue(); }


 /**
  * Obtain the type of the ConfigurationOverride.
  */
    public String getType()
     { return this.cvalue.getType(); }

 /**
  * Obtain the action of the configuration override.
  */
    public int getAction()
     { return this.action; }


 /**
  * Obtain the action of the configuration override as a string.
  */
    public String getActionStr()
     {return getValidActions()[this.action]; }

    /**
     * Obtain the string equivalent of the int passed in.
     * @param configurationAction The int action.
     * @return The string representation of the int. If an invalid action is passed 
     * in, then the String "invalid" will be returned.
     */ 
    public static String getActionStr(int configurationAction) 
    {
	// Out-of-range values give "invalid" rather than an index exception.
	if(configurationAction >= 0 && configurationAction < ConfigurationOverride.valid_actions.length)
	 {
	  return getValidActions()[configurationAction];
	 }
	 else
	 {
	  return "invalid";
	 }
    }

  /**
   * Obtain the stage of the configuration override.
   */
    public int getStage()
     { return this.stage;}

  /**
   * Obtain the stage of the configuration override as a string.
   */
    public String getStageStr()
     { return getValidStages()[this.stage]; }

    /**
     * Obtain the string equivalent of the stage passed in.
     * @param configurationStage The int stage.
     * @return The string representation of the stage. If an invalid stage is passed in, 
     * then the String "invalid" will be returned.
     */ 
    public static String getStageStr(int configurationStage) 
    {
	if(configurationStage >= 0 && configurationStage < ConfigurationOverride.valid_stages.length)
	 {
	  return getValidStages()[configurationStage];
	 }
	 else
	 {
	  return "invalid";
	 }
    }
	 

 /**
  * Obtain the associated ConfigurationValue object.
  */
    public ConfigurationValue getFullValue()
     { return this.cvalue; }

 /**
  * Determine if two ConfigurationOverrides are the same thing. 
  * This is true if the action and full life-cycle conf value are the same.
  */
    public boolean equals(Object obj)
    {
	// Equality compares action and the full value, including its type and value string; stage is
	// not compared.
	if(obj == this)
	{
	    return true;
	}

	if(obj instanceof ConfigurationOverride)
	{
	    ConfigurationOverride co = (ConfigurationOverride)obj;
	    return (co.getAction() == this.getAction() && 
		    co.getFullValue().equals(this.getFullValue()));
	}
	else
	{ return false; }
    }
    
    /**
     * Obtain the int equivalent of the String.
     * @param actionName The String.
     * @return The int equivalent of the String passed in. The int returned is 0 by default 
     * if and only if one of the following conditions are met -
     * actionName is null or and emptyString. 
     * @throws InvalidOverrideAction If an int equivalent was not found for the string passed 
     * in.
     */ 
    public static int stringToAction(String actionName) 
    {
	// A null or empty name means set, which is 0.
	if(actionName == null || "".equals(actionName))  
	 {
	  return ConfigurationOverride.set; // default to set if no 
                                            // action is specified
	 }
  
	for(int i=0;i<ConfigurationOverride.valid_actions.length;i++) 
	{
            // Case-insensitive, so "UNSET" returns 1; the index doubles as the action constant.
            if(actionName.equalsIgnoreCase(ConfigurationOverride.valid_actions[i]))
		{
		    return i;
		}
        }
	throw new InvalidOverrideAction(actionName); // couldn't find 
                                                     // appropriate constant
    }

    /**
     * Obtain a static array of strings representing available types.
     */
    public static String[] getValidTypes()
    {
        return valid_types;
    }

    /**
     * Obtain a static array of strings representing available actions.
     */
    public static String[] getValidActions()
     {
      return valid_actions;
     }

    /**
     * Obtain a static array of strings representing available stages.
     */
    public static String[] getValidStages()
     {
      return valid_stages;
     }
    
    /**
     * Verify that the type information is valid. 
     * @throws InvalidConfigurationType If the type is not within the list of approved types. 
     */
    private String validate_type_information(String type)
    {  
        // Null or empty type throws InvalidConfigurationType.
        if(type != null && !("".equals(type)))
        {
            String lcase_type = type.toLowerCase();//always enter lowercase;
            // This list also accepts "none", which valid_types does not contain; the original
            // casing is returned, while ConfigurationValue lowercases it.
            if(lcase_type.equals("int") || lcase_type.equals("string") || lcase_type.equals("list")
               || lcase_type.equals("bool") || lcase_type.equals("double") 
               || lcase_type.equals("classpath") || lcase_type.equals("none"))
            {
                return type;
            }
        }
        
        throw new InvalidConfigurationType(type);
    }
    
    /**
     * Verify that the action is found within the ConfigurationOverride interface. 
     * @throws InvalidOverrideAction If the action is not a valid ConfigurationOverride.<i>action</i>.
     */
    private int validate_action(int action)
    {
	// Relies on set and unset being the bounds 0 and 1 of a contiguous range.
	if(action < ConfigurationOverride.set || action > ConfigurationOverride.unset)
	{
	    throw new InvalidOverrideAction(action);
	}
	else
	{
	  return action;
	}
    }
    
    /**
     * These values are indexes into valid_actions and must stay aligned with its order.
     */
    public static final int set = 0;
    public static final int unset = 1;
    public static final int invalid = -1;

    /**
     * Stage values are indexes into valid_stages.
     */
    public static final int all = 0;
    public static final int preprepare = 1;
    public static final int postprepare = 2;
    
    /**
     * Arrays are returned directly by the getters and are not final, so callers could alter them.
     */
    private static String[] valid_types = {"string","int","bool","double","list","classpath"};
    private static String[] valid_actions = {"set","unset"};
    private static String[] valid_stages = {"all","preprepare","postprepare"};

    private int action;
    private int stage;
    private ConfigurationValue cvalue;
}
