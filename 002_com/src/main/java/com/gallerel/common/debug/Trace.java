/*
 * Provides a process-wide tracing facility that filters messages by a numeric level and writes
 * them through one shared PrintWriter in a configurable layout. At class load the static block
 * configures the levels, the output file and the format from system properties, and falls back to
 * the defaults declared here when a property is missing. Each public entry point (Error, Warning,
 * Out, Dump and the API, method and lifecycle markers) first drops the message cheaply when its
 * level exceeds sm_highest_level. If it passes, the entry point builds a TraceCallerInfo and asks
 * its trace_on whether this level and verbosity are written. Accepted messages go to the
 * synchronized write, which interleaves the literal pieces and the %-codes parsed by
 * set_trace_format. Dump variants first turn byte arrays or ByteBuffers into fixed-width lines
 * with get_buffer_dump and trace each line separately.
 */
package com.gallerel.common.debug;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/* ---------------------------------------------------------------------*/
// STATIC VARIABLES

public class Trace
{
    /**
     * Largest level found in the configured levels, starting at 0. Every trace path returns early
     * when its level exceeds this value, before any TraceCallerInfo is built. Parsing a level
     * string only raises it, while set_trace_levels(int) assigns it outright.
     */
    private static int sm_highest_level;

    /**
     * Holds TraceLevel entries, one per comma-separated item of the level string. Each
     * set_trace_levels call assigns a new Vector instead of clearing the old one.
     */
    private static Vector sm_trace_levels;
    /**
     * Format codes, stored as Character objects in the order they appear. Entry i is printed right
     * after entry i of sm_format_static.
     */
    private static Vector sm_format_dynamic;
    /**
     * Literal text pieces of the format. It holds one entry, possibly empty, before each code,
     * plus any text after the last code, so it is never shorter than sm_format_dynamic.
     */
    private static Vector sm_format_static;
    /**
     * Destination of every trace line; it is null only until the static block has called
     * set_trace_writer.
     */
    private static PrintWriter sm_writer;

    /**
     * Shared formatter for the %d code. It is read only inside the synchronized write and is
     * changed through set_trace_date_format.
     */
    private static SimpleDateFormat sm_date_format = 
                       new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss.SSS");

    // PROPERTIES

    public final static String LEVELS_PROPERTY = "com.gallerel.TraceLevels";
    /**
     * Property read by set_trace_format(null). FILE_PROPERTY below names the file opened by
     * set_trace_writer(null), and LEVELS_PROPERTY above feeds set_trace_levels(null).
     */
    public final static String FORMAT_PROPERTY = "com.gallerel.TraceFormat";
    public final static String FILE_PROPERTY   = "com.gallerel.TraceFile";

    // DEFAULTS

    public final static String LEVELS_DEFAULT = ":0";
    /**
     * Expands to "[" + the %c value + ".java] " + the message text. It is used whenever the format
     * property is unset or empty.
     */
    public final static String FORMAT_DEFAULT = "[%c.java] %s";
    /**
     * Wraps System.err without autoflush, so output appears only because write flushes after each
     * line. It is initialized before the static block because it comes earlier in the text, and
     * set_trace_writer relies on that.
     */
    public final static PrintWriter WRITER_DEFAULT
        = new PrintWriter( System.err );


    // PUBLIC CONSTANTS - FORMAT STRING CHARACTERS

    public final static char FORMAT_CLASS = 'c';
    public final static char FORMAT_SIMPLE_PACKAGE = 'p';
    public final static char FORMAT_FULL_PACKAGE = 'f';
    public final static char FORMAT_METHOD = 'm';
    public final static char FORMAT_LINE = 'l';
    public final static char FORMAT_THREAD_ID = 't';
    public final static char FORMAT_DATE = 'd';
    public final static char FORMAT_MESSAGE = 's';
    public final static char FORMAT_EXTENDED = 'x';
    /**
     * Lists every letter accepted after '%' by set_trace_format. Each of these nine letters has a
     * case in write's switch. A letter added here without a matching case would be parsed but
     * print nothing.
     */
    public final static String FORMAT_CHARS = "cpfmltdsx";

    // PUBLIC CONSTANTS - TRACE TYPES

    public final static int ERROR   = 1;
    /**
     * Levels run from ERROR=1 up to LIFECYCLE=7, and a message is kept only if its level is at
     * most sm_highest_level. For example, a configured maximum of 3 passes ERROR, WARNING and OUT
     * but drops DUMP and the API, method and lifecycle markers.
     */
    public final static int WARNING = 2;
    public final static int OUT     = 3;
    public final static int DUMP    = 4;
    public final static int API     = 5;
    public final static int METHOD  = 6;
    public final static int LIFECYCLE = 7;

    // PUBLIC CONSTANTS - MISCELLANEOUS

    public final static String[] NULL_BUFF = { "{null}" };

    /**
     * The same pattern sm_date_format starts with, so passing this constant to
     * set_trace_date_format restores the original timestamp layout.
     */
    public final static String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";

    /**
     * Java runs static initializers in text order, so this block runs after the fields above and
     * WRITER_DEFAULT and sm_date_format already exist. Each setter receives null, which tells it
     * to read its system property. The levels are parsed before the writer is assigned, so a
     * malformed levels property at class load finds sm_writer still null and prints no warning.
     */
    static
    {
       // defaults

       set_trace_levels( null );
       set_trace_writer( null );
       set_trace_format( null );
    }

