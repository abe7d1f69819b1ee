package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Shell;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Service executable started and stopped through the product's launcher
 * commands.
 */
public class Launcher extends AbstractServiceExecutable {

    /**
     * class logger
     */
    private static Logger logger = Logger.getLogger(
            (Launcher.launcherClass == null ?
                    (Launcher.launcherClass = classForName("com.gallerel.cfg.deploy.platform.Launcher")) :
                    Launcher.launcherClass).getName());

    /**
     * default constructor
     */
    Launcher() {
    } // End Launcher()


    /**
     * constructor
     *
     * @param component deployed component
     */
    Launcher(Component component) {
        super(component);
    } // End Launcher()


    /**
     * Retrieve location of the service launcher command in this install.
     *
     * @return base command name
     */
    private String getBaseCommand() {
        // Only the launcher name is joined to the bin directory here; the operation suffix is
        // added later. For example, "/opt/bin" and "svc" become "/opt/bin/svc", then
        // "/opt/bin/svc_start".
        String bindir =
                this.component.getDeployer().getInstall().
                        getProductVersionBinDir();

        String runtimeName =
                bindir + File.separator + this.component.getLauncherName();

        return runtimeName;
    } // End getBaseCommand()


    public String getScriptStartCommand(Shell shell) {
        return getStartCommand(shell);
    }  // End getScriptStartCommand()


    /**
     * Get the command to start this executable.
     *
     * @param shell target startup script shell interface
     * @return start up command line
     */
    public String getStartCommand(Shell shell) {
        return getStartCommand(shell, null);
    } // End getStartCommand()


    /**
     * Returns the launcher start command:
     * <code>${bindir}/${launcher}_start</code> with the domain options.
     * The command is built for the default shell.
     *
     * @param shell   target startup script shell interface
     * @param typekey application service type
     * @return start up command line
     */
    public String getStartCommand(Shell shell, String typekey) {
        String startCmd;

        // The command is always built with the inherited defaultShell; the shell and typekey
        // arguments do not affect it.
        startCmd = getExecutableCommand("start", defaultShell);

        return startCmd;
    } // End getStartCommand()


    /**
     * Get the command to stop this executable, built for the default shell
     *
     * @param shell target startup script shell interface
     * @return stop command line
     */
    public String getStopCommand(Shell shell) {
        // Like the start command, this uses defaultShell rather than the given shell.
        return getExecutableCommand("stop", defaultShell);
    } // End getStopCommand()


    /**
     * Command string, to quote to the target platform shell.
     *
     * @param opname type of operation
     * @param shell  target shell interface
     * @return fully substituted command line
     */
    private String getExecutableCommand(String opname, Shell shell) {
        final String OPT_DOMAINNAME = "ORBdomain_name";
        final String OPT_DOMAINSDIR = "ORBconfig_domains_dir";

        StringBuffer command = new StringBuffer();

        // Only the command is wrapped for invocation by the shell; the domain name that follows is
        // appended unquoted.
        command.append(shell.getCallShellCommand(getBaseCommand() + "_" + opname));

        command.append(" -");
        command.append(OPT_DOMAINNAME);
        command.append(" ");

        // For a CFR domain, "secure-" is prefixed, so a domain "acme" is passed as "secure-acme".
        if (this.component.getDeployer().getDeploymentDescriptor().isCFRDomain()) {
            command.append("secure-");
        }

        command.append(this.component.getDeployer().
                getDeploymentDescriptor().getDomainName());

        command.append(" -");
        command.append(OPT_DOMAINSDIR);
        command.append(" ");

        // The domains directory is quoted for the shell, since an install path may contain spaces.
        command.append(quoted(shell,
                this.component.getDeployer().getInstall().
                        getConfigDomainsDir()));

        if (logger.isDebugEnabled()) {
            logger.debug(opname + " command: " + command.toString());
        }

        return command.toString();
    } // End getExecutableCommand()


    /**
     * Retrieve the system-dependent script instructions required to
     * start the process
     *
     * @param shell target command line shell
     * @return script command line list
     */
    public String[] getStartScriptEntries(Shell shell) {
        // The last slot left by getBackgroundStatement receives the start command, followed by the
        // evaluated bg variable. The service therefore gets -bg unless the script's first argument
        // is -fg.
        String[] output = getBackgroundStatement(shell);

        output[output.length - 1] = getStartCommand(shell);

        output[output.length - 1] =
                output[output.length - 1] +
                        spaced(shell.getShellVariableEvalRepr("bg"));

        return output;
    } // End getStartScriptEntries()


    /**
     * Retrieve the system-dependent script instructions required to
     * start the process
     *
     * @param shell   target command line shell
     * @param typekey application service type
     * @return script command line list
     */
    public String[] getStartScriptEntries(Shell shell, String typekey) {
        String[] output = getBackgroundStatement(shell);

        // Same layout as the single-argument form, with the typekey passed on to getStartCommand.
        output[output.length - 1] = getStartCommand(shell, typekey);

        output[output.length - 1] =
                output[output.length - 1] +
                        spaced(shell.getShellVariableEvalRepr("bg"));

        return output;
    } // End getStartScriptEntries()


    /**
     * Retrieve the system-dependent script instructions required to
     * stop the process
     *
     * @param shell target command line shell
     * @return script command line list
     */
    public String[] getStopScriptEntries(Shell shell) {
        // Stopping needs no background test, so there is one entry only.
        String[] output = new String[1];

        output[0] = getStopCommand(shell);

        return output;
    } // End getStopScriptEntries()


    /**
     * retrieves subtle shell difference for executables which run in
     * the background; the last entry is left free for the command
     *
     * @param shell target command line shell
     * @return command line list
     */
    private String[] getBackgroundStatement(Shell shell) {
        String[] output = null;
        int i = 0;

        // Windows needs one test line plus the command slot (2 entries); Unix needs if, then and
        // fi plus the command slot (4 entries).
        if (shell.isWindows()) {
            output = new String[2];

            output[i++] = "if not \"%1\"==\"-fg\" set bg=-bg";
        } else {
            output = new String[4];

            output[i++] = "if [ \"$1\" != \"-fg\" ]";
            output[i++] = "then bg=-bg";
            output[i++] = "fi";
        }

        // Callers must overwrite the final null entry before using the array.
        return output;
    } // End getBackgroundStatement()

    //----- Convenience methods to make all this work

    static Class launcherClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
