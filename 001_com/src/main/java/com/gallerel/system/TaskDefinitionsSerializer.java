package com.gallerel.system;

import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.document.transform.xml.DOMTreeWalker;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.catalogue.ResourceMgmtService;
import com.gallerel.util.FileSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
* Serializes task definitions, together with the jar files they refer to, so that they can be
* sent to a server, where they are checked in to the resource repository after deserialization.<p/>
*/
public final class TaskDefinitionsSerializer extends FileSerializer {
	
    /**
     *  The uri under which the task definitions are checked in.
     */
    private transient String uri;

    /**
     *  The user id under which the task definitions are checked in.
     */
    private transient String userId;

    /**
     *  The flag indicating if the tasks are to be kept checked out
     * after they have been checked in at the server.
     */
    private transient boolean keepCheckedOut;

    /**
     *  The task definitions being deserialized.
     * This is the string form of the all the task definitions.
     */
    private transient String taskDefinitionsAsString;

    /**
     *  This is the element name of the element nested immediately below
     * the 'task' element, which in turn is nested immediately below the
     * outer most and only parent element of an xdi task definition.
     */

    private static final String jarFileParentElementName = "uri";

    /**
     *  This is the element name of the jar file nested immediately below the jar file parent.
     */
    private static final String jarFileElementName = "jar";

    /**
     * This is the element name of the element nested immediately below the outer most
     * parent element of an xdi task definition.
     */
    private static final String taskElementName = "task";

    /**
     * This is the file extension of serialized jar files saved to a server directory.
     */
    private static final String serverJarFileExtension = "jar";

    /**
     * This is the char used to separate the file name from the
     * extension of the file without any path prepended.
     */
    private static final char fileExtensionSeparatorChar = '.';

    /**
     * This is the property name of the directory to which to save jar files included in this serializer.
     */
    private static final String serverDirectoryPropertyName = "xdi.rel.jarfiledir";

    /**
    *  Creates an object serialization processor for the given task definitions.
    * Any jar file paths in the task definitions are replaced by just the jar names.
    * @param taskDefinitions  the task definitions to be serialized.
    * @param uri    the uri given to this serialization object.
    * @param userId the user id given to this serialization object.
    * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
    */
   private TaskDefinitionsSerializer(Document taskDefinitions, String uri, String userId, boolean keepCheckedOut)
   	throws FileNotFoundException, IOException
 {
      // The jar paths are pulled out first and the jar nodes are rewritten to bare names. The
      // document is only turned into a string afterwards, so the text that is sent carries names,
      // not local paths.
      super(TaskDefinitionsSerializer.getJarFilePathsAndSetJarNodeValues(taskDefinitions), serverDirectoryPropertyName, false);
      this.uri = uri;
      this.userId = userId;
      this.keepCheckedOut = keepCheckedOut;
      this.taskDefinitionsAsString = TaskDefinitionsSerializer.getDocumentAsString(taskDefinitions);
    }

    /**
    *  Creates the object serialization processor from a file containing the serialized definitions.
    * @param fileName the file name to be converted to a document prior to creating this object.
    * @param uri    the uri given to this serialization object.
    * @param userId the user id given to this serialization object.
    * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
    * 
    * @throws FileNotFoundException if the given file name does not represent a known file.
    * @throws IOException if a problem occurs reading the file.
    * @throws SAXException if the given file does not contain valid xml representing a task definitions
    */
   private TaskDefinitionsSerializer(String fileName, String uri, String userId, boolean keepCheckedOut)
   	throws FileNotFoundException, IOException, SAXException
   {
      this(new FileInputStream(fileName), uri, userId, keepCheckedOut, true);
    }

    /**
    *  Creates the object serialization processor from a file containing the serialized definitions.
    * @param file the file to be converted to a document prior to creating this object.
    * @param uri    the uri given to this serialization object.
    * @param userId the user id given to this serialization object.
    * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
    * 
    * @throws FileNotFoundException if the given file does not represent a known file.
    * @throws IOException if a problem occurs reading the file.
    * @throws SAXException if the given file does not contain valid xml representing a task definitions
    */
   private TaskDefinitionsSerializer(File file, String uri, String userId, boolean keepCheckedOut)
   	throws FileNotFoundException, IOException, SAXException
 {
       this(new FileInputStream(file), uri, userId, keepCheckedOut, true);
    }

