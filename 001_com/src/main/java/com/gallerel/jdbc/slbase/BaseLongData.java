package com.gallerel.jdbc.slbase;

import java.io.IOException;

/**
 * This interface is implemented by the InputStream and OutputStream
 * classes to allow the connection to close them.
 */
interface BaseLongData {

  /**
   * Close this LongData item.
   */
  public void close()
      throws IOException;
}