    // set the writer used for trace messages

    public static void set_trace_writer( PrintWriter a_writer )
    {
       // A null argument means the writer comes from configuration: the file named by the
       // property, otherwise System.err.
       if (a_writer == null)
       {
          try
          {
             // getProperty can throw SecurityException under a security manager. The catch below
             // turns that, and a file that cannot be opened, into the stderr default.
             String file_name = System.getProperty( FILE_PROPERTY );

             // write to the named file if one is set

             if (file_name != null && file_name.length() > 0)
             {
                // FileOutputStream(String) truncates an existing file, so each null call starts
                // the file empty. The stream has no autoflush, which is why write flushes. The
                // previously assigned writer is not closed here.
                sm_writer = new PrintWriter(
                                    new FileOutputStream( file_name ));
             }
             else
             {
                // Also reached when the property is set but empty.
                sm_writer = WRITER_DEFAULT;
             }
          }
          catch (Exception ex)
          {
             sm_writer = WRITER_DEFAULT;
          }
       }
       else
          sm_writer = a_writer;
    }

    // GET_TRACE_WRITER - Used to get the trace writer

    public static PrintWriter get_trace_writer()
    {
       // Falls back to the default so callers never receive null, even before the static block has
       // assigned a writer.
       if (sm_writer != null)
          return sm_writer;
       else
          return WRITER_DEFAULT;
    }

    //////////////////////////////////////////////////////////////////////
    //  Establish the overall format for trace messages.                //
    //////////////////////////////////////////////////////////////////////

    public static void set_trace_format( String a_format )
    {
        // A null argument reads the property. An unset or empty property, or a SecurityException,
        // yields FORMAT_DEFAULT.
        if (a_format == null)
        {
            try
            {
               // get format from system properties

               a_format = System.getProperty( FORMAT_PROPERTY );

               if (a_format == null || a_format.length() == 0)
                  a_format = FORMAT_DEFAULT;
            }
            catch ( Exception e )
            {
               a_format = FORMAT_DEFAULT;
            }
        }

        // allocate vectors to hold parts

        sm_format_static  = new Vector();
        // Fresh vectors mean a repeated call replaces the previous layout instead of appending to
        // it.
        sm_format_dynamic = new Vector();

        if( a_format == null )
            return;

        // extract format string into pieces
        // static pieces can be put at 0, 1, 2, ...
        // dynamic pieces should be put between statics

        boolean done = false;

        // start_i is where the next '%' search starts within the current remainder. It is reset to
        // 0 each time a code is consumed, because a_format is then cut down to the text after that
        // code.
        int start_i = 0; // This is offset into format string

        // Trace of the default "[%c.java] %s": the first pass finds '%' at 1, stores static "["
        // and code 'c', and keeps ".java] %s". The second pass finds '%' at 7, stores static
        // ".java] " and code 's'. Because pos+2 equals the length 9, a_format becomes null.
        // Result: static {"[", ".java] "}, dynamic {'c','s'}. An unrecognised letter moves the
        // search one past its '%', and a '%' as the last character ends the loop and stays in the
        // trailing text.
        while ( !done && a_format.indexOf( "%", start_i ) >= 0 )
        {
            // get position of next '%' sign

            int pos = a_format.indexOf( "%", start_i );

            // have reached end?

            if ( pos < a_format.length() - 1 )
            {
                // get the character after the '%' sign

                char c = a_format.charAt( pos + 1 );

                // check if it is a valid character

                if ( FORMAT_CHARS.indexOf( c ) >= 0 )
                {
                    // get previous static string (if any) and save it

                    if (start_i == pos) /** There was no static part **/
                        sm_format_static.addElement ("");

                    else /** There was a static part **/
                    {
                            // The text between the search start and the '%' becomes the static
                            // piece that precedes this code.
                            String static_string =
                               a_format.substring( start_i, pos );

                            sm_format_static.addElement( static_string );
                    }

                    // remember the character

                    sm_format_dynamic.addElement( new Character( c ));

                    // get the remainder of the string

                    if ( pos + 2 < a_format.length() )
                        a_format = a_format.substring( pos + 2 );
                    else
                    {
                        // A code that ends the string leaves no remainder. Nulling a_format stops
                        // the trailing-text append below.
                        done = true;
                        a_format = null;
                    }

                    // Offsets now refer to the shortened string, so searching restarts at its
                    // beginning.
                    start_i = 0;
                }
                else
                    start_i = pos + 1;
            }
            else
                done = true;
        }

        // add any remaining string

        if ( a_format != null )
            sm_format_static.addElement( a_format );
    }

