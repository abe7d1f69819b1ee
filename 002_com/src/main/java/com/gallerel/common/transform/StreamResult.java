package com.gallerel.common.transform;

import java.io.OutputStream;
import java.io.Writer;

/**
 * A Result for any data sent
 * toward a serializer.
 * @see java.io.Writer
 * @see java.io.OutputStream
 */
public class StreamResult implements Result
{
    /**
     * The local m_systemId that was specified in the String constructor,
     * or with setSystemId(String).
     */
    private String m_systemId = null;

    /** The local OutputStream that was specified. */
    private OutputStream m_output = null;

    /** The local Writer that was specified. */
    private Writer       m_writer = null;


    /**
     * Zero-argument constructor, used if Transformer will be used for output
     * and an OutputStream or Writer will be set by that transformer.
     */
    public StreamResult() {}


    /**
     * Construct a StreamResult from an OutputStream.
     *
     * @param outputStream A valid OutputStream reference.
     */
    public StreamResult(OutputStream outputStream)
    {
        // Only the OutputStream is set, so getWriter returns null for a result built this way.
        setOutputStream(outputStream);
    }


    /**
     * Construct a StreamResult from an OutputStream.
     *
     * @param outputStream A valid OutputStream reference
     * @param systemId       the systemId as a URI string.
     */
    public StreamResult(OutputStream outputStream, String systemId)
    {
        // The OutputStream is stored before the systemId, and both go through their setters.
        setOutputStream(outputStream);
        setSystemId(systemId);
    }


    /**
     * Construct a StreamResult from a Writer.
     *
     * @param writer A valid Writer reference.
     */
    public StreamResult(Writer writer)
    {
        // Only the Writer is set, so getOutputStream returns null for a result built this way.
        setWriter(writer);
    }


    /**
     * Construct a StreamResult from a Writer.
     *
     * @param writer   A valid Writer reference.
     * @param systemId the systemId as a URI string.
     */
    public StreamResult(Writer writer, String systemId)
    {
        setWriter(writer);
        setSystemId(systemId);
    }


    /**
     * Construct a StreamResult from a URI, URL,
     * filename, etc. A StreamResult constructed this way may
     * not have a valid physical reference until after
     * Transform.transform(Source,Result) has been invoked.
     *
     * @param systemId the URI, URL, or filename as a string.
     */
    public StreamResult(String systemId)
    {
        // With only a systemId, both getOutputStream and getWriter return null until a stream or
        // writer is set.
        m_systemId = systemId;
    }


    /**
    * Set the OutputStream that will be used as the target for the tranform.
    *
	* @param outputStream  A valid OutputStream reference.
    */
    public void setOutputStream(OutputStream outputStream)
    {
        // Setting a stream does not clear a Writer set earlier, so a result can hold both targets
        // at once.
        m_output = outputStream;
    }


    /**
    * Get the OutputStream that was specified with setOutputStream(OutputStream),
	* or the OutputStream that was set with the constructor.
    * Will not return null unless there was no OutputStream specified in
    * the constructor, and no OutputStream has been specified with setOutputStream(OutputStream).
    *
	* @return  A valid OutputStream reference, or null.
    */
    public OutputStream getOutputStream()
    {
        return m_output;
    }


    /**
    * Set the Writer that will be used as the target for the tranform.
    *
	* @param writer  A valid Writer reference.
    */
    public void setWriter(Writer writer)
    {
        // Setting a writer does not clear an OutputStream set earlier, so a result can hold both
        // targets at once.
        m_writer = writer;
    }


    /**
    * Get the Writer that was specified for setWriter(Writer),
	* or the Writer that was set with the constructor.
    * Will not return null unless there was no Writer specified in
    * the constructor, and no Writer has been specified with setWriter(Writer).
    *
	* @return  A valid Writer reference, or null.
    */
    public Writer getWriter()
    {
        return m_writer;
    }


    /**
    * Set the systemId that may be used on a Result when
    * the Transformer needs to create an OutputStream.
    * If no File was specified but a systemId is provided
    * then the Transformer will need to define the reference
    * as the URI, URL, filename, etc. given in systemId.
	* <p>
	* The systemId can also be passed in the constructor.
    *
	* @param systemId  the URI, URL, filename, etc.
    */
    public void setSystemId(String systemId)
    {
        // A null argument clears the systemId, so getSystemId then returns null.
        m_systemId = systemId;
    }


    /**
   * Get the system identifier that was set with setSystemId.
   *
   * @return The system identifier that was set with setSystemId, or null
   * if setSystemId was not called.
   */
    public String getSystemId()
    {
        return m_systemId;
    }

}
