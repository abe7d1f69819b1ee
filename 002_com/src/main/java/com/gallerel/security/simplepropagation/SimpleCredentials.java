/*
 * Holds username, password, token and SAML response credentials, and refuses to be built when the
 * caller's context already carries a different principal. The checking constructors find the
 * current SecurityContext by ORB or ThreadContext, take its effective credentials and test their
 * principal against the requested username before storing the four fields. The fields travel
 * through Externalizable in a fixed order, and getPrincipal turns them into a UserPrincipal.
 */
package com.gallerel.security.simplepropagation;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.security.UserPrincipal;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;

import org.omg.CORBA.ORB;

public class SimpleCredentials
    implements Credentials
{


    /**
     * Final and null, so getPrincipal always takes its first branch.
     */
    protected final transient UserPrincipal myPrincipal = null;
    protected String username;
    protected String passwd;
    /**
     * Empty rather than null, so an instance made by the no-arg constructor still has a token and
     * SAML response before readExternal runs.
     */
    protected String token = "";
    protected String samlResponse = "";

    public SimpleCredentials(ORB orb, String username, String passwd)
    {
        // Passes empty token and SAML response, so only username and password are carried.
        this(orb, username, passwd, "", "");
    }

    public SimpleCredentials(ORB orb, String username, String passwd, String token, String samlResponse)
    {
        // With no context, no credentials or no principal, the checks are skipped and the fields
        // are stored at the end.
        SecurityContext context = SecurityContext.currentContext(orb);
        if(context != null)
        {
            Credentials credentials = context.getCredentials();
            if(credentials != null)
            {
                Principal principal = credentials.getPrincipal();
                if(principal != null)
                {
                    if(principal instanceof UserPrincipal)
                    {
                        UserPrincipal userPrincipal = (UserPrincipal)principal;
                        // A SAML-backed principal with the same name is accepted. For example,
                        // with current principal user1 and requested username user1, the fields
                        // are stored and the constructor returns here.
                        if(userPrincipal.getSamlResponse() != null && userPrincipal.getName().equals(username))
                        {
                            this.username = username;
                            this.passwd = passwd;
                            this.token = token;
                            this.samlResponse = samlResponse;
                            return;
                        }
                    }
                    // Any other principal passes only if its name equals the JVM user.name
                    // property. For example, principal user1, requested user2 and user.name svc
                    // throw "Security Principal of user1 already exists"; a null user.name always
                    // fails.
                    if(!principal.getName().equals(System.getProperty("user.name")))
                        throw new RuntimeException("Security Principal of " + principal.getName() + " already exists");
                }
            }
        }
        this.username = username;
        this.passwd = passwd;
        this.token = token;
        this.samlResponse = samlResponse;
    }

    /**
     * Same checks as the ORB form, but the context is found through the ThreadContext.
     */
    public SimpleCredentials(ThreadContext threadContext, String username, String passwd, String token, String samlResponse)
    {
        SecurityContext context = SecurityContext.currentContext(threadContext);
        if(context != null)
        {
            Credentials credentials = context.getCredentials();
            if(credentials != null)
            {
                Principal principal = credentials.getPrincipal();
                if(principal != null)
                {
                    if(principal instanceof UserPrincipal)
                    {
                        UserPrincipal userPrincipal = (UserPrincipal)principal;
                        if(userPrincipal.getSamlResponse() != null && userPrincipal.getName().equals(username))
                        {
                            this.username = username;
                            this.passwd = passwd;
                            this.token = token;
                            this.samlResponse = samlResponse;
                            return;
                        }
                    }
                    if(!principal.getName().equals(System.getProperty("user.name")))
                        throw new RuntimeException("Security Principal of " + principal.getName() + " already exists");
                }
            }
        }
        this.username = username;
        this.passwd = passwd;
        this.token = token;
        this.samlResponse = samlResponse;
    }

    /**
     * Public no-arg form that Externalizable needs for reading; username and passwd stay null
     * until readExternal fills them.
     */
    public SimpleCredentials()
    {
    }

    /**
     * Each call builds a new UserPrincipal from username, token and samlResponse; passwd is not
     * passed to it.
     */
    public Principal getPrincipal()
    {
        if(myPrincipal == null)
            return new UserPrincipal(username, token, samlResponse);
        else
            return myPrincipal;
    }

    /**
     * Must read in exactly the order writeExternal writes: username, passwd, token, samlResponse.
     * A stream holding fewer objects makes readObject fail.
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        username = (String)in.readObject();
        passwd = (String)in.readObject();
        token = (String)in.readObject();
        samlResponse = (String)in.readObject();
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeObject(username);
        out.writeObject(passwd);
        out.writeObject(token);
        out.writeObject(samlResponse);
    }

    protected String getUserName()
    {
        return username;
    }

    protected String getPasswd()
    {
        return passwd;
    }

    public String getSamlResponse()
    {
        return samlResponse;
    }

    public String getToken()
    {
        return token;
    }
}
