package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.TransformerConfigurationException;

import java.io.OutputStream;
import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

/**
 * Class to handle text output from Document Mapper results. The output can
 * be one of two options: output the results to an output stream or
 * output the results to a writer.
 *
 */
class StreamResultHandler extends ResultHandler
{
  private OutputFormat m_outputFormat = null;
  private Object m_output = null;

  /**
   * Constructor.
   * @param result the output found as a result of the mapping
   * @exception TransformerConfigurationException thrown if the output
   *   does not contain a valid destination (OutputStream or Writer)
   */
  StreamResultHandler (StreamResult result)
    throws TransformerConfigurationException
  {
    // The stream takes precedence; the writer is used only when no output stream is given.
    setSystemId(result.getSystemId());
    XMLSerializer serializer = new XMLSerializer();

    OutputStream os = result.getOutputStream();
    if (os != null)
    {
      serializer.setOutputByteStream(os);
      m_output = os;
    }
    else
    {
      Writer writer = result.getWriter();
      if (writer != null)
      {
        serializer.setOutputCharStream(result.getWriter());
        m_output = writer;
      }
      else
      {
        // Raises a configuration error when the result has neither an output stream nor a writer.
        XMLTransformerError.configError(1892,null,null);
      }
    }

    // Keeps the format so later encoding or whitespace changes can be applied to the same
    // serializer.
    m_outputFormat = new OutputFormat("xml",null,false);
    // prevent built-in serializer from normalizing by setting output format
    m_outputFormat.setPreserveSpace(true);
    serializer.setOutputFormat(m_outputFormat);
    setContentHandler(serializer);
    setLexicalHandler(serializer);
  }


  /**
   * Sets the destination encoding.
   * @param encoding the encoding (written to destination xml prolog)
   */
  public void setEncoding(String encoding)
  {
    // The serializer is reset after each change so the new format takes effect on the next
    // document.
    super.setEncoding(encoding);
    m_outputFormat.setEncoding(m_encoding);
    ((XMLSerializer)m_contentHandler).reset();
  }

  
  /**
   * Sets the normalizeText option.
   * @param normalizeText normalizeText is true, all leading
   *   and trailing whitespace will be stripped, and interior
   *   whitespace will be trimmed to a single space
   */
  public void setNormalizeText (boolean normalizeText)
  {
    super.setNormalizeText(normalizeText);
    // Normalizing text and preserving space are opposites, so the flag is inverted.
    m_outputFormat.setPreserveSpace(!m_normalizeText);
    ((XMLSerializer)m_contentHandler).reset();
  }


  /**
   * Cleans up any resources: closes output streams or writers.
   */
  protected void cleanUp()
  {
    // Close failures are ignored so cleanup always continues to the parent class.
    try
    {
      if (m_output instanceof OutputStream)
        ((OutputStream)m_output).close();
      else if (m_output instanceof Writer)
        ((Writer)m_output).close();
    }
    catch (Exception whatever) {}
    m_outputFormat = null;
    super.cleanUp();
  }

  
}
