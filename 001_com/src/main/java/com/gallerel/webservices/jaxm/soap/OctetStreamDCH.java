/*
 * JavaBeans Activation content handler for application/octet-stream data. It reads data as a byte
 * array or as the raw stream, and it writes byte arrays or streams out. Each instance keeps the
 * last non-empty stream written in content, so a later empty stream writes those bytes again, and
 * the handler carries state from one writeTo call to the next.
 */
package com.gallerel.webservices.jaxm.soap;

import com.gallerel.common.misc.InputStreamHelper;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.ActivationDataFlavor;
import javax.activation.DataContentHandler;
import javax.activation.DataSource;
import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

public class OctetStreamDCH implements DataContentHandler {

  /**
   * Last non-empty stream payload passed to writeTo; it stays null until one arrives.
   */
  byte [] content = null;

  private static final String ByteArrayClassName = "[B";
  public OctetStreamDCH() {
  }

  public DataFlavor[] getTransferDataFlavors() {
    DataFlavor[] flavors = new DataFlavor[2];
   try {
    flavors[0] = new ActivationDataFlavor(Class.forName(ByteArrayClassName),
					  "application/octet-stream",
					  "application/octet-stream");

   } catch (java.lang.ClassNotFoundException ex) {
     ex.printStackTrace();
   }
    // With no class parameter in the MIME type, this flavor's representation class is
    // java.io.InputStream, which is the second case getTransferData handles.
    flavors[1] = new DataFlavor("application/octet-stream",
				"application/octet-stream");
  return flavors;
  }

  public Object getTransferData(DataFlavor df, DataSource ds)
    throws UnsupportedFlavorException, IOException {

    if (!df.isMimeTypeEqual("application/octet-stream"))
      throw new UnsupportedFlavorException(df);


    if(df.getRepresentationClass().getName().equals(ByteArrayClassName)) {
      InputStream is = ds.getInputStream();
      return InputStreamHelper.streamToByteArray(is);
    } else if(df.getRepresentationClass().getName().equals("java.io.InputStream")) {
      return ds.getInputStream();
    }
    // Any other representation class gets null rather than an exception.
    return null;
  }

  public Object getContent(DataSource ds) throws IOException {
    InputStream is = ds.getInputStream();
    return InputStreamHelper.streamToByteArray(is);
  }

  public void writeTo(Object obj, String mimeType, OutputStream os)
    throws IOException {
   MimeType mType = null;

   try{
    mType = new MimeType(mimeType);
    // match compares only the primary type and the subtype, so parameters such as charset do not
    // block a write.
    if(!mType.match("application/octet-stream"))
       throw new IOException("MimeType should be application/octet-stream, and "+
                             mimeType+"is not suported.");

   }catch(MimeTypeParseException mex) {
     throw new IOException(mex.getMessage());
   }

   if(obj instanceof byte[]) {
    os.write( (byte[])obj);
    os.flush();
   }else if(obj instanceof InputStream) {

       // An empty stream re-sends the content written last time.
       byte[] bytes = InputStreamHelper.streamToByteArray((InputStream)obj);
      // When nothing is cached yet, an empty stream writes zero bytes.
      if(bytes.length > 0) {
        content = bytes;           // copy to the content
      } else if (content != null) {
        bytes = content;
      }
      os.write(bytes);
      os.flush();

   }else {
       throw new IOException(obj.getClass().getName()+
              "is not supported.");
   }
  }
}
