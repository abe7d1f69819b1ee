/*
 * Assigns each date-pattern facet a consecutive int position and fills parallel tables that
 * describe every facet, all inside one static initializer. Each XDIDATE_* value indexes
 * FACET_LEXICAL_CHARS (the pattern letter), FACET_LEXICAL_TYPES, FACET_MAX_LENGTH,
 * FACET_MAX_VALUES, FACET_MIN_VALUES and FACET_ENUM_VALUES, so one index reads every property of a
 * facet. The positions must be assigned before the arrays are created, because the array length is
 * the count those assignments produce. The class writes the tables only inside the initializer.
 */
package com.gallerel.document.schema;

/**
 * Package-private, with only static members, so only code in com.gallerel.document.schema can
 * reach these tables.
 */
class DatePatternConstants
{
    /**
     * Every assigned position starts at 0, so -1 can never name a table slot, and using it as an
     * array index throws ArrayIndexOutOfBoundsException.
     */
    static final int XDIDATE_INVALID = (-1);

    /**
     * These blank finals get their values in the static block, in declaration order, from 0
     * (LITERAL) to 19 (TIMEZONE). Because they are not compile-time constants, they cannot be used
     * as switch case labels.
     */
    static final int XDIDATE_LITERAL;
    static final int XDIDATE_ERA;
    static final int XDIDATE_YEAR;
    static final int XDIDATE_MONTH_IN_YEAR;
    static final int XDIDATE_DAY_IN_MONTH;
    static final int XDIDATE_DAY_IN_WEEK;
    static final int XDIDATE_DAY_IN_YEAR;
    static final int XDIDATE_DAY_OF_WEEK_IN_MONTH;
    static final int XDIDATE_HOUR11;
    static final int XDIDATE_HOUR12;
    static final int XDIDATE_HOUR23;
    static final int XDIDATE_HOUR24;
    static final int XDIDATE_MINUTE_IN_HOUR;
    static final int XDIDATE_SEC_IN_MINUTE;
    static final int XDIDATE_MILLI_SEC;
    static final int XDIDATE_CENTI_SEC;
    static final int XDIDATE_WEEK_IN_YEAR;
    static final int XDIDATE_WEEK_IN_MONTH;
    static final int XDIDATE_AM_PM;
    static final int XDIDATE_TIMEZONE;
    
    // Per-facet tables, indexed by the XDIDATE_* positions
    static final char FACET_LEXICAL_CHARS[];
    static final char FACET_LEXICAL_TYPES[];
    static final int FACET_MAX_LENGTH[];
    static final int FACET_MAX_VALUES[];
    static final int FACET_MIN_VALUES[];
    static final String FACET_ENUM_VALUES[][][];

    // Definitions for FACET_LEXICAL_TYPES
    static final char LEXICAL_TYPE_INVALID = '\0';
    /**
     * VARIANT is used only by month-in-year, which has both a numeric range (1..12) and text names
     * in FACET_ENUM_VALUES.
     */
    static final char LEXICAL_TYPE_TEXT    = 't';
    static final char LEXICAL_TYPE_NUMBER  = 'n';
    static final char LEXICAL_TYPE_VARIANT = 'v';

    // Marker values for facets that have no minimum or maximum
    static final int XDIDATE_NIL_MIN_VALUE = 0x7fffffff;          // set to max of int
    static final int XDIDATE_NIL_MAX_VALUE = 0x80000000;          // set to min of int