    /**
    *  Creates the object serialization processor from an input stream containing the serialized definitions.
    *
    * @param in the input stream to be converted to a document prior to creating this object.
    * @param uri    the uri given to this serialization object.
    * @param userId the user id given to this serialization object.
    * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
    * @throws IOException if a problem occurs reading the stream.
    * @throws SAXException if the given stream does not contain valid xml representing a task definitions
    */
   private TaskDefinitionsSerializer(InputStream in, String uri, String userId, boolean keepCheckedOut)
   	throws IOException, SAXException
 {
       this(in, uri, userId, keepCheckedOut, false);
    }

    /**
    *  Creates the object serialization processor from an input stream containing the serialized definitions.
    *
    * @param in the input stream to be converted to a document prior to creating this object.
    * @param uri    the uri given to this serialization object.
    * @param userId the user id given to this serialization object.
    * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
    * @param closeOnExit  whether the input stream was opened by this object.
    * @throws IOException if a problem occurs reading the stream.
    * @throws SAXException if the given stream does not contain valid xml representing a task definitions
    */
   private TaskDefinitionsSerializer(InputStream in, String uri, String userId, boolean keepCheckedOut, boolean closeOnExit)
   	throws IOException, SAXException
 {
       this(getDocument(in), uri, userId, keepCheckedOut);
    }

    /**
     *  Creates the serialization processor for the given file paths only, without any task definitions.
    *
    * @param filePaths the paths of the files to be serialized.
    * @throws FileNotFoundException if the file creation fails for any reason.
    */
   private TaskDefinitionsSerializer(String[] filePaths)
   	throws FileNotFoundException
   {
      // With no task definitions, additionalWriteObject writes a length of 0 and no zip data.
      super(filePaths, serverDirectoryPropertyName, false);
      this.taskDefinitionsAsString = null;
       this.uri = null;
       this.userId = null;
      this.keepCheckedOut = false;
   }

    /**
     * Creates the serialization support object with serialization files being retrieved from the given
     * directory.
    *
    *  @param saveDirName the directory from which to obtain any serialized files.
    */
   TaskDefinitionsSerializer(String saveDirName)
   {
    // This is the receiving side: uri, user id, flag and definitions are filled in by
    // additionalReadObject.
    super(saveDirName);
   }

