/*
 * Drives one deployed service process through command lines built from its component and domain
 * entry: prepare publishes an IOR to a file, run starts the service in the background, stop shuts
 * it down directly or through the admin service, and isRunning probes its state. Each runner
 * builds a command string, gets a Process from the deployer's factory, gives it the environment
 * from setProcessEnvironment and executes it with the configured timeout. Timeouts and non-zero
 * exits become PlatformDeployerException codes. getBaseCommand is the shared prefix of every
 * command, and the run and stop domain names decide which configuration domain the process reads.
 * The same builders also supply start and stop script entries and the commands that install or
 * remove a Windows service.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.EnvironmentStore;
import com.gallerel.cfg.deploy.LocalPlatformData;
import com.gallerel.cfg.deploy.Log;
import com.gallerel.cfg.deploy.Shell;
import com.gallerel.cfg.deploy.StageType;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Class providing the functionality to start, stop, and run
 * a GenericServer.
 */
public class GenericServer extends AbstractServiceExecutable
{
    private static Logger logger = Logger.getLogger (GenericServer.class.getName ());
    /** Creates a new instance of GenericServer */
    GenericServer() {
    }
    
    /** Creates a new instance of GenericServer */
    GenericServer(Component generic) {
        // Every method here reads the deployer, domain entry and names through the inherited
        // component field. Wrapping another component, as getStopCommand does with the admin
        // service, makes the builders use that component's executable and names.
        super(generic);
    }

    /**
     * Prepare a GS Service for execution.
     *
     * @return The file where the ior have been published.
     *
     */
    public File prepare()
        throws DeployerException
    {
        // Uses PREPARE as the action word, so the log lines read STARTING TO PREPARE and COMPLETED
        // PREPARE.
        return prepare("PREPARE");
    }

    /**
     * Invoke a prepare.
     * @param action description as to why this is being called. Used
     * in logging statements.
     * @return The file where the ior have been published.
     * @throws DeployerException
     */ 
    public File prepare(String action) throws DeployerException
    {
        Deployer deployer = component.getDeployer();
        String configDomainsDir = deployer.getInstall().getConfigDomainsDir ();
        // The prepare command is the base command for the run domain, then the prepare subcommand
        // with -publish_to_file pointing at getIorPath. For example, a path of /data/n1.ior gives
        // a command ending in 'prepare -publish_to_file=/data/n1.ior'.
        StringBuffer cmd = new StringBuffer (getBaseCommand (getRunDomainName(), configDomainsDir));
        cmd.append (" prepare -publish_to_file=");
        // On Windows the path is wrapped in double quotes because it is joined to the option by
        // '=', so a path with spaces stays one argument; elsewhere it is appended as is.
        if(LocalPlatformData.isWindows()) cmd.append ("\"");
        cmd.append (getIorPath());
        if(LocalPlatformData.isWindows()) cmd.append ("\"");
        logger.debug ("prepare cmd: " + cmd.toString ());

        Log log = deployer.getLog();
        log.log ("STARTING TO "+action+": " + component.getOrbName());
        com.gallerel.cfg.deploy.Process process =
            deployer.getProcessFactory().createProcess (cmd.toString(), log);
        // Set before exec so that the process starts with the environment chosen by
        // setProcessEnvironment.
        setProcessEnvironment (process);

        // A DeployerException with code 10 is reported as a timeout; any other DeployerException
        // is passed on to the caller.
        int exit = 0;
        // The same timeout value is passed into the timeout exception, so its message shows the
        // limit that was reached.
        int timeout = deployer.getProperties().processTimeout();
        logger.debug("Executing process with timeout: " + timeout);
        try {
            exit = process.exec(timeout);
        } catch (DeployerException ex) {
            // code 10: the process timed out
            if (ex.getCode() == DeployerException.PROCESS_TIMEDOUT)
                throw new PlatformDeployerException (PlatformDeployerException.SERVICE_PREPARE_TIMEDOUT, component.getOrbName(),
                                                     Integer.toString(timeout));
            throw ex;
        }
        if (exit == 0) {
            log.log("COMPLETED "+action+": " + component.getOrbName());
        } else {
            log.log("FAILED TO "+action+": service exited with value: " + exit);
        }

        // A non-zero exit always ends in an exception. The FAILED line above is written first, so
        // the failure is in the deployer log before the exception leaves the method.
        if (exit != 0) {
            // When error text was captured, the exception carries the orb name, the exit value,
            // the errors and, if the process reports more errors, the domain log name. Without
            // error text it falls back to SERVICE_PREPARE with only the orb name and the exit
            // value.
            String[] parms = getExceptionParameters (process, exit);
            if (parms != null) {
                if (process.hasMoreErrors()) {
                    throw new PlatformDeployerException(PlatformDeployerException.SERVICE_PREPARE_MORE_ERRORS, parms);
                }
                throw new PlatformDeployerException(PlatformDeployerException.SERVICE_PREPARE_ERRORS, parms);
            } else {
                throw new PlatformDeployerException(PlatformDeployerException.SERVICE_PREPARE, component.getOrbName(), Integer.toString(exit));
            }
        }
        // On success it returns a File for the same path the command was told to publish to; this
        // method does not check whether that file exists.
        return new File(getIorPath());
    }

