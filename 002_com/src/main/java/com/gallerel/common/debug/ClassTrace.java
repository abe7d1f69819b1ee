/*
 * Gates and formats trace output for one class: the constructor captures caller information once
 * and reads the trace level and verbose flag from it, and each public method first asks
 * check_level whether its fixed level passes (1 errors, 2 warnings, 3 Out, 4 Dump, 5 API
 * enter/exit, 6 method enter/exit, 7 construction and finalization), then builds a message and
 * hands it to a private trace overload that ends in Trace.write with the captured caller info.
 * Dump methods turn bytes into text lines through Trace.get_buffer_dump and write one record per
 * line. The Object overloads of Dump accept either a byte array or a ByteBuffer and reduce a
 * buffer to a byte array first.
 */
package com.gallerel.common.debug;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/**
 * A ClassTrace object prints out debugging and tracing information from class methods.
 * The helper class TraceCallerInfo is used to capture information about the class
 * from which the ClassTrace was created; this information is passed along
 * when the trace statement is written.
 *
 * Each print method is only written when the trace level configured for the
 * caller is at least the level of the method.  Methods ending in <em>V</em>
 * are additionally only written when verbose tracing is enabled.
 */
public class ClassTrace
{
    /**
     * Highest level this instance writes, fixed at construction; a call with level n passes only
     * when n is at most m_level.
     */
    private int m_level;
    /**
     * Caller info captured by the constructor; every record this object writes carries it,
     * including records from the enter/exit and constructor methods that capture their own info
     * for the name.
     */
    private TraceCallerInfo m_tci;
    /**
     * Read once at construction; while it is false every V method returns without writing.
     */
    private boolean m_verbose;


    /* ---------------------------------------------------------------------------------
     * Constructor
     */
    public ClassTrace ()
    {
	// Captured here so records identify the code that created this ClassTrace; level and verbose
	// are read from it only in this constructor, so later calls never re-read them.
	m_tci = new TraceCallerInfo (1);
	m_level = m_tci.trace_level ();	
	m_verbose = m_tci.verbose ();


    }
    //----------------------------------------------------------------------------------
    public void Error (Exception ex)
    {
	// ex must not be null, because getMessage is called on it; a null message is concatenated as
	// the text null.
	if (!check_level (1, false))
	    return;

	trace ("ERROR: ", ex.getMessage (), ex);
    }

    //----------------------------------------------------------------------------------
    public void Error (String msg)
    {
	if (!check_level (1, false))
	    return;
	
	trace ("ERROR: ", msg);
    }

    //----------------------------------------------------------------------------------
    public void ErrorV (final String msg)
    {
	if (!check_level (1, true))
	    return;

	trace ("ERROR: ", msg);
    }

    //----------------------------------------------------------------------------------
    public void Error (String msg, Exception ex)
    {
	if (!check_level (1, false))
	    return;
	
	trace ("ERROR: ", msg, ex);
    }

    //----------------------------------------------------------------------------------
    public void ErrorV (String msg, Exception ex)
    {
	// Same gate as ErrorV(String), so the exception is written only when level 1 passes and
	// verbose tracing is on.
	if (!check_level (1, true))
	    return;
	
	trace ("ERROR: ", msg, ex);
    }

    //----------------------------------------------------------------------------------
    public void ErrorV (Exception ex)
    {
	if (!check_level (1, true))
	    return;

	trace ("ERROR: ", ex.getMessage (), ex);
    }

    //----------------------------------------------------------------------------------
    public void Warning (String warning)
    {
	if (!check_level (2, false))
	    return;

	trace ("Warning: ", warning);
    }

    //----------------------------------------------------------------------------------
    public void WarningV (String warning)
    {
	if (!check_level (2, true))
	    return;

	trace ("Warning: ", warning);
    }

