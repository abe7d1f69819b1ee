/*
 * Serves a log file as XML pages. nextData opens the newest dated file matching the configured
 * base name, seeks to a byte offset from the caller, and reads up to twenty physical lines. It
 * returns them as <line> records of four <column>s under fixed <headers>, plus a <pointers
 * position> giving the offset for the next call. Physical lines that do not start a record are
 * folded into the previous record's message with <br> separators, then split again into <message>
 * elements. The open file is state shared across calls; reset drops the reference so the next call
 * looks up the newest file again, and prevData returns the same as nextData.
 */
package com.gallerel.corba.art.eventlog;

import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class LogFrame implements LogFrameMBean {
    /**
     * Column titles, in the order getColumnsData fills its array; the array length also sets how
     * many columns each line gets.
     */
    private static String[] headers = {
        "Date-Time",
        "Subsystem",
        "Event",
        "Message"
    };
  
    /**
     * Maximum physical lines read per page; a record that runs past the limit is emitted in part,
     * and the rest starts the next page.
     */
    private static final int COUNT = 20;
    
    private String[][] columnTokens = {
        {"", "["},
        {"[", "]"},
        {"(", ")"},
        {")", ""}
    };

    /**
     * Opened lazily by nextData and reused by later calls, so a page position is an offset into
     * this one file.
     */
    private RandomAccessFile m_file;
    /**
     * A freshly opened RandomAccessFile has its pointer at 0, so this is the offset used when the
     * caller passes -1.
     */
    private long m_startPos;
    private Hashtable m_eventsTable;
    /**
     * Base path: its parent directory is searched, and its name is the prefix a log file name must
     * have.
     */
    private String m_filename;
    
    public LogFrame(String filename) {
        m_filename = filename;
        setUpEvents();
    }
    
    public synchronized String prevData(String posStr) {
        return nextData(posStr);
    }
    
    public synchronized String nextData(String posStr) {
        String res = "<page>";
        String err = null;
        
        // The log file should be one written currently
        if (m_file == null) {
            // Any failure here leaves m_file null, so the call returns the no-log-file warning;
            // this includes getLatestLogFile returning null when no name matches.
            try {
                File latest = getLatestLogFile(new File(m_filename));
                if (latest.exists()) {
                    m_file = new RandomAccessFile(latest, "r");
                    m_startPos = m_file.getFilePointer();
                }
            } catch (Exception ex) {
            }
        }
        
  	if (m_file != null) {
  	    res = res + getHeaders();
            // -1 asks for the start of the file; a non-numeric posStr throws here, outside the try
            // below.
            long filePos = Long.parseLong(posStr);
            if (filePos == -1) {
                filePos = m_startPos;
            }
            
            try {
                m_file.seek(filePos);
                String data = read();
                // The pointer after reading becomes the position the caller sends back to get the
                // next page.
                filePos = m_file.getFilePointer();
            
                res = res + "<pointers " +
                    "position=\"" + filePos + "\"" + 
                    "/>";
                res = res + data;
            } catch (Exception e) {
                err = "<page><warning" +
                    "><!-- I/O Error while accessing log --></warning" +
                    "></page>";
            }
	} else {
            err = "<page><warning" +
              "><!-- No current log file found --></warning" +
              "></page>";
  	}
        
        res = res + "</page>";
        // An error replaces the whole page, so a warning page never carries partial data.
        if (err != null) {
           res = err; 
        }
        
        return res;
    }
    
    public void close() {
        if (m_file != null) {
            try {
                m_file.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the reference only; the next nextData call looks up the newest log file again.
     */
    public void reset() {
        m_file = null;
    }

    /**
     * Groups physical lines into records: a line that passes isNewLine flushes the previous record
     * and starts a new one, and any other line is appended after <br>. Lines before the first
     * record header on a page form a record whose only filled column is Message. A read error ends
     * the page silently with only the records already flushed.
     */
    private String read() {
        String data = "";
        try {
            String lastLine = "";
            for (int i = 0; i < COUNT; i++) {
                String line = m_file.readLine();
                if (line == null) {
                    break;
                } else if (!isNewLine(line)) {
                    lastLine = lastLine + "<br>" + line;
                } else {
                    if (!lastLine.equals("")) {
                        data = data + getLineData(lastLine);
                    }
                    lastLine = line;
                }
            } if (!lastLine.equals("")) {
                data = data + getLineData(lastLine);
            }
        } catch (Exception e) {
        }
        return data;
    }

    private static String getHeaders() {
        String res = "<headers>";

        for (int i = 0; i < headers.length; i++) {
            res = res +
                "<header>" +
                headers[i] +
                "</header>";
        }
        res = res + "</headers>";
        return res;
    }
    
    /**
     * A record header has '[' and ']', then after the first ']' a '(' and ')', then the event id
     * check on the text after that ')'. For example, "10:01 [h] (ORB) E - failed" passes, while
     * "10:01 [h] (ORB) X - failed" does not.
     */
    private boolean isNewLine(String line) {
        boolean res = false;
        
        int startIndex1 = line.indexOf("[");
        int endIndex1 = line.indexOf("]");
        if (startIndex1 != -1 && endIndex1 != -1) {
            String line2 = line.substring(endIndex1 + 1);
            int startIndex2 = line2.indexOf("(");
            int endIndex2 = line2.indexOf(")");
            if (startIndex2 != -1 && endIndex2 != -1) {
                line2 = line2.substring(endIndex2 + 1);
                res = checkForEventIds(line2);
            }
        }
    
        return res;
    }
    
    private boolean checkForEventIds(String data) {
        boolean found = false;
        
        Object[] keysArr = m_eventsTable.keySet().toArray();
        for (int i = 0; i < keysArr.length; i++) {
            // The text after ')' must begin with a space, a key, a space, '-' and a space, such as
            // " W - ".
            if (data.startsWith(" " + keysArr[i] + " - ")) {
                found = true;
                break;
            }
        }
        return found;
    }
    
    private String getLineData(String line) {
        String data = "<line>";
        
        String[] cols = getColumnsData(line);
        for (int i = 0; i < cols.length; i++) {
            data = data + 
                "<column>" +
                cols[i] +
                "</column>";
        }
        
        data += "</line>";
        return data;
    }
    
    
    // Wraps the text in an XML comment; each '--' is replaced by ':'
    // since that sequence may not appear inside a comment.
    private String encode(String arg) {
        String preformatstring = "";

        int i = arg.indexOf("--");
        while (i != -1) {
            preformatstring += arg.substring(0, i) + ":";
            arg = arg.substring(i+2);
            i = arg.indexOf("--");
        }

        preformatstring += arg;

        return "<!-- " + preformatstring + " -->";
    }
    
    /**
     * Splits a record into Date-Time, Subsystem, Event and Message, each wrapped by encode. For
     * "10:01 [h] (ORB) E - failed" this yields "10:01", "ORB", "Error" and one message "failed";
     * the bracketed text is kept in no column.
     */
    private String[] getColumnsData(String line) {
        String[] original = new String[headers.length];
        String[] cols = original;
        
        for (int i = 0; i < cols.length; i++) {
            cols[i] = "";
        }

        // Records without a header fill only the Message column and leave the others empty.
        if (isNewLine(line)) {
            int endIndex1 = line.indexOf("[");
            cols[0] = encode(line.substring(0, endIndex1).trim());
            
            String line2 = line.substring(endIndex1 + 1);
            int startIndex2 = line2.indexOf("(");
            int endIndex2 = line2.indexOf(")");
            cols[1] = encode(line2.substring(startIndex2 + 1, 
                endIndex2).trim());
            line2 = line2.substring(endIndex2 + 1);
            
            // The first '-' after ')' ends the event id, because isNewLine required " id - "
            // there; the message is everything after it.
            int indSep = line2.indexOf("-");
            cols[2] = encode(getEventName(line2.substring(0, indSep).trim()));
            line = line2.substring(indSep + 1);
        }
        
        line = line.substring(0).trim();
        // Each <br> inserted by read marks a physical line boundary and becomes a separate
        // <message>. The text after the last one is always added, so even a line with no <br>
        // gives one <message>.
        int index = line.indexOf("<br>");
        
        while (index != -1) {
            cols[3] = cols[3] + "<message>" + 
                encode(line.substring(0, index).trim()) + "</message>";
            line = line.substring(index + 4);
            index = line.indexOf("<br>");
        }
        
        cols[3] = cols[3] + "<message>" + encode(line.trim()) + "</message>";
        return original;
    }

    /**
     * Maps a one-letter id to its name; ids not in the table give "Unknown".
     */
    private String getEventName(String id) {
        String name = (String) m_eventsTable.get(id);
        if (name == null) {
            name = "Unknown";
        }
        
        return name;
    }

    private void setUpEvents() {
        m_eventsTable = new Hashtable();
        
        m_eventsTable.put("I", "Information");
        m_eventsTable.put("W", "Warning");
        m_eventsTable.put("E", "Error");
        m_eventsTable.put("F", "Fatal");
    }
    
    
    /**
     * Among names in the base file's directory that start with its name and contain ".log.", picks
     * the one whose eight characters after ".log." give the latest date when read as month, day
     * and year. Equal dates keep the name listed first, and names without ".log." are skipped.
     * Returns null when none match; a short or non-digit suffix throws, which nextData catches.
     */
    private File getLatestLogFile(File baseFile) {
        File latest = null;
        String latestName = null;
        Date latestDate = null; 
        String filenames[] = getLogFileNames(baseFile);

        for (int i = 0; i < filenames.length; i ++) {
            int index = filenames[i].indexOf(".log.");
            if (index != -1) {
                String temp = filenames[i].substring(index + 5);
                int month = Integer.valueOf(temp.substring(0, 2));
                int day = Integer.valueOf(temp.substring(2, 4));
                int year = Integer.valueOf(temp.substring(4, 8));
                
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, day);
                Date currDate = cal.getTime();
                
                if (latestDate == null) {
                    latestDate = currDate;
                    latestName = filenames[i];
                } else if (currDate.after(latestDate)) {
                    latestDate = currDate;
                    latestName = filenames[i];
                }
            }
        }

        if (latestName != null) {
            // Resolved against the base file's parent, the same directory that was listed.
            latest = new File(baseFile.getParent(), latestName);
        }

        return latest;
    }

    private String[] getLogFileNames(File baseFile) {
        File parent = baseFile.getParentFile();
        return parent.list(new LogFileNameFilter(baseFile.getName()));
    }
    
    /**
     * Matches by prefix only, so the base name itself and any name extending it pass;
     * getLatestLogFile then also requires ".log.".
     */
    class LogFileNameFilter implements FilenameFilter {
	private String m_filename;

	LogFileNameFilter(String filename) {
	    m_filename = filename;
	}

       public boolean accept(File dir, String name) {
	   boolean okay = false;

	   if (name.startsWith(m_filename)) {
	       okay = true;
            }

	   return okay;
	}
    }
}
