package com.elvinex.jcrypto.asn1;

import com.elvinex.jcrypto.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This class represents an ASN1UTCTime
 */
public class ASN1UTCTime extends ASN1Time 
{
  /** 
    * Constructor, for an empty ASN1UTCTime
    */
  public ASN1UTCTime() { 
    this.setTag(ASN1.UTCTime);
  }

  /**
   * constructor for an ASN1UTCTime from a Calendar.
   * 
   * @param  cals    A <code>Calendar</code> value to create time from. 
   */
  public ASN1UTCTime(Calendar cals){
    // cals must not be null, because getTime() is called on it before anything else.
    this(cals.getTime());
  }

  /**
   * constructor for an ASN1UTCTime from a Date.
   * 
   * @param dates a <code>Date</code>
   */
  public ASN1UTCTime(Date dates){
    this.setTag(ASN1.UTCTime);
    // dates must not be null. Unlike the GeneralizedTime constructor, there is no check before the
    // value is formatted.
    this.setValue(dates);
  }

  /**
   * constructor for an ASN1UTCTime from String representation (yymmddhhmmss).
   * 
   * @param string a <code>String</code>
   */
  public ASN1UTCTime(String string){ 
    this.setTag(ASN1.UTCTime);
    this.setValue(string);
  }
  
  /**
   * clone an ASN1UTCTime.
   * 
   * @return an <code>Object</code> a clone of the UTCTime.
   */
  public Object clone() {
    ASN1UTCTime gt = new ASN1UTCTime();
    gt.context = new ASNContext(this.context);
    gt.tag = new ASNTag(this.tag);
    gt.setValue(this.getValue());
    gt.setBERBytes(this.getBERBytes());
    return gt;
  }

  /**
   * getTimeValue returns a Date Object of this ASN1UTCTime's timeString value
   * (yymmddhhmmss).
   * 
   * @return a <code>Date</code> value
   */
  public Date getTimeValue() {
    TimeZone tz = TimeZone.getTimeZone("GMT");
    GregorianCalendar value = null;
    int year = 0, month = 0, date = 0;
    int hrs  = new Integer(timeString.substring(0,2)).intValue();
    // The first two digits are the year; hrs is only borrowed to hold them. 50–99 map to 1950–1999
    // and 00–49 to 2000–2049, so "49" gives 2049 and "50" gives 1950.
    if (hrs>=50) year = 1900 + hrs;
    else year = 2000 + hrs;
    month = (new Integer(timeString.substring(2,4)).intValue()-1);
    date  = new Integer(timeString.substring(4,6)).intValue();
    hrs   = new Integer(timeString.substring(6,8)).intValue();
    int min   = new Integer(timeString.substring(8,10)).intValue();
    // The length selects the form: 11 is minutes with Z, 13 is seconds with Z, 15 is minutes with
    // ±hhmm, and 17 is seconds with ±hhmm. Any other length leaves value null.
    switch (timeString.length()) {
      case (11) :          // Z
        value = new GregorianCalendar(year, month, date, hrs, min);
        break;
      case (13) :          // Z
        int sec = new Integer(timeString.substring(10,12)).intValue();
        value = new GregorianCalendar(year, month, date, hrs, min, sec);
        break;
      case (15) :          // +/-
        value = new GregorianCalendar(year, month, date, hrs, min);
        // The offset is counted in minutes, so "-0230" gives -150 and a raw offset of -9,000,000
        // ms.
        int off = new Integer(timeString.substring(11,13)).intValue() * 60 +
                  new Integer(timeString.substring(13,15)).intValue();
        if (timeString.substring(10,11).equals("-")) off = (-1) * off;
        tz.setRawOffset(off * 60 * 1000);
        break;
      case (17) :           // +/-
        sec = new Integer(timeString.substring(10,12)).intValue();
        value = new GregorianCalendar(year, month, date, hrs, min, sec);
        off = new Integer(timeString.substring(13,15)).intValue() * 60 +
              new Integer(timeString.substring(15,17)).intValue();
        if (timeString.substring(12,13).equals("-")) off = (-1) * off;
        tz.setRawOffset(off * 60 * 1000);
        break;
      default :
        // do nothing - exception !!
    }
    // The fields become an instant only in getTime, so they are read in tz, not in the default
    // zone.
    value.setTimeZone(tz);
    return value.getTime();
  }

  /**
   * setValue sets this UTCTime string value from a String representation (yymmddhhmmss)
   * 
   * @param string a <code>String</code>
   */
  public void setValue(String string){
    // dateValue is not cleared here, so toString keeps showing any Date set earlier rather than
    // this string.
    this.timeString=string;
    this.context.setNull(false);
  }

  /**
   * setValue sets this UTCTime string value from a Calendar.
   * 
   * @param cals a <code>Calendar</code>
   */
  public void setValue(Calendar cals){
    this.setValue(cals.getTime());
  }
  
  /**
   * setValue sets this UTCTime string value from a Date.
   * 
   * @param date a <code>Date</code>
   */
   public void setValue(Date date){
     this.dateValue=date;
     String utcTime = "";
     Calendar cals=java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
     cals.setTime(date);
     String second     = new Integer(cals.get(java.util.Calendar.SECOND)).toString();
     if (second.length()==1) second = "0" + second;
     String minute     = new Integer(cals.get(java.util.Calendar.MINUTE)).toString();
     if (minute.length()==1) minute = "0" + minute;
     String hour       = new Integer(cals.get(java.util.Calendar.HOUR_OF_DAY)).toString();
     if (hour.length()==1) hour = "0" + hour;
     String day        = new Integer(cals.get(java.util.Calendar.DATE)).toString();
     if (day.length()==1) day = "0" + day;
     String month      = new Integer(cals.get(java.util.Calendar.MONTH)+1).toString();
     if (month.length()==1) month = "0" + month;
     // Only the last two digits are kept, so 2031 gives "31". getTimeValue reads them back
     // correctly only for years 1950–2049.
     String year       = new Integer(cals.get(java.util.Calendar.YEAR) % 100).toString();
     if (year.length()==1) year = "0" + year;
     timeString = year+month+day+hour+minute+second+"Z";
     this.context.setNull(false);
   }

  /**
   * toString return this UTCTime string value as a detailed String. 
   * 
   * @return a <code>String</code> the string value
  */
  public String toDetailedString() {
    if (dateValue==null) return "UTC Time\n\t"+Utils.dateToString(getTimeValue())+"\n";
    else return "UTC Time\n\t"+Utils.dateToString(dateValue)+"\n";
  }

  /**
   * toString return this UTCTime string value as a String. 
   * 
   * @return a <code>String</code> the string value
  */
  public String toString() {
    // Unlike the generalized time, the text ends with a newline.
    if (dateValue==null) return Utils.dateToString(getTimeValue())+"\n";
    return Utils.dateToString(dateValue)+"\n";
  }
}
