package com.gallerel.common.classloading;

import java.math.BigInteger;
import java.util.Comparator;

/* A class to encode a version number such that comparisons can be done on them */
class VersionStringComparator implements Comparator {

    /**
     * Scale of the first numeric part; each later part is 10^19 times smaller, more than any long
     * has, so no part overlaps the part before it.
     */
    private static final BigInteger INITIAL_MULTIPLIER_VALUE = BigInteger.TEN.pow(95);

    private static final BigInteger DIVISION_STEP = BigInteger.TEN.pow(19);

    /**
     * Orders versions by their encoded value, e.g. "1.2" is 10^95 + 2 * 10^76 and sorts above
     * "1.1".
     */
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;

        return getVersionValue(s1).compareTo(getVersionValue(s2));
    }

    private static BigInteger getVersionValue(String value) {

        BigInteger v = BigInteger.ZERO;
        BigInteger multiplier = INITIAL_MULTIPLIER_VALUE;

        Chunker chunker = new Chunker(value);

        Chunk ch = null;
        while ((ch = chunker.nextChunk()) != null) {


            // Do the math per digits
            switch (ch.getType()) {
                case Chunk.TYPE_NUMERIC:
                    // A number with more digits than Long allows throws NumberFormatException.
                    v = v.add(multiplier.multiply(BigInteger.valueOf(Long.parseLong(ch.getChunk()))));
                    break;
                case Chunk.TYPE_ALPHA:
                    // Letters lower the version below the plain number: "1.0a" deducts 9 at a
                    // hundredth of the current scale, so it sorts before "1.0". 'a' deducts most,
                    // 'b' less, any other letter only 1.
                    v = v.subtract(BigInteger.valueOf(stringDeduct(ch.getChunk())).multiply(
                            multiplier.divide(BigInteger.valueOf(100))));
                    multiplier = multiplier.divide(DIVISION_STEP);
                    break;
                case Chunk.TYPE_SEPARATOR:
                    // Every separator run, whatever its characters, moves to the next lower scale.
                    multiplier = multiplier.divide(DIVISION_STEP);
                    break;
                default:
                    // Other chunk types are ignored
                    break;
            }
        }


        return v;
    }


    private static long stringDeduct(String value) {

        char ch = value.toLowerCase().charAt(0);

        switch (ch) {
            case 'a':
                return 9;
            case 'b':
                return 8;
        }

        return 1;
    }

    static class Chunker {
        final String str;
        int curpos = 0;

        Chunker(String value) {
            str = value;
        }

        /**
         * Returns the next run of digits, letters or other characters, or null at the end of the
         * string; the character that ends a run is left to start the next chunk.
         */
        Chunk nextChunk() {

            if (curpos >= str.length()) {
                return null;
            }

            Chunk ch = new Chunk();
            char currentChar = 0;

            while (curpos < str.length()) {
                currentChar = str.charAt(curpos);
                // Advance pointers
                ++curpos;

                // Decide whether we are looking at a separator, numeric or alpha.
                if (ch.getType() == Chunk.TYPE_UNDEFINED) {
                    if (Character.isDigit(currentChar)) {
                        ch.setType(Chunk.TYPE_NUMERIC);
                    } else if (Character.isLetter(currentChar)) {
                        ch.setType(Chunk.TYPE_ALPHA);
                    } else {
                        ch.setType(Chunk.TYPE_SEPARATOR);
                    }
                    ch.addChar(currentChar);
                } else if (Character.isDigit(currentChar) && ch.getType() == Chunk.TYPE_NUMERIC) {
                    ch.addChar(currentChar);
                } else if (Character.isLetter(currentChar) && ch.getType() == Chunk.TYPE_ALPHA) {
                    ch.addChar(currentChar);
                } else if (!Character.isDigit(currentChar) &&
                           !Character.isLetter(currentChar) &&
                           ch.getType() == Chunk.TYPE_SEPARATOR) {
                    // All separators (meaning the character is not seen by Character
                    // as a numeric or alphanumeric)
                    // are seen as the same
                    ch.addChar(currentChar);
                } else {
                    // We've reached a change in the content so get out of the loop
                    // Taking the last character off so it will be next chunk
                    --curpos;
                    return ch;
                }
            }

            // No more characters left
            return ch;
        }
    }

    static class Chunk {
        private int type = TYPE_UNDEFINED;
        private StringBuffer chunk = new StringBuffer();
        static final int TYPE_UNDEFINED = 0;
        static final int TYPE_NUMERIC = 1;
        static final int TYPE_ALPHA = 2;
        static final int TYPE_SEPARATOR = 3;

        int getType() {
            return type;
        }

        void setType(int tp) {
            type = tp;
        }

        String getChunk() {
            return chunk.toString();
        }

        void addChar(char ch) {
            chunk.append(ch);
        }
    }
}