    /**
     * Starts the service.
     */
    public void run()
        throws DeployerException
    {
        String cmdString = getStartCommand();
        Deployer deployer = component.getDeployer();
        Log log = deployer.getLog();

        log.log("STARTING TO RUN: " + component.getOrbName());
        
        com.gallerel.cfg.deploy.Process process =
            deployer.getProcessFactory().createProcess (getStartCommand(), log);
        setProcessEnvironment (process);
        // joinErrOut(false) is set only for run; prepare, stop and the alive check leave the
        // process at its default.
        process.joinErrOut(false);

        logger.debug ("Run cmd: " + cmdString);
        int exit = 0;
        int timeout = deployer.getProperties().processTimeout();
        logger.debug("Executing process with timeout: " + timeout);

        try {
            // As in prepare, code 10 (timeout) is reported as a timeout; any other
            // DeployerException is passed on to the caller.
            exit = process.exec(timeout);
        } catch (DeployerException ex) {
            // code 10: the process timed out
            if (ex.getCode() == DeployerException.PROCESS_TIMEDOUT)
                throw new PlatformDeployerException (PlatformDeployerException.SERVICE_START_TIMEDOUT, component.getOrbName(),
                                                     Integer.toString(timeout));
            throw ex;
        }

        if (exit != 0) {
            log.log("FAILED TO RUN: service exited with value: " + exit);
        }

        if (log != null) {
            log.log("COMPLETED RUN: " + component.getOrbName());
        }

        // Error mapping works as in prepare, with the SERVICE_RUN codes: MORE_ERRORS when the
        // process reports more errors, ERRORS when only captured text exists, and plain
        // SERVICE_RUN with the exit value when there is none.
        if (exit != 0) {
            String[] parms = getExceptionParameters (process, exit);
            if (parms != null) {
                if (process.hasMoreErrors()) {
                    throw new PlatformDeployerException(PlatformDeployerException.SERVICE_RUN_MORE_ERRORS, parms);
                }
                throw new PlatformDeployerException(PlatformDeployerException.SERVICE_RUN_ERRORS, parms);
            } else {
                throw new PlatformDeployerException(PlatformDeployerException.SERVICE_RUN, component.getOrbName(), Integer.toString(exit));
            }
        }
    }

    
    /**
     * Chooses a probe by the domain entry. The security service is checked by a reference lookup
     * on the domain ORB, and indirect_persistent entries by asking the IMR stage handler. All
     * others run an admin show command, and a zero exit means alive.
     */
    public boolean isRunning() throws DeployerException {
        DomainEntry domainEntry = component.getDomainEntry();
        Deployer deployer = component.getDeployer();
        // the security service is checked by resolving it through the domain ORB
        if ("security".equals(domainEntry.getName())) {
            try {
                // Any exception while getting the ORB or resolving the reference counts as not
                // running rather than as an error.
                OrbManager orbManager = (OrbManager)component.getDeployer()
                    .getResourceManager ("OrbManager");
                orbManager.getDomainOrb().resolve_initial_references("IT_SecurityService");
                return true;                
            } catch (Exception ex) {
                return false;
            }
        } else if ("indirect_persistent".equals(domainEntry.getRunMode())) {
            // The agent is the stage handler registered for the populate stage of type imr; the
            // cast requires that handler to be an ImrAgent.
            ImrAgent agent = (ImrAgent)deployer.getStageHandler(new StageType("populate", "imr"));
            return agent.isOrbActive(component.getOrbName());
        } 
        
        String cmdString = getCheckAliveAdminCommand();
        // Only five service names have a check command. For any other name, or when no admin
        // service is deployed, the status cannot be determined, and the method throws instead of
        // returning false.
        if (cmdString == null) {
            throw new PlatformDeployerException(PlatformDeployerException.CANT_DETERMINE_SERVICE_STATUS,
                                                component.getOrbName());
        }
        
        com.gallerel.cfg.deploy.Process process =
            deployer.getProcessFactory().createProcess(cmdString, null);
        setProcessEnvironment(process);
        int timeout = deployer.getProperties().processTimeout();
        int exit = 0;
        // Launch or timeout failures are logged and reported as not running; only exit value 0
        // counts as running.
        try {
            exit = process.exec(timeout);
        } catch (Exception ex) {
            logger.error("Error executing \"" + cmdString + "\":\n"
                    + ex.getMessage());
            return false;
        }
        return exit == 0;
    }
    
