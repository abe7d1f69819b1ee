/*
 * Carries the server and log file names of a missing log file. The no-argument constructor leaves
 * them as "none" and "unknown", and the getters return whatever was stored, null included.
 */
package com.gallerel.management.provider.common;

public class LogFileNotFound extends LogFileException {
  
  /**
   * These fields describe the resource that was not found.
   */
  private String serverName   = "none";
  private String logFileName  = "unknown"; 
  
  public LogFileNotFound() {
  }  
  
  public LogFileNotFound(String serverName, String logFileName) {
    this.serverName = serverName;
    this.logFileName = logFileName;
  }
  
  public String getServerName() {
    return serverName;
  }

  public String getLogFileName() {
    return logFileName;
  }
 
 
}
