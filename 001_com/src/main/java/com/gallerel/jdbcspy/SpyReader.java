/*
 * Wraps a character Reader so that each call is logged through a SpyLogger and then forwarded to
 * the real reader. Each forwarding method prints a header with this wrapper's id and any
 * arguments, brackets the real call with enter and leave, and prints "OK" with the result on
 * success. On failure, IOException, RuntimeException and Error are logged between asterisks, get a
 * refilled stack trace and are rethrown. Any other Throwable goes to spyLogger.sqlException and is
 * replaced by a new Error. The logSingleRead flag lets the per-character read skip its header and
 * result lines.
 */
package com.gallerel.jdbcspy;

import java.io.IOException;
import java.io.Reader;

class SpyReader
extends Reader
{
private Reader realReader ;
private SpyLogger spyLogger ;
private int id ;
/**
 * A class-wide counter; the pre-increment in the constructor gives the first reader id 1.
 */
private static int Id = 0 ;

SpyReader(Reader realReader, SpyLogger spyLogger)
{
	// Neither reference is checked here; a null surfaces on first use in any method.
	this.realReader = realReader ;
	this.spyLogger = spyLogger ;
	id = ++Id ;
}

public final void close()
throws IOException
{
	spyLogger.println("\n" + this + ".close()") ;

	// Each catch block calls leave first, so the enter/leave pair is balanced before the failure
	// line is printed.
	spyLogger.enter() ;

	try
	{

		realReader.close() ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		// fillInStackTrace replaces the recorded trace with the current one, so the rethrown
		// exception's trace starts in this wrapper method rather than where the real reader raised
		// it.
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		// The value sqlException returns is discarded, so the caller receives an Error with no
		// message and no cause, and only the log holds the original.
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK") ;
}

public final void mark(int readAheadLimit)
throws IOException
{
	spyLogger.println("\n" + this + ".mark(int readAheadLimit)") ;
	spyLogger.println("readAheadLimit = " + readAheadLimit) ;

	spyLogger.enter() ;

	try
	{

		realReader.mark(readAheadLimit) ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK") ;
}

public final boolean markSupported()
{
	spyLogger.println("\n" + this + ".markSupported()") ;

	spyLogger.enter() ;

	// No try block wraps this call because markSupported declares no checked exception.
	boolean result = realReader.markSupported() ;

	spyLogger.leave() ;

	spyLogger.println("OK (" + result + ")") ;

	return(result) ;
}

public final int read()
throws IOException
{
	// Only the header and the OK line depend on logSingleRead; enter, leave and the failure lines
	// run whatever its value.
	if (spyLogger.logSingleRead)
	{
		spyLogger.println("\n" + this + ".read()") ;
	}

	spyLogger.enter() ;

	int result ;

	try
	{

		result = realReader.read() ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	if (spyLogger.logSingleRead)
	{
		// A result of -1 means end of stream under the Reader contract and is logged as "OK (-1)".
		spyLogger.println("OK (" + result + ")") ;
	}

	return(result) ;
}

public final int read(char[] cbuf)
throws IOException
{
	spyLogger.println("\n" + this + ".read(char[] cbuf)") ;

	// Only the array length is logged, never its contents, and the null check keeps logging from
	// throwing, leaving a null buffer for the real reader to handle.
	if (cbuf != null)
	{
		spyLogger.println("cbuf.length = " + cbuf.length) ;
	}
	else
	{
		spyLogger.println("cbuf = null") ;
	}

	spyLogger.enter() ;

	int result ;

	try
	{
		result = realReader.read(cbuf) ;
	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK (" + result + ")") ;

	return(result) ;
}

public final int read(char[] cbuf, int off, int len)
throws IOException
{
	spyLogger.println("\n" + this + ".read(char[] cbuf, int off, int len)") ;
	if (cbuf != null)
	{
		spyLogger.println("cbuf.length = " + cbuf.length) ;
	}
	else
	{
		spyLogger.println("cbuf = null") ;
	}
	// For read(buf, 4, 10) with a 64-char buffer the log shows "cbuf.length = 64", "off = 4", "len
	// = 10", then "OK (n)", where n is the count the real reader returns, at most 10 or -1 at end
	// of stream.
	spyLogger.println("off = " + off) ;
	spyLogger.println("len = " + len) ;

	spyLogger.enter() ;

	int result ;

	try
	{

		result = realReader.read(cbuf, off, len) ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK (" + result + ")") ;

	return(result) ;
}

public final boolean ready()
throws IOException
{
	spyLogger.println("\n" + this + ".ready()") ;

	spyLogger.enter() ;

	boolean result ;

	try
	{

		result = realReader.ready() ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK (" + result + ")") ;

	return(result) ;
}

public final void reset()
throws IOException
{
	spyLogger.println("\n" + this + ".reset()") ;

	spyLogger.enter() ;

	try
	{

		realReader.reset() ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK") ;
}

public final long skip(long n)
throws IOException
{
	spyLogger.println("\n" + this + ".skip(long n)") ;
	spyLogger.println("n = " + n) ;

	spyLogger.enter() ;

	long result ;

	try
	{

		// The result is the number of characters actually skipped, which may be less than n, and
		// is logged and returned unchanged.
		result = realReader.skip(n) ;

	}
	catch (IOException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (RuntimeException e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Error e)
	{
		spyLogger.leave() ;
		spyLogger.println("***" + e.toString() + "***") ;
		e.fillInStackTrace() ;
		throw(e) ;
	}
	catch (Throwable e)
	{
		// Only undeclared checked exceptions reach this point
		spyLogger.leave() ;
		spyLogger.sqlException(e) ;

		throw(new Error()) ;
	}

	spyLogger.leave() ;

	spyLogger.println("OK (" + result + ")") ;

	return(result) ;
}

/**
 * Return a string that identifies this object
 *
 * @return String
 */

public final String toString()
{
	// This label heads every log line the wrapper prints, for example "Reader[3].ready()" for the
	// third reader created.
	return("Reader[" + id + "]") ;
}

}
