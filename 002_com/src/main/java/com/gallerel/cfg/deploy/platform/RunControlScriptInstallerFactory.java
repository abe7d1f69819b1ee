/*
 * Picks the installer for the running system by exact match of the os.name property against six
 * Unix names, and builds the matching subclass with the given deployer.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;

public class RunControlScriptInstallerFactory
{
    protected RunControlScriptInstallerFactory()
    {
	// The class only offers the static createInstaller, so construction is refused.
	throw new java.lang.UnsupportedOperationException();
    }
    
    static RunControlScriptInstaller createInstaller(Deployer deployer)
    {
        RunControlScriptInstaller installer = null;

        String osName = System.getProperty("os.name");
        if (osName.equals("AIX"))
	  {
            installer = new RunControlScriptInstallerAIX(deployer);
	  }
        else if (osName.equals("HP-UX"))
	  {
            installer = new RunControlScriptInstallerHPUX(deployer);
	  }
        else if (osName.equals("Irix"))
	  {
            installer = new RunControlScriptInstallerIrix(deployer);
	  }
        else if (osName.equals("Linux"))
	  {
            installer = new RunControlScriptInstallerLinux(deployer);
	  }
        else if (osName.equals("OSF1"))
	  {
            installer = new RunControlScriptInstallerOSF1(deployer);
	  }
        else if (osName.equals("SunOS"))
	  {
            installer = new RunControlScriptInstallerSunOS(deployer);
	  }
        else
	  {
            // Any other name, Windows included, gets the base installer, whose run control steps
            // do nothing, so only the start and stop scripts are written.
            installer = new RunControlScriptInstaller(deployer);
	  }
        
        return installer;
    }
}
