/*
 * Copies bytes from a URL into a local file, or from a zip entry into a stream or a file, through
 * one static buffer. Every copy loop locks that buffer, so copies in different threads run one at
 * a time. Parent directories are created before any output file is opened.
 */
package com.gallerel.xsume.installer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Shared helper functions
 */
public class InstallHelper {
  private static  Logger       log = Logger.getLogger( InstallHelper.class );
  /**
   * Shared by all three copy loops, which synchronize on it for their whole duration.
   */
  private static byte[]        buf = new byte[ 14 ];

  public static void download(URL      from, 
                              File       to) throws IOException {
    // An existing file counts as already downloaded, and nothing is fetched or compared.
    if (to.exists()) return;
    to.getParentFile().mkdirs();
    URLConnection conn = from.openConnection();
    conn.connect();
    // The content length is only logged here, and it may be -1 when the server does not report it.
    log.info("Downloading " + conn.getContentLength() 
      + " bytes from " + from);
    InputStream connIn = conn.getInputStream();
    BufferedInputStream bis = new BufferedInputStream(connIn);
    FileOutputStream fos = new FileOutputStream( to );
    BufferedOutputStream bos = new BufferedOutputStream( fos );
    int n = 0;
    boolean done = false;
    try {
      synchronized ( buf ) {
        while ((n = bis.read( buf, 0, buf.length )) > 0) {
          bos.write( buf, 0, n );
        }
      }
      // Closing bos flushes the last chunk before done is set, so a failing flush still takes the
      // cleanup path.
      bos.close();
      done = true;
    } finally {
      // Deleting a partial file keeps the exists() check above from treating it as a finished
      // download on the next call.
      if (!done) {
        try { fos.close(); } catch (IOException e) { }
        try { bis.close(); } catch (IOException e) { }
        to.delete();
      }
    }
    bis.close();
    connIn.close();
    fos.close();
  }

  public static void extractEntry(ZipFile        zip,
                                  ZipEntry         ze, 
                            OutputStream        out) throws IOException {
    BufferedInputStream bis = new BufferedInputStream( zip.getInputStream( ze ) );
    BufferedOutputStream bos = new BufferedOutputStream( out );
    int n = 0;
    synchronized ( buf ) {
      while ((n = bis.read( buf, 0, buf.length )) > 0) {
        bos.write( buf, 0, n );
      }
    }
    // Closing bos also closes the caller's out, so callers must not write to it afterwards.
    bos.close();
    bis.close();
  }

  public static void extractEntry(ZipFile        zip,
                                  ZipEntry         ze, 
                                  File         extract) throws IOException {
    log.info("Extracting " + ze.getName() + " to " + extract);

    extract.getParentFile().mkdirs();
    FileOutputStream fos = new FileOutputStream( extract );
    extractEntry(zip, ze, fos);
    fos.close();
  }
}
