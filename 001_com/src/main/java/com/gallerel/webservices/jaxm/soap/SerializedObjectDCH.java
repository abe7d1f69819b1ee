package com.gallerel.webservices.jaxm.soap;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;

import javax.activation.DataContentHandler;
import javax.activation.DataSource;
import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

/**
 * Data Content Handler (DCH) for java serialized object.
 *
 *
 * public class SampleAttachment implements Serializable {
 *   BigDecimal mass;
 *   String title;
 *   ...
 * }
 *
 * SOAPWrapper w = new SOAPWrapper(msg);
 * SampleAttachment att = new SampleAttachment(8000000000, "zodiac");
 * AttachmentPart part = w.createAttachmentPart(att,
 *                              "application/x-java-serialized-object");
 * part.setContentId("cid:"+ att.getTitle()); 
 * w.addAttachmentPart(part);
 *
 *
 *
 * ...
 * java.util.List nlist = message.getAttachmentParts();
 * Collection parts = new ArrayList(nlist);
 * i = nlist.iterator();
 * while (i.hasNext()) {
 *   part = (AttachmentPart) i.next();
 *   InputStream in = 
 *        new SerializedObjectDCH().getTransferData(df, part.getDataHandler());  
 *   --or--
 *   Serializable serobj = (Serializable) part.getDataHandler().getContent();
 *   // serobj may be cast into SampleAttachment object
 *   ...
 * }
 *
 */

public class SerializedObjectDCH implements DataContentHandler {
    /**
     * Holds the bytes of the last non-empty InputStream written. This state is kept between writes
     * on the same instance.
     */
    byte [] content = null;
    /**
     * return an array of DataFlavors in which this class can tranfer the
     * object to the above DataFlavor.
     *
     * @return an <code>array</code> of <code>DataFlavor</code> objects.
     *
     */
    public DataFlavor[] getTransferDataFlavors() {
        // Both flavors share one MIME type and differ only by representation class. If a class
        // lookup fails, that slot stays null and the array of two is still returned.
        DataFlavor[] flavors = new DataFlavor[2];
        try {
            flavors[0] =
                new DataFlavor(Class.forName("java.io.Serializable"), 
                               "application/x-java-serialized-object");
            flavors[1] =
                new DataFlavor(Class.forName("java.io.InputStream"), 
                               "application/x-java-serialized-object");
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return flavors;
    }
        
    /**
     * Given the <code>DataFlavor</code>
     * return an appropriate object based at the specified class:
     * the deserialized object for <code>java.io.Serializable</code>,
     * the input stream for <code>java.io.InputStream</code>,
     * otherwise <code>null</code>.
     *
     * @param df  the specified <code>DataFlavor</code>
     *
     * @param ds datasource
     *
     * @return the deserialized object or java.io.InputStream object
     *
     * @exception UnsupportedFlavorException
     * @exception IOException
     */
    public Object getTransferData(DataFlavor df, DataSource ds)
        throws UnsupportedFlavorException, IOException {
        // Matches a substring of the lowercased type, so a type with parameters such as
        // ";class=..." is still accepted.
        if (df.getMimeType().toLowerCase().indexOf(
                "application/x-java-serialized-object") < 0)
            throw new UnsupportedFlavorException(df);

        df.getRepresentationClass();
        // The Serializable flavor uses a plain ObjectInputStream with default class lookup, while
        // getContent passes the context class loader.
        if (df.getRepresentationClass().getName().equals(
                "java.io.Serializable")) {
            InputStream is = ds.getInputStream();
            try {
                ObjectInputStream ois = new ObjectInputStream(is);
                Object obj = ois.readObject();
                ois.close();
                return obj;
            } catch (ClassNotFoundException cex) {
                // Only the message of the ClassNotFoundException is kept in the IOException.
                throw new IOException(cex.getMessage());
            }
        }
        else if (df.getRepresentationClass().getName().equals(
                "java.io.InputStream")) {
            // The stream is returned unread; the caller must close it.
            return ds.getInputStream();
        }
        else 
            return null;
    }
     
    /**
     * Deserializes the object held by the given <code>DataSource</code>,
     * resolving classes with the context class loader.
     *
     * @param ds  the specified <code>DataSource</code>
     *
     *
     * @return the deserialized object
     *
     */
    public Object getContent(DataSource ds) throws IOException {
        InputStream is = ds.getInputStream();
        try {
            SerializedObjectInputStream ois = 
                  new SerializedObjectInputStream(is, 
                               Thread.currentThread().getContextClassLoader());
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (ClassNotFoundException cex) {
            throw new IOException(cex.getMessage());
        }
    }
    
    /**
     * Write the object in the appropriate mimeType 
     * (application/x-java-serialized-object) to the
     * same <code>OutputStream</code>.
     *
     * @param obj  the object to be converted. :
     *
     * @param mimeType  the mime type.
     *
     * @param os  The OutputStream
     *
     * @exception IOException
     */
    public void writeTo(Object obj, String mimeType, OutputStream os)
        throws IOException {
        MimeType mType = null;
        try {
            mType = new MimeType(mimeType);
            // MimeType.match compares only primary type and subtype, so parameters on the given
            // type are accepted.
            if (!mType.match("application/x-java-serialized-object")) {
                throw new IOException("MimeType should be " +
                    "application/x-java-serialized-object, and " +                        mimeType + "is not suported.");
            }
        } catch (MimeTypeParseException mex) {
            throw new IOException(mex.getMessage());
        }

        if (obj instanceof java.io.Serializable) {
            java.io.ObjectOutputStream oos = null;
            // An ObjectOutputStream passed in is reused, so no second stream header is written
            // into it.
            if (os instanceof java.io.ObjectOutputStream)
                oos = (java.io.ObjectOutputStream) os;
            else
                oos = new java.io.ObjectOutputStream(os);
            oos.writeObject(obj);
            oos.flush();
        }
        else if (obj instanceof InputStream) {
            // an exhausted stream falls back to the bytes written last time
            byte [] bytes = 
                com.gallerel.common.misc.InputStreamHelper.
                    streamToByteArray((InputStream)obj);
            // Example: a 10-byte stream is written and stored. Writing the same stream again, now
            // exhausted, writes those 10 bytes again. With nothing stored, an empty stream writes
            // zero bytes.
            if (bytes.length > 0) {
                this.content = bytes;
            } else if (content != null) {
                bytes = content;
            }
            os.write(bytes);
            os.flush();
        }
        else {
            throw new IOException(obj.getClass().getName() +
                "is not supported. Its type should be " +
                "java.io.Serializable.");
        }
    }
}
