package com.gallerel.util;

import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Provides support for sending <code>File</code> s to a URL configured as a servlet. A client creates an 
 * instance of this class for the files to be sent and sends it to the servlet URL as a serialized object. 
 * When the servlet deserializes the instance, the files are saved on the server side; the servlet can then call 
 * <code>performPostDeserializationActions</code> or use a subclass that provides additional functionality.
 * <p>
 * This class supports data compression, which is on by default. The compression flag is sent along with the 
 * files so that the receiving side knows whether to uncompress the data.
 * <p>The files are stored in a directory as specified by the protected 
 * <code>getSaveDirectory</code> method. The implementation of this method retrieves a relative path from 
 * the XDI properties using this instance's server directory specifier and prepends it with the 
 * <code>xdi.root.dir</code> property. Thus, one can specify the full directory (say <code>c:\data\myup</code>) or 
 * the relative directory (say <code>/data/myup</code>) and not set the property <code>xdi.root.dir</code>. 
 * <p>You can override the implementation of this method, say in the subclass used on the server side.
 */
public class FileSerializer implements Serializable {

    /**
     * An array of <code>FileSerializerHelper</code> s.
     */
    private transient FileSerializerHelper[] fileSerializerHelpers = null;

    /**
     * The name of the properties key that holds the server directory to be used.
     * 
     */
    private transient String serverDirectorySpecifier = null;

    /**
     * The absolute (adjusted) server directory where the files maybe saved.
     * 
     */
    private transient String serverDirectory = null;

    /**
     * The flag to check if all the files (and any other context information) need to be compressed.
     * 
     */
    private transient boolean isCompressed = true;

    /**
     * Used to adjust the size of the <code>byte[]</code> used for reading the server response.
     * 
     * @see #getResponse(URLConnection)
     */
    private static final int byteArrayLengthForReading = 500;

    /**
     * Constructs an instance using the given server directory.
     * 
     * @param serverDirectory the directory where the file(s) have to be saved.
     */
    protected FileSerializer(String serverDirectory) {
        // Presets the save directory, so getServerDirectory never consults the properties. No file
        // helpers or specifier are set.
        this.serverDirectory = serverDirectory;
    }

    /**
     * Constructs an instance for the given file paths and server directory specifier.
     * 
     * @param filePaths the file paths to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where each of the file(s) have to be saved.
     * @param fileCompression the flag for file compression.
     * @throws FileNotFoundException if one of the paths does not exist.
     */
    public FileSerializer(String[] filePaths, String serverDirectorySpecifier, boolean fileCompression) 
        throws FileNotFoundException {
        super();
        this.serverDirectorySpecifier = serverDirectorySpecifier;
        this.isCompressed = fileCompression;
        // A null or empty path array leaves fileSerializerHelpers null, and a null array is then
        // what gets serialized.
        int numberOfFilePaths = (null == filePaths ? 0 : filePaths.length);
        if (0 != numberOfFilePaths) {
            this.fileSerializerHelpers = new FileSerializerHelper[numberOfFilePaths];
            // Fills from the last path to the first. Each helper checks that its path exists, so
            // the first missing path, counting from the end, aborts construction.
            for (int i = numberOfFilePaths; --i >= 0; ) {
                this.fileSerializerHelpers[i] = new FileSerializerHelper(this, filePaths[i]);
            }
        }
    }

    /**
     * Constructs an instance for the given file path and server directory specifier.
     * 
     * @param filePath the file path to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param fileCompression the flag for file compression.
     * @throws FileNotFoundException if the path does not exist.
     */
    public FileSerializer(String filePath, String serverDirectorySpecifier, boolean fileCompression) 
        throws FileNotFoundException {
        this(new String[]{filePath}, serverDirectorySpecifier, fileCompression);
    }

    /**
     * Constructs an instance for the given files and server directory specifier.
     * 
     * @param files the files to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param fileCompression the flag for file compression.
     * @throws FileNotFoundException if one of the files does not exist.
     */
    public FileSerializer(File[] files, String serverDirectorySpecifier, boolean fileCompression)
        throws FileNotFoundException {
        // getFilePaths returns null for a null or empty array, which the main constructor treats
        // as no files.
        this(FileSerializer.getFilePaths(files), serverDirectorySpecifier, fileCompression);
    }

