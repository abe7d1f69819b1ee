package com.gallerel.servlet.filter;

import com.gallerel.servlet.http.ExtendedServletResponseWrapper;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;

/**
 * Non-HTTP counterpart of FilteredHttpServletResponseImpl, with the same writer/stream wrapping.
 */
public class FilteredServletResponseImpl
    extends ExtendedServletResponseWrapper 
    implements FilteredResponse 
{

  public FilteredServletResponseImpl(ServletResponse response){
    super(response);
  }
  
    private FilterServerRequestData m_filterCallback;
 
  /**
   * Obtain a wrapped writer from super.getWriter()
   *
   * @return - wrapped writer.
   */
  public PrintWriter getWriter() throws IOException {
      
      // A new wrapper on every call, using the current callback; a null callback makes writes
      // fail.
      PrintWriter pw = new FilteredPrintWriter(super.getWriter(), getFilterCallbacK());
      
      return pw;
    }
 
  /**
   * Obtain a wrapped output stream from super.getOutputStream()
   *
   * @return - wrapped output stream.
   */
  public ServletOutputStream getOutputStream() throws IOException {
        
        // The stream reads the callback now, so a callback set later does not reach streams
        // already handed out.
        ServletOutputStream os =
            new FilteredOutputStream(super.getOutputStream(), 
                getFilterCallbacK());
                        
        return os;   
      
  }
  
  /**
   * Sets the filter callback.
   */
  public void setFilterCallback(FilterServerRequestData callback) {
      // Set by the FilterServerRequestData constructor before the filter or servlet writes.
      m_filterCallback = callback;
  }
          
  /**
   * Gets the filter callback.
   */
  protected FilterServerRequestData getFilterCallbacK() {
      return m_filterCallback;
  }
}
