/*
 * Collects, for one install directory, the files an uninstall would delete and the files that must
 * stay. Each uninstallPass call adds one package to a shared UninstallSession. It then reads the
 * session's uninstallable and unremovable packages and appends the bill-of-materials paths for
 * every installed platform to the matching list. The getters turn those relative paths into files
 * under the install directory.
 */
package com.gallerel.xsume.registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Uninstall
{
	private Registry registry;
	private UninstallSession uninstallSession;
	private List removable = new ArrayList();
	private List unremovable = new ArrayList();

	public Uninstall( File installDir)
		throws RegistryException
	{
		registry = new Registry( installDir);
	}

	public synchronized void uninstallPass( String channel, String name, String version, String packageType, Map mutableSubs)
		throws RegistryException
	{
		// The session is built once, with the first call's mutableSubs; later passes use their own
		// map only when expanding bills of materials.
		if( uninstallSession == null) uninstallSession = registry.getComponentMetadata().createUninstallSession( mutableSubs);
		uninstallSession.prepareUninstall( channel, name, version, packageType);
		PackageSection[] sections = uninstallSession.getUninstallables();
		for( int i = 0; i < sections.length; i++)
		{
			String[] platformIds = sections[ i].getInstalledPlatformIds();
			for( int ids = 0; ids < platformIds.length; ++ids)
			{
				removable.addAll( sections[ i].getArchiveSection( platformIds[ ids]).getBillOfMaterials( mutableSubs));
			}
		}
		sections = uninstallSession.getUnremovables();
		for( int i = 0; i < sections.length; i++)
		{
			String[] platformIds = sections[ i].getInstalledPlatformIds();
			for( int ids = 0; ids < platformIds.length; ++ids)
			{
				unremovable.addAll( sections[ i].getArchiveSection( platformIds[ ids]).getBillOfMaterials( mutableSubs));
			}
		}
	}

	public File[] getRemovableFiles()
	{
		File[] files = new File[ removable.size()];
		int i = 0;
		// Each entry is cast to String and resolved against the install directory, so "lib/a.jar"
		// becomes installDir/lib/a.jar.
		for( Iterator it = removable.iterator(); it.hasNext();) files[ i++] = new File( registry.getInstallDir(), (String)it.next());
		return( files);
	}

	public File[] getUnremovableFiles()
	{
		File[] files = new File[ unremovable.size()];
		int i = 0;
		for( Iterator it = unremovable.iterator(); it.hasNext();) files[ i++] = new File( registry.getInstallDir(), (String)it.next());
		return( files);
	}
}