    //----------------------------------------------------------------------------------
    public void APIEnter ()
    {
	if (!check_level (5, false))
	    return;

	// A fresh TraceCallerInfo is built on each call so method_name reflects the method that called
	// APIEnter, while the record itself is still written with m_tci from construction.
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Enter API method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void APIEnterV ()
    {
	if (!check_level (5, true))
	    return;

	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Enter API method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void APIExit ()
    {
	if (!check_level (5, false))
	    return;

	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Exit API method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void APIExitV ()
    {
	if (!check_level (5, true))
	    return;

	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Exit API method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void MethodEnter ()
    {
	if (!check_level (6, false))
	    return;
	
	// Same pattern as APIEnter but at level 6, so method entry and exit appear only one level
	// above API entry and exit.
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Enter method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void MethodEnterV ()
    {
	if (!check_level (6, true))
	    return;
	
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Enter method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void MethodExit ()
    {
	if (!check_level (6, false))
	    return;
	
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Exit method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void MethodExitV ()
    {
	if (!check_level (6, true))
	    return;
	
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Exit method: ", tci.method_name ());
    }

    //----------------------------------------------------------------------------------
    public void Constructor ()
    {
	if (!check_level (7, false))
	    return;
	
	// The class name comes from caller info captured at this call, not from m_tci.
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Constructing: ", tci.unscoped_class_name ());
    }

    //----------------------------------------------------------------------------------
    public void Finalizer ()
    {
	if (!check_level (7, false))
	    return;
        
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Finalizing: ", tci.unscoped_class_name ());
    }

    //----------------------------------------------------------------------------------
    public void ConstructorV ()
    {
	if (!check_level (7, true))
	    return;
	
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Constructing: ", tci.unscoped_class_name ());
    }

    //----------------------------------------------------------------------------------
    public void FinalizerV ()
    {
	if (!check_level (7, true))
	    return;
        
	TraceCallerInfo tci = new TraceCallerInfo (1);

	trace ("Finalizing: ", tci.unscoped_class_name ());
    }

    //----------------------------------------------------------------------------------
    public void Dump (String prompt, byte[] buffer)
    {
	if (!check_level (4, false))
	    return;

	
	// A null buffer is passed on with a count of 0 instead of being read for its length.
	int count = 0;
	if (buffer != null)
	    count = buffer.length;
	
	String lines[] = Trace.get_buffer_dump (buffer, 0, count);

	// Walks lines until the array ends or the first null entry, so unused trailing slots are never
	// written; every line is written with the same prompt.
	for (int index = 0; index < lines.length && lines [index] != null; index++)
	{
	    trace (prompt, lines [index]);
	}
    }

    //----------------------------------------------------------------------------------
    public void Dump (int level, String prompt, byte[] buffer)
    {
	if (!check_level (4, false))
	    return;
	
	int count = 0;
	if (buffer != null)
	    count = buffer.length;
	
	// Same path as Dump(String, byte[]): the whole buffer from index 0.
	String lines[] = Trace.get_buffer_dump (buffer, 0, count);

	for (int index = 0; index < lines.length && lines [index] != null; index++)
	{
	    trace (prompt, lines [index]);
	}
    }

    //----------------------------------------------------------------------------------
    public void Dump (String prompt, byte[] buffer, int start, int length)
    {
	if (!check_level (4, false))
	    return;
	
	// start and length go to get_buffer_dump unchanged; no range check happens in this method.
	String lines[] = Trace.get_buffer_dump (buffer, start, length);

	for (int index = 0; index < lines.length && lines [index] != null; index++)
	{
	    trace (prompt, lines [index]);
	}
    }

    //----------------------------------------------------------------------------------
    public void Dump (int level, String prompt, byte[] buffer, int start, int length)
    {
	if (!check_level (4, false))
	    return;
		
	String lines[] = Trace.get_buffer_dump (buffer, start, length);

	for (int index = 0; index < lines.length && lines [index] != null; index++)
	{
	    trace (prompt, lines [index]);
	}
    }

    //----------------------------------------------------------------------------------
    public void DumpV (String prompt, byte[] buffer)
    {
	if (!check_level (4, true))
	    return;

	int count = 0;
	if (buffer != null)
	    count = buffer.length;
	
	String lines[] = Trace.get_buffer_dump (buffer, 0, count);

	for (int index = 0; index < lines.length && lines [index] != null; index++)
	{
	    trace (prompt, lines [index]);
	}

    }

    //----------------------------------------------------------------------------------
    public void DumpV (String prompt, byte[] buffer, int start, int length)
    {
	if (!check_level (4, true))
	    return;
	
	String lines[] = Trace.get_buffer_dump (buffer, start, length);

	for (int index = 0; index < lines.length && lines [index] != null; index++)
	{
	    trace (prompt, lines [index]);
	}
    }

    //----------------------------------------------------------------------------------
    /*
     * Provide methods to enable people to trace their ByteBuffers without
     * having to make two separate calls:
     */
    public void Dump (String prompt, Object directBuffer)
    {
	if (!check_level (4, false))
	    return;
		
	// A byte array goes straight to the byte[] overload; anything else is cast to ByteBuffer, so
	// another type throws ClassCastException at the cast, and null passes the cast and then fails
	// at isDirect.
	if (directBuffer instanceof byte[])
	{
	    Dump (prompt, (byte[])directBuffer);
	    return;
	}
	
	ByteBuffer buffer = (ByteBuffer)directBuffer;

	if (buffer.isDirect ())
	{
	    // Copies only the bytes from position to limit, e.g. position 4 and limit 10 give a 6-byte
	    // array; mark and then reset put the position back after get advances it.
	    byte[] array = new byte[buffer.remaining ()];
	    // This mark replaces any mark the caller had set on the buffer.
	    buffer.mark ();

	    buffer.get (array, 0, array.length);
	    buffer.reset ();
	    Dump (prompt, array);
	}
	else
	{
	    // A heap buffer dumps its whole backing array, ignoring position, limit and arrayOffset;
	    // array() throws for a read-only buffer.
	    Dump (prompt, buffer.array ());
	}
    }

    //----------------------------------------------------------------------------------
    public void Dump (int level, String prompt, Object directBuffer)
    {
	if (!check_level (4, false))
	    return;
		
	if (directBuffer instanceof byte[])
	{
	    Dump (level, prompt, (byte[])directBuffer);
	    return;
	}
	
	// Same dispatch as Dump(String, Object): byte arrays go straight through, anything else must
	// be a ByteBuffer.
	ByteBuffer buffer = (ByteBuffer)directBuffer;

	if (buffer.isDirect ())
	{
	    byte[] array = new byte[buffer.remaining ()];
	    buffer.mark ();

	    buffer.get (array, 0, array.length);
	    buffer.reset ();
	    Dump (level, prompt, array);													    
	}
	else
	{
	    Dump (level, prompt, buffer.array ());
	}
    }

    //----------------------------------------------------------------------------------
    public void Dump (String prompt, Object directBuffer, int start, int length)
    {
	if (!check_level (4, false))
	    return;
		
	if (directBuffer instanceof byte[])
	{
	    Dump (prompt, (byte[])directBuffer, start, length);
	    return;
	}
	
	ByteBuffer buffer = (ByteBuffer)directBuffer;

	if (buffer.isDirect ())
	{
	    // The copy is length bytes, read from index start of the buffer into the start of the
	    // array.
	    byte[] array = new byte[length];
	    // This mark replaces any mark the caller had set, even though the duplicate read leaves
	    // the position unchanged.
	    buffer.mark ();

	    // Reading is done on a duplicate, so the buffer position is not moved; reset moves it back
	    // to the mark set just above.
	    buffer.duplicate ().position (start).get (array, 0, length);
	    buffer.reset ();
	    Dump (prompt, array, 0, length);
	}
	else
	{
	    // start is an index into the whole backing array, not relative to position or arrayOffset.
	    Dump (prompt, buffer.array (), 
		  start, length);
	}
    }

    //----------------------------------------------------------------------------------
    public void Dump (int level, String prompt, Object directBuffer, int start, int length)
    {
	if (!check_level (4, false))
	    return;
		
	if (directBuffer instanceof byte[])
	{
	    Dump (level, prompt, (byte[])directBuffer, start, length);
	    return;
	}
	
	ByteBuffer buffer = (ByteBuffer)directBuffer;

	if (buffer.isDirect ())
	{
	    // Example: start 8 and length 4 copy buffer bytes 8 to 11 into a 4-byte array, which is
	    // then dumped from offset 0.
	    byte[] array = new byte[length];
	    buffer.mark ();

	    buffer.duplicate ().position (start).get (array, 0, length);
	    buffer.reset ();
	    Dump (level, prompt, array, 0, length);
	}
	else
	    Dump (level, prompt, buffer.array (), start, length);
    }

    //----------------------------------------------------------------------------------
    public void DumpV (String prompt, Object directBuffer)
    {
	if (!check_level (4, true))
	    return;
	
	if (directBuffer instanceof byte[])
	{
	    DumpV (prompt, (byte[])directBuffer);
	    return;
	}
	
	ByteBuffer buffer = (ByteBuffer)directBuffer;

	if (buffer.isDirect ())
	{
	    // As in the other overloads, only the bytes from position to limit are copied, and mark
	    // and reset put the position back as it was.
	    byte[] array = new byte[buffer.remaining ()];
	    // This replaces any mark the caller had set before reset restores the position.
	    buffer.mark ();
	    buffer.get (array, 0, array.length);
	    buffer.reset ();
	    DumpV (prompt, array);
	}
	else 
	{
	    // The whole backing array is dumped, regardless of position and limit.
	    DumpV (prompt, buffer.array ());
	}
    }

    //----------------------------------------------------------------------------------
    public void DumpV (String prompt, Object directBuffer, int start, int length)
    {
	if (!check_level (4, true))
	    return;
		
	if (directBuffer instanceof byte[])
	{
	    DumpV (prompt, (byte[])directBuffer, start, length);
	    return;
	}
	
	ByteBuffer buffer = (ByteBuffer)directBuffer;

	if (buffer.isDirect ())
	{
	    // Same as the non-verbose overload: length bytes are read from index start of the buffer
	    // into the start of the array.
	    byte[] array = new byte[length];
	    buffer.mark ();

	    // The duplicate has its own position, so moving it to start does not disturb the caller's
	    // buffer.
	    buffer.duplicate ().position (start).get (array, 0, length);
	    buffer.reset ();
	    DumpV (prompt, array, 0, length);
	}
	else
	    DumpV (prompt, buffer.array (), start, length);
    }

 
    //----------------------------------------------------------------------------------
    public void Out (String msg)
    {
	if (!check_level (3, false))
	    return;
	
	trace ("", msg);
    }

    //----------------------------------------------------------------------------------
    public void OutV (String msg)
    {
	if (!check_level (3, true))
	    return;
	
	trace ("", msg);
    }

    //----------------------------------------------------------------------------------
    public void Out (String msg, int value)
    {
	if (!check_level (3, false))
	    return;
	
	// msg becomes the prompt and the value is appended with no separator: Out("count=", 3) writes
	// count=3.
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void OutV (String msg, int value)
    {
	if (!check_level (3, true))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void Out (String msg, float value)
    {
	if (!check_level (3, false))
	    return;
	
	// Out("ratio ", 0.5f) writes ratio 0.5, the float formatted by string concatenation.
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void OutV (String msg, float value)
    {
	if (!check_level (3, true))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void Out (String msg, String value)
    {
	if (!check_level (3, false))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void OutV (String msg, String value)
    {
	if (!check_level (3, true))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void Out (String msg, Object val)
    {
	if (!check_level (3, false))
	    return;

	// null is replaced by the text (null) so the toString call below cannot throw a
	// NullPointerException.
	if (val == null)
	    val = "(null)";
	
	trace (msg, val.toString ());
    }

    //----------------------------------------------------------------------------------
    public void OutV (String msg, Object val)
    {
	if (!check_level (3, true))
	    return;

	if (val == null)
	    val = "(null)";

	
	trace (msg, val.toString ());
    }

    //----------------------------------------------------------------------------------
    public void Out (int level, String msg)
    {
	// Unlike the fixed-level methods, the caller chooses the gate and there is no verbose test, so
	// these write whenever m_level is at least level; e.g. Out(9, msg) with m_level 7 writes
	// nothing.
	if (!check_level (level, false))
	    return;
	
	trace ("", msg);
    }



    //----------------------------------------------------------------------------------
    public void Out (int level, String msg, int value)
    {
	if (!check_level (level, false))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void Out (int level, String msg, float value)
    {
	if (!check_level (level, false))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void Out (int level, String msg, String value)
    {
	if (!check_level (level, false))
	    return;
	
	trace (msg, value);
    }

    //----------------------------------------------------------------------------------
    public void Out (int level, String msg, Object value)
    {
	if (!check_level (level, false))
	    return;
	
	// Same null handling as Out(String, Object), so a null value writes the text (null).
	if (value == null)
	    value = "(null)";
	
	trace (msg, value.toString ());
    }

    //----------------------------------------------------------------------------------
    private boolean check_level (int level, boolean verbose)
    {
	// Example: with m_level 4 and m_verbose false, Dump (4, false) passes, DumpV (4, true) fails
	// the verbose test, and APIEnter (5, false) fails the level test.
	if (m_level >= level && (!verbose || m_verbose))
	    return true;
	else
	    return false;
    }

    //----------------------------------------------------------------------------------
    private void trace (String prompt, String msg, Exception ex)
    {
	StringWriter sw = new StringWriter ();
	PrintWriter pw = new PrintWriter (sw);
	
	// The stack trace is rendered into a string so it goes out in the same single write as the
	// prompt and message, separated by one space.
	ex.printStackTrace (pw);
	
	Trace.write (prompt + msg + " " + sw.toString (), m_tci);
    }

    //----------------------------------------------------------------------------------
    private void trace (String prompt, String msg)
    {
	// Each output path ends here or in the overloads beside it, so every record is tagged with
	// m_tci.
	Trace.write (prompt + msg, m_tci);
    }

    //----------------------------------------------------------------------------------
    private void trace (String prompt, float value)
    {
	// The float is formatted by string concatenation, e.g. a value of 2.0f becomes 2.0.
	Trace.write (prompt + value, m_tci);		
    }

    //----------------------------------------------------------------------------------
    private void trace (String prompt, int value)
    {
	Trace.write (prompt + value, m_tci);
    }
}
