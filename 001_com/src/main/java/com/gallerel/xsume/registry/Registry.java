/*
 * Works out the on-disk layout of an install and hands out the component metadata stored in it.
 * The constructor fixes three paths: the registry directory inside installDir, the
 * component-metadata directory inside that, and install-log.xml inside the registry directory.
 * instantiate() creates only the registry directory. The ComponentMetadata object is built on
 * first request and cached until resetComponentMetadata().
 */
package com.gallerel.xsume.registry;

import java.io.File;

import org.apache.log4j.Logger;

public class Registry
{
  public static final String REGISTRY_NAME = "registry";
  public static final String METADATA_NAME = "component-metadata";

  /**
   * The installDir is the directory that our registry dir lives in.
   */
  private File installDir;
  private File registryDir;
  private File metadataDir;
  private File logfile;
  private ComponentMetadata metadata;

  static Logger log = Logger.getLogger(Registry.class);

  public Registry(File installDir)
  {
    // A null installDir only logs a warning. java.io.File with a null parent then treats the paths
    // as relative to the working directory.
    if (installDir == null) {
      log.warn("Registry being created with a null file");
    }
    this.installDir = installDir;
    registryDir = new File(installDir, REGISTRY_NAME);
    // Example: installDir "/opt/app" gives "/opt/app/registry/component-metadata".
    metadataDir = new File(installDir, getComponentMetadataPath());
    logfile = new File(registryDir, "install-log.xml");
  }

  public File getInstallDir()
  {
    return installDir;
  }

  public File getLogFile()
  {
    return logfile;
  }

  public void instantiate()
  {
    registryDir.mkdirs();
  }

  public static String getComponentMetadataPath()
  {
    return REGISTRY_NAME + "/" + METADATA_NAME;
  }

  public File getComponentMetadataDir()
  {
    return metadataDir;
  }

  public ComponentMetadata getComponentMetadata()
  {
    // After resetComponentMetadata(), the next call builds a new instance.
    if (metadata == null) {
      metadata = new ComponentMetadata(this, metadataDir);
    }
    return metadata;
  }

  public void resetComponentMetadata()
  {
    metadata = null;
  }

  public static String getPackageSectionPath(
    String channel, String componentName, String version, String packagetype
  )
  {
    // Example: channel "main" gives "registry/component-metadata/main/" followed by the section
    // name from ChannelSection.
    return (
      getComponentMetadataPath() + "/" + channel + "/" +
      ChannelSection.getPackageSectionName(componentName, version, packagetype)
    );
  }

  public String toString()
  {
    return "{Registry:" + registryDir + "}";
  }
}
