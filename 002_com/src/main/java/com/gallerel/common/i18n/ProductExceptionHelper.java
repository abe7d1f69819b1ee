package com.gallerel.common.i18n;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

/**
 * Helper object to marshal and unmarshal exception details
 */
class ProductExceptionHelper {

    /**
     * Helper method used to unmarshal a  stream into a throwable object.
     * @param is Stream to unmarshal
     * @return Throwable object, null if a null detail was marshalled
     */
    protected static Throwable unmarshalDetail(ObjectInputStream is)
    throws IOException, ClassNotFoundException {

        Throwable result = null;

        // Format written by marshalDetail: an int length, then one standalone serialization stream
        // of that size.
        int length = is.readInt(); // read the length and allocate a byte array
        byte [] bytes = new byte[length];

        int index = 0;
        do {
            // read may return fewer bytes than requested, so the loop repeats until the full
            // length has arrived.
            index += is.read(bytes, index, length-index); // try to read bytes
        }
        while (index < length);    // from stream into byte array

        try {

            // unmarshal exception from byte array
            ObjectInputStream bais =
                            new ObjectInputStream(new ByteArrayInputStream(bytes));
            // Yields null when marshalDetail substituted null for a detail that could not be
            // serialized.
            result = (Throwable) bais.readObject();
        }
        catch(OptionalDataException ode) {
  
            // throw this out because it's really an IOException
            throw new IOException(ode.toString());
        }

        return result;
    }

    /**
     * Helper method used to marshal a throwable object into a stream.
     * @param os Stream in which to place marshalled object.
     * @param detail Object to marshal into stream.
     */
    protected static void marshalDetail(ObjectOutputStream os,
                                        Throwable detail)
    throws IOException, ClassNotFoundException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);

        try {

            // marshal detail object
            oos.writeObject(detail);
        }
        catch(Exception e) {
            
            // clear the buffer and put in null in it's place
            baos.reset();
            oos= new ObjectOutputStream(baos);
            oos.writeObject(null);
        }
        finally {
            // Closing flushes the object stream's buffered data into baos before the bytes are
            // taken below.
            oos.close();
        }

        // put bytes into output stream
        byte[] bytes = baos.toByteArray();
        // The length prefix lets the reader allocate exactly and keeps the nested stream separate
        // from the outer one.
        os.writeInt(bytes.length);
        os.write(bytes);
    }
}
