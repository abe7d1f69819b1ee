/*
 * Builds and runs a command against the admin service obtained from the deployer's ServiceManager.
 * The constructor wraps that service in a GenericServer; getCommand asks it for a base command for
 * a domain and the install's config domains directory, then appends the caller's arguments.
 * execute runs that array through the deployer's process factory, with the server's process
 * environment and the configured timeout. The domain is the one given to setDomainName, else the
 * server's run domain, and toString renders the same command as one string for logging and errors.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Shell;

/**
 * Encapsulates an invocation of the admin service command.
 */
public class AdminCommand {


    private Deployer deployer;
    private String[] args;
    private GenericServer adminService;
    private String domainName;

    public AdminCommand(Deployer deployer, String[] args) { 
        this.deployer = deployer;
        this.args = args;
        ServiceManager manager = 
            (ServiceManager) deployer.getResourceManager("ServiceManager"); 
        // The local name shadows the field; the raw Component is used only to build the
        // GenericServer wrapper.
        Component adminService = manager.getAdminService();
        this.adminService = new GenericServer(adminService);
    }


    public int execute() throws DeployerException { 
        String command[] = getCommand();
        deployer.getLog().log("EXECUTING: " + this);
        com.gallerel.cfg.deploy.Process p = deployer.getProcessFactory().createProcess(command);
        p.setLog(deployer.getLog());
        adminService.setProcessEnvironment(p);
        // The int from exec is handed back unchanged for the caller to check.
        return p.exec(deployer.getProperties().processTimeout());
    }


    public void execute(int rtnCode) throws DeployerException { 
        int result = execute();
        // Any other code, e.g. 1 when 0 was expected, raises ADMIN_COMMAND_ERROR carrying the
        // command text and the actual code.
        if (result != rtnCode) {
            throw new PlatformDeployerException(PlatformDeployerException.ADMIN_COMMAND_ERROR, 
                                                toString(), 
                                                new Integer(result).toString());
        }
    }


    /** Sets the domain name for this particular command. 
     */
    public void setDomainName(String name) { 
        domainName = name;
    }


    //------------------------------------------------------------------------
    // Helpers


    public String toString() {
        StringBuffer buff = new StringBuffer();
        // The logged text comes from getBaseCommand with the current shell, while getCommand uses
        // getBaseCommandArray, so the two forms are produced by separate GenericServer methods.
        String domain = domainName != null ? domainName : adminService.getRunDomainName();
        buff.append(adminService.getBaseCommand(Shell.getShell(), 
                                                domain, 
                                                deployer.getInstall().getConfigDomainsDir()));
        for (int i = 0; i < args.length; i++) { 
            buff.append(" ").append(args[i]);
        }
        return buff.toString();
    }


    protected String[] getCommand() { 
        String domain = domainName != null ? domainName : adminService.getRunDomainName();
        String baseCommand[] = adminService.
            getBaseCommandArray(domain, 
                                deployer.getInstall().getConfigDomainsDir());

        int baseLen = baseCommand.length;
        // Base words come first, then args in order; e.g. a 3-word base and 2 args give a
        // 5-element array.
        String cmndArray[] = new String[baseLen+args.length];
        System.arraycopy(baseCommand, 0, cmndArray, 0, baseLen);
        System.arraycopy(args, 0, cmndArray, baseLen, args.length);
        return cmndArray;
    }
}
