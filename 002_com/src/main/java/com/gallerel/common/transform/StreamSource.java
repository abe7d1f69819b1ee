package com.gallerel.common.transform;

import com.gallerel.common.util.Convertible;

import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.InputSource;

/**
 * This Source holds information used to deserialize streams (text, binary, etc).
 * Either a reader or an input stream may be set; whichever was set is returned,
 * and the other accessor returns null.
 */
public class StreamSource implements Source, Convertible
{
    /** The public id of this input. */
    private String m_publicId = null;

    /** The systemId of this input. */
    private String m_systemId = null;

    /** The xml version of this input. */
    private String m_version = null;

    /** The local byte stream that was specified. */
    private InputStream m_input = null;

    /** The local reader that was specified. */
    private Reader m_reader = null;

    /**
     * Zero-argument constructor, used if Transformer will be used for output
     * and an InputStream or Reader will be set by that transformer.
     */
    public StreamSource() {
	  super();
	}

    /**
     * Construct a StreamSource from an InputStream.
     *
     * @param inputStream A valid InputStream reference
     */
    public StreamSource(InputStream inputStream)
    {
        super();
        // Only the byte stream is set, so getReader returns null for a source built this way.
        setInputStream(inputStream);
    }

    /**
     * Construct a StreamSource from an InputStream.
     *
     * @param inputStream A valid InputStream reference.
     * @param systemId The systemId associated with this input.
     */
    public StreamSource(InputStream inputStream, String systemId)
    {
      super();
      setInputStream(inputStream);
      setSystemId(systemId);
    }

    /**
     * Construct a StreamSource from a Reader.
     *
     * @param reader A valid Reader reference
     */
    public StreamSource(Reader reader)
    {
      super();
      // Only the reader is set, so getInputStream returns null for a source built this way.
      setReader(reader);
    }

    /**
     * Construct a StreamSource from a Reader.
     *
     * @param reader A valid Reader reference
     * @param systemId the systemId associated with this input.
     */
    public StreamSource(Reader reader, String systemId)
    {
      super();
      setReader(reader);
      setSystemId(systemId);
    }

    /**
     * Construct a StreamSource from a URI, URL,
     * filename, etc. A StreamSource constructed this way may
     * not have a valid physical reference until after
     * Transform.transform(Source,Result) has been invoked.
     *
     * @param systemId the URI, URL, or filename as a string.
     */
    public StreamSource(String systemId)
    {
      super();
      // With only a systemId, getInputSource returns null because neither a reader nor a byte
      // stream is present.
      m_systemId = systemId;
    }

    /**
     * Construct a StreamSource from an InputSource.
     *
     * @param inputSource The InputSource whose contents are to be used
     *                    when returning the InputStream or Reader of this instance.
     */
    public StreamSource(InputSource inputSource)
    {
      super();
      // A null InputSource leaves every field null instead of failing.
      if (inputSource != null) {
        InputStream in = inputSource.getByteStream();
        // The byte stream takes priority, and the character stream is copied only when there is no
        // byte stream, so at most one of the two is set here.
        if (in != null) {
          setInputStream(in);
        }
        else {
          setReader(inputSource.getCharacterStream());
        }
        // The system and public ids are copied even when both streams are null.
        setSystemId(inputSource.getSystemId());
        setPublicId(inputSource.getPublicId());
      }
    }

    /**
     * Construct a StreamSource from a JAXP StreamSource.
     *
     * @param streamSource The JAXP StreamSource whose contents are to be used
     *                    when returning the InputStream or Reader of this instance.
     */
    public StreamSource(javax.xml.transform.stream.StreamSource streamSource)
    {
      super();
      // Unlike the InputSource constructor, a null JAXP source is not checked for here, and a null
      // argument fails on this first call.
      setPublicId(streamSource.getPublicId());
      setSystemId(streamSource.getSystemId());
      // The input stream takes priority over the reader, so at most one of the two is carried
      // over.
      if (streamSource.getInputStream() != null) {
        setInputStream(streamSource.getInputStream());
      }
      else {
        setReader(streamSource.getReader());
      }

    }


