package com.gallerel.common.classloading;

/**
 * The class loading mechanism uses the parent class loader mechanism of
 * {@link java.lang.ClassLoader#getParent() java classloading}. However
 * a typical server component
 * should not use the boot or "faceless" internal class loaders as a parent,
 * but should instead use either one of the JRE or framework loaders.
 * This services provides the hook which actually allows an application
 * to make this choice.
 * 
 * An implementation must <b>not access</b> the {@link java.lang.ClassLoader#getParent() parent's parent}
 * of a given class loader - if it does it will defeat the purpose of this interface
 * which is to stop the application in question making assumptions about
 * the hierarchical structure of the class loader(s) in the application
 * container between the result of {@link ClassLoader#getSystemClassLoader()} and the
 * returned object from this method.   
 */
public interface ParentClassLoaderFactory
{
    /**
     * Returns the loader to use as parent for newly created loaders, given the system class
     * loader. Callers pass ClassLoader.getSystemClassLoader() and use the result directly as the
     * parent of a URLClassLoader, so a null result makes that loader use the bootstrap loader as
     * parent.
     */
    ClassLoader obtainClassLoader(ClassLoader systemClassLoader);
}
