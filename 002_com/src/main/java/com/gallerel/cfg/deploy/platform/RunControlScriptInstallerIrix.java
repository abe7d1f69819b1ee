/*
 * Installs a domain's run control script on Irix. It is built from rc_irix.tmpl with a /bin/sh
 * prologue, at getScriptStem plus the domain name, such as /etc/init.d/itsvcs_dbank. It is then
 * linked into rc0.d under a K name and into rc2.d under an S name. Last,
 * /var/config/itsvcs_<domain> is written, holding the single word on.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.common.JUnixUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class RunControlScriptInstallerIrix extends RunControlScriptInstaller
{
    RunControlScriptInstallerIrix()
    {
	
    }

    RunControlScriptInstallerIrix(Deployer deployer)
    {
        super(deployer);
    }

    void writeRunControlScript()
    throws DeployerException
    {
        writeRunControlScriptUsingTemplate("rc_irix.tmpl");
    }

    void writeRunControlScriptPrologue(PrintWriter scriptWriter) throws IOException
    {
        writeRunControlScriptPrologueForShell(scriptWriter, "#!/bin/sh");
    }

    void installRunControlScript()
    throws DeployerException
    {
        String domainName = deployer.getDeploymentDescriptor().getDomainName();

        JUnixUtil jutil = new JUnixUtil();

	// Create symbolic links in the rc directories.
        String controlScriptPath = getControlScriptPath();
        // updateLink removes each link target first, so reinstalling the same domain replaces
        // earlier links instead of failing.
        updateLink( jutil, controlScriptPath, "/etc/rc0.d/K27itsvcs_" + domainName);
        updateLink( jutil, controlScriptPath, "/etc/rc2.d/S97itsvcs_" + domainName);

	//
	// then, set the config entry.
	//
        String scriptName = "/var/config/itsvcs_" + domainName;
	try
	{
	    FileOutputStream scriptStream = new FileOutputStream(scriptName);
	    PrintWriter scriptWriter = new PrintWriter(scriptStream);

	    // This overwrites any earlier file; if the links succeed but this write throws, they stay
	    // in place and a control script error is raised.
	    scriptWriter.println("on");
	    scriptWriter.close();
	}
	catch (IOException ex)
	{
            throw new PlatformDeployerException( PlatformDeployerException.CONTROL_SCRIPT
                                               , scriptName, ex.getMessage());
	}
    }

    protected String getScriptStem()
    {
	return "/etc/init.d/itsvcs_";
    }
}
