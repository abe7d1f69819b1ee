package com.gallerel.corba.tls.auth;

/**
 * Obtain and set a provider value, typically over a pluggable interface.
 * For instance, obtain and set the provider value from an input dialog.
 */
public class ProviderCallback implements Callback
{
  // Prompt that the client should issue to get the name
  // to put it in here.
  private String m_prompt = "Provider: ";
  // Default value, may be null.
  private String m_default_name = null;
  // Name supplied by the client.
  private String m_provider_name = null;

  /**
    * Constructs a ProviderCallback object, and initializes
    * its prompt and default name.
    *
    * @param prompt the prompt used to ask for the provider value.
    *
    * @param defaultName the default provider value, may be null.
   */
  // Package level access.
  ProviderCallback(String prompt, String defaultName)
  {
    // The prompt passed in replaces the "Provider: " initial value, even when it is null.
    m_prompt = prompt;
    this.m_default_name = defaultName;
  }

  /**
    * Gets the default provider value.
    * You can call this to get a default provider value to
    * display to the end user.
    * In the event that the default provider value is null,
    * get_default_name will return null.
    * 
	 * @return the default provider value, or null.
    */
  public String get_default_name()
  {
    return m_default_name;
  }

  /**
    * Gets the provider value prompt.
    *
	 * @return the provider value prompt.
   */
  public String get_prompt()
  {
    return m_prompt;
  }

  /**
    * Set the provider value retrieved. It may be the default
    * provider value, or a value entered by the user.
    *
	* @see #get_provider
	*
    * @param provider the provider value retrieved.
    */
  public void set_provider(final String provider)
  {
    m_provider_name = provider;
  }

  /**
    * Returns the provider value retrieved.
    *
    * @return the provider value retrieved.
    * If set_provider() has not been called with a non-null
    * value, then this call returns the default value.
    *
    * @see #set_provider
    */
  public String get_provider()
  {
    // A provider set to null falls back to the default, so the default cannot be cleared this way.
    if(m_provider_name != null)
    {
      return m_provider_name;
    }
    return m_default_name;
  }
}
