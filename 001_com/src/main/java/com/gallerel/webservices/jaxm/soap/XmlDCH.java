/*
 * Moves XML message parts between the JavaBeans Activation Framework and Java objects. Data can be
 * read as a DOM Document, a StreamSource or a raw InputStream, and any of those three object kinds
 * can be written to an output stream. getTransferData picks its result by the representation class
 * of the requested flavor, while getContent always parses to a DOM. writeTo checks the MIME type
 * first. For stream-based objects it keeps the last non-empty payload in a field that persists
 * between calls, so one handler instance carries state from one write to the next.
 */
package com.gallerel.webservices.jaxm.soap;

import com.gallerel.common.misc.InputStreamHelper;
import com.gallerel.common.util.IOHelper;
import com.gallerel.common.util.XMLSerializer;
import com.gallerel.common.util.XmlHelperBase;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.activation.ActivationDataFlavor;
import javax.activation.DataContentHandler;
import javax.activation.DataSource;
import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlDCH implements DataContentHandler
{

   /**
    * Last non-empty payload written from a StreamSource or InputStream; a later write that reads
    * zero bytes sends this again.
    */
   byte content[] = null;



   public XmlDCH()
   {
      //do nothing
   }

   public DataFlavor[] getTransferDataFlavors()
   {
      DataFlavor df[] = new DataFlavor[3];
      try
      {
         // Both classes are loaded by name; if loading fails, the slot being filled stays null
         // (and the second one too if the first failed), but the third flavor is still set.
         df[0] = new ActivationDataFlavor(Class.forName("org.w3c.dom.Document"),"text/xml","text xml");
         df[1] = new ActivationDataFlavor(Class.forName("javax.xml.transform.stream.StreamSource"),"text/xml","text xml");
      }
      catch(ClassNotFoundException ex)
      {
         ex.printStackTrace();
      }
      
      // Built without a representation class, so DataFlavor uses java.io.InputStream, which
      // getTransferData answers with the raw stream.
      df[2] = new DataFlavor("text/xml", "text xml");
      return df;
	}

	public Object getTransferData(DataFlavor df, DataSource ds) throws UnsupportedFlavorException, IOException
   {
      if( !df.isMimeTypeEqual("text/xml") )
      {
         throw new UnsupportedFlavorException(df);
      }
      
      // A text/xml flavor whose representation class matches none of the three names gets null.
      if( df.getRepresentationClass().getName().equals("javax.xml.transform.stream.StreamSource") ) 
      {
         InputStream is = ds.getInputStream(); 
         return( new StreamSource(is) );
      }
      
      if( df.getRepresentationClass().getName().equals("org.w3c.dom.Document") ) 
      {
         try
         {
            // On a parse failure the trace is printed and control falls through to checks that
            // cannot match a Document flavor, so null is returned.
            return( XmlHelperBase.parse( ds.getInputStream() ) );
         }
         catch(SAXException ex)
         {
            ex.printStackTrace();
         }
      }
      
      if( df.getRepresentationClass().getName().equals("java.io.InputStream") ) 
      {
         return ds.getInputStream();
      }
      
		return( null );
	}

   public Object getContent(DataSource ds) throws IOException 
   {
      try 
      {
         // Unlike getTransferData, a parse failure here surfaces as an IOException carrying only
         // the SAX message.
         return XmlHelperBase.parse(ds.getInputStream());
      }
      catch(SAXException se) 
      {
         throw new IOException(se.getMessage());
      }
   }
   
   public void writeTo(Object obj, String mimeType, OutputStream os)
      throws IOException
   {
      MimeType mType = null;
      try
      {
         // A malformed type or one other than text/xml ends the write with an IOException before
         // any byte is written; the parsed parameters are kept for the charset lookup below.
         mType = new MimeType(mimeType);
         
         if( (mType.match("text/xml")) == false)
         {
            throw new IOException("MimeType should be text/xml, and "+mimeType+"is not suported.");
         }
      }
      catch(MimeTypeParseException mex)
      {
         throw new IOException(mex.getMessage());
      }

      
      byte[] bytes = null;

      if ( obj instanceof StreamSource )
      {
         // The byte stream of the StreamSource is read first; otherwise its Reader, encoded with
         // the MIME type's charset, or else its system id is read.
         StreamSource ss = (StreamSource)obj;
         InputStream is = ss.getInputStream();
         InputStream opened = null;
         if( is == null && ss.getReader() != null )
         {
            // Used only when the source has a Reader but no byte stream; without a charset
            // parameter the characters are encoded as UTF-8.
            String cs = mType.getParameter("charset");
            is = new ByteArrayInputStream( new String( IOHelper.readerToCharArray( ss.getReader() ) ).getBytes( cs != null ? cs : "UTF-8" ) );
         }
         else if( is == null && ss.getSystemId() != null )
         {
            is = opened = new URL( ss.getSystemId() ).openStream();
         }
         try
         {
            bytes = InputStreamHelper.streamToByteArray( is );
         }
         finally
         {
            // Only a stream opened here from the system id is closed; a stream supplied by the
            // caller is left open.
            if( opened != null )
               opened.close();
         }
         // An empty read writes the bytes cached by an earlier call instead, or nothing if none
         // were cached yet.
         if( bytes.length > 0 )
            content = bytes;
         else if( content != null )
            bytes = content;
         
         os.write( bytes );
         os.flush();
      }
      else if ( obj instanceof Document )
      {
         // The DOM is serialized straight to os in UTF-8; the payload cache is neither read nor
         // updated for documents.
         XMLSerializer xmlser = new XMLSerializer(os,true,"UTF-8");
         xmlser.serialize( (org.w3c.dom.Document)obj );
      }
      else if ( obj instanceof InputStream )
      {
         bytes = InputStreamHelper.streamToByteArray( (InputStream)obj );
         // Example: a first write of a 120-byte stream caches those bytes; a second write with an
         // exhausted stream reads 0 bytes and writes the same 120 bytes again.
         if( bytes.length > 0 )
            content = bytes;
         else if( content != null )
            bytes = content;
         
         os.write( bytes );
         os.flush();
      }
      else 
      {
       throw new IOException(obj.getClass().getName()+  "is not supported.");
      }

	}

}
