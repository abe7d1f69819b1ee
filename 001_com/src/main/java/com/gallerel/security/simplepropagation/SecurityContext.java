package com.gallerel.security.simplepropagation;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Stack;

import org.omg.CORBA.ORB;

/**
 * Holds the credentials for one ORB or thread context. Every public constructor replaces the stack
 * stored in top for its key with a new stack that holds only this context.
 */
public class SecurityContext
{
    /** the credentials that have been associated with this context */
    Credentials credentials;
    /** bytes holding the credentials if we come from a down connection */
    private byte[] credBytes;
    /** the ThreadContextData set that is the basis for associating information with a thread */
    static ThreadContextData top = new ThreadContextData();

    /*
     * Used for creating a non-current SecurityContext
     */
    private SecurityContext(Credentials credentials)
    {
        this.credentials = credentials;
    }

    /*
     * Create a SecurityContext associated with the given ORB,
     * holding a new stack with this context on top.
     */
    public SecurityContext(Credentials credentials, ORB orb)
    {
        this.credentials = credentials;
        Stack s = new Stack();
        s.push(this);
        // This overwrites any stack already stored for this ORB, so contexts pushed earlier can no
        // longer be reached through it.
        top.set(orb, s);
    }

    /*
     * Create a SecurityContext associated with a down connection that
     * we have dispatched on thread state associated with that connection.
     */
    public SecurityContext(ThreadContext tc, byte [] credBytes)
    {
        this.credBytes = credBytes;
        Stack s = new Stack();
        s.push(this);
        top.set(tc, s);
    }
	
	public SecurityContext(ThreadContext tc, Credentials credentials)
	{
		this.credentials = credentials;
		Stack s = new Stack();
		s.push(this);
		top.set(tc, s);
	}

    /** lazily restore Credentials from credBytes if necessary and hand it back */
    public Credentials getCredentials()
    {
        // Deserialization happens only while no Credentials object is set. A successful result is
        // cached, so later calls skip this block. On failure the exception is printed and null is
        // returned, and the next call tries again.
        if (credentials == null && credBytes != null)
        {
            try
            {
                ByteArrayInputStream in = new ByteArrayInputStream(credBytes);
                ObjectInputStream oin = new ObjectInputStream(in)
                {
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        String name = desc.getName();
                        String pkg = SecurityContext.class.getName();
                        pkg = pkg.substring(0, pkg.lastIndexOf('.') + 1);
                        // Only array types, classes directly in this package and classes directly
                        // in java.lang are resolved. 10 is the length of "java.lang.", so
                        // java.lang.String passes but java.lang.reflect.Proxy is rejected.
                        if (name.startsWith("[")
                            || (name.startsWith(pkg) && name.indexOf('.', pkg.length()) < 0)
                            || (name.startsWith("java.lang.") && name.indexOf('.', 10) < 0))
                        {
                            return super.resolveClass(desc);
                        }
                        throw new InvalidClassException(name, "class not permitted in credentials");
                    }
                };

                credentials = (Credentials)oin.readObject();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return credentials;
    }

    /*
     * This method looks up the current (and only the current)
     * SecurityContext associated with this ORB.
     */
    public static SecurityContext currentContext(ORB orb)
    {
        Stack s = (Stack) top.get(orb);
        if (s == null)
        {
            return null;
        }
        // If the stack exists but is empty, for example after pop removed its last context, peek
        // throws EmptyStackException.
        return (SecurityContext) s.peek();
    }
	
	public static SecurityContext currentContext(ThreadContext tc)
	{
		Stack s = (Stack) top.get(tc);
        if (s == null)
        {
            return null;
        }
        return (SecurityContext) s.peek();			
	}

    /*
     * This method pushes credentials onto the stack.
     */
    public static void push(ORB orb, Credentials credentials)
    {
        // A stack must already exist for this ORB, created by the public constructor; otherwise s
        // is null here.
        Stack s = (Stack) top.get(orb);
        s.push(new SecurityContext(credentials));
    }

    /*
     * Pops this SecurityContext off the stack. This operation will only
     * remove the SecurityContext from the current ORB.
     */
    public static Credentials pop(ORB orb)
    {
        // This has the same precondition as push. The popped context's credentials are returned,
        // restoring them from bytes if needed.
        Stack s = (Stack) top.get(orb);
        SecurityContext ssc = (SecurityContext) s.pop();
        return ssc.getCredentials();
    }
    
}
