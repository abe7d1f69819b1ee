/*
 * Builds and installs the Linux run-control script for one domain. writeRunControlScript renders
 * the body from the rc_linux.tmpl template, writeRunControlScriptPrologue supplies the bash header
 * and the domain variables, and installRunControlScript links the script into /etc/rc0.d through
 * /etc/rc6.d. defaultRunLevel reads /etc/inittab to choose between run levels 3 and 5.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.common.JUnixUtil;

import java.io.IOException;
import java.io.PrintWriter;

public class RunControlScriptInstallerLinux extends RunControlScriptInstaller {

    RunControlScriptInstallerLinux() {
        super();
    }

    RunControlScriptInstallerLinux(Deployer deployer) {
        super(deployer);
    }
    
    void writeRunControlScript() throws DeployerException {
        writeRunControlScriptUsingTemplate("rc_linux.tmpl");
    }
    
    void writeRunControlScriptPrologue(PrintWriter pw) throws IOException {
        
        String domain = deployer.getDeploymentDescriptor().getDomainName();
        String configDir = deployer.getInstall().getConfigDir();
        String dataDir   = deployer.getInstall().getDataDir();
        
        pw.println("#!/bin/bash");
        writeRunControlScriptCopyright(pw);
        // The chkconfig line states the same kill priority 27 and start priority 97 that
        // installRunControlScript puts in its K27 and S97 link names, so the two must change
        // together.
        pw.println("# chkconfig:    [3|5] 27 97");
        pw.println("# description: Progress Orbix services, domain " + domain);
        pw.println("#");
        pw.println();
        // These shell variables carry the domain name and the install's config and data
        // directories into the rest of the script.
        pw.println("DOMAIN=" + domain);
        pw.println("DOMAINS_ETC_DIR=" + configDir);
        pw.println("DOMAINS_VAR_DIR=" + dataDir);
        pw.println();        
    }
    
    
    
    void installRunControlScript() throws DeployerException {
        
        String domain     = deployer.getDeploymentDescriptor().getDomainName();
        String scriptPath = getControlScriptPath();
                
        JUnixUtil junix = new JUnixUtil();
        
        // kill priority 27, start priority 97
        updateLink(junix, scriptPath, "/etc/rc0.d/K27itsvcs_" + domain);
        updateLink(junix, scriptPath, "/etc/rc1.d/K27itsvcs_" + domain);
        updateLink(junix, scriptPath, "/etc/rc2.d/K27itsvcs_" + domain);
        // Run levels 3, 4 and 5 get start links, while 0, 1, 2 and 6 get kill links; for domain d
        // the loop creates /etc/rc3.d/S97itsvcs_d, /etc/rc4.d/S97itsvcs_d and
        // /etc/rc5.d/S97itsvcs_d.
        for (int runLevel = 3; runLevel <= 5; runLevel++) {
            String level = Integer.toString(runLevel);
            updateLink(junix, scriptPath, "/etc/rc" + level + ".d/S97itsvcs_" + domain);
        }
        updateLink(junix, scriptPath, "/etc/rc6.d/K27itsvcs_" + domain);
        
    }
    
    int defaultRunLevel() throws DeployerException {
        
        int defaultRunLevel = 3;
        
        String
        cmd  = "/bin/grep \"^id:3:initdefault:\" /etc/inittab";
        /* /bin/grep returns 0 if it has found a line with initdefault = 3
         * /bin/grep returns 1 if it has *not* found such a line (=> default=5)
         * /bin/grep returns 2 if it has encountered an error
         */
        com.gallerel.cfg.deploy.Process p = deployer.getProcessFactory().createProcess(cmd, null);
        int exitValue = p.exec(0);
        if (exitValue == 0) {
            defaultRunLevel = 3;
        } else if (exitValue == 1) {
            defaultRunLevel = 5;
        }
        else {
            // Any exit code other than 0 or 1, such as grep's error code 2, raises an exception
            // rather than returning a guessed level.
            throw new PlatformDeployerException(PlatformDeployerException.DEFAULT_RUNLEVEL);
        }
        return defaultRunLevel;
    }
    
    protected String getScriptStem() {
        return "/etc/rc.d/init.d/itsvcs_";
    }
    
    
    
}
