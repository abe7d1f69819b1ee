/*
 * Ties a reloading wrapper loader to the ClassLoaderData of the loader it wraps. That delegate
 * data is built before the wrapper's data.
 */
package com.gallerel.servlet.classloaderservlet;

class ReloadingWrapperClassLoaderData extends ClassLoaderData {
    private final ClassLoaderData delegate;

    ReloadingWrapperClassLoaderData(ClassLoader cl, ClassLoaderData delegate) {
        super(cl);
        this.delegate = delegate;
    }

    ClassLoaderData getDelegateData() {
        return delegate;
    }

    String getType() {
        return "ReloadingWrapperClassLoader";
    }
}