    /**
     * Parses comma-separated entries of three forms. "name:level" sets a level for a name,
     * ":level" stores the level under the empty name "", and a bare "name" followed by a comma
     * gets level 0. A trailing 'v' on a level sets the verbose flag. For example,
     * "com.x.Foo:5v,:3" tokenizes to "com.x.Foo", ":", "5v", ",", ":", "3". It yields
     * TraceLevel("com.x.Foo",5,true) and TraceLevel("",3,false) and raises sm_highest_level to 5.
     */
    public static void set_trace_levels( String a_levels )
    {
       // get trace levels from system properties

       if (a_levels == null)
       {
          // getProperty can throw SecurityException. Both that and an unset property give
          // LEVELS_DEFAULT, which adds one entry of level 0. Unless sm_highest_level was already
          // raised, every message is then dropped, including ERROR (1).
          try
          {
             a_levels = System.getProperty( LEVELS_PROPERTY );
          }
          catch ( Exception x )
          {
             a_levels = LEVELS_DEFAULT;
          }

          if (a_levels == null)
             a_levels = LEVELS_DEFAULT;
       }

       // allocate a vector for trace levels

       sm_trace_levels = new Vector();

       // create a StringTokenizer using colon, comma as delimiters

       StringTokenizer tok = new StringTokenizer( a_levels, ",:", true );

       // Any parse failure jumps to the catch below and skips the rest of the string. Examples are
       // a non-numeric level or reading past the last token, such as a bare name with no comma
       // after it. Entries added before the failure stay in the list, and sm_highest_level keeps
       // any raise already made.
       try
       {
          // extract pairs of strings:

          while ( tok.hasMoreTokens() )
          {
             // Reset for each entry so one verbose entry does not mark the next.
             boolean v = false; // verbose trace flag

             // get first string in pair

             String first = tok.nextToken();

             // An entry that begins with ':' has no name, so its TraceLevel is stored under the
             // empty class name.
             if ( first.equals( ":" ))
             {
                // since format started with ':', get next string

                String s = tok.nextToken();

                // check if trace level has 'v' to indicate verbose trace

                if ( s.endsWith( "v" ))
                {
                    // "5v" becomes verbose level 5. The 'v' must be stripped first because
                    // Integer.parseInt would reject it.
                    v = true;
                    s = s.substring( 0, s.length() - 1 );
                }

                // extract the trace level

                int level = Integer.parseInt( s );

                // The maximum is never lowered here, even though the list itself was just
                // replaced. After parsing ":6" and later ":2", the early level checks still admit
                // levels up to 6, leaving the decision to trace_on.
                if ( level > sm_highest_level )
                    sm_highest_level = level;

                // Add entry to trace level vector

                sm_trace_levels.addElement ( new TraceLevel( "", level, v ));

                // skip delimiter

                if ( tok.hasMoreTokens() )
                    tok.nextToken();
             }
             else
             {
                // parse string following class name

                String next = tok.nextToken();

                // The token after a name is either ',' for a bare name, or ':' followed by the
                // level token.
                if ( next.equals( "," ))
                {
                    // just a class name, means 0 priority

                    sm_trace_levels.addElement (
                         new TraceLevel( first, 0, false ));
                }
                else
                {
                    // get next string, which should be a trace level

                    String s = tok.nextToken();

                    // check if trace level has 'v' for verbose

                    if ( s.endsWith( "v" ))
                    {
                        v = true;
                        s = s.substring( 0, s.length() - 1 );
                    }

                    // A NumberFormatException from a malformed level goes to the catch below.
                    int level = Integer.parseInt( s );

                    if ( level > sm_highest_level )
                        sm_highest_level = level;

                    // Add entry to trace level vector

                    sm_trace_levels.addElement (
                      new TraceLevel( first, level, v ));

                    // skip delimiter

                    next = tok.nextToken();
                }
             }
          }
       }
       catch ( Exception e )
       {
          // The warning is printed only once a writer exists.
          if (sm_writer != null)
          {
             sm_writer.println( "WARNING...trace level format error" );
          }
       }
    }

    //////////////////////////////////////////////////////////////////////
    //  Establish the highest level trace                               //
    //////////////////////////////////////////////////////////////////////

    public static void set_trace_levels( int a_level )
    {
       // Replaces the whole configuration with a single unnamed, non-verbose entry. It sets
       // sm_highest_level directly, so unlike the string form it can lower the threshold.
       sm_highest_level = a_level;

       sm_trace_levels = new Vector();

       TraceLevel trc = new TraceLevel( "", a_level, false );

       sm_trace_levels.addElement( trc );
    }


    //////////////////////////////////////////////////////////////////////
    //  Establish the date format for trace messages                    //
    //  Default is "yyyy/MM/dd HH:mm:ss.SSS"                            //
    //////////////////////////////////////////////////////////////////////

    public static void set_trace_date_format( String a_format )
    {
       // A null argument leaves the pattern unchanged. A malformed pattern makes applyPattern
       // throw IllegalArgumentException back to the caller. The new pattern affects every later %d
       // value.
       if (a_format != null)
       {
          sm_date_format.applyPattern( a_format );
       }
    }

    ///////////////////////////////////////////////////////////////////////
    // ERROR - Cannot happen - report class and method name followed by message.
    ///////////////////////////////////////////////////////////////////////

    public static void Error( String a_text )
    {
         // All Error and ErrorV variants trace at level ERROR with the "ERROR: " prefix. The V
         // forms pass verbose true to trace_on.
         trace( ERROR, false, "ERROR: ", a_text );
    }
    public static void Error( String a_text, Exception ex )
    {
       // Passing the exception selects the five-argument trace, which appends the full stack trace
       // after a space.
       trace( ERROR, false, "ERROR: ", a_text, ex );
    }
    public static void Error( Exception ex )
    {
       // A null exception throws NullPointerException here. A null getMessage result is
       // concatenated as the text "null".
       trace( ERROR, false, "ERROR: ", ex.getMessage(), ex );
    }
    public static void ErrorV( String a_text )
    {
       trace( ERROR, true, "ERROR: ", a_text );
    }
    public static void ErrorV( String a_text, Exception ex )
    {
       trace( ERROR, true, "ERROR: ", a_text, ex );
    }
    public static void ErrorV( Exception ex )
    {
       trace( ERROR, true, "ERROR: ", ex.getMessage(), ex );
    }

