/*
 * Plain struct holding two page strings, login_page and error_page; the no-argument constructor
 * leaves both null for FormLoginConfigHelper.read to fill.
 */
package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Login and error pages for form-based login
 */
public final class FormLoginConfig implements org.omg.CORBA.portable.IDLEntity
{

    public String login_page;
    public String error_page;
    public FormLoginConfig()
    {
    }

    public FormLoginConfig(String login_page, String error_page)
    {
        this.login_page = login_page;

        this.error_page = error_page;

    }

}
