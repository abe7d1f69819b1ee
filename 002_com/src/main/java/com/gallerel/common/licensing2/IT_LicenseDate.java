package com.gallerel.common.licensing2;

import java.util.Calendar;

public class IT_LicenseDate {
	public static class InvalidDateException extends Exception {
    public InvalidDateException() { super(); }
    public InvalidDateException(String s) { super(s); }
	}

	/** 
	 * This class, IT_LicenseDate, handles all the date manipulation in the API.  It breaks
	 * down a date string in the form "XXXX-XX-XX" into the year, month, and day components
	 * and the absolute date representation (i.e. "2000-12-01" would
	 * make the string, year = 2000, month = 12, day = 1, absolute time = 744373 ).  To compare dates, the
	 * date objects are converted to absolute date components and compared directly. Dates
	 * are assumed to be 31 days a month and 12 months a year.
	 * <p><b>Parameters:</b>
	 * <i>date_string</i>String representation of a date.
	 * <i>year</i>Integer representation of year
	 * <i>month</i>Integer representation of month
	 * <i>day</i>Integer representation of day
	 * <i>abs</i>Integer representation of absolute date
	 * </p>
	 */
	public IT_LicenseDate()
	{
    Calendar c = Calendar.getInstance();
    m_year = c.get(Calendar.YEAR);
    m_month = c.get(Calendar.MONTH);
    // Calendar.MONTH counts from 0, while the string form counts from 1.
    ++m_month;
    m_day = c.get(Calendar.DAY_OF_MONTH);

		// Each month counts as 31 days and each year as 372 days. abs values give a correct order
		// but not a count of days. For example, 2000-12-01 gives 1 + 372 + 744000 = 744373.
		m_abs = m_day + m_month*31 + m_year*12*31;
	}
	
	public IT_LicenseDate(String date_string)
	throws InvalidDateException
	{
		/* -- YYYY-MM-DD -- should be 10 chars and have ('-' chars in it */
		if(date_string.length() == 10
			&& (date_string.charAt(4) == '-')
			&& (date_string.charAt(7) == '-'))
		{
			try
			{
				m_year = Integer.valueOf(date_string.substring(0, 4));
				m_month = Integer.valueOf(date_string.substring(5, 7));
				m_day = Integer.valueOf(date_string.substring(8, 10));
				m_abs = m_day + m_month *31 + m_year * 12 * 31;
			}
			catch (Exception e)
			{
				throw new InvalidDateException();
			}
		}
		else throw new InvalidDateException();
	}
	
	public IT_LicenseDate(int abs)
	{
		m_abs = abs;
		m_day = abs % 31;
		abs /= 31;
		m_month = abs % 12;
		abs /= 12;
		m_year = abs;
	}

	public IT_LicenseDate(int year, int month, int day)
	{
		m_year = year;
		m_month = month;
		m_day = day;
		m_abs = m_day + m_month * 31 + m_year * 12 * 31;
	}
		
	/**
	 * Returns string representation of objects.
	 * <p><b>Returns:</b>String representation of object data.</p>
	 */
	public String string_value()
	{
		// The year is not padded, so year 5 prints as "5-01-01".
		String x = new String(String.valueOf(m_year) + "-");
		
		/* pad month a leading 0 if 1 char */
		if (m_month < 10)
			x = x.concat("0");
		x = x.concat(String.valueOf(m_month) + "-");
		
		/* pad day a leading 0 if 1 char */
		if (m_day < 10)
			x = x.concat("0");
		x = x.concat(String.valueOf(m_day));

		return x;
	}
	public int abs()
	{
		return m_abs;
	}
	public boolean greater_than(IT_LicenseDate x)
	{
		// Comparison uses only m_abs, so two dates with the same year, month and day are neither
		// greater nor less.
		return (m_abs > x.abs());
	}
	public boolean less_than(IT_LicenseDate x)
	{
		return (m_abs < x.abs());
	}

	private	int m_year = 0;
	private	int m_month = 0;
	private int m_day = 0;
	private	int	m_abs = 0;
}
