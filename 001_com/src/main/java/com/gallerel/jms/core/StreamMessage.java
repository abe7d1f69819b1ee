/*
 * Implements a JMS stream message whose body is a sequence of values, each written as a one-byte
 * typecode followed by its data in CDR form. Write methods append to an output stream. reset
 * switches to reading, builds an input stream from the written bytes on the first call, and
 * rewinds it on later calls. Read methods check the typecode and convert where JMS stream rules
 * allow: a string can parse into a number, and a narrower integer can widen. On a mismatch they
 * restore the cursor and throw MessageFormatException, so the caller can retry the same value as
 * another type. _nextTC holds a typecode that was peeked but not consumed.
 */
package com.gallerel.jms.core;

import javax.jms.MessageEOFException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;

import org.omg.CORBA.ORB;

public class StreamMessage extends Message implements javax.jms.StreamMessage {

    /**
     * Set to -1 while no byte-array field is being read, so the next readBytes(byte[]) call first
     * checks for typecode 3.
     */
    protected int _readBytesReturnValue = -1;

    public StreamMessage(ORB orb) throws javax.jms.JMSException {
        super(orb);
        _osStream = new OutputStream();
        _nextTC = -1;
    }

    public StreamMessage(ORB orb, InputStream istr) {
        super(orb, istr);
        _nextTC = -1;
    }

    /**
     * Reading needs read mode and an input stream; a message still being written or one with no
     * body fails here.
     */
    private final InputStream getIS() throws MessageNotReadableException, MessageEOFException {
        if (super._writeable) {
            throw new MessageNotReadableException("message not readable");
        } else if (_isStream == null) {
            throw new MessageEOFException("message is empty");
        }
        return _isStream;
    }

    /**
     * Writing is refused once the message has been put into read mode.
     */
    private final OutputStream getOS() throws MessageNotWriteableException {
        if (super._readable) {
            throw new MessageNotWriteableException("message not writable");
        }
        return _osStream;
    }

    private final void writeTC(byte _nextTC) throws javax.jms.JMSException {
        getOS().write_octet(_nextTC);
    }