    /**
     * Constructs an instance for the given file and server directory specifier.
     * 
     * @param files the file to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param fileCompression the flag for file compression.
     * @throws FileNotFoundException if the file does not exist.
     */
    public FileSerializer(File files, String serverDirectorySpecifier, boolean fileCompression)
        throws FileNotFoundException {
        this(new File[]{files}, serverDirectorySpecifier, fileCompression);
    }

    /**
     * Serializes the file paths and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the files to.
     * @param filePaths the file paths to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where each of the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, String[] filePaths, String serverDirectorySpecifier, long 
        maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURL, filePaths, serverDirectorySpecifier, maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the file paths and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the files to.
     * @param filePaths the file paths to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, String[] filePaths, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURLConnection, filePaths, serverDirectorySpecifier,
            maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the file paths and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the files to.
     * @param filePaths the file paths to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where each of the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, String[] filePaths, String serverDirectorySpecifier, long 
        maximumSynchronousWaitTime, boolean fileCompression) throws FileNotFoundException, IOException {
        // Each static send builds a fresh instance, so the wait and notify below only ever involve
        // that one instance.
        return (new FileSerializer(filePaths, serverDirectorySpecifier, fileCompression)).send(servletURL,
            maximumSynchronousWaitTime);
    }

    /**
     * Serializes the file paths and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the files to.
     * @param filePaths the file paths to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, String[] filePaths, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime, boolean fileCompression) throws
        FileNotFoundException, IOException {
        return (new FileSerializer(filePaths, serverDirectorySpecifier, fileCompression)).send(
            servletURLConnection, maximumSynchronousWaitTime);
    }

    /**
     * Serializes the file path and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the file to.
     * @param filePath the file path to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, String filePath, String serverDirectorySpecifier, long
        maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURL, filePath, serverDirectorySpecifier, maximumSynchronousWaitTime,
            true);
    }

    /**
     * Serializes the file path and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the file to.
     * @param filePath the file path to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, String filePath, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURLConnection, filePath, serverDirectorySpecifier,
            maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the file path and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the file to.
     * @param filePath the file path to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, String filePath, String serverDirectorySpecifier, long
        maximumSynchronousWaitTime, boolean fileCompression) throws FileNotFoundException, IOException {
        return (new FileSerializer(filePath, serverDirectorySpecifier, fileCompression)).send(servletURL,
            maximumSynchronousWaitTime);
    }

    /**
     * Serializes the file path and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the file to.
     * @param filePath the file path to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, String filePath, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime, boolean fileCompression) throws
        FileNotFoundException, IOException {
        return (new FileSerializer(filePath, serverDirectorySpecifier, fileCompression)).send(
            servletURLConnection, maximumSynchronousWaitTime);
    }

    /**
     * Serializes the files and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the files to.
     * @param files the files to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where each of the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, File[] files, String serverDirectorySpecifier, long
        maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURL, files, serverDirectorySpecifier, maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the files and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the files to.
     * @param files the files to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, File[] files, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURLConnection, files, serverDirectorySpecifier,
            maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the files and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the files to.
     * @param files the files to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where each of the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, File[] files, String serverDirectorySpecifier, long
        maximumSynchronousWaitTime, boolean fileCompression) throws FileNotFoundException, IOException {
        return (new FileSerializer(files, serverDirectorySpecifier, fileCompression)).send(servletURL,
            maximumSynchronousWaitTime);
    }

    /**
     * Serializes the files and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the files to.
     * @param files the files to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file(s) have to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, File[] files, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime, boolean fileCompression) throws
        FileNotFoundException, IOException {
        return (new FileSerializer(files, serverDirectorySpecifier, fileCompression)).send(
            servletURLConnection, maximumSynchronousWaitTime);
    }

    /**
     * Serializes the file and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the file to.
     * @param file the file to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, File file, String serverDirectorySpecifier, long
        maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURL, file, serverDirectorySpecifier, maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the file and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the file to.
     * @param file the file to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, File file, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime) throws FileNotFoundException, IOException {
        // compression is on.
        return FileSerializer.send(servletURLConnection, file, serverDirectorySpecifier, 
            maximumSynchronousWaitTime, true);
    }

    /**
     * Serializes the file and send to the given <code>servletURL</code>.
     * 
     * @param servletURL the URL to send the file to.
     * @param file the file to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URL servletURL, File file, String serverDirectorySpecifier, long
        maximumSynchronousWaitTime, boolean fileCompression) throws FileNotFoundException, IOException {
        return (new FileSerializer(file, serverDirectorySpecifier, fileCompression)).send(servletURL,
            maximumSynchronousWaitTime);
    }

    /**
     * Serializes the file and send to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the file to.
     * @param file the file to be serialized.
     * @param serverDirectorySpecifier the server directory specifier to choose the directory where the file has to be saved.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @param fileCompression the flag for file compression.
     * @return the server response as a <code>String</code>.
     * @throws FileNotFoundException error.
     * @throws IOException error.
     */
    public static String send(URLConnection servletURLConnection, File file, String
        serverDirectorySpecifier, long maximumSynchronousWaitTime, boolean fileCompression) throws
        FileNotFoundException, IOException {
        return (new FileSerializer(file, serverDirectorySpecifier, fileCompression)).send(servletURLConnection,
            maximumSynchronousWaitTime);
    }

