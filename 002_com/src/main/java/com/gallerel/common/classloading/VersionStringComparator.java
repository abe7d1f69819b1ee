package com.gallerel.common.classloading;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * XSuME uses 'major.minor.maintanence.build[a-zA-Z]-trailer_other_stuff. So, we
 * need some logic to fulfill the intended job and be used as a comparator for
 * the 'revision' part of the revision string.
 * 
 * This class can be used as a comparator for comparing two strings.
 * 
 */
class VersionStringComparator implements Comparator
{

    /**
     * Reasonable maximum base for such a number: 5 steps of 19 positions
     */
    private final static BigInteger INITIAL_MULTIPLIER_VALUE = BigInteger.TEN.pow( 95 );

    /**
     * One step from alpha to numeric via separators: 19 positions, more than any long has, so no
     * number spills into the part before it.
     */
    private final static BigInteger DIVISION_STEP = BigInteger.TEN.pow( 19 );

    /**
     * Compares both strings as XSuME version strings. Logic is not bulletproof. 
     */
    public int compare( Object o1, Object o2 )
    {
        String s1 = ( String ) o1;
        String s2 = ( String ) o2;

        // Values are compared numerically; strings with equal values compare as 0 and, in a
        // TreeMap, are treated as the same key.
        return ( getVersionValue( s1 ).compareTo( getVersionValue( s2 ) ) );
    }

    /**
     * Gets the numeric value of a version string.
     */
    private static BigInteger getVersionValue( String s )
    {
        // first, we separate into substrings...
        BigInteger retVal = BigInteger.ZERO;

        // A number chunk too large for a long throws NumberFormatException.
        BigInteger counter = INITIAL_MULTIPLIER_VALUE;

        Chunker chunks = new Chunker( s );
        Chunk curchunk = null;

        // Weights are integers, so after five divisions the weight reaches 1 and after six it
        // reaches 0; later chunks then add nothing.
        while ( ( curchunk = chunks.nextChunk() ) != null )
        {
            // process logic........
            switch ( curchunk.getType() )
            {
            case Chunk.TYPE_NUMERIC:
                // numeric = number additive
                retVal = retVal.add( counter.multiply( BigInteger.valueOf( Long.parseLong(
                        curchunk.getChunk() ) ) ) );
                break;
            case Chunk.TYPE_ALPHA:
                // alphabetic = substractive, smaller than separator
                retVal = retVal.subtract( counter.divide( BigInteger.valueOf( 100 ) )
                        .multiply( BigInteger.valueOf( stringDeduct( curchunk.getChunk() ) ) ) );
                counter = counter.divide( DIVISION_STEP );
                break;
            case Chunk.TYPE_SEPARATOR:
                // separator = smaller, don't need to substract anything
                counter = counter.divide( DIVISION_STEP );
                break;
            }
        }

        return retVal;
    }

    /**
     * Determines what should be deducted for certain strings.
     * 
     * @param string
     * 
     * @return a value smaller then separator !!!
     */
    private static long stringDeduct( String string )
    {
        // Only the first letter matters; alpha (9) sorts below beta (8), which sorts below any
        // other letter (1). An empty chunk is never passed here because every chunk holds at least
        // one character.
        switch ( string.toLowerCase().charAt( 0 ) )
        {
        case 'a':
            // alpha gives 9 versus 1 by default
            return 9;
        case 'b':
            // beta gives 8 versus ...etc.
            return 8;
        default:
            return 1;
        }
    }

    /**
     * Small helper holding a chunk of a string. Chunks can be alphabetic, numeric or separators.
     */
    static class Chunk
    {
        static final int TYPE_UNDEFINED = 0;
        static final int TYPE_NUMERIC = 1;
        static final int TYPE_ALPHA = 2;
        static final int TYPE_SEPARATOR = 3;

        private int type = TYPE_UNDEFINED;
        private StringBuffer chunk = new StringBuffer();

        int getType()
        {
            return this.type;
        }

        void setType( int type )
        {
            this.type = type;
        }

        String getChunk()
        {
            return this.chunk.toString();
        }

        void addChar( char c )
        {
            this.chunk.append( c );
        }
    }

    /**
     * Splits a string into chunks. Use a normal while cycle to get all the chunks
     * from an instance of this class.
     */
    static class Chunker
    {
        int curpos = 0;
        final String str;

        Chunker( String str )
        {
            this.str = str;
        }

        /**
         * Gets the next chunk from the internal string representation.
         * 
         * @return the next chunk, or null if the string is exhausted
         */
        Chunk nextChunk()
        {
            // An empty string yields no chunks, so its value is 0.
            if ( curpos >= str.length() )
            {
                return null;
            }

            Chunk chunk = new Chunk();
            while ( curpos < str.length() )
            {
                // Reads ahead one character; the decrement in stop mode puts it back for the next
                // chunk.
                char ch = str.charAt( curpos++ );
                // create chunk logic
                if ( chunk.getType() == Chunk.TYPE_UNDEFINED )
                {
                    // 'start mode'
                    // first char, so it's our type, unless we hit an 'other' 
                    // which may be treated as a separator.
                    if ( Character.isDigit( ch ) )
                    {
                        // numeric start
                        chunk.setType( Chunk.TYPE_NUMERIC );
                    }
                    else if ( Character.isLetter( ch ) )
                    {
                        // alpha start
                        chunk.setType( Chunk.TYPE_ALPHA );
                    }
                    else
                    {
                        // all other characters are accepted
                        chunk.setType( Chunk.TYPE_SEPARATOR );
                    }
                    // Anything that is neither a digit nor a letter starts a separator chunk, so
                    // "-" and "_" count the same as ".".
                    chunk.addChar( ch );
                }
                else
                {
                    // 'run mode' -> we don't care what we append to, as long as
                    // we append to the right thing.
                    if ( ( Character.isDigit( ch ) ) && ( ( chunk.getType() == Chunk.TYPE_NUMERIC ) ) )
                    {
                        // number->number add
                        chunk.addChar( ch );
                    }
                    else if ( ( Character.isLetter( ch ) ) && ( ( chunk.getType() == Chunk.TYPE_ALPHA ) ) )
                    {
                        // alpha->alpha add
                        chunk.addChar( ch );
                    }
                    else
                    {
                        if ( !Character.isDigit( ch ) && !Character.isLetter( ch )
                                && ( chunk.getType() == Chunk.TYPE_SEPARATOR ) )
                        {
                            // separator->separator add
                            chunk.addChar( ch );
                        }
                        else
                        {
                            // 'stop mode'->  jump back one char (reverse the
                            // readahead
                            // & return a chunk).
                            curpos--;
                            return chunk;
                        }
                    }

                }
            }
            // The last chunk ends at the end of the string without needing a type change.
            return chunk;
        }
    }

}
