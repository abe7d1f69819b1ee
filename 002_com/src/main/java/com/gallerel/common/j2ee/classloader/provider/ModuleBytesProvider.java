package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.BytesProvider;
import com.gallerel.common.j2ee.dd.ArchiveDD;

/**
 * A bytes provider that provides byte arrays from a J2EE module.
 *
 */
public interface ModuleBytesProvider extends BytesProvider, DeploymentDescriptorBytesProvider {
    ArchiveDD getArchiveDD();
    /**
     * Classloaders of resource adapters this module depends on.
     */
    ClassLoader[] getRarClassLoaders();
    void unCache();
}
