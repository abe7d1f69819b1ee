package com.elvinex.jcert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

/**
 * Static utility methods for working with system I/O.
 */
public class JCertIO
{
    private JCertIO() {}

    /**
     * Canonicalize URL to an absolute URL.  Except for file URLS, this
     * method will return the same URL it was given.  For file URLs, the
     * file's canonical path will be computed and used to construct a
     * new URL.
     * @param url An arbitrary URL.
     * @return A URL equivalent to the one given.
     * @throws IOException The file path cannot be resolved.
     */
    public static URL canonicalize(URL url) throws IOException
    {
        if (!"file".equalsIgnoreCase(url.getProtocol())) {
            return url;
        }
        // The canonical path resolves "." and ".." and relative parts, so equal files give equal
        // URLs.
        return toFile(url).getCanonicalFile().toURL();
    }

    /**
     * Get an input stream for a file.  A number of checks are made to
     * ensure the file exists, is a plain file, and is readable before
     * the stream is returned.
     * @param file File to read.
     * @return Input stream for the file.
     * @exception IOException The file cannot be read.
     */
    public static InputStream getInputStream(File file) throws IOException
    {
        if (!file.exists()) {
            throw new IOException("File does not exist: "+file);
        }
        if (!file.isFile()) {
            throw new IOException("Not a regular file: "+file);
        }
        if (!file.canRead()) {
            throw new IOException("Not readable: "+file);
        }
        return new FileInputStream(file);
    }

    /**
     * Get an input stream for a file.  A number of checks are made to
     * ensure the file exists, is a plain file, and is readable before
     * the stream is returned.
     * @param name Name of file to read.
     * @return Input stream for the file.
     * @exception IOException The file cannot be read.
     */
    public static InputStream getInputStream(String name) throws IOException
    {
        return getInputStream(new File(name));
    }

    /**
     * Get an input stream from a URL and verify that the
     * content was retrieved.  The input stream will be closed
     * and an exception thrown if the content can't be retrieved.
     * @param url URL to read.
     * @return Non-null input stream.
     * @exception IOException Unable to access the URL.
     */
    public static InputStream getInputStream(URL url) throws IOException
    {
        return getInputStream(url.openConnection());
    }

    /**
     * Get an input stream from a URL connection and verify that the
     * content was retrieved.  The input stream will be closed and an
     * exception thrown if the content can't be retrieved.
     * @param conn URL connection to read.
     * @return Non-null input stream.
     * @exception IOException Unable to access the resource.
     */
    public static InputStream getInputStream(URLConnection conn)
        throws IOException
    {
        // Opening the stream comes first, since it sends the request before any response code is
        // read.
        InputStream is = conn.getInputStream();
        if (conn instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) conn).getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Closed before throwing, because the caller never receives the stream on a
                // non-200 reply.
                is.close();
                throw new IOException("HTTP request failed: "+code+": "+
                                      ((HttpURLConnection) conn).getResponseMessage());
            }
        }
        return is;
    }

    /**
     * Get an output stream from a file.  A number of checks are made
     * to ensure the file is writable.
     * @param file File to write.
     * @return Output stream for the file.
     * @exception IOException The file cannot be written.
     */
    public static OutputStream getOutputStream(File file) throws IOException
    {
        if (file.exists()) {
            if (!file.isFile()) {
                throw new IOException("Not a regular file: "+file);
            } else if (!file.canWrite()) {
                throw new IOException("Not writable: "+file);
            }
        } else {
            // The canonical path is used so a bare file name still has a parent directory to
            // check.
            File dir = new File(new File(file.getCanonicalPath()).getParent());
            if (dir != null) {
                if (!dir.exists()) {
                    throw new IOException("Directory does not exist: "+dir);
                } else if (!dir.canWrite()) {
                    throw new IOException("Directory not writable: "+dir);
                }
            }
        }
        return new FileOutputStream(file);
    }

    /**
     * Get an output stream from a file.  A number of checks are made
     * to ensure the file is writable.
     * @param name Name of file to write.
     * @return Output stream for the file.
     * @exception IOException The file cannot be written.
     */
    public static OutputStream getOutputStream(String name) throws IOException
    {
        return getOutputStream(new File(name));
    }

    /**
     * Get output stream to a URL connection.  {@link
     * URLConnection#setDoOutput} will be called before the stream is
     * extracted.  If URL references a file, {@link #getOutputStream(File)}
     * is used.
     * @param conn Connection to URL.
     * @return Output stream.
     * @exception IOException Error getting output stream.
     */
    public static OutputStream getOutputStream(URLConnection conn)
        throws IOException
    {
        URL url = conn.getURL();
        if ("file".equalsIgnoreCase(url.getProtocol())) {
            return getOutputStream(toFile(url));
        }
        // Must be set before getOutputStream, which otherwise refuses to write to the connection.
        conn.setDoOutput(true);
        return conn.getOutputStream();
    }

    /**
     * Convert file URL to a File object.
     * @param url File URL to be converted to a File.
     * @return Converted URL.
     * @exception IOException Url was not a file URL.
     */
    static File toFile(URL url) throws IOException
    {
        if (!"file".equalsIgnoreCase(url.getProtocol())) {
            throw new IOException("Not a file URL: "+url);
        }
        // Percent escapes such as "%20" are decoded; a path that is not validly escaped is used as is.
        String s = url.getFile();
        try {
            s = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException e) {
            // keep the path as given
        }
        if (File.separatorChar != '/') {
            s = s.replace('/', File.separatorChar);
        }
        // drop the leading separator before a Windows drive letter like '\c:\foo'
        if (s.length() > 2 && File.separatorChar == '\\' &&
            s.charAt(0) == '\\' && s.charAt(2) == ':') {
            s = s.substring(1);
        }
        return new File(s);
    }
}
