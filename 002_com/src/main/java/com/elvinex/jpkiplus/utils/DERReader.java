package com.elvinex.jpkiplus.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.elvinex.jcrypto.coders.Base64Coder;

/**
 * Reads one DER object from a stream that holds it either as binary DER or as
 * a PEM block ("-----BEGIN ... label ...-----", base64, "-----END ...-----").
 */
public class DERReader {

    private final InputStream in;

    public DERReader(InputStream in) {
        this.in = in;
    }

    /**
     * The DER octets. For PEM input, the first block whose BEGIN line contains
     * the label is decoded; text before it is skipped.
     */
    public byte[] read(String label) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0)
            buf.write(b, 0, n);
        byte[] data = buf.toByteArray();
        // Binary DER is assumed when the data starts with a SEQUENCE tag (0x30) and a length byte
        // other than 0x80, the indefinite form DER forbids; 30 82 ... is returned as is.
        if (data.length > 1 && data[0] == 0x30 && ((data[1] & 0xff) < 0x80 || (data[1] & 0xff) > 0x80))
            return data;
        String text = new String(data, "ISO-8859-1");
        int pos = 0;
        while (true) {
            int begin = text.indexOf("-----BEGIN ", pos);
            if (begin < 0)
                throw new IOException("No PEM block labelled " + label);
            // 11 is the length of "-----BEGIN "; the name is what lies before the next dashes,
            // e.g. "CERTIFICATE".
            int eol = text.indexOf("-----", begin + 11);
            if (eol < 0)
                throw new IOException("Bad PEM header");
            String name = text.substring(begin + 11, eol);
            int bodyStart = eol + 5;
            int end = text.indexOf("-----END", bodyStart);
            if (end < 0)
                throw new IOException("PEM block without END line");
            // The label is a substring match, so "CERTIFICATE" also selects a "TRUSTED
            // CERTIFICATE" block; a null label takes the first block.
            if (label == null || name.indexOf(label) >= 0) {
                String body = text.substring(bodyStart, end);
                // A Proc-Type header marks an encrypted block, which is refused.
                if (body.indexOf("Proc-Type:") >= 0)
                    throw new IOException("Encrypted PEM block: " + name);
                try {
                    return Base64Coder.decode(body.getBytes("ISO-8859-1"));
                } catch (Exception e) {
                    throw new IOException("Bad base64 in PEM block " + name + ": " + e.getMessage());
                }
            }
            // 8 is the length of "-----END"; the search resumes past it.
            pos = end + 8;
        }
    }
}