    ////////////////////////////////////////////////////////////////////////
    // WARNING - Report class and method name followed by message.
    ////////////////////////////////////////////////////////////////////////

    public static void Warning( String a_text )
    {
        // Traced at WARNING (2) with the "Warning: " prefix.
        trace( WARNING, false, "Warning: ", a_text );
    }
    public static void WarningV( String a_text )
    {
        trace( WARNING, true, "Warning: ", a_text );
    }

    ////////////////////////////////////////////////////////////////////////
    // API <Name> - Report name of the method being invoked.
    ////////////////////////////////////////////////////////////////////////

    public static void APIEnter()
    {
       // The level check comes before TraceCallerInfo is built, so disabled API tracing costs one
       // comparison. trace, which builds its own TraceCallerInfo(2), runs one call deeper than
       // this method.
       if (sm_highest_level < API) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       // Passes verbose true, as APIEnterV does, so the two produce the same output.
       trace( API, true, "Enter API method: ", method_name );
    }

    public static void APIEnterV()
    {
       if (sm_highest_level < API) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       trace( API, true, "Enter API method: ", method_name );
    }

    public static void APIExit()
    {
       if (sm_highest_level < API) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       // Unlike the three other API markers, this one passes verbose false.
       trace( API, false, "Exit API method: ", method_name );
    }

    public static void APIExitV()
    {
       if (sm_highest_level < API) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       trace( API, true, "Exit API method: ", method_name );
    }

    ///////////////////////////////////////////////////////////////////////
    // <Name> - Report name of the method being invoked.
    ///////////////////////////////////////////////////////////////////////

    public static void MethodEnter()
    {
       // Uses the same pattern as the API markers, gated at METHOD (6).
       if (sm_highest_level < METHOD) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       trace( METHOD, false, "Enter method: ", method_name );
    }

    public static void MethodEnterV()
    {
       if (sm_highest_level < METHOD) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       trace( METHOD, true, "Enter method: ", method_name );
    }

    public static void MethodExit()
    {
       if (sm_highest_level < METHOD) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       trace( METHOD, false, "Exit method: ", method_name );
    }

    public static void MethodExitV()
    {
       if (sm_highest_level < METHOD) return;

       TraceCallerInfo caller = new TraceCallerInfo(1);
       String method_name = caller.method_name();
       trace( METHOD, true, "Exit method: ", method_name );
    }

    ///////////////////////////////////////////////////////////////////////
    // CLASS <name> - report class name when an object is instantiated,
    // without qualifiers.
    ///////////////////////////////////////////////////////////////////////

    public static void Constructor()
    {
       // Uses the caller's class name rather than a method name. It is gated at LIFECYCLE (7), the
       // highest predefined level, so it appears only when the configured maximum reaches 7.
       if (sm_highest_level < LIFECYCLE) return;
       TraceCallerInfo caller = new TraceCallerInfo(1);
       String class_name = caller.unscoped_class_name();
       trace( LIFECYCLE, false, "Constructing: ", class_name );
    }

    public static void Finalizer()
    {
       if (sm_highest_level < LIFECYCLE) return;
       TraceCallerInfo caller = new TraceCallerInfo(1);
       String class_name = caller.unscoped_class_name();
       trace( LIFECYCLE, false, "Finalizing: ", class_name );
    }

    public static void ConstructorV()
    {
       if (sm_highest_level < LIFECYCLE) return;
       TraceCallerInfo caller = new TraceCallerInfo(1);
       String class_name = caller.unscoped_class_name();
       trace( LIFECYCLE, true, "Constructing: ", class_name );
    }

    public static void FinalizerV()
    {
       if (sm_highest_level < LIFECYCLE) return;
       TraceCallerInfo caller = new TraceCallerInfo(1);
       String class_name = caller.unscoped_class_name();
       trace( LIFECYCLE, true, "Finalizing: ", class_name );
    }

    ///////////////////////////////////////////////////////////////////////
    // DUMP - trace byte array (also, ByteBuffer)
    ///////////////////////////////////////////////////////////////////////

    /* Dump if trace on DUMP level */
    public static void Dump( String a_title, byte[] a_bytes )
    {
       // A null array reaches get_buffer_dump, which returns the single line "{null}", while an
       // empty array yields no lines and traces nothing. Each line is traced separately with the
       // title as prefix, so the title repeats on every line.
       if (sm_highest_level < DUMP) return;
       int len = ( a_bytes == null ? 0 : a_bytes.length );
       String[] lines = get_buffer_dump( a_bytes, 0, len );

       // The null test stops at any unfilled slot of the returned array.
       for (int i = 0; i < lines.length && lines[i] != null; i++)
       {
           trace( DUMP, false, a_title, lines[i] );
       }
    }
    public static void Dump( int a_level, String a_title, byte[] a_bytes )
    {
       // The caller's level is used both for this gate and for the trace call, so a dump can be
       // placed at any level.
       if (sm_highest_level < a_level) return;
       int len = ( a_bytes == null ? 0 : a_bytes.length );
       String[] lines = get_buffer_dump( a_bytes, 0, len );

       for (int i = 0; i < lines.length && lines[i] != null; i++)
       {
           trace( a_level, false, a_title, lines[i] );
       }
    }

