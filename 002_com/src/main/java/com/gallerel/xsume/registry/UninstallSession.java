package com.gallerel.xsume.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
	A session for calculating the dependencies of a set of packages to uninstall
 **/

public class UninstallSession
{
	private DependencyTree tree;
	private Set uninstallables = new HashSet();
	private Set unremovables = new HashSet();


	/**
	 * Package-private, so a session can only be created from inside this package.
	 */
	UninstallSession( DependencyTree tree)
	{
		this.tree = tree;
	}


	/**
		Prepare a package for uninstall and calculate whether or not it can be uninstalled.

		@param channel name of channel hosting the package that we want to uninstall.
		@param name name of the package that we want to uninstall.
		@param version version of the package that we want to uninstall.
		@param packagetype package type of package that we want to uninstall.
	**/
	public void prepareUninstall( String channel, String name, String version, String packagetype)
	{
		// getNode returns null for an unknown package, which makes this throw
		// NullPointerException. The null argument marks the root of the traversal.
		this.tree.getNode( channel, name, version, packagetype).prepareUninstall( null, this.uninstallables, this.unremovables);
	}

	/**
		@return an array of the packages in the session that can be uninstalled
	**/
	public PackageSection[] getUninstallables()
	{
		// The sets are HashSets, so the order of the result is unspecified.
		return( toArray( uninstallables));
	}

	/**
		@return an array of the packages in the session whose dependencies force them to be kept in the installed area
	**/
	public PackageSection[] getUnremovables()
	{
		return( toArray( unremovables));
	}

	private PackageSection[] toArray( Set set)
	{
		List res = new ArrayList();
		for( Iterator it = set.iterator(); it.hasNext();)
		{
			// Maps each tree node back to its package section.
			res.add( ((DependencyTreeNode)it.next()).getPackageSection());
		}
		return( (PackageSection[])res.toArray( new PackageSection[ res.size()]));
	}
}
