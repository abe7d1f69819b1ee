package com.gallerel.servlet.filter;

import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * HTTP response wrapper whose writer and output stream bracket each write with the flushing flag
 * on the callback.
 */
public class FilteredHttpServletResponseImpl
    extends WrapperExtendedHttpResponse 
    implements FilteredResponse 
{

  private FilterServerRequestData m_filterCallback;

  public FilteredHttpServletResponseImpl(HttpServletResponse response){
    super(response);
  }

  /**
   * Obtain a wrapped writer from super.getWriter()
   *
   * @return - wrapped writer.
   */
  public PrintWriter getWriter() throws IOException {
      
      // A new wrapper on every call, using whatever callback is set at that moment. If none is
      // set, a write fails with NullPointerException.
      PrintWriter pw = new FilteredPrintWriter(super.getWriter(), getFilterCallbacK());
      
      return pw;
    }
 
  /**
   * Obtain a wrapped output stream from super.getOutputStream()
   *
   * @return - wrapped output stream.
   */
  public ServletOutputStream getOutputStream() throws IOException {
        
        ServletOutputStream os =
            new FilteredOutputStream(super.getOutputStream(), 
                getFilterCallbacK());
                        
        return os;   
  }
  
  /**
   * Sets the filter callback.
   */
  public void setFilterCallback(FilterServerRequestData callback) {
      // Set by the FilterServerRequestData constructor; a later set replaces the earlier one.
      m_filterCallback = callback;
  }
          
  /**
   * Gets the filter callback.
   */
  protected FilterServerRequestData getFilterCallbacK() {
      return m_filterCallback;
  }
}