    public static void Dump( String a_title, byte[] a_bytes, int a_offset, int a_length )
    {
       if (sm_highest_level < DUMP) return;
       // Offset and length are passed unchanged; get_buffer_dump clamps them to the array.
       String[] lines = get_buffer_dump( a_bytes, a_offset, a_length );

       for (int i = 0; i < lines.length && lines[i] != null; i++)
       {
           trace( DUMP, false, a_title, lines[i] );
       }
    }
    public static void Dump( int a_level, String a_title, byte[] a_bytes, int a_offset, int a_length )
    {
       if (sm_highest_level < a_level) return;
       String[] lines = get_buffer_dump( a_bytes, a_offset, a_length );

       for (int i = 0; i < lines.length && lines[i] != null; i++)
       {
           trace( a_level, false, a_title, lines[i] );
       }
    }

    /* Dump if trace on DUMP level / verbose */
    public static void DumpV( String a_title, byte[] a_bytes )
    {
       // Same as the two-argument Dump but asks trace_on with verbose true.
       if (sm_highest_level < DUMP) return;
       int len = ( a_bytes == null ? 0 : a_bytes.length );
       String[] lines = get_buffer_dump( a_bytes, 0, len );

       for (int i = 0; i < lines.length && lines[i] != null; i++)
       {
           trace( DUMP, true, a_title, lines[i] );
       }
    }

    public static void DumpV( String a_title, byte[] a_bytes, int a_offset, int a_length )
    {
       if (sm_highest_level < DUMP) return;
       String[] lines = get_buffer_dump( a_bytes, a_offset, a_length );

       for (int i = 0; i < lines.length && lines[i] != null; i++)
       {
           trace( DUMP, true, a_title, lines[i] );
       }
    }

    /**-----------------------------------------------------------------**/
    /** ByteBuffer dumps                                                  **/
    /**-----------------------------------------------------------------**/

    /**-----------------------------------------------------------------**/
    /** DUMP if trace on DUMP level                                      **/
    /**-----------------------------------------------------------------**/

    public static void Dump( String a_title, Object a_buffer )
    {
       // A byte[] is delegated directly. Anything else is cast to ByteBuffer, so another type
       // throws ClassCastException and null throws NullPointerException at isDirect.
       if (sm_highest_level < DUMP) return;

       // if byte array

       if (a_buffer instanceof byte[])
       {
           Dump( a_title, (byte[]) a_buffer );
       }
       else
       {
           ByteBuffer bb = (ByteBuffer) a_buffer;

           // A direct buffer's bytes from position to limit are copied out, and mark and reset
           // restore the position afterwards; any earlier mark is replaced. A heap buffer instead
           // dumps its whole backing array from bb.array(), regardless of position and limit. A
           // read-only heap buffer makes array() throw ReadOnlyBufferException.
           if (bb.isDirect())
           {
               byte[] array = new byte[ bb.remaining() ];

               bb.mark();
               bb.get( array, 0, bb.remaining() );
               bb.reset();
               Dump( a_title, array );
           }
           else
               Dump( a_title, bb.array() );
       }
    }

    /**
     * Same as the Object dump above, at a caller-chosen level.
     */
    public static void Dump( int a_level, String a_title, Object a_buffer )
    {
       if (sm_highest_level < a_level) return;

       // if byte array

       if (a_buffer instanceof byte[])
       {
           Dump( a_level, a_title, (byte[]) a_buffer );
       }
       else
       {
           ByteBuffer bb = (ByteBuffer) a_buffer;

           if (bb.isDirect())
           {
               byte[] array = new byte[ bb.remaining() ];

               bb.mark();
               bb.get( array, 0, bb.remaining() );
               bb.reset();
               Dump( a_level, a_title, array );
           }
           else
               Dump( a_level, a_title, bb.array() );
       }
    }

    /**
     * A heap buffer passes offset and length to the array overload, which clamps them.
     */
    public static void Dump( String a_title, Object a_buffer,
                             int a_offset, int a_length )
    {
       if (sm_highest_level < DUMP) return;

       // if byte array

       if (a_buffer instanceof byte[])
       {
           Dump( a_title, (byte[]) a_buffer, a_offset, a_length );
       }
       else
       {
           ByteBuffer bb = (ByteBuffer) a_buffer;

           if (bb.isDirect())
           {
               // A negative a_length throws NegativeArraySizeException here.
               byte[] array = new byte[ a_length ];

               bb.mark();
               // Absolute get reads by index from the buffer's start, independent of position, and
               // throws IndexOutOfBoundsException once an index reaches the limit. The copy is
               // then dumped from 0.
               for (int i = 0; i < a_length; i++)
                   array[ i ] = bb.get( a_offset + i );
               bb.reset();
               Dump( a_title, array, 0, a_length );
           }
           else
               Dump( a_title, bb.array(), a_offset, a_length );
       }
    }

