/*
 * Keeps peer and delegated credentials for a call, with a stack of such contexts stored in the
 * shared static top under an ORB or ThreadContext key. Each public constructor builds a context
 * and gives top a new stack holding just itself. currentContext peeks that stack, and push and pop
 * nest further contexts on it. getCredentials prefers delegated over peer credentials, and either
 * kind can be decoded lazily from serialized bytes.
 */
package com.gallerel.security.simplepropagation;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Stack;

import org.omg.CORBA.ORB;

public class SecurityContext
{

    Credentials peer_credentials;
    private byte peer_cred_bytes[];
    Credentials delegated_credentials;
    private byte delegated_cred_bytes[];
    /**
     * Shared by every SecurityContext; the value read back under each ORB or ThreadContext key is
     * expected to be a Stack of contexts.
     */
    static ThreadContextData top = new ThreadContextData();

    /**
     * Only push calls this, so no new stack is given to top; the context goes onto the stack
     * already stored.
     */
    private SecurityContext(Credentials peer_credentials)
    {
        this.peer_credentials = peer_credentials;
    }

    public SecurityContext(Credentials peer_credentials, ORB orb)
    {
        this.peer_credentials = peer_credentials;
        Stack stack = new Stack();
        stack.push(this);
        top.set(orb, stack);
    }

    public SecurityContext(ThreadContext threadContext, Credentials peer_credentials)
    {
        this.peer_credentials = peer_credentials;
        Stack stack = new Stack();
        stack.push(this);
        top.set(threadContext, stack);
    }

    /**
     * The flag chooses which slot the credentials fill, and the other slot stays null.
     */
    public SecurityContext(ThreadContext threadContext, Credentials credentials, boolean delegated)
    {
        if(delegated)
            this.delegated_credentials = credentials;
        else
            peer_credentials = credentials;
        Stack stack = new Stack();
        stack.push(this);
        top.set(threadContext, stack);
    }

    public SecurityContext(ThreadContext threadContext, Credentials peer_credentials, Credentials delegated_credentials)
    {
        this.delegated_credentials = delegated_credentials;
        this.peer_credentials = peer_credentials;
        Stack stack = new Stack();
        stack.push(this);
        top.set(threadContext, stack);
    }

    public void setCredentials(Credentials peer_credentials)
    {
        this.peer_credentials = peer_credentials;
    }

    public void setPropCredentials(Credentials delegated_credentials)
    {
        this.delegated_credentials = delegated_credentials;
    }

    /**
     * Delegated credentials win and peer credentials are the fallback, so a context built with
     * both returns the delegated ones.
     */
    public Credentials getCredentials()
    {
        Credentials credentials = null;
        credentials = getDelegatedCredentials();
        if(credentials == null)
            credentials = getPeerCredentials();
        return credentials;
    }

    /**
     * When the object is null but bytes are held, the bytes are read with Java serialization and
     * cached. A failure is printed and null is returned, so a later call tries again.
     */
    public Credentials getPeerCredentials()
    {
        if(peer_credentials == null && peer_cred_bytes != null)
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(peer_cred_bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                peer_credentials = (Credentials)ois.readObject();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return peer_credentials;
    }

    /**
     * Same lazy decoding as getPeerCredentials, applied to the delegated slot.
     */
    public Credentials getDelegatedCredentials()
    {
        if(delegated_credentials == null && delegated_cred_bytes != null)
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(delegated_cred_bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                delegated_credentials = (Credentials)ois.readObject();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return delegated_credentials;
    }

    /**
     * Returns null when top holds no Stack for this ORB; a stored but empty stack makes peek throw
     * EmptyStackException.
     */
    public static SecurityContext currentContext(ORB orb)
    {
        Object obj = top.get(orb);
        if(!(obj instanceof Stack))
            return null;
        Stack stack = (Stack)top.get(orb);
        if(stack == null)
            return null;
        else
            return (SecurityContext)stack.peek();
    }

    public static SecurityContext currentContext(ThreadContext threadContext)
    {
        Object obj = top.get(threadContext);
        if(!(obj instanceof Stack))
            return null;
        Stack stack = (Stack)top.get(threadContext);
        if(stack == null)
            return null;
        else
            return (SecurityContext)stack.peek();
    }

    /**
     * Needs a stack already stored for this ORB by a public constructor; the pushed context
     * carries credentials as peer credentials and becomes what currentContext returns.
     */
    public static void push(ORB orb, Credentials credentials)
    {
        Stack stack = (Stack)top.get(orb);
        stack.push(new SecurityContext(credentials));
    }

    /**
     * Removes the top context and returns its effective credentials; popping past the
     * constructor's own context empties the stack, and a further pop throws EmptyStackException.
     */
    public static Credentials pop(ORB orb)
    {
        Stack stack = (Stack)top.get(orb);
        SecurityContext context = (SecurityContext)stack.pop();
        return context.getCredentials();
    }
}
