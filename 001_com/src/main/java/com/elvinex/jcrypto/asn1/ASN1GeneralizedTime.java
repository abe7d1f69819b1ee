package com.elvinex.jcrypto.asn1;

import com.elvinex.jcrypto.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This class represents an ASN1GeneralizedTime
 */
public class ASN1GeneralizedTime extends ASN1Time 
{
  /**
   * constructor, for an empty ASN1GeneralizedTime 
   * 
   */
  public ASN1GeneralizedTime() { 
    this.setTag(ASN1.GeneralizedTime);
  }

  /**
   * constructor for a ASN1GeneralizedTime from a Calendar.
   *
   *@param cals a <code>Calendar</code>
   */
  public ASN1GeneralizedTime(Calendar cals){
    // A null Calendar leaves an empty time with only the tag set.
    this();
    if (cals!=null) this.setValue(cals.getTime());
  }

  /**
   * constructor for a ASN1GeneralizedTime from a Date.
   *
   *@param dates a <code>Date</code>
   */
  public ASN1GeneralizedTime(Date dates){
    this();
    if (dates!=null) this.setValue(dates);
  }

  /**
   * constructor for a ASN1GeneralizedTime from a String representation (yyyymmddhhmmss).
   *
   * @param string a <code>String</code>
   */
  public ASN1GeneralizedTime(String string){ 
    // The string is not checked here; it is parsed only when getTimeValue is called.
    this.setTag(ASN1.GeneralizedTime);
    this.setValue(string);
  }
  
  /**
   * clone a ASN1GeneralizedTime.
   * 
   * @return an <code>Object</code> a clone of the generalized time.
   */
  public Object clone() {
    ASN1GeneralizedTime gt = new ASN1GeneralizedTime();
    // Context and tag are copied into new objects, so changing the clone's context or tag leaves
    // this one unchanged.
    gt.context = new ASNContext(this.context);
    gt.tag = new ASNTag(this.tag);
    gt.setValue(this.getValue());
    gt.setBERBytes(this.getBERBytes());
    return gt;
  }
  
  /**
   * getTimeValue returns a Date Object of this ASN1GeneralizedTime's value
   * (yyyymmddhhmmss).
   * 
   * @return a <code>Date</code> value
   */
  public Date getTimeValue() {
    String timeString = this.timeString;
    TimeZone tz = TimeZone.getTimeZone("GMT");
    GregorianCalendar value = null;
    int year=0, month=0, date=0;
    // The fields sit at fixed positions: 4 year digits, then 2 digits each for month, day, hour
    // and minute.
    if (timeString==null) return null;
  
    year  = new Integer(timeString.substring(0,4)).intValue();
    // Calendar months count from 0, so "03" becomes 2.
    month = (new Integer(timeString.substring(4,6)).intValue()-1);
    date  = new Integer(timeString.substring(6,8)).intValue();
    int hrs   = new Integer(timeString.substring(8,10)).intValue();
    int min   = new Integer(timeString.substring(10,12)).intValue();
    int ms = 0;
    // The digits between '.' and the zone marker become milliseconds and are cut out of a local
    // copy of the string. For example, 14 digits followed by ".123Z" gives ms 123 and a 15-character
    // string, so the length cases below apply. ".5" gives 500 ms.
    int msind = timeString.indexOf('.');
    if (msind >= 0) {
        int endtimeind = timeString.indexOf('Z',msind);
        if (endtimeind == -1) endtimeind = timeString.indexOf('+',msind);    
        if (endtimeind == -1) endtimeind = timeString.indexOf('-',msind);
        // A zone marker must follow the fraction; otherwise endtimeind is -1 and substring throws.
        ms = (int) Math.round(Double.parseDouble("0." + timeString.substring(msind+1,endtimeind)) * 1000);
        timeString = timeString.substring(0,msind) + timeString.substring(endtimeind, timeString.length());
    }
    // The length selects the form: 13 is minutes with Z, 15 is seconds with Z, 17 is minutes with
    // ±hhmm, and 19 is seconds with ±hhmm. Any other length leaves value null.
    switch (timeString.length()) {
      case (13) :          // Z
        value = new GregorianCalendar(year, month, date, hrs, min);
        break;
      case (15) :          // Z
        int sec = new Integer(timeString.substring(12,14)).intValue();
        value = new GregorianCalendar(year, month, date, hrs, min, sec);
        break;
      case (17) :          // +/-
        value = new GregorianCalendar(year, month, date, hrs, min);
        // The offset is counted in minutes, so "+0130" gives 90 and a raw offset of 5,400,000 ms.
        int off = new Integer(timeString.substring(13,15)).intValue() * 60 +
                  new Integer(timeString.substring(15,17)).intValue();
        if (timeString.substring(12,13).equals("-")) off = (-1) * off;
        tz.setRawOffset(off * 60 * 1000);
        break;
      case (19) :           // +/-
        sec = new Integer(timeString.substring(12,14)).intValue();
        value = new GregorianCalendar(year, month, date, hrs, min, sec);
        off = new Integer(timeString.substring(15,17)).intValue() * 60 +
              new Integer(timeString.substring(17,19)).intValue();
        if (timeString.substring(14,15).equals("-")) off = (-1) * off;
        tz.setRawOffset(off * 60 * 1000);
        break;
      default :
        // do nothing - exception !!
    }
    // The calendar constructor already leaves milliseconds at 0.
    if (ms != 0) value.set(GregorianCalendar.MILLISECOND, ms);
    // The fields become an instant only in getTime, so they are read in tz (GMT, or the parsed
    // offset), not in the default zone.
    value.setTimeZone(tz);
    return value.getTime();
  }
  
  /**
   * getTimeValueCalendar returns a Calendar Object of this ASN1GeneralizedTime's value
   * (yyyymmddhhmmss).  
   * 
   * @return a <code>Calendar</code> value
  */
  public Calendar getTimeValueCalendar(){
    Calendar ret = Calendar.getInstance();
    ret.setTime(this.getTimeValue());
    return ret;
  }

  /**
   * setValue sets this generalized time string value from a Date.
   * 
   * @param date a <code>Date</code>
   */
  public void setValue(Date date){
    if (date==null) return;
    this.dateValue=date;
    String generalizedTime = "";
    // Formatting in GMT lets the string always end in Z, whatever the default zone is.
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
    String year       = new Integer(cals.get(java.util.Calendar.YEAR)).toString();
    // The year is padded to four digits, so year 5 becomes "0005".
    if (year.length()==1) year = "000" + year;
    if (year.length()==2) year = "00" + year;
    if (year.length()==3) year = "0" + year;
    timeString = year+month+day+hour+minute+second+"Z";
    this.context.setNull(false);
  }

  /**
   * toString return this generalized time value as a detailed String.
   * 
   * @return a <code>String</code> the string value
   */
  public String toDetailedString() {
    // dateValue is set only by setValue(Date). A time built from a string is parsed again on every
    // call.
    if (dateValue==null) return "Generalized Time\n\t"+Utils.dateToString(getTimeValue());
    else return "Generalized Time\n\t"+Utils.dateToString(dateValue);
  }
  
  /**
   * toString return this generalized time value as a String.
   * 
   * @return a <code>String</code> the string value
   */
  public String toString() {
    if (dateValue==null) return Utils.dateToString(getTimeValue());
    return Utils.dateToString(dateValue);
  }

}
