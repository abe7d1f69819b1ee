/*
 * Installs one package, named by its channel, component and packagetype parameters, into the
 * install directory as a command-line plugin. It applies the key=value substitutions to the
 * Installation and stops early when a matching package is already installed. Otherwise it fetches
 * the package from the repository and stages it in an InstallationSession, together with the .xpd
 * files found in the channel's directory. The session then reports the packages it will install,
 * which output summarises. After the force flag or a yes at the prompt, commit writes the files
 * while a progress indicator prints. Exceptions thrown inside the method are rethrown as a
 * ToolException.
 */
package com.gallerel.xsume.xt.plugins.install;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationManager;
import com.gallerel.xsume.api.InstallationSession;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.api.Package;
import com.gallerel.xsume.progress.PercentProgressIndicator;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.xt.AbstractPackageLocatorPlugin;
import com.gallerel.xsume.xt.Utils;
import com.gallerel.xutil.toolspec.ToolException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Install extends AbstractPackageLocatorPlugin {
	
	@Override
	public void performFunction() throws ToolException {
		try {
			
			Installation installation = new Installation(getInstallDirectory());
			String[] substitutions = getContext().getParameters("substitution");
			for (int i = 0; i < substitutions.length; i++) {
				// Splits at the first '=', so "a=b=c" maps "a" to "b=c"; an entry without '='
				// gives indexOf -1, substring throws, and the outer catch reports it as a
				// ToolException.
				int equals = substitutions[i].indexOf("=");
				String lhs = substitutions[i].substring(0,equals);
				String rhs = substitutions[i].substring(equals+1);
				installation.addMutableSubstitution(lhs,rhs);
			}
			
			String channel = getContext().getParameter("channel");

			String component = getContext().getParameter("component");
			
			String packagetype = getContext().getParameter("packagetype");

			
			// See if the package is already installed 
			InstalledPackage[] installedPkgs = installation.getInstalledPackages();
			List installedVersions = new ArrayList();
			
			for (int i = 0; i < installedPkgs.length; i++) {
				// A package matches only when channel, component and packagetype all equal the
				// requested values; the version plays no part, so any installed version counts as
				// already installed.
				if (installedPkgs[i].getPackageIdentifier().getChannel().equals(channel) && 
					installedPkgs[i].getPackageIdentifier().getComponent().equals(component) && 
					installedPkgs[i].getPackageIdentifier().getPackagetype().equals(packagetype)
				) {
					installedVersions.add(installedPkgs[i]);
				}

				if (installedVersions.size() > 0) {
					System.out.println("Package is already installed :");
					Iterator it = installedVersions.iterator();
					while (it.hasNext()) {
						Utils.outputPackage((InstalledPackage)it.next());
			            // TODO lookup the default location of this product
						// and output that directory
					}
					// Leaves without installing or prompting, and without an error.
					return;
				}
			}
			
			
			InstallationManager installationManager = new InstallationManager(installation);
			
			Package pkg = null; 
			try {
				// A failing lookup is reported together with the channel's location when one is
				// set, then the run ends normally rather than with a ToolException.
				pkg = getPackageRepository().getPackage(channel,component,packagetype);
			} catch (Exception ex) {
				URL location = getPackageRepository().getChannelLocation(channel);
				
				if (location != null) {
		            System.out.println("Could not get package '"+component+"' of packagetype '"+packagetype+"' from "+location);							
				} else {
					System.out.println("Packages in channel '"+channel+"' cannot be located because no location has been set for the channel");											
				}
				
				ex.printStackTrace();
				return;
			}
    	
			InstallationSession session = installationManager.createSession(getPackageRepository());
			session.install(pkg);
			
			// find all .xpd files in the channel location
			URL location = getPackageRepository().getChannelLocation(channel);
			File packagesDir;
			try {
				// toURI fails with URISyntaxException for URLs that are not valid URIs, such as
				// ones with unescaped spaces, and new File(URI) throws IllegalArgumentException
				// for URIs that are not hierarchical file URIs; both fall back to the URL's raw
				// path.
				packagesDir = new File(location.toURI());
			} catch (URISyntaxException | IllegalArgumentException e) {
				packagesDir = new File(location.getFile());
			}
			File[] xpdFiles = packagesDir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					return file.getName().endsWith(".xpd");
				}
			});
			
			// listFiles returns null when the path is not a readable directory, so the null check
			// lets the install go on without any descriptor files.
			if (xpdFiles != null && xpdFiles.length > 0) {
				for (int i = 0; i < xpdFiles.length; i++) {
					session.addProductDescriptionFile(xpdFiles[i]);
				}
			}

			// Read only after the product description files have been added to the session;
			// nothing is printed when the list is empty.
			Package[] pkgs = session.getPackagesToInstall();
			if (pkgs.length > 0) {
				output(pkgs);
			}
			
			boolean force = false;
			// Only the presence of the force parameter matters; its value is never read.
			if (getContext().hasParameter("force")) {
				force = true;
			}
			if (force) {
				commit(session);
			} else {
				
				// Loops until a y/yes or n/no answer in any letter case; '?' prints help and asks
				// again, anything else prints "Invalid response." before asking again, and no
				// returns without committing.
				while (true) {
					System.out.print("Do you wish to proceed? (y/n/?) ");
					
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
						System.out.println("Entering 'y' will cause files from "+pkgs.length+" package(s) to be installed onto your disk.");
						System.out.println("Enter 'n' if you do not wish this to happen.");
						continue;
					}
					System.out.print("Invalid response. ");
				}
				
				commit(session);
				
			}
		} catch (Exception ex) {
			throw new ToolException("Failed to install package", ex);
		}
	}
	
	/**
	 * Sums getSize over all packages; an empty array gives 0.
	 */
	private long calculateTotalSize(Package pkgs[]) throws Exception{
		long res = 0;
		for (int i = 0; i < pkgs.length;i++) {
			res += pkgs[i].getSize();
		}
		return res;
	}
	
	private void commit(InstallationSession session) throws Exception {
		
		// The progress indicator's output lands between this bracket and the closing one printed
		// after commitFiles returns.
		System.out.print("Installing [");
		
		Progress progress = new Progress();
		progress.setIndicator(new PercentProgressIndicator(200,'.',5));
		session.commitFiles(progress);
		
		
		System.out.println("]");
	
	}
	
	private void output(Package pkgs[]) throws Exception {
		
		// The total is truncated to whole kilobytes, e.g. 1536 bytes shows as 1k.
		System.out.println(pkgs.length+" package(s) needs to be installed, totalling "+(calculateTotalSize(pkgs)/1024)+"k bytes");

		boolean verbose = false;
		if (getContext().hasParameter("verbose")) {
			verbose = true;
		}
		
		if (verbose) {
			// The header and each row share the widths 38, 14, 8, 5 and 8 so the columns line up;
			// only the size values are right-justified.
			Line l = new Line();
			l.addString("Title",38, Line.LEFT);
			l.addString("Package type",14, Line.LEFT);
			l.addString("Version",8, Line.LEFT);
			l.addString("Patch",5, Line.LEFT);
			l.addString("Size",8, Line.LEFT);
			System.out.println();
			System.out.println(l.toString());
			for (int i = 0; i < pkgs.length; i++) {
				l = new Line();
				l.addString(pkgs[i].getTitle(),38, Line.LEFT);
				l.addString(pkgs[i].getPackageIdentifier().getPackagetype(),14, Line.LEFT);
				l.addString(pkgs[i].getPackageIdentifier().getVersion(),8, Line.LEFT);
				String pl = "p"+pkgs[i].getPackageIdentifier().getPatchlevel();
				l.addString(pl,5, Line.LEFT);

				// Rounds to the nearest kilobyte: 1536 bytes gives (1536+512)/1024 = 2, so "2k",
				// while anything under 512 bytes gives 0 and is shown as "< 1k".
				String k = String.valueOf((pkgs[i].getSize()+512)/1024) +"k";
				if (k.equals("0k")) {
					k = "< 1k";
				}
				
				l.addString(k, 8, Line.RIGHT);
				System.out.println(l.toString());
			}			
		}
		
	}
	
	// Builds a text line out of fixed-width, left- or right-justified columns
	class Line {
		static final int LEFT = 0; 
		static final int RIGHT = 1; 
		
		StringBuffer buf = new StringBuffer();
		
		/**
		 * targetPos is the column where the current field must end, the running sum of every len
		 * passed so far; pos counts the characters already appended to buf.
		 */
		int targetPos;
		int pos;
		
		/**
		 * LEFT writes s and a space, then pads to targetPos; if s plus its space is longer than
		 * len nothing is padded and later columns shift right. RIGHT pads first so s and its
		 * trailing space end exactly at targetPos: with pos 65, len 8 and s "12k" it adds 4
		 * spaces, then "12k " ends at 73. Any other justification only advances targetPos.
		 */
		void addString(String s, int len, int justification) {
			targetPos += len;
			switch (justification) {
				case LEFT :
					buf.append(s).append(" ");
					pos+=(s.length()+1);
					for (int i = pos; i < targetPos; i++) {
						buf.append(" ");
						pos++;
					}
					break;
				case RIGHT :
					for (int i = pos; i < targetPos-(s.length()+1); i++) {
						buf.append(" ");
						pos++;
					}	
					buf.append(s).append(" ");
					pos+=(s.length()+1);
					break;
			}	
		}
		
		/**
		 * Formats the int in decimal and lays it out exactly as addString does.
		 */
		void addNumber(int i, int len, int justification) {
			String s = String.valueOf(i);
			addString(s,len,justification);
		}
		
		@Override
		public String toString() {
			return buf.toString();
		}
	}
	
}