    /**
     * Consumes one expected typecode, using a peeked one if cached. On a mismatch the cursor
     * returns to where it was, so the value stays unread.
     */
    private final void readTC(byte tc) throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        if (_nextTC == -1) {
            _nextTC = getIS().read_octet();
        }
        if (_nextTC != tc) {
            getIS().setCursor(pos);
            _nextTC = -1;
            throw new javax.jms.MessageFormatException("unmatched typecode");
        }
        _nextTC = -1;
    }

    /**
     * Peeks the next typecode without consuming it: it stays in _nextTC until a read clears it
     * with resetTC, and Properties.invalidTC rejects bytes that are not typecodes.
     */
    public final byte readTC() throws javax.jms.JMSException {
        if (_nextTC == -1) {
            _nextTC = getIS().read_octet();
        }
        if (Properties.invalidTC(_nextTC)) {
            throw new javax.jms.MessageFormatException("bad typecode " + _nextTC);
        }
        return _nextTC;
    }

    private final void resetTC() {
        _nextTC = -1;
    }

    /**
     * A string entry converts with Boolean(String), which gives true only for "true" in any case,
     * so "yes" reads as false.
     */
    public boolean readBoolean() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        if (tc == 1) {
            resetTC();
            return _isStream.read_boolean();
        } else if (tc == 10) {
            resetTC();
            return (new Boolean(_isStream.read_wstring())).booleanValue();
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read boolean from stream");
        }
    }

    public byte readByte() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        if (tc == 2) {
            resetTC();
            return _isStream.read_octet();
        } else if (tc == 10) {
            // A string that is not a number restores the cursor before rethrowing, so the entry
            // can be read again with another method.
            try {
                resetTC();
                return (new Byte(_isStream.read_wstring())).byteValue();
            } catch (NumberFormatException e) {
                _isStream.setCursor(pos);
                throw e;
            }
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read byte from stream");
        }
    }

    public short readShort() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        // A byte entry widens through its decimal text, so byte -5 reads as short -5.
        if (tc == 2) {
            resetTC();
            return new Short(Integer.valueOf("" + _isStream.read_octet()).shortValue());
        } else if (tc == 9) {
            resetTC();
            return _isStream.read_short();
        } else if (tc == 10) {
            try {
                resetTC();
                return (new Short(_isStream.read_wstring())).shortValue();
            } catch (NumberFormatException e) {
                _isStream.setCursor(pos);
                throw e;
            }
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read short from stream");
        }
    }

    public char readChar() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        if (tc == 4) {
            resetTC();
            return _isStream.read_wchar();
        } else if (tc == 10) {
            if (_isStream.read_long() == 0) {
                resetTC();
                _isStream.setCursor(pos);
                throw new java.lang.NullPointerException();
            }
        } else if (tc == 11) {
            resetTC();
            _isStream.setCursor(pos);
            throw new java.lang.NullPointerException();
        }
        resetTC();
        _isStream.setCursor(pos);
        throw new javax.jms.MessageFormatException("can't read char from stream");
    }

    public int readInt() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        // Byte (2), short (9) and int (7) entries widen to int, while long, float and double
        // entries are refused.
        if (tc == 2) {
            resetTC();
            return new Integer("" + _isStream.read_octet()).intValue();
        } else if (tc == 9) {
            resetTC();
            return new Integer("" + _isStream.read_short()).intValue();
        } else if (tc == 7) {
            resetTC();
            return _isStream.read_long();
        } else if (tc == 10) {
            try {
                resetTC();
                return (new Integer(_isStream.read_wstring())).intValue();
            } catch (NumberFormatException e) {
                _isStream.setCursor(pos);
                throw e;
            }
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read int from stream");
        }
    }

    public long readLong() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        // Every integer width widens to long, and floating values are refused.
        if (tc == 2) {
            resetTC();
            return Long.valueOf("" + _isStream.read_octet()).longValue();
        } else if (tc == 9) {
            resetTC();
            return Long.valueOf("" + _isStream.read_short()).longValue();
        } else if (tc == 7) {
            resetTC();
            return Long.valueOf("" + _isStream.read_long()).longValue();
        } else if (tc == 8) {
            resetTC();
            return _isStream.read_longlong();
        } else if (tc == 10) {
            try {
                resetTC();
                return (new Long(_isStream.read_wstring())).longValue();
            } catch (NumberFormatException e) {
                _isStream.setCursor(pos);
                throw e;
            }
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read long from stream");
        }
    }

    public float readFloat() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        // Only float entries and parsable strings read as float; a double entry is refused because
        // it would narrow.
        if (tc == 6) {
            resetTC();
            return _isStream.read_float();
        } else if (tc == 10) {
            try {
                resetTC();
                return (new Float(_isStream.read_wstring())).floatValue();
            } catch (NumberFormatException e) {
                _isStream.setCursor(pos);
                throw e;
            }
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read float from stream");
        }
    }

    public double readDouble() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        // A float entry widens to double through Float.doubleValue.
        if (tc == 6) {
            resetTC();
            return (new Float(_isStream.read_float())).doubleValue();
        } else if (tc == 5) {
            resetTC();
            return _isStream.read_double();
        } else if (tc == 10) {
            try {
                resetTC();
                return (new Double(_isStream.read_wstring())).doubleValue();
            } catch (NumberFormatException e) {
                _isStream.setCursor(pos);
                throw e;
            }
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't read double from stream");
        }
    }

    public String readString() throws javax.jms.JMSException {
        int pos = getIS().getCursor();
        byte tc = readTC();
        // Every typecode except byte arrays converts to text, and a null entry (11) returns null.
        if (tc == 1) {
            resetTC();
            return (new Boolean(_isStream.read_boolean())).toString();
        } else if (tc == 2) {
            resetTC();
            return (new Byte(_isStream.read_octet())).toString();
        } else if (tc == 9) {
            resetTC();
            return Short.toString(_isStream.read_short());
        } else if (tc == 4) {
            resetTC();
            return (new Character(_isStream.read_wchar())).toString();
        } else if (tc == 7) {
            resetTC();
            return Integer.toString(_isStream.read_long());
        } else if (tc == 8) {
            resetTC();
            return Long.toString(_isStream.read_longlong());
        } else if (tc == 6) {
            resetTC();
            return Float.toString(_isStream.read_float());
        } else if (tc == 5) {
            resetTC();
            return Double.toString(_isStream.read_double());
        } else if (tc == 10) {
            resetTC();
            return _isStream.read_wstring();
        } else if (tc == 11) {
            resetTC();
            return null;
        } else {
            resetTC();
            _isStream.setCursor(pos);
            throw new javax.jms.MessageFormatException("can't convert byte[] to string");
        }
    }

    /**
     * Reads one byte-array field across several calls: typecode 3 is checked only at the start of
     * a field. After the stream's readBytes returns -1, the next call checks a typecode again.
     */
    public int readBytes(byte[] value) throws javax.jms.JMSException {
        if (_readBytesReturnValue == -1) {
            readTC((byte) 3);
        }

        _readBytesReturnValue = _isStream.readBytes(value);
        return _readBytesReturnValue;
    }

    public byte[] readBytes() throws javax.jms.JMSException {
        return _isStream.readBytes();
    }

    /**
     * Returns each entry boxed in its own type with no conversion; a typecode that readTC accepts
     * but this switch does not list ends in JMSException.
     */
    public Object readObject() throws javax.jms.JMSException {
        byte tc = readTC();
        switch (tc) {
        case 1:
            {
                resetTC();
                return new Boolean(_isStream.read_boolean());
            }
        case 2:
            {
                resetTC();
                return new Byte(_isStream.read_octet());
            }
        case 9:
            {
                resetTC();
                return new Short(_isStream.read_short());
            }
        case 4:
            {
                resetTC();
                return new Character(_isStream.read_wchar());
            }
        case 7:
            {
                resetTC();
                return new Integer(_isStream.read_long());
            }
        case 8:
            {
                resetTC();
                return new Long(_isStream.read_longlong());
            }
        case 6:
            {
                resetTC();
                return new Float(_isStream.read_float());
            }
        case 5:
            {
                resetTC();
                return new Double(_isStream.read_double());
            }
        case 10:
            {
                resetTC();
                return _isStream.read_wstring();
            }
        case 11:
            {
                resetTC();
                return null;
            }
        case 3:
            {
                resetTC();
                return _isStream.readBytes();
            }
        default:
            throw new javax.jms.JMSException("not reachable");
        }
    }

    /**
     * Walks the whole body and skips each value by its size: boolean and byte take one octet,
     * short and char a short, int and float a long, long and double a longlong, and null (11)
     * nothing. It also records _allTCs: the common typecode, or -1 once two differ, so int,int
     * gives 7 and int,string gives -1. The reset at the end rewinds to the start, which drops any
     * read position the caller had.
     */
    public int countElements() throws javax.jms.JMSException {
        int count = 0;
        byte tc;
        while (_isStream.getCursor() < _isStream.size()) {
            tc = readTC();
            if (_allTCs == 0) {
                _allTCs = tc;
            } else if (_allTCs != tc) {
                _allTCs = -1;
            }
            resetTC();
            switch (tc) {
            case 1:
                _isStream.skip_octet();
                break;
            case 2:
                _isStream.skip_octet();
                break;
            case 9:
                _isStream.skip_short();
                break;
            case 4:
                _isStream.skip_short();
                break;
            case 7:
                _isStream.skip_long();
                break;
            case 8:
                _isStream.skip_longlong();
                break;
            case 6:
                _isStream.skip_long();
                break;
            case 5:
                _isStream.skip_longlong();
                break;
            case 10:
                _isStream.skip_wstring();
                break;
            case 3:
                _isStream.skipBytes();
                break;
            }
            count++;
        }
        reset();
        return count;
    }

    /**
     * Computed lazily; for an empty body _allTCs stays 0, so each call walks the body again.
     */
    public byte getAllTC() throws javax.jms.JMSException {
        if (_allTCs == 0) {
            countElements();
        }
        return _allTCs;
    }

    public void writeBoolean(boolean value) throws javax.jms.JMSException {
        writeTC((byte) 1);
        _osStream.write_boolean(value);
    }

    public void writeByte(byte value) throws javax.jms.JMSException {
        writeTC((byte) 2);
        _osStream.write_octet(value);
    }

    public void writeShort(short value) throws javax.jms.JMSException {
        writeTC((byte) 9);
        _osStream.write_short(value);
    }

    public void writeChar(char value) throws javax.jms.JMSException {
        writeTC((byte) 4);
        _osStream.write_wchar(value);
    }

    public void writeInt(int value) throws javax.jms.JMSException {
        writeTC((byte) 7);
        _osStream.write_long(value);
    }

    public void writeLong(long value) throws javax.jms.JMSException {
        writeTC((byte) 8);
        _osStream.write_longlong(value);
    }

    public void writeFloat(float value) throws javax.jms.JMSException {
        writeTC((byte) 6);
        _osStream.write_float(value);
    }

    public void writeDouble(double value) throws javax.jms.JMSException {
        writeTC((byte) 5);
        _osStream.write_double(value);
    }

    public void writeString(String value) throws javax.jms.JMSException {
        writeTC((byte) 10);
        _osStream.write_wstring(value);
    }

    public void writeBytes(byte[] value) throws javax.jms.JMSException {
        writeBytes(value, 0, value.length);
    }

    public void writeBytes(byte[] value, int offset, int length) throws javax.jms.JMSException {
        writeTC((byte) 3);
        _osStream.writeBytes(value, offset, length);
    }

    public void writeObject(Object value) throws javax.jms.JMSException {
        // Properties.getTypeCode gives -1 for classes it does not support, and a null value maps
        // to typecode 11.
        byte tc = (value == null ? (byte) 11 : Properties.getTypeCode(value
                .getClass()));
        if (tc == -1) {
            throw new javax.jms.MessageFormatException("illegal object type");
        }
        if (value != null) {
            switch (tc) {
            case 1:
                writeBoolean(((Boolean) value).booleanValue());
                break;
            case 2:
                writeByte(((Byte) value).byteValue());
                break;
            case 9:
                writeShort(((Short) value).shortValue());
                break;
            case 4:
                writeChar(((Character) value).charValue());
                break;
            case 7:
                writeInt(((Integer) value).intValue());
                break;
            case 8:
                writeLong(((Long) value).longValue());
                break;
            case 6:
                writeFloat(((Float) value).floatValue());
                break;
            case 5:
                writeDouble(((Double) value).doubleValue());
                break;
            case 10:
                writeString((String) value);
                break;
            case 3:
                writeBytes((byte[]) value);
                break;
            default:
                throw new javax.jms.MessageFormatException("object type not supported");
            }
        } else {
            // A null is written as typecode 11 alone, with no data after it, which matches what
            // readObject and countElements expect.
            writeTC(tc);
        }
    }

    /**
     * Both byte-field markers are cleared, so a half-read byte array starts over after a reset.
     */
    public void reset() throws javax.jms.JMSException {
        super.setReadable();
        resetTC();
        _readBytesReturnValue = -1;
        if (_isStream == null) {
            _isStream = _osStream.create_input_stream();
        } else {
            getIS().reset();
            _isStream._remainingBytes = -1;
        }
    }

    /**
     * Discards any input stream so the next reset builds a new one from the fresh output.
     */
    public void clearBody() throws javax.jms.JMSException {
        _isStream = null;
        _osStream = new OutputStream();
        super.setWriteable();
    }

    public boolean moreData() throws javax.jms.JMSException {
        return (_isStream.getCursor() < _isStream.size());
    }

    public byte getMessageType() {
        return 5;
    }

    /**
     * Writes the body as a 32-bit length followed by that many octets, which is the layout
     * readBody expects. Any failure is wrapped in a JMSException that links the cause.
     */
    public void writeBody(OutputStream ostr) throws javax.jms.JMSException {
        try {
            if (_osStream == null) {
                // A received body is sent again from the bytes it was read from.
                int pos = _isStream.getCursor();
                _isStream.reset();
                // The whole body from offset 0 is sent, and the caller's read cursor is restored
                // afterwards.
                byte[] buf = new byte[_isStream.size() - _isStream.getCursor()];
                _isStream.read_octet_array(buf, 0, buf.length);
                _isStream.setCursor(pos);
                ostr.write_long(buf.length);
                ostr.write_octet_array(buf, 0, buf.length);
                return;
            }
            // Only bytes up to the write cursor are sent, not the buffer's full capacity.
            ostr.write_long(_osStream.getCursor());
            ostr.write_octet_array(_osStream.getBuffer(), 0, _osStream.getCursor());
        } catch (Exception e) {
            javax.jms.JMSException je = new javax.jms.JMSException("IOException - "
                    + e.getMessage());
            je.setLinkedException(e);
            throw je;
        }
    }

    public void readBody(InputStream istr) throws javax.jms.JMSException {
        int sz = istr.read_long();
        // The length must fit in the bytes left in the source stream; a negative or oversized
        // length is rejected before any array is allocated.
        if (sz < 0 || sz > istr.size() - istr.getCursor()) {
            throw new javax.jms.MessageFormatException("bad message body length " + sz);
        }
        byte[] buf = new byte[sz];
        istr.read_octet_array(buf, 0, sz);
        _isStream = new InputStream(buf);
    }

    public String toString() {
        return "JART JMS stream message, props=" + _properties;
    }

    protected InputStream _isStream;

    protected OutputStream _osStream;

    /**
     * -1 means no typecode has been peeked; any other value is a typecode already taken from the
     * stream.
     */
    private byte _nextTC;

    /**
     * 0 means not computed yet, -1 means mixed typecodes, and any other value is the one typecode
     * shared by all entries.
     */
    private byte _allTCs = 0x00;
}
