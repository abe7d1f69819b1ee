package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * A parser for the event_log:filters value in the ORB's configuration.
 * <p>
 * Both the old brace style and the new list style of filter
 * specifications are supported.
 */
final class FiltersConfigParser {


    /**
     * Private constructor, used internally
     * because all services are static.
     */
    private FiltersConfigParser() {}


    /**
     * Returns a short identifying string for the class
     */
    public final String toString() {

        return "FiltersConfigParser";

    }


    /**
     * A table used to map from strings to priority flags.
     * The table is constructed and initialized at class intialization
     * time in order to simplify later management.  The construction
     * details are hidden in the inner class.   Instances of the singleton
     * class access the table via method get().
     */
    private final static class PriorityTable {

        /**
         * The singleton table.
         */
        private static final PriorityEntry[] m_table =
            {
                new PriorityEntry("NO_EVENTS",      ( short ) 0x0000 ),
                new PriorityEntry("ALL_EVENTS",     ( short ) 0x00FF ),
                new PriorityEntry("*",              ( short ) 0x00FF ),
                new PriorityEntry("INFO",           ( short ) 0x0001 ),
                new PriorityEntry("INFO_ALL",       ( short ) 0x000F ),
                new PriorityEntry("INFO_LO",        ( short ) 0x0001 ),
                new PriorityEntry("INFO_MED",       ( short ) 0x0002 ),
                new PriorityEntry("INFO_HI",        ( short ) 0x0004 ),
                new PriorityEntry("WARN",           ( short ) 0x0010 ),
                new PriorityEntry("ERR",            ( short ) 0x0020 ),
                new PriorityEntry("FATAL",          ( short ) 0x0040 )
            };


        /**
         * Entries in the priority lookup table
         */
        private static final class PriorityEntry {
            PriorityEntry(final String txt,
                          final short prio) {
                m_text     = txt;
                m_priority = prio;
            }

            String       m_text;
            short        m_priority;
        }


        /**
         * Get the priority bits corresponding to a string.
         * The string must start with the text of a table entry; the
         * longest such entry is used.  The comparison is case sensitive.
         *
         * @exception NoSuchElementException if the string does not start
         *            with any table entry.
         */
        final short get(final String text)
            throws java.util.NoSuchElementException {

            PriorityEntry best = null;
            // Longest-prefix match matters because entries share prefixes: "INFO_ALL" starts with
            // "INFO", so without the length test it would resolve to 0x0001 instead of 0x000F.
            for (int idx = 0; idx < m_table.length; idx++)
                if (text.startsWith(m_table[idx].m_text)
                    && (best == null || m_table[idx].m_text.length() > best.m_text.length())) {
                    best = m_table[idx];
                }

            if (best != null) {
                return best.m_priority;
            }

            // Callers rely on this exception to mark the whole specification invalid, not just the
            // token.
            throw new java.util.NoSuchElementException();
        }
    }


    /*
     * The singleton parse table.
     */
    private final static PriorityTable PRIORITY_TABLE = new PriorityTable();


    /**
     * Characters used in filter specifications
     */
    private final static char  DEFAULT_FILTER_CHAR   = "*".charAt(0);
    /**
     * Because '*' is also accepted by valid_filter_spec_char, a '*' after '=' is read as a token
     * and looked up in the table rather than reaching the separate '*' case in parse_filter_spec.
     */
    private final static char  ALL_EVENTS_CHAR       = '*';

    private final static char  OLD_STYLE_FILTER_START  = '{';
    private final static char  OLD_STYLE_FILTER_END    = '}';
    private final static char  OLD_STYLE_FILTER_SEPARATOR = ',';
    /**
     * The old style uses ',' both between filters and between priorities; the braces are what keep
     * the two apart.
     */
    private final static char  OLD_STYLE_PRIORITY_SEPARATOR = ',';

    private final static char  NEW_STYLE_FILTER_START  = '[';
    private final static char  NEW_STYLE_FILTER_END    = ']';
    private final static char  NEW_STYLE_FILTER_STRING_SEPERATOR  = '"';
    private final static char  NEW_STYLE_FILTER_SEPARATOR = ',';
    /**
     * The new style separates priorities with '+' because ',' already separates list entries.
     */
    private final static char  NEW_STYLE_PRIORITY_SEPARATOR = '+';


