package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.objects.XNumber;
import org.apache.xpath.objects.XObject;

/**
 * Models an XPath NUMBER object. A NUMBER can be converted to a boolean, string
 * or nodeset value by applying the rules for conversion defined in XPath.
 */
public class XNumericValue extends XValue
{
	private double m_value;

	/**
	 * Construct the XValue with given double
	 *
	 * @param value the double value
	 */
	XNumericValue(double value) {
		m_value = value;
	}

	/**
	 * Return the type of this XValue (see <code> XValue</code>)
	 *
	 * @return the type of this XValue
	 */
	public int getType() {
		return 1;
	}

	/**
	 * Ruturn a string describing the type of this XValue
	 *
	 * @return the type string
	 */
	public String getTypeString()
	{
		return "#NUMBER";
	}

	/**
	 * Convert this XValue to a boolean
	 *
	 * @return the converted boolean
	 */
	public boolean toBool() {
		// Both NaN and zero, including negative zero, are false.
		return !Double.isNaN(m_value) && (m_value != 0);
	}

	/**
	 * Convert this XValue to a double
	 *
	 * @return the converted double 
	 */
	public double toNum() throws TransformerException {
		return m_value;
	}

	/**
	 * Convert this XValue to a string
	 *
	 * @return the converted string
	 */
	public String toStr()
	{
		if (Double.isNaN(m_value))
			return "NaN";
		else if (Double.isInfinite(m_value))
			return m_value > 0d ? "Infinity" : "-Infinity";

		// Remove ".0" from any whole number string
		String numstr = Double.toString(m_value);
		int length = numstr.length();
		// Double.toString always shows at least one digit after the point, so this check is safe;
		// "3.0" becomes "3".
		if (numstr.charAt(length - 2) == '.' && numstr.charAt(length - 1) == '0')
		{
			numstr = numstr.substring(0, length - 2);

			// Treat negative zero as positive zero
			if (numstr.equals("-0"))
				return "0";
			else
				return numstr;
		}

		// Treat numbers with exponent as whole numbers, if possible
		int epos = numstr.indexOf('E');
		if (epos < 0)
			return numstr;

		// Exponent was found
		int exp;
		exp = Integer.parseInt(numstr.substring(epos + 1));
		String sign;
		if (numstr.charAt(0) == '-')
		{
			sign = "-";
			numstr = numstr.substring(1);
			--epos;
		}
		else
			sign = "";
		// For "1.25E10", epos is 4, so there are 2 digits after the point.
		int numDigits = epos - 2; // Number of digits after point, excluding
		// trailing zero
		if (numstr.charAt(epos - 1) == '0')
			numDigits--;

		StringBuffer ret = new StringBuffer();
		// "1.25E10" gives exp 10 and 2 digits, producing "125" followed by 8 zeros.
		if (exp >= numDigits)
		{
			// Either value is an integer, if numDigits == 0,
			// or append a sufficient number of zeros at the end
			ret.append(sign).append(numstr.substring(0, 1)).append(numstr.substring(2, 2 + numDigits)).
				append(zeros(exp - numDigits));
			return ret.toString();
		}

		// "1.234E2" would give "123.4"; the substring bounds rely on exp being less than the digit
		// count here.
		if (exp >= 0)
		{
			// Copy initial digits followed by the decimal point
			// and trailing digits
			ret.append(sign).append(numstr.substring(0, 1)).append(numstr.substring(2, (2 + exp))).append('.').
				append(numstr.substring(2 + exp, epos));
			return ret.toString();
		}

		// exp < 0, insert a decimal point and leading zeros
		ret.append(sign).append("0.").append(zeros(-1 - exp)).append(numstr.substring(0, 1)).append(
			numstr.substring(2, 2 + numDigits));
		return ret.toString();
	}

	/**
	 * Convert this value to an Xalan XObject.
	 *
	 * @return the converted XObject
	 */
	public XObject toXObject() {
		return new XNumber(m_value);
	}

	/**
	 * Return this object as its Object type (a Double)
	 *
	 * @return the Double object representing this object
	 */
	public Object toObject() {
		return new Double(m_value);
	}

	/**
	 * Return a string value containing the given number of zeros.
	 *
	 * @param length the length of string
	 * @return a string of '0' characters of the given length
	 */
	private static String zeros(int length)
	{
		char[] buffer = new char[length];
		for (int i = 0; i < length; i++)
			buffer[i] = '0';
		return new String(buffer);
	}
}