    /**
    * Set the byte stream to be used as input for this source.
    *
    * @param inputStream  A valid InputStream reference.
    */
    public void setInputStream(InputStream inputStream)
    {
        // Setting a byte stream does not clear a reader set earlier, so both can be held at once.
        m_input = inputStream;
    }


    /**
    * Get the byte stream that was specified.
    *
    * @return  A valid InputStream reference, or null.
    */
    public InputStream getInputStream()
    {
        return m_input;
    }


    /**
    * Set the input to be a character reader.
    *
    * @param reader  A valid Reader reference.
    */
    public void setReader(Reader reader)
    {
        // Setting a reader does not clear a byte stream set earlier, so both can be held at once.
        m_reader = reader;
    }


    /**
    * @return  A Reader reference, or null.
    */
    public Reader getReader()
    {
        return m_reader;
    }


    /**
    * Get the InputSource associated with this Source.
    * This methods wraps either an Inputstream or a Reader
    * that was specified to its contructote.  At least one of
    * the specified objects must have been specified.
    * @return an InputSource if a Reader or an InputStreams was specified to
    * the constructor, null otherwise.
    */
    public InputSource getInputSource()
    {
      InputSource in = null;
      // The InputSource is built only when at least one stream is present; otherwise null is
      // returned.
      if (m_reader != null || m_input != null) {
        in = new InputSource();
        // When both are set, only the reader is wrapped and the byte stream is ignored.
        if (m_reader != null)
          in.setCharacterStream(m_reader);
        else
          in.setByteStream(m_input);
        in.setSystemId(m_systemId);
        in.setPublicId(m_publicId);
      }
      return in;
    }

   /**
    * Set the public identifier associated with this source that can be used by a reader to
    * create an entity resolver or other sub-systems for locating a known public resource
    *
    * @param publicId  the PUBLIC identifier for this input.
    */
    public void setPublicId(String publicId) {
      m_publicId = publicId;
    }

    /**
     * Get the public identifier associated with this source.
     *
     * @return the PUBLIC identifier for this input, or null if none was provided.
     */
    public String getPublicId() {
      return m_publicId;
    }

    /**
    * Set the systemId that that will be used to resolve the source.
    * If the source was constructed with byte stream input, then
    * then setSystemId is used to provide extra information, and should
    * be ignored when accessing the data retrieved form the stream sources.
   *
   * @param systemId  the SYSTEM identifier for this input.
    */
    public void setSystemId(String systemId)
    {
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

    /**
     * Set the xml version associated with this source.
     *
     * @param version The xml version associated with this source.
     */
    public void setVersion(String version)
    {
      m_version = version;
    }

    /**
     * Get the xml version that was set with setVersion.
     *
     * @return The xml version that was set with setVersion, or null
     * if setVersion was not called.
     */
    public String getVersion()
    {
      return m_version;
    }

    /**
     * Return the StreamSource object as an InputSource.
     *
     * @return the StreamSource object as an InputSource.
     */
    public InputSource toInputSource() {
      // Both the byte stream and the reader are passed on, so a reader-only source keeps its
      // content.
      InputSource inputSource = new InputSource(this.getInputStream());
      inputSource.setCharacterStream(this.getReader());
      inputSource.setSystemId(this.getSystemId());
      inputSource.setPublicId(this.getPublicId());
      return inputSource;
    }

    /**
     * Return the StreamSource object as a JAXP Source.
     *
     * @return the StreamSource object as a JAXP Source.
     */
    public javax.xml.transform.Source toSource() {
      // As with toInputSource, both the byte stream and the reader are passed on to the JAXP
      // source.
      javax.xml.transform.stream.StreamSource streamSource = new javax.xml.transform.stream.StreamSource(this.getInputStream());
      streamSource.setReader(this.getReader());
      streamSource.setSystemId(this.getSystemId());
      streamSource.setPublicId(this.getPublicId());
      return streamSource;
    }

}