    /**
     * Retrieve the name of the log file
     *
     * @param config
     *   (IN) The ORB configuration
     */
    final static String getLogFileName(final Configuration config)
    {
        String return_value = null; 
        StringHolder sh = new StringHolder();
        try {
            // Returns null when the key is absent or not a string; the type mismatch is
            // deliberately swallowed.
            if (config.get_string("plugins:local_log_stream:filename", sh))
            {
                return_value = sh.value;
            }
        } catch (TypeMismatch e) {
        }
        return return_value;
    }

    /**
     * The parser interface.  Parses the value of the ORB parameter
     * event_log:filters from the ORB's configuration.
     *
     * @param config
     *   (IN) The ORB configuration
     *
     * @param log
     *   (IN) An instance of the default implementation of the IDL interface
     *   fIT_Logging::EventLog
     */
    final static void parse(final Configuration config,
                            final EventLogImpl log) {

        boolean oldStyle = false;

        /*
         * Scan first character of filter specifications to distinguish
         * between old and new styles.
         */
        BooleanHolder parse_ok = new BooleanHolder(true);

        StringHolder filter_spec = new StringHolder();
        try {
            // The same key is read twice: first as a string only to inspect its first character,
            // then, for the new style, as a list.
            if (config.get_string("event_log:filters", filter_spec)) {
                if (!filter_spec.value.equals(null) && filter_spec.value.length() > 0) {
                    // An empty value is reported as invalid; a value starting with '{'
                    // selects the old brace style, anything else the list style.
                    oldStyle = (filter_spec.value.charAt(0) == OLD_STYLE_FILTER_START);
                }
                else {
                    invalid_filter_spec("null", log);
                }
            }
        } catch (TypeMismatch e) {
        }

        if (oldStyle) {
            /*
             * Double-check the strings of filter specifications
             *
             * Enforce the following simple rules:
             *  o Specifications containing an invalid character render
             *    the whole specification invalid.
             *  o Filter specifications must start with the characters
             *    '{' and end with the characters '}'.
             *  o If there are multiple filter specifications, consecutive
             *    filter specifications must be separated with the character
             *    ','.
             *  o Whitespace is allowed before a filter specification,
             *    after a filter specification, and after a separating ','.
             *  o The final specification may be followed by whitespace.
             *
             *  An invalid filter specification defaults the configuration
             *  to WARNINGs, ERRORs, and FATAL ERRORs for all subsystems in
             *  order to emphasize the condition.
             */
            final char[] chars = filter_spec.value.toCharArray();

            boolean expect_more = false;
            // The loop stops at the first illegal character; parse_filter_spec returns the index
            // of the closing '}', which the loop increment then steps over.
            for (int posn = 0;
                 (posn < chars.length) && (parse_ok.value);
                 posn++) {

                switch (chars[posn]) {
                    case OLD_STYLE_FILTER_START:
                        /*
                         * parse single filter specification string and
                         * record results in the log
                         */
                        posn = parse_filter_spec(
                            chars, posn + 1, OLD_STYLE_PRIORITY_SEPARATOR,
                            log, null, parse_ok);
                        // A completed brace clears the pending-separator flag, so "{a=WARN},"
                        // still ends with expect_more true and is rejected below.
                        expect_more = false;
                        break;

                    case OLD_STYLE_FILTER_SEPARATOR:
                        expect_more = true;
                        /* fall through */
                    case ' ':
                    case '\t':
                        /*
                         * Skip filter separator and WSPACE
                         */
                        break;

                    default:
                        /*
                         * The character presently being examined is not legal
                         */
                        parse_ok.value = false;
                }
            }
            if (expect_more)
                /*
                 * There are no more filters, but the last filter was followed
                 * by ','.
                 */
                parse_ok.value = false;

            /*
             * If filter list was invalid, clear all filters and report it.
             */
            if (!parse_ok.value) {
                // In the old style, filters from braces parsed before the error were already
                // applied, so the clear inside invalid_filter_spec is what removes them.
                invalid_filter_spec(filter_spec.value, log);
            }
        } else {
            /*
             * Parse the entries as a list of specification strings,
             * using the ConfigurationList interface to break the list
             * into pieces.  Parsing stops at the first invalid entry.
             */
            ConfigListHolder filter_list = new ConfigListHolder();
            try {
                if (config.get_list("event_log:filters", filter_list)) {
                    
                    for (int posn = 0 ;
                         posn < filter_list.value.length; 
                         posn++) {

                        // Each list element is parsed directly into the log, so elements before an
                        // invalid one are applied and then wiped by invalid_filter_spec.
                        parse_filter_spec(filter_list.value[posn].toCharArray(),
                                          0,
                                          NEW_STYLE_PRIORITY_SEPARATOR,
                                          log,
                                          null,
                                          parse_ok);
                        if (!parse_ok.value) {
                            invalid_filter_spec(filter_list.value[posn], log);
                            // Parsing stops at the first bad entry; later entries are never
                            // examined.
                            return;
                        }
                    }
                }
            } catch (TypeMismatch e) {
                /* type mismatch during parsing is a cause for falling back to
                 * WARN/ERRs on for all filters 
                 */
                invalid_filter_spec("value unavailable", log);
            }
        }
    }

