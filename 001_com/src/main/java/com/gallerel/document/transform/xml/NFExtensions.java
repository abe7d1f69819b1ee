package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DefaultErrorHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.apache.xalan.extensions.ExpressionContext;
import org.apache.xalan.extensions.XSLProcessorContext;
import org.apache.xalan.serialize.Encodings;
import org.apache.xalan.templates.ElemExtensionCall;
import org.apache.xalan.templates.ElemTemplateElement;
import org.apache.xalan.transformer.ResultTreeHandler;
import org.apache.xalan.transformer.TransformerImpl;
import org.apache.xml.utils.PrefixResolver;
import org.apache.xml.utils.QName;
import org.apache.xml.utils.UnImplNode;
import org.apache.xpath.Arg;
import org.apache.xpath.VariableStack;
import org.apache.xpath.XPath;
import org.apache.xpath.XPathContext;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The <code>NFExtensions</code> class provides an implementation of all the extension functions and elements
 * specified for the XML transform.
 */
public class NFExtensions implements Constants {

    /**
     * This counter is read and written only inside the synchronized get_unique_number.
     */
    private static int _uniqueNumber = 0;


    /**
     * Extension element - <it:assert>.<br>
     * The <it:assert> extension element is used to validate a condition. It takes one attribute:<br>
     * <dl><dt><strong>test</strong></dt>
     * <dd><em>Condition to be evaluated</em></dd>
     * </dl>
     * If the condition evaluates to true, no action is taken. Otherwise an error is reported.
     *
     * @param context        <tt>XSLProcessorContext</tt>
     * @param elem           <tt>ElemExtensionCall</tt>
     */
    public static void assert_(XSLProcessorContext context, ElemExtensionCall elem) throws TransformerException {

        XPathContext xctxt = context.getTransformer().getXPathContext();

        // Get the condition to evaluate
        String testExpr = getAttribute("test", elem);

        // Evaluate the condition and get a boolean from the result
        XObject xobject = evalExpression(testExpr, xctxt);
        // A missing or blank test gives null, which counts as false, so the assertion always
        // reports an error.
        boolean testResult = (xobject == null ? false : xobject.bool());

        // Report an error if the condition is not true
        if (!testResult) {
            String tokens[] = { "it:assert", testExpr };
            XMLTransformerError.xsltError(getErrorListener(xctxt), 1838, tokens, null);
        }
    }


    /**
     * Extension function rounding a number to the nearest integer value.
     *
     * @param num number to round
     *
     * @return the rounded number; NaN, infinity and zero are returned unchanged.
     */
    public static double round(double num) {

        // NaN, the infinities and both zeros pass through unchanged. This keeps the sign of -0.0.
        if (!Double.isNaN(num) && !Double.isInfinite(num) && num != 0.0) {
            // Values in (-0.5, 0) round to negative zero rather than positive zero.
            if (num > -0.5 && num < 0.0) {
                num = -0.0;
            }
            else if (num > Long.MIN_VALUE && num < Long.MAX_VALUE) {
                // Math.round rounds halves upward. So 2.5 gives 3 and -2.5 gives -2.
                num = Math.round(num);
            }
            else {
                // This branch handles magnitudes outside the long range, where Math.round would
                // saturate.
                double fraction = num % 1.0;
                if (fraction < 0.5) {
                    num -= fraction;
                }
                num = num - fraction + 1.0;
            }
        }
        return num;
    }


    /**
     * Extension function returning the largest integer value not greater than the given number.
     *
     * @param num number to truncate
     *
     * @return the truncated number.
     */
    public static double truncate(double num) {
        // This is floor, not truncation toward zero: -1.5 gives -2.
        return Math.floor(num);
    }


    /**
     * Extension function formatting a number with a localized decimal format pattern.
     *
     * @param context  the XPathContext
     * @param num      number to be formatted
     * @param pattern  localized decimal format pattern
     *
     * @return the formatted number.
     */
    public static String pad_numeric(XPathContext context, double num, String pattern) throws TransformerException {

        // The symbols are built once per transformation context and stored as a global variable,
        // so later calls reuse them.
        QName qName = NFGlobalVariable.CACHED_DECIMALFORMATSYMBOLS_QNAME;
        DecimalFormatSymbols dfs = (DecimalFormatSymbols) NFGlobalVariable.getVariable(context, qName);
        // Build the format symbols once and cache them for later calls
        if (dfs == null) {
            Locale locale = XMLTransformerUtil.getDefaultLocale();
            dfs = new DecimalFormatSymbols(locale);
            // Infinity and NaN get fixed texts that do not depend on the locale, matching
            // number_to_string.
            dfs.setInfinity("Infinity");
            dfs.setNaN("NaN");
            NFGlobalVariable.setVariable(context, qName, dfs);
        }
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(dfs);
        // The pattern is a localized pattern. Its grouping and decimal characters are those of the
        // default transformer locale, not always ',' and '.'.
        formatter.applyLocalizedPattern(pattern);
        return formatter.format(num);
    }


    /**
     * <tt>convert_date()</tt> converts dates from one format to another.
     *
     * @param context    expression context
     * @param dateValue  date-time string to be converted
     * @param fmtSource  source datetime format to be used
     * @param fmtDest    destination datetime format to be converted to
     *
     * @return the converted date-time string.
     */
    public static String convert_date(ExpressionContext context, String dateValue, String fmtSource, String fmtDest) throws TransformerException {

        String retValue = "";

        // Null or empty input gives an empty string without any error. A parse or pattern failure
        // is reported and also gives an empty string.
        if (dateValue != null && dateValue.length() > 0) {
            Locale locale = XMLTransformerUtil.getDefaultLocale();
            try {
                // The same locale is used for parsing and formatting, so month and day names must
                // be in that locale.
                SimpleDateFormat sdfrm = new SimpleDateFormat(fmtSource, locale);
                Date inDate = sdfrm.parse(dateValue);
                sdfrm = new SimpleDateFormat(fmtDest, locale);
                retValue = sdfrm.format(inDate);
            }
            catch (Exception e) {
                String tokens[] = { "it:convert_date" };
                XMLTransformerError.xsltError(getErrorListener(context), 1834, tokens, e);
            }
        }

        return retValue;
    }


    /**
     * <tt>convert_date_oracle_to_rosettanet()</tt> converts dates from Oracle format to RosettaNet format.
     *
     * @param context    expression context
     * @param dateValue  date-time string to be converted
     *
     * @return the converted date-time string.
     */
    public static String convert_date_oracle_to_rosettanet(ExpressionContext context, String dateValue) throws TransformerException {

        String retValue = "";

        if (dateValue != null && dateValue.length() > 0) {
            // The input is expected as three hyphen-separated parts, such as "05-JAN-2004". This
            // becomes "05January2004" and is parsed with the full month-name pattern. An unknown
            // month abbreviation maps to "" and then fails to parse, which is reported as a
            // conversion error.
            StringTokenizer st = new StringTokenizer(dateValue, "-");
            StringBuffer buffer = new StringBuffer();
            buffer.append(st.nextToken()).append(getMonthFullName(st.nextToken())).append(st.nextToken());
            retValue = convert_date(context, buffer.toString(), "ddMMMMMyyyy", "yyyyMMdd'T'mmss.SS'Z'");
        }

        return retValue;
    }


    /**
     * <tt>convert_date_rosettanet_to_oracle()</tt> converts dates from RosettaNet format to Oracle format.
     *
     * @param context    expression context
     * @param dateValue  date-time string to be converted
     *
     * @return the converted date-time string.
     */
    public static String convert_date_rosettanet_to_oracle(ExpressionContext context, String dateValue) throws TransformerException {

        String retValue = "";

        if (dateValue != null && dateValue.length() > 0) {
            // Only the first eight characters are read as yyyyMMdd, so the input must have at
            // least eight. Anything after them, such as a time part, is ignored. "20040105T1200"
            // gives "05-Jan-2004".
            retValue = convert_date(context, new String(dateValue.substring(0, 8)), "yyyyMMdd", "dd-MMM-yyyy");
        }

        return retValue;
    }


    /**
     * Maps a three letter month abbreviation to the full month name.
     *
     * @param month  month abbreviation (case-insensitive)
     *
     * @return the full month name, or an empty string if the abbreviation is unknown.
     */
    private static String getMonthFullName(String month) {

        String retValue = "";

        // The match ignores case, so "jan", "Jan" and "JAN" all map to "January".
        if (month.equalsIgnoreCase("JAN")) {
            retValue = "January";
        }
        else if (month.equalsIgnoreCase("FEB")) {
            retValue = "February";
        }
        else if (month.equalsIgnoreCase("MAR")) {
            retValue = "March";
        }
        else if (month.equalsIgnoreCase("APR")) {
            retValue = "April";
        }
        else if (month.equalsIgnoreCase("MAY")) {
            retValue = "May";
        }
        else if (month.equalsIgnoreCase("JUN")) {
            retValue = "June";
        }
        else if (month.equalsIgnoreCase("JUL")) {
            retValue = "July";
        }
        else if (month.equalsIgnoreCase("AUG")) {
            retValue = "August";
        }
        else if (month.equalsIgnoreCase("SEP")) {
            retValue = "September";
        }
        else if (month.equalsIgnoreCase("OCT")) {
            retValue = "October";
        }
        else if (month.equalsIgnoreCase("NOV")) {
            retValue = "November";
        }
        else if (month.equalsIgnoreCase("DEC")) {
            retValue = "December";
        }

        return retValue;
    }