    /**
     * Stops the service.
     */
    public void stop()
        throws DeployerException
    {
        //make sure we ignore the start mode
        //to make sure we get a valid stop command
        DomainEntry domainEntry = component.getDomainEntry();
        // The start mode is switched to manual only while the stop command is built, because the
        // command builders in this class return null for on_demand entries. The saved mode is put
        // back straight after.
        String oldStartMode = domainEntry.getStartMode();
        domainEntry.setStartMode ("manual");
        String cmdString = getStopCommand();
        domainEntry.setStartMode (oldStartMode);

        Deployer deployer = component.getDeployer();
        Log log = deployer.getLog();

        log.log("STARTING TO SHUTDOWN: " + component.getOrbName());
        com.gallerel.cfg.deploy.Process process =
            deployer.getProcessFactory().createProcess (cmdString, log);
        setProcessEnvironment (process);
        // Unlike prepare and run, a timeout or other DeployerException from exec is not mapped and
        // reaches the caller unchanged. A non-zero exit becomes SERVICE_SHUTDOWN with the exit
        // value as text.
        int exitValue = process.exec(deployer.getProperties().processTimeout ());
        
        if (exitValue != 0) {
            throw new 
            PlatformDeployerException(PlatformDeployerException.SERVICE_SHUTDOWN,
            component.getOrbName(), "" + exitValue );
        }
        
        log.log("COMPLETED SHUTDOWN: " + component.getOrbName());
    }

    public void installWindowsService(boolean installService, boolean verbose) throws DeployerException
    {
        // Only entries started as system_service get a Windows service; for any other start mode
        // the method does nothing.
        if (! "system_service".equals(component.getDomainEntry().getStartMode()))
        {
            return;
        }
        String action = null;
        if (installService)
        {
            action = " install";
        } else
        {
            action = " uninstall";
        }
        Deployer deployer = component.getDeployer();
        StringBuffer cmd = new StringBuffer();
        Shell shell = defaultShell;
        // The command is the base command built with the default shell, plus the quoted product
        // and config directories, then the install or uninstall action.
        cmd.append(getBaseCommand(shell, getRunDomainName(),
                                  deployer.getInstall().getConfigDomainsDir()));
        cmd.append(" -ORBproduct_dir ");
        cmd.append(quoted(shell, deployer.getInstall().getProductDir()));
        cmd.append(" -ORBconfig_dir ");
        cmd.append(quoted(shell, deployer.getInstall().getConfigDir()));        
        cmd.append(action);
        Log log = deployer.getLog();
        if (verbose) {
            log.log ("STARTING TO " + action.toUpperCase() + " NT SERVICE: " + component.getOrbName());
        }

        com.gallerel.cfg.deploy.Process process =
            deployer.getProcessFactory().createProcess (cmd.toString(),
                                                        verbose ? log : null);
        setProcessEnvironment (process);
        int exit = process.exec(0);

        if (verbose) {
            if (exit == 0) {
                log.log("COMPLETED " + action.toUpperCase() + " NT SERVICE: " + component.getOrbName());
            } else {
                log.log("ERROR: exiting with value: " + exit);
            }
        }

        // A failed install always throws NTINSTALL. A failed uninstall throws NTUNINSTALL only in
        // verbose mode and otherwise passes silently.
        if (exit != 0) {
            if (installService) {
                throw new PlatformDeployerException(PlatformDeployerException.NTINSTALL, component.getOrbName(), Integer.toString(exit));
            } else if (verbose) {
                throw new PlatformDeployerException(PlatformDeployerException.NTUNINSTALL, component.getOrbName(), Integer.toString(exit));
            }
        } 
    }
    
    
    public String getNTServiceName() {
        // Example: orb name n1 with run domain secure-dom1 gives 'IT n1 secure-dom1'.
        return "IT " + component.getOrbName() + " " + getRunDomainName();
    }
    
