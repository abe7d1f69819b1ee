package com.gallerel.corba.tls.auth;

/**
 * The <tt>Callback</tt> implementation for prompting the user for a username.
 *
 **/

public class NameCallback implements Callback
{
  /**
   * This default is always overwritten by the constructor, even when it is passed null.
   */
  private String m_prompt = "Username: ";
  private String m_default_name = null;
  private String m_name = null;

  /**
   * Construct a <tt>NameCallback</tt> with a default name
   *
   * @param prompt prompt to display when retrieving the name
   * @param default_name the default name to use
   **/
  NameCallback(String prompt, String default_name)
  {
    m_prompt = prompt;
    m_default_name = default_name;
  }

  /**
   * Get the default name to use.
   *
   * @return the default name or null if none was specified.
   **/
  public String get_default_name()
  {
    return m_default_name;
  }

  /**
   * Get the prompt to display when retrieving for the name.
   *
   * @return the name prompt.
   **/
  public String get_prompt()
  {
    return m_prompt;
  }

  /**
   * Set the retrieved name.
   *
   * @param name the retrieved name.
   **/
  public void set_name(String name)
  {
    m_name = name;
  }

  /**
   * Get the retrieved name.
   *
   * @return the name.
   **/
  public String get_name()
  {
    // Until set_name is called, the default name is returned instead; an empty string that has
    // been set still counts as set.
    if (null != m_name)
      return m_name;

    return m_default_name;
  }
}
