/*
 * Loads classes from .class files under a root directory. Where a matching .jdo metadata file
 * describes the class, the bytes are run through the Enhancer before they are defined. Without
 * metadata, the bytes are defined unchanged. Any failure while reading, enhancing or defining is
 * reported as ClassNotFoundException for the requested name. Resources are read only from the same
 * directory.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;
import com.gallerel.jdo.enhancer.metadata.MetadataSingleton;
import com.gallerel.jdo.io.InputStreamHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
  Class loader that weaves and loads byte code.
*/

public class ModifyingClassLoader extends ClassLoader
{
    final File directory;
    /**
     * Set by every constructor but not read in this class.
     */
    final boolean dumpDebug;

    public ModifyingClassLoader(File directory, boolean dumpDebug)
    {
        this.directory = directory;
        this.dumpDebug = dumpDebug;
    }

    /**
     * Uses the default parent loader and turns dumpDebug on.
     */
    public ModifyingClassLoader(File directory)
    {
        this(directory, true);
    }

    /**
     * The only constructor that takes an explicit parent; it also turns dumpDebug on.
     */
    public ModifyingClassLoader(File directory, ClassLoader parent)
    {
        super(parent);
        this.directory = directory;
        dumpDebug = true;
    }

    public Class findClass(String name)
        throws ClassNotFoundException
    {
        FileInputStream is = null;

        try
        {
            // For com.x.Foo this resolves to directory/com/x/Foo.jdo, next to
            // directory/com/x/Foo.class.
            File jdoMetadata = new File(directory,
                                        name.replace('.', '/') + ".jdo");

            is = new FileInputStream(new File(directory,
                                              name.replace('.', '/') + ".class"));

            final byte[] enhancedByteCode;

            if(jdoMetadata.exists())
            {
                Metadata meta = MetadataSingleton.getMetadata(new FileInputStream(jdoMetadata));

                // The metadata file can exist without describing this class, and in that case the
                // bytes are defined unchanged.
                if (meta.hasClassMetadata(name))
                {
                    Enhancer enhancer = new Enhancer();
                    InputStream enhanced = enhancer.enhance(is, meta);
                    enhancedByteCode = InputStreamHelper.drain(enhanced);
                }
                else
                {
                    // not enhancable
                    enhancedByteCode = InputStreamHelper.drain(is);
                }
            }
            else
            {
                enhancedByteCode = InputStreamHelper.drain(is);
            }

            return defineClass(name, enhancedByteCode, 0, enhancedByteCode.length);
        }
        catch(Exception e)
        {
            // Reported as ClassNotFoundException below
        }
        finally
        {
            // Runs after the return as well, so the class file stream is closed on every path; a
            // failure to close is ignored.
            try
            {
                if(is != null)
                {
                    is.close();
                }
            }
            catch(IOException ex) {}
        }

        // Reached only when the try block threw.
        throw new ClassNotFoundException(name);
    }

    public InputStream getResourceAsStream(String name)
    {
        try
        {
            // The name is resolved against directory, and any failure to open it yields null.
            return new FileInputStream(new File(directory, name));
        }
        catch(Exception e){}

        return null;
    }
}
