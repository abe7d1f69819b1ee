package com.gallerel.xsume.registry;

import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;

/**
 * A placeholder for a package's information.
 * It represents transient packages (i.e., those that are
 * to be installed but aren't installed yet), holding their package info in memory.
 */
public class TransientPackageSection extends PackageSection
{
  private PackageInfo info;

  public TransientPackageSection(ChannelSection parent, File baseDir, PackageInfo info)
  {
    super(parent, baseDir);
    this.info = info;
  }

  /**
   * Returns the in-memory info given at construction; nothing is read from baseDir.
   */
  public PackageInfo getPackageInfo() throws RegistryException
  {
    return info;
  }
}
