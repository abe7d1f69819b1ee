package com.gallerel.servlet.IT_ServletPolicy;

/**
 * A Policy that carries details of the login configuration for
 * the servlet instance.
 */
public interface LoginConfigPolicy extends org.omg.CORBA.Policy
{

    /**
     * The authentication method
     */
    AuthType auth_type();


    /**
     * The authentication realm (where appropriate)
     */
    String realm_name();


    /**
     * Form-based login configuration (where appropriate)
     */
    FormLoginConfig form_login_config();
}
