/*
 * Management interface for the URL logger: the log file name, the global on/off and log-all
 * switches, and starting or stopping logging for one named endpoint.
 */
package com.gallerel.servlet.urllogger;

/** 
 * URLLogger MBean interface
 */
public interface URLLoggerMBean {

    public void setLogFileName(String fileName);
    public String getLogFileName();

    public boolean isLoggingOn();
    public void setLoggingOn(boolean yesOrNo);

    public boolean isLoggingAll();
    public void setLoggingAll(boolean yesOrNo);

    public void startLogging(String endpointName);
    public void stopLogging(String endpointName);
}
