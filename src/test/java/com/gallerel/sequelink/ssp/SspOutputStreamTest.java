package com.gallerel.sequelink.ssp;

import static org.junit.Assert.assertEquals;

import com.gallerel.sequelink.net.NetOutput;
import com.gallerel.slutil.UtilTransliterator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import org.junit.Test;

public class SspOutputStreamTest {

    /** Collects what the SSP output stream writes. */
    static final class Buffer extends NetOutput {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        public void write(int b) { bytes.write(b); }
        public int write(InputStream in, int len) throws IOException {
            byte[] b = in.readNBytes(len);
            bytes.write(b, 0, b.length);
            return b.length;
        }
        public int getFreeSpace() { return Integer.MAX_VALUE; }
        public int getIncrement() { return 256; }
        public int getPosition() { return bytes.size(); }
        public void setPosition(int pos) { }
    }

    private static BigDecimal roundTrip(String value) throws Exception {
        UtilTransliterator ascii = UtilTransliterator.GetNewTransliterator("ASCII");
        Buffer out = new Buffer();
        SspOutputStream sos = new SspOutputStream(ascii);
        sos.setOutputStream(out);
        sos.writeSSPBcdType(new BigDecimal(value));
        SspInputStream sis = new SspInputStream(ascii);
        sis.setInputStream(new ByteArrayInputStream(out.bytes.toByteArray()));
        return sis.readSSPBcdType(-1);
    }

    @Test
    public void decimalsInExponentFormKeepTheirValue() throws Exception {
        assertEquals(0, new BigDecimal("1E-10").compareTo(roundTrip("1E-10")));
        assertEquals(0, new BigDecimal("1000").compareTo(roundTrip("1E+3")));
    }
}