    /**
     * Builds the command that runs the service in the background.
     */
    public String getStartCommand(com.gallerel.cfg.deploy.Shell shell) {
        DomainEntry domainEntry = component.getDomainEntry();
        String startCommand = null;

        // Returns null for an on_demand start mode or a contained entry; otherwise the result is
        // the base command plus ' run -background'.
        if ( ! "on_demand".equals (domainEntry.getStartMode()) && !domainEntry.isContained()) 
        {
            Deployer deployer = component.getDeployer();
            StringBuffer cmd = new StringBuffer();
            cmd.append (getBaseCommand (shell, getRunDomainName(),
                             deployer.getInstall().getConfigDomainsDir()));
            cmd.append(" run -background");         
            startCommand = cmd.toString();
        }
        return startCommand;
    }
    
    /** Similar to above, except platforms can take additional commands.
      */
    public String getScriptStartCommand(com.gallerel.cfg.deploy.Shell shell) {    
        DomainEntry domainEntry = component.getDomainEntry();
        String startCommand = null;

        if ( ! "on_demand".equals (domainEntry.getStartMode()) && !domainEntry.isContained() ) 
        {
            Deployer deployer = component.getDeployer();
            StringBuffer cmd = new StringBuffer();
            cmd.append (getBaseCommand (shell, getRunDomainName(),
                             deployer.getInstall().getConfigDomainsDir()));
            cmd.append(" run ");
            // System services run with the platform's service run flag instead of -background;
            // every other start mode that reaches here gets -background, as in getStartCommand.
            if ( "system_service".equals(domainEntry.getStartMode()))
            {
                cmd.append (deployer.getPlatform().getServiceRunFlag());    
            }else
            {
                cmd.append("-background");
            }

            startCommand = cmd.toString();
        } 
        return startCommand;
    }


    /**
     * Builds the command that stops the service, through the admin
     * service when an adm name is known.
     */
    public String getStopCommand(com.gallerel.cfg.deploy.Shell shell)
    {
        //need to grab admin name
        //need to grab base command for admin
        //need to grab stop command for admin
        DomainEntry domainEntry = component.getDomainEntry();
        String stopCommand = null;

        // Same null rule as the start builders: on_demand or contained entries have no stop
        // command.
        if (! "on_demand".equals (domainEntry.getStartMode()) && !domainEntry.isContained()) {
            StringBuffer cmd = new StringBuffer();
            Deployer deployer = component.getDeployer();

            // Without an adm name the service stops itself, using its own executable, the stop
            // domain name and ' stop'.
            if (component.getAdmName() == null) {
                logger.debug("No adm name specified, cannot determine itadmin stop command.");
                logger.debug("Using Generic Server stop command instead.");
                cmd.append(getBaseCommand(shell, getStopDomainName(),
                                      deployer.getInstall().getConfigDomainsDir()));
                cmd.append(" stop");
            } else {
                ServiceManager svcManager =
                        (ServiceManager)deployer.getResourceManager ("ServiceManager");
                Component admin = svcManager.getAdminService();
                // With an adm name but no deployed admin service the result is null, so
                // getStopScriptEntries then holds a null entry.
                if (admin == null) {
                    logger.debug("No admin service deployed, cannot determine stop command.");
                    return null;
                }

                // Wrapping the admin component makes the base command start with the admin
                // executable, while the domain name still comes from this service's stop domain.
                GenericServer cmdGen = new GenericServer(admin);
                cmd.append(cmdGen.getBaseCommand(shell, getStopDomainName(),
                                                 deployer.getInstall().getConfigDomainsDir()));
                DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
                // In a CFR domain with authenticated services, an -ORBname that refers to an
                // environment variable is added. It uses the %VAR% form for Windows shells and the
                // $VAR form otherwise, so the shell expands it when the command runs.
                if (dd != null && dd.isCFRDomain() && dd.hasAuthenticatedServices())
                {
                    cmd.append(' ');
                    if (shell.isWindows())
                    {
                        cmd.append ("-ORBname %IT_ADMIN_UTILITIES_ORB_NAME%");
                    }
                    else
                    {
                        cmd.append ("-ORBname $IT_ADMIN_UTILITIES_ORB_NAME");
                    }
                    
                }
                // For adm name A and stop arguments S, the command ends in ' A stop S'; with no
                // stop arguments it ends in ' A stop'.
                cmd.append(' ');
                cmd.append(component.getAdmName());
                cmd.append(" stop");
                if (component.getAdmStopArgs() != null) {
                    cmd.append(' ');
                    cmd.append(component.getAdmStopArgs());
                }
            }

            stopCommand = cmd.toString();
        }
        
        return stopCommand;
    }

    
    public String[] getStartScriptEntries(com.gallerel.cfg.deploy.Shell shell, String runDomain) {
        // The run domain is ignored, so the entries match the shell-only overload.
        return getStartScriptEntries(shell);
    }