   /**
    *  Sends the serialized form of the given documents object to the given destination
   *  and returns the reply from that destination.
    *  @param toURL the server to which the serialized data is to be sent.
   * @param taskDefinitions    the documents to serialize.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    */
   public static String send(URL toURL, Document taskDefinitions, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws FileNotFoundException, IOException
   {
     // Each send builds a single-use serializer; every overload below follows the same pattern.
     return (new TaskDefinitionsSerializer(taskDefinitions,
                                                  uri,
                                                  userId,
                                                  keepCheckedOut)).send(toURL, waitMillis);
   }

   /**
    *  Sends the serialized form of the given documents object over the given connection
   *  and returns the reply from that destination.
    *  @param urlConn the connection over which the serialized data is to be sent.
   * @param taskDefinitions    the documents to serialize.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    */
   public static String send(URLConnection urlConn, Document taskDefinitions, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws FileNotFoundException, IOException
   {
     return (new TaskDefinitionsSerializer(taskDefinitions,
                                                  uri,
                                                  userId,
                                                  keepCheckedOut)).send(urlConn, waitMillis);
   }

    /**
    *  Sends the serialized form of the given file containing document object definitions to the given destination
   *  and returns the reply from that destination.
    *  @param toURL the server to which the serialized data is to be sent.
   * @param taskDefinitionsFile    the documents to serialize.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    * @throws FileNotFoundException if the given file name does not represent a known file.
    * @throws IOException if a problem occurs reading the file.
    * @throws SAXException if the given file does not contain valid xml representing a task definitions
   */
   public static String send(URL toURL, String taskDefinitionsFile, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws FileNotFoundException, IOException, SAXException
 {
     return (new TaskDefinitionsSerializer(taskDefinitionsFile, uri, userId, keepCheckedOut)).send(toURL, waitMillis);
    }

    /**
    *  Sends the serialized form of the given file containing document object definitions over the given connection
   *  and returns the reply from that destination.
    *  @param urlConn the connection over which the serialized data is to be sent.
   * @param taskDefinitionsFile    the documents to serialize.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    * @throws FileNotFoundException if the given file name does not represent a known file.
    * @throws IOException if a problem occurs reading the file.
    * @throws SAXException if the given file does not contain valid xml representing a task definitions
   */
   public static String send(URLConnection urlConn, String taskDefinitionsFile, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws FileNotFoundException, IOException, SAXException
 {
     return (new TaskDefinitionsSerializer(taskDefinitionsFile, uri, userId, keepCheckedOut)).send(urlConn, waitMillis);
   }

   /**
    *  Sends the serialized form of the given file containing document object definitions to the given destination
   *  and returns the reply from that destination.
    *  @param toURL the server to which the serialized data is to be sent.
   * @param taskDefinitionsFile    the documents to serialize.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    * @throws FileNotFoundException if the given file does not represent a known file.
    * @throws IOException if a problem occurs reading the file.
    * @throws SAXException if the given file does not contain valid xml representing a task definitions
   */
   public static String send(URL toURL, File taskDefinitionsFile, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws FileNotFoundException, IOException, SAXException
 {
     return (new TaskDefinitionsSerializer(taskDefinitionsFile, uri, userId, keepCheckedOut)).send(toURL, waitMillis);
   }

    /**
    *  Sends the serialized form of the given file containing document object definitions over the given connection
    *  and returns the reply from that destination.
    *  @param urlConn the connection over which the serialized data is to be sent.
    *  @param taskDefinitionsFile    the documents to serialize.
    *  @param uri    the uri given to this serialization object for its server.
    *  @param userId the user id given to this serialization object for its server.
    *  @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
    *  @param waitMillis the wait passed on when sending.
    * @throws FileNotFoundException if the given file does not represent a known file.
    * @throws IOException if a problem occurs reading the file.
    * @throws SAXException if the given file does not contain valid xml representing a task definitions
    */
   public static String send(URLConnection urlConn, File taskDefinitionsFile, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws FileNotFoundException, IOException, SAXException
 {
     return (new TaskDefinitionsSerializer(taskDefinitionsFile, uri, userId, keepCheckedOut)).send(urlConn, waitMillis);
   }


   
    /**
    *  Sends the serialized form of the task definitions read from the given stream to the given destination
   *  and returns the reply from that destination.
    *  @param toURL the server to which the serialized data is to be sent.
   * @param in input stream containing serialized task definitions to send.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    * @throws IOException if a problem occurs reading the stream.
    * @throws SAXException if the given stream does not contain valid xml representing a task definitions
   */
   public static String send(URL toURL, InputStream in, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws IOException, SAXException
 {
     return (new TaskDefinitionsSerializer(in, uri, userId, keepCheckedOut)).send(toURL, waitMillis);
   }

   /**
    *  Sends the serialized form of the task definitions read from the given stream over the given connection
   *  and returns the reply from that destination.
    *  @param urlConn the connection over which the serialized data is to be sent.
   * @param in input stream containing serialized task definitions to send.
   * @param uri    the uri given to this serialization object for its server.
   * @param userId the user id given to this serialization object for its server.
   * @param keepCheckedOut true if the tasks are to be kept checked out upon deserialization, false if not.
   * @param waitMillis the wait passed on when sending.
    * @throws IOException if a problem occurs reading the stream.
    * @throws SAXException if the given stream does not contain valid xml representing a task definitions
   */
   public static String send(URLConnection urlConn, InputStream in, String uri, String userId, boolean keepCheckedOut, long waitMillis)
       throws IOException, SAXException
 {
     return (new TaskDefinitionsSerializer(in, uri, userId, keepCheckedOut)).send(urlConn, waitMillis);
   }

   /**
    * Gets the serialized definitions that were given to this object to serialize
    *  @return the serialized definitions that were given to this object to serialize
    */
    public String getTaskDefinitionsAsString()
 {
       return this.taskDefinitionsAsString;
    }

   /**
    * Gets the uri associated with this serialization object.
    *  @return the uri associated with this serialization object.
   */
    public String geturi() {
     return this.uri;
   }

   /**
    * Gets the user id associated with this serialization object.
    *  @return the user id associated with this serialization object.
   */
    public String getUserId() {
     return this.userId;
   }

   /**
    * Gets the flag that indicates if the post-deserialization checkin is to keep the
   *  templates checked out or not.
    *  @return the flag that indicates if the post-deserialization checkin is to keep the
   *             templates checked out or not. Returns true if the tasks are to be kept
   *             checked out upon deserialization, false if not.
   */
    public boolean getKeepCheckedOutFlag()
 {
       return this.keepCheckedOut;
   }


   /**
    *  Gets the string representation of this object serialization processor.
    */
    public String toString()
   {
     StringBuffer printedRepresentation = new StringBuffer(this.taskDefinitionsAsString.length());
       printedRepresentation.append(super.toString());
    printedRepresentation.append("[tasks = ");
     printedRepresentation.append(this.taskDefinitionsAsString);
       printedRepresentation.append(", uri = ");
    printedRepresentation.append(this.uri);
    printedRepresentation.append(", userId = ");
     printedRepresentation.append(this.userId);
       printedRepresentation.append(", keepCheckedOut = ");
    printedRepresentation.append(this.keepCheckedOut);

       return printedRepresentation.toString();
  }


   /*
    * Writes the uri, user id, keep checked out flag and the compressed task definitions.
    */
    protected void additionalWriteObject(ObjectOutputStream out)
   throws IOException
   {
       // The superclass state goes first. additionalReadObject must read the fields in exactly
       // this order: uri, user id, flag, length, then the zip entry.
       super.additionalWriteObject(out);
     
     out.writeObject(this.uri);
       out.writeObject(this.userId);
    out.writeBoolean(this.keepCheckedOut);
     
     // getBytes and the reader's new String both use the platform default charset, so both ends
     // need the same default for non-ASCII text to survive.
     byte[] taskDefinitionsAsStringBytes =
        null == this.taskDefinitionsAsString ? null : this.taskDefinitionsAsString.getBytes();
     // This is the uncompressed byte count, which the reader uses to know how much to inflate. A
     // value of 0 means no zip data follows.
     out.writeInt(null == taskDefinitionsAsStringBytes ? 0 : taskDefinitionsAsStringBytes.length);
       if (null != taskDefinitionsAsStringBytes)
    {
       // The zip stream is only flushed, never closed, because closing it would also close the
       // underlying object stream.
       ZipOutputStream zipOutputStream = new ZipOutputStream(out);
       zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
       zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);
       
      // The reader takes whichever entry comes next and never checks this name.
      ZipEntry zipEntry = new ZipEntry("TaskDefns");
       zipEntry.setMethod(ZipEntry.DEFLATED);
       
      zipOutputStream.putNextEntry(zipEntry);
       zipOutputStream.write(taskDefinitionsAsStringBytes, 0, taskDefinitionsAsStringBytes.length);
       zipOutputStream.closeEntry();
       zipOutputStream.flush();
     }
    taskDefinitionsAsStringBytes = null;
  }


   /*
   * Reads back what additionalWriteObject wrote, then deletes any jar files in the
   * server directory that the task definitions do not refer to.
   */
    protected void additionalReadObject(ObjectInputStream in)
   throws IOException, java.lang.ClassNotFoundException
 {
       super.additionalReadObject(in);
       
     this.uri = (String)in.readObject();
    this.userId = (String)in.readObject();
     this.keepCheckedOut = in.readBoolean();
       
      int numberOfTaskDefinitionsAsStringBytes = in.readInt();
       // A negative length can only come from a corrupt stream, so it is rejected.
       if (numberOfTaskDefinitionsAsStringBytes < 0)
         throw new IOException("Invalid task definitions length - " + numberOfTaskDefinitionsAsStringBytes);
       if (0 != numberOfTaskDefinitionsAsStringBytes)
    {
      ZipInputStream zipInputStream = new ZipInputStream(in);
       // The buffer is capped at 8192 bytes. For example, a length of 300 gives a 300-byte buffer,
       // while 50000 gives 8192 and about 7 reads.
       int bufferSize = Math.min(numberOfTaskDefinitionsAsStringBytes, 8192);
       ByteArrayOutputStream taskDefinitionsAsStringBytes = new ByteArrayOutputStream(bufferSize);
       byte[] buffer = new byte[bufferSize];
       try
     {
         int remainingNumberOfBytes = numberOfTaskDefinitionsAsStringBytes;
        
          zipInputStream.getNextEntry();
          while (remainingNumberOfBytes > 0)
       {
           // Reads never go past the announced length. An early end of data stops the loop and
           // yields a shorter string without an error.
           int numberOfBytesRead = zipInputStream.read(buffer, 0, Math.min(buffer.length, remainingNumberOfBytes));
           if (numberOfBytesRead < 0)
             break;
           taskDefinitionsAsStringBytes.write(buffer, 0, numberOfBytesRead);
           remainingNumberOfBytes -= numberOfBytesRead;
      }
      
        zipInputStream.closeEntry();
         this.taskDefinitionsAsString = new String(taskDefinitionsAsStringBytes.toByteArray());
     }
      finally
       {
         taskDefinitionsAsStringBytes = null;
         buffer = null;
     }
    }
       
      try
     {
       // Every deserialization prunes the server jar directory against the definitions just read.
       // If no jar node has a value, getNodeValues returns null and every file in the directory is
       // deleted.
       deleteAnyExtraJarFiles(getServerDirectory(),
                                  getNodeValues(getAllJarFileNodes
                                         ( getDocument(this.taskDefinitionsAsString) )));
        }
       catch (SAXException e)
    {
        log("Failed to parse XML definitions file -\n" + getStackTraceAsString(e));
         throw new IOException("Failed to parse XML definitions file - " + e.toString());
     }
        catch (FileNotFoundException e)
     {
       log("Failed to create the server directory - " + e.toString());
         throw new IOException("Failed to create the server directory - " + e.toString());
   }
 }


   /**
  *  Override this method to point to the logging type associated with the serialization support.
    */
  protected String getLoggingType()
   {
    return "TaskDefinitionsSerializer";
 }


   /**
     * Converts the given file name to a save file name -
    * for unique save file naming and deserializing purposes.
   * All task definitions files are named "xxx.jar" (in lower case), where
   * xxx is the name of the task file from which the file originated.
     * @param fileName the file name to convert
    * @return the converted name that is to be used for saving temporary file naming.
     */
   protected String getSaveFileName(String fileName)
 {
      // The check is case sensitive and does not look for a dot. "Lib.jar" becomes "lib.jar",
      // "Tasks.XML" becomes "tasks.jar", "Foo" becomes "foo.jar", and "Lib.JAR" goes through the
      // second branch to "lib.jar".
      if (fileName.endsWith(serverJarFileExtension))
     return fileName.toLowerCase();
       
      int fileExtensionSeparatorCharIndex = fileName.lastIndexOf(fileExtensionSeparatorChar);
     return new StringBuffer
     ((-1 == fileExtensionSeparatorCharIndex ? fileName : fileName.substring(0, fileExtensionSeparatorCharIndex)).
      toLowerCase()).append(fileExtensionSeparatorChar).append(serverJarFileExtension).toString();
    }


   /**
   * Checks the task definitions in to the resource management service, and checks them
   * out again if they are to be kept checked out.
   * 
   * @return "Success ID=" if the checkin succeeded, or a message starting with "FAILURE:"
   *     if there is no resource management service.
   * @throws RuntimeException if the checkin or checkout fails.
   */
   public String performPostDeserializationActions()
   {
      try
      {
        ServiceManager mgr = ServiceManager.instance();
         ResourceMgmtService
           resService = (ResourceMgmtService)mgr.getDataAccessManager().getCatalogueService();
       // A missing catalogue service is reported in the returned text rather than thrown.
       if (null != resService)
     {
        resService.checkinResource(geturi(),
                  getUserId(),
                  getTaskDefinitionsAsString());
       // Checkout happens only after a successful checkin, under the same uri and user.
       if (this.keepCheckedOut)
           resService.checkoutResource(geturi(), getUserId());
        
       return "Success ID=";
   }
     return "FAILURE: No resoruce mgmt service";
       }
        catch (Exception e)
      {
        log("Failed to checkin template -\n" + FileSerializer.getStackTraceAsString(e));
       // Any failure, including one during checkout after a successful checkin, is logged with its
       // stack trace and rethrown carrying only the message.
       throw new RuntimeException("Failed to checkin template - " + e.toString());
     }
    }
   
    /**
   *  Checks for any jar file nodes and replaces each jar filepath with just the jar file
    * name where the jar file needs to be included in the processor's file set.
   *
   * @param taskDefinitions the task definitions to be searched for any jar file nodes.
   *
   * @return all of the originally buried jar file paths that are to be saved in the jar file serializer,
   *         or null if there are none.
   */
   private static String[] getJarFilePathsAndSetJarNodeValues(Document taskDefinitions)
 {
       Vector jarFileNodes = getAllJarFileNodes(taskDefinitions);
       int numberOfJarFileNodes = jarFileNodes.size();
      if (0 != numberOfJarFileNodes)
      {
      Vector jarFilePathsVector = new Vector();
       Object[] jarFileValueAndNodeArray = new Object[2];
       String jarFileNodeValue = null;
     String jarFileName = null;
    
      // The nodes are walked from last to first, so the returned paths are in reverse document
      // order.
      for (int i=numberOfJarFileNodes;  --i>=0;)
      {
      getNodeValueAndNodeArray((Node)jarFileNodes.elementAt(i), jarFileValueAndNodeArray);
        jarFileNodeValue = (String)jarFileValueAndNodeArray[0];
      if (null != jarFileNodeValue)
         {
       jarFileName = FileSerializer.getFileName(jarFileNodeValue);
        
         // Only values that differ from their file name, that is values carrying a path, are
         // collected and rewritten. Bare names are left exactly as they were.
         if (!jarFileNodeValue.equals(jarFileName))
        {
          jarFilePathsVector.addElement(jarFileNodeValue);
         ((Node)jarFileValueAndNodeArray[1]).setNodeValue(TaskDefinitionsSerializer.getValueForJarNode(jarFileName));
        }
      }
   }
       
      int numberOfJarFilePaths = jarFilePathsVector.size();
        if (0 != numberOfJarFilePaths)
     {
        String[] jarFilePaths = new String[numberOfJarFilePaths];
        jarFilePathsVector.copyInto(jarFilePaths);
        
       return jarFilePaths;
     }
    }

     return null;
 }

   /**
   * Changes the given file name into a form necessary for a node value
   * in a jar file parent node.
   *
   * @param fileNameWithExtension the node value that is to have the extension pared off.
   * @return the given file name with the file extension pared off, in lower case.
   */
    private static String getValueForJarNode(String fileNameWithExtension)
  {
     // Everything after the last dot is removed and the rest is lowercased. For example,
     // "Util.Jar" becomes "util", "a.b.jar" becomes "a.b", and a name with no dot is just
     // lowercased.
     int fileExtensionSeparatorIndex = fileNameWithExtension.lastIndexOf(fileExtensionSeparatorChar);
      return (-1 == fileExtensionSeparatorIndex
             ? fileNameWithExtension
               : fileNameWithExtension.substring(0, fileExtensionSeparatorIndex)).toLowerCase();
    }

   /**
   * This method returns the trimmed value of the given node and that node's value
   * within the given results array. The trimmed node value of the node found is placed into
   * element 0 of the resultArray. The node found containing the value (which could be the given
   * node) is placed into element 1 of the given result array. If no value could be found in
   * the given node then both element 0 and element 1 of the given resultArray will be
   * initialized to null. If the node value is just whitespace element 0 is set to null.
   *
   * NOTE: If the given node has no value of its own, only the last immediate text child
   * of that node is looked at.
   *
   * @param node the node from which to obtain the value, and if nested within that node is
   * the child node containing the value.
   * @param resultArray the array which is to be set with any value and the node of that value.
   */
   private static void getNodeValueAndNodeArray(Node node, Object[] resultArray)
   {
     // Element nodes have a null node value in DOM, so for a jar element the text comes from a
     // child.
     String value = node.getNodeValue();
       Node nodeWithValue = node;
         
       if (null == value)
     {
       ArrayList children = DOMTreeWalker.getChildNodes(node);
       Node child = null;

      int i = children.size();
     // Could be a text node with nodeValue property = "\n" which isn't really a value :
       //  "ignorable whitespace" basically.
         while (--i>=0 && Node.TEXT_NODE != (child = (Node)children.get(i)).getNodeType())
      ;
         if (i >= 0)
      {
       value = child.getNodeValue();
         nodeWithValue = child;
      }
    }

     if (null != value)
      {
       value = value.trim();
        // Whitespace-only text still returns its node in element 1; callers must test element 0
        // for a value.
        resultArray[0] = 0 == value.length() ? null : value;
       resultArray[1] = nodeWithValue;
   }
      else
      {
       resultArray[0] = null;
        resultArray[1] = null;
    }
 }

   /**
   *  Traverses the task definitions and returns a Vector containing all jar file nodes found within that XML.
   *
   * @param document the XML to be traversed for any nested jar file nodes.
   * @return a Vector containing all of the jar file nodes found in the given XML
   */
    private static Vector getAllJarFileNodes(Document document)
 {
      Vector jarFileNodes = new Vector();
     // Only the shape root, then task, then uri, then jar is searched; jar elements nested any
     // other way are not found.
     ArrayList children = DOMTreeWalker.getChildNodes(document.getDocumentElement());
    Node child = null;
      Node jarParentNode = null;

     int i = children.size();
    while (--i>=0)
 {
       child = (Node)children.get(i);
       if (Node.ELEMENT_NODE == child.getNodeType() &&
      child.getNodeName().equals(taskElementName) &&
     null != (jarParentNode = getChildNode(child, jarFileParentElementName)))
      {
       addChildNodes(jarParentNode, jarFileElementName, jarFileNodes);
      }
 }

     return jarFileNodes;
 }

  /**
   * Obtains a child node of the given name from the given parent node.
   *
   * @param parent the parent node.
   * @param childName the child node name of the child to be found as an immediate child of the parent node.
   * @return the found child node, and if no such node can be found, null is returned.
   */
 private static Node getChildNode(Node parent, String childName)
 {
   if (null == parent)
     return null;

    ArrayList children = DOMTreeWalker.getChildNodes(parent);
     Node child = null;

    // Children are scanned from the end, so the last matching child is the one returned.
    int j = children.size();
  do
      {
    if (--j < 0)
      return null;
      child = (Node)children.get(j);
      }
  while (Node.ELEMENT_NODE != child.getNodeType() || !child.getNodeName().equals(childName));
 
    return child;
   }

  /**
   * Adds any child node of the given name to the given vector from the given parent node.
   *
   * @param parent the parent node.
   * @param childName the child node name of the child to be found as an immediate child of the parent node.
   * @param results the vector which is to contain all child nodes of the given name from the parent node.
   */
   private static void addChildNodes(Node parent, String childName, Vector results)
 {
     if (null == parent)
     return;

   ArrayList children = DOMTreeWalker.getChildNodes(parent);
     Node child = null;

   int j = children.size();
    while (--j >= 0)
     {
    child = (Node)children.get(j);
      if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(childName))
    {
      results.addElement(child);
      }
   }
}

  /**
   * Returns a vector containing the node values of the given nodes.
   *
   * @param nodes the nodes from which to obtain the values of a Vector.
   *
   * @return the vector containing the node values - or null if no node has a value.
   */
   private Vector getNodeValues(Vector nodes)
   {
     int numberOfNodes = nodes.size();
       if (0 == numberOfNodes)
     return null;

       Object[] nodeValueAndNodeArray = new Object[2];
     Vector nodeValues = new Vector(numberOfNodes);
      // Values are collected in reverse node order, and whitespace-only nodes are skipped.
      for (int i=numberOfNodes;  --i>=0;)
      {
      getNodeValueAndNodeArray((Node)nodes.elementAt(i), nodeValueAndNodeArray);
       if (null != nodeValueAndNodeArray[0])
        nodeValues.addElement(nodeValueAndNodeArray[0]);
   }
   
       return 0 == nodeValues.size() ? null : nodeValues;
 }

  /**
     * Converts the given document into its string form.
    * @param document the document to convert.
     * @return the string form of the given document.
    */
   private static String getDocumentAsString(Document document)
   {
        return XmlUtil.toString(document, false, true);
     }

    /**
   * Loads the given stream as an XML document.
    * @param in stream containing xml elements for this object to convert to a document.
   * @return  an XML document.
    * @throws SAXException if the input stream could not be parsed correctly.
   */
   private static Document getDocument(InputStream in)
      throws SAXException
    {
        try
     {
       return XmlUtil.loadDocument(in, false);
    }
    catch (Exception e)
   {
        // Any load failure becomes a SAXException that keeps only the original message.
        throw new SAXException(e.getMessage());
    }
 }

    /**
   * Loads the given string as an XML document.
    * @param xml containing xml elements for this object to convert to a document.
   * @return  an XML document.
    * @throws SAXException if the string could not be parsed correctly.
   */
   private static Document getDocument(String xml)
      throws SAXException
    {
        try
     {
      StringReader reader = new StringReader(xml);
       return XmlUtil.loadDocument(reader, false);
    }
    catch (Exception e)
   {
        throw new SAXException(e.getMessage());
    }
 }

  /**
   * Deletes any jar file retained in the file system that is not part of this
   * serialized task definition.
   *
   * @param jarDirectoryPath the path to the directory containing all the jar files that currently exist for the server.
   * @param jarFileNames any jar file name that is to be retained.
   */
   private void deleteAnyExtraJarFiles(String jarDirectoryPath, Vector jarFileNames)
   {
    File jarDirectory = new File(jarDirectoryPath);
     int numberOfListedJarFiles = null == jarFileNames ? 0 : jarFileNames.size();
      String currentFileName = null;
     String currentFileNameAsNodeValue = null;
       int j = 0;

    // Subdirectories are filtered out, so they are never deleted.
    String[] filesInJarDirectory = jarDirectory.list(new FilenameFilter()
                                                          {
                                                              public boolean accept(File directoryFile, String fileName)
                                                             {
                                                                return ! new File(directoryFile, fileName).isDirectory();
                                                            }
                                                         });

     for (int i=filesInJarDirectory.length;  --i>=0;)
    {
         currentFileName = filesInJarDirectory[i];
        // Each file name is reduced to the same lowercase, extension-free form written into jar
        // nodes on the sending side. For example, "Foo.JAR" becomes "foo" and is kept if "foo" is
        // listed.
        currentFileNameAsNodeValue = TaskDefinitionsSerializer.getValueForJarNode(currentFileName);
      for (j=0;  ; j++)
        {
            // Reaching the end of the list means the file is not referenced, so it is deleted. A
            // failed delete is only logged, and only in debug mode.
            if (j >= numberOfListedJarFiles)
           {
             if (FileSerializer.debug())
                 log("Deleting " + FileSerializer.concat(jarDirectory.getPath(), currentFileName));
                if (!(new File(jarDirectory, currentFileName)).delete())
              {
                if (FileSerializer.debug())
                       log("Failed to delete " + currentFileName);
                }
               break;
           }
           
           if (((String)jarFileNames.elementAt(j)).equals(currentFileNameAsNodeValue))
           break;
      }
   }
}
}