    /**
     * Returns the flag to check if all the files (and any other context objects) need to be compressed.
     * 
     * @return Returns the flag to check if all the files (and any other context objects) need to be compressed.
     */
    public final boolean isCompressed() {
        return isCompressed;
    }

    /**
     * Returns the name of the properties key that holds the server directory to be used.
     * 
     * @return the name of the properties key that holds the server directory to be used.
     */
    public final String getServerDirectorySpecifier() {
        return serverDirectorySpecifier;
    }

    /**
     * Performs any post deserialization activities. This implementation returns <code>SUCCESS</code>. Override this 
     * method to perform additional post deserialization activities.
     * 
     * @return the result from the post deserialization actions carried out.
     */
    public String performPostDeserializationActions() {
        return "SUCCESS";
    }

    /**
     * Returns a printable representation of this instance.
     * 
     * @return a printable representation of this instance.
     */
    public String toString() {

        // Helpers are listed in reverse index order.
        StringBuffer printedRepresentation = new StringBuffer();
        printedRepresentation.append(super.toString());

        printedRepresentation.append("[serverDirectorySpecifier = <");
        printedRepresentation.append(this.getServerDirectorySpecifier());
        printedRepresentation.append(">");
        printedRepresentation.append(", isCompressed = ");
        printedRepresentation.append(this.isCompressed());
        printedRepresentation.append(", upload = [");

        if (null != this.fileSerializerHelpers) {
            for (int i = this.fileSerializerHelpers.length; --i >= 0; ) {
                printedRepresentation.append(this.fileSerializerHelpers[i]);
                printedRepresentation.append(" ");
            }
        }
        printedRepresentation.append("]");

        printedRepresentation.append("]");

        return printedRepresentation.toString();
    }

    /**
     * Serializes the files and sends to the given <code>servletURL</code>. The url connection is setup to write 
     * this object as <code>ObjectOutputStream</code>. The sending is done in a separate thread.
     * <h4>Note</h4>The return result is the one given at the server side.
     * 
     * @param servletURL the URL to send the files to.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>, or <code>null</code> if no response arrived in time.
     * @throws IOException error
     */
    public final synchronized String send(URL servletURL, long maximumSynchronousWaitTime) throws IOException { 
        // The connection comes from the overridable getURLConnection, and the request flags are
        // set later in sendSynchronously.
        return this.send(this.getURLConnection(servletURL), maximumSynchronousWaitTime);
    }

