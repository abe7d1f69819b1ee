/*
 * Holds one date, time or timestamp value read from a SequeLink stream and converts it to java.sql
 * objects or fixed-width strings. The year is stored minus 1900 and the month minus one, the form
 * the java.sql Date, Time and Timestamp field constructors take, and the string methods undo those
 * offsets. Formatting writes digits into caller-supplied buffers through writeInt using the cursor
 * pos, which each string method resets to 0 first.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ssp.SspInputStream;

import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

//--------------------------------------------------------------------------
//
// Class purpose:    Holds date/time fields read from the stream and formats
//                   them into caller-supplied char[] buffers.
//
//--------------------------------------------------------------------------

class SequeLinkDateTimeHolder {

    static final char[] Digits  = { '0' , '1' , '2' , '3' , '4' ,
                                    '5' , '6' , '7' , '8' , '9' };

    private int day;
    /**
     * Number of characters getTimestampString returns when it is not 19; the value 19 means no
     * fractional part is written.
     */
    private int displaySize;
    private int hours;
    private int minutes;
    private int month;
    private int seconds;
    private int year;
    private int nanos;
    private char[] conv;
    private char[] out;
    private int pos;

    SequeLinkDateTimeHolder (int displaySize, char[] convBuffer, char[] outBuffer) {
       this.displaySize = displaySize;
       conv = convBuffer;
       out  = outBuffer ;
    }
    SequeLinkDateTimeHolder (char[] convBuffer, char[] outBuffer) {
       this (19,convBuffer, outBuffer);
    }
    public Date   getDate          () throws SQLException { 
       return (new java.sql.Date(year, month, day)); 
    }
    public String getDateString    () throws SQLException { 
       pos = 0;
       writeInt(year + 1900, 4);
       out[pos++] = '-';
       // Each field is zero-padded to its width; a month field of 0 prints as 01 and a day of 5 as
       // 05.
       writeInt(month + 1, 2)  ;
       out[pos++] = '-';
       writeInt(day, 2);
       return new String(out,0,pos);
    }
    public Time   getTime          () throws SQLException { 
       return (new java.sql.Time(hours, minutes, seconds)); 
    }
    String getTimeString   () throws SQLException { 
       pos = 0;
       writeInt  (hours, 2);
       out[pos++] = ':';
       writeInt  (minutes, 2);
       out[pos++] = ':';
       writeInt  (seconds, 2);
       return new String(out,0,pos);
    }
    Timestamp getTimestamp () throws SQLException {
       return (new java.sql.Timestamp(year, month, day, hours, minutes, seconds, nanos));
    }
     String getTimestampString () throws SQLException {
        pos = 0;
        writeInt(year + 1900, 4);
        out[pos++] = '-';
        writeInt(month + 1, 2)  ;
        out[pos++] = '-';
        writeInt(day, 2);
        out[pos++] = ' ';
        writeInt (hours, 2);
        out[pos++] = ':';
        writeInt (minutes, 2);
        out[pos++] = ':';
        writeInt (seconds, 2);
        // Any other displaySize appends a point and all nine nanosecond digits, then cuts to
        // displaySize characters, so 23 keeps three fraction digits; the out buffer then needs at
        // least 29 characters.
        if (displaySize != 19) {
          out[pos++] = '.';
          writeInt (nanos, 9);
          return new String(out,0,displaySize);
        } else {
          return new String(out,0,pos);
        }
    }
    void readDateFromStream (SspInputStream  dataFlat) throws IOException {
        year    = dataFlat.readSSPInt16() - 1900;
        month   = dataFlat.readSSPInt8() - 1;
        day     = dataFlat.readSSPInt8();
        hours   = 0;
        minutes = 0;
        seconds = 0;
        nanos   = 0;
    }
    void readTimeFromStream (SspInputStream  dataFlat) throws IOException {
        // Time-only values get fixed date fields (year field 70, month 0, day 1), so getDate and
        // getTimestamp receive defined inputs even though no date was read.
        year    = 70;
        month   = 0;
        day     = 1;
        hours   = dataFlat.readSSPInt8();
    	minutes = dataFlat.readSSPInt8();
        seconds = dataFlat.readSSPInt8();
        nanos   = 0;
    }
    void readTimestampFromStream (SspInputStream  dataFlat) throws IOException {
        year    = dataFlat.readSSPInt16()-1900;
    	month    = dataFlat.readSSPInt8()-1;
    	day     = dataFlat.readSSPInt8();
    	hours   = dataFlat.readSSPInt8();
    	minutes = dataFlat.readSSPInt8();
    	seconds = dataFlat.readSSPInt8();
    	nanos = dataFlat.readSSPFullInt32();
    }
    /**
     * Collects decimal digits least significant first in conv, writes len-cPos leading zeros, then
     * copies the remaining characters from the most significant digit down. writeInt(7,2) gives
     * 07, and 0 or a negative number gives all zeros because the loop never runs. A number longer
     * than len keeps only its leading len digits, so writeInt(12345,4) gives 1234. conv must hold
     * every digit of num.
     */
    private void writeInt(int num, int len) {
        int cPos = 0;
        for (int val = num; val>0; val = val/10)
            conv[cPos++] = Digits[val % 10];
        // Pad with leading zeros, then copy the digits in reverse order
        int pad = len - cPos;
        while (pad > 0) {
            out[pos++] = '0';
            pad--;
            len--;
        }
        while (len-- > 0) {
            out[pos++] = conv[--cPos];
        }
    }
}