    /**
     * Same as the ranged Object dump above, at a caller-chosen level.
     */
    public static void Dump( int a_level, String a_title, Object a_buffer,
                             int a_offset, int a_length )
    {
       if (sm_highest_level < a_level) return;

       // if byte array

       if (a_buffer instanceof byte[])
       {
           Dump( a_level, a_title, (byte[]) a_buffer, a_offset, a_length );
       }
       else
       {
           ByteBuffer bb = (ByteBuffer) a_buffer;

           if (bb.isDirect())
           {
               byte[] array = new byte[ a_length ];

               bb.mark();
               for (int i = 0; i < a_length; i++)
                   array[ i ] = bb.get( a_offset + i );
               bb.reset();
               Dump( a_level, a_title, array, 0, a_length );
           }
           else
               Dump( a_level, a_title, bb.array(), a_offset, a_length );
       }
    }

    /**-----------------------------------------------------------------**/
    /** DUMP if trace on DUMP level / Verbose                            **/
    /**-----------------------------------------------------------------**/

    public static void DumpV( String a_title, Object a_buffer )
    {
       // Verbose form of the Object dump, following the same direct and heap branches.
       if (sm_highest_level < DUMP) return;

       // if byte array

       if (a_buffer instanceof byte[])
       {
           DumpV( a_title, (byte[]) a_buffer );
       }
       else
       {
           ByteBuffer bb = (ByteBuffer) a_buffer;

           if (bb.isDirect())
           {
               byte[] array = new byte[ bb.remaining() ];

               bb.mark();
               bb.get( array, 0, bb.remaining() );
               bb.reset();
               DumpV( a_title, array );
           }
           else
               DumpV( a_title, bb.array() );
       }
    }

    /**
     * Verbose form of the ranged Object dump. Its direct branch copies by absolute index exactly
     * as above.
     */
    public static void DumpV( String a_title, Object a_buffer,
                              int a_offset, int a_length )
    {
       if (sm_highest_level < DUMP) return;

       // if byte array

       if (a_buffer instanceof byte[])
       {
           DumpV( a_title, (byte[]) a_buffer, a_offset, a_length );
       }
       else
       {
           ByteBuffer bb = (ByteBuffer) a_buffer;

           if (bb.isDirect())
           {
               byte[] array = new byte[ a_length ];

               bb.mark();
               for (int i = 0; i < a_length; i++)
                   array[ i ] = bb.get( a_offset + i );
               bb.reset();
               DumpV( a_title, array, 0, a_length );
           }
           else
               DumpV( a_title, bb.array(), a_offset, a_length );
       }
    }


    ///////////////////////////////////////////////////////////////////////
    // GET_BUFFER_DUMP - Generates a string representation of a data buffer.
    // Each line holds up to 8 bytes: offset, decimal values, ASCII values.
    ///////////////////////////////////////////////////////////////////////

    protected static String[] get_buffer_dump( byte[] a_buffer, int a_begin_offset,
                                             int a_dump_length )
    {
        // A null buffer returns NULL_BUFF. An offset outside the array is replaced by 0, and a
        // length running past the end is cut. For example, a 10-byte array with offset 12 and
        // length 5 dumps bytes 0 to 4.
        try{
        if ( a_buffer == null )
            return NULL_BUFF;


        int ofset = a_begin_offset;
        int length = a_dump_length;


        if ( ofset >= a_buffer.length || ofset < 0 )
            ofset = 0;

        if ( ofset + length > a_buffer.length)
            length = a_buffer.length - ofset;

        // len is the inclusive index of the last byte dumped; offset 4 with length 20 gives 23.
        int len = (ofset + length) - 1;

        // Ceiling of length/8: 20 bytes need 3 lines of 8, 8 and 4 bytes, and length 0 gives an
        // empty array.
        int line_count = length / 8;
        if ( length % 8 != 0 )
            line_count++;

        String[] lines = new String[ line_count ];

        int line_index = 0;

        // line is the absolute index of each line's first byte. It is printed as zero-padded
        // decimal of at least 4 digits, so offset 4 starts the first line with "0004".
        for ( int line = ofset; line <= len; line += 8 )
        {
            // buffer for decimal, ascii values on line

            StringBuffer ascii = new StringBuffer();
            // This buffer holds the offset and the decimal byte values, not hexadecimal digits.
            StringBuffer hex   = new StringBuffer( toPaddedDec( line, 4, '0' ) + "   " );

            // A line has two 4-byte groups, each preceded by one space. Each byte is its unsigned
            // decimal value right-aligned in 4 columns.
            for ( int word = line; word < line + 8; word += 4 )
            {
                if ( word <= len )
                {
                    for (int i = word; i < word + 4; i++)
                    {
                        if ( i <= len )
                        {
                            // Values 32 to 127 appear as characters and others as '.'. Negative
                            // bytes, which are 128 to 255 unsigned, fail the first test.
                            if ( a_buffer[i] >= ' ' && a_buffer[i] < 0x80 )
                                ascii.append ( ( char ) a_buffer[i] );
                            else
                                ascii.append (  '.' );
                        }
                        else
                            break;
                    }

                    hex.append( " ");

                    // Java bytes are signed, so adding 256 to a negative one gives its unsigned
                    // value: byte -1 prints as 255 and -128 as 128.
                    hex.append( toPaddedDec ( a_buffer[word] >= 0 ? a_buffer [word]
                                                   : 256 + a_buffer[word], 4, ' ' ));

                    // Each further byte is appended only while it is within len, so a short last
                    // line stops early.
                    if ( word + 1 <= len )
                    {
                        hex.append( toPaddedDec ( a_buffer[word + 1] >= 0 ?
                                           a_buffer [word + 1]
                                       : 256 + a_buffer[word + 1], 4, ' ' ));

                        if ( word + 2 <= len )
                        {
                            hex.append( toPaddedDec ( a_buffer[word + 2] >= 0 ?
                                               a_buffer [word + 2]
                                           : 256 + a_buffer[word + 2], 4, ' ' ));

                            if ( word + 3 <= len )
                            {
                                hex.append( toPaddedDec ( a_buffer[word + 3] >= 0 ?
                                                   a_buffer [word + 3]
                                               : 256 + a_buffer[word + 3], 4, ' ' ));
                            }
                        }
                    }
                }
                else
                    break;
            }

            // Pads to 47 columns so the ASCII text always starts in the same column. A full line
            // is 7 + 2×17 = 41 characters, so it gets 6 spaces of padding.
            while ( hex.length() < 47 )
                hex.append( " " );

            // Combine decimal and ASCII strings

            hex.append ( ascii.toString() );

            lines[ line_index++ ] = hex.toString();
        }

        return lines;
              }
               catch (ArrayIndexOutOfBoundsException e)
               {
                 // printStackTrace writes to System.err, not to the trace writer, and the rethrow
                 // still hands the exception to the Dump caller.
                 e.printStackTrace ();

                 throw e;
               }
    }


