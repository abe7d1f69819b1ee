/*
 * Exports stored documents to files on the local file system from a background thread. A caller
 * builds the exporter with a command, queues entries with addMBEntry, then calls start. run
 * dispatches on the command. For the mailbox export, each entry's transaction ID selects documents
 * by type ID from the document management service, and writeToFile copies each matching document
 * into the directory named by the entry's file URL. The four entry vectors are parallel, with one
 * index per entry. getDirectory turns the URL into a directory, and isWithinDirectory keeps each
 * written file inside it.
 */
package com.gallerel.fileservice;

import com.gallerel.services.ServiceManager;
import com.gallerel.services.docmgmt.DocCriteria;
import com.gallerel.services.docmgmt.DocMgmtService;
import com.gallerel.services.docmgmt.Document;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/** This class is responsible for exporting the documents stored in the
 *  mailboxes into files over the operating  system file system.
 *  Currently, following URL formats are allowed:
 *
 *  file://host/sharing-drive/*
 *  file://host/files/*
 *
 */
public class FileExporter extends Thread 
{
   /**
    * Command strings are compared with equals in run; only CMD_EXPORT_MBS leads to any export work
    * there.
    */
   public static String CMD_EXPORT_MBS = "EXPORT_MAILBOXES";
   public static String CMD_EXPORT_DOC = "EXPORT_DOC";
   
   /**
    * Parallel vectors: index i across all four describes one export entry, so they must grow
    * together through addMBEntry.
    */
   protected Vector repNames = new Vector();
   protected Vector mbNames  = new Vector();
   protected Vector txnIDs   = new Vector();
   protected Vector  fileURLs       = new Vector();
   protected String CMD = null;
   
   public FileExporter(String _CMD)
   {
       CMD = _CMD;
   }
    
   public void addMBEntry (String _repName, String _mbName, String _txnID, String _fileURL)
   {
      // An entry with any null field is dropped whole, which keeps the four vectors the same
      // length.
      if (_repName==null || _mbName==null || _txnID==null || _fileURL==null)
         return;

      repNames.addElement(_repName);
      mbNames.addElement(_mbName);
      txnIDs.addElement(_txnID);
      fileURLs.addElement(_fileURL);
   }
    
   public void run ()
   {
       // A null command ends the thread before any trace output.
       if (CMD == null)
           return;
       
       
       ConsoleHandler.trace("exporter starting", 256,0);
       
       if (CMD.equals(CMD_EXPORT_MBS))
           exportFromMailboxes();
       else if (CMD.equals(CMD_EXPORT_DOC))
           ;
       else
           ConsoleHandler.trace ("Exporter, unknown CMD: " + CMD, 
               256, 0);
       
       ConsoleHandler.trace("exporter finished", 256,0);
   }
    
   protected void exportFromMailboxes()
   {
      try
      {
         for (int i=0; i<repNames.size(); i++)
         {
            String repName = (String) repNames.elementAt(i);
            String mbName = (String) mbNames.elementAt(i);
            long txnID = -1;
            try{
                // A transaction ID that does not parse as a long, such as "abc", skips only this
                // entry; the later entries still run.
                txnID = Long.parseLong ((String) txnIDs.elementAt(i));
            }catch (Exception ex){ continue; }
            
            String fileURL = (String) fileURLs.elementAt(i);
            DocCriteria docCr = new DocCriteria();
            ServiceManager srvMgr = ServiceManager.instance();
                        
            DocMgmtService docMgr = (DocMgmtService)
                    srvMgr.resolveService ("XDI.DOCMGMT");
            // A freshly built DocCriteria with nothing set on it is passed, and matching is done
            // below by comparing each document's type ID with the entry's transaction ID; with the
            // sample entry "73", only documents of type 73 are written.
            Document[] docList = docMgr.listDocuments(docCr);
            
            for (int index=0; index<docList.length; index++)
            {
               if (docList[index].getTypeID()==txnID){
                  ConsoleHandler.trace ("exporter writing document: " + docList[index].getName(),
                      256, 0);
                  writeToFile (docList[index], fileURL);
               }     
            }            
         }   
      }
      catch (Exception ex) 
      {
         // Any exception in the loop, including one from the service lookup, stops the remaining
         // entries and is only traced.
         ConsoleHandler.trace("Exporter.runExport: Unexpected exception.", 
            256, 0);
         ConsoleHandler.trace(ex, 256, 0);
      }
    }
    
    /** Writes the content of the document "d" to the directory specified by the
     * file URL
     */
    protected void writeToFile (Document d, String fileURL)
    {
         // Any exception ends the write with no trace message, so the caller cannot tell that a
         // document was skipped.
         try{
             InputStream docContent = null;
             // A document without content is skipped, and no directory is created for it.
             if ((docContent=d.getInputStream()) == null)
                 return;
             File outputDir = getDirectory(fileURL);
             // Missing directories, including parents, are created; the result of mkdirs is not
             // checked, so a failure only shows when the output stream is opened.
             if (!outputDir.exists())
                 outputDir.mkdirs();
             // The document name becomes the file name, so an existing file with that name is
             // overwritten.
             File f = new File(outputDir, d.getName());
             // A name that resolves outside the output directory, such as "../x", makes the method
             // return without writing.
             if (!isWithinDirectory(outputDir, f))
             {
                 docContent.close();
                 return;
             }
             FileOutputStream fout = new FileOutputStream(f);
             byte[] buf = new byte [8192];
             int i=-1;
             
             // Copies in 8 KB chunks; read returns -1 only at end of stream, and only the i bytes
             // actually read are written.
             while ((i=docContent.read(buf))!= -1)
                 fout.write(buf,0,i);
             
             fout.flush();
             fout.close();
             docContent.close();
         }catch (Exception ignore)
         {
         }
     }

     /**
      * Compares canonical paths, which resolve "." and ".." segments, so a file counts as inside
      * only if its resolved path starts with the directory's resolved path.
      */
     private static boolean isWithinDirectory(File dir, File f) throws IOException
     {
         String base = dir.getCanonicalPath();
         // The trailing separator stops a sibling with the same prefix from passing: base /tmp/foo
         // becomes /tmp/foo/, so /tmp/foobar/x fails while /tmp/foo/x passes.
         if (!base.endsWith(File.separator))
             base = base + File.separator;
         return f.getCanonicalPath().startsWith(base);
     }

     private File getDirectory(String fileURL) throws IOException
     {
         URL u = new URL(fileURL);
         String host = u.getHost();
         String directory = u.getFile();
         
         // Only the file protocol is accepted; any other scheme throws MalformedURLException,
         // which writeToFile catches.
         if (!u.getProtocol().equals("file"))
             throw new MalformedURLException("Invalid protocol: " + u.getProtocol());
         else if (!host.equals(""))
             // The URL contains the host,
             // it should be qualified by the sysdrive.
             directory = host + ":" + directory;
         return new File(directory);
     }

     /**
      * Sample run: loads properties from a fixed directory, queues one entry and starts the
      * exporter thread.
      */
     public static void main (String [] args)
     {
         XDIProp.initialize("d:/iona/properties/xdi-server/");
         FileExporter exp = new FileExporter(CMD_EXPORT_MBS);
          exp.addMBEntry("SampleRepository","test1","73",
         "file://d/temp/foo");        
          exp.start();         
     }
    
}
