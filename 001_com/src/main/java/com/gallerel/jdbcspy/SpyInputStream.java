/*
 * Wraps an InputStream so that each call is logged with a per-instance number, its arguments and
 * its result or exception, then forwarded unchanged to the real stream. Every method brackets the
 * real call with enter and leave on the shared logger. The single-byte read writes its log lines
 * only when the logger's logSingleRead flag is set, which keeps byte-by-byte reads out of the log
 * when the flag is off. Exceptions are logged between *** markers and rethrown to the caller.
 */
package com.gallerel.jdbcspy;

import java.io.IOException;
import java.io.InputStream;

/** Spy layer over a real InputStream. */
class SpyInputStream extends InputStream {

  private InputStream realInputStream;

  private SpyLogger spyLogger;
  private int id; // id used for logging
  /**
   * This static counter is shared by all wrappers and bumped by each constructor, so ids start at
   * 1 and differ per instance.
   */
  private static int Id = 0;

  /** Spy layer over a real InputStream. */
  SpyInputStream(InputStream realInputStream, SpyLogger spyLogger) {
    this.realInputStream = realInputStream;

    this.spyLogger = spyLogger;
    // The wrapped stream and the logger are kept exactly as they are passed in.
    id = ++Id;
  }

  // InputStream methods

  public final int available()
                         throws IOException
  {
      spyLogger.println("\n" + this + ".available()");
      spyLogger.enter();

      int result;
      try
      {
          result = realInputStream.available();
      } catch(IOException ex)
      {
          // On each failure path, leave is called first so that every enter is matched before the
          // exception escapes.
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          // fillInStackTrace replaces the exception's stack trace with the current one, so the
          // rethrown exception points at this wrapper method rather than inside the real stream.
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          // Only a Throwable that is not an IOException, RuntimeException or Error reaches this
          // block. It is handed to spyLogger.sqlException, and a bare Error is thrown in its
          // place, so the caller never sees the original type.
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      spyLogger.println("OK (" + result + ")");
      return result;
  } // available()


  public final void close()
                      throws IOException
  {
      spyLogger.println("\n" + this + ".close()");
      spyLogger.enter();

      try
      {
          // Failures from the real close are logged and rethrown in the same way as in available.
          realInputStream.close();
      } catch(IOException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      spyLogger.println("OK");
  } // close()


  public final void mark(int readlimit)
  {
      spyLogger.println("\n" + this + ".mark(int readlimit)");

      spyLogger.println("readlimit = " + readlimit);

      spyLogger.enter();

          // mark declares no checked exception, so it calls straight through with no catch blocks.
          realInputStream.mark(readlimit);

      spyLogger.leave();
      spyLogger.println("OK");
  } // mark(int)


  public final boolean markSupported()
  {
      spyLogger.println("\n" + this + ".markSupported()");
      spyLogger.enter();

      // The answer comes from the real stream, so mark and reset work only as far as the wrapped
      // stream allows.
      boolean result = realInputStream.markSupported();

      spyLogger.leave();
      spyLogger.println("OK (" + result + ")");
      return result;
  } // markSupported()


  public final int read()
                   throws IOException
  {
      // In this method alone, the entry and result lines depend on logSingleRead, but enter and
      // leave run either way.
      if (spyLogger.logSingleRead == true) spyLogger.println("\n" + this + ".read()");
      spyLogger.enter();

      int result;
      try
      {
          result = realInputStream.read();
      } catch(IOException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      if (spyLogger.logSingleRead == true) spyLogger.println("OK (" + result + ")");
      return result;
  } // read()


  public final int read(byte[] b)
                   throws IOException
  {
      spyLogger.println("\n" + this + ".read(byte b[])");
      // A null buffer is logged as such rather than dereferenced here, and the real read then
      // receives the null.
      if (b != null) spyLogger.println("b.length = " + b.length);
      else spyLogger.println("b = null");

      spyLogger.enter();

      int result;
      try
      {
          // This goes straight to the real stream's read(byte[]) rather than through this
          // wrapper's three-argument read, so only one call is logged.
          result = realInputStream.read(b);
      } catch(IOException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      spyLogger.println("OK (" + result + ")");
      return result;
  } // read(byte[])


  public final int read(byte[] b, int off, int len)
                   throws IOException
  {
      spyLogger.println("\n" + this + ".read(byte b[], int off, int len)");
      if (b != null) spyLogger.println("b.length = " + b.length);
      else spyLogger.println("b = null");
      spyLogger.println("off = " + off);
      // Only the buffer length, offset and count are logged, never the bytes that were read.
      spyLogger.println("len = " + len);

      spyLogger.enter();

      int result;
      try
      {
          result = realInputStream.read(b, off, len);
      } catch(IOException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      spyLogger.println("OK (" + result + ")");
      return result;
  } // read(byte[], int, int)


  /**
   * reset is synchronized on the wrapper. Whether it succeeds without an earlier mark depends on
   * the real stream.
   */
  public final synchronized void reset()
                              throws IOException
  {
      spyLogger.println("\n" + this + ".reset()");
      spyLogger.enter();

      try
      {
          realInputStream.reset();
      } catch(IOException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      spyLogger.println("OK");
  } // reset()


  public final long skip(long n)
                    throws IOException
  {
      spyLogger.println("\n" + this + ".skip(long n)");
      spyLogger.println("n = " + n);

      spyLogger.enter();

      long result;
      try
      {
          // The count comes from the real stream and may be smaller than n; it is logged and
          // returned unchanged.
          result = realInputStream.skip(n);
      } catch(IOException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(RuntimeException ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;

      } catch(Error ex)
      {
          spyLogger.leave();
          spyLogger.println("***" + ex.toString() + "***");
          ex.fillInStackTrace();
          throw ex;
      } catch(Throwable ex)
      {
          spyLogger.leave();
          spyLogger.sqlException(ex);
          throw new Error();
      }

      spyLogger.leave();
      spyLogger.println("OK (" + result + ")");
      return result;
  } // skip(long)


  // Java methods

  public final String toString()
  {
      // The id in this label ties together the log lines of one stream, for example
      // InputStream[3].available().
      return "InputStream[" + id + "]";
  } // toString()

}