    final static boolean parse_string(final String filter_string,
                                      final EventLogImpl log) {
        BooleanHolder parse_ok = new BooleanHolder(true);

        // Anything shorter than two characters cannot hold a bracketed list, so it is rejected
        // without touching the current filters.
        if (null != filter_string  &&
            filter_string.length() >= 2) {
            /*
             * The string must start with '[' (after optional whitespace) and
             * hold a list of quoted filter specifications.  Each quoted
             * specification is parsed into a FilterEntry.  Only when the
             * whole string is valid are the previous filters cleared and
             * the new ones applied.
             */
            final char[] chars = filter_string.toCharArray();

            boolean expect_more = false;

            int posn = 0;
            while ((posn < chars.length) && ((chars[posn]==' ') || (chars[posn]=='\t')) ) {
                posn++;
            }
            // Unlike parse, a bad runtime string leaves the existing filters in place and only
            // reports the problem.
            if ( (posn == chars.length) || (chars[posn] != NEW_STYLE_FILTER_START) ) {
                // the string is invalid, so leave the filters as is
                invalid_filter_string(filter_string, log);
                return false;
            }

            // collect the new filters before replacing the old ones

            List entries = new Vector();
            FilterEntry entry_obj = null;

            // The same loop sees the leading '[' that was just skipped to, so expect_more starts
            // true and is cleared by the first quoted entry or by ']'.
            for (; (posn < chars.length) && (parse_ok.value); posn++) {
                switch (chars[posn]) {
                case NEW_STYLE_FILTER_START:
                    expect_more = true;
                    break;

                case NEW_STYLE_FILTER_END:
                    expect_more = false;
                    break;

                case NEW_STYLE_FILTER_SEPARATOR:
                    expect_more = true;
                    break;

                case NEW_STYLE_FILTER_STRING_SEPERATOR:
                    expect_more = false;
                    // Step over the STRING_SEPARATOR
                    posn++;
                    // the chars up to the closing quote belong to a FilterEntry
                    char[] rest;
                    int offset;
                    // A string is built from the remaining characters to locate the closing quote;
                    // offset is relative to posn, so after posn += offset, posn points at the
                    // closing quote and the loop increment moves past it.
                    String s = new String(chars, posn, chars.length-posn);
                    offset = s.indexOf('"');
                    if (offset == -1) {
                        parse_ok.value = false;
                        break;
                    }
                    posn += offset;
                    rest = s.substring(0,offset).toCharArray();
                    
                    entry_obj = new FilterEntry();
                    // The entry is parsed with a null log, so results go only into entry_obj and
                    // nothing is applied until the whole string has been checked.
                    parse_filter_spec(rest,
                                      0,
                                      NEW_STYLE_PRIORITY_SEPARATOR,
                                      null,
                                      entry_obj,
                                      parse_ok);
                    // The entry is added even when parsing failed; that is harmless because
                    // parse_ok is then false and the list is discarded.
                    entries.add(entry_obj);

                    break;

                case ' ':
                case '\t':
                    /*
                     * Skip WSPACE
                     */
                    break;

                default:
                    /*
                     * The character presently being examined is not legal
                     */
                    parse_ok.value = false;
                    break;
                }
            }

            // Catches strings such as "[" or "[\"a=WARN\"," that end while another entry is still
            // expected.
            if (expect_more)
                /*
                 * There are no more filters and the last filter 
                 * was followed by '[' or ','.
                 */
                parse_ok.value = false;
                
            /*
             * If filter list was not invalid, clear the filters and proceeed.
             */
            if (!parse_ok.value) {
                /*
                 * Invalid configuration items are ignored.
                 */
                invalid_filter_string(filter_string, log);
            } else {
                /*
                 * Filters are valid;  apply them.
                 */
                Iterator it = entries.iterator();
                // An empty list such as "[]" is valid but clears nothing, so the current filters
                // stay in place.
                if (it.hasNext()) {
                    log.clear_all_filters();
                }
                while (it.hasNext()) {
                    FilterEntry e = (FilterEntry)(it.next());
                    // A "*" entry sets the default filter directly; named subsystems go through
                    // expand_filter instead.
                    if (e.subsystem_id.charAt(0) == DEFAULT_FILTER_CHAR) {
                        log.default_filter_configured();
                        log.set_filter(e.subsystem_id,
                                       e.priority);
                    } else {
                        log.expand_filter(e.subsystem_id,
                                          e.priority);
                    }
                }                    
            }
            entries.clear();            

        } else {
            invalid_filter_string("null", log);
            return false;
        }
        return parse_ok.value;
    }