    /**
     * Serializes the files and sends to the given <code>servletURLConnection</code>.
     * 
     * @param servletURLConnection the URL connection to send the files to.
     * @param maximumSynchronousWaitTime if greater than 0, the calling thread is blocked at most for the given amount of time, else until the send completes.
     * @return the server response as a <code>String</code>, or <code>null</code> if no response arrived in time.
     * @throws IOException error
     */
  public final synchronized String send(URLConnection servletURLConnection, long maximumSynchronousWaitTime) throws
        IOException {
        // Slot 0 receives the response string and slot 1 any IOException. The caller reads them
        // only after being woken or timing out on this instance's monitor.
        final Object[] threadResults = new Object[2];
        // Only IOException is caught. A runtime exception in the thread leaves both slots null,
        // but the finally block still notifies, so send returns null.
        Thread sendThread = new Thread(new Runnable() {

            public void run() {
                try {
                    threadResults[0] = sendSynchronously(servletURLConnection);
                } catch (IOException exception) {
                    threadResults[1] = exception;
                    FileSerializer.this.log("Failed to send " + FileSerializer.getStackTraceAsString(exception));
                } finally {
                   // notifyAll needs this instance's monitor. The caller holds it from start()
                   // until wait() releases it, so the notification cannot arrive before the caller
                   // is waiting.
                   synchronized (FileSerializer.this) { 
                      FileSerializer.this.notifyAll();
                   }
                     
                }
            }
        });
        // The upload runs at minimum priority. The caller only waits for it.
        sendThread.setPriority(Thread.MIN_PRIORITY);
        sendThread.start();
        try {
            if (maximumSynchronousWaitTime > 0) {
                // wait returns on notification or on timeout. After a timeout the slots may still
                // be empty, and null is returned.
                this.wait(maximumSynchronousWaitTime);
                // The thread is interrupted after the wait in every timed case, including when it
                // has already finished.
                sendThread.interrupt();
            } else {
                // A wait time of zero or less waits with no limit.
                this.wait();
            }
        } catch (InterruptedException exception) {
            // An interrupt of the calling thread surfaces as an IOException, the only checked
            // exception this method declares.
            throw new IOException("failed: " + exception.toString());
        }

        if (null != threadResults[1]) {
            // An IOException raised in the send thread is rethrown in the calling thread.
            throw(IOException) threadResults[1];
        }
        return(String) threadResults[0];
    }

    /**
     * Serializes the files and sends to the given <code>servletURL</code> in the calling thread. The url 
     * connection is setup to write this object as <code>ObjectOutputStream</code>.
     * 
     * @param servletURL to send the files to.
     * @return the server response as a <code>String</code>.
     * @throws IOException error
     */
    public final String sendSynchronously(URL servletURL) throws IOException {
        return this.sendSynchronously(this.getURLConnection(servletURL));
    }
   /**
    * Writes this object to the given connection in the calling thread and reads the server response.
    * 
    * @param servletURLConnection the URL connection to send the files to.
    * @return the server response as a <code>String</code>.
    * @throws IOException error
    */
  public final String sendSynchronously(URLConnection servletURLConnection) throws IOException {
        // Request flags must be set before getOutputStream, because a URLConnection refuses
        // changes once it is connected.
        this.setURLConnection(servletURLConnection);
        ObjectOutputStream outputStream = new ObjectOutputStream(servletURLConnection.getOutputStream());
        try {
            // This triggers the private writeObject below, which streams every file's bytes into
            // the request body.
            outputStream.writeObject(this);
            outputStream.flush();
        } finally {
            // The object stream is closed before the response is read, which ends the request
            // body.
            outputStream.close();
        }
        return this.getResponse(servletURLConnection);
    }

    /**
     * Returns the URL connection object.
     * 
     * @param servletURL to send the files to.
     * @return the URL connection.
     * @throws IOException error.
     */
    protected URLConnection getURLConnection(URL servletURL) throws IOException {
        return servletURL.openConnection();
    }