    private static String toPaddedDec ( int a_num, int a_length, char a_pad_char )
    {
        // Left-pads and never truncates, so 12345 at width 4 stays "12345". A negative number
        // keeps its '-' inside the padding, so -5 with ' ' gives "  -5".
        String num = Integer.toString( a_num );

        while ( num.length() < a_length )
            num = a_pad_char + num;

        return num;
    }

    private static String toPaddedHex ( int a_num, int a_length, char a_pad_char )
    {
        // Integer.toHexString gives lowercase digits, and negative values come out as 8-digit
        // two's complement, for example -1 gives "ffffffff".
        String num = Integer.toHexString( a_num );

        while ( num.length() < a_length )
            num = a_pad_char + num;

        return num;
    }

    ///////////////////////////////////////////////////////////////////////
    //  Issue a trace line.
    ///////////////////////////////////////////////////////////////////////

    public static void Out ( String a_out_string )
    {
        // Traced at OUT (3) with an empty prefix, so the message is exactly the given text.
        trace( OUT, false, "", a_out_string );
    }
    public static void OutV ( String a_out_string )
    {
        trace( OUT, true, "", a_out_string );
    }

    public static void Out ( String a_part1, int a_part2 )
    {
        // The int is appended as decimal by string concatenation.
        trace( OUT, false, a_part1, a_part2 );
    }
    public static void OutV ( String a_part1, int a_part2 )
    {
        trace( OUT, true, a_part1, a_part2 );
    }

    public static void Out ( String a_part1, float a_part2 )
    {
        // The float is formatted by Float.toString, so "x=" with 1.5f gives "x=1.5".
        trace( OUT, false, a_part1, a_part2 );
    }
    public static void OutV ( String a_part1, float a_part2 )
    {
        trace( OUT, true, a_part1, a_part2 );
    }

    public static void Out ( String a_part1, String a_part2 )
    {
        // Picks the String trace, where a null part2 is concatenated as "null".
        trace( OUT, false, a_part1, a_part2 );
    }
    public static void OutV ( String a_part1, String a_part2 )
    {
        trace( OUT, true, a_part1, a_part2 );
    }

    public static void Out ( String a_part1, Object a_part2 )
    {
        // Picks the Object trace, which prints "(null)" for null and toString() otherwise.
        trace( OUT, false, a_part1, a_part2 );
    }
    public static void OutV ( String a_part1, Object a_part2 )
    {
        trace( OUT, true, a_part1, a_part2 );
    }

    /**
     * The caller picks the level. Any int works, including values above LIFECYCLE, as long as the
     * configured maximum reaches it.
     */
    public static void Out ( int a_level, String a_out_string )
    {
        trace( a_level, false, "", a_out_string );
    }

    public static void Out ( int a_level, String a_part1, int a_part2 )
    {
        trace( a_level, false, a_part1, a_part2 );
    }

    public static void Out ( int a_level, String a_part1, float a_part2 )
    {
        trace( a_level, false, a_part1, a_part2 );
    }

    public static void Out ( int a_level, String a_part1, String a_part2 )
    {
        trace( a_level, false, a_part1, a_part2 );
    }

    public static void Out ( int a_level, String a_part1, Object a_part2 )
    {
        trace( a_level, false, a_part1, a_part2 );
    }

    private static void trace( int a_des_level, boolean a_verbose,
                               String a_part1, String a_part2, Exception a_ex)
    {
         // Cheap gate first, so the caller lookup below is skipped for disabled levels.
         if ( a_des_level > sm_highest_level )
            return;

         // Built only after the gate. trace_on receives the level and verbose flag and decides
         // whether this message is written.
         TraceCallerInfo caller_info = new TraceCallerInfo( 2 );

         // if appropriate, do trace

         if (caller_info.trace_on( a_des_level, a_verbose ))
         {
            StringWriter stack = new StringWriter();

            // The stack trace is rendered into a string so it travels as part of one message. It
            // contains line breaks, so the output spans several lines while the format prefix
            // appears only once.
            a_ex.printStackTrace( new PrintWriter( stack ));

            // For example, "ERROR: " + "open failed" + " " followed by the stack text.
            String message =
               a_part1 + a_part2 + " " + stack.toString();

            write( message, caller_info );
         }
    }