    /**
     * Invalid filter specification.
     * <p>
     * Invalid configuration items default to WARNINGs, ERRORs, and FATAL ERRORs
     * for all subsystems in order to emphasize the condition.
     */
    private static void invalid_filter_spec(final String spec,
                                            final EventLogImpl log) {
        // clear all filters to ensure no leakage of previous filter state
        log.clear_all_filters();

        final Any[] params = new Any[1];
        // ORB.init() with no arguments returns the singleton ORB, used here only as a factory for
        // the Any.
        params[0] = ORB.init().create_any();
        params[0].insert_string(spec);
        // Reported as IT_CORE with priority 16, which is the WARN bit in the priority table.
        log.report_message("IT_CORE", 500, (short) 16,
                           "event log filter %0 is invalid; defaulting to " +
                           "WARNINGs, ERRORs, and FATAL_ERRORs for all subsystems",
                           params);
        
    }

    /**
     * Invalid filter string.
     * <p>
     * Invalid filter strings are ignored, so the current filter state remains.
     */
    private static void invalid_filter_string(final String str,
                                              final EventLogImpl log) {
        // Unlike invalid_filter_spec, this does not clear the filters, so the state before the
        // call survives.
        final Any[] params = new Any[1];
        params[0] = ORB.init().create_any();
        params[0].insert_string(str);
        log.report_message("IT_CORE", 500, (short) 16,
                           "event log filter %0 is invalid; ignored",
                           params);
        
    }


