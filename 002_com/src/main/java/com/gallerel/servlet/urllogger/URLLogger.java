/*
 * Manageable logger that keeps a map from endpoint name to URL logging policy and appends logged
 * request and response bodies to one file. Policies are looked up, added or created under a lock
 * on the map. startLogging and stopLogging create the policy when it is missing, then set its
 * flag. The output stream is opened on the first log call and reused after that.
 */
package com.gallerel.servlet.urllogger;

import com.gallerel.servlet.IT_ServletPolicy.URLLoggingPolicy;
import com.gallerel.servlet.policies.URLLoggingPolicyImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;

import org.omg.CORBA.LocalObject;

/** 
  * MBean implementation for URL Logging feature
  */
public class URLLogger extends LocalObject implements URLLoggerMBean
{
    public static String INITIAL_REFERENCE_NAME = "it_url_logger";

    private final HashMap m_endpoints = new HashMap();
    private boolean m_logAll = false;
    /**
     * Stored inverted: logging starts off, and isLoggingOn and setLoggingOn negate this flag.
     */
    private boolean m_noLogging = true;
    private String  m_logFileName = null;
    private PrintStream m_printStream = null;

    public URLLogger() 
    {
        // With java.io.tmpdir set to /tmp this gives /tmp/URLData.log.
        m_logFileName = System.getProperty("java.io.tmpdir") + File.separator + "URLData.log";
    } 

    /**
     * Takes effect only before the stream is first opened; after that, entries keep going to the
     * earlier file.
     */
    public void setLogFileName(String fName) 
    {
        m_logFileName = fName;
    }

    public String getLogFileName() 
    {
        return m_logFileName;
    }

    public final boolean isLoggingOn()
    {
        return !m_noLogging;
    }
    
    public final void setLoggingOn(boolean yesOrNo)
    {
        m_noLogging = !yesOrNo;
    }

    public final boolean isLoggingAll()
    {
        return m_logAll;
    }

    public final void setLoggingAll(boolean yesOrNo)
    {
        m_logAll = yesOrNo;
    }

    public void addLoggingPolicy(String endpointName, URLLoggingPolicy policy)
    {
        synchronized (m_endpoints)
        {
            m_endpoints.put(endpointName, policy);
        }
    }

    /**
     * Returns null when no policy is stored for the name; nothing is created.
     */
    public URLLoggingPolicy getLoggingPolicy(String endpointName)
    {
        URLLoggingPolicy policy = null;
        
        synchronized (m_endpoints)
        {
            policy = (URLLoggingPolicy)m_endpoints.get(endpointName);
        }
                
        return policy;
    }

    /**
     * A policy created here is stored in the map, so changes made to it by startLogging or
     * stopLogging are kept for the endpoint.
     */
    public URLLoggingPolicy createLoggingPolicy(String endpointName)
    {
        URLLoggingPolicy policy = null;
        
        synchronized (m_endpoints)
        {
            policy = (URLLoggingPolicy)m_endpoints.get(endpointName);
            if (policy == null) {
                policy = new URLLoggingPolicyImpl();
                m_endpoints.put(endpointName, policy);
            }
        }
                
        return policy;
    }
    
    public void startLogging(String endpointName)
    {
        URLLoggingPolicy policy = createLoggingPolicy(endpointName);
        
        policy.logging_url(true);
    }
    
    public void stopLogging(String endpointName)
    {
        URLLoggingPolicy policy = createLoggingPolicy(endpointName);
        
        policy.logging_url(false);
    }
    
    public void logURLData(String endpoint, String data, boolean incoming) 
    {
        String output;

        // For endpoint "shop", incoming data "a=1", this writes a blank line, then
        // "***<date>\t\tEndpoint name=[shop]", then "Incoming data=[a=1]", then two blank lines
        // counting println's own line end.
        output = "\n***" + new Date() + "\t\tEndpoint name=[" + endpoint + "]" 
               + "\n" + (incoming ? "Incoming" : "Outgoing") + " data=[" + data + "]\n\n";
        
        // Locking on the stream keeps each entry whole when requests log concurrently.
        synchronized(getLogPrintStream()) {
            getLogPrintStream().println(output);
        }
    }

    /**
     * If the file cannot be opened, standard error is stored instead and used from then on.
     */
    private synchronized PrintStream getLogPrintStream() 
    {
        if (null == m_printStream) {
            try {                
                // open file here - we need to close the stream
                m_printStream  = new PrintStream(new FileOutputStream(m_logFileName, true), true);
            } catch (Exception ex) {
                m_printStream = System.err;
                System.err.println("\nError opening log file " + m_logFileName + " " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        
        return m_printStream;
    }

    /**
     * If nothing was ever logged, this first opens the file, or falls back, and then closes it.
     */
    protected void finalize() 
    {
        getLogPrintStream().close();
    }
    
}
