package com.gallerel.security;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Vector;

/**
 * The blocks of a PEM file ("-----BEGIN type-----" base64 "-----END type-----"), in file order.
 */
public class PEMContainer
{
    private Vector _types = new Vector();
    private Vector _blocks = new Vector();

    PEMContainer()
    {
    }

    public PEMContainer(File file) throws IOException
    {
        String text = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        int at = 0;
        while ((at = text.indexOf("-----BEGIN ", at)) >= 0) {
            int typeEnd = text.indexOf("-----", at + 11);
            String type = text.substring(at + 11, typeEnd);
            String end = "-----END " + type + "-----";
            int endAt = text.indexOf(end, typeEnd);
            if (endAt < 0)
                throw new IOException("unterminated PEM block " + type + " in " + file);
            add(type, Base64.getMimeDecoder().decode(text.substring(typeEnd + 5, endAt)));
            at = endAt + end.length();
        }
    }

    void add(String type, byte[] der)
    {
        _types.addElement(type);
        _blocks.addElement(der);
    }

    /** @return the DER bytes of the first block of this type, or null */
    byte[] get(String type)
    {
        int i = _types.indexOf(type);
        return i < 0 ? null : (byte[]) _blocks.elementAt(i);
    }
}
