package com.gallerel.corba.art.configuration.art_config_file;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Character stream of the configuration file token manager: reads ASCII
 * (8 bit) characters from a Reader into a circular buffer, keeps the line and
 * column of every character, and lets the token manager back up over
 * characters it read ahead.
 */
public final class ASCII_CharStream
{
    /**
     * Length of buffer, bufline and bufcolumn; it only grows, 2048 at a time, when a token would
     * be overwritten.
     */
    int bufsize;
    /**
     * End of the region that may be filled before wrapping to 0; it is kept at tokenBegin while
     * the current token sits further on.
     */
    int available;
    /**
     * Index of the current token's first character, or -1 while BeginToken reads it; nothing from
     * here to bufpos may be overwritten.
     */
    int tokenBegin;
    public int bufpos = -1;
    private int bufline[];
    private int bufcolumn[];

    private int column = 0;
    private int line = 1;

    private boolean prevCharIsCR = false;
    private boolean prevCharIsLF = false;

    private Reader inputStream;

    private char[] buffer;
    /**
     * One past the last character taken from the Reader; inBuf counts backed-up characters still
     * to be read again.
     */
    private int maxNextCharInd = 0;
    private int inBuf = 0;

    /**
     * Grows the arrays by 2048 and moves the current token to index 0. With wrapAround the token
     * runs to the end and on from 0, e.g. bufsize 4096, tokenBegin 4000, bufpos 50: 96 chars then
     * 50 are copied and bufpos becomes 146.
     */
    private final void ExpandBuff(boolean wrapAround)
    {
        char[] newbuffer = new char[bufsize + 2048];
        int newbufline[] = new int[bufsize + 2048];
        int newbufcolumn[] = new int[bufsize + 2048];

        if (wrapAround)
        {
            System.arraycopy(buffer, tokenBegin, newbuffer, 0, bufsize - tokenBegin);
            System.arraycopy(buffer, 0, newbuffer, bufsize - tokenBegin, bufpos);
            buffer = newbuffer;

            System.arraycopy(bufline, tokenBegin, newbufline, 0, bufsize - tokenBegin);
            System.arraycopy(bufline, 0, newbufline, bufsize - tokenBegin, bufpos);
            bufline = newbufline;

            System.arraycopy(bufcolumn, tokenBegin, newbufcolumn, 0, bufsize - tokenBegin);
            System.arraycopy(bufcolumn, 0, newbufcolumn, bufsize - tokenBegin, bufpos);
            bufcolumn = newbufcolumn;

            maxNextCharInd = (bufpos += (bufsize - tokenBegin));
        }
        else
        {
            System.arraycopy(buffer, tokenBegin, newbuffer, 0, bufsize - tokenBegin);
            buffer = newbuffer;

            System.arraycopy(bufline, tokenBegin, newbufline, 0, bufsize - tokenBegin);
            bufline = newbufline;

            System.arraycopy(bufcolumn, tokenBegin, newbufcolumn, 0, bufsize - tokenBegin);
            bufcolumn = newbufcolumn;

            maxNextCharInd = (bufpos -= tokenBegin);
        }

        bufsize += 2048;
        available = bufsize;
        tokenBegin = 0;
    }

    private final void FillBuff() throws IOException
    {
        if (maxNextCharInd == available)
        {
            if (available == bufsize)
            {
                // More than 2048 free slots lie before the token, so reading wraps to 0 and stops
                // short of tokenBegin.
                if (tokenBegin > 2048)
                {
                    bufpos = maxNextCharInd = 0;
                    available = tokenBegin;
                }
                else if (tokenBegin < 0)
                {
                    bufpos = maxNextCharInd = 0;
                }
                else
                {
                    ExpandBuff(false);
                }
            }
            else if (available > tokenBegin)
            {
                available = bufsize;
            }
            else if ((tokenBegin - available) < 2048)
            {
                ExpandBuff(true);
            }
            else
            {
                available = tokenBegin;
            }
        }

        int i;
        try
        {
            // At end of input the Reader is closed and IOException thrown; the catch undoes the
            // bufpos step so the stream stays consistent for the token manager.
            if ((i = inputStream.read(buffer, maxNextCharInd, available - maxNextCharInd)) == -1)
            {
                inputStream.close();
                throw new IOException();
            }
            else
            {
                maxNextCharInd += i;
            }
        }
        catch (IOException e)
        {
            --bufpos;
            // backup(0) wraps a bufpos of -1 round to bufsize - 1.
            backup(0);
            if (tokenBegin == -1)
            {
                tokenBegin = bufpos;
            }
            throw e;
        }
    }

