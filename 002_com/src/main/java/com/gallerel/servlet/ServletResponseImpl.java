/*
 * Implements ServletResponse over the web output stream of a ServletRequestData, handing the
 * servlet either a ServletOutputStream or a character writer, but not both. Content type and
 * character encoding are kept consistent by rewriting or parsing the charset parameter. Commit
 * state is a latch fed by flushBuffer and by whichever sink was retrieved, and reset, resetBuffer
 * and setBufferSize route their work to that sink. reset also clears the retrieval flags, so the
 * other kind of sink can be chosen afterwards.
 */
package com.gallerel.servlet;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.protocol.streams.OutputStream;
import com.gallerel.servlet.binding.ServletRequestData;

import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletResponse;

public class ServletResponseImpl implements ServletResponse {

   /**
    * A latch: set by flushBuffer or copied from a retrieved sink in isCommitted, and never
    * cleared.
    */
   protected boolean m_committed = false;
   protected ServerRequestCallback m_callback;
   protected ServletRequestData m_requestData;
   protected OutputStream m_requestOutputStream;
   protected Locale m_locale;
   protected String m_characterEncoding;
   protected ServletOutputStream m_servletOutputStream;
   protected PrintWriter m_writer;
   protected boolean m_servletOutputStreamRetrieved = false;
   protected boolean m_printWriterRetrieved = false;
   protected String m_contentType = null;
   
   // default buffer size
   protected int m_default_buffer_size = 0;

   // This is used to parse the contenttype header out of the form text/html;charset=utf-8
   private static final String CHARSET_ATTRIBUTE_NAME = "charset";

   public ServletResponseImpl(ServletRequestData request_data, ServerRequestCallback callback) {
      m_requestData = request_data;
      m_requestOutputStream = m_requestData.getWebOutputStream();
      m_callback = callback;
      
   }

   public boolean isCommitted() {
      // For example, after getWriter, once the writer reports itself committed, the next call here
      // latches m_committed so it stays true from then on.
      if (m_committed == false && ((m_servletOutputStreamRetrieved && m_servletOutputStream.isCommitted())
                                   || (m_printWriterRetrieved && m_writer.isCommitted())))
         m_committed = true;

      return m_committed;
   }

   // also rewrites the charset of the content type, if one is set
   public void setCharacterEncoding(String charset) {
      m_characterEncoding = charset;

      if (m_contentType != null) {
	 int i;
	 // Everything after the first semicolon is replaced, so text/html;charset=utf-8 with UTF-16
	 // becomes text/html;charset=UTF-16 and any other parameters are dropped. A writer that
	 // already exists keeps its encoding.
	 i = m_contentType.indexOf(";");
	 if (i != -1) {
	    String contentType = m_contentType.substring(0, i);
	    m_contentType = contentType + ";" + CHARSET_ATTRIBUTE_NAME + "=" + m_characterEncoding;
	 } else {
	    m_contentType = m_contentType + ";" + "charset=" + m_characterEncoding;
	 }
       }
   }

   // use ISO-8859-1 if it has not been set
   public String getCharacterEncoding() {
      if (m_characterEncoding == null) {
	 return "ISO-8859-1";
      }

      return m_characterEncoding;
   }

   /**
    *  Clears the buffer, content type, character encoding and locale;
    *  throws an IllegalStateException if the response is committed
    */
   public void reset() {

      boolean commited = isCommitted();

      if (commited)
         throw new IllegalStateException();                 

      // Only the sink in use is reset, then the underlying stream as well, with its IOException
      // ignored.
      if (m_servletOutputStreamRetrieved)
	 m_servletOutputStream.reset();
      else if (m_printWriterRetrieved)
	 m_writer.reset();
      try {
	 m_requestOutputStream.reset();
      } catch (java.io.IOException ignore) {}
      // Clearing the flags lets the next call pick either getWriter or getOutputStream and receive
      // a new object; the buffer size is kept.
      m_servletOutputStreamRetrieved = false;
      m_printWriterRetrieved = false;
      m_contentType = null;
      m_characterEncoding = null;
      m_locale = null;
      return;
   }

   public void flushBuffer() throws java.io.IOException {
      // Committed is set before flushing, so it holds even if the flush throws. The retrieved sink
      // is flushed, or the raw stream if neither sink was retrieved.
      m_committed = true;
      if (m_printWriterRetrieved)
	 m_writer.flush();              
      else if (m_servletOutputStreamRetrieved) 
	 m_servletOutputStream.flush();
      else
	 m_requestOutputStream.flush();
      
   }


