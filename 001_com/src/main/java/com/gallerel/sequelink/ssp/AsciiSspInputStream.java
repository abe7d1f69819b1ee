/*
 * Builds an SSP input stream whose character conversion uses the transliterator obtained for
 * "ASCII"; any failure obtaining it propagates from the constructor.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;

    public class AsciiSspInputStream extends SspInputStream {
//  Creates transliterator

        public AsciiSspInputStream() throws IOException, UtilException {

            super(UtilTransliterator.GetNewTransliterator("ASCII"));



        }
    }
