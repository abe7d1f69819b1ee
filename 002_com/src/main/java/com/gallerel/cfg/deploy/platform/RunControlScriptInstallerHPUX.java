/*
 * Installs a domain's run control script on HP-UX. The script is built from the rc_hpux.tmpl
 * template behind a /bin/sh prologue, at getScriptStem plus the domain name, for example
 * /sbin/init.d/itsvcs_dbank. Installing links it into rc2.d under a K name and into rc3.d under an
 * S name. It then writes an rc.config.d file that sets ITSVCS_<domain> to 1.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.common.JUnixUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class RunControlScriptInstallerHPUX extends RunControlScriptInstaller
{
    RunControlScriptInstallerHPUX()
    {
	
    }

    RunControlScriptInstallerHPUX(Deployer deployer)
    {
        super(deployer);
    }

    void writeRunControlScript()
    throws DeployerException
    {
        writeRunControlScriptUsingTemplate("rc_hpux.tmpl");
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
	// updateLink deletes whatever is already at the link path first, so redeploying replaces the
	// links; a non-zero create_sym_link code throws a SYMLINK error.
	updateLink( jutil, controlScriptPath, "/sbin/rc2.d/K270itsvcs_" + domainName);
	updateLink( jutil, controlScriptPath, "/sbin/rc3.d/S970itsvcs_" + domainName);
	
	//
	// then, set the rc.config entry.
	//
        String scriptName = "/etc/rc.config.d/itsvcs_" + domainName;
	// The links exist before this file is written, so a failure here leaves them in place; the
	// file is overwritten, not appended to.
	try
	{
	    FileOutputStream scriptStream = new FileOutputStream(scriptName);
	    PrintWriter scriptWriter = new PrintWriter(scriptStream);
	    
	    writeRunControlScriptCopyright(scriptWriter);
	    scriptWriter.println("#        Examplesoft Orbix services, domain "+domainName);
	    scriptWriter.println("#        ITSVCS_"+domainName+": set to 1 to enable Orbix services for domain "+domainName);
	    scriptWriter.println();
	    scriptWriter.println("ITSVCS_"+domainName+"=1");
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
	return "/sbin/init.d/itsvcs_";
    }
}
