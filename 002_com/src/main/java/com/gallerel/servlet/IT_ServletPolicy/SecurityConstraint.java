/*
 * Struct bundling three parts of a security constraint: an array of WebResourceCollection entries,
 * one UserDataConstraint and one AuthConstraint. The no-argument constructor leaves all three
 * null, and the other stores the given references as passed, including the array.
 */
package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Simplified version of security constraints
 */
public final class SecurityConstraint implements org.omg.CORBA.portable.IDLEntity
{

    public WebResourceCollection [] web_resources;
    public UserDataConstraint connection_constraints;
    public AuthConstraint user_constraints;
    public SecurityConstraint()
    {
    }

    public SecurityConstraint(WebResourceCollection [] web_resources, UserDataConstraint connection_constraints, AuthConstraint user_constraints)
    {
        this.web_resources = web_resources;

        this.connection_constraints = connection_constraints;

        this.user_constraints = user_constraints;

    }

}
