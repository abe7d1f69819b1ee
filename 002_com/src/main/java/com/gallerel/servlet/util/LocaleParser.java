package com.gallerel.servlet.util;

import java.util.Iterator;
import java.util.Locale;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Parses Accept-Language into Locales ordered by descending quality value.
 */
public class LocaleParser
{
    /**
     * Takes the Accept-Language request header as a string and uses 
     * it to built a list of Locales. If there is a quality specified with the Language,
     * other than 1, the locale list is ordered in terms of this quality.
     * Otherwise the order is that it appears in the HTTP Header.
     * For details of the format of Language ranges in an HTTP header see
     * RFC 2616.
     *
     *@return Vector of Locales or null if no valid Locales
     */
    public static Vector getLocales(String headerValue)
    {
        Vector localeList = null;
        SortedSet sortedSet = new TreeSet();

        try
        {
            // Both comma and space delimit ranges, so "en, fr" gives two tokens and blanks never
            // become a range.
            StringTokenizer locales = new StringTokenizer(headerValue,", ");
            
            // a header without any language range is invalid
            if ( locales.countTokens() <= 0 )
            {
                throw new InvalidLanguageHeader();
            }

            while (locales.hasMoreTokens())
            {
                String language = null , country = null , qVal = null;

                // Each range splits on '-', ';' and '=', e.g. "en-GB;q=0.8" gives four tokens: en,
                // GB, q, 0.8.
                StringTokenizer languageRange = new StringTokenizer(locales.nextToken() , "-;=", false );
                float priority = 1;
                // Any other token count (5 or more) is read subtag by subtag, the last subtag before
                // "q" becoming the country.
                switch ( languageRange.countTokens() )
                {
                    case 1  : language = languageRange.nextToken();
                              country = "";
                              break;
                    case 2  : language = languageRange.nextToken();
                              country = languageRange.nextToken();
                              break;
                    case 3  : language = languageRange.nextToken();
                              country = "";
                              // The second token is either the literal "q" or a script subtag
                              // followed by a region.
                              if ( "q".equals(languageRange.nextToken()) )
                                  qVal =  languageRange.nextToken();
                              else
                                  country = languageRange.nextToken();
                              break;
                    case 4  : language = languageRange.nextToken();
                              country = languageRange.nextToken();
                              languageRange.nextToken();
                              qVal =  languageRange.nextToken();
                              break;
                    default : country = "";
                              while ( languageRange.hasMoreTokens() )
                              {
                                  String subtag = languageRange.nextToken();
                                  if ( language == null )
                                      language = subtag;
                                  else if ( "q".equals(subtag) && languageRange.hasMoreTokens() )
                                      qVal = languageRange.nextToken();
                                  else
                                      country = subtag;
                              }
                              break;
                }
                // No quality means 1, so unqualified ranges sort ahead of any q below 1.
                priority = getPriority(qVal);
                sortedSet.add(new PriorityLocale(language,country,priority));
            }
        }
        catch (InvalidLanguageHeader ilh)
        {
            // One malformed quality value discards the whole header and returns null.
            ilh.printStackTrace();
            return null;
        }

        if (!sortedSet.isEmpty()) 
        {
            localeList = new Vector();
            Iterator i = sortedSet.iterator();
            while (i.hasNext()) 
            {
                PriorityLocale temp = (PriorityLocale) i.next();
                localeList.add(temp.getLocale());
            }
        }
        return localeList;
        
    }

    protected static float getPriority(String quality) throws InvalidLanguageHeader
    {
        if(quality == null)
            return 1;

        try
        {
           return Float.parseFloat(quality);
        }
        catch (NumberFormatException nfe) 
        {
           throw new InvalidLanguageHeader("Quality Specification is not correct in language range");
        }
    }

    public static class PriorityLocale implements Comparable
    {
        Locale locale;
        float priority;


        public PriorityLocale(String language, String country, float priority)
        {
            this.locale = new Locale(language, country) ;
            this.priority = priority;
        }

        public PriorityLocale(Locale locale, float priority)
        {
            this.locale = locale;
            this.priority = priority;
        }


        public float getPriority()
        {
            return this.priority;
        }

        public Locale getLocale()
        {
            return this.locale;
        }

        //IF equal priority then they retain arrival order..
        public int compareTo(Object o)
        {
            if ( this.getPriority() < ((PriorityLocale) o ).getPriority() ) 
                                        return  1;
            if ( this.getPriority() > ((PriorityLocale) o ).getPriority() ) 
                                        return  -1;
            if ( this == o ) return  0;

            // Equal priorities never compare as 0 unless the same object, so the TreeSet keeps
            // duplicates and places later arrivals after earlier ones.
            return  1;
        }
    }

}
