package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.LocalPlatformData;
import com.gallerel.cfg.deploy.PostDeployHandler;
import com.gallerel.cfg.deploy.Shell;
import com.gallerel.common.JUnixUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class is responsible for writing deployment generated scripts. The
 * first are the 'start' and 'stop' scripts which can be used to 
 * manualy start and stop the deployed services. The second are
 * the 'run control' scripts that are inserted into the File System Hierarchy.
 * These are used to automatically start and stop the services on startup/shutdown
 * of the underlying platform.
 */
public class RunControlScriptInstaller implements PostDeployHandler
{
    /**
     * The class-wide logger; debug calls are guarded so message strings are built only when debug
     * is on.
     */
    private static Logger logger = Logger.getLogger(RunControlScriptInstaller.class.getName());

    protected Deployer deployer;
    protected Shell shell;

    // Overridden control script path.
    private String scriptOverride = null;
    
    
    /**
     * Leaves deployer and shell null, so any method that reads them would fail until they are set.
     */
    RunControlScriptInstaller()
    {
    }

    RunControlScriptInstaller(Deployer deployer)
    {
        // The shell is fixed at construction, yet script() and writeScriptPrologue also ask
        // Shell.getShell() afresh for extension and intro line.
        this.shell = Shell.getShell();
        this.deployer = deployer;
    }
    
