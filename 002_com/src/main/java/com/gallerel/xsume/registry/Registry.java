/*
 * Derives a fixed layout beneath an install directory: a registry folder, its component-metadata
 * subfolder, and an install-log.xml file inside the registry folder. All paths are fixed at
 * construction, and instantiate() creates the registry folder and its parents.
 * getComponentMetadata() builds one ComponentMetadata on first use and reuses it until
 * resetComponentMetadata() clears the cache.
 */
package com.gallerel.xsume.registry;

import java.io.File;

import org.apache.log4j.Logger;

public class Registry
{
	public static final String REGISTRY_NAME = "registry";
	public static final String METADATA_NAME = "component-metadata";

	static Logger log = Logger.getLogger( Registry.class);
	private File installDir;
	private File registryDir;
	private File metadataDir;
	private File logfile;
	private ComponentMetadata metadata;

	public Registry( File installDir)
	{
		// A null installDir is only logged, so java.io.File then resolves every derived path
		// relative to the working directory.
		if( installDir == null) log.warn( "Registry being created with a null file");
		this.installDir = installDir;
		this.registryDir = new File( this.installDir, REGISTRY_NAME);
		this.metadataDir = new File( this.installDir, getComponentMetadataPath());
		this.logfile = new File( this.registryDir, "install-log.xml");
	}

	public File getInstallDir(){ return( this.installDir);}
	public File getLogFile(){ return( this.logfile);}

	public void instantiate()
	{
		this.registryDir.mkdirs();
	}

	public static String getComponentMetadataPath()
	{
		return( REGISTRY_NAME + "/" + METADATA_NAME);
	}

	public File getComponentMetadataDir()
	{
		return( this.metadataDir);
	}

	public ComponentMetadata getComponentMetadata()
	{
		if( this.metadata == null) this.metadata = new ComponentMetadata( this, this.metadataDir);
		return( this.metadata);
	}

	public void resetComponentMetadata()
	{
		this.metadata = null;
	}

	public static String getPackageSectionPath( String channel, String componentName, String version, String packagetype)
	{
		// For channel "main" the result starts with "registry/component-metadata/main/", followed
		// by the section name from ChannelSection.
		return( getComponentMetadataPath() + "/" + channel + "/" + ChannelSection.getPackageSectionName( componentName, version, packagetype));
	}

	public String toString()
	{
		return( "{Registry:" + this.registryDir + "}");
	}
}