    /**
     * <tt>add_days()</tt> adds a number of days to a date-time string.
     *
     * @param context    expression context
     * @param dateValue  date-time string to be changed
     * @param numDays    number of days to add
     *
     * @return the resulting date-time string.
     */
    public static String add_days(ExpressionContext context, String dateValue, double numDays) throws TransformerException {

        String retValue = "";

        if (dateValue != null && dateValue.length() > 0) {
            Locale locale = XMLTransformerUtil.getDefaultLocale();
            // This pattern is shared by add_days, system_date, date_to_number and number_to_date.
            // Their outputs can therefore be fed back into each other.
            SimpleDateFormat sdfrm = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy", locale);
            try {
                Date inDate = sdfrm.parse(dateValue);
                // The formatter's own calendar is used so the parsed time zone and locale carry
                // over into the arithmetic.
                Calendar calendar = sdfrm.getCalendar();
                calendar.setTime(inDate);
                // The day count is cut toward zero, so 1.9 adds one day and -1.9 subtracts one.
                // NaN, infinity and zero leave the date unchanged but still reformat it.
                if (!Double.isNaN(numDays) && !Double.isInfinite(numDays) && numDays != 0) {
                    calendar.add(Calendar.DATE, (int) numDays);
                }
                inDate = calendar.getTime();
                retValue = sdfrm.format(inDate);
            }
            catch (Exception e) {
                String tokens[] = { "it:add_days" };
                XMLTransformerError.xsltError(getErrorListener(context), 1834, tokens, e);
            }
        }

        return retValue;
    }


    /**
     * <tt>system_date()</tt> returns the current date-time as a string.
     *
     * @return the current date-time string.
     */
    public static String system_date() {

        Locale locale = XMLTransformerUtil.getDefaultLocale();
        SimpleDateFormat sdfrm = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy", locale);
        return sdfrm.format(new Date());
    }


    /**
     * <tt>system_time()</tt> returns the current time in milliseconds.
     *
     * @return the current time in milliseconds, as a string.
     */
    public static String system_time() {
        // This returns the same value as get_timestamp; both names are kept as separate extension
        // functions.
        return String.valueOf(System.currentTimeMillis());
    }


