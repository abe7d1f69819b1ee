/*
 * Builds and installs the OSF1 run-control script. The body comes from rc_osf1.tmpl and the
 * prologue comes from the shared shell helper with a bash shebang. The links go under /sbin rather
 * than /etc.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.common.JUnixUtil;

import java.io.IOException;
import java.io.PrintWriter;

public class RunControlScriptInstallerOSF1 extends RunControlScriptInstaller {

    RunControlScriptInstallerOSF1() {
        super();
    }

    RunControlScriptInstallerOSF1(Deployer deployer) {
        super(deployer);
    }
    
    
    void writeRunControlScript() throws DeployerException {
        writeRunControlScriptUsingTemplate("rc_osf1.tmpl");
    }
    
    void writeRunControlScriptPrologue(PrintWriter pw) throws IOException {
        writeRunControlScriptPrologueForShell(pw, "#!/bin/bash");
    }
    
    void installRunControlScript() throws DeployerException {
        
        String domain     = deployer.getDeploymentDescriptor().getDomainName();
        String scriptPath = getControlScriptPath();
        
        JUnixUtil junix = new JUnixUtil();
        
        // kill priority 27, start priority 97
        updateLink(junix, scriptPath, "/sbin/rc0.d/K27itsvcs_" + domain);
        updateLink(junix, scriptPath, "/sbin/rc2.d/K27itsvcs_" + domain);
        // The bounds 3 to 3 make the loop run once, so the only start link is
        // /sbin/rc3.d/S97itsvcs_<domain>; run levels 0 and 2 get kill links.
        for (int runLevel = 3; runLevel <= 3; runLevel++) {
            String level = Integer.toString(runLevel);
            updateLink(junix, scriptPath, "/sbin/rc" + level + ".d/S97itsvcs_" + domain);
        }
    }
    
    /**
     * The init.d prefix under /sbin uses the same itsvcs_ stem as the link names.
     */
    protected String getScriptStem() {
        return "/sbin/init.d/itsvcs_";
    }
}
