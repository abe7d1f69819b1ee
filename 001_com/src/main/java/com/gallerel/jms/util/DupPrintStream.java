/*
 * Copies everything written to it onto two streams: the given PrintStream and a new autoflushing
 * PrintStream over the file stream. Each overridden print, println and write sends the same data
 * to the first stream and then the second, so output appears in both places in the same order.
 */
package com.gallerel.jms.util;

import java.io.FileOutputStream;
import java.io.PrintStream;

public class DupPrintStream extends PrintStream
{
    private final PrintStream _ps1;
    private final PrintStream _ps2;

    /**
     * The superclass also wraps the file stream, but the overridden methods write through _ps1 and
     * _ps2 instead.
     */
    public DupPrintStream(PrintStream ps1, FileOutputStream fos)
    {
		super(fos, true);
		_ps1 = ps1;
		_ps2 = new PrintStream(fos, true);
    }

    /**
     * Gives direct access to the file copy, for output that should reach only the file.
     */
    public PrintStream getFilePrintStream()
    {
		return _ps2;
    }

    public void flush()
    {
 		_ps1.flush();
		_ps2.flush();
    }

    /**
     * Closes both targets, including the PrintStream passed in, so it cannot be used afterwards.
     */
    public void close()
    {
		_ps1.close();
		_ps2.close();
    }

    /**
     * Both checks run before the result is combined, so each stream's error state is queried even
     * when the first reports an error.
     */
    public boolean checkError()
    {
		boolean ret1 = _ps1.checkError();
		boolean ret2 = _ps2.checkError();

		return ret1 || ret2;
    }

    public void write(int i)
    {
 		_ps1.write(i);
		_ps2.write(i);
    }


    public void write(byte[] buff, int off, int len)
    {
 		_ps1.write(buff, off, len);
		_ps2.write(buff, off, len);
    }

    public void print(boolean b)
    {
 		_ps1.print(b);
		_ps2.print(b);
    }

    public void print(char c)
    {
 		_ps1.print(c);
		_ps2.print(c);
    }

    public void print(int i)
    {
 		_ps1.print(i);
		_ps2.print(i);
    }

    public void print(long l)
    {
 		_ps1.print(l);
		_ps2.print(l);
    }

    public void print(float f)
    {
 		_ps1.print(f);
		_ps2.print(f);
    }

    public void print(double d)
    {
 		_ps1.print(d);
		_ps2.print(d);
    }

    public void print(char buff[])
    {
 		_ps1.print(buff);
		_ps2.print(buff);
    }

    public void print(String s)
    {
 		_ps1.print(s);
		_ps2.print(s);
    }

    public void print(Object o)
    {
 		_ps1.print(o);
		_ps2.print(o);
    }

    public void println()
    {
 		_ps1.println();
		_ps2.println();
    }

    public void println(boolean b)
    {
 		_ps1.println(b);
		_ps2.println(b);
    }

    public void println(char c)
    {
 		_ps1.println(c);
		_ps2.println(c);
    }

    public void println(int i)
    {
 		_ps1.println(i);
		_ps2.println(i);
    }

    public void println(long l)
    {
 		_ps1.println(l);
		_ps2.println(l);
    }

    public void println(float f)
    {
 		_ps1.println(f);
		_ps2.println(f);
    }

    public void println(double d)
    {
 		_ps1.println(d);
		_ps2.println(d);
    }

    public void println(char buff[])
    {
 		_ps1.println(buff);
		_ps2.println(buff);
    }

    public void println(String s)
    {
 		_ps1.println(s);
		_ps2.println(s);
    }

    public void println(Object o)
    {
 		_ps1.println(o);
		_ps2.println(o);
    }
};
