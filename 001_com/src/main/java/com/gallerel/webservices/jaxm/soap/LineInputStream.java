package com.gallerel.webservices.jaxm.soap;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Reads lines ended by LF, CR or CRLF from a stream, one byte at a time, so the stream is left
 * positioned just after the line for its next reader.
 */
public class LineInputStream extends FilterInputStream {

  public LineInputStream(InputStream in) {
    super(in);
  }

  /**
   * Returns the next line without its end, or null at the end of the stream.
   */
  public String readLine() throws IOException {
    StringBuffer sb = new StringBuffer();
    int c = in.read();
    // Null only when no byte is left. An empty line just before the end gives an empty string.
    if (c < 0) {
      return null;
    }
    while (c >= 0 && c != '\n' && c != '\r') {
      sb.append((char) c);
      c = in.read();
    }
    // After a CR, read one byte ahead and put it back unless it is the LF of a CRLF, so the next
    // line starts at its first byte.
    if (c == '\r' && in.markSupported()) {
      in.mark(1);
      if (in.read() != '\n') {
        in.reset();
      }
    } else if (c == '\r') {
      // Without mark support, the stream is wrapped once in a pushback stream that replaces in, so
      // later reads see the unread byte.
      if (!(in instanceof PushbackInputStream)) {
        in = new PushbackInputStream(in);
      }
      int next = in.read();
      if (next >= 0 && next != '\n') {
        ((PushbackInputStream) in).unread(next);
      }
    }
    return sb.toString();
  }
}