    /**
     * Sets the URL connection object for this instance. For convenience, the output stream is enabled. 
     * Subclasses can of course override this method.
     * 
     * @param servletURLConnection the URL connection object to be used for this instance.
     */
    protected void setURLConnection(URLConnection servletURLConnection) {
        servletURLConnection.setDoInput(true);
        // Caching is turned off so each upload reaches the server rather than a cached reply.
        servletURLConnection.setUseCaches(false);
        servletURLConnection.setDoOutput(true);
        servletURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
    }

    /**
     * Returns the message string used when logging any message. Override to alter this for the subclass.
     * 
     * @return the default <code>FileSerializer</code>.
     */
    protected String getLoggingType() {
        return "FileSerializer";
    }

    /**
     * Logs the given <code>message</code> under this instance's logging type.
     * 
     * @param message to be logged.
     */
    protected void log(String message) {
        FileSerializer.log(this.getLoggingType(), message);

    }

    /**
     * Provides an option to write any additional object by subclasses. Override this method to write additional 
     * objects.
     * <h4>Note</h4>This implementation does nothing.
     * <p>
     * The subclass should override the corresponding method named <code>additionalReadObject</code>.
     * 
     * @param outputStream to write the additional object.
     * @throws IOException error.
     */
    protected void additionalWriteObject(ObjectOutputStream outputStream) throws IOException {

    }

    /**
     * Provides an option to read any additional object by subclasses. Override this method to read additional 
     * objects.
     * <h4>Note</h4>This implementation does nothing.
     * <p>
     * The corresponding method <code>additionalWriteObject</code> should have been used to write the object. This 
     * method is called after the files of this instance have been read.
     * 
     * @param inputStream to read the additional object.
     * @throws IOException error.
     * @throws ClassNotFoundException error.
     */
    protected void additionalReadObject(ObjectInputStream inputStream) throws IOException, 
        ClassNotFoundException {
    }

    /**
     * Returns the directory where the files are to be saved. The implementation joins the property named 
     * <code>xdi.root.dir</code> with the property matching this object's serverDirectorySpecifier.
     * <p>
     * Subclasses may override this method to collect the path as convenient.
     * 
     * @return the directory where the files are to be saved.
     */
    protected String getSaveDirectory() {
        // Missing properties count as empty strings. Example on Windows: xdi.root.dir "c:\data"
        // and a specifier value of "/myup" give "c:\data\myup".
        Properties properties = XDIProp.getProp();

        String rootDirectory = properties.getProperty("xdi.root.dir");
        String relateivePath = properties.getProperty(this.getServerDirectorySpecifier());

        return FileSerializer.normalizePath(FileSerializer.concat((null == rootDirectory ? "" : rootDirectory),
            (null == relateivePath ? "" : relateivePath)));
    }

    /**
     * Returns the save file name to be used. This implementation just returns the <code>name</code>. Subclasses can 
     * override this method.
     * 
     * @param fileName for which the save file name is to be obtained.
     * @return the save file name to be used.
     */
    protected String getSaveFileName(String fileName) {
        return fileName;
    }

    /**
     * Returns the server response as a <code>String</code>.
     * 
     * @param urlConnection connection to the given servlet.
     * @return the server response as a <code>String</code>.
     * @throws IOException error
     */
    protected String getResponse(URLConnection urlConnection) throws IOException {
        InputStream serverResponse = urlConnection.getInputStream();
        StringBuffer response = new StringBuffer();
        byte[] responseLine = new byte[byteArrayLengthForReading];
        int lengthRead = 0;
        try {
            while (-1 != (lengthRead = serverResponse.read(responseLine))) {
                // Each chunk of up to 500 bytes is decoded separately using the platform default
                // charset.
                response.append(new String(responseLine, 0, lengthRead));
            }
        } finally {
            serverResponse.close();
        }
        return response.toString();
    }