    public String[] getStartScriptEntries(com.gallerel.cfg.deploy.Shell shell) {
        // Each script array holds exactly one entry, which is null when the builder returns null.
        return new String[] {getScriptStartCommand(shell)};
    }

    public String[] getStopScriptEntries(com.gallerel.cfg.deploy.Shell shell) {
        return new String[] {getStopCommand(shell)};
    }

    public String getBaseCommand(String domainName, String configDomainsDir) {
        // Uses defaultShell, so quoting follows the default shell.
        return getBaseCommand (defaultShell, domainName, configDomainsDir);
    }
    
    private String getCheckAliveAdminCommand() 
    {
        DomainEntry domainEntry = component.getDomainEntry();
        String stopCommand = null;

        // Only cfr, fps, locator, node_daemon and naming have a show command; for any other name
        // the method returns null.
        if ( !("cfr".equals(domainEntry.getName()) ||
              "fps".equals(domainEntry.getName()) ||
              "locator".equals(domainEntry.getName()) ||
              "node_daemon".equals(domainEntry.getName()) ||
              "naming".equals(domainEntry.getName())))
        {
            logger.debug ("cannot determine check alive command for service " + domainEntry.getName ());
            return stopCommand;
        }

        Deployer deployer = component.getDeployer();
        
        ServiceManager svcManager =
                (ServiceManager)deployer.getResourceManager ("ServiceManager");
        Component admin = svcManager.getAdminService();
        if (admin == null) {
            logger.debug("No admin service deployed, cannot determine check alive command.");
            return null;
        }
        
        GenericServer cmdGen = new GenericServer(admin);
        StringBuffer cmd = new StringBuffer();
        // Built from the admin component's executable and this service's stop domain, then
        // followed by the show subcommand for the service kind.
        cmd.append (cmdGen.getBaseCommand (getStopDomainName(), deployer.getInstall().getConfigDomainsDir()));
        cmd.append (' ');

        // All branches except fps add the orb name. For example, a locator with orb name loc1 gets
        // ' locator show loc1'.
        if ("cfr".equals(domainEntry.getName()))
        {
            cmd.append ("config show_server ");
            cmd.append (component.getOrbName());
        
        } else if ("fps".equals(domainEntry.getName()))
        {
            cmd.append ("fps show");
        
        } else if ("locator".equals(domainEntry.getName()))
        {
            cmd.append ("locator show ");
            cmd.append (component.getOrbName());
        
        } else if ("node_daemon".equals(domainEntry.getName()))
        {
            cmd.append ("node_daemon show ");
            cmd.append (component.getOrbName());
        }
        else if ("naming".equals(domainEntry.getName()))
        {
            cmd.append ("ns show_server ");
            cmd.append (component.getOrbName());
        }

        return cmd.toString();
    }

