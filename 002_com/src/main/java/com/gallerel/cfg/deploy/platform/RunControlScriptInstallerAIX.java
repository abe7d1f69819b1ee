/*
 * Installs boot and shutdown hooks for a domain's services on AIX. The control script is built
 * from the rc_aix.tmpl template behind a /bin/sh prologue, at getScriptStem plus the domain name,
 * such as /etc/rc.itsvcs_dbank. Installing then adds an inittab entry with mkitab that runs that
 * script with start. It also rewrites /etc/rc.shutdown through a temporary copy, so that a stop
 * call sits just before the file's closing exit 0.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class RunControlScriptInstallerAIX extends RunControlScriptInstaller
{
    RunControlScriptInstallerAIX()
    {
	
    }

    RunControlScriptInstallerAIX(Deployer deployer)
    {
        super(deployer);
    }
    
    void writeRunControlScript()
    throws DeployerException
    {
        writeRunControlScriptUsingTemplate("rc_aix.tmpl");
    }

    void writeRunControlScriptPrologue(PrintWriter scriptWriter) throws IOException
    {
        writeRunControlScriptPrologueForShell(scriptWriter, "#!/bin/sh");
    }

    void installRunControlScript()
    throws DeployerException
    {
        String domainName = deployer.getDeploymentDescriptor().getDomainName();
	
	//
	// update the startup scripts
	//
	String progArray[] = new String[2];
	progArray[0] = "/usr/sbin/mkitab";
	// The second argument is one quoted inittab record of colon-separated fields, naming the entry
	// itsvcs_<domain> and sending the start output to the console; a non-zero mkitab exit aborts
	// before rc.shutdown is touched.
	progArray[1] = "\"itsvcs_" + domainName + ":2:wait:/etc/rc.itsvcs_" + domainName + " start > /dev/console 2>&1 # Examplesoft Orbix services for domain " + domainName + "\"";
	
	Log log = deployer.getLog();
	int code = deployer.getProcessFactory().createProcess( progArray, log).exec(0);
	if ( code != 0)
	{
	    throw new PlatformDeployerException(PlatformDeployerException.MKITAB, Integer.toString(code));
	}

	File rcShutdown = new File("/etc/rc.shutdown");
	File rcShutdownTmp = new File("/etc/rc.shutdown.tmp");
	try
	{
	    // copy rc.shutdown, or create a new one, and make sure it ends with "exit 0".
	    FileOutputStream scriptStream = new FileOutputStream(rcShutdownTmp);
	    PrintWriter scriptWriter = new PrintWriter(scriptStream);
	    FileReader templateStream;
	    BufferedReader templateReader;
	    String line = null;
	    String lastLine = null;
	    
	    if (rcShutdown.exists())
	    {
		templateStream = new FileReader(rcShutdown);
		templateReader = new BufferedReader(templateStream);
		int blankLines = 0;
		// Blank lines before the first text line are copied at once; after that each non-empty
		// line releases the previous one and the blanks between them. For "a", "", "exit 0", ""
		// the copy gets "a" and one blank line, while "exit 0" stays in lastLine and the trailing
		// blank is dropped.
		while( (line = templateReader.readLine()) != null)
		{
		    
		    // Blank lines are ignored, so lastLine is the last non-empty line of the existing
		    // file.
		    // The last non-empty line and any blank lines after it are held back, so the stop
		    // block can be written before the final "exit 0".
		    if (line.length() > 0)
		    {
			if (lastLine != null)
			{
			    scriptWriter.println(lastLine);
			}
			for (; blankLines > 0; blankLines--)
			{
			    scriptWriter.println();
			}
			lastLine = line;
		    }
		    else if (lastLine == null)
		    {
			scriptWriter.println(line);
		    }
		    else
		    {
			blankLines++;
		    }
		}
		templateReader.close();
	    }
	    else
	    {
		scriptWriter.println("#!/bin/sh");
		
		writeRunControlScriptCopyright(scriptWriter);
		scriptWriter.println();
	    }
	    
	    // check the last line is as we expect
	    if (lastLine != null)
	    {
		StringTokenizer tokenizer = new StringTokenizer(lastLine);
		// The held-back line must be exactly the two whitespace-separated tokens exit and 0;
		// anything else leaves rc.shutdown unchanged and removes the partial temporary file.
		if (tokenizer.countTokens() != 2
		    || !tokenizer.nextToken().equals("exit")
		    || !tokenizer.nextToken().equals("0")
		    )
		{
		    scriptWriter.close();
		    
		    try
		    {
			rcShutdownTmp.delete();
		    }
		    catch (SecurityException se)
		    {
			// ignored
		    }

                    throw new PlatformDeployerException(
                        PlatformDeployerException.RCSHUTDOWN_FORMAT,
                        rcShutdown.getPath());
		}
	    }
		    
	    scriptWriter.println("# <Examplesoft Orbix "+domainName+">");
	    scriptWriter.println("if [ -x "+getControlScriptPath()+" ]; then");
	    scriptWriter.println("    "+getControlScriptPath()+" stop");
	    scriptWriter.println("else");
	    scriptWriter.println("    echo \"ERROR: Failed to stop Examplesoft Orbix services for domain "+domainName+".\"");
	    scriptWriter.println("    echo \""+getControlScriptPath()+" does not exist or is not executable.\"");
	    scriptWriter.println("fi");
	    scriptWriter.println("# </Examplesoft Orbix E2A "+domainName+">");

	    // Always add exit statement to be sure its there.
	    scriptWriter.println();
	    // The held-back exit 0 is never copied; this line replaces it after the stop block.
	    scriptWriter.println("exit 0");
		    
	    scriptWriter.close();
		    
	    // PrintWriter hides write failures, so checkError is the only sign the temporary copy is
	    // incomplete; it is then removed and reported as a control script error.
	    if (scriptWriter.checkError())
	    {
		rcShutdownTmp.delete();
		throw new IOException(rcShutdownTmp.getPath());
	    }

	    // Replace rc.shutdown with rc.shutdown.tmp
	    rcShutdown.delete();
	    rcShutdownTmp.renameTo(rcShutdown);
	}
	catch (IOException ex)
	{
            throw new PlatformDeployerException(
                        PlatformDeployerException.CONTROL_SCRIPT,
                        rcShutdown.getPath(), ex.getMessage());
	}
    }

    protected String getScriptStem()
    {
	return "/etc/rc.itsvcs_";
    }
}