    /**
     * Concatenates the given two directory/file names. A separator is inserted if required.
     * 
     * @param directory to append.
     * @param name to append to.
     * @return the concatenated name.
     */
    protected static String concat(String directory, String name) {
        // Exactly one separator ends up between the parts. concat("data/", "/x.txt") and
        // concat("data", "x.txt") both give "data" + separator + "x.txt" (the first keeps its
        // '/').
        int directoryNameLength = directory.length();
        StringBuffer buffer = new StringBuffer(directoryNameLength + (name.length()));
        buffer.append(directory);
        if ((0 != directoryNameLength) && (false ==
            FileSerializer.isPathSeparatorCharacter(directory.charAt(directoryNameLength - 1)))) {
            buffer.append(File.separatorChar);
        }
        // If the name to be appended starts with a file separator then remove that else, just append if at all
        buffer.append((0 != name.length()) && (FileSerializer.isPathSeparatorCharacter(name.charAt(0))) ? name
            .substring(1) : name);
        return buffer.toString();
    }

    /**
     * Normalizes the path by replacing '\\' with '/' if <code>File.separatorChar</code> is '/' and vice versa.
     * 
     * @param path to be normalized.
     * @return the normalized path.
     */
    protected static String normalizePath(String path) {
        char foreignFileSeparatorChar = ('/' == File.separatorChar ? '\\' : '/');
        int foreignFileSeparatorCharacterPosition = path.indexOf(foreignFileSeparatorChar);
        // When no foreign separator is present, the same string is returned unchanged.
        if (-1 == foreignFileSeparatorCharacterPosition) {
            return path;
        }
        return path.replace(foreignFileSeparatorChar, File.separatorChar);
    }

  /**
   * Returns whether the given character is '/' or '\\'.
   * 
   * @param theChar the character to check.
   * @return <code>true</code> if it is a path separator.
   */
    protected static boolean isPathSeparatorCharacter(char theChar) {
        return('/' == theChar || '\\' == theChar);
    }

  /**
   * Returns whether debug messages are to be logged.
   * 
   * @return <code>true</code> if the console threshold is below 2.
   */
    protected static boolean debug() {
        return (ConsoleHandler.THRESHOLD < 2);
    }

    /**
     * Logs the given <code>message</code> through the console handler.
     * 
     * @param loggingType is the categorization of the message to be logged.
     * @param message to be logged.
     */
    protected static void log(String loggingType, String message) {
        ConsoleHandler.trace(loggingType + ": " + message, 256);
    }

    /**
     * Returns the given throwable stack trace as a <code>String</code>.
     * 
     * @param throwable of which the stack trace has to be returned.
     * @return the given throwable stack trace as a <code>String</code>.
     */
    protected static String getStackTraceAsString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * Returns the file name in the given path.
     * 
     * @param filePath from which the file name has to be obtained.
     * @return the file name in the given path.
     */
    protected static String getFileName(String filePath) {
        return(new File(filePath)).getName();
    }

    /**
     * Returns the server directory where all the files have to be saved.
     * 
     * @return the server directory where all the files have to be saved.
     * @throws FileNotFoundException error
     */
    protected final String getServerDirectory() throws FileNotFoundException {
        // The directory is computed once per instance and then cached. mkdirs' result is ignored;
        // existence is checked afterwards, so a directory that already existed also passes.
        if (null == serverDirectory) {
            // serverDirectory is assigned before the existence check, so after that check fails,
            // later calls return the path without checking again.
            this.serverDirectory = this.getSaveDirectory();
            File serverDirectoryFile = new File(this.serverDirectory);
            serverDirectoryFile.mkdirs();
            if (false == serverDirectoryFile.exists()) {
                throw new FileNotFoundException("The server directory <" + this.serverDirectory +
                    "> does not exist and could not be created.");
            }
        }
        return this.serverDirectory;
    }

