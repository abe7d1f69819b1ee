/*
 * Builds an SSP output stream whose character conversion uses the transliterator obtained for
 * "ASCII"; any failure obtaining it propagates from the constructor.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;

 public class AsciiSspOutputStream extends SspOutputStream {
 //  Creates transliterator

     public AsciiSspOutputStream() throws IOException, UtilException {

         super(UtilTransliterator.GetNewTransliterator("ASCII"));



     }
 }
