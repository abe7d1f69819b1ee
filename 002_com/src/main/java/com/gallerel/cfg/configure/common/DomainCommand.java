/*
 * Runs a command for a configuration document by writing it into a temporary shell or batch
 * script. The script first loads the domain's environment script, then optionally echoes a
 * message, then runs the command line. getCmdArray creates the script and wraps it in a
 * ShellCommand, and the after-execution hooks delete it. The argument array can be edited with
 * setDomain before the script is created.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.ProcessFactory;
import com.gallerel.common.JUnixUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * A command associated with a CfgDocument.
 *
 */

public class DomainCommand extends Command {

    private static Logger logger = Logger.getLogger(DomainCommand.class.getName());

    private File tmpScript;
    
    private CfgDocument document;
    
    private String message;
    
    protected String[] cmdarray;

    public DomainCommand(CfgDocument document, String command) {
        this(document, new String[] {command});
    }

    public DomainCommand(CfgDocument document, String[] cmdarray) {
        this.document = document;
        this.cmdarray = cmdarray;
    }

    /**
     * Replaces the value after an existing -ORBdomain_name flag, or appends the flag and value
     * when none is found. A trailing flag with no value counts as absent, so {"x",
     * "-ORBdomain_name"} becomes {"x", "-ORBdomain_name", "-ORBdomain_name", domain}.
     */
    public void setDomain(String domain) {

        for (int i=0; i<cmdarray.length; i++) {
            if ("-ORBdomain_name".equals(cmdarray[i]) && i < cmdarray.length-1) {
                cmdarray[i+1] = domain;
                return;
            }
        }

        String[] command = cmdarray;
        cmdarray = new String[command.length + 2];
        System.arraycopy(command, 0, cmdarray, 0, command.length);
        cmdarray[command.length] = "-ORBdomain_name";
        cmdarray[command.length + 1] = domain;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same message whatever the outcome.
     */
    public String getMessage(String outcome) {
        return message;
    }
    
    /**
     * Each call writes a new temporary script and replaces tmpScript, so the after-execution hooks
     * clean up only the latest script.
     */
    public String[] getCmdArray() throws IOException {

        return new ShellCommand(createScript().getPath()).getCmdArray();
    }

    public String toString() {
        return toString(cmdarray, true);
    }

    private File createScript() throws IOException {

        // The file suffix follows the platform so the platform shell can run the script.
        tmpScript = File.createTempFile("cmd", PlatformInfo.shellSuffix());

        final FileOutputStream fos = new FileOutputStream(tmpScript);
        final PrintWriter out = new PrintWriter(fos);
        
        // On Windows the environment script is run with call; elsewhere it is sourced with a dot.
        // Either way its settings apply to the command later in the same script.
        if (PlatformInfo.isWindows()) {
            out.println("@echo off");
            out.print("call ");
        } else {
            out.println("#!/bin/sh");
            out.print(". ");
        }

        // Authenticated CFR domains are addressed as "secure-<domainname>".

        String domain = document.getDescriptor().getDomainName();
        
        if (document.getDescriptor().isCFRDomain() && document.getDescriptor().hasAuthenticatedServices()) {
            domain = "secure-".concat(domain);
        }

        final String domainEnv = document.getLocations().getDomainEnvScript(domain).getPath();
        out.println(quote(domainEnv));

        if (message != null && message.length() > 0) {
            out.println("echo " + message);
        }

        out.println(toString(cmdarray, false));
        
        out.close();
        fos.close();

        // Makes the script executable with the native chmod. If the native library cannot be
        // loaded, an external chmod process is used instead, and a nonzero exit becomes -1. A
        // status of -1 is only logged.
        if (!PlatformInfo.isWindows()) {
            JUnixUtil junix = new JUnixUtil();
            int execstatus = 0;
            try {
                execstatus = junix.chmod(tmpScript.getPath(), 0775);
            } catch (UnsatisfiedLinkError error) {
                String[] args = { "chmod", "775", tmpScript.getPath() };
                try {
                    execstatus = new ProcessFactory().createProcess(args).exec(0);
                    if (execstatus != 0) {
                        execstatus = -1;
                    } else {
                        execstatus = 0;
                    }
                } catch (DeployerException e) {
                    logger.debug(e.getMessage());
                }
            }
            if (execstatus==-1) {
                logger.debug("Failed to change permissions on " + tmpScript.getPath());
            }
        }
        
        return tmpScript;
    }

    /**
     * With debug logging on, the script is kept until JVM exit; otherwise it is deleted at once.
     */
    public void afterSuccessfulExecution() {

         if (tmpScript != null) {
             if (logger.isDebugEnabled()) {
                 tmpScript.deleteOnExit();
             } else {
                 tmpScript.delete();   
             }
         }
    }

    /**
     * After a failure the script is kept until JVM exit rather than deleted at once.
     */
    public void afterFailedExecution() {

        if (tmpScript != null) {
             tmpScript.deleteOnExit();
        }
    }

}
