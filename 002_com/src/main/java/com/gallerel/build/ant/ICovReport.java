/*
 * Lets CovReport locate its installation from a home attribute, accepting either a Coverage or a
 * bin directory beneath it.
 */
package com.gallerel.build.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.optional.sitraka.CovReport;

public class ICovReport extends CovReport
{
    private File iHome;
    
    public void setHome(File value) 
    {
        iHome = value;
    }
    
    // Resolve the directory holding coverage.jar below the configured home.
    protected void checkOptions() throws BuildException
    {
        // Coverage is preferred and bin is used when it is absent; coverage.jar must sit in the
        // chosen directory or in ../lib beside it, else the build fails. The directory, not the
        // jar, is passed on.
        File home = new File (iHome, "Coverage");
        if (! home.exists()) 
        {
            home = new File (iHome, "bin");
        }
        
        File jar = new File (home, "coverage.jar");
        if (! jar.exists()) 
        {
            jar = new File (home, "../lib/coverage.jar");
            if (! jar.exists()) 
            {
                throw new BuildException("Cannot find Coverage directory: " + iHome);
            }
        }
        super.setHome(home);
    }
}