    /**
     * Starts a new token: the next character read is its first one.
     */
    public final char BeginToken() throws IOException
    {
        // -1 lets FillBuff reuse the whole buffer while the first character is read.
        tokenBegin = -1;
        char c = readChar();
        tokenBegin = bufpos;

        return c;
    }

    private final void UpdateLineColumn(char c)
    {
        column++;

        // A character after '\n', or after a '\r' not followed by '\n', starts a new line, so
        // "\r\n" counts once.
        if (prevCharIsLF)
        {
            prevCharIsLF = false;
            line += (column = 1);
        }
        else if (prevCharIsCR)
        {
            prevCharIsCR = false;
            if (c == '\n')
            {
                prevCharIsLF = true;
            }
            else
            {
                line += (column = 1);
            }
        }

        switch (c)
        {
            case '\r':
                prevCharIsCR = true;
                break;
            case '\n':
                prevCharIsLF = true;
                break;
            case '\t':
                column--;
                // The tab ends on the next multiple of 8: at column 3 it ends at 8, and the next
                // character is at 9.
                column += (8 - (column & 07));
                break;
            default:
                break;
        }

        bufline[bufpos] = line;
        bufcolumn[bufpos] = column;
    }

    /**
     * Next character, taken first from the characters backed up over.
     */
    public final char readChar() throws IOException
    {
        if (inBuf > 0)
        {
            --inBuf;
            // Re-read characters keep the line and column stored when they were first read. The
            // 0xff mask keeps the low 8 bits only.
            return (char) ((char) 0xff & buffer[(bufpos == bufsize - 1) ? (bufpos = 0) : ++bufpos]);
        }

        if (++bufpos >= maxNextCharInd)
        {
            FillBuff();
        }

        char c = (char) ((char) 0xff & buffer[bufpos]);

        UpdateLineColumn(c);
        return (c);
    }

    public final int getEndColumn()
    {
        return bufcolumn[bufpos];
    }

    public final int getEndLine()
    {
        return bufline[bufpos];
    }

    public final int getBeginColumn()
    {
        return bufcolumn[tokenBegin];
    }

    public final int getBeginLine()
    {
        return bufline[tokenBegin];
    }

    /**
     * Steps back over the last amount characters, which are read again next.
     */
    public final void backup(int amount)
    {
        inBuf += amount;
        // amount must not exceed the characters still held in the buffer.
        if ((bufpos -= amount) < 0)
        {
            bufpos += bufsize;
        }
    }

    public ASCII_CharStream(Reader dstream, int startline, int startcolumn, int buffersize)
    {
        inputStream = dstream;
        line = startline;
        // One less than startcolumn because UpdateLineColumn increments before storing.
        column = startcolumn - 1;

        available = bufsize = buffersize;
        buffer = new char[buffersize];
        bufline = new int[buffersize];
        bufcolumn = new int[buffersize];
    }

    public ASCII_CharStream(InputStream dstream, int startline, int startcolumn, int buffersize)
    {
        this(new InputStreamReader(dstream), startline, startcolumn, buffersize);
    }

    public ASCII_CharStream(InputStream dstream, int startline, int startcolumn)
    {
        this(dstream, startline, startcolumn, 4096);
    }

    /**
     * Text of the token being matched, from its first character to the last one read.
     */
    public final String GetImage()
    {
        if (bufpos >= tokenBegin)
        {
            return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
        }
        else
        {
            return new String(buffer, tokenBegin, bufsize - tokenBegin) +
                new String(buffer, 0, bufpos + 1);
        }
    }
}
