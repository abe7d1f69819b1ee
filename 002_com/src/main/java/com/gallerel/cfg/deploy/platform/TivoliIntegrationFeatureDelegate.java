/*
 * Generates the files a Tivoli integration needs for one deployment node. `applyFeature` picks a
 * configuration directory and runs three stages in order, each only if the previous one succeeded.
 * First `implementFeature` writes servers.conf and server_commands.txt for every service entry on
 * the node. Then `generateEnvScript` writes a domain environment script and stores the command
 * that calls it in `serviceScriptIntro`. Last, `generateServiceActionScripts` writes start,
 * restart and stop scripts that begin with that stored command. The `bashify` helpers rewrite
 * Windows paths into a bash-style form when running on Windows.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ResourceProvider;
import com.gallerel.cfg.deploy.AbstractFeatureDelegate;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.ConfigData;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.DeployerProperties;
import com.gallerel.cfg.deploy.EnvVarDecl;
import com.gallerel.cfg.deploy.EnvironmentStore;
import com.gallerel.cfg.deploy.Log;
import com.gallerel.cfg.deploy.Shell;
import com.gallerel.common.JUnixUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * TivoliIntegrationFeatureDelegate generates the configuration files
 * and control scripts required for the Tivoli integration.
 * <p>
 * Generates the following files:
 * <PRE>
 * CONF-FILES-DIR/servers.conf
 * CONF-FILES-DIR/server_commands.txt
 * SERVICE_INSTANCE_start.[sh|bat]
 * SERVICE_INSTANCE_restart.[sh|bat]
 * SERVICE_INSTANCE_stop.[sh|bat]
 * </PRE>
 *
 */