    /**
     * <tt>get_timestamp()</tt> returns the current time in milliseconds.
     *
     * @return the current time in milliseconds, as a string.
     */
    public static String get_timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }


    /**
     * <tt>date_to_number()</tt> converts a date-time string to a long number.
     *
     * @param context   expression context
     * @param javaDate  date-time string to be converted
     *
     * @return the number corresponding to the input date
     */
    public static String date_to_number(ExpressionContext context, String javaDate) throws TransformerException {

        String retValue = "";

        // If the input value is not null or empty
        if (javaDate != null && javaDate.length() > 0) {

            Locale locale = XMLTransformerUtil.getDefaultLocale();
            SimpleDateFormat sdfrm = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy", locale);
            try {
                Date inputDate = sdfrm.parse(javaDate);
                // The result is milliseconds since the epoch, as a decimal string. number_to_date
                // reverses it.
                retValue = String.valueOf(inputDate.getTime());
            }
            catch (Exception e) {
                String tokens[] = { "it:date_to_number" };
                XMLTransformerError.xsltError(getErrorListener(context), 1834, tokens, e);
            }
        }

        return retValue;
    }


    /**
     * <tt>number_to_date()</tt> converts a long number back into a date-time string.
     *
     * @param context   expression context
     * @param numVal    long number to be converted
     *
     * @return date-time string corresponding to the input long number
     */
    public static String number_to_date(ExpressionContext context, String numVal) throws TransformerException {

        String retValue = "";

        // If the input value is not null or empty
        if (numVal != null && numVal.length() > 0) {
            try {
                // The input must be a plain integer string. "12.0" fails and is reported as an
                // error.
                long dateLong = Long.parseLong(numVal);
                Date javaDate = new Date(dateLong);
                Locale locale = XMLTransformerUtil.getDefaultLocale();
                SimpleDateFormat sdfrm = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy", locale);
                retValue = sdfrm.format(javaDate);
            }
            catch (Exception e) {
                String tokens[] = { "it:number_to_date" };
                XMLTransformerError.xsltError(getErrorListener(context), 1834, tokens, e);
            }
        }

        return retValue;
    }


    /**
     * Extension function returning the next value of a counter, wrapping around after the given maximum.
     *
     * @param maximum maximum value of the counter (no wrapping if NaN, infinite or zero)
     *
     * @return number from 0 to <em>maximum</em>.
     */
    public static synchronized double get_unique_number(double maximum) {

        // The counter is static and shared by every transformation in the JVM, hence the
        // synchronization. The first call returns 1, not 0.
        _uniqueNumber++;

        // Wrap the unique number if it's past the maximum, otherwise leave as is
        if (!Double.isNaN(maximum) && !Double.isInfinite(maximum) && maximum != 0) {
            // The maximum is rounded first. With maximum 3 the sequence is 1, 2, 3, 0, 1 and so
            // on. Without a usable maximum the counter only grows.
            int maxint = (int) round(maximum);
            _uniqueNumber = _uniqueNumber % (maxint + 1);
        }

        return _uniqueNumber;
    }


    /**
     * Builds a string consisting of the given number of '0' characters.
     *
     * @param length number of zeros
     *
     * @return the string of zeros.
     */
    private static String zeros(int length) {

        String result = "";

        // Zero or negative lengths give an empty string. A negative value never reaches the array
        // allocation.
        if (!Double.isNaN(length) && !Double.isInfinite(length) && length != 0) {
            char[] buffer = new char[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = '0';
            }
            result = new String(buffer);
        }
        return result;
    }


    /**
     * Extension function returning only the letters of a string.
     *
     * @param source string to manipulate
     *
     * @return string with all non-letter characters removed.
     */
    public static String leave_alpha(String source) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            StringBuffer newSource = new StringBuffer();
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char ch = source.charAt(i);
                // Character.isLetter accepts letters of any script, not only ASCII.
                if (Character.isLetter(ch)) {
                    newSource.append(ch);
                }
            }
            returnValue = newSource.toString();
        }
        return returnValue;
    }


    /**
     * Extension function returning only the letters and digits of a string.
     *
     * @param source string to manipulate
     *
     * @return string with all characters other than letters and digits removed.
     */
    public static String leave_alpha_numeric(String source) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            StringBuffer newSource = new StringBuffer();
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char ch = source.charAt(i);
                // Letters and digits of any script are kept.
                if (Character.isLetterOrDigit(ch)) {
                    newSource.append(ch);
                }
            }
            returnValue = newSource.toString();
        }
        return returnValue;
    }


    /**
     * Extension function returning only the digits of a string.
     *
     * @param source string to manipulate
     *
     * @return string with all non-digit characters removed.
     */
    public static String leave_numeric(String source) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            StringBuffer newSource = new StringBuffer();
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char ch = source.charAt(i);
                // Character.isDigit accepts digits of any script, so non-ASCII digits survive as
                // well.
                if (Character.isDigit(ch)) {
                    newSource.append(ch);
                }
            }
            returnValue = newSource.toString();
        }
        return returnValue;
    }


    /**
     * Extension function returning the printable part of a string, based on the UTF-8 encoding.
     *
     * @param source string to manipulate
     *
     * @return the printable part of the string.
     */
    public static String leave_print(String source) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            String encoding = "UTF-8";
            int lastPrintable = Encodings.getLastPrintable(encoding);
            StringBuffer newSource = new StringBuffer();
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char ch = source.charAt(i);
                if (i <= lastPrintable) {
                    newSource.append(ch);
                }
            }
            returnValue = newSource.toString();
        }
        return returnValue;
    }

    /**
     * nf:lower_case()
     *
     * @param fromStr the string to map to the lowercase
     *
     * @return the lowercase string
     */

    public static String lower_case(String fromStr) {

        String lowerStr;

        if (fromStr == null || fromStr.length() == 0) {
            lowerStr = "";
        }
        else {
            lowerStr = fromStr.toLowerCase();
        }
        return lowerStr;
    }

    /**
     * nf:upper_case()
     *
     * @param fromStr the string to map to the uppercase
     *
     * @return the uppercase string
     */

    public static String upper_case(String fromStr) {

        String upperStr;

        if (fromStr == null || fromStr.length() == 0) {
            upperStr = "";
        }
        else {
            upperStr = fromStr.toUpperCase();
        }
        return upperStr;
    }

    /**
     * Extension function returning the larger of two values.
     *
     * @param value1  number to work with
     * @param value2  another number to work with, returns maximum of <em>value1</em> and <em>value2</em>.
     *
     * return the larger of two given values.
     */
    public static double max(double value1, double value2) {
        return Math.max(value1, value2);
    }


    /**
     * Extension function returning the smaller of two values.
     *
     * @param value1  number to work with
     * @param value2  another number to work with, returns minimum of <em>value1</em> and <em>value2</em>.
     *
     * return the smaller of the two given values.
     */
    public static double min(double value1, double value2) {
        return Math.min(value1, value2);
    }


    /**
     * Extension function returning the zero-based position of one string in another, or -1 if the string is not found.
     *
     * @param target 'haystack' (larger string), which may contain <tt>substr</tt>
     * @param substr substring to look for
     *
     * @return position of <tt>substr</tt> in <tt>target</tt>.
     */
    public static double find(String target, String substr) {

        // Check for blank strings
        if (target == null || substr == null) {
            // A null argument gives -1, the same as "not found".
            return -1;
        }

        // This is a char index, so each surrogate pair before the match counts as two.
        int index = target.indexOf(substr);
        return index;
    }


    /**
     * Extension function returning the number of characters in a string, counting a surrogate pair as one character.
     *
     * @param source string to measure
     *
     * @return the number of characters.
     */
    public static double size(String source) {

        double returnValue = 0;

        if (source != null && source.length() > 0) {
            int len = 0;
            for (int i = 0; i < source.length(); i++) {
                int ch = source.charAt(i);
                // High surrogates are not counted separately
                if (ch < 0xD800 || ch > 0xDBFF) {
                    len++;
                }
            }
            returnValue = len;
        }
        return returnValue;
    }


    /**
     * Extension function returning the first n characters of a string.
     *
     * @param source string to manipulate
     * @param count  number of first characters of string to get
     *
     * @return string with just the first n characters of the source string.
     */
    public static String prefix(String source, double count) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            // NaN or infinite counts return the whole string. A count of zero or less returns "".
            if (!Double.isNaN(count) && !Double.isInfinite(count)) {
                int len = source.length();
                int end = 0;
                for (int i = 0; i < len && end < count; i++) {
                    int ch = source.charAt(i);
                    if (ch < 0xD800 || ch > 0xDBFF) {
                        end++;
                    }
                }
                if (end == len) {
                    returnValue = source;
                }
                else if (end > 0) {
                    returnValue = new String(source.substring(0, end));
                }
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the last n characters of a string.
     *
     * @param source string to manipulate
     * @param count  number of last characters of string to get
     *
     * @return string with just the last n characters of the source string.
     */
    public static String postfix(String source, double count) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            // NaN or infinite counts return the whole string. A count of zero or less returns "".
            if (!Double.isNaN(count) && !Double.isInfinite(count)) {
                int len = source.length();
                int taken = 0;
                int end;
                for (end = len - 1; end >= 0 && taken < count; end--) {
                    int ch = source.charAt(end);
                    if (ch < 0xD800 || ch > 0xDBFF) {
                        taken++;
                    }
                }
                // The scan ran past the start, so every character was taken and the source itself
                // is returned.
                if (end < 0) {
                    returnValue = source;
                }
                else if (end < len - 1) {
                    returnValue = new String(source.substring(end + 1));
                }
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the part of a string from the given zero-based position.
     *
     * @param source string to manipulate
     * @param start  starting position
     *
     * @return the substring from the starting position.
     */
    public static String substring(String source, double start) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            // NaN or infinite start returns the whole string. A negative start also returns the
            // whole string, since every position is at or above it.
            if (!Double.isNaN(start) && !Double.isInfinite(start)) {
                StringBuffer newSource = new StringBuffer();
                // The start is rounded, as for XPath substring but zero-based. For "abcde" with
                // start 2 the result is "cde".
                double rstart = round(start);
                int len = source.length();
                int pos = 0;
                int chPos = 0;
                while (chPos < len) {
                    // The check runs before the position advances, so both halves of a surrogate
                    // pair are copied together.
                    if (pos >= rstart) {
                        newSource.append(source.charAt(chPos));
                    }
                    int ch = source.charAt(chPos++);
                    // The character after a high surrogate belongs to the same position
                    if (ch >= 0xD800 && ch <= 0xDBFF) {
                        continue;
                    }
                    pos++;
                }
                returnValue = newSource.toString();
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the part of a string of the given length from the given zero-based position.
     *
     * @param source string to manipulate
     * @param start  starting position
     * @param length number of characters to take
     *
     * @return the substring.
     */
    public static String substring(String source, double start, double length) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            if (!Double.isNaN(start) && !Double.isInfinite(start) && !Double.isNaN(length) && !Double.isInfinite(length)) {
                StringBuffer newSource = new StringBuffer();
                double rstart = round(start);
                // The end is exclusive. For "abcde" with start 1 and length 2 the result is "bc".
                // A length of zero or less gives "".
                double rend = rstart + round(length);
                int len = source.length();
                int pos = 0;
                int chPos = 0;
                while (chPos < len) {
                    if (pos >= rstart) {
                        // The loop stops at the first position past the end; the rest of the
                        // string is never scanned.
                        if (!(pos < rend)) {
                            break;
                        }
                        newSource.append(source.charAt(chPos));
                    }
                    int ch = source.charAt(chPos++);
                    // The character after a high surrogate belongs to the same position
                    if (ch >= 0xD800 && ch <= 0xDBFF) {
                        continue;
                    }
                    pos++;
                }
                returnValue = newSource.toString();
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function replacing each character of <em>searchChars</em> found in the source string by the character at the
     * same position in <em>replaceChars</em>; characters without a replacement are removed.
     *
     * @param sourceStr    string to manipulate
     * @param searchChars  characters to look for
     * @param replaceChars replacement characters
     *
     * @return the resulting string.
     */
    public static String substitute(String sourceStr, String searchChars, String replaceChars) {

        String returnValue = "";

        // A null source gives "". Null or empty searchChars, or null replaceChars, return the
        // source unchanged. An empty replaceChars gives "".
        if (sourceStr != null) {
            if (searchChars != null && searchChars.length() != 0 && replaceChars != null) {
                if (replaceChars.length() > 0) {
                    int len1 = (int) size(sourceStr);
                    int slen1 = sourceStr.length();
                    int len2 = (int) size(searchChars);
                    int slen2 = searchChars.length();
                    int len3 = (int) size(replaceChars);
                    int slen3 = replaceChars.length();
                    // Without surrogate pairs the characters can be handled directly
                    if (slen1 == len1 && slen2 == len2 && slen3 == len3) {
                        StringBuffer newSource = new StringBuffer();
                        for (int i = 0; i < slen1; i++) {
                            char ch = sourceStr.charAt(i);
                            int j = searchChars.indexOf(ch);
                            // Search characters with no counterpart in replaceChars are dropped.
                            // So substitute("abc", "ab", "x") gives "xc". Characters not in
                            // searchChars have j = -1 and are kept.
                            if (j < slen3) {
                                newSource.append(j < 0 ? ch : replaceChars.charAt(j));
                            }
                        }
                        returnValue = newSource.toString();
                    }
                    else {
                        returnValue = substibuteString(sourceStr, searchChars, replaceChars);
                    }
                }
            }
            else {
                returnValue = sourceStr;
            }
        }
        return returnValue;
    }


    /**
     * Character substitution working on UTF-32 code points.
     */
    private static String substibuteString(String sourceStr, String searchChars, String replaceChars) {

        int[] source = toUTF32(sourceStr);
        int[] search = toUTF32(searchChars);
        int[] replace = toUTF32(replaceChars);
        StringBuffer newSource = new StringBuffer();
        int len1 = source.length;
        int len2 = search.length;
        int len3 = replace.length;
        for (int i = 0; i < len1; i++) {
            int ch = source[i];
            int j = -1;
            // Only the first occurrence of a character in searchChars counts, as with indexOf in
            // the char path.
            for (int k = 0; k < len2; k++) {
                if (search[k] == ch) {
                    j = k;
                    break;
                }
            }
            int chNew = -1;
            if (j < 0) {
                chNew = ch;
            }
            else if (j < len3) {
                chNew = replace[j];
            }
            if (chNew >= 0) {
                if (chNew < 0x10000) {
                    newSource.append((char) chNew);
                }
                else {
                    // Encode as a surrogate pair
                    chNew -= 0x10000;
                    newSource.append((char) (chNew / 1024 + 0xD800));
                    newSource.append((char) (chNew % 1024 + 0xDC00));
                }
            }
        }
        return newSource.toString();
    }


    /**
     * Converts a string to an array of UTF-32 code points.
     */
    private static int[] toUTF32(String str) {

        int len = (int) size(str);
        int[] chars = new int[len];
        int index = 0;
        for (int i = 0; i < len; i++) {
            int ch = str.charAt(i);
            int charUTF32;
            if (ch >= 0xD800 && ch <= 0xDBFF) {
                i++;
                // Each pair is combined as (high-0xD800)*1024 + (low-0xDC00) + 0x10000. This is
                // the inverse of the encoding in substibuteString.
                charUTF32 = (ch - 0xD800) * 1024 + (str.charAt(i) - 0xDC00) + 0x10000;
            }
            else {
                charUTF32 = ch;
            }
            chars[index++] = charUTF32;
        }
        return chars;
    }


    /**
     * Extension function collapsing runs of the given character into a single occurrence.
     *
     * @param source    string to manipulate
     * @param character string whose first character is squeezed
     *
     * @return the resulting string.
     */
    public static String squeeze(String source, String character) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            if (character != null && character.length() != 0) {
                // Only the first character of the argument is squeezed; the rest is ignored.
                char ch = character.charAt(0);
                StringBuffer newSource = new StringBuffer();
                int len = source.length();
                // prevChar starts as NUL so the first character is always kept. "a--b---c"
                // squeezed on "-" gives "a-b-c".
                char prevChar = '\0';
                for (int i = 0; i < len; i++) {
                    char curChar = source.charAt(i);
                    // A character is dropped only when it equals both the previous character and
                    // the squeezed one.
                    if (curChar != prevChar || prevChar != ch) {
                        newSource.append(curChar);
                    }
                    prevChar = curChar;
                }
                returnValue = newSource.toString();
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the string with leading white space removed.
     *
     * @param source string to manipulate
     *
     * @return the string without leading white space.
     */
    public static String trim_left(String source) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            int begin = 0;
            int len = source.length();
            // Every char up to and including the space (codes 0 to 32) counts as white space, as
            // in String.trim. An all-blank string gives "".
            while (begin < len && source.charAt(begin) <= ' ') {
                begin++;
            }
            if (begin == 0) {
                returnValue = source;
            }
            else if (begin > 0) {
                returnValue = new String(source.substring(begin));
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the part of a string after the first occurrence of another string.
     *
     * @param source string to manipulate
     * @param token  string to look for
     *
     * @return the part after <em>token</em>, or the source string if <em>token</em> is not found.
     */
    public static String trim_left(String source, String token) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            if (token != null && token.length() != 0) {
                // Only the text after the first occurrence is kept. trim_left("a/b/c", "/") gives
                // "b/c".
                int index = source.indexOf(token);
                if (index >= 0) {
                    returnValue = new String(source.substring(index + token.length()));
                }
                else {
                    returnValue = source;
                }
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the string with trailing white space removed.
     *
     * @param source string to manipulate
     *
     * @return the string without trailing white space.
     */
    public static String trim_right(String source) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            int end = source.length() - 1;
            // Every char up to and including the space counts as white space. An all-blank string
            // leaves end at -1 and gives "".
            while (end >= 0 && source.charAt(end) <= ' ') {
                end--;
            }
            if (end == source.length() - 1) {
                returnValue = source;
            }
            else if (end >= 0) {
                returnValue = new String(source.substring(0, end + 1));
            }
        }
        return returnValue;
    }


    /**
     * Extension function returning the part of a string before the last occurrence of another string.
     *
     * @param source string to manipulate
     * @param token  string to look for
     *
     * @return the part before <em>token</em>, or the source string if <em>token</em> is not found.
     */
    public static String trim_right(String source, String token) {

        String returnValue = "";

        if (source != null && source.length() > 0) {
            if (token != null && token.length() != 0) {
                // Only the text before the last occurrence is kept. trim_right("a/b/c", "/") gives
                // "a/b".
                int index = source.lastIndexOf(token);
                if (index >= 0) {
                    returnValue = new String(source.substring(0, index));
                }
                else {
                    returnValue = source;
                }
            }
            else {
                returnValue = source;
            }
        }
        return returnValue;
    }


    /**
     * Extension function prepending the padding string the given number of times.
     *
     * @param sourceStr  string to manipulate
     * @param num        number of times the padding is added
     * @param paddingStr padding string
     *
     * @return the padded string.
     */
    public static String pad_left(String sourceStr, double num, String paddingStr) {

        String returnValue = "";

        // A null or empty padding, or a count of zero or less, returns the source as it is, which
        // may be null.
        if (paddingStr != null && paddingStr.length() != 0 && !(num <= 0)) {
            if (!Double.isNaN(num) && !Double.isInfinite(num)) {
                StringBuffer newSource = new StringBuffer();
                // A fractional count rounds up, because the loop runs while i < num. So 2.5 adds
                // the padding three times.
                for (int i = 0; i < num; i++) {
                    newSource.append(paddingStr);
                }
                if (sourceStr != null && sourceStr.length() > 0) {
                    newSource.append(sourceStr);
                }
                returnValue = newSource.toString();
            }
            else {
                returnValue = sourceStr;
            }
        }
        else {
            returnValue = sourceStr;
        }
        return returnValue;
    }


    /**
     * Extension function appending the padding string the given number of times.
     *
     * @param sourceStr  string to manipulate
     * @param num        number of times the padding is added
     * @param paddingStr padding string
     *
     * @return the padded string.
     */
    public static String pad_right(String sourceStr, double num, String paddingStr) {

        String returnValue = "";

        if (paddingStr != null && paddingStr.length() != 0 && !(num <= 0)) {
            if (!Double.isNaN(num) && !Double.isInfinite(num)) {
                StringBuffer newSource = new StringBuffer();
                if (sourceStr != null && sourceStr.length() > 0) {
                    newSource.append(sourceStr);
                }
                // A fractional count rounds up, so 2.5 appends the padding three times.
                for (int i = 0; i < num; i++) {
                    newSource.append(paddingStr);
                }
                returnValue = newSource.toString();
            }
            else {
                returnValue = sourceStr;
            }
        }
        else {
            returnValue = sourceStr;
        }
        return returnValue;
    }


    /**
     * <tt>nf:number_to_string()</tt> this function converts a floating-point number to a string.
     *
     * @param decNum  number to be converted.
     *
     * @return the string containing the number.
     */
    public static String number_to_string(double decNum) {

        String result = "";

        // If the input is NaN, Infinity, or -Infinity
        if (Double.isNaN(decNum)) {
            result = "NaN";
        }
        else if (Double.isInfinite(decNum)) {
            result = (decNum > 0 ? "Infinity" : "-Infinity");
        }
        // Else if the input number has a value
        else {
            String decStr = Double.toString(decNum);
            int strLen = decStr.length();
            // Double.toString writes whole values with a trailing ".0", so 42.0 becomes "42".
            // Negative zero gives "-0.0", which becomes "-0" and is then mapped to "0".
            if (decStr.charAt(strLen - 2) == '.' && decStr.charAt(strLen - 1) == '0') {
                result = new String(decStr.substring(0, strLen - 2));
                // Special case - value = -0
                if (result.equals("-0")) {
                    result = "0";
                }
            }
            else {
                // Value = nnn.ddd (no exponent)
                // Find location of "E" in the string
                int epos;
                // Double.toString only uses exponent form at 1e7 and above or below 1e-3. Any
                // other value already reads as plain "nnn.ddd" and is returned unchanged.
                epos = decStr.indexOf('E');
                if (epos < 0) {
                    result = decStr;
                    return result;
                }
                // The exponent is rebuilt as plain digits. For "1.0E10": epos=3, expval=10,
                // plen=1, giving "1" + "0" + nine zeros = "10000000000".
                int expval = Integer.parseInt(new String(decStr.substring(epos + 1)));
                String s;
                // The sign is stripped and kept in s, and epos is moved back one place so the
                // index arithmetic below works on the unsigned mantissa.
                if (decStr.charAt(0) == '-') {
                    s = "-";
                    decStr = new String(decStr.substring(1));
                    epos--;
                }
                else {
                    s = "";
                }
                // plen is the number of mantissa digits after the point. For "1.2345678E7" it is
                // 7.
                int plen = epos - 2;
                StringBuffer retValue = new StringBuffer();
                // If there are enough leading digits to satisfy the exponent value
                if (expval >= plen) {
                    retValue.append(s).append(new String(decStr.substring(0, 1))).append(new String(decStr.substring(2, epos))).append(zeros(expval - plen));
                    result = retValue.toString();
                }
                // If some of the digits are behind the decimal point
                else if (expval >= 0) {
                    retValue.append(s).append(new String(decStr.substring(0, 1))).append(new String(decStr.substring(2, 2 + expval))).append('.').append(new String(decStr.substring((2 + expval), epos)));
                    result = retValue.toString();
                }
                // If some zeros are needed to satisfy the exponent value
                else {
                    retValue.append(s).append("0.").append(zeros(-1 - expval)).append(new String(decStr.substring(0, 1))).append(new String(decStr.substring(2, epos)));
                    result = retValue.toString();
                }
            }
        }
        return result;
    }


    /**
     * <tt>to_decimal()</tt> converts a number to a string with a given number of digits after the decimal.
     *
     * @param decNum               number which is to be converted to a string.
     * @param numberOfDigitsAfterDecimal  number of decimal digits to return after the decimal (.).
     *
     * @return NaN, Infinity, or -Infinity if the number is NaN, +Infinity, or -Infinity, respectively. If the rounded value of
     *         <em>numberOfDigitsAfterDecimal</em> is 0, NaN or infinite, returns the result of <tt>number_to_string()</tt>.
     *         Otherwise, returns a number string with the given number of digits after the decimal.
     */
    public static String to_decimal(double decNum, double numberOfDigitsAfterDecimal) {

        String result = "";
        int index;

        // If the number is not a number or infinity, return "NaN",
        // "Infinity" or "-Infinity", respectively.
        if (Double.isNaN(decNum)) {
            result = "NaN";
        }
        else if (Double.isInfinite(decNum)) {
            result = (decNum > 0 ? "Infinity" : "-Infinity");
        }
        // Else if the number of digits after the decimal is either a NaN or Infinity
        // assume the user wants number_to_string()
        else if (Double.isNaN(numberOfDigitsAfterDecimal) || Double.isInfinite(numberOfDigitsAfterDecimal)) {
            result = number_to_string(decNum);
        }
        // Else if there are some digits after the decimal
        else {
            int numDigits = (int) round(numberOfDigitsAfterDecimal);
            // If no digits are required after the decimal, return the plain string form
            if (numDigits == 0) {
                result = number_to_string(decNum);
            }
            else {
                // Get the value of the number raised to the power of numDigits.
                // Drop any remaining decimal digits since they are insignificant.
                // Divide by the power of the number of digits to get the final number.
                // Add trailing zeroes if necessary.
                int val = (int) round(decNum * Math.pow(10, numDigits));
                String strForm = number_to_string((double) val / Math.pow(10, numDigits));
                // Check to see if there are digits after the decimal
                index = strForm.indexOf('.');
                // If not, add a decimal and then trailing zeroes
                if (index < 0) {
                    result = pad_right(strForm + ".", numDigits, "0");
                    return result;
                }
                // index becomes the position where the last wanted digit should sit. For "2.5"
                // with 2 digits: index=3 and strLen=2, so one zero is added, giving "2.50".
                index += numDigits;
                // Set ending point to current length - to account for decimal
                int strLen = strForm.length() - 1;
                // If the number of digits after the decimal already matches, return the calculated value
                if (index == strLen) {
                    result = strForm;
                }
                // Else if there are too many digits after the decimal, trim the extra ones
                else if (index < strLen) {
                    result = new String(strForm.substring(0, index));
                }
                // Else add additional zeros to the string
                else {
                    result = new StringBuffer().append(strForm).append(zeros(index - strLen)).toString();
                }
            }
        }
        return result;
    }


    /**
     * <tt>public static void set_global()</tt> sets a global variable
     *
     * @param str          the global variable name to be set
     * @param Obj          the value of the global variable to be set
     * @param xpathContext the XPathContext
     */
    public static void set_global(XPathContext xpathContext, String str, Object Obj) throws TransformerException {

        NFGlobalVariable.setVariable(xpathContext, null, str, Obj);
    }


    /**
     * <tt>public static boolean defined()</tt> gets whether the variable is defined
     *
     * @param str          the global variable name to get the defined flag
     * @param xpathContext the XPathContext
     *
     * @return true: the variable is defined
     */
    public static boolean defined(XPathContext xpathContext, String str) throws TransformerException {

        return NFGlobalVariable.isDefined(xpathContext, null, str);
    }


    /**
     * <tt>public static Object get_global()</tt>: get the global variable value
     *
     * @param variableName the global variable name to get the value
     * @param xpathcontext the XPathContext
     *
     * @return the global variable value
     */
    public static Object get_global(XPathContext xpathcontext, String variableName) throws TransformerException {

        return NFGlobalVariable.getVariable(xpathcontext, null, variableName);
    }


    /**
     * <tt>public static Object get_input_parameter()</tt>: get the input parameters value
     *
     * @param sourceFormat   the input parameter name
     * @param xpathcontext the XPathContext
     *
     * @return the input parameters value
     */
    public static Object get_input_parameter(XPathContext xpathcontext, String sourceFormat) throws TransformerException {

        Map inputParams = NFGlobalVariable.getInputParameters(xpathcontext);
        // This returns null when no input parameter has that name.
        return inputParams.get(sourceFormat);
    }


    /**
     * To get global parameter; input parameters take precedence over global variables.
     *
     * @param xpathcontext the XPathContext
     * @param str          the global parameter
     *
     * @return the value of global parameter
     */
    public static Object getGlobalParameter(XPathContext xpathcontext, String str) throws TransformerException {

        Object obj = null;
        Map inputParams = NFGlobalVariable.getInputParameters(xpathcontext);
        obj = inputParams.get(str);
        // Input parameters win. A global variable is consulted only when the input parameter is
        // missing or mapped to null.
        if (obj == null) obj = NFGlobalVariable.getVariable(xpathcontext, null, str);
        return obj;
    }


    /**
     * <tt>public static void set_wf_global()</tt>  to set the workflow global variable
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void set_wf_global(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        String varName = null;
        String selectAttr = null;
        Object varObj = null;

        XPathContext xpathContext = xslpc.getTransformer().getXPathContext();
        varName = getAttribute("name", elem);
        selectAttr = getAttribute("select", elem);

        //  Evaluate the select expression
        if (selectAttr.length() > 0) {
            XPath xpath = new XPath(selectAttr, null, xpathContext.getNamespaceContext(), XPath.SELECT);
            XObject result = xpath.execute(xpathContext, xpathContext.getContextNode(), xpathContext.getNamespaceContext());
            varObj = result.object();
        }

        // The handler receives its arguments through the shared input-parameter map. The two keys
        // are removed in finally so they do not leak into later calls.
        Map inputParams = NFGlobalVariable.getInputParameters(xpathContext);
        inputParams.put("wfGlobalVariableName", varName);
        inputParams.put("wfGlobalVariableValue", varObj);

        try {
            // The handler is loaded by name at run time, so this module compiles without it. If
            // the class is missing, that is reported like any other handler failure.
            Class WfGlobalHandlerClass = Class.forName("com.gallerel.xdiserver.xmltransformer.NFWFGlobalHandler");
            NFExtHandler wfGlobalHandler = (NFExtHandler) WfGlobalHandlerClass.newInstance();
            wfGlobalHandler.evaluate(inputParams);
        }
        catch (Exception e) {
            if (XMLTransformer._debug) {
                e.printStackTrace();
            }
            else {
                String tokens[] = { "it:set_wf_global", varObj.getClass().getName(), varName };
                XMLTransformerError.mappingTaskError(1921, tokens, true, true, e);
            }
        }
        finally {
            inputParams.remove("wfGlobalVariableName");
            inputParams.remove("wfGlobalVariableValue");
        }
    }


    /**
     * <tt>public static Object get_wf_global()</tt> to get the workflow global variable
     *
     * @param variableName the workflow global variable
     * @param xpathcontext the XPathContext
     *
     * @return the workflow global variable value
     */

    public static Object get_wf_global(XPathContext xpathcontext, String variableName) throws TransformerException {

        Object wfGlobalObj = null;
        Map inputParams = NFGlobalVariable.getInputParameters(xpathcontext);
        inputParams.put("wfGlobalVariableName", variableName);

        try {
            Class WfGlobalHandlerClass = Class.forName("com.gallerel.xdiserver.xmltransformer.NFWFGlobalHandler");
            NFExtHandler wfGlobalHandler = (NFExtHandler) WfGlobalHandlerClass.newInstance();
            wfGlobalObj = wfGlobalHandler.evaluate(inputParams);
        }
        catch (Exception e) {
            if (XMLTransformer._debug) {
                e.printStackTrace();
            }
            else {
                String tokens[] = { "it:get_wf_global", variableName };
                XMLTransformerError.mappingTaskError(1920, tokens, true, true, e);
            }
        }
        finally {
            inputParams.remove("wfGlobalVariableName");
            // Any error raised above is discarded and the current value returned
            return wfGlobalObj;
        }
    }


    /**
     * Returns the current instance number of the enclosing mapping loop.
     *
     * @param xpathcntext the XPathContext
     * @return the mapping current instance number, or 0 if there is no loop
     */

    public static double get_current_instance(XPathContext xpathcntext) throws TransformerException {

        double nodePosDouble = 0;
        LoopState currentLoopSate = (LoopState) NFGlobalVariable.getVariable(xpathcntext, NFGlobalVariable.CURRENT_LOOP_STATE_QNAME);
        // Outside a mapping loop there is no loop state, and 0 is returned.
        if (currentLoopSate != null) nodePosDouble = currentLoopSate.getCurrentInstance();
        return nodePosDouble;
    }


    /**
     **extract subset of an  XML document
     *@param xpathcntext the XPathContext
     *@param xpath the xpath
     *@return the XObject
     */


    public static XObject select(XPathContext xpathcntext, String xpath) throws TransformerException {

        return NFSelect.evaluate(xpathcntext, xpath);
    }


    /**
     *copy part of an XML document
     *@param xslProcessorContent  <tt>XSLProcessorContext</tt>
     *@param elemExtensionCall <tt>ElemExtensionCall</tt>
     */


    public static void copy_of(XSLProcessorContext xslProcessorContent, ElemExtensionCall elemExtensionCall) throws TransformerException {

        XPathContext xpathcntext = xslProcessorContent.getTransformer().getXPathContext();
        String selectStr = getAttribute("select", elemExtensionCall);
        XObject selectExpression = null;
        if (selectStr.length() > 0) {
            XPath xpath = new XPath(selectStr, null, xpathcntext.getNamespaceContext(), XPath.SELECT);
            selectExpression = xpath.execute(xpathcntext, xpathcntext.getContextNode(), xpathcntext.getNamespaceContext());
        }
        MapState curState = (MapState) NFGlobalVariable.getVariable(xpathcntext, NFGlobalVariable.CURRENT_MAPPING_STATE_QNAME);
        if (selectExpression != null) {
            try {
                ElementMapState inst = (ElementMapState) curState;
                switch (selectExpression.getType()) {
                    case XObject.CLASS_NULL :
                        break;
                    case XObject.CLASS_NODESET :
                        Node node = selectExpression.nodeset().getRoot();

                        // A whole document is mapped as its root element, since a document node
                        // cannot be placed in the output.
                        if (node.getNodeType() == Node.DOCUMENT_NODE) node = ((Document) node).getDocumentElement();
                        inst.setMapResult(node);
                        break;
                    case XObject.CLASS_RTREEFRAG :
                        // Result tree fragments are passed on as they are. Every other type is
                        // mapped as its string value.
                        inst.setMapResult(selectExpression.rtree(xpathcntext));
                        break;
                    default :
                        inst.setMapResult(selectExpression.str());
                }
            }
            catch (Exception e) {
                String tokens[] = { "it:copy-of", selectStr, curState.getDestPath() };
                XMLTransformerError.xsltError(getErrorListener(xpathcntext), 1843, tokens, e);
            }
        }
    }


    /**
     * extension function to get the cross-reference value in the XREF lookup table
     *@param xpathcntext the XPathContext
     *@param lookupTableName the lookup table name
     *@param lookupDomain the lookup category
     *@param lookupValue the lookup key
     *@return the corresponding value
     */


    public static String getXRefValue(XPathContext xpathcntext, String lookupTableName, String lookupDomain, String lookupValue) throws TransformerException {

        return getXRefValue(xpathcntext, lookupTableName, lookupDomain, lookupValue, true);
    }


    /**
     * extension function to get the cross-reference value in the XREF lookup table
     *@param xpathcntext the XPathContext
     *@param lookupTableName the lookup table name
     *@param lookupDomain the lookup category
     *@param lookupValue the lookup key
     *@param passthrough whether a failed lookup is ignored
     *@return the corresponding value
     */


    public static String getXRefValue(XPathContext xpathcntext, String lookupTableName, String lookupDomain, String lookupValue, boolean passthrough) throws TransformerException {

        return getXRefValue(xpathcntext, null, null, lookupTableName, lookupDomain, lookupValue, passthrough);
    }


    /**
     * These overloads override the source and target standards for a single lookup. Null or blank
     * arguments keep the ones in effect.
     */
    public static String getXRefValue(XPathContext xpathcntext, String inXrefPolicy, String outXrefPolicy, String lookupTableName, String lookupDomain, String lookupValue) throws TransformerException {

        return getXRefValue(xpathcntext, inXrefPolicy, outXrefPolicy, lookupTableName, lookupDomain, lookupValue, true);
    }


    public static String getXRefValue(XPathContext xpathcntext, String inXrefPolicy, String outXrefPolicy, String lookupTableName, String lookupDomain, String lookupValue, boolean passthrough) throws TransformerException {

        String inXrefPolicyBak = null;
        String outXrefPolicyBak = null;
        String returnValue = "";
        Map inputParams = NFGlobalVariable.getInputParameters(xpathcntext);
        // The current source and target standards are saved so the optional overrides below last
        // for this one lookup only. The finally block puts them back.
        inXrefPolicyBak = (String) inputParams.get("sourceStandard");
        outXrefPolicyBak = (String) inputParams.get("targetStandard");
        inputParams.put("xrefLookupTableName", lookupTableName);
        inputParams.put("xrefLookupCategory", lookupDomain);
        inputParams.put("xrefLookupKey", lookupValue);
        if (inXrefPolicy != null && inXrefPolicy.trim().length() > 0) {
            inputParams.put("sourceStandard", inXrefPolicy);
        }
        if (outXrefPolicy != null && outXrefPolicy.trim().length() > 0) {
            inputParams.put("targetStandard", outXrefPolicy);
        }
        try {
            Class XRefHandlerClass = Class.forName("com.gallerel.xdiserver.xmltransformer.NFXRefHandler");
            NFExtHandler xrefHandler = (NFExtHandler) XRefHandlerClass.newInstance();
            returnValue = (String) xrefHandler.evaluate(inputParams);
        }
        catch (Exception e) {
            // With passthrough, a failed lookup is silent apart from debug output, and "" is
            // returned.
            if (!passthrough) {
                String tokens[] = { "it:getXRefValue", lookupTableName, lookupDomain, lookupValue };
                XMLTransformerError.mappingTaskError(1839, tokens, true, true, e);
            }
            else {
                if (XMLTransformer._debug) {
                    e.printStackTrace();
                }
            }
        }
        finally {
            inputParams.put("sourceStandard", inXrefPolicyBak);
            inputParams.put("targetStandard", outXrefPolicyBak);
            inputParams.remove("xrefLookupTableName");
            inputParams.remove("xrefLookupCategory");
            inputParams.remove("xrefLookupKey");
            // Any error raised above is discarded and the current value returned
            return returnValue;
        }
    }


    /**
     * extension function to mapping the lookup value based on the lookup table
     *@param xpathcntext the XPathContext
     *@param lookupFieldName the lookup table name
     *@param lookupDomain the lookup category
     *@param lookupValue the lookup key
     *@return the corresponding value
     */

    public static String getLookupValue(XPathContext xpathcntext, String lookupFieldName, String lookupDomain, String lookupValue) throws TransformerException {

        return getLookupValue(xpathcntext, lookupFieldName, lookupDomain, lookupValue, true);
    }


    /**
     * extension function to mapping the lookup value based on the lookup table
     *@param xpathcntext the XPathContext
     *@param lookupFieldName the lookup table name
     *@param lookupDomain the lookup category
     *@param lookupValue the lookup key
     *@param passthrough whether a failed lookup is ignored
     *@return the corresponding value
     */

    public static String getLookupValue(XPathContext xpathcntext, String lookupFieldName, String lookupDomain, String lookupValue, boolean passthrough) throws TransformerException {

        String returnValue = "";
        Map inputParams = NFGlobalVariable.getInputParameters(xpathcntext);
        // This uses the same handler and keys as getXRefValue, but never touches the source or
        // target standards.
        inputParams.put("xrefLookupTableName", lookupFieldName);
        inputParams.put("xrefLookupCategory", lookupDomain);
        inputParams.put("xrefLookupKey", lookupValue);
        try {
            Class XRefHandlerClass = Class.forName("com.gallerel.xdiserver.xmltransformer.NFXRefHandler");
            NFExtHandler xrefHandler = (NFExtHandler) XRefHandlerClass.newInstance();
            returnValue = (String) xrefHandler.evaluate(inputParams);
        }
        catch (Exception e) {
            if (!passthrough) {
                String tokens[] = { "it:getLookupValue", lookupFieldName, lookupDomain, lookupValue };
                XMLTransformerError.mappingTaskError(1839, tokens, true, true, e);
            }
            else {
                if (XMLTransformer._debug) {
                    e.printStackTrace();
                }
            }
        }
        finally {
            inputParams.remove("xrefLookupTableName");
            inputParams.remove("xrefLookupCategory");
            inputParams.remove("xrefLookupKey");
            // Any error raised above is discarded and the current value returned
            return returnValue;
        }
    }


    /**
     * <tt>nf:set_attribute()</tt> this function is used to set the value of an output attribute.
     *
     * @param xslp  the <tt>XSLProcessorContext</tt>
     * @param elem the <tt>ElemExtensionCall</tt>
     */

    public static void set_attribute(XSLProcessorContext xslp, ElemExtensionCall elem) throws TransformerException {

        XPathContext xpathContext = xslp.getTransformer().getXPathContext();
        final MapState curMapState = (MapState) NFGlobalVariable.getVariable(xpathContext, NFGlobalVariable.CURRENT_MAPPING_STATE_QNAME);
        final String attr = getAttribute("name", elem);
        final String value = getAttribute("select", elem);
        final XObject attResult = evalExpression(value, xpathContext);
        String attrValue = "";
        if (attResult != null) {
            // The value is trimmed. An empty result, or a missing select, sets no attribute at
            // all.
            attrValue = attResult.str().trim();
        }
        if (attr.length() != 0 && attrValue.length() > 0) {
            String nsURI = null;
            String localName = attr;
            // Namespace declarations belong to the xmlns namespace
            if (attr.equals("xmlns") || attr.startsWith("xmlns:")) {
                nsURI = "http://www.w3.org/2000/xmlns/";
            }
            int index = localName.indexOf(':');
            if (index >= 0) {
                localName = new String(localName.substring(index + 1));
            }
            try {
                ElementMapState inst = (ElementMapState) curMapState;
                AttributeMapState att = inst.getAttributeMapState(nsURI, localName);
                // An attribute that is already mapped under the same namespace and local name is
                // reused, so its earlier value is overwritten.
                if (att == null) {
                    att = new AttributeMapState(nsURI, localName, attr);
                    inst.setAttributeMapState(att);
                }
                att.setMapResult(attrValue);
            }
            catch (Exception e) {
                String tokens[] = { "it:set-attribute", attr, attrValue, curMapState.getDestPath() };
                XMLTransformerError.xsltError(getErrorListener(xpathContext), 1835, tokens, e);
            }
        }
    }


    /**
     * <it:global>
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void global(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        XPathContext xpathContext = xslpc.getTransformer().getXPathContext();
        String varName = getAttribute("name", elem);
        String selectAttr = getAttribute("select", elem);
        XObject varValue = evalExpression(selectAttr, xpathContext);
        if (varName.length() > 0) {
            // The value is stored even when it is null, which happens when select is empty.
            NFGlobalVariable.setVariable(xpathContext, null, varName, varValue);
        }
        else {
            String tokens[] = { "it:global", varName };
            XMLTransformerError.xsltError(getErrorListener(xpathContext), 1836, tokens, null);
        }
    }


    /**
     * <it:assign>
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void assign(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        XPathContext xpathContext = xslpc.getTransformer().getXPathContext();
        String varName = getAttribute("name", elem);
        String selectAttr = getAttribute("select", elem);
        XObject varValue = evalExpression(selectAttr, xpathContext);
        if (varName.length() > 0 && varValue != null) {
            QName qvarName = new QName(varName);
            VariableStack vs = xpathContext.getVarStack();
            // Only a variable already declared in scope can be changed. An unknown name is
            // reported, and nothing new is created.
            Arg arg = vs.getDeclaredVariable(qvarName);
            if (arg != null) {
                arg.setVal(varValue);
            }
            else {
                String tokens[] = { "it:assign", varName, selectAttr };
                XMLTransformerError.xsltError(getErrorListener(xpathContext), 1837, tokens, null);
            }
        }
    }


    /**
     * <nf:set-instance-count>
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void set_instance_count(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        XPathContext xpathContext = xslpc.getTransformer().getXPathContext();
        LoopState loopState = (LoopState) NFGlobalVariable.getVariable(xpathContext, NFGlobalVariable.CURRENT_LOOP_STATE_QNAME);
        String selectAttr = getAttribute("select", elem);
        XObject varValue = evalExpression(selectAttr, xpathContext);
        try {
            // Only set the number of instances if it hasn't been set before
            if (loopState.getTotalInstances() < 0 && varValue != null) {
                String varStr = varValue.str().trim();
                if (varStr.length() > 0) {
                    loopState.setTotalInstances(Integer.parseInt(varStr));
                }
            }
        }
        catch (Exception e) {
            String tokens[] = { "it:set-instance-count", loopState.getDestPath(), selectAttr };
            XMLTransformerError.xsltError(getErrorListener(xpathContext), 1818, tokens, e);
        }
    }

    // ###################################################
    //  Flow Control Extension Elements
    // ###################################################

    /**
     * Extension element - <it:if>. <br>
     * When used with <it:else>, the extension element <it:if> implements a traditional if-then-else
     * construct. It takes one attribute:<br>
     * <dl><dt><strong>test</strong></dt>
     * <dd><em>Condition to be evaluated</em></dd>
     * </dl>
     * If the condition evaluates to true, the child elements are processed, otherwise the following else element is
     * processed. The remaining siblings are processed afterwards.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void IF(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        TransformerImpl trans = xslpc.getTransformer();
        XPathContext xpathContext = trans.getXPathContext();

        Node context = xpathContext.getContextNode();
        PrefixResolver namespaceContext = xpathContext.getNamespaceContext();
        // The sibling is captured before the body runs. Only an else found there is processed here;
        // the template runs the other siblings itself.
        ElemTemplateElement t = ((ElemTemplateElement) elem).getNextSiblingElem();
        // Get the condition to evaluate
        String testExpr = getAttribute("test", elem);

        // Evaluate the condition and get a boolean from the result
        XObject xobject = evalExpression(testExpr, xpathContext);
        boolean testResult = (xobject == null ? false : xobject.bool());
        if (testResult) {
            trans.executeChildTemplates(elem, context, xslpc.getMode(), true);
        }
        // check to see if the next sibling is an nf:else or it:else;
        if (t != null) {
            String name = t.getNodeName();
            // The else right after the if runs only when the test was false.
            if (name.equalsIgnoreCase("nf:else") || name.equalsIgnoreCase("it:else")) {
                if (!testResult) {
                    trans.executeChildTemplates(t, context, xslpc.getMode(), true);
                }
            }
        }
    }


    /**
     * Extension element - <tt><it:else></tt>.<br>
     * The <tt>&lt;it:else&gt;</tt> element is processed by the <it:if> element and has to be put after it if used.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */
    public static void ELSE(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // do nothing here, handled in the IF element
    }


    /**
     * ExtensionElement - <tt><it:do></tt>.<br>
     * The <tt><it:do></tt> extension element is used to implement do-until constructs. The element takes no attribute. It is
     * used in context with the <tt>&lt;nf:until&gt;</tt> element that follows it.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */
    public static void DO(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        boolean testResult = false;

        TransformerImpl trans = xslpc.getTransformer();
        XPathContext xpathContext = trans.getXPathContext();
        Node context = xpathContext.getContextNode();
        PrefixResolver namespaceContext = xpathContext.getNamespaceContext();
        ElemTemplateElement nextElem = ((ElemTemplateElement) elem).getNextSiblingElem();
        XPath d_test = null;
        // The loop needs an until element directly after the do. The body always runs at least
        // once before the test; without an until it runs once.
        if ((nextElem != null) && ((nextElem.getNodeName().equalsIgnoreCase("it:until")) || (nextElem.getNodeName().equalsIgnoreCase("nf:until")))) {
            String testExpr = getAttribute("test", nextElem);
            d_test = new XPath(testExpr, null, namespaceContext, XPath.SELECT);
        }
        while (!testResult) {
            trans.executeChildTemplates(elem, context, xslpc.getMode(), true);
            if (d_test != null) {
                // The condition is tested against the node that was current when the loop started,
                // not a moved context.
                XObject xobject = d_test.execute(xpathContext, context, namespaceContext);
                testResult = xobject.bool();
            }
            else {
                testResult = true;
            }
        }
    }


    /**
     * Extension element - <tt><it:until></tt>.<br>
     * The <tt><it:until></tt> extension element is used to implement do-until constructs. The element takes a single attribute which
     * provides the condition that ends the loop. It is processed by the <tt>&lt;nf:do&gt;</tt> element.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */
    public static void UNTIL(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // nothing to do in this element, handled in the DO element
    }


    /**
     * Extension element - <tt><it:switch></tt>.<br>
     * The <tt><it:switch></tt> extension element is used to implement select-when constructs. The element takes a single attribute which
     * provides the value to be compared for each case. It is used in context with the <tt>&lt;nf:case&gt;</tt> element -- and,
     * optionally, <tt>&lt;nf:default&gt;</tt>.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void SWITCH(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        TransformerImpl trans = xslpc.getTransformer();
        XPathContext xpathContext = trans.getXPathContext();
        Node context = xpathContext.getContextNode();
        PrefixResolver namespaceContext = xpathContext.getNamespaceContext();

        // Get the value to compare
        String testExpr = getAttribute("select", elem);

        // Evaluate the expression
        XObject xobject = evalExpression(testExpr, xpathContext);
        // The select must be non-empty, because the value is compared with each case using
        // XObject.equals.
        ElemTemplateElement t = ((ElemTemplateElement) elem).getFirstChildElem();
        boolean foundOne = false;
        while (t != null) {
            String name = t.getNodeName();
            if (name.equalsIgnoreCase("it:case") || name.equalsIgnoreCase("nf:case")) {
                testExpr = getAttribute("select", t);
                XObject xobject2 = evalExpression(testExpr, xpathContext);
                // Every matching case runs, not only the first. There is no fall-through stop.
                if (xobject.equals(xobject2)) {
                    foundOne = true;
                    trans.executeChildTemplates(t, context, xslpc.getMode(), true);
                }
            }
            else if (!foundOne && (name.equalsIgnoreCase("it:default") || name.equalsIgnoreCase("nf:default"))) {
                trans.executeChildTemplates(t, context, xslpc.getMode(), true);
            }
            t = t.getNextSiblingElem();
        }
    }


    /**
     * Extension element - <tt><it:case></tt>.<br>
     * The <tt>&lt;it:case&gt;</tt> element is processed by the <it:switch> element and has to be put inside it if used.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */
    public static void CASE(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // do nothing here, find it in the SWITCH element
    }


    /**
     * Extension element - <tt><it:default></tt>.<br>
     * The <tt>&lt;it:default&gt;</tt> element is processed by the <it:switch> element and has to be put inside it if used. The
     * default element can be intermixed with the case elements.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */
    public static void DEFAULT(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // do nothing here, find it in the SWITCH element
    }


    /**
     * Extension element - <tt><it:while></tt>.<br>
     * The <tt><it:while></tt> extension element is used to implement while loops. It takes a single attribute which provides the
     * condition under which processing is repeated.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */
    public static void WHILE(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        TransformerImpl trans = xslpc.getTransformer();
        XPathContext xpathContext = trans.getXPathContext();
        Node context = xpathContext.getContextNode();
        PrefixResolver namespaceContext = xpathContext.getNamespaceContext();

        // Get the condition to evaluate
        String testExpr = getAttribute("test", elem);

        // An empty test skips the loop entirely. Otherwise the condition is re-evaluated after
        // each pass against the same context node.
        if (testExpr.length() > 0) {
            XPath d_test = new XPath(testExpr, null, namespaceContext, XPath.SELECT);
            XObject xobject = d_test.execute(xpathContext, context, namespaceContext);
            // Evaluate the condition and get a boolean from the result
            boolean testResult = (xobject.bool());
            while (testResult && d_test != null) {
                trans.executeChildTemplates(elem, context, xslpc.getMode(), false);
                xobject = d_test.execute(xpathContext, context, namespaceContext);
                testResult = xobject.bool();
            }
        }
    }


    // ##############################################
    //  Business Rule Extension Elements
    // ##############################################

    /**
     * Extension element - <tt><it:business-rule></tt>.<br>
     * The <tt><it:business-rule></tt> extension element is used to specify the name of the business rule, the inputs to the rule, the
     * execution of the rule and the assignment of the output value resulting from the rule execution.
     *
     * This  element takes one attribute:
     * <dl><dt><strong>name</strong></dt>
     * <dd><em>Name of the business rule.</em></dd>
     * </dl>
     *
     * This extension element uses the following extension elements:
     * <pre><strong>rule-input</strong> - the input parameter names and their corresponding values. <strong>assign-rule-output</strong> - the output parameter name and the name of the variable to which the value is to be assigned. <strong>return-rule-output</strong> - the output parameter name to be returned.</pre>
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void business_rule(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        TransformerImpl trans = xslpc.getTransformer();
        XPathContext xpathContext = trans.getXPathContext();
        Node context = xpathContext.getContextNode();
        PrefixResolver resolver = xpathContext.getNamespaceContext();
        ElemTemplateElement child = null;

        String attrValue = null;
        String paramName = null;
        XPath xpath = null;
        XObject paramValue = null;

        // Get the disable-output-escaping parameter value from the <it:business-rule> element.
        // When this parameter is set to 'yes', the output result will bypass the Transformer's
        // check of the characters.
        boolean disableOutputEscaping = false;
        attrValue = getAttribute("disable-output-escaping", elem);
        // Only "yes" or "no" (any case) or an absent value are accepted. Anything else is reported
        // as an error.
        if (attrValue.equalsIgnoreCase("yes")) {
            disableOutputEscaping = true;
        }
        else if (attrValue.length() > 0 && !attrValue.equalsIgnoreCase("no")) {
            String tokens[] = { "it:business-rule", attrValue };
            XMLTransformerError.xsltError(getErrorListener(xpathContext), 1864, tokens, null);
        }

        // Get the name of the business rule
        String ruleName = getAttribute("name", elem);
        if (ruleName.length() == 0) {
            String tokens[] = { "it:business-rule", ruleName };
            XMLTransformerError.xsltError(getErrorListener(xpathContext), 1865, tokens, null);
        }

        Map inputParams = NFGlobalVariable.getInputParameters(xpathContext);
        try {
            // Setup a Map to hold the rule inputs before passing them to the business rule service
            int size = (inputParams == null ? 5 : inputParams.size());
            Map businessRuleInputParams = new HashMap(size, 5F);

            // For each <rule-input> element here, construct the input parameter to be passed to the business rule
            child = ((ElemTemplateElement) elem).getFirstChildElem();
            while (child != null) {
                if (child.getNodeName().equals("it:rule-input") || child.getNodeName().equals("nf:rule-input")) {

                    // Get the name of the parameter
                    paramName = getAttribute("parameter", child);

                    // Get the value of the parameter
                    attrValue = getAttribute("select", child);
                    if (attrValue.length() > 0) {
                        // Parameter names are upper-cased, both here and when outputs are read. So
                        // the names are matched without regard to case.
                        paramName = paramName.toUpperCase();
                        xpath = new XPath(attrValue, null, resolver, XPath.SELECT);
                        paramValue = xpath.execute(xpathContext, context, resolver);
                        businessRuleInputParams.put(paramName, paramValue);
                    }
                }
                child = child.getNextSiblingElem();
            }

            // Invoke the business rule to generate output values
            inputParams.put("businessRuleName", ruleName);
            inputParams.put("businessRuleInputParameters", businessRuleInputParams);

            Class BizRuleHandlerClass = Class.forName("com.gallerel.xdiserver.xmltransformer.NFBusinessRuleHandler");
            NFExtHandler bizRuleHandler = (NFExtHandler) BizRuleHandlerClass.newInstance();
            Map businessRuleOutputParams = (Map) bizRuleHandler.evaluate(inputParams);

            // Process the <assign-rule-output> and <return-rule-output> here
            StringBuffer bufferedValue = null;
            String varName = null;
            paramValue = null;
            child = ((ElemTemplateElement) elem).getFirstChildElem();
            while (child != null) {
                boolean foundBizRuleOutput = false;
                String elemName = child.getNodeName();
                if (elemName.equals("it:assign-rule-output") || elemName.equals("nf:assign-rule-output") || elemName.equals("it:return-rule-output") || elemName.equals("nf:return-rule-output")) {
                    foundBizRuleOutput = true;
                }

                // Get the name of the parameter to retrieve from the business rule output
                paramName = getAttribute("parameter", child);
                if (foundBizRuleOutput && paramName.length() > 0) {
                    paramName = paramName.toUpperCase();
                    // Outputs are expected to be XObject values keyed by upper-case names. A
                    // missing output is skipped silently.
                    paramValue = (XObject) businessRuleOutputParams.get(paramName);
                    if (paramValue != null) {
                        // If this element is <assign-rule-output>, set the result to the specified variable
                        if (elemName.equals("it:assign-rule-output") || elemName.equals("nf:assign-rule-output")) {
                            varName = getAttribute("name", child);
                            NFGlobalVariable.setVariable(xpathContext, null, varName, paramValue);
                        }
                        // Else, if the element is <return-rule-output>, add the result to the field's value
                        else {
                            if (bufferedValue == null) {
                                bufferedValue = new StringBuffer();
                            }
                            // Return outputs are concatenated in document order and written as one
                            // text node after all children are processed.
                            bufferedValue.append(paramValue.str());
                        }
                    }
                }
                child = child.getNextSiblingElem();
            }

            if (bufferedValue != null) {
                // Add the characters to the document tree
                final ResultTreeHandler rth = trans.getResultTreeHandler();
                if (disableOutputEscaping) {
                    // The text is wrapped in the standard disable and enable output-escaping
                    // processing instructions, so only this text skips escaping.
                    rth.processingInstruction(javax.xml.transform.Result.PI_DISABLE_OUTPUT_ESCAPING, "");
                    rth.characters(bufferedValue.toString().toCharArray(), 0, bufferedValue.length());
                    rth.processingInstruction(javax.xml.transform.Result.PI_ENABLE_OUTPUT_ESCAPING, "");
                }
                else {
                    rth.characters(bufferedValue.toString().toCharArray(), 0, bufferedValue.length());
                }
            }
        }
        catch (Exception e) {
            String tokens[] = { "it:business-rule", ruleName };
            XMLTransformerError.mappingTaskError(1840, tokens, true, true, e);
        }
        finally {
            // The rule keys are removed even on failure, so a later handler call never sees a
            // stale rule name or stale inputs.
            inputParams.remove("businessRuleName");
            inputParams.remove("businessRuleInputParameters");
        }
    }


    /**
     * <strong>business-rule</strong>.<br>
     * See business-rule element.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void rule_input(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // do nothing, processed in the business_rule element
    }


    /**
     * <strong>business-rule</strong>.<br>
     * See business rule element.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void assign_rule_output(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // do nothing
    }


    /**
     * <strong>business-rule</strong>.<br>
     * See business rule element.
     *
     * @param xslpc <tt>XSLProcessorContext</tt>
     * @param elem <tt>ElemExtensionCall</tt>
     */

    public static void return_rule_output(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {
        // do nothing
    }


    public static void validate_output(XSLProcessorContext xslpc, ElemExtensionCall elem) throws TransformerException {

        XPathContext xpathContext = xslpc.getTransformer().getXPathContext();

        String dtdPublicIdentifier = getAttribute("output.dtd.public_id", elem);
        String dtdSystemIdentifier = getAttribute("output.dtd.system_id", elem);

        String xmlSchemaNamespaceURI = getAttribute("output.schema.namespace_uri", elem);
        String xmlSchemaSystemIdentifier = getAttribute("output.schema.system_id", elem);

        MappingHandler mappingHandler = (MappingHandler) NFGlobalVariable.getVariable(xpathContext, NFGlobalVariable.MAPPING_HANDLER_QNAME);
        MapState curMapState = (MapState) NFGlobalVariable.getVariable(xpathContext, NFGlobalVariable.CURRENT_MAPPING_STATE_QNAME);

        try {
            // A DTD system id takes precedence; the schema is checked only when no DTD is given.
            // With neither, nothing is validated.
            if (dtdSystemIdentifier.length() > 0) {
                mappingHandler.doDTDValidation((Element) curMapState.getDestNode(), dtdPublicIdentifier, dtdSystemIdentifier);
            }
            else if (xmlSchemaSystemIdentifier.length() > 0) {
                mappingHandler.doSchemaValidation((Element) curMapState.getDestNode(), xmlSchemaNamespaceURI, xmlSchemaSystemIdentifier);
            }
        }
        catch (Exception e) {
            // Validation failures are rethrown as TransformerException and stop the transformation
            // instead of being reported.
            throw new TransformerException(e);
        }
    }


    private static ErrorListener getErrorListener(ExpressionContext context) {
        ErrorListener listener = null;
        try {
            // An expression context that is not an XPathContext falls back to a default handler
            // instead of failing.
            listener = getErrorListener((XPathContext) context);
        }
        catch (Exception ignore) {
            listener = new DefaultErrorHandler();
        }
        return listener;
    }


    private static ErrorListener getErrorListener(XPathContext context) {
        ErrorListener listener = context.getErrorListener();
        // With no listener on the context, errors go to a new default handler.
        if (listener == null) {
            listener = new DefaultErrorHandler();
        }
        return listener;
    }


    private static String getAttribute(String name, ElemExtensionCall elem) {
        // A missing attribute reads as "". Values are trimmed, so a blank attribute is the same as
        // an absent one.
        String xpathString = elem.getAttribute(name);
        return (xpathString == null ? "" : xpathString.trim());
    }


    private static String getAttribute(String name, ElemTemplateElement elem) {
        String xpathString = ((UnImplNode) elem).getAttribute(name);
        return (xpathString == null ? "" : xpathString.trim());
    }


    /**
     * Evaluates an XPath expression.
     *
     * @param expr the XPath expression string.
     * @param context the xpath context.
     * @return the result of the expression, or null if the expression is empty.
     */
    static XObject evalExpression(String expr, XPathContext context) throws TransformerException {

        XObject result = null;
        PrefixResolver resolver = context.getNamespaceContext();

        // Blank expressions give null rather than an empty result. So assert_ and IF treat an
        // empty test as false.
        if (expr != null && expr.trim().length() > 0) {
            XPath htExpr = new XPath(expr, null, resolver, XPath.SELECT);
            result = htExpr.execute(context, context.getContextNode(), resolver);
        }
        return result;
    }

}