    static 
	{
        // Post-increment gives each constant the current count and then advances it, so the order
        // of the lines below fixes each facet's index.
        int i= 0;

        XDIDATE_LITERAL = i++; 
        XDIDATE_ERA = i++; 
        XDIDATE_YEAR = i++; 
        XDIDATE_MONTH_IN_YEAR = i++; 
        XDIDATE_DAY_IN_MONTH = i++; 
        XDIDATE_DAY_IN_WEEK = i++; 
        XDIDATE_DAY_IN_YEAR = i++; 
        XDIDATE_DAY_OF_WEEK_IN_MONTH = i++; 
        XDIDATE_HOUR11 = i++; 
        XDIDATE_HOUR12 = i++; 
        XDIDATE_HOUR23 = i++; 
        XDIDATE_HOUR24 = i++; 
        XDIDATE_MINUTE_IN_HOUR = i++; 
        XDIDATE_SEC_IN_MINUTE = i++; 
        XDIDATE_MILLI_SEC = i++; 
        XDIDATE_CENTI_SEC = i++; 
        XDIDATE_WEEK_IN_YEAR = i++; 
        XDIDATE_WEEK_IN_MONTH = i++; 
        XDIDATE_AM_PM = i++; 
        XDIDATE_TIMEZONE = i++; 

		//Note, XDIDATE_INVALID MUST be less than 0. i.e. < XDIDATE_LITERAL

        // i is now the count of DT_XXX elements
        
        int elementCount = i; 

		// Every table has elementCount (20) slots. A new facet must be added to the sequence above
		// and to every table, or its slots keep the defaults: '\0' for char and 0 for int.
		FACET_LEXICAL_CHARS = new char[elementCount];
        // A literal has no pattern letter, so its slot holds '\0'.
        FACET_LEXICAL_CHARS[XDIDATE_LITERAL] = '\0'; 
        FACET_LEXICAL_CHARS[XDIDATE_ERA] = 'G'; 
        FACET_LEXICAL_CHARS[XDIDATE_YEAR] = 'y'; 
        FACET_LEXICAL_CHARS[XDIDATE_MONTH_IN_YEAR] = 'M'; 
        FACET_LEXICAL_CHARS[XDIDATE_DAY_IN_MONTH] = 'd'; 
        FACET_LEXICAL_CHARS[XDIDATE_DAY_IN_WEEK] = 'E'; 
        FACET_LEXICAL_CHARS[XDIDATE_DAY_IN_YEAR] = 'D'; 
        FACET_LEXICAL_CHARS[XDIDATE_DAY_OF_WEEK_IN_MONTH] = 'F'; 
        FACET_LEXICAL_CHARS[XDIDATE_HOUR11] = 'K'; 
        FACET_LEXICAL_CHARS[XDIDATE_HOUR12] = 'h'; 
        FACET_LEXICAL_CHARS[XDIDATE_HOUR23] = 'H'; 
        FACET_LEXICAL_CHARS[XDIDATE_HOUR24] = 'k'; 
        FACET_LEXICAL_CHARS[XDIDATE_MINUTE_IN_HOUR] = 'm'; 
        FACET_LEXICAL_CHARS[XDIDATE_SEC_IN_MINUTE] = 's'; 
        FACET_LEXICAL_CHARS[XDIDATE_MILLI_SEC] = 'S'; 
        FACET_LEXICAL_CHARS[XDIDATE_CENTI_SEC] = 'j'; 
        FACET_LEXICAL_CHARS[XDIDATE_WEEK_IN_YEAR] = 'w'; 
        FACET_LEXICAL_CHARS[XDIDATE_WEEK_IN_MONTH] = 'W'; 
        FACET_LEXICAL_CHARS[XDIDATE_AM_PM] = 'a'; 
        FACET_LEXICAL_CHARS[XDIDATE_TIMEZONE] = 'z';
        

		FACET_LEXICAL_TYPES = new char[elementCount];
        FACET_LEXICAL_TYPES[XDIDATE_LITERAL] = LEXICAL_TYPE_TEXT; 
        FACET_LEXICAL_TYPES[XDIDATE_ERA] = LEXICAL_TYPE_TEXT; 
        FACET_LEXICAL_TYPES[XDIDATE_YEAR] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_MONTH_IN_YEAR] = LEXICAL_TYPE_VARIANT; 
        FACET_LEXICAL_TYPES[XDIDATE_DAY_IN_MONTH] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_DAY_IN_WEEK] = LEXICAL_TYPE_TEXT; 
        FACET_LEXICAL_TYPES[XDIDATE_DAY_IN_YEAR] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_DAY_OF_WEEK_IN_MONTH] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_HOUR11] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_HOUR12] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_HOUR23] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_HOUR24] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_MINUTE_IN_HOUR] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_SEC_IN_MINUTE] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_MILLI_SEC] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_CENTI_SEC] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_WEEK_IN_YEAR] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_WEEK_IN_MONTH] = LEXICAL_TYPE_NUMBER; 
        FACET_LEXICAL_TYPES[XDIDATE_AM_PM] = LEXICAL_TYPE_TEXT; 
        FACET_LEXICAL_TYPES[XDIDATE_TIMEZONE] = LEXICAL_TYPE_TEXT;


		// Text facets other than era get 0 here. Era gets 2, which fits "AD" and "BC". Year is
		// unbounded at Integer.MAX_VALUE. Month gets 2, so "12" fits but "123" does not.
		FACET_MAX_LENGTH = new int[elementCount];
        FACET_MAX_LENGTH[XDIDATE_LITERAL] = 0;
        FACET_MAX_LENGTH[XDIDATE_ERA] = 2;
        FACET_MAX_LENGTH[XDIDATE_YEAR] = Integer.MAX_VALUE;
        FACET_MAX_LENGTH[XDIDATE_MONTH_IN_YEAR] = 2;
        FACET_MAX_LENGTH[XDIDATE_DAY_IN_MONTH] = 2;
        FACET_MAX_LENGTH[XDIDATE_DAY_IN_WEEK] = 0;
        FACET_MAX_LENGTH[XDIDATE_DAY_IN_YEAR] = 3;
        FACET_MAX_LENGTH[XDIDATE_DAY_OF_WEEK_IN_MONTH] = 1;
        FACET_MAX_LENGTH[XDIDATE_HOUR11] = 2;
        FACET_MAX_LENGTH[XDIDATE_HOUR12] = 2;
        FACET_MAX_LENGTH[XDIDATE_HOUR23] = 2;
        FACET_MAX_LENGTH[XDIDATE_HOUR24] = 2;
        FACET_MAX_LENGTH[XDIDATE_MINUTE_IN_HOUR] = 2;
        FACET_MAX_LENGTH[XDIDATE_SEC_IN_MINUTE] = 2;
        FACET_MAX_LENGTH[XDIDATE_MILLI_SEC] = 3;
        FACET_MAX_LENGTH[XDIDATE_CENTI_SEC] = 2;
        FACET_MAX_LENGTH[XDIDATE_WEEK_IN_YEAR] = 2;
        FACET_MAX_LENGTH[XDIDATE_WEEK_IN_MONTH] = 1;
        FACET_MAX_LENGTH[XDIDATE_AM_PM] = 0;
        FACET_MAX_LENGTH[XDIDATE_TIMEZONE] = 0;


		FACET_MAX_VALUES = new int[elementCount];
        // The facets without a numeric range (literal, era, day-in-week, AM/PM, timezone) take the
        // nil marker. Year has no upper limit but still has a minimum of 1.
        FACET_MAX_VALUES[XDIDATE_LITERAL] = XDIDATE_NIL_MAX_VALUE;
        FACET_MAX_VALUES[XDIDATE_ERA] = XDIDATE_NIL_MAX_VALUE;
        FACET_MAX_VALUES[XDIDATE_YEAR] = Integer.MAX_VALUE;
        FACET_MAX_VALUES[XDIDATE_MONTH_IN_YEAR] = 12;
        FACET_MAX_VALUES[XDIDATE_DAY_IN_MONTH] = 31;
        FACET_MAX_VALUES[XDIDATE_DAY_IN_WEEK] = XDIDATE_NIL_MAX_VALUE;
        // The day-in-year maximum is 366, so the last day of a leap year falls inside this range.
        FACET_MAX_VALUES[XDIDATE_DAY_IN_YEAR] = 366;
        // A given weekday occurs at most five times in a month, so the range is 1..5.
        FACET_MAX_VALUES[XDIDATE_DAY_OF_WEEK_IN_MONTH] = 5;
        // The four hour facets differ only in range: K is 0..11, h is 1..12, H is 0..23 and k is
        // 1..24, as their minimums below confirm.
        FACET_MAX_VALUES[XDIDATE_HOUR11] = 11;
        FACET_MAX_VALUES[XDIDATE_HOUR12] = 12;
        FACET_MAX_VALUES[XDIDATE_HOUR23] = 23;
        FACET_MAX_VALUES[XDIDATE_HOUR24] = 24;
        FACET_MAX_VALUES[XDIDATE_MINUTE_IN_HOUR] = 59; 
        FACET_MAX_VALUES[XDIDATE_SEC_IN_MINUTE] = 59;
        FACET_MAX_VALUES[XDIDATE_MILLI_SEC] = 999;
        FACET_MAX_VALUES[XDIDATE_CENTI_SEC] = 99;
        // A year can span part of a 53rd week, so the week-in-year range is 1..53.
        FACET_MAX_VALUES[XDIDATE_WEEK_IN_YEAR] = 53;
        FACET_MAX_VALUES[XDIDATE_WEEK_IN_MONTH] = 5;
        FACET_MAX_VALUES[XDIDATE_AM_PM] = XDIDATE_NIL_MAX_VALUE;
        FACET_MAX_VALUES[XDIDATE_TIMEZONE] = XDIDATE_NIL_MAX_VALUE;


        // The minimum for each facet must pair with its maximum above. A facet with the nil
        // maximum also takes the nil minimum.
        FACET_MIN_VALUES = new int[elementCount];
        FACET_MIN_VALUES[XDIDATE_LITERAL] = XDIDATE_NIL_MIN_VALUE;
        FACET_MIN_VALUES[XDIDATE_ERA] = XDIDATE_NIL_MIN_VALUE;
        FACET_MIN_VALUES[XDIDATE_YEAR] = 1;
        FACET_MIN_VALUES[XDIDATE_MONTH_IN_YEAR] = 1;
        FACET_MIN_VALUES[XDIDATE_DAY_IN_MONTH] = 1;
        FACET_MIN_VALUES[XDIDATE_DAY_IN_WEEK] = XDIDATE_NIL_MIN_VALUE;
        FACET_MIN_VALUES[XDIDATE_DAY_IN_YEAR] = 1;
        FACET_MIN_VALUES[XDIDATE_DAY_OF_WEEK_IN_MONTH] = 1;
        FACET_MIN_VALUES[XDIDATE_HOUR11] = 0;
        FACET_MIN_VALUES[XDIDATE_HOUR12] = 1;
        FACET_MIN_VALUES[XDIDATE_HOUR23] = 0;
        FACET_MIN_VALUES[XDIDATE_HOUR24] = 1;
        FACET_MIN_VALUES[XDIDATE_MINUTE_IN_HOUR] = 0;
        FACET_MIN_VALUES[XDIDATE_SEC_IN_MINUTE] = 0;
        FACET_MIN_VALUES[XDIDATE_MILLI_SEC] = 0;
        FACET_MIN_VALUES[XDIDATE_CENTI_SEC] = 0;
        FACET_MIN_VALUES[XDIDATE_WEEK_IN_YEAR] = 1;
        FACET_MIN_VALUES[XDIDATE_WEEK_IN_MONTH] = 1;
        FACET_MIN_VALUES[XDIDATE_AM_PM] = XDIDATE_NIL_MIN_VALUE;
        FACET_MIN_VALUES[XDIDATE_TIMEZONE] = XDIDATE_NIL_MIN_VALUE;


        // Only era, month, day-in-week and AM/PM get name arrays. Every other slot stays null, so
        // readers must check for null. Each entry is a pair {short names, long names}, and the
        // long form is null where none exists.
        FACET_ENUM_VALUES = new String[elementCount][][]; 
        FACET_ENUM_VALUES[XDIDATE_ERA] = new String[][] { {"AD","BC"}, null }; 

        // Both rows are upper case and list months from January to December, so index 2 holds
        // "MAR" and "MARCH", the third month in the 1..12 range.
        FACET_ENUM_VALUES[XDIDATE_MONTH_IN_YEAR] = new String[][] 
            { {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"},
              {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"} 
            }; 

        // Sunday comes first in both rows, at index 0, and Saturday is at index 6.
        FACET_ENUM_VALUES[XDIDATE_DAY_IN_WEEK] = new String[][] 
            { {"SUN","MON","TUE","WED","THU","FRI","SAT"},
               {"SUNDAY","MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY"}
            }; 

        // AM/PM, like era, has only a short form, so the second row is null.
        FACET_ENUM_VALUES[XDIDATE_AM_PM] = new String[][] { {"AM","PM"}, null}; 

        // Timezone gets no name list. Assigning null here leaves the slot the same as its default.
        FACET_ENUM_VALUES[XDIDATE_TIMEZONE] = null;    
    }    
}