   /**
    *  Takes the character encoding from a charset parameter of the type, if any
    */
   public void setContentType(String type) {
      m_contentType = type;
      int i;
      // A null type throws NullPointerException here, and a type with no ";" keeps the encoding.
      i = m_contentType.indexOf(";");
      
      if (i != -1) {
	 StringTokenizer st = new StringTokenizer(m_contentType, ";");
	 
	 if (st.countTokens() != 0) {
	    
	    for (; st.hasMoreTokens() ;) {
	       // For example, text/html; charset=utf-8 splits into text/html and charset=utf-8. The
	       // key is trimmed before the comparison but the value is taken as is, giving utf-8. A
	       // type with semicolons but no charset keeps the current encoding.
	       String token = st.nextToken(";");
	       
	       StringTokenizer st2 = new StringTokenizer(token, "=");
	       
	       if (st2.nextToken().trim().equalsIgnoreCase(CHARSET_ATTRIBUTE_NAME)) {
		  m_characterEncoding =  st2.nextToken();
	       }
	    }           
	 }
      } else if (m_characterEncoding != null) {
	 // Without a charset in the type, an encoding set earlier is appended, so after
	 // setCharacterEncoding("UTF-8") the type text/html becomes text/html;charset=UTF-8.
	 m_contentType = m_contentType + ";" + CHARSET_ATTRIBUTE_NAME + "=" + m_characterEncoding;
      }
   }

   public void setContentLength(int length) {
        m_requestOutputStream.setContentLength(length);
   }

   public javax.servlet.ServletOutputStream getOutputStream() throws java.io.IOException {

      if (m_printWriterRetrieved)
	 throw new IllegalStateException();
      if (m_servletOutputStreamRetrieved)
	 return m_servletOutputStream;
      // The stream receives this response and the callback, and later calls return this same
      // instance until reset.
      m_servletOutputStream = new ServletOutputStream(m_requestOutputStream, this, m_callback);
      m_servletOutputStreamRetrieved = true;
      return m_servletOutputStream;
   }

   public void setLocale(Locale locale) {
      m_locale = locale;
   }

   public Locale getLocale() {
      return m_locale;
   }

   public int getBufferSize() {
      if (m_servletOutputStreamRetrieved) {
         return m_servletOutputStream.getBufferSize();
      } else {
         // Before a stream exists this is the stored default, which is 0 unless setBufferSize
         // changed it.
         return m_default_buffer_size;
      }
   }

   // throws an UnsupportedEncodingException if the encoding is not supported
   public java.io.PrintWriter getWriter() throws java.io.IOException {

      if ((m_printWriterRetrieved || m_servletOutputStreamRetrieved) == false) {
        // getCharacterEncoding falls back to ISO-8859-1 rather than null, and the writer's
        // encoding is fixed here when it is created.
        String encoding = getCharacterEncoding();
        if (encoding == null)
        {
           encoding = "ISO-8859-1";
        }

	 // Auto-flush is off, and the callback is handed to the writer after construction.
	 m_writer = new PrintWriter(m_requestOutputStream, false, encoding);
	 m_writer.setCallback(m_callback);
	 m_printWriterRetrieved = true;
      } else if (m_servletOutputStreamRetrieved)
	 throw new IllegalStateException();
      return m_writer;
   }

   /**
    * If the response is committed an IllegalStateException is thrown
    */
   public void resetBuffer() {
      boolean commited = isCommitted();

      if (commited)
         throw new IllegalStateException();                 


      // Only buffered content is cleared; content type, encoding and the retrieval flags stay,
      // unlike in reset.
      if (m_printWriterRetrieved)
	 m_writer.reset();
      else if (m_servletOutputStreamRetrieved) 
	 m_servletOutputStream.reset();
      else  try { 
	 m_requestOutputStream.resetBuffer();
      } catch (java.io.IOException ignore) {}
   }

   public void setBufferSize(int size) {
      // With no sink retrieved the size is not stored anywhere; with the stream retrieved, the
      // size goes straight to it.
      if (m_printWriterRetrieved) {
	 if (m_writer.writingStarted())
	    throw new IllegalStateException();		
	 else
	    m_default_buffer_size = size;
      }

      if (m_servletOutputStreamRetrieved) {
         m_servletOutputStream.setBufferSize(size);
      }
   }

   protected ServletRequestData getRequestData() {
      return m_requestData;
   }

   public String getContentType() {
      return m_contentType;
   }

   protected ServerRequestCallback getCallback() {
      return m_callback;
   }

   public void setCallback(ServerRequestCallback callback) {
      m_callback = callback;
   }

   public boolean outputStreamRetrieved() {
      return m_servletOutputStreamRetrieved;
   }

   public boolean printWriterRetrieved() {
      return m_printWriterRetrieved;
   }

  }
