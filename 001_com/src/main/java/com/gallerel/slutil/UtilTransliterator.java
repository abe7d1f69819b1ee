package com.gallerel.slutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Converts between Java strings and the bytes of one character set, as strings travel over the
 * wire and into long data.
 */
public class UtilTransliterator
	{
	private final Charset	charset;
	private final CharsetEncoder	encoder;
	/**
	 * getBytesCache hands out this same array, not a copy.
	 */
	private byte []		bytesCache = new byte[ 256];

	protected UtilTransliterator( Charset charset)
		{
		this.charset = charset;
		// REPORT makes encode throw on malformed or unmappable characters instead of writing a
		// replacement.
		this.encoder = charset.newEncoder()
			.onMalformedInput( CodingErrorAction.REPORT)
			.onUnmappableCharacter( CodingErrorAction.REPORT);
		}

	/**
	 * Returns a transliterator for the named character set ("ASCII", "UTF8", a Java or IANA
	 * name).
	 */
	public static UtilTransliterator GetNewTransliterator( String encoding)
		throws UtilException
		{
		try
			{
			return new UtilTransliterator( Charset.forName( encoding));
			}
		catch( RuntimeException e)
			{
			// Charset.forName throws unchecked exceptions for illegal and for unsupported names;
			// both become this UtilException.
			throw new UtilException( UtilLocalMessages.CHARACTERSET_NOT_FOUND, encoding);
			}
		}

	/**
	 * A scratch array callers may read into before decode, to save an allocation per string.
	 */
	public byte [] getBytesCache()
		{
		return bytesCache;
		}

	public int getMaxBytesPerChar()
		{
		// Rounded up to whole bytes; UTF-8, for example, gives 3.
		return (int) Math.ceil( encoder.maxBytesPerChar());
		}

	/**
	 * True when every character takes the same number of bytes, so an encoded length is known
	 * from the character count.
	 */
	public boolean isFixedBytesPerChar()
		{
		// Compared with a tolerance because the values are floats; UTF-8 averages 1.1 against a
		// maximum of 3, so it is not fixed.
		return Math.abs( encoder.maxBytesPerChar() - encoder.averageBytesPerChar()) < 0.001f;
		}

	/**
	 * Reads the bytes of in as characters of this character set.
	 */
	public Reader decodeAsReader( InputStream in)
		{
		return new java.io.InputStreamReader( in, charset);
		}

	/**
	 * Reads the bytes of in as characters of this character set, given as ASCII bytes (a
	 * character outside ASCII becomes '?').
	 */
	public InputStream decodeAsAsciiStream( InputStream in)
		{
		final Reader r = decodeAsReader( in);
		return new InputStream()
			{
			public int read() throws IOException
				{
				int c = r.read();
				// Characters 128 and above, including each half of a surrogate pair, become '?'.
				return c < 0 ? -1 : ( c < 128 ? c : '?');
				}

			public void close() throws IOException
				{
				r.close();
				}
			};
		}

	public String decode( byte [] bytes, int offset, int length)
		{
		// A zero or negative length gives an empty string without touching bytes.
		if( length <= 0)
			return "";
		// This String constructor substitutes malformed input rather than throwing.
		return new String( bytes, offset, length, charset);
		}

	/**
	 * Decodes and keeps at most maxChars characters (a fixed-size column never holds more).
	 */
	public String decode( byte [] bytes, int offset, int length, int maxChars)
		{
		String s = decode( bytes, offset, length);
		// A maxChars of 0 or less means no limit; the limit counts UTF-16 chars.
		if( maxChars > 0 && s.length() > maxChars)
			s = s.substring( 0, maxChars);
		return s;
		}

	public byte [] encode( String s)
		throws UtilException
		{
		try
			{
			ByteBuffer b = encoder.encode( CharBuffer.wrap( s));
			// The result buffer may have spare capacity, so only its remaining bytes are copied.
			byte [] out = new byte[ b.remaining()];
			b.get( out);
			return out;
			}
		catch( CharacterCodingException e)
			{
			throw new UtilException( UtilLocalMessages.TRANSLITERATION_FAILED, e.toString());
			}
		}

	/**
	 * Encodes s; the returned array may be longer than the data, whose length is put into
	 * returnedLength[0].
	 */
	public byte [] encode( String s, int [] returnedLength)
		throws UtilException
		{
		byte [] b = encode( s);
		// Here the length always equals the array length.
		returnedLength[ 0] = b.length;
		return b;
		}

	/**
	 * Copies at most maxBytes bytes of an ASCII stream to out, encoded in this character set.
	 */
	public void encode( InputStream in, int maxBytes, OutputStream out)
		throws IOException, UtilException
		{
		byte [] buf = new byte[ 4096];
		int left = maxBytes;
		// A maxBytes of 0 or less copies nothing.
		while( left > 0)
			{
			int n = in.read( buf, 0, Math.min( buf.length, left));
			if( n < 0)
				break;
			// Each ASCII byte is one character, so a chunk boundary never splits a character.
			out.write( encode( new String( buf, 0, n, "US-ASCII")));
			left -= n;
			}
		out.flush();
		}

	/**
	 * Copies at most maxChars characters of a reader to out, encoded in this character set.
	 */
	public void encode( Reader in, int maxChars, OutputStream out)
		throws IOException, UtilException
		{
		char [] buf = new char[ 4096];
		int left = maxChars;
		int carry = 0;
		while( left > 0)
			{
			int n = in.read( buf, carry, Math.min( buf.length - carry, left));
			if( n < 0)
				break;
			left -= n;
			n += carry;
			// A high surrogate ending a chunk is held back so it is encoded with its low half;
			// alone, the REPORT encoder would reject it.
			carry = ( left > 0 && n > 0 && Character.isHighSurrogate( buf[ n - 1])) ? 1 : 0;
			out.write( encode( new String( buf, 0, n - carry)));
			if( carry > 0)
				buf[ 0] = buf[ n - 1];
			}
		// Input ended right after a held half; encoding it alone lets the encoder report the lone
		// surrogate.
		if( carry > 0)
			out.write( encode( new String( buf, 0, carry)));
		out.flush();
		}
	}
