package com.gallerel.common.classloading;

import com.gallerel.common.log.MessageLog;

import java.security.SecureClassLoader;

/**
 * The <code>ManagedClassLoader</code> loads classes from an {@link AbstractBytesProvider}.
 * This class provides method <code>getBytesProvider</code> to access the underlying provider.
 */
public abstract class ManagedClassLoader extends SecureClassLoader {
    
    AbstractBytesProvider bp;    
    private String desc;
    private boolean strictPackageNamingVM = false;
    
    protected static MessageLog getLog() { // we use the BytesProviderFactory logger for ManagedClassLoader
        return BytesProviderFactory.getLog();
    }
        
    /**
     * Constructs a new ManagedClassLoader, using the parent classloader the BytesProvider selects.
     * 
     * @param bp the bytes provider to load from
     */
    public ManagedClassLoader(AbstractBytesProvider bp) {
        // Lets the provider choose the parent, given the loader that loaded the provider's class.
        this(bp, bp.getParentClassLoader(bp.getClass().getClassLoader()));
    }
    
    /**
     * Constructs a new ManagedClassLoader.
     * 
     * @param bp the bytes provider to load from
     * @param parent classloader to use as parent
     */
    public ManagedClassLoader(AbstractBytesProvider bp, ClassLoader parent) {
        super(parent);
        this.bp = bp;
        // IBM VMs require '.' separated class names
        if (System.getProperty("java.vm.vendor", "").indexOf("IBM") >= 0)
            strictPackageNamingVM = true;                
    }

    /**
     * Copies provider, parent and naming mode so recreate can build an equivalent fresh loader;
     * the description is not copied.
     */
    ManagedClassLoader(ManagedClassLoader original) {
        super(original.getParent());
        this.bp = original.bp;
        this.strictPackageNamingVM = original.strictPackageNamingVM;
    }
    
    abstract ManagedClassLoader recreate();
    
    /**
     * Getter for the BytesProvider underlying this ClassLoader.
     * 
     * @return BytesProvider the BytesProvider this ManagedClassLoader reads from
     */
    public BytesProvider getBytesProvider() {
        return bp;
    }

    /**
     * Lists the contents of a directory within the underlying BytesProvider.
     * 
     * @param directory
     *            name of the directory within the archive. The root of the archive is specified by passing the empty string or "/". A directory name
     *            other than the root should end in "/".
     * 
     * @return a list of all contents (directories and files, not recursively) below the requested directory as a <code>String[]</code> array
     * 
     * @see BytesProvider#listDirectory(String)
     */
    public String[] listDirectory(String directory) {
        return bp.listDirectory(directory);
    }    

    /**
     * On IBM VMs a '/'-separated name is turned into the '.' form before normal parent-first
     * loading.
     */
    public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (strictPackageNamingVM)
            name = name.replace('/', '.');
        return super.loadClass(name, resolve);
    }
    
    public final void setDescription(String desc) {
        this.desc = desc;
    }
    
    public final String getDescription() {
        return desc;
    }
}
