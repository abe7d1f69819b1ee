/*
 * Builds and installs the SunOS run-control script. The body comes from rc_sunos.tmpl, the
 * prologue from the shared shell helper using /bin/sh, and the script is linked into the /etc rc
 * directories.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.common.JUnixUtil;

import java.io.IOException;
import java.io.PrintWriter;

public class RunControlScriptInstallerSunOS extends RunControlScriptInstaller {
    
    
    RunControlScriptInstallerSunOS() {
        super();
    }

    RunControlScriptInstallerSunOS(Deployer deployer) {
        super(deployer);
    }

    
    void writeRunControlScript() throws DeployerException {
        writeRunControlScriptUsingTemplate("rc_sunos.tmpl");
    }
    
    void writeRunControlScriptPrologue(PrintWriter pw) throws IOException {
        writeRunControlScriptPrologueForShell(pw, "#!/bin/sh");
    }    
    
    void installRunControlScript() throws DeployerException {
        
        String domain     = deployer.getDeploymentDescriptor().getDomainName();
        String scriptPath = getControlScriptPath();
        
        JUnixUtil junix = new JUnixUtil();
        
        // kill priority 27, start priority 97
        updateLink(junix, scriptPath, "/etc/rc0.d/K27itsvcs_" + domain);
        updateLink(junix, scriptPath, "/etc/rc1.d/K27itsvcs_" + domain);
        // Unlike the Linux layout, run level 2 gets the start link here, while rc0.d, rc1.d and
        // rcS.d get kill links.
        updateLink(junix, scriptPath, "/etc/rc2.d/S97itsvcs_" + domain);
        updateLink(junix, scriptPath, "/etc/rcS.d/K27itsvcs_" + domain);
    }
    
    /**
     * The prefix matches the itsvcs_ stem used by the link names built in installRunControlScript.
     */
    protected String getScriptStem() {
        return "/etc/init.d/itsvcs_";
    }
}
