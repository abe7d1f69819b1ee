package com.gallerel.jdo.enhancer.metadata;

import java.util.Collection;

/**
 * Interface to represent the JDO metadata for a JDO file.
 */
public interface Metadata {
    
    /**
     * Get the packages defined in this Metadata.
     * @return the packages defined in this Metadata.
     */
    public Collection getPackages();
    
    /**
     * Get a package defined in this Metadata.
     * @param name the name of the package.
     * @return the package defined in this Metadata.
     * @exception NoSuchPackageException if the package is not defined
     */
    public PackageMetadata getPackage(String name)
        throws NoSuchPackageException;

    /**
     * Set the package metadata of this Metadata.
     * @param metadata the PackageMetadata.
     */
    public void setPackage(PackageMetadata metadata);
    
    /**
     * Get the metadata for the named class.
     * @param fullyQualifiedName the simple or fully qualified class name.
     * @return the ClassMetadata
     * @exception NoSuchPackageException if the package is not defined
     * @exception NoSuchClassException if the class is not declared
     */
    public ClassMetadata getClassMetadata(String fullyQualifiedName)
        throws NoSuchPackageException, NoSuchClassException;
        
    /**
     * Get an indication whether the named class is declared.
     * @param fullyQualifiedName the simple or fully qualified class name.
     * @return <code>true</code> iff the named class is declared
     */
    public boolean hasClassMetadata(String fullyQualifiedName);
}
