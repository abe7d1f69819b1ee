/*
 * Rolls back the installation in the install directory as a command-line plugin. performFunction
 * creates an InstallationSession, kept in a field for commit to use, and proceeds only when the
 * session reports that a rollback is possible. An optional properties file is loaded into the
 * Installation before prepareRollback runs. The files are then committed either at once under the
 * force parameter or after the user confirms at a prompt. Failures, including a missing properties
 * file, surface as a ToolException.
 */
package com.gallerel.xsume.xt.plugins.rollback;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationManager;
import com.gallerel.xsume.api.InstallationSession;
import com.gallerel.xsume.progress.PercentProgressIndicator;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.xt.AbstractPlugin;
import com.gallerel.xutil.toolspec.ToolException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class Rollback  extends AbstractPlugin {
	
	/**
	 * Set by performFunction before commit is called; commit depends on it already being assigned.
	 */
	InstallationSession session;
	
	
	public void performFunction() throws ToolException {

		System.out.println("\nChecking if your installation at "+getInstallDirectory().getAbsolutePath()+" can be rolled back ...");

		try {
			
			InstallationManager installationManager = new InstallationManager(new Installation(getInstallDirectory()));
			session = installationManager.createSession();			

		
			if (session.canRollback()) {
				
				if (getContext().hasParameter("propertiesfile")) {
					File propertiesFile = new File(getContext().getParameter("propertiesfile"));
					if (!propertiesFile.exists()) {
						// This exception is thrown inside the try, so the catch below wraps it in
						// a second ToolException with the message "Failed to rollback".
						throw new ToolException("Can not find the properties file "+propertiesFile.getAbsolutePath());
					}
					
					installationManager.getInstallation().setProperties(getPropertiesFromFile(propertiesFile));
				}

				session.prepareRollback();
				
				// Is the 'force' option specified ?
				if (getContext().hasParameter("force")) {
					commit();
					return;
				} else {
	
					// Accepts y/yes or n/no in any letter case; '?' prints help and asks again,
					// anything else prints "Invalid response." and asks again, and no returns
					// without rolling back.
					while (true) {
						System.out.print("\nYour installation can be rolled back, do you wish to proceed? (y/n/?) ");
						
						String response = new BufferedReader(new InputStreamReader(System.in)).readLine();
						
						if (response.toUpperCase().equals("Y") || 
							response.toUpperCase().equals("YES")
						) {
							break;
						} else if (response.toUpperCase().equals("N") || 
									response.toUpperCase().equals("NO")
						) {
							return;
						} else if (response.equals("?")) {
							System.out.println("Entering 'y' will cause your installation to be rolled back to your previous installation");
							System.out.println("Enter 'n' if you do not wish this to happen.");
							continue;
						}
						System.out.print("Invalid response. ");
					}
					
					commit();
				}
				
			} else {
				System.out.println("\n\nNo rollback available.");
			}
			
		} catch (Exception ex) {
			throw new ToolException("Failed to rollback",ex);
		}
		
	}
	
	private void commit() throws Exception{
		
		System.out.print("\nRolling back your installation ...\n");
		// The progress indicator's output appears inside the bracket opened here and closed after
		// commitFiles returns.
		System.out.print("(NOTE: Please do not interrupt this rollback as it can leave your installation in an unknown state)\n\n[");
		
		Progress progress = new Progress();
		progress.setIndicator(new PercentProgressIndicator(200,'.',5));
		session.commitFiles(progress);
		
		System.out.println("]");
		System.out.println("\nYour installation at "+getInstallDirectory().getAbsolutePath()+" has been rolled back.");
	}
	
	private Properties getPropertiesFromFile(File file) throws Exception {
		
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
        	props.load(fis);	
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
		
		return props;
	}
}
