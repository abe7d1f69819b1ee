package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.URLLoggingPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Unlike the other policies here, this one is mutable through its setters, and changes are seen by
 * everyone holding it.
 */
public class URLLoggingPolicyImpl extends LocalObject implements URLLoggingPolicy
{
    /**
     * URL logging is off until it is switched on with the setter.
     */
    private boolean _logURL = false;
    /**
     * This is a literal placeholder name, used until file_name is set.
     */
    private String  _logFileName = "<default>";
    
    public boolean logging_url()
    {
        return _logURL;
    }

    public void logging_url(boolean aLogURL)
    {
        _logURL = aLogURL;
    }

    public String file_name()
    {
        return _logFileName;
    }

    /**
     * The name is stored unchecked, so null is accepted.
     */
    public void file_name(String aFileName)
    {
        _logFileName = aFileName;
    }
    
    public int policy_type()
    {
        return 1230266232;
    }
        
    /**
     * It is possible that this function may have to be updated to
     * be supported. The concept of the C++ copy method is the same
     * as the copy constructor in Java.
     */    
    public Policy copy ()
    {
        // Copying is unsupported, and any caller of copy gets an unchecked exception.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    public void destroy ()
    {
        // No operations to implement
    }
}
