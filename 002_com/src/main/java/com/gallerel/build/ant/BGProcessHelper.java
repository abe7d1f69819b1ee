/*
 * Keeps a static registry of background processes keyed by name, so one task can register a
 * process and a later task can stop it by that name through killProcess.
 */
package com.gallerel.build.ant;

import java.util.HashMap;

import org.apache.tools.ant.BuildException;

public final class BGProcessHelper {
  private static HashMap processList = new HashMap();
  private BGProcessHelper() {
  } 


  public static void cacheProcess (String name, BGProcess proc) {
     if (name==null || proc==null) 
         throw new BuildException("Unexpected null value");
     // A name stays taken until killProcess removes it, so registering the same name twice fails.
     if (processList.get(name)!=null) 
         throw new BuildException("There is already a process running with that name");
     processList.put (name, proc);
  }

  public static void killProcess (String name) {
     if (processList.get(name) == null)
        throw new BuildException("No such process");

     BGProcess bgProc = (BGProcess) processList.remove(name);

     bgProc.getProcess().destroy();
     bgProc.getBackgroundTask().stopWatchdog();
     bgProc.getBackgroundTask().stopStreamHandler();
     bgProc.getBackgroundTask().checkWatchdogException();
  }
}
