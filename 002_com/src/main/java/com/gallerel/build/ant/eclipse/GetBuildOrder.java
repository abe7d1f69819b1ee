/*
 * Works out an order in which plugin bundles can be built so that each comes after the bundles it
 * requires. execute scans the nested filesets for manifest files, opens a stream for each file and
 * passes the streams to getBuildOrder. getBuildOrder reads each bundle's symbolic name and
 * Require-Bundle entries, drops entries matching the exclude patterns, and lets
 * calculateBuildOrder number the bundles. Bundles left without a number are reported and dropped,
 * and the rest are sorted by number. execute joins the names with commas into the output property,
 * optionally stripping a fixed package prefix.
 */
package com.gallerel.build.ant.eclipse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

public class GetBuildOrder extends Task {
	/**
	 * Per-bundle state: dependencies holds required bundle names still outstanding and
	 * satisfiedDependencies those already met. position stays -1 until the bundle becomes
	 * buildable and then holds its place in the order.
	 */
	private class DependencyList implements java.lang.Comparable {
		String pluginName;

		boolean buildable = false;

		int position = -1;

		Vector dependencies = new Vector();

		Vector satisfiedDependencies = new Vector();

		/**
		 * Never returns 0, so a TreeSet of these keeps every entry; the positions handed out by
		 * calculateBuildOrder are distinct, so the set's ascending order is the build order.
		 */
		public int compareTo(Object arg0) {
			DependencyList dl = (DependencyList) arg0;

			if (this.position < dl.position) {
				return -1;
			}

			return 1;
		}
	}

	private String property;

	private File[] manifestList;

	private String[] ignoredPlugins;

	private Vector filesets = new Vector();

	private String returnShortNames;

	public String[] getBuildOrder(InputStream[] manifestStreams)
			throws IOException {
		Vector v = new Vector();
		for (int i = 0; i < manifestStreams.length; i++) {
			Manifest mf = new Manifest();

			try {
				mf.read(manifestStreams[i]);

				Attributes att = mf.getMainAttributes();

				String name = att.getValue("Bundle-SymbolicName").split(";")[0];

				// A manifest without Require-Bundle yields null here, and that plugin is treated
				// as dependency-free.
				String str = att.getValue("Require-Bundle");

				// Commas inside quoted attribute values, such as version ranges, do not separate
				// entries.
				String[] plugins = str == null ? new String[0]
						: str.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");

				// Create dependency list for this plugin
				DependencyList dl = new DependencyList();

				dl.pluginName = name;

				for (int j = 0; j < plugins.length; j++) {
					
					if (!ignoredPlugin(plugins[j])) {
						// Exclusion is tested against the whole entry with its attributes, but
						// only the part before the first semicolon is stored, so it can be
						// compared with other bundles' symbolic names.
						dl.dependencies.add(plugins[j].split(";")[0]);
					}

				}

				v.add(dl);
			} catch (NullPointerException npe) {

				System.err.println("Failed to parse Manifest file.");

                npe.printStackTrace();
			}

		}

		// calculateBuildOrder sets position and buildable on the entries of v in place, which the
		// loop below relies on.
		this.calculateBuildOrder(v);

		Iterator it = v.iterator();

		// Check if any of the plugins could not be resolved

		while (it.hasNext()) {
			DependencyList dl = (DependencyList) it.next();

			if (dl.position == -1) {
				// There must be unresolved plugins
				System.err
						.println("WARNING: Unable to determine dependencies for plugin: "
								+ dl.pluginName);

				StringBuffer buf = new StringBuffer();

				Iterator depIterator = dl.dependencies.iterator();

				while (depIterator.hasNext()) {
					buf.append((String) depIterator.next() + " ");
				}

				System.err.println("Unresolved Plugins are " + buf.toString());
				System.err
						.println("Do these plugins need to be in the ignored list?");
				System.err
						.println("This plugin will not appear in the build order list.");
				// Removing through the iterator is what keeps the unresolved bundle out of the
				// TreeSet built below.
				it.remove();
			}

		}

		TreeSet ts = new TreeSet(v);

		String[] stringBuildOrder = new String[ts.size()];

		it = ts.iterator();

		int i = 0;

		while (it.hasNext()) {
			DependencyList dl = (DependencyList) it
					.next();

			stringBuildOrder[i++] = dl.pluginName;
		}

		return stringBuildOrder;
	}

	private boolean ignoredPlugin(String pluginName) {
		if (ignoredPlugins == null) {
			return false;
		}
			

		for (int i = 0; i < ignoredPlugins.length; i++) {
			// String.matches needs the pattern to match the whole entry, so "org\\.eclipse\\..*"
			// excludes "org.eclipse.ui;bundle-version=\"3.0\"" while the plain pattern
			// "org.eclipse.ui" does not, because of the trailing attributes.
			if (pluginName.matches(ignoredPlugins[i])) {
				return true;
			}
				

		}

		return false;
	}

