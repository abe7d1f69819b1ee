package com.gallerel.cfg.tools.snoop;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

public class MsgContentFormatterTest {

    @Test
    public void decodesMsgBodyLinesOfASnoopFile() throws Exception {
        // printable characters are shown, the newline (0x0a) as '_'
        assertEquals("Hello_~", format("GIOP Request header\nMsg Body: [48][65][6c][6c][6f][0a][7e]\n"));
    }

    @Test
    public void decodesARequestAndItsReply() throws Exception {
        // The zero byte is also shown as '_'. The request and reply bodies follow each other with
        // nothing between them.
        assertEquals("Hi_ok", format("Request\n    Msg Body (len 3): [48][69][00]\n"
                + "Reply\n    Msg Body (len 2): [6f][6b]\n"));
    }

    private static String format(String trace) throws Exception {
        File f = File.createTempFile("snoop", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(trace);
        w.close();

        // main prints to System.out. Output is captured, and the old stream is restored in finally
        // so a failure cannot leave it redirected.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            MsgContentFormatter.main(new String[] { "-file", f.getPath() });
        } finally {
            System.setOut(old);
        }
        // trim drops the trailing line break of the printed output.
        return out.toString().trim();
    }
}
