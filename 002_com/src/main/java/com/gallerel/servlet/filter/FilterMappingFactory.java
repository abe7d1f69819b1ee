package com.gallerel.servlet.filter;

import com.gallerel.servlet.patternmatch.InvalidPatternException;
import com.gallerel.servlet.patternmatch.URLPatternFactory;
import com.gallerel.servlet.patternmatch.URLPatternMatch;

/**
 * Factory for the FilterMapping class.
 */
public class FilterMappingFactory {

    /**
     * Creates a FilterMapping
     * @param name - a filter name.
     * @param pattern - a filter pattern.
     * @return a FilterMapping
     */
    public static FilterMapping createFilterMapping(String name, 
                                                    String pattern) 
                                                    throws InvalidPatternException {
          
        // Throws InvalidPatternException for a bad pattern, before any FilterMapping is built.
        URLPatternMatch urlPatternMatch = URLPatternFactory.createURLPatternMatch(pattern);
        FilterMapping filterMapping = new FilterMapping(name, urlPatternMatch);
        return filterMapping;
    }
}
