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


    protected final transient UserPrincipal myPrincipal = null;
    protected String username;
    protected String passwd;
    protected String token = "";
    protected String samlResponse = "";

    public SimpleCredentials(ORB orb, String username, String passwd)
    {
        this(orb, username, passwd, "", "");
    }

    public SimpleCredentials(ORB orb, String username, String passwd, String token, String samlResponse)
    {
        SecurityContext securitycontext = SecurityContext.currentContext(orb);
        if(securitycontext != null)
        {
            Credentials credentials = securitycontext.getCredentials();
            if(credentials != null)
            {
                Principal principal = credentials.getPrincipal();
                if(principal != null)
                {
                    if(principal instanceof UserPrincipal)
                    {
                        UserPrincipal userprincipal = (UserPrincipal)principal;
                        if(userprincipal.getSamlResponse() != null && userprincipal.getName().equals(username))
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

    public SimpleCredentials(ThreadContext threadcontext, String username, String passwd, String token, String samlResponse)
    {
        SecurityContext securitycontext = SecurityContext.currentContext(threadcontext);
        if(securitycontext != null)
        {
            Credentials credentials = securitycontext.getCredentials();
            if(credentials != null)
            {
                Principal principal = credentials.getPrincipal();
                if(principal != null)
                {
                    if(principal instanceof UserPrincipal)
                    {
                        UserPrincipal userprincipal = (UserPrincipal)principal;
                        if(userprincipal.getSamlResponse() != null && userprincipal.getName().equals(username))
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

    public SimpleCredentials()
    {
    }

    public Principal getPrincipal()
    {
        if(myPrincipal == null)
            return new UserPrincipal(username, token, samlResponse);
        else
            return myPrincipal;
    }

    public void readExternal(ObjectInput objectinput)
        throws IOException, ClassNotFoundException
    {
        username = (String)objectinput.readObject();
        passwd = (String)objectinput.readObject();
        token = (String)objectinput.readObject();
        samlResponse = (String)objectinput.readObject();
    }

    public void writeExternal(ObjectOutput objectoutput)
        throws IOException
    {
        objectoutput.writeObject(username);
        objectoutput.writeObject(passwd);
        objectoutput.writeObject(token);
        objectoutput.writeObject(samlResponse);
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
