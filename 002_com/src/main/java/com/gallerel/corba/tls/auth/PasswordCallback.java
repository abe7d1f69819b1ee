/*
 * Carries a prompt, an echo flag and the password a callback handler supplies; construction and
 * password reading stay package-private.
 */
package com.gallerel.corba.tls.auth;

public class PasswordCallback implements Callback
{
    private String m_prompt = "Password: ";
    private boolean m_echo_on = false;
    private String m_password;

    PasswordCallback()
    {}

    PasswordCallback(String prompt, boolean echo_on)
    {
        // A null prompt keeps the default "Password: " text, but echo_on is always taken as given.
        if(prompt != null)
        {
            m_prompt = prompt;
        }
        m_echo_on = echo_on;
    }

    public String get_prompt()
    {
        return m_prompt;
    }

    public boolean is_echo_on()
    {
        return m_echo_on;
    }

    public void set_password(String password)
    {
        m_password = password;
    }

    String get_password()
    {
        return m_password;
    }

    public void clear_password()
    {
        m_password = null;
    }
}