    /** Returns the appropriate domain to use when running the service */
    protected String getRunDomainName() {
        DomainEntry entry = component.getDomainEntry();
        DeploymentDescriptor descriptor = entry.getDescriptor();
        String configDomainName  = "";
                
        // non-file domains get a "cfr-" prefix for the cfr and security
        // services, and a "secure-" prefix when services are authenticated
        if ( ! descriptor.isFileDomain () )
        {
            if ( "cfr".equals (entry.getName()) || "security".equals (entry.getName()))
            {
                configDomainName = configDomainName +  "cfr-";
            } else
            {
                if ( descriptor.hasAuthenticatedServices ())
                {
                    configDomainName = configDomainName + "secure-";
                }
            }
        }

        // Example: in a non-file domain dom1 with authenticated services, naming runs in
        // secure-dom1 and cfr or security run in cfr-dom1. A file domain always gives plain dom1.
        configDomainName = configDomainName + descriptor.getDomainName();
        return configDomainName;
    }

    protected String getStopDomainName()
    {
        // Differs from getRunDomainName only for the cfr service, which gets no cfr- prefix here.
        // So with authenticated services, cfr runs in cfr-dom1 but is stopped through secure-dom1.
        DomainEntry entry = component.getDomainEntry();
        DeploymentDescriptor descriptor = entry.getDescriptor();
        String configDomainName  = "";
                
        // non-file domains get a "cfr-" prefix for the security service,
        // and a "secure-" prefix when services are authenticated
        if ( ! descriptor.isFileDomain () )
        {
            if ( "security".equals (entry.getName()))
            {
                configDomainName = configDomainName +  "cfr-";
            } else
            {
                if ( descriptor.hasAuthenticatedServices ())
                {
                    configDomainName = configDomainName + "secure-";
                }
            }
        }

        configDomainName = configDomainName + descriptor.getDomainName();
        return configDomainName;
    }
    
    private String getIorPath() throws DeployerException
    {
        Deployer deployer = component.getDeployer();
        // The domain.log.dir property takes priority and the domain data directory is the
        // fallback; if neither is set, a MISSING_DATUM DeployerException is thrown.
        String dirName = deployer.getProperties().get ("domain.log.dir");
        if ( dirName == null)
        {
            //domain.log.dir wasn't specified, use the domain data directory
            dirName =  deployer.getInstall().getDomainDataDir(deployer.getDeploymentDescriptor());
        }
        if ( dirName == null )
        {
            throw new DeployerException (DeployerException.MISSING_DATUM,
                    "domain data directory");
        }
        StringBuffer  buffer = new StringBuffer (dirName);
        buffer.append(File.separator);
        // Example: directory /data and orb name n1 give /data/n1.ior where the separator is '/'.
        buffer.append(component.getOrbName()).append(".ior");
        return buffer.toString();
    }
    
    /**
     * Allows sub-classes to create the base portion of the command
     * with an appropriate Shell for command generation.
     *
     * @param shell A Shell object
     * @param domainName The domain to apply to the command.
     * @return A fragment of the command which should be used to build up
     * any command for this object.
     */ 
    protected String getBaseCommand(Shell shell, String domainName, String configDomainsDir) {
        StringBuffer cmd = new StringBuffer();;
        String orbName = component.getOrbName();
        String genericName = component.getName() ;
        
        // The executable and the config domains directory are quoted for the shell; the orb name
        // and the domain name are not.
        cmd.append (quoted(shell, component.getExecutablePath()));
        // -ORBname is left out when the orb name or the component name is null, or when the
        // component is named admin. For example, orb name n1 yields '<exe> -ORBname n1
        // -ORBdomain_name dom1 -ORBconfig_domains_dir <dir>'.
        if ((orbName != null) && genericName != null &&
            (!genericName.equals ("admin"))) {       
            cmd.append (" -ORBname ");
            cmd.append (orbName);
        }
        
        cmd.append (" -ORBdomain_name ").append(domainName);
        cmd.append (" -ORBconfig_domains_dir ");
        cmd.append(quoted(shell, configDomainsDir));
        return cmd.toString();
    }


