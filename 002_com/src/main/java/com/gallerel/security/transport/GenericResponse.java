/*
 * Wraps response content, given either as a stream or as a byte array, and hands it back as an
 * InputStream.
 */
package com.gallerel.security.transport;

import com.gallerel.security.common.transport.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class GenericResponse implements Response
{
  private InputStream content_= null;
  private byte[] byteContent_ = null;

  public GenericResponse(InputStream content) {
    content_ = content;
  }

  public GenericResponse(byte[] content) {
    byteContent_ = content;
  }

  public InputStream getContent() {
    // Byte content gets a new stream on every call, so each reader starts at the first byte.
    return ((content_ != null) ? content_ : new ByteArrayInputStream(byteContent_));
  }
}