    /**
     * Writes start and stop scripts, then, only on a non-Windows full deploy where this node
     * installs system services and the process runs as root, writes and installs the run control
     * script.
     */
    public void postDeploy(Deployer deployer) throws DeployerException
    {
    	// no services, no need for start-stop
        if ((getServiceManager().getServices().size() == 0) || (deployer.getProperties().reprepare()))
        {
        	if (logger.isDebugEnabled())
            {
                logger.debug("no services to install");
            }
            return;
        }

        // Start and stop scripts are written even for incremental deploys and on Windows; only the
        // run control step below is skipped.
        writeStartStopScripts();
        
        // no run control scripts on windows or for incremental deploys
        if (LocalPlatformData.isWindows() || deployer.isIncremental())
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("nothing to install on " + System.getProperty("os.name"));
            }
            return;
        }

        // if we have privs, install the domains run control scripts
        if (this.deployer.getDeploymentDescriptor().installSystemServices(this.deployer.getDeployNode()))
        {
            JUnixUtil jutil = new JUnixUtil();
            // Run control locations are system directories, so a non-root run only logs a warning
            // and the deploy still succeeds.
            if (jutil.getuid() == 0)
            {
                writeRunControlScript();
                installRunControlScript();
            }
            else
            {
                logger.debug("Nothing to install, jutil.getuid() = "+jutil.getuid());
                deployer.getLog().log("WARNING: No permission to install run control scripts.");
            }
        }
    }


    /**
     * Makes a generated script executable with mode 775; on non-Unix shells nothing is done and
     * result stays 0.
     */
    void setExePermissions(String path) throws DeployerException
    {
    	int result = 0;

        boolean invob = deployer.getProperties().invob();

        // on unix, chmod the start/stop scripts
	if (shell.isUnix())
        {
            JUnixUtil jutil = new JUnixUtil();
	    try
	      {
		if (logger.isDebugEnabled())
		  {
		    logger.debug("Setting permissions on " + path + " to 775");
		  }

		// The native call is tried first; when its library cannot be linked, the catch falls back
		// to an external chmod process.
		result = jutil.chmod(path, 0775);
	      }
	    catch(java.lang.UnsatisfiedLinkError ev)
	      {
		if (invob) 
		  {
		    deployer.getLog().log("WARNING: Could not use JUnixUtil to change permission, using Runtime.exec instead.");
		  }
		String cmd = "chmod 775 "+path;
		// Any non-zero exit of the external chmod is mapped to -1 so it meets the single failure
		// check below.
		result = deployer.getProcessFactory().createProcess(cmd,null).exec(0) != 0 ? -1 : 0;
	      }
        }

	// Only -1 counts as failure; another non-zero code from the native chmod passes without an
	// error.
	if(result == -1)
	  {
            throw new PlatformDeployerException(PlatformDeployerException.CHMOD, path);
	  }
    }

    /**
     * Writes the domain start/stop scripts to the install directory.
     * <p>
     * The method first creates the config directory. Then the start
     * and stop scripts are generated. 
     */
    void writeStartStopScripts()
    throws DeployerException
    {
        // Same empty guard as postDeploy, so the method is also safe to call directly with no
        // services.
        if (getServiceManager().getServices().size() == 0)
        {
            return;
        }

        // The config directory must exist before the scripts can be created in its bin directory.
        deployer.getInstall().createConfigDir(deployer.getDeploymentDescriptor());
        writeStartScript();
        writeStopScript();
    }

    /**
     * Return the name of the executable.
     * Scripts go into the config bin directory.
     * Scripts are named: start/stop
     * Scripts receive a domain part: _dbank
     * Scripts receive a suffix representing the starting or stopping of
     * services: _services
     * Scripts have a file extension dependent on the shell.
     * For example: start_dbank_services.bat
     *
     */
    String script(boolean start)
    {
        // For a start script in domain dbank with extension .bat this builds
        // <configBinDir>/start_dbank_services.bat; a null extension leaves no suffix.
        String ret = new StringBuffer()
                .append(deployer.getInstall().getConfigBinDir())
                .append(File.separator)
                .toString();

        if (start)
        {
            ret = new StringBuffer().append(ret)
                       .append("start")
                       .toString();
        }
        else
        {
            ret = new StringBuffer()
                       .append(ret)
                       .append("stop")
                       .toString();
        }
        ret = new StringBuffer()
                   .append(ret)
                   .append("_")
                   .append(deployer.getDeploymentDescriptor().getDomainName())
                   .append("_")
                   .append("services")
                   .toString();

        String extension = Shell.getShell().getShellExtension();
        if ( extension != null )
        {
            ret = new StringBuffer()
                  .append(ret)
                  .append(extension)
                  .toString();
        }

        return ret;
    }
    
    /**
     * Return the name of the domains start script.
     */
    String startScript()
    {
        return script(true);
    }

    /**
     * Return the name of the domains stopscript.
     */
    String stopScript()
    {
        return script(false);
    }

    /**
     * Writes a script which will start up the orbix services to run.
     *
     * @throws DeployerException when problem writing out the start scripts.
     */
    void writeStartScript()
        throws DeployerException
    {
    
        String scriptName = startScript();

        logger.debug("write start script: " + scriptName);

        try
        {
            // Opening the stream truncates any earlier script of the same name, so a redeploy
            // replaces it.
            FileOutputStream scriptStream = new FileOutputStream(scriptName);
            PrintWriter scriptWriter = new PrintWriter(scriptStream);

            writeScriptPrologue(scriptWriter);

            scriptWriter.println(
                new StringBuffer().append("echo Orbix services logging to: ")
                .append(deployer.getInstall().getDomainDataLogDir(deployer.getDeploymentDescriptor())).toString());
            scriptWriter.println();

        	// Services start in list order; writeStopScript walks the same list backwards so the
        	// last started is stopped first.
        	List services = getServiceManager().getServices();
            logger.debug("Number of services to start: " + services.size());
        	for(int index = 0; index < services.size(); index++)
            {
                Component component = (Component)services.get(index);
                // nothing to write for embedded services
                if(component.isEmbedded())
                    continue;

               ServiceExecutable serviceExe =
                    getControlExecutable(component);
                // no executable, so nothing to start for this service
                if (serviceExe == null)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("service " + component.getName()
                                        + " does not have an executable");
                    }
			        continue;
                }
                writeServiceCommands(scriptWriter
                                    , component
                                    , serviceExe.getStartScriptEntries()
                                    , "echo Starting ");
            }
            writeScriptEpilogue(scriptWriter);
            scriptWriter.close();
            scriptStream.close();
        }
        catch (IOException ex)
        {
            // If writing fails the streams are not closed here, and permissions are never set.
            throw new PlatformDeployerException( PlatformDeployerException.START_SCRIPT
                                               , scriptName, ex.getMessage());
        }

        setExePermissions(scriptName);
    }

    /**
     * Writes a script which will stop the orbix services.
     *
     * @throws DeployerException when problem writing the stop scripts.
     */
    void writeStopScript()
        throws DeployerException
    {

        String scriptName = stopScript();

        logger.debug("write stop script: " + scriptName);

        try
        {

            FileOutputStream scriptStream = new FileOutputStream(scriptName);
            PrintWriter scriptWriter = new PrintWriter(scriptStream);

            writeScriptPrologue(scriptWriter);

        	List services = getServiceManager().getServices();
            logger.debug("Number of services to stop: " + services.size());
        	// Reverse order so dependants stop before the services they rely on.
        	for(int index = services.size()-1; index >= 0; index--)
            {
                Component component = (Component)services.get(index);


            	ServiceExecutable serviceExe =
		    getControlExecutable(component);
		if(serviceExe == null)
                {
                    logger.debug("no control executable - skip entry");
		    continue;
                }
                writeServiceCommands(scriptWriter
                                    , component
                                    , serviceExe.getStopScriptEntries()
                                    , "echo Stopping ");
            }

            writeScriptEpilogue(scriptWriter);
            scriptWriter.close();
            scriptStream.close();
        }
        catch (IOException ex)
        {
            throw new PlatformDeployerException( PlatformDeployerException.STOP_SCRIPT
                                               , scriptName, ex.getMessage());
        }

        setExePermissions(scriptName);

    }

    /**
     * Writes the service commands to the print writer.
     *
     * @param scriptWriter - The PrintWriter to print the commands to.
     * @param component - The service the commands belong to.
     * @param commands - The commands to print.
     * @param message - The message to print before the commands.
     */
    void writeServiceCommands(PrintWriter scriptWriter
                                      , Component component
                                      , String[] commands
                                      , String message)
    {
        // A null or empty array, or a null first entry, writes nothing, not even the echo header;
        // later null entries are just skipped.
        if (commands == null
            || commands.length == 0
            || commands[0] == null )

        {
            return;

        }
        
        // The ORB name is shown when present, otherwise the component name.
        String orbName = component.getOrbName();        
        if ( orbName == null )
        {        	
            orbName = component.getName();
        }

        scriptWriter.println(new StringBuffer().append(message)
                      .append(orbName).toString());
        for (int i = 0 ; i < commands.length ; i++)
        {
            if (commands[i] != null)
            {
                scriptWriter.println(commands[i]);
            }
        }
        scriptWriter.println();

    }

    /**
     * Writes the generic start script. Used as a prologue for the
     * start-all and stop-all scripts.
     *
     * @param scriptWriter the PrintWriter open on the script.
     */
    void writeScriptPrologue(PrintWriter scriptWriter)
        throws IOException

    {

        boolean invob = deployer.getProperties().invob();

    	DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

    	String domainName = deployer.getDeploymentDescriptor().getDomainName();

    	// Secure CFR domains source a differently named environment file, e.g. secure-dbank_env
    	// instead of dbank_env.
    	if( dd.isCFRDomain() && dd.hasAuthenticatedServices() )
    	{
    		//use filename prefixed with secure to source in domain env
            domainName = new StringBuffer().append("secure-")
                             .append(domainName)
                             .toString();
    	}

        String scriptIntroLine = Shell.getShell().getShellIntroLine();
        if ( scriptIntroLine != null )
        {
            scriptWriter.println(scriptIntroLine);
            scriptWriter.println();
        }

        String sourceEnvCmd = null;

        if (shell.isWindows())
        {
            // Keeps variables set by the sourced environment local to this script; the epilogue
            // writes the matching ENDLOCAL.
            scriptWriter.println("SETLOCAL");
            // With invob set no environment file is sourced at all.
            if (!invob)
            {
                sourceEnvCmd = new StringBuffer()
                                .append("call \"")
                                .append(deployer.getInstall().getConfigBinDir())
                                .append(File.separator)
                                .append(domainName)
                                .append("_env.bat")
                                .append("\"")
                                .toString();
            }
        }
        else
        {
            if (!invob)
            {
                sourceEnvCmd = new StringBuffer()
                           .append(". ")
                           .append(deployer.getInstall().getConfigBinDir())
                           .append(File.separator)
                           .append(domainName)
                           .append("_env")
                           .toString();
            }
        }

        if (sourceEnvCmd != null)
        {
            scriptWriter.println(sourceEnvCmd);
            scriptWriter.println();
        }
    }

    /**
     * Writes the end of the generic start script.
     *
     * @param scriptWriter the PrintWriter of the script.
     */
    void writeScriptEpilogue(PrintWriter scriptWriter)
        throws IOException

    {
        scriptWriter.println("echo Finished.");
        // windows requires this, for SETLOCAL
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            scriptWriter.println("ENDLOCAL");
        }
    }

    // overridden on each platform, except windows...

    /**
     * Writes the script to control the ITS services.
     */
    void writeRunControlScript() throws DeployerException
    {
        // windows has no run control scripts
    }

    /**
     * Install the script to control the ITS services.
     */
    void installRunControlScript() throws DeployerException
    {
        // windows has no run control scripts
    }

    /**
     * Write the run control script prologue.
     */
    void writeRunControlScriptPrologue(PrintWriter scriptWriter) throws IOException
    {
        // windows has no run control scripts
    }

    /**
     * Write the run control script copyright.
     */
    void writeRunControlScriptCopyright(PrintWriter scriptWriter) throws IOException
    {
	scriptWriter.println("#");
	scriptWriter.print("# Copyright (c) 1993 - 2009 Examplesoft Ltd ");
	scriptWriter.println("and/or its affiliates or subsidiaries.");
	scriptWriter.println("#                             All rights reserved");
	scriptWriter.println("#");
    }

    /**
     * Return the path to the domains control script.
     */
    protected String getControlScriptPath()
    {
	// An explicit override wins; otherwise the path is the platform stem plus the domain name,
	// e.g. /etc/rc.itsvcs_dbank on AIX.
	if(scriptOverride!=null)
	    {
		return scriptOverride;
	    }
        else
	    {
		return getScriptStem()+deployer.getDeploymentDescriptor().getDomainName();
	    }
    }

    /**
     * Override the path to the domains control script.
     */
    protected void setControlScriptPath(String scriptPath)
    {
	if (logger.isDebugEnabled())
	{
	    logger.debug("Overriding control script with : " + scriptPath);
	}
	this.scriptOverride = scriptPath;
    }

    /**
     * Return the 'stem' of the ITS services control script.
     */
    protected String getScriptStem()
    {
        //not used for windows
        return "";
    }

    /**
     * Delete file and logging result.
     */
    protected void deleteFileLogged(File file)
    {
        // A missing file is not an error, and a failed delete is only logged, so the caller's next
        // step will surface the problem.
        if (file.exists() )
        {
            if (file.delete())
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Deleted existing file: " + file.getPath());
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Could not delete existing file: " + file.getPath());
                }
            }
        }
    }

    /** 
     * Create a symbolic link, and delete the existing link if one already exists.
     */
    protected void updateLink(JUnixUtil jutil, String existingPath, String newLinkPath) throws DeployerException
    {
        // The old link is removed first because creating a symbolic link over an existing path
        // would fail.
        deleteFileLogged(new File(newLinkPath));
        int linkRc = jutil.create_sym_link(existingPath, newLinkPath);
        if (linkRc != 0)
        {
            throw new PlatformDeployerException( PlatformDeployerException.SYMLINK
                                               , newLinkPath
                                               , existingPath
                                               , Integer.toString(linkRc));
        }
    }


    /**
     * Create a run control script from the specified template.
     */
    protected void writeRunControlScriptUsingTemplate(String scriptTemplate) throws DeployerException
    {
        try
        {
            // The prologue is written first so the shebang heads the file, followed by the copied
            // template body.
            FileOutputStream scriptStream = new FileOutputStream(getControlScriptPath());
            PrintWriter scriptWriter = new PrintWriter(scriptStream);

            writeRunControlScriptPrologue(scriptWriter);

            String template = deployer.getInstall().getProductVersionEtcConfDir()
		+ File.separator
		+ scriptTemplate;
            // With invob the template name is used as given instead of under the product etc/conf
            // directory.
            if (deployer.getProperties().invob())
            {
                template = scriptTemplate;
            }
            FileReader templateStream = new FileReader(template);
            BufferedReader templateReader = new BufferedReader(templateStream);
            String line;

            while( (line = templateReader.readLine()) != null)
            {
                scriptWriter.println(line);
            }

            templateReader.close();
            scriptWriter.close();
        }
        catch (IOException ex)
        {
            throw new PlatformDeployerException( PlatformDeployerException.CONTROL_SCRIPT
                                               , getControlScriptPath()
                                               , ex.getMessage());
        }

        setExePermissions(getControlScriptPath());
    }

    /**
     * Write the run control script prologue for most platforms except windows.
     * Output:
     * the shebang line,
     * the copyright block,
     * an empty line,
     * DOMAIN=domain name
     * DOMAINS_ETC_DIR=config dir
     * DOMAINS_VAR_DIR=data dir
     * and an empty line.
     *
     * @param scriptWriter PrintWriter on the script.
     * @param shebang shell program being used e.g. #!/sbin/sh.
     * @throws IOException if writing fails.
     */
    void writeRunControlScriptPrologueForShell(PrintWriter scriptWriter, String shebang)
	throws IOException
    {
	String domainName = deployer.getDeploymentDescriptor().getDomainName();
	String domainsEtcDir = deployer.getInstall().getConfigDir();
	String domainsVarDir = deployer.getInstall().getDataDir();
	scriptWriter.println(shebang);
	writeRunControlScriptCopyright( scriptWriter);
	scriptWriter.println();
	scriptWriter.println("DOMAIN="+domainName);
	scriptWriter.println("DOMAINS_ETC_DIR="+domainsEtcDir);
	scriptWriter.println("DOMAINS_VAR_DIR="+domainsVarDir);
	scriptWriter.println();
    }

    ServiceExecutable getControlExecutable(Component component)
    {
        // Contained services have no executable, so start and stop scripts skip them.
        if(component.getDomainEntry().isContained())
            {
                logger.debug("service is embedded, no executable");
                return null;
            }

        // whether system services are installed on this node
        boolean installServices = deployer.getDeploymentDescriptor().installSystemServices(deployer.getDeployNode());

        // an executable path is set
        if (null != component.getExecutablePath())
        {

            // if there is a launcher name, call it using the launcher
            if (null != component.getLauncherName()
                && (!(LocalPlatformData.isWindows() && installServices)))
            {
                return new Launcher(component);
            }
            else
            {
                // else treat it like a generic service
                return new GenericServer(component);
            }

        }

        // no executable, a launcher with parameters?
        else if ( null != component.getLauncherName() )
        {
            return new Launcher(component);
        }

        // neither an executable nor a launcher
        return null;
    }

    private ServiceManager getServiceManager()
    {
        // The cast assumes the resource registered as "ServiceManager" is a ServiceManager.
        return (ServiceManager)deployer.getResourceManager("ServiceManager");
    }

}
