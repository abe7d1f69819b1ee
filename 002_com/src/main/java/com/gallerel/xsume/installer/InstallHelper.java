/*
 * Copies a URL's content or a zip entry into a file or stream through one shared static Pumper.
 * Every use of that pumper is wrapped in synchronized(pumper), so copies from different threads
 * run one at a time. download removes its target when an I/O error occurs, so a later call does
 * not skip it.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xutil.pump.Pumper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Providing common code for installing and updating
 */
public final class InstallHelper {

    private static Logger log = Logger.getLogger(InstallHelper.class);

    /**
     * Shared by all methods with a 32 KB buffer size. Its state is guarded by locking on the
     * object itself.
     */
    private static Pumper pumper = Pumper.createPumper(32*1024);

    private InstallHelper() {
    
    }

    /**
     * Returns at once when target exists, so any existing file counts as already downloaded. file:
     * URLs are copied from disk; all other protocols are read through a URLConnection.
     */
    public static void download(URL url, File target) throws IOException {

        if (target.exists()) {
            return;
        }

        target.getParentFile().mkdirs();


        try {
            if ("file".equals(url.getProtocol())) {
                File file;
                // toURI throws URISyntaxException for characters that are not legal in a URI, and
                // File(URI) throws IllegalArgumentException for URIs it cannot map to a file. In
                // both cases the raw URL path is used instead.
                try {
                    file = new File(url.toURI());
                } catch (URISyntaxException | IllegalArgumentException e) {
                    file = new File(url.getPath());
                }
                log.info("Copy " + file.length() + " bytes from " + url.getPath());
                FileInputStream fis = new FileInputStream(file);
                synchronized (pumper) {
                    pumper.pumpToFile(fis, target, (int)file.length());
                }
                fis.close();
            } else {
                URLConnection conn = url.openConnection();           
                conn.connect();
        
                InputStream connIn = conn.getInputStream();
                log.info("Downloading " + conn.getContentLength() + " bytes from " + url);
                if (!(connIn instanceof BufferedInputStream)) {
                    connIn = new BufferedInputStream(connIn);
                }
        
                synchronized (pumper) {
                    // getContentLength is -1 when the server sends no length, and it is passed to
                    // the pumper unchanged.
                    pumper.pumpToFile(connIn, target, conn.getContentLength());
                }
            
                connIn.close();
            }
        } catch (IOException ex) {
            // a partial file would be taken as complete by the next call
            synchronized (pumper) {
                // Runs before the delete so that no stream the pumper may still hold on the target
                // is open when the file is removed.
                pumper.closeAllStreams();
            }
            target.delete();
            throw ex;
        }
    }



    public static void extractEntry(ZipFile zip, ZipEntry ze, OutputStream output) throws IOException {
        InputStream zis = zip.getInputStream(ze);
        synchronized (pumper) {
            pumper.pump(zis, output);
        }
        // Closes the caller's output stream as well as the entry stream, so the caller cannot
        // write to output afterwards.
        output.close();
        zis.close();
    }

    public static void extractEntry(ZipFile zip, ZipEntry ze, File target) throws IOException {
        log.info("Extracting " + ze.getName() + " to " + target);
        // Parent directories are created first because pumpToFile writes straight into target.
        // ze.getSize() is -1 when the archive does not record the entry size.
        target.getParentFile().mkdirs();
        
        InputStream zis = zip.getInputStream(ze);
        synchronized (pumper) {
            pumper.pumpToFile(zis, target, (int)ze.getSize());
        }
    }

}


/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 4
 * End:
 */
