package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.i18n.ProductException;

import java.io.InputStream;

/**
 * A bytes provider that can get a deployment descriptor
 *
 */
public interface DeploymentDescriptorBytesProvider extends ArchiveType {
    /**
     * The stream belongs to the caller, who must close it.
     */
    InputStream getDeploymentDescriptorAsStream() throws ProductException;
}
