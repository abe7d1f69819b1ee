/*
 * Picks the run control script installer subclass for the current platform from the os.name system
 * property, handing each the same service driver.
 */
package com.gallerel.mgmt.configuration.newdeploy;

//----------------------------------------------------------------------
// Class whose sole responsibility is to create the right
// RunControlScriptInstaller subclass.
//......................................................................
public class RunControlScriptInstallerFactory
{
    //======================================================================
    // Create a RunControlScriptInstaller (really, one of the subclasses).
    //......................................................................
    static RunControlScriptInstaller createInstaller (ServiceDriver driver)
    {
        RunControlScriptInstaller installer = null;
        
        // Matching is exact and case-sensitive; any name not listed, Windows included, gets the
        // base installer, whose run control write and install steps do nothing.
        String os_name = System.getProperty ("os.name");

        if (os_name.equals ("AIX"))
	{
            installer = new RunControlScriptInstallerAIX (driver);
	}
        else if (os_name.equals ("HP-UX"))
	{
            installer = new RunControlScriptInstallerHPUX (driver);
	}
        else if (os_name.equals ("Irix"))
	{
            installer = new RunControlScriptInstallerIrix (driver);
	}
        else if (os_name.equals ("Linux"))
        {
            installer = new RunControlScriptInstallerLinux (driver);
        }
        else if (os_name.equals ("OSF1"))
	{
            installer = new RunControlScriptInstallerOSF1 (driver);
	}
        else if (os_name.equals ("SunOS"))
	{
            installer = new RunControlScriptInstallerSunOS (driver);
	}
        else
	{
            installer = new RunControlScriptInstaller (driver);
	}

        return installer;
    }
}
