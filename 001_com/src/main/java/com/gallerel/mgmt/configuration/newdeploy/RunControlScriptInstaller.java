/*
 * Base installer for a domain's service start, stop and run control scripts, holding the behaviour
 * shared by the per-platform subclasses. install does nothing when the driver has no services, on
 * Windows, or when the deployer is not doing a service daemon install; otherwise, for root only,
 * it calls writeRunControlScript and then installRunControlScript, which are empty here and
 * overridden by subclasses. writeStartStopScripts separately writes a start and a stop script,
 * each built from writeScriptPrologue, per-service entries and writeScriptEpilogue, and then made
 * executable. Paths, domain name, log and services all come through m_driver, so the driver
 * constructor must have been used before any of these are called.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.JUnixUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

//----------------------------------------------------------------------
// Base run control script install class.
//......................................................................
public class RunControlScriptInstaller implements DeployerConstants
{
    /**
     * Sets no fields, so m_driver and m_shell stay null.
     */
    RunControlScriptInstaller ()
    {}

    /**
     * Keeps the driver for path, domain, log and service lookups, and the current shell for the
     * Unix and Windows checks.
     */
    RunControlScriptInstaller (ServiceDriver driver)
    {
        m_shell = Shell.getShell ();
        m_driver = driver;
    }

    //----------------------------------------------------------------------
    // Return data member values.
    //......................................................................
    protected String getConfigDir ()
    {
        return m_driver.getDeployer ().getInstall ().getConfigDir ();
    }

    /**
     * An override set by setControlScriptPath wins; otherwise the path is the subclass stem
     * followed by the domain name, so with the empty base stem it is just the domain name, and
     * with stem /etc/rc.itsvcs_ and domain d1 it is /etc/rc.itsvcs_d1.
     */
    protected String getControlScriptPath ()
    {
        if (m_script_override != null)
            return m_script_override;
        else
            return getScriptStem () + getDomainName ();
    }

    protected String getDataDir ()
    {
        return m_driver.getDeployer ().getInstall ().getDataDir ();
    }

    protected String getDomainName ()
    {
        return m_driver.getDeployer ().getDomainName ();
    }

    protected String getProductVersionEtcConfDir ()
    {
        return m_driver.getDeployer ().getInstall ().getProductVersionEtcConfDir ();
    }

    //----------------------------------------------------------------------
    // Get the stem of the run control script name.
    //......................................................................
    protected String getScriptStem ()
    {
        // Empty here, so subclasses supply the location prefix of their run control script.
        return "";
    }
    
    //----------------------------------------------------------------------
    // Install a run control script and data files (if
    // required). Override in OS specific class.
    //......................................................................
    void install () throws DeployerException {
        // With no services there is nothing to start, so no script is written or installed.
        if (m_driver.m_services.size () == 0)
            return;

        if (System.getProperty ("os.name").startsWith ("Windows"))
            return;

        if (m_driver.getDeployer ().isServiceDaemonInstall ())
	{
            JUnixUtil junixUtil = new JUnixUtil ();
            // Only a process with user id 0 writes and installs the run control script, and the
            // write comes first because the subclass install steps point at the written script.
            if (junixUtil.getuid () == 0)
	    {
                writeRunControlScript ();
                installRunControlScript ();
            } else {
                //...............................................................
                // A non-root user.  Can't make run control script.
                //...............................................................
                m_driver.m_deployer.getLog ().log
                    ("WARNING: No permission to install run control scripts.");
            }
	}
    }

    //----------------------------------------------------------------------
    // Install a run control script (if appropriate for the OS).  Don't
    // write the actual script, that is done by writeRunControlScript. 
    // Override in OS specific class.
    //......................................................................
    void installRunControlScript () throws DeployerException
    {}

    //----------------------------------------------------------------------
    // Generate start and stop scripts.
    //......................................................................
    String script(boolean isStart)
    {
        String start_or_stop;
        // Builds <config bin dir>/<start or stop>_<domain>_services plus the shell extension when
        // there is one; for example bin dir /x/bin, domain d1, a start script and no extension
        // give /x/bin/start_d1_services.
        String result = m_driver.getDeployer ().getInstall ().getConfigBinDir ()
                            + File.separator;

        if (isStart)
            start_or_stop = result + "start";
        else
            start_or_stop = result + "stop";

        result =
            start_or_stop +
            "_" +
            getDomainName () +
            "_services";

        // Uses the current shell from Shell.getShell rather than m_shell; a null extension leaves
        // the name bare.
        String extension = Shell.getShell ().getShellExtension ();
        if (extension !=
            null)
            result += extension;

        return result;
    }

    //----------------------------------------------------------------------
    // Set the control script path.
    //......................................................................

    protected void setControlScriptPath (String override)
    {
        // A non-null override makes getControlScriptPath return it unchanged, and null restores
        // the stem-plus-domain path.
        m_script_override = override;
    }

    //----------------------------------------------------------------------
    // Set execution permissions for a run control script.
    //......................................................................
    void setExePermissions (String name) throws DeployerException
    {
        int exit_status = 0;
        boolean invob = m_driver.m_deployer.getProperties ().invob ();

        // Permissions are changed only on Unix shells; elsewhere exit_status stays 0 and nothing
        // is thrown.
        if (m_shell.isUnix ())
	{
            JUnixUtil junixUtil = new JUnixUtil ();
            try
            {
                // Tries the native chmod first with mode 0775, rwxrwxr-x, so the script is
                // executable by owner, group and others.
                exit_status = junixUtil.chmod (name, 0775);
            } catch (UnsatisfiedLinkError e)
            {
                // we couldn't run JNI code to call chmod so we have to
                //  run the "chmod" command ourself
                // warn only if this is an invob build
                if (invob)
                    m_driver.m_deployer.getLog ().log
                        ("WARNING: Could not use JUnixUtil to change permission, using Runtime.exec instead.");
                
                // Without the native library the chmod command is run as a process instead, and
                // any nonzero exit from it is mapped to -1.
                String chmod_command = "chmod 775 " + name;
                exit_status =
                    m_driver.getDeployer ().get_process_factory ()
                    .createProcess (chmod_command, null).exec (0) == 0 ? 0 : -1;
            }
	}

        // Only -1 raises the exception, which is the value the process fallback uses to report
        // failure.
        if (exit_status == -1)
            throw new ServiceDeployerException (ServiceDeployerException.CHMOD, name);
    }

    String startScript()
    {
        return script (true);
    }

    String stopScript()
    {
        return script (false);
    }
    
    /**
     * Explicit script path set through setControlScriptPath; null means use stem plus domain name.
     */
    private String m_script_override;

    /**
     * Driver supplying the deployer, its install paths, properties and log, and the ordered list
     * of services.
     */
    protected ServiceDriver m_driver;

    /**
     * Shell captured at construction and used for the Unix and Windows checks in setExePermissions
     * and writeScriptPrologue.
     */
    protected Shell m_shell;

    //----------------------------------------------------------------------
    // Write a service run control script.
    //......................................................................
    void writeRunControlScript () throws DeployerException
    {
    }

    //----------------------------------------------------------------------
    // Write the copyright in a run control script.
    //......................................................................
    void writeRunControlScriptCopyright (PrintWriter printWriter) throws IOException
    {
        // Writes a fixed four-line block of shell comment lines, shared by the subclass scripts
        // and the AIX rc.shutdown prologue.
        printWriter.println ("#");
        printWriter.println ("#        Copyright (c) 1993 - 2003 IONA Technologies PLC.");
        printWriter.println ("#        All rights reserved");
        printWriter.println ("#");
    }

    //----------------------------------------------------------------------
    // Write the common epilogue.
    //......................................................................
    void writeScriptEpilogue (PrintWriter printWriter) throws IOException
    {
        printWriter.println ("echo Finished.");

        if (System.getProperty ("os.name").startsWith ("Windows"))
	{
            // Closes the SETLOCAL written by writeScriptPrologue on Windows, so environment
            // changes made by the script end with it.
            printWriter.println ("ENDLOCAL");
	}
    }

    //----------------------------------------------------------------------
    // Write the common prologue.
    //......................................................................
    void writeScriptPrologue (PrintWriter printWriter) throws IOException {
        // In an invob build the domain environment file is not loaded, so line stays null and only
        // the intro line and, on Windows, SETLOCAL are written.
        boolean invob = m_driver.m_deployer.getProperties ().invob ();
        String intro_line = Shell.getShell ().getShellIntroLine ();
        
        // A shell with no intro line gets none, and no blank line follows.
        if (intro_line != null)
	{
            printWriter.println (intro_line);
            printWriter.println ();
	}
        
        String line = null;
        
        if (m_shell.isWindows ())
	{
            printWriter.println ("SETLOCAL");
            // On Windows the env batch file is run with call and quoted so paths with spaces work;
            // on other shells it is sourced with the dot command, for example . /x/bin/d1_env for
            // bin dir /x/bin and domain d1, so its settings stay in the script's shell.
            if (!invob)
                line =
                    "call \"" +
                    m_driver.getDeployer ().getInstall ().getConfigBinDir ()
                    + File.separator
                    + getDomainName () +
                    "_env.bat" +
                    "\"";
	}
        else if (!invob)
            line =
                ". " +
                m_driver.getDeployer ().getInstall ().getConfigBinDir ()
                + File.separator
                + getDomainName () +
               "_env";
        
        if (line != null)
	{
            printWriter.println (line);
            printWriter.println ();
	}
        
        return;
    }

    void writeStartScript () throws DeployerException
    {
        // The start script path also serves as the error context, and the file is made executable
        // only after it is fully written and closed.
        String file_name = startScript ();

        try
	{
            FileOutputStream fo = new FileOutputStream (file_name);
            PrintWriter pw = new PrintWriter (fo);

            writeScriptPrologue (pw);

            pw.println ("echo IONA services logging to: " +
                        m_driver.getDeployer ().getInstall ().getDomainDataLogDir ());
            pw.println ();

            for (int ndx = 0; ndx < m_driver.m_services.size (); ++ndx)
            {
                ServiceComponent component =
                    (ServiceComponent) m_driver.m_services.get (ndx);

                // Embedded components are left out of the start script, as are components without
                // a control executable.
                if(component.isEmbedded())
                {
                    continue;
                }

                ServiceExecutable exe = component.getControlExecutable ();

                if (exe == null)
                    continue;
                
                String[] lines = null;

                //Check for Appservers/J2EE with embedded web services container
                if (component.isAppserverWithEmbeddedWebServicesContainer())
                {
                    // Components flagged as app servers with an embedded web services container
                    // get entries built from the named container file instead of the default
                    // entries.
                    lines = exe.getStartScriptEntries("ws_container_ce.xml");
                }
                else
                {
                    lines = exe.getStartScriptEntries ();
                }
                
                // A null or empty entry list, or one whose first entry is null, means the service
                // has nothing to start, so it gets no echo line either.
                if (lines == null ||
                    lines.length <= 0 ||
                    lines [0] == null)
                    continue;

                // The echoed name prefers the ORB name and falls back to the component name.
                String orb_name = component.getOrbName ();
                if (orb_name == null)
                    orb_name = component.name ();

                pw.println ("echo Starting " + orb_name);
                // Null entries after the first are skipped rather than printed.
                for (int idx = 0; idx < lines.length; ++idx)
                    if (lines [idx] != null)
                        pw.println (lines [idx]);
                pw.println ();
            }

            writeScriptEpilogue (pw);
            pw.close ();
            fo.close ();
        } catch (IOException ioe)
        {
            throw new ServiceDeployerException (ServiceDeployerException.START_SCRIPT,
                                                file_name,
                                                ioe.getMessage ());
        }

        setExePermissions (file_name);
    }

    //----------------------------------------------------------------------
    // Write service start and stop scripts.
    //......................................................................
    void writeStartStopScripts () throws DeployerException {
        // No services means no scripts; the config directory is created first, then the start
        // script and then the stop script are written.
        if (m_driver.m_services.size () == 0)
            return;

        m_driver.getDeployer ().getInstall ().createConfigDir ();
        writeStartScript ();
        writeStopScript ();
    }

    void writeStopScript () throws DeployerException
    {
        String file_name = stopScript ();

        try
	{
            FileOutputStream fo = new FileOutputStream (file_name);
            PrintWriter pw = new PrintWriter (fo);

            writeScriptPrologue (pw);

            // put the stop sequence in the order of reverse start sequence
            for (int ndx = m_driver.m_services.size () - 1; ndx >= 0; --ndx)
            {
                // The list is walked from last to first so services stop in reverse start order;
                // unlike the start script, embedded components are not skipped here.
                ServiceComponent component =
                    (ServiceComponent) m_driver.m_services.get (ndx);

                ServiceExecutable exe = component.getControlExecutable ();
                if (exe == null)
                    continue;

                // Same emptiness test as the start script: with nothing to stop, this service gets
                // no lines.
                String[] lines = exe.getStopScriptEntries();
                if (lines == null || lines.length <= 0 || lines[0] == null)
                    continue;

                String orb_name = component.getOrbName ();
                if (orb_name == null)
                    orb_name = component.name ();

                pw.println ("echo Stopping " + orb_name);
                for (int idx = 0; idx < lines.length; ++idx)
                    if (lines[idx] != null)
                        pw.println (lines [idx]);
                pw.println ();
            }

            writeScriptEpilogue (pw);

            pw.close ();
            fo.close ();
        } catch (IOException ioe)
        {
            throw new ServiceDeployerException (ServiceDeployerException.STOP_SCRIPT,
                                                file_name,
                                                ioe.getMessage ());
        }

        setExePermissions (file_name);
    }
}