public class TivoliIntegrationFeatureDelegate
extends AbstractFeatureDelegate
{
    /**
     * Registers this delegate under the "tivoli-integration" feature id with the owning deployer,
     * whose properties, stores, log and process factory the helpers use later.
     */
    public TivoliIntegrationFeatureDelegate(Deployer parent) {
        super(FEATURE_ID, parent);
    }
    

    // -------
    // Constants 
    // ---------------

    protected static final String FEATURE_ID                = "tivoli-integration";

    // conf files directory resource name
    protected static final String CONF_FILES_DIR_RESOURCE =
                                     "tivoli-integration.configuration-files";

    // file names
    protected static final String SERVER_CONF_FILE          =
                                     "servers.conf";
    /**
     * Both file names are resolved inside the configuration directory chosen by applyFeature.
     */
    protected static final String SERVICE_COMMANDS_FILE     =
                                     "server_commands.txt";

    /**
     * COMMA and ASSIGN join the fields of servers.conf lines ("id,1,perflog") and
     * server_commands.txt lines ("id,start=path").
     */
    protected static final String COMMA                     = ",";
    protected static final String ASSIGN                    = "=";
    protected static final String DOT                       = ".";
    protected static final String EXECUTABLE                = "executable";

    // collector filename variable
    protected static final String COLLECTOR_FILENAME_VAR    =
                                     "plugins:it_response_time_collector:filename";
    /**
     * Config-store keys read per service entry, under the entry's ORB name, from the "domain"
     * store; each has a fallback when unset.
     */
    protected static final String SERVER_ID_VAR             =
                                     "plugins:it_response_time_collector:server-id";

    // commands for which scripts are generated
    protected static final String[] VALID_COMMANDS          =
                                        new String[] { "start",
                                                       "restart",
                                                       "stop"
                                                     };
    /**
     * Translation modes for bashify: 0 rewrites every backslash, 1 rewrites only the leading
     * executable path; any other value only trims the string.
     */
    protected static final int REPLACE_ALL                  = 0;
    protected static final int REPLACE_FIRST_PATH_AND_ESCAPE_OTHERS
                                                            = 1;

    /**
     * Shared by all instances; most output here is debug-level, so failures reported only through
     * it are invisible unless debug logging is on.
     */
    private static Logger   logger    =
                                Logger.getLogger(TivoliIntegrationFeatureDelegate.class.getName());
    protected int           state;
    /**
     * Set by generateEnvScript and prepended to every service script by generateSingleScript, so
     * it is null until the environment script has been generated.
     */
    protected String        serviceScriptIntro;


    /**
     * Implements management features  for the
     * node corresponding to this <code>TivoliIntegrationFeatureDelegate</code>.
     *
     *
     * @param rp <code>ResourceProvider</code> letting us know what
     * resources are applicable to the node on which we are installing.
     */
    public void applyFeature(ResourceProvider rp) {
        if (logger.isDebugEnabled()) {
            logger.debug("applying feature '" + FEATURE_ID + "'");
        }
        // A null result means the node defines no value for the configuration-files resource,
        // which triggers the fallback below.
        String filesDir = rp.resolveResource(CONF_FILES_DIR_RESOURCE);

        // Diagnostic dump only; it casts the provider to DeployNode, so the debug path expects
        // every provider passed in to be a node.
        if (filesDir == null && logger.isDebugEnabled()) {
            String nodeName = ((DeployNode)rp).getName();
            logger.debug("   '" + CONF_FILES_DIR_RESOURCE + "'"
                         + " resource has no value on this node  '"+
                          nodeName+"-{"+rp+"}'");
            logger.debug("   resources defined on node '" + nodeName + "':");
            // show all resources
            Properties p = ((DeployNode)rp).getAllResources();
            Enumeration enumeration = p.propertyNames();
            String resource = "";
            while (enumeration.hasMoreElements()) {
                resource = (String)enumeration.nextElement();
                logger.debug("    -> " + resource + " = " +
                             p.getProperty(resource));
            }
        }

        // data.dir is the root for the fallback conf directory, the environment script and all
        // service scripts, so server_commands.txt and the generated scripts agree on paths.
        DeployerProperties dp = this.deployer.getProperties();
        DeploymentDescriptor dd = this.deployer.getDeploymentDescriptor();
        logger.debug("this.deployer: " + this.deployer);
        // Fallback example: data.dir "/opt/dep" and domain "dom1" give "/opt/dep/dom1" on Unix.
        if (filesDir == null) {
            filesDir = dp.get("data.dir") + File.separator + dd.getDomainName();
            logger.debug("   substituting '" + filesDir + "'");
        }

        // The order matters: generateServiceActionScripts reads serviceScriptIntro, which only
        // generateEnvScript sets. A failed stage stops the later ones, and failures are only
        // debug-logged, never thrown or returned.
        if (!implementFeature(filesDir)) {
            logger.debug("implementation of '" + FEATURE_ID + "' failed");
        } else if (!generateEnvScript(dp.get("data.dir"),
                                      dd)) {
            logger.debug("failed to generate env script");
        }
         else if (!generateServiceActionScripts(dp.get("data.dir"),
                                                dd,
                                                dp)) {
            logger.debug("failed to generate service action scripts");
        }
    }

    // --------
    // Helpers
    // -------------------

    protected boolean generateEnvScript(String installRoot,
                                        DeploymentDescriptor dd) {
        // The "environment" store supplies the ordered set/unset declarations written into the
        // script.
        EnvironmentStore envStore = (EnvironmentStore)this.deployer.
                                                   getConfigStore("environment");
        Shell shell = Shell.getShell();
        StringBuffer envScriptPath = new StringBuffer();
        // The base path is <installRoot><sep><domain><sep><domain>_env, using the shell's own
        // directory separator, with no extension yet.
        envScriptPath.append(getScriptDirectory(installRoot, dd.getDomainName()));
        envScriptPath.append(shell.getDirSep());
        envScriptPath.append(dd.getDomainName());
        envScriptPath.append("_env");

        // the command that calls (or sources) the environment script
        StringBuffer intro = new StringBuffer();
        // On Unix the intro starts with ". " so service scripts source the environment into their
        // own shell instead of running it in a child shell.
        if (shell.isUnix()) {
            intro.append(". ");
        }
        // The intro is built from the path before the shell extension is appended below, so it
        // names the script exactly as the shell's call command formats it.
        this.serviceScriptIntro = intro.append(shell.getCallShellCommand(envScriptPath.
                                                                         toString())).toString();
        // generate the environment script
        PrintWriter pw                      = null;
        FileOutputStream psStream           = null;

        try {
            // add the shell extension to filenames
            envScriptPath.append(shell.getShellExtension());

            // generate the script
            String       scriptPath         = envScriptPath.toString();
            // FileOutputStream truncates any existing script, so each run rewrites it from
            // scratch.
            psStream = new FileOutputStream(scriptPath);
            pw = new PrintWriter(psStream);
            // we may have a leading comment (Unix)
            if (shell.isUnix()) {
                // Unix scripts get a bash shebang so they can be executed directly once the exe
                // bit is set.
                pw.println("#!/bin/bash");
            }
            // Declarations are emitted in store order; any action other than "set" or "unset"
            // produces no line.
            Iterator i = envStore.iterator();
            EnvVarDecl envVar = null;
            while (i.hasNext()) {
                envVar = (EnvVarDecl)i.next();
                // set action
                if ("set".equals(envVar.getAction())) {
                    // The shell formats the assignment, so the same store yields valid syntax for
                    // either script type.
                    pw.println(shell.getShellVariableAssignment(envVar.getName(),
                                                                  envVar.getValue()));
                // unset action
                } else if ("unset".equals(envVar.getAction())) {
                    // Unset declarations remove the variable in the generated script rather than
                    // assigning an empty value.
                    pw.println(shell.getShellVariableUnset(envVar.getName()));
                }
            }
        } catch (IOException e) {
            logger.error("failed to write environment script: "+e.getMessage());
            return false;

        } finally {
            // This finally block also runs after an IOException, so closing and the permission
            // change are attempted whatever happened. Exceptions thrown here are only debug-logged
            // and do not change the result.
            try {
                if (pw != null) {
                    pw.close();
                }
                if (psStream != null) {
                    psStream.close();
                }
                // set exe bit if required
                setExePermissions(envScriptPath.toString());

            } catch (Exception e) {
                logger.debug("ignoring exception on stream close: "+e.getMessage());
            }
        }
        // True only means no IOException occurred while writing; permission problems show up as
        // log warnings, not as a false result.
        return true;
    }

    /**
     * Writes one script per service and command into <instDir><sep><domain>, using the same naming
     * as the server_commands.txt entries.
     */
    protected boolean generateServiceActionScripts(String instDir,
                                                   DeploymentDescriptor d,
                                                   DeployerProperties p) {
        String scriptPath        = "";
        ServiceManager sMgr         = (ServiceManager)this.deployer.
                                                getResourceManager("ServiceManager");
        RunControlScriptInstaller installer = RunControlScriptInstallerFactory.
                                                createInstaller(this.deployer);
        ServiceExecutable executable = null;

        // The services come from the deployer's "ServiceManager" resource manager; each Component
        // carries the DomainEntry that names its scripts.
        for (Component c : (List<Component>)sMgr.getServices()) {
            DomainEntry de = c.getDomainEntry();

            // for each service generate each command type
            for (int i = 0; i < VALID_COMMANDS.length; i++) {
                // skip if there is no executable
                executable = installer.getControlExecutable(c);
                // A service without a control executable gets no scripts for any of the three
                // commands, because every pass of this loop skips it.
                if (executable == null) {
                    continue;
                }
                // Example: instDir "/opt/dep", domain "dom1", entry "svc" instance "2", command
                // "stop" gives "/opt/dep/dom1/svc_2_stop" plus the shell extension.
                scriptPath = getPathToScript(instDir, d.getDomainName(), VALID_COMMANDS[i], de);
                // if the generation of any script fails, return false
                if (!generateSingleScript(de, VALID_COMMANDS[i], scriptPath, executable)) {
                    // The first failure ends the whole run, so services after it keep whatever
                    // scripts they already had.
                    return false;
                }
            }
        }
        return true;
    }

    // TODO: should be in Deployer or utility type extension
    private void setExePermissions(String scriptPath) {
        int exit   = 0;
        logger.debug("Setting exe permisions on "+ scriptPath);
        // Non-Unix shells need no exe bit, so nothing is done there and exit stays 0.
        if (Shell.getShell().isUnix()) {
            JUnixUtil chmod = new JUnixUtil();
            try {
                // The native chmod with mode 0775 (rwxrwxr-x) is tried first; an
                // UnsatisfiedLinkError means the native library could not be linked.
                exit = chmod.chmod(scriptPath, 0775);
            } catch (UnsatisfiedLinkError e) {
                if (this.deployer.getProperties().invob()) {
                    this.deployer.getLog().log("WARNING: Could not use JUnixUtil to " +
                                               "change permission, using Runtime.exec " +
                                               "instead.");
                }
                // fall back to the chmod command
                try {
                    // The fallback runs the chmod command through the deployer's process factory;
                    // a nonzero exit code or a DeployerException is mapped to -1.
                    String chmodCmd = "chmod 775 " + scriptPath;
                    exit = (this.deployer.getProcessFactory().
                                    createProcess(chmodCmd,
                                                            null).exec(0)
                           != 0)?-1:0;
                } catch (DeployerException ex) {
                    exit = -1;
                }
            }
        }
        // Only -1 produces the warning, and the method never throws, so callers go on whether or
        // not the permission change worked.
        if (exit == -1) {
            this.deployer.getLog().log("WARNING: Failed to set executable " +
                                                     "permissions on " + scriptPath);
        }
    }

    // TODO: might not be neccessary to include DE in this signature
    protected boolean generateSingleScript(DomainEntry de,
                                           String commandType,
                                           String path,
                                           ServiceExecutable executable) {

        // Scripts are written only when the entry's start mode is "manual"; any other mode,
        // including null, is reported as skipped and still counts as success.
        File f = new File(path);

        // scripts are only written for services with a manual start mode
        if ("manual".equals(de.getStartMode())) {
            try {
                FileWriter fw = new FileWriter(f);
                StringBuffer sb = new StringBuffer();
                // if Unix then output a leading comment
                if (Shell.getShell().isUnix()) {
                    // Layout: optional shebang, then the intro line, then the commands. For
                    // "restart" this is stop followed by start, in that order.
                    sb.append("#!/bin/bash\n");
                }
                // append the intro
                sb.append(this.serviceScriptIntro);
                sb.append("\n");

                // TODO: this could lead to sub-optimal behaviour -
                // restart might kill the service, and if it is not running, then
                // the start that is part of the restart might fail
                // append the stop
                if ("stop".equals(commandType) ||
                    "restart".equals(commandType)) {
                    // "stop" and "restart" both issue the stop command, and "restart" issues it
                    // before the start command.
                    sb.append(executable.getStopCommand());
                    sb.append("\n");
                }
                // append the start
                if ("start".equals(commandType) ||
                    "restart".equals(commandType)) {
                    // "start" and "restart" both issue the start command; any other command type
                    // leaves only the intro.
                    sb.append(executable.getStartCommand());
                    sb.append("\n");
                }
                fw.write(sb.toString());
                if (logger.isDebugEnabled()) {
                    logger.debug("[" + f.getName() + "] "+sb.toString());
                }
                fw.flush();
                fw.close();
                // The writer is closed before chmod so the file is complete on disk when its
                // permissions change.
                setExePermissions(path);
                return true;
            } catch (IOException e) {
                log("creation of '" + f.getPath() + "' failed: "+e.getMessage());
                return false;
            }
        }
        // log the fact that we are not writing the file
        log("'" + f.getPath() + "' not written : service is has on-demand run mode");
        // Returning true here keeps generateServiceActionScripts going with the remaining
        // services.
        return true;
    }

    /**
     * Returns false if the directory cannot be used or either file cannot be written; servers.conf
     * is written first, so a later failure can leave it behind without server_commands.txt.
     */
    protected boolean implementFeature(String confFilesDirPath) {
        if (logger.isDebugEnabled()) {
            logger.debug("implement tivoli feature, directory for conf files: " +
                         confFilesDirPath);
        }
        String dataDir = deployer.getProperties().get("data.dir");

        // The path may come from the node resource or from the data.dir/domain fallback in
        // applyFeature.
        File confFilesDir = new File(confFilesDirPath);

        // check the conf file directory exists
        if (!confFilesDir.exists()) {
            // if it doesn't, try and make it
            log("creating directory '" + confFilesDir.getPath() + "'");

            try {
                // Missing parent directories are created too; only a SecurityException is treated
                // as a failure here.
                confFilesDir.mkdirs();
            } catch (SecurityException e) {
                log("create failed: " + e.toString());
                return false;
            }

        // if it exists, check that it is a directory
        } else {
            // An existing plain file with this name blocks the feature, since the two files could
            // not be placed inside it.
            if (!confFilesDir.isDirectory()) {
                log("'" + confFilesDir.getPath() + "' is not a directory");
                return false;
            }
        }

        // create the files
        File serverConfFile    = new File(confFilesDir, SERVER_CONF_FILE);
        File serviceCmdsFile   = new File(confFilesDir, SERVICE_COMMANDS_FILE);

        Iterator entries = null;
        FileWriter fw    = null;
        DomainEntry de   = null;
        DeploymentDescriptor d = this.deployer.getDeploymentDescriptor();
        // Every servers.conf line carries this value, so each one reads
        // "<serverId>,1,<perfLogPath>".
        int instanceNumber = 1;

        try {
            // write the servers.conf file

            fw = new FileWriter(serverConfFile);
            // Both files iterate the same service entries for this deployer's node, so their line
            // orders match.
            entries = d.getAllServiceEntries(this.deployer.getDeployNode()).iterator();

            while (entries.hasNext()) {
                StringBuffer line = new StringBuffer();
                de = (DomainEntry)entries.next();
                // Example line: server id "app1" and no configured collector file give
                // "app1,1,<data.dir>/dom1/logs/svc_2_perf.log".
                line.append(getManagementServerId(de));
                line.append(COMMA);
                line.append(instanceNumber);
                line.append(COMMA);
                line.append(getPerfLogLocation(dataDir, d.getDomainName(), de));
                line.append("\n");
                fw.write(line.toString());
                if (logger.isDebugEnabled()) {
                    logger.debug("[" +SERVER_CONF_FILE+ "] "+line.toString());
                }
                fw.flush();
            }
           // close the servers.conf file stream
            fw.close();

        } catch (IOException e) {
            log("creation of '" + serverConfFile.getPath() + "' failed: "+e.getMessage());
            return false;
        }

        // write the server_commands.txt file
        try {
            de      = null;
            entries = null;
            // The FileWriter truncates any earlier server_commands.txt, so removed services
            // disappear on each run.
            fw      = new FileWriter(serviceCmdsFile);
            entries = d.getAllServiceEntries(this.deployer.getDeployNode()).iterator();

            while (entries.hasNext()) {
                de = (DomainEntry)entries.next();

                for (int i = 0; i < VALID_COMMANDS.length; i++) {
                    // Each entry yields three lines, for example "app1,start=<path>",
                    // "app1,restart=<path>" and "app1,stop=<path>". The path is built from
                    // data.dir and passed through bashify, which changes it only on Windows.
                    StringBuffer line = new StringBuffer();
                    // TODO: this might not be what should be output for ORBName.
                    line.append(getManagementServerId(de));
                    line.append(COMMA);
                    line.append(VALID_COMMANDS[i]);
                    line.append(ASSIGN);
                    // TODO: the 'bashify' operation may not be necessary
                    line.append(bashify(getPathToScript(dataDir,
                                                    d.getDomainName(),
                                                    VALID_COMMANDS[i],
                                                    de)));
                    line.append("\n");
                    fw.write(line.toString());
                    if (logger.isDebugEnabled()) {
                        logger.debug("[servercommands.txt] "+line.toString());
                    }
                }
                fw.flush();
            }

            // close the server_commands.txt file stream
            fw.close();

        } catch (IOException e) {
            log("creation of '" + serviceCmdsFile.getPath() + "' failed: "+e.getMessage());
            return false;
        }

        // we were successful
        return true;
    }

    // TODO: default implementation?, error recovery
    private String getPerfLogLocation(String installDir, String domainId, DomainEntry de) {
        // get it from the config-store
        ConfigStore configStore = this.deployer.getConfigStore("domain");
        // A DeployerException from the store is logged and handled like a missing value, so a
        // fallback path is always returned.
        ConfigData confData = null;
        try {
            // The lookup key is the entry's ORB name; the false argument is passed to the store
            // unchanged.
            confData = configStore.getData(de.getORBName(), COLLECTOR_FILENAME_VAR, false);
        } catch (DeployerException e) {
            logger.error(e.getMessage());
        }

        // get the value
        if (null != confData) {
            // A configured collector filename is returned as is, without checking that the file
            // exists.
            return confData.getValue();
        }
        // else make something up based on best guess of how things are
        // placed.
        StringBuffer location = new StringBuffer();
        // Fallback example: installDir "/opt/dep", domain "dom1", name "svc", instance "2" give
        // "/opt/dep/dom1/logs/svc_2_perf.log".
        location.append(installDir);
        location.append(File.separator);
        location.append(domainId);
        location.append(File.separator);
        location.append("logs");
        location.append(File.separator);
        location.append(de.getName());
        location.append("_");
        location.append(de.getInstanceName());
        location.append("_perf.log");
        logger.debug("guessing the perf log is in '" + location.toString() + "'");
        return location.toString();
    }

    /**
     * Always returns a non-empty id as long as the entry name is non-empty, because a missing or
     * empty configured id falls back to the entry name.
     */
    private String getManagementServerId(DomainEntry de) {
        if (logger.isDebugEnabled()) {
            logger.debug("getting management service id for '" + de + "'");
        }
        // get it from the config-store
        ConfigStore configStore = this.deployer.getConfigStore("domain");
        ConfigData confData = null;
        try {
            // Store failures are logged and treated like an unset id, so lookup errors never stop
            // file generation.
            confData = configStore.getData(de.getORBName(), SERVER_ID_VAR, false);
        } catch (DeployerException e) {
            logger.error(e.getMessage());
        }

        // get the value
        String serverId = (null == confData) ? (null) : (confData.getValue());
        // A null value covers both a missing config entry and a failed lookup.
        if (null == serverId) {
            logger.warn("service entry '" + de.getName() +
                        "' has no '" + SERVER_ID_VAR + "' set" +
                        "in " + de.getORBName());
            return de.getName();
        }
        // An empty configured id is rejected too, so no line in either file starts with a bare
        // comma.
        if (0 == serverId.length()) {
            logger.warn("service entry '" + de.getName() +
                        "' has an empty '" + SERVER_ID_VAR + "'");
            return de.getName();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("service id is '" + serverId + "'");
        }
        return serverId;
    }

    /**
     * Example: "/opt/dep" and "dom1" give "/opt/dep/dom1"; this directory holds both the
     * environment script and the service scripts.
     */
    private String getScriptDirectory(String installDir, String domainId) {
        StringBuffer dir = new StringBuffer();
        dir.append(installDir);
        dir.append(File.separator);
        dir.append(domainId);
        return dir.toString();
    }

    /**
     * Uses File.separator between the directory and the name; the extension comes from the current
     * shell, so the same entry gets different file names on different shells.
     */
    private String getPathToScript(String installDir,
                                   String domainId,
                                   String command,
                                   DomainEntry de) {
        StringBuffer scriptPath = new StringBuffer();
        scriptPath.append(getScriptDirectory(installDir, domainId));
        scriptPath.append(File.separator);
        scriptPath.append(de.getName());
        scriptPath.append("_");
        scriptPath.append(de.getInstanceName());
        scriptPath.append("_");
        scriptPath.append(command);
        scriptPath.append(Shell.getShell().getShellExtension());
        return scriptPath.toString();
    }

    /**
     * Messages get a "[tivoli-integration]" prefix with no space after the bracket and go to the
     * deployer's log, when it has one, and to the debug logger.
     */
    protected void log(String msg) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(FEATURE_ID);
        sb.append("]");
        sb.append(msg);
        Log l = this.deployer.getLog();
        // A deployer without a Log still gets the message in the debug logger when debug is
        // enabled.
        if (l != null) {
            l.log(sb.toString());
        }
        if (logger.isDebugEnabled()) {
            logger.debug(sb.toString());
        }
    }

    /**
     * The convenience form translates every backslash in the path.
     */
    protected String bashify(String path) {
        return bashify(path, REPLACE_ALL);
    }

    /**
     * Off Windows the input is returned untouched. On Windows every branch also turns %VAR% into
     * $VAR, and the non-splitting branches also replace ';' with ':'.
     */
    protected String bashify(String path, int transBoundary) {
        // The platform test uses the JVM's os.name property, not the Shell abstraction used
        // elsewhere.
        if (onWin32()) {
            String cygwinPath = null;

            switch(transBoundary) {

                case REPLACE_ALL :
                    // Example: "C:\d\x;%P%" becomes "C:/d/x;%P%" here and then "C:/d/x:$P" after
                    // the final step below.
                    cygwinPath = path.replace('\\','/');
                    break;

                case REPLACE_FIRST_PATH_AND_ESCAPE_OTHERS :
                    // allow for quotes already present
                    int quotedStart = 0;
                    // windows normally has no leading blanks, but we can help
                    // anyway
                    String normalizedPath = path.trim();

                    // is the start of the string a '"'
                    if (normalizedPath.charAt(0) == '\"') {
                        // A path that starts with a quote is scanned for its closing quote, so
                        // spaces inside the quoted executable path do not count as the split
                        // point. A trimmed empty string is not allowed, since charAt(0) would
                        // throw.
                        quotedStart = normalizedPath.indexOf('\"',1);
                    }
                    // starting at the start of a true path, find the boundary
                    int pathIndex = normalizedPath.indexOf(" ", quotedStart);
                    // no boundary: treat the whole string as a path
                    if (pathIndex == -1) {
                        // With no space, the whole string is handled by REPLACE_ALL. Otherwise
                        // only the text before the first space gets forward slashes; the rest
                        // keeps backslashes, doubled, and gets %VAR% rewritten. For example,
                        // "C:\p\x.exe -d C:\data" gives "C:/p/x.exe -d C:\\data".
                        return bashify(normalizedPath);
                    } else {
                        // we have first path
                        String pathInitialPortion = normalizedPath.substring(0, pathIndex);
                        // bashify this portion - and escape *other* directory
                        // separators (not the one we bashify
                        return bashify(pathInitialPortion) +
                               changeVariableExpansionChars(escapedFSepify(normalizedPath.
                                                                            substring(pathIndex)));
                    }

                 default :
                    // Unknown modes only trim the string before the common separator and variable
                    // rewrite.
                    cygwinPath = path.trim();

            }
            // now fix command seperator issues - most apply in the context
            // of running with a mix of path types
            // TODO: this really shouldn't be here, and should be done elsewhere,
            // in the stuff that does the naive parsing... and should obey quotes
            // shouldn't it ?
            cygwinPath = changeVariableExpansionChars(cygwinPath.replace(';', ':'));
            // Reached only by REPLACE_ALL and unknown modes; the split branch returned earlier, so
            // its argument part keeps any ';' characters.
            return cygwinPath;
        } else {
            // Non-Windows hosts already use forward slashes, so no mode changes the path there.
            return path;
        }
    }

    /**
     * Rewrites each %NAME% pair as $NAME, working left to right; a lone trailing '%' stays as it
     * is.
     */
    protected String changeVariableExpansionChars(String path) {
        String normalPath = path;
        char percent = '%';
        int leftPercentPos = normalPath.indexOf(percent);

        // loop around the variable referece delimiters (%..%)
        // and replace with $ prefixed bash variable names
        while (leftPercentPos != -1) {
            // Example: in "%HOME%\bin" left is 0 and right is 5, giving the name "HOME" and the
            // result "$HOME\bin".
            int rightPercentPos = normalPath.indexOf(percent, leftPercentPos + 1);

            if (rightPercentPos != -1) {
                // Text between the pair is copied as is, so "%%" becomes a bare "$".
                String variableName  = normalPath.substring(leftPercentPos + 1, rightPercentPos);
                String substitutePath = normalPath.substring(0, leftPercentPos) +
                                                 '$' +
                                                 variableName +
                                                 normalPath.substring(rightPercentPos + 1);
                normalPath = substitutePath;

                // set the position of the next percent char; the replaced
                // text is one character shorter than the original
                int nextLeftPercentPos = normalPath.indexOf(percent, rightPercentPos);
                // The next search starts at the old right-hand index in the already shortened
                // string, where two '%' were replaced by one '$'.
                leftPercentPos = nextLeftPercentPos;

            } else {
                leftPercentPos = -1;
            }
        }
        return normalPath;
    }

    /**
     * Doubles every backslash so it survives one level of unescaping, for example "a\b\c" becomes
     * "a\\b\\c"; a path with no backslash comes back unchanged.
     */
    protected String escapedFSepify (String path) {

        String escapedPath = null;
        int startPos = 0;
        int bs = path.indexOf('\\');
        StringBuffer escaped = new StringBuffer();

        // Each pass copies the text before a backslash and then two backslashes, and resumes just
        // after the original one.
        while (bs != -1) {
            escaped.append(path.substring(startPos,bs));
            escaped.append("\\\\");
            startPos = bs + 1;
            bs = path.indexOf('\\',startPos);
        }
        // Copies what follows the last backslash, or the whole string when none was found.
        escaped.append(path.substring(startPos));
        escapedPath = escaped.toString();
        return escapedPath;
    }

    private boolean onWin32() {
        // Any os.name that starts with "Windows" counts.
        return System.getProperty("os.name").startsWith("Windows");
    }


}
