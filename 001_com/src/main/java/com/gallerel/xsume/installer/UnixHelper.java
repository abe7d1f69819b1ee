/*
 * Batches file-system commands into a shell script under the install directory and runs that
 * script with sh in one step. addLink and changePermission each append one line (ln -s or chmod)
 * through a lazily opened writer. Each skips its step when the matching executable under /bin is
 * absent. doActions then flushes and closes the writer, runs the script, and deletes the file.
 * Commands are meant to be queued before doActions, because the writer is closed there.
 */
package com.gallerel.xsume.installer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

public class UnixHelper {
	private static Logger log = Logger.getLogger(UnixHelper.class);
	public static final String MAKE_LINK_EXECUTABLE = "/bin/ln";
	public static final String CHMOD_EXECUTABLE = "/bin/chmod";
	public static final String SH_EXECUTABLE = "/bin/sh";
	public static final String HELPER_FILENAME = "registry/permission.sh";
	private File unixScriptFile;
	private File installDir;
	private BufferedWriter unixScriptWriter;
	
	UnixHelper(File installDir)
	{
		this.installDir = installDir;
	}
	
	void changePermission(String filename, int mode) throws IOException
	{
		// Without /bin/chmod the request is dropped with no log entry, unlike addLink.
		if (!canChangePermissions())
		{
			return;
		}
		
		String cmd = getChmodCommand(filename, mode);
		log.debug("Changing permission: " + cmd);
		getUnixScriptWriter().write(cmd);
		getUnixScriptWriter().newLine();
	}
	
	void addLink(String link, String target) throws IOException
	{
		log.info("Attempting to create a symbolic link from " +
                link + " --> " + target);

		if (!canCreateLinks())
		{
			return;
		}

		getUnixScriptWriter().write(getLinkCommand(link, target));
		getUnixScriptWriter().newLine();
	}
	void doActions() throws InstallException
	{
		// A null writer means no command was ever queued, so there is no script to run.
		if (unixScriptWriter==null)
		{
			return;
		}
		
		try
		{
			unixScriptWriter.flush();
		}
		catch(IOException ex)
		{
			log.warn("Failed to flush commands to " + HELPER_FILENAME);
		}
		
		try
		{
			unixScriptWriter.close();
		}
		catch(Exception ex)
		{
			log.warn("Failed to close " + HELPER_FILENAME);
		}
		
		// When /bin/sh is absent the queued commands never run, but the script is still deleted
		// below.
		if (canExecuteSh())
		{
			// run the script relative to the install directory
			Process p = null;

	        try
	        {
	            Runtime rt = Runtime.getRuntime();
	            // The relative script path resolves against installDir, matching the file built in
	            // getUnixScriptWriter. With a null installDir, both use the current directory. The
	            // empty array gives the child no environment variables.
	            p = rt.exec("sh " + HELPER_FILENAME, new String[0], installDir);
	        }
	        catch (IOException ex)
	        {
	        	throw new InstallException("Failed to invoke 'sh " + HELPER_FILENAME + "'");
	        }

	        try
	        {
	          p.waitFor();
	        }
	        catch (InterruptedException ex)
	        {
	          log.warn("Failed to execute file " + unixScriptFile.getAbsolutePath());
	          ex.printStackTrace();
	          throw new InstallException("Cannot execute file " +
	                                     unixScriptFile.getAbsolutePath(), ex);
	        }
	        
	        if (p.exitValue() != 0)
	        {
	          log.warn("Failed to execute file " + unixScriptFile.getAbsolutePath() +
                         ", return status was " + p.exitValue());
	          unixScriptFile.delete();
	          throw new InstallException("Cannot execute file " +
                                         unixScriptFile.getAbsolutePath() +
	                                     ", return status was " + 
	                                     p.exitValue());
	        }
		}
		
		try
		{
			unixScriptFile.delete();
		}
		catch(Exception ex)
		{
			log.warn("Failed to delete " + HELPER_FILENAME + " file");
		}
	}
		
	private String getChmodCommand(String filename, int mode)
	{
		// Masking keeps the permission bits, and padding yields three digits: 0755 gives "755",
		// and 5 gives "005".substring(0), which is "005".
		String m = Integer.toOctalString(mode & 0777);
		// zero pad the front (to 3 chars)
		m = ("00" + m).substring(m.length() - 1);
		return new String(CHMOD_EXECUTABLE + " " + m + " " + shellQuote(filename));
	}
	
	private BufferedWriter getUnixScriptWriter() throws IOException
	{
		if (unixScriptWriter==null)
		{
			unixScriptFile = new File(installDir, HELPER_FILENAME);
			unixScriptFile.getParentFile().mkdirs();
			// Append mode keeps any lines already in an existing script file, so they run again.
			unixScriptWriter = new BufferedWriter(new FileWriter(unixScriptFile.getAbsolutePath(), true));
		}
		return unixScriptWriter;
	}
	
	private boolean canCreateLinks()
	{
		File f = new File(MAKE_LINK_EXECUTABLE);
		boolean canCreate = f.exists();
		if (!canCreate)
		{
			log.warn("Cannot create symbolic links as executable to make links " +
					   f.getAbsolutePath() +
					   " does not exist.");
		}
		return canCreate;
	}
	
	private boolean canChangePermissions()
	{
		File f = new File(CHMOD_EXECUTABLE);
		return f.exists();
	}
	
	private boolean canExecuteSh()
	{
		File f = new File(SH_EXECUTABLE);
		return f.exists();		
	}
	
	public String getLinkCommand(String link, String target)
	{
		return new String(MAKE_LINK_EXECUTABLE + " -s " + shellQuote(target) + " " + shellQuote(link));
	}

	// single-quote an argument for the generated sh script
	private static String shellQuote(String arg)
	{
		// Each embedded quote becomes '\'' (close, escaped quote, reopen), so it's becomes
		// 'it'\''s'.
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}
}
