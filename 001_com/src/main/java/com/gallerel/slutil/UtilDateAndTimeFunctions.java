package com.gallerel.slutil;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Provides static methods that add some additional data functions that are missing from the
 *	java.util classes.
 * </dd>
 *</dl><p>
 */
public class UtilDateAndTimeFunctions
{
/*
** This array identifies how many Julian days there are in all previous months. This value
** is used to calculate the Julian days for a month.
*/
public static short JulianDays[] =
{
 -1,       // error trap
  0,       // January 1 IS day 0
 31,       // February has 31 days of Jan.
 59,       // March has 59 days of Jan + Feb 
 90,       // April has 90 days of Jan + Feb + Mar
 120,      // May has 120 days of Jan + Feb + Mar + Apr
 151,      // June has 151 days of Jan + ...
 181,      // July has 181 days of Jan + ...
 212,      // August has 212 days of Jan + ...
 243,      // September has 243 days of Jan + ...
 273,      // October has 273 days of Jan + ...
 304,      // November has 304 days of Jan + ...
 334       // December has 334 days of Jan + ...
};
/**
 * Checks an integer value to determine whether it is a "Leap Year". A leap year
 * is a number that is evenly divisible by 4, but not 100 unless it is also divisible 
 * by 400.
 * <p>
 * @param year The year to check for "LeapYear" status.
 *
 * @return boolean indicates "true" if "year" is a leap year.
 **/

public static boolean isLeapYear(int year)
{
 // Examples: 2000 is a leap year; 1900 is not; 1996 is.
 if (year%400==0) return true;
 if (year%4==0 && year%100!=0) return true;
 return false;
} 
/**
 * Calculates the number of leap year days that have occurred in a time period range 
 * that begin in year 0.
 * <p>
 * For the current year, any leap day that may have might have occured this year
 * is NOT included in the total.
 * <p>
 * @param year The year from year 0
 *
 * @return integer  Returns number of days.
 **/

public static int leapCount(int year)
{
 long result;
 long centuries;
 if (year<=0) return 0;
 else
 {
  // Worked example for year 2001: the prior year 2000 gives centuries = 2052/100 = 20. Then 2000>>2 = 500, minus 20, plus
  // (20+1)>>2 = 5, giving 485.
  year--;   // only leap days of earlier years are counted
  centuries=(long)((year+52)/100);
  result=year>>2;
  result-=centuries;
  result+=(centuries+1)>>2;
  return (int)result;
 }
}
}
