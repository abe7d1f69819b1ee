package com.gallerel.cfg.dd;

/** ConfigurationOverride exception class. This exception is
  * raised for an action code that is unrecognised or cannot
  * be applied.
  * @see ConfigurationOverride
  */
public class InvalidOverrideAction extends RuntimeException 
{
  /** constructs an InvalidOverrideAction exception.
    * @param action The unrecognised action code .
    * @see ConfigurationOverride
    */
  public InvalidOverrideAction(int action) 
  {
    // The numeric code is turned into its action name, so the message shows that name rather than
    // the number.
    super("Unrecognised action: '" + ConfigurationOverride.getActionStr(action) + "'");
  }

  /** constructs an InvalidOverrideAction exception.
    * @param action The action string that cannot be parsed.
    */  
  public InvalidOverrideAction(String action) 
  {
    super("Unrecognised action: '" + action + "'");
  }
    
  /**
   * Used when an action is known but is not allowed for this override; the message names the
   * override by its id.
   */
  public InvalidOverrideAction(ConfigurationOverride override, int action) 
  {
    super("Action '" + 
	  ConfigurationOverride.getActionStr(action) + 
	  " cannot be applied to '" + override.getId() + "'");
  }
}