	/**
	 * Bundles with no dependencies get positions first, in list order. Each later pass clears
	 * dependencies met by bundles already buildable and numbers a bundle as soon as its list
	 * empties. With A needing nothing, B requiring A and C requiring B, in that list order, A gets
	 * 0 and a single pass gives B 1 and then C 2, since B is marked buildable before C is
	 * examined.
	 */
	private void calculateBuildOrder(Vector v) {
		int position = 0;

		Iterator it = v.iterator();

		while (it.hasNext()) {
			DependencyList dl = (DependencyList) it.next();

			if (dl.dependencies.isEmpty()) {
				dl.position = position;
				dl.buildable = true;
				position++;
			}

		}

		// Now remove satisfied dependencies and adjust buildable status.

		int pluginLimit = v.size();
		int numLoops = 0;
		// The non-short-circuit & counts every check, so at most size+1 passes run. A cycle, or a
		// required bundle that is neither among the manifests nor excluded, would otherwise keep
		// this looping forever; such bundles keep position -1.
		while ((this.unbuildablePluginsPresent(v)) & (numLoops++ <= pluginLimit)) {

			// outer loop

			it = v.iterator();

			while (it.hasNext()) {
				DependencyList dl = (DependencyList) it.next();

				if (dl.buildable == false) {
					// As plugin is not yet buildable

					// find all satisfied dependencies from the current set of
					// buildable plugins.

					Iterator buildableIterator = v.iterator();
					while (buildableIterator.hasNext()) {
						DependencyList buildablePlugin = (DependencyList) buildableIterator
								.next();
						if (buildablePlugin.buildable
								&& dl.dependencies
										.contains(buildablePlugin.pluginName)) {
							
							if (buildablePlugin.pluginName.equals(dl.pluginName)) {
								// Skip self reference
								continue;
							}

							int index = dl.dependencies
									.indexOf(buildablePlugin.pluginName);

							dl.dependencies.remove(index);
							// Add to list of satisfied dependencies.
							dl.satisfiedDependencies
									.add(buildablePlugin.pluginName);

							if (dl.dependencies.isEmpty()) {
								// No more dependencies outstanding so buildable
								// now
								dl.buildable = true;
								dl.position = position++; // Position in build
															// order
							}

						}

					}

				}

			}

		}

	}

	private boolean unbuildablePluginsPresent(Vector v) {
		Iterator it = v.iterator();

		while (it.hasNext()) {
			DependencyList dl = (DependencyList) it.next();

			if (dl.buildable == false) {
				return true;
			}

		}
		return false;
	}

	//
	// ANT specific methods
	//

	public void execute() {
		// Validate input

		if (property == null) {
			throw new BuildException("Output property is not set");
		}

		if (this.filesets.size() < 1) {
			throw new BuildException("Fileset for plugins is not defined");
		}

		if (ignoredPlugins == null) {
			ignoredPlugins = new String[0];
		}

		log("Calculating build order");

		Vector man = new Vector();

		// Process filesets to get a list of all manifest files

		Iterator iFSets = this.filesets.iterator();

		while (iFSets.hasNext()) {
			FileSet fs = (FileSet) iFSets.next();
			// Included file names are relative to the fileset's base directory, hence the File
			// built from basedir and name.
			DirectoryScanner ds = fs.getDirectoryScanner(getProject());
			String[] includedManifests = ds.getIncludedFiles();

			for (int i = 0; i < includedManifests.length; i++) {
				man.add(new File(ds.getBasedir(), includedManifests[i]));
			}

		}

		this.manifestList = new File[man.size()];

		this.manifestList = (File[]) man.toArray(this.manifestList);

		// Setup streams for each manifest file

		InputStream[] manifestStreams = new InputStream[man.size()];

		for (int i = 0; i < man.size(); i++) {

			try {
				manifestStreams[i] = new FileInputStream(this.manifestList[i]);
			} catch (IOException ior) {
				this.log("Failed to open Manifest file "
						+ this.manifestList[i].getName());
			}

		}

		// Get the build order

		String[] orderList = null;

		try {
			orderList = this.getBuildOrder(manifestStreams);
		} catch (IOException ior) {
			this.log("Failed determine build order.");
			return;
		}

		if (orderList != null) {
			// Generate a comma delimited list from the returend build order.

			StringBuffer list = new StringBuffer();

			for (int i = 0; i < orderList.length; i++) {
				// Boolean.valueOf is true only for "true" in any letter case, so any other value
				// or an unset attribute keeps full names.
				if (returnShortNames == null
						|| !Boolean.valueOf(returnShortNames).booleanValue()) {
					// Return full name
					list.append(orderList[i] + ",");
				} else {
					// Return short name
					list.append(orderList[i].substring("com.gallerel.bus.eclipse."
							.length())
							+ ",");
				}

			}

			// The substring drops the comma appended after the last name.
			getProject().setProperty(getProperty(),
					list.substring(0, list.length() - 1));
		}

	}

	/*
	 * Name of the output property - required
	 */
	public void setProperty(String inprop) {
		this.property = inprop;
	}

	public void setReturnShortNames(String shortNames) {
		this.returnShortNames = shortNames;
	}

	public String getProperty() {
		return this.property;
	}

	public void setExcludes(String excludes) {
		// Each comma-separated exclude is used as a regular expression by ignoredPlugin.
		this.ignoredPlugins = excludes.split(",");
	}

	public void addFileset(FileSet fileset) {
		this.filesets.add(fileset);
	}
}
