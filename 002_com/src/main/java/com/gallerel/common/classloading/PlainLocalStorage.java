package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.misc.InputStreamHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;

/**
 * LocalStorage strategy for classloading from traditionally unpacked JAR files.
 */
class PlainLocalStorage
{

    /**
     * Tries to rename it, if it fails, it just writes it to the disk, then 
     * returns the classpath elements.
     * 
     * @see LocalStorage#processKey
     */
    static String handleJar( JarKey bpKey, File source, File targetDir, File doneFile ) throws ProductException
    {
        // The target keeps the key's name inside targetDir, so two keys with the same name in one
        // directory overwrite each other.
        File writeTarget = new File( targetDir, bpKey.getName() );
        // A rename is cheap but fails, for example, across file systems; only then is the source
        // copied byte by byte.
        if ( !source.renameTo( writeTarget ) )
        {
            // if we can't rename the file, then we have to copy instead
            InputStream in = null;
            OutputStream out = null;
            try
            {
                in = new BufferedInputStream( new FileInputStream( source ), 32768 );
                out = new BufferedOutputStream( new FileOutputStream( writeTarget ), 32768 );
                // Any IOException here aborts the call before the done marker is written, so a
                // failed copy is never marked as handled.
                InputStreamHelper.drainInputStream( in, out );
            } catch ( IOException e )
            {
                throw new ProductException( ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE, writeTarget
                        .getAbsolutePath(), e );
            } finally {
                // Close failures are ignored; the data has already been drained or the copy has
                // already failed and thrown.
                try {
                    if (out != null) out.close();
                    if (in != null) in.close();
                } catch (IOException e) {}
            }
        }
        // Reached after either a successful rename or a complete copy, so the marker only ever
        // records a finished jar.
        LocalStorage.markHandlingOK( doneFile );

        try
        {
            // A file-based URL built from an absolute path is not expected to be malformed; null
            // would only be returned in that case.
            return writeTarget.toURL().toString();
        }
        catch ( MalformedURLException mue )
        {
            // can't actually happen
            return null;
        }

    }
}