    public String[] getBaseCommandArray(String domainName, String configDomainsDir) {
        String base[] = null;
        int x = 0;
        String orbName = component.getOrbName();
        String genericName = component.getName();
        
        // Uses the same -ORBname rule as getBaseCommand. The array has 7 slots with -ORBname and 5
        // without, and the writes below fill exactly that many. The values are not quoted because
        // each argument is its own element.
        boolean hasOrbName = (orbName != null) && genericName != null && (!genericName.equals ("admin"));
        int argSize = 5;
        if (hasOrbName) {
            argSize += 2;
        }
        base = new String[argSize];

        base[x++] = component.getExecutablePath();
        if (hasOrbName) {
            base[x++] = "-ORBname";
            base[x++] = orbName;            
        }
        base[x++] = "-ORBdomain_name";
        base[x++] = domainName;
        base[x++] = "-ORBconfig_domains_dir";
        base[x++] = configDomainsDir;
        return base;
    }    

    private String[] addSecurityArgs(String[] startEnv)
    {
        OrbManager orbManager = (OrbManager)component.getDeployer()
            .getResourceManager("OrbManager");
        
        // Collects up to six inheritable variables: the CSIv2 user id, token and domain from the
        // OrbManager, then three TLS settings from the entry's LinkSecuritySettings. Each null
        // value is skipped.
        List props = new Vector(6);
        
        String userId = orbManager.getCSIV2UserId();
        if (userId != null )
        {
            props.add("IT_INHERITABLE_GSSUP_ID=" + 
                userId);
        }
 
        String token = orbManager.getCSIV2Token();
        if (token != null )
        {
            props.add("IT_INHERITABLE_GSSUP_PW=" + 
                token);
        }

        String domain = orbManager.getCSIV2Domain();
        if (domain != null )
        {
            props.add("IT_INHERITABLE_GSSUP_DOMAIN=" +  
                domain);
        }
        
        LinkSecuritySettings linkSecuritySettings = 
            (LinkSecuritySettings)component
            .getDomainEntry()
            .getMiscData("LinkSecuritySettings");

        if (linkSecuritySettings != null)
        {
            if (linkSecuritySettings.getTlsCertFileName ()!= null)
            {
                props.add ("IT_INHERITABLE_TLS_CERT_FILE_NAME="
                        + linkSecuritySettings.getTlsCertFileName ());
            }

            if (linkSecuritySettings.getTlsCertPasswordFileName() != null)
            {
                props.add ("IT_INHERITABLE_TLS_CERT_PW_FILE="
                        + linkSecuritySettings.getTlsCertPasswordFileName ());
            }
            if (linkSecuritySettings.getTlsCertPassword() != null)
            {
                props.add ("IT_INHERITABLE_PW=" 
                        + linkSecuritySettings.getTlsCertPassword ());
            }
        }
        
        // The result keeps startEnv first and in order, then appends the collected entries. For
        // example, 10 store entries and 2 credentials give a 12-element array.
        String st[] = new String[startEnv.length + props.size ()];
        System.arraycopy(startEnv, 0, st, 0, startEnv.length);
        for (int i=0;i<props.size();i++)
        {
            st[i+startEnv.length] = (String)props.get(i);
        }
        
        return st;
    }

    private String[] getExceptionParameters (com.gallerel.cfg.deploy.Process process, int exit) {
        String[] parms = null;
        // Returns null when the process captured no error text, which makes prepare and run use
        // the exception that carries only the exit value.
        String errs = process.getLastErrors();
        if (errs != null) {
            boolean moreErrors = process.hasMoreErrors();
            // There are three parameters (orb name, exit value and errors), or four with the
            // domain log name when the process reports more errors.
            int size = 3;
            if (moreErrors) ++size;
            parms = new String[size];
            int i = 0;
            parms[i++] = component.getOrbName();
            parms[i++] = Integer.toString(exit);
            parms[i++] = process.getLastErrors();
            if (moreErrors) {
                parms[i++] = component.getDeployer().getLog().getDomainLogName();
            }
        }
        return parms;
    }
    
    public void setProcessEnvironment (com.gallerel.cfg.deploy.Process process) {
        Deployer deployer = component.getDeployer();
        // When the invob property is set, the process environment is left untouched. Otherwise it
        // is set to the store's process environment plus the security variables from
        // addSecurityArgs.
        if ( ! deployer.getProperties().invob ())
        {
            EnvironmentStore store = (EnvironmentStore)deployer
                .getConfigStore ("environment");
            String env[] =addSecurityArgs(store.getProcessEnv());
            process.setenv (env);
        }
    }

}
