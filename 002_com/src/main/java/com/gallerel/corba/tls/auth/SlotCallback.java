package com.gallerel.corba.tls.auth;

/**
 * Obtain and set a slot value, typically over a pluggable interface.
 * For instance, obtain and set the slot value from an input dialog.
 */
public class SlotCallback implements Callback
{
  // Prompt that the client should issue to get the name
  // to put it in here.
  private String m_prompt = "Username: ";
  // Default value, may be null.
  private String m_default_name = null;
  // Name supplied by the client.
  private String m_slot_name = null;

  SlotCallback(String prompt, String defaultName)
  {
    // The prompt passed in replaces the "Username: " initial value.
    m_prompt = prompt;
    m_default_name = defaultName;
  }

  /**
    * Gets the default slot value.
    * You can call this to get a default slot value to
    * display to the end user.
    * In the event that the default slot value is null,
    * get_default_name will return null.
    * 
	 * @return the default slot value, or null.
    */
  public String get_default_name()
  {
    return m_default_name;
  }

  /**
    * Gets the slot value prompt.
    *
	 * @return the slot value prompt.
   */
  public String get_prompt()
  {
    return m_prompt;
  }

  /**
    * Set the slot value retrieved. It may be the default
    * slot value, or a value entered by the user.
    *
	* @see #get_slot
	*
    * @param slot the slot value retrieved.
    */
  public void set_slot(final String slot)
  {
    m_slot_name = slot;
  }

  /**
    * Returns the slot retrieved.
    *
    * @return the slot retrieved.
    * If set_slot() has not been called with a non-null
    * value, then this call returns the default value.
    *
    * @see #set_slot
    */
  public String get_slot()
  {
    // A slot set to null falls back to the default value.
    if(m_slot_name != null)
    {
      return m_slot_name;
    }
    return m_default_name;
  }
}
