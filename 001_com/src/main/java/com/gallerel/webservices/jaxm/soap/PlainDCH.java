/*
 * Activation content handler for text/plain. It reads data as a String or as the raw stream, and
 * it writes a String or a stream. Reading decodes bytes with the platform default charset, while
 * writing a String uses the MIME type's charset parameter when one is present. Like the
 * octet-stream handler, it caches the last non-empty written stream and sends it again when an
 * empty one arrives.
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

public class PlainDCH implements DataContentHandler {

  byte [] content = null;

  public PlainDCH() {
  }

  public DataFlavor[] getTransferDataFlavors() {
    DataFlavor[] flavors = new DataFlavor[2];
   try {
    flavors[0] = new ActivationDataFlavor(Class.forName("java.lang.String"),
					  "text/plain", "text/plain -- String");

   } catch (java.lang.ClassNotFoundException ex) {
     ex.printStackTrace();
  }
    // Without a class parameter, this flavor represents java.io.InputStream.
    flavors[1] = new DataFlavor("text/plain", "text/plain -- String");
  return flavors;
  }

  public Object getTransferData(DataFlavor df, DataSource ds)
    throws UnsupportedFlavorException, IOException {

    if (!df.isMimeTypeEqual("text/plain"))
      throw new UnsupportedFlavorException(df);

    // new String(bytes) below uses the platform default charset; the data source's content type is
    // never consulted.
    if (df.getRepresentationClass().getName().equals("java.lang.String")) {
      InputStream is = ds.getInputStream();
      // copy the data into a byte array
      byte [] bytes = InputStreamHelper.streamToByteArray(is);
      // construct a String
      return new String(bytes);
    } else if (df.getRepresentationClass().getName().equals("java.io.InputStream")) {
      return ds.getInputStream();
    }

    return null;
  }

  public Object getContent(DataSource ds) throws IOException {

    // We will always reconstruct the string
    InputStream is = ds.getInputStream();
    byte [] bytes = InputStreamHelper.streamToByteArray(is);
    return new String(bytes);
  }

  public void writeTo(Object obj, String mimeType, OutputStream os)
    throws IOException {

    MimeType mType = null;
    try{
      mType = new MimeType(mimeType);
      // match ignores parameters, so text/plain; charset=UTF-8 passes.
      if (!mType.match("text/plain"))
                                                                                
        throw new IOException("MimeType should be text/plain, and "+
                              mimeType+"is not suported.");
    } catch (MimeTypeParseException mex) {
        throw new IOException(mex.getMessage());
    }

    byte [] bytes = null;

    if (obj instanceof String) {
      // For text/plain; charset=UTF-8 the text is encoded as UTF-8, and an unknown name throws
      // UnsupportedEncodingException, which is an IOException. Strings are never stored in
      // content.
      String charset = mType.getParameter("charset");
      if (charset != null)
	bytes = ((String)obj).getBytes(charset);
      else
	bytes = ((String)obj).getBytes();

      os.write(bytes);
      os.flush();

    } else if(obj instanceof InputStream) {

       // An empty stream re-sends the content written last time.
       bytes = InputStreamHelper.streamToByteArray((InputStream)obj);

      // When nothing is cached yet, an empty stream writes zero bytes.
      if(bytes.length > 0) {
        content = bytes;  // copy to the content
      } else if (content != null) {
        bytes = content;
      }
      os.write(bytes);
      os.flush();

   } else {
     throw new IOException(obj.getClass().getName()+
			   "is not supported.");
   }
  }
}