  /**
   * Returns the stream to write a file's bytes to; a zip stream with one entry when compression is on.
   * 
   * @param out the object stream being written.
   * @param filePath the path used as the zip entry name.
   * @return the stream for the file data.
   * @throws IOException error
   */
    protected OutputStream getOutputStreamForFile(ObjectOutputStream out, String filePath) throws IOException {
        if (this.isCompressed()) {
            // A new zip stream wraps the shared object stream for each file. Only closeEntry is
            // called on it later, never close, which would also close the object stream used for
            // the remaining files.
            ZipOutputStream zipOutputStream = new ZipOutputStream(out);
            zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
            zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);
            // The entry is named with the sender's path. The reading side does not use the entry
            // name.
            ZipEntry zipEntry = new ZipEntry(filePath);
            zipEntry.setMethod(ZipEntry.DEFLATED);
            zipOutputStream.putNextEntry(zipEntry);
            return zipOutputStream;
        } else {
            return out;
        }
    }

  /**
   * Closes the zip entry of the given stream when compression is on.
   * 
   * @param outputStreamForFile the stream returned by <code>getOutputStreamForFile</code>.
   * @throws IOException error
   */
    protected void cleanupOutputStreamForFile(OutputStream outputStreamForFile) throws IOException {
        // The instanceof test lets subclasses return other stream types from
        // getOutputStreamForFile without this cast failing.
        if (this.isCompressed() && (outputStreamForFile instanceof ZipOutputStream)) {
            ((ZipOutputStream) outputStreamForFile).closeEntry();
        }
    }

  /**
   * Returns the stream to read a file's bytes from; a zip stream positioned at its entry when compression is on.
   * 
   * @param in the object stream being read.
   * @return the stream for the file data.
   * @throws IOException error
   */
    protected InputStream getInputStreamForFile(ObjectInputStream in) throws IOException {
        if (this.isCompressed()) {
            ZipInputStream zipInputStream = new ZipInputStream(in);
            // Positions the stream at the single entry written for this file. The entry's name is
            // not used.
            zipInputStream.getNextEntry();
            return zipInputStream;
        } else {
            return in;
        }
    }

  /**
   * Closes the zip entry of the given stream when compression is on.
   * 
   * @param inputStreamForFile the stream returned by <code>getInputStreamForFile</code>.
   * @throws IOException error
   */
    protected void cleanupInputStreamForFile(InputStream inputStreamForFile) throws IOException {
        if (this.isCompressed() && (inputStreamForFile instanceof ZipInputStream)) {
            ((ZipInputStream) inputStreamForFile).closeEntry();
        }
    }

    /**
     * Writes this object to the given stream.
     * 
     * @param out to write this object to
     * @throws IOException on error
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The transient fields are written explicitly. The order here must match readObject:
        // specifier, compression flag, helpers, then subclass extras.
        out.defaultWriteObject();
        out.writeObject(this.getServerDirectorySpecifier());
        // The flag must precede the helpers, because each helper asks this instance whether its
        // data is compressed while it is being read.
        out.writeBoolean(this.isCompressed);
        out.writeObject(this.fileSerializerHelpers);
        this.additionalWriteObject(out);
    }

    /**
     * Reads this object from the given stream.
     * 
     * @param in from which this object has to be read
     * @throws IOException on error
     * @throws ClassNotFoundException on error
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // By the time the helpers are read, isCompressed and serverDirectorySpecifier are already
        // restored. Each helper's readObject saves its file through this partly restored instance.
        in.defaultReadObject();
        this.serverDirectorySpecifier = (String) in.readObject();
        this.isCompressed = in.readBoolean();
        this.fileSerializerHelpers = (FileSerializerHelper[]) in.readObject();
        // Subclass extras are read only after all the files have been saved to disk.
        this.additionalReadObject(in);
    }

  /**
   * Returns the absolute paths of the given files.
   * 
   * @param files the files.
   * @return the paths, or <code>null</code> if there are no files.
   */
    private static String[] getFilePaths(File[] files) {
        int numberOfFiles = (null == files ? 0 : files.length);
        if (0 == numberOfFiles) {
            // Returns null rather than an empty array, so the main constructor creates no helpers.
            return null;
        }
        String[] filePaths = new String[numberOfFiles];
        for (int i = numberOfFiles; --i >= 0; ) {
            // Absolute paths are used, so the zip entry names and log messages carry full paths.
            filePaths[i] = files[i].getAbsolutePath();
        }
        return filePaths;
    }

}