    private static void trace( int a_des_level, boolean a_verbose,
                               String a_part1, String a_part2 )
    {
         if ( a_des_level > sm_highest_level )
            return;

         TraceCallerInfo caller_info = new TraceCallerInfo( 2 );

         // if appropriate, do trace

         if (caller_info.trace_on( a_des_level, a_verbose ))
         {
            // Plain concatenation, so a null part appears as "null".
            String message = a_part1 + a_part2;
            write( message, caller_info );
         }
    }

    ///////////////////////////////////////////////////////////////////////
    /// This handles an arbitrary object as the second part
    ///////////////////////////////////////////////////////////////////////

    protected static void trace( int des_level, boolean verbose,
                                  String out_string, Object a_part2 )
    {
        if ( des_level > sm_highest_level )
            return;

        TraceCallerInfo caller_info = new TraceCallerInfo ( 2 );

        if ( caller_info.trace_on( des_level, verbose ) )
        {
           String part2;

           // Null is shown as "(null)", unlike the String overload, which prints "null".
           if (a_part2 == null)
               part2 = "(null)";
           else
              part2 = a_part2.toString();

           write( out_string + part2, caller_info );
        }
    }

    private static void trace( int des_level, boolean verbose,
                               String a_part1, int a_part2 )
    {
        if ( des_level > sm_highest_level )
            return;

        TraceCallerInfo caller_info = new TraceCallerInfo ( 2 );

        if ( caller_info.trace_on( des_level, verbose ) )
        {
           // The int becomes decimal text through concatenation.
           write( a_part1 + a_part2, caller_info );
        }
    }

    private static void trace( int des_level, boolean verbose,
                               String a_part1, float a_part2 )
    {
        if ( des_level > sm_highest_level )
            return;

        TraceCallerInfo caller_info = new TraceCallerInfo ( 2 );

        if ( caller_info.trace_on( des_level, verbose ) )
        {
           // Float.toString supplies the number, which can use exponent form for very large or
           // small values.
           write( a_part1 + a_part2, caller_info );
        }
    }

    /**
     * Write a message to the current PrintWriter
     */

    protected static synchronized void write( String a_message,
                                              TraceCallerInfo a_caller_info )
    {
        // Method is static synchronized, so it locks Trace.class, lines from concurrent callers do
        // not interleave, and the shared SimpleDateFormat is used by one thread at a time. For
        // each static piece i it prints the piece, then code i if one exists. With the default
        // format this prints "[", the %c value, ".java] " and the message.
        for (int curr = 0; curr < sm_format_static.size(); curr++)
        {
            // check if static part at this position

            Object temp = sm_format_static.elementAt( curr );

            if (temp != null)
                sm_writer.print( (String) sm_format_static.elementAt( curr ));

            // check if dynamic part at this position

            if (curr < sm_format_dynamic.size())
            {
                temp = sm_format_dynamic.elementAt( curr );

                Character c = (Character) temp;

                switch (c.charValue())
                {
                     case FORMAT_CLASS:

                            // Class name without its package, as given by TraceCallerInfo.
                            sm_writer.print( a_caller_info.unscoped_class_name() );
                            break;

                     case FORMAT_METHOD:

                            sm_writer.print( a_caller_info.method_name() );
                            break;

                     case FORMAT_SIMPLE_PACKAGE:

                            sm_writer.print( a_caller_info.unscoped_package_name() );
                            break;

                     case FORMAT_FULL_PACKAGE:

                            sm_writer.print( a_caller_info.full_package_name() );
                            break;

                     case FORMAT_LINE:

                            // The source line number reported by TraceCallerInfo.
                            sm_writer.print( a_caller_info.line() );
                            break;

                     case FORMAT_EXTENDED:

                            sm_writer.print( a_caller_info.caller() );
                            break;

                     case FORMAT_THREAD_ID:

                            // Prints the Thread object's toString, which includes the thread's
                            // name.
                            sm_writer.print ( Thread.currentThread() );
                            break;

                     case FORMAT_DATE:
                     {
                            // A new Date for each %d, so the timestamp is taken when the line is
                            // written.
                            Date dr = new Date();
                            sm_writer.print (sm_date_format.format( dr ));
                            break;
                     }
                     case FORMAT_MESSAGE:

                            sm_writer.print( a_message );
                            break;
                }
            }
        }

        // Ends the line. The flush pushes each message out at once, since neither writer built by
        // set_trace_writer flushes on its own.
        sm_writer.println("");

        sm_writer.flush();
    }

    /////////////////////////////////////////////////////////////////////
    //
    // Enumerate the configured trace levels
    //
    /////////////////////////////////////////////////////////////////////

    protected static Enumeration trace_level_elements()
    {
        // Enumerates the vector that is current at call time. Because set_trace_levels replaces
        // the vector instead of clearing it, an enumeration obtained earlier keeps walking the old
        // entries.
        return sm_trace_levels.elements();
    }

}

/*---------------------------------------------------------------------------*/
