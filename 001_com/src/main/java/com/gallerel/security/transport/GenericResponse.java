package com.gallerel.security.transport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Generic response class implements the Response interface.
 */
public class GenericResponse 
    implements Response
{

    // inputstream from the response.
    private InputStream contentStream;
    private byte[] byteContent;

    
    /**
     * Constructor to accept the input stream as content.
     *
     * @param stream Content for the response class.
     */
    public GenericResponse(InputStream stream)
    {
        this.contentStream = stream;   
    }


    /**
     * Constructor to accept the byte stream as content.
     *
     * @param contents Content for the response class.
     */
    public GenericResponse(byte[] contents)
    {
        this.byteContent = contents;
    }


    /**
     * Acces method for the content. This method returns back
     * an instance of the input stream. This method constructs
     * the input stream from the byteContents if provided from
     * the constructor.
     *
     * @return InputStream Returns the content of this response.
     */
    public InputStream getContent()
    {
        // The stream given to the constructor is returned as the same instance on every call, so
        // repeated calls share its read position.
        if (contentStream != null)
        {
            return contentStream;   
        }
        else
        {
            ByteArrayInputStream bais;
            // A new stream is created on each call, so byte content can be read again from the
            // start. If byteContent is null, this constructor throws NullPointerException.
            bais  = new ByteArrayInputStream(byteContent);
            return bais;
        }
        
    }

}
