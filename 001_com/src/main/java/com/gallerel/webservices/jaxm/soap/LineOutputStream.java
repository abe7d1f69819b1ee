package com.gallerel.webservices.jaxm.soap;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes text lines ended by CRLF, as MIME headers and boundaries need.
 */
public class LineOutputStream extends FilterOutputStream {
  private static final byte[] CRLF = { '\r', '\n' };

  public LineOutputStream(OutputStream out) {
    super(out);
  }

  public void writeln(String line) throws IOException {
    // ISO-8859-1 gives one byte per character, as header text expects.
    out.write(line.getBytes("ISO-8859-1"));
    out.write(CRLF);
  }

  public void writeln() throws IOException {
    out.write(CRLF);
  }

  /**
   * Passes the array through in one call; FilterOutputStream's own version writes byte by byte.
   */
  public void write(byte[] b, int off, int len) throws IOException {
    out.write(b, off, len);
  }
}