    /**
     * (private) Parse a filter specification.
     *
     * @param chars
     *   (IN)  The characters in which the filter specification is delivered
     *
     * @param posn
     *   (IN)  The position in <tt>chars</tt> where the filter specification
     *   starts.
     *
     * @param priority_separator
     *   (IN)  The character that can be used to separate priorities
     *
     * @param log
     *   (IN) An instance of the default implementation of the IDL interface
     *   fIT_Logging::EventLog
     *
     * @param entry
     *   (OUT) Used when <tt>log</tt> is null; this is where the priority
     *   mask and subsystem string are returned.
     *
     * @param valid_format
     *   (OUT)  Returned true if the filter string was in a valid
     *   format, and false otherwise.   The latter case may indicate
     *   a semantic error if the filter was extracted from the
     *   configuration.
     *
     * @return
     *   (OUT)  The character position (index) where parsing stopped.
     */
    private final static int parse_filter_spec(
        final char[] chars,
        int          posn,
        final char priority_separator,
        final EventLogImpl log,
        FilterEntry entry,
        final BooleanHolder valid_format)
    {

        // Set after a priority separator and cleared by the next token, so a specification cannot
        // end on a separator.
        boolean     expect_more       = false;  // true while another priority must follow
        String      subsystem         = null;

        short prio            = 0;
        // 255 is 0x00FF, the same mask as ALL_EVENTS.
        final short DEFAULT_FILTER_PRIORITY = 255;

        /* 
         * Step over any non significant characters, flagging an immediate detection of
         * invalidity if no valid characters are found.
         */
        while ((posn < chars.length) && ((chars[posn]==' ') || (chars[posn]=='\t'))) {
            posn++;
        }
        if (posn == chars.length) { // no chars left means invalid
            valid_format.value = false;
            return posn;
        }
        else if (chars[posn] == DEFAULT_FILTER_CHAR) {
            // With a log, the default filter is marked here and set later through
            // expand_filter("*", ...); with an entry, only the subsystem is recorded now.
            subsystem = "*";
            if (null != log) {
                log.default_filter_configured();
            } else {
                entry.subsystem_id = subsystem;
            }
            posn++;
        } else {
            /*
             * Try to extract a subsystem identifier.  There must be at least one
             * valid character.
             */
            int start_posn = posn;
            while ((posn<chars.length) && (valid_filter_spec_char(chars[posn])))
                posn++;
            // A subsystem that runs to the end of the input has no '=' and is invalid, as is an
            // empty name.
            if ((posn == chars.length) || (posn == start_posn)) { // invalid
                valid_format.value = false;
                return posn;
            }
            subsystem = new String(chars, start_posn, posn-start_posn);
        }
        
        /* 
         * Step over any more non significant characters, flagging an immediate detection of
         * invalidity if we are now at the end of the chars.
         */
        while ((posn < chars.length) && ((chars[posn]==' ') || (chars[posn]=='\t'))) {
            posn++;
        }
        if (posn == chars.length) { // no chars left means invalid
            valid_format.value = false;
            return posn;
        }

        /* 
         * Check that the next character is '='.
         */
        if (chars[posn] != '=') { // invalid
            valid_format.value = false;
            return posn;
        }
        posn++;
        /*
         * Continue scanning mask bits and mask ops
         */
        for (;posn < chars.length;)  {

            if (valid_filter_spec_char(chars[posn])) {
                expect_more  = false;
                int start_posn = posn;
                while ((posn<chars.length) && (valid_filter_spec_char(chars[posn])))
                    posn++;
                if (posn == start_posn) { // invalid
                    valid_format.value = false;
                    return posn;
                }
                // Tokens are uppercased before lookup, so "warn" and "WARN" are the same, even
                // though the table match itself is case sensitive.
                final String token = new String(chars, start_posn, posn-start_posn).toUpperCase();
                try {
                    // Priorities accumulate with OR, so repeating one, as in "WARN+WARN", is
                    // harmless.
                    prio |= PRIORITY_TABLE.get(token);
                } catch (java.util.NoSuchElementException e) {
                    /*
                     * A tag that does not represent a priority makes the
                     * specification invalid
                     */
                    valid_format.value = false;
                    return posn;
                }
            }
            else {
                switch (chars[posn]) {

                // Only the old brace style reaches this case; for new-style strings the closing
                // quote has already been cut off, so parsing ends at the end of the input instead.
                case OLD_STYLE_FILTER_END:
                    if (expect_more) { // invalid
                        valid_format.value = false;
                        return posn;
                    }

                    if (null != log) {
                        log.expand_filter(subsystem, prio);
                    } else {
                        entry.subsystem_id = subsystem;
                        entry.priority = prio;
                    }
                    valid_format.value = true;
                    // Returns the index of the '}' itself; the old-style loop in parse then steps
                    // past it.
                    return posn;

                case '*':
                    prio |= DEFAULT_FILTER_PRIORITY;
                    break;

                case ' ':
                case '\t':
                    /*
                     * White space is discarded.
                     */
                    break;

                default:
                    if (chars[posn] == priority_separator) {
                        expect_more = true;
                    } else {
                        valid_format.value = false;
                        return posn;
                    }
                    break;
                }
                // Only single-character cases advance here; token scanning has already moved posn
                // past the token.
                posn++;
            }
        }
            
        // Check to be sure that the filter string ended properly
        if (expect_more) { // string ended on a list separator
            valid_format.value = false;
            return posn;
        }

        if (null != log) {
            log.expand_filter(subsystem, prio);
        } else {
            entry.subsystem_id = subsystem;
            entry.priority = prio;
        }

        valid_format.value = true;
        return posn;
    }

    /**
     * Is this character valid in a filter specification?
     */
    private final static boolean valid_filter_spec_char(final char c) {
        // Anything outside letters, digits, '_' and '*' ends a subsystem name or priority token.
        return ((c >= 'a' && c <= 'z') ||
                (c >= 'A' && c <= 'Z') ||
                (c >= '0' && c <= '9') ||
                (c == ALL_EVENTS_CHAR) ||
                (c == '_'));
    }

    private static class FilterEntry {
        public String subsystem_id;
        public short priority;
    }
}
