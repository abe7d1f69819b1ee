/*
 * Holds the shared plumbing of the command-line tools. An instance keeps the syntax, help and
 * version text plus debug, quiet and output-encoding settings; it prints status to standard error
 * and exits on errors, help or version. Static helpers match abbreviated options, read console
 * lines, open input from a file or URL, read DER data through DERReader, and write output to a
 * path or file URI. encode adds PEM armour when the encoding is ENCODING_PEM and otherwise returns
 * the bytes unchanged.
 */
package com.elvinex.cli;

import com.elvinex.jpkiplus.utils.DERReader;
import com.elvinex.util.misc.Encode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class Util
{

    private String _syntax;
    private String _help;
    private String _version;
    private boolean _debug;
    private boolean _quiet;
    /**
     * Starts at 0, which encode treats the same as ENCODING_DER.
     */
    private int _encoding;
    public static final int ENCODING_DER = 1;
    public static final int ENCODING_PEM = 2;
    /**
     * Static and shared by all readLine calls: it records that the previous line ended with CR, so
     * an immediately following LF is skipped and CRLF counts as one line end.
     */
    private static boolean ignoreLF = false;

    public Util(String syntax, String help, String version)
    {
        _syntax = syntax;
        _help = help;
        _version = version;
    }

    public boolean getDebugging()
    {
        return _debug;
    }

    public void setDebugging(boolean debug)
    {
        _debug = debug;
    }

    public boolean getQuiet()
    {
        return _quiet;
    }

    public void setQuiet(boolean quiet)
    {
        _quiet = quiet;
    }

    public int getEncoding()
    {
        return _encoding;
    }

    public void setEncoding(int encoding)
    {
        _encoding = encoding;
    }

    public void status(String msg)
    {
        if(!_quiet)
        {
            System.err.print(msg);
            System.err.flush();
        }
    }

    public void statusln(String msg)
    {
        if(!_quiet)
            System.err.println(msg);
    }

    public void version()
    {
        System.out.println(_version);
        System.exit(0);
    }

    /**
     * reason must be non-null when debugging is on, because its stack trace is printed; the
     * process then exits with status 1.
     */
    public void error(String err, Throwable reason)
    {
        System.err.println("Error: " + err);
        if(_debug)
            reason.printStackTrace(System.err);
        System.exit(1);
    }

    public void syntaxError(String err)
    {
        System.err.println("Error:\n  " + err + "\n" + "Syntax:\n  " + _syntax + " (-help for details)");
        System.exit(1);
    }

    public void syntaxHelp()
    {
        System.out.println("Syntax:\n  " + _syntax + "\n" + _help);
        System.exit(0);
    }

    public static boolean sopt(String arg, String opt)
    {
        return sopt(arg, opt, 1);
    }

    /**
     * Matches "-" followed by a case-insensitive prefix of opt, with arg longer than minLength
     * characters: "-he" matches "help", and "-" alone never does.
     */
    public static boolean sopt(String arg, String opt, int minLength)
    {
        return arg.length() > minLength && arg.charAt(0) == '-' && opt.toLowerCase().startsWith(arg.substring(1).toLowerCase());
    }

    /**
     * Like sopt, but arg must end with end, and only the part between the dash and that suffix is
     * prefix-matched: "-outpem" against opt "output" and end "pem" checks "out" and matches.
     */
    public static boolean seopt(String arg, String opt, String end)
    {
        int alen = arg.length();
        int elen = end.length();
        return alen > 1 + elen && arg.charAt(0) == '-' && arg.toLowerCase().endsWith(end.toLowerCase()) && opt.toLowerCase().startsWith(arg.substring(1, alen - elen).toLowerCase());
    }

    public static String readLine()
    {
        StringBuffer sb = new StringBuffer();
        try
        {
            int i;
            // Reads single bytes until LF (10), CR (13) or end of input, casting each byte to a
            // char, so multi-byte characters are not decoded; an IOException returns what was read
            // so far.
            while((i = System.in.read()) != -1) 
                if(i != 10 || !ignoreLF)
                {
                    if(i == 10 || i == 13)
                    {
                        ignoreLF = i == 13;
                        break;
                    }
                    sb.append((char)i);
                }
        }
        catch(IOException ioexception) { }
        return sb.toString();
    }

    public static InputStream open(String name)
        throws IOException
    {
        InputStream in;
        // A colon after index 1 marks a URL, so a drive path such as "C:\x", with its colon at
        // index 1, is opened as a file; an HTTP response other than 200 closes the stream and
        // throws.
        if(name.indexOf(':') > 1)
        {
            URL url = new URL(name);
            URLConnection urlConn = url.openConnection();
            in = urlConn.getInputStream();
            if(urlConn instanceof HttpURLConnection)
            {
                HttpURLConnection httpConn = (HttpURLConnection)urlConn;
                int rc = httpConn.getResponseCode();
                if(rc != 200)
                {
                    in.close();
                    throw new IOException("HTTP request failed: " + httpConn.getResponseCode() + ": " + httpConn.getResponseMessage());
                }
            }
        } else
        {
            File file = new File(name);
            if(!file.exists())
                throw new IOException("File does not exist");
            if(!file.isFile())
                throw new IOException("Not a regular file");
            if(!file.canRead())
                throw new IOException("Not readable");
            in = new FileInputStream(file);
        }
        in = new BufferedInputStream(in);
        return in;
    }

    /**
     * The stream is closed after DERReader returns the data read under label.
     */
    public static byte[] read(String name, String label)
        throws IOException
    {
        InputStream in = open(name);
        DERReader reader = new DERReader(in);
        byte data[] = reader.read(label);
        in.close();
        return data;
    }

    public static void write(byte data[], String name)
        throws IOException
    {
        // Names that are not native paths are treated as file URIs
        if(File.separatorChar == '/' || name.indexOf(File.separatorChar) < 0)
        {
            // A "file:" prefix is stripped in any letter case; any other scheme is rejected.
            if(name.indexOf(':') >= 0)
            {
                int i = name.indexOf(':');
                if("file".equalsIgnoreCase(name.substring(0, i)))
                    name = name.substring(i + 1);
                else
                    throw new IOException("Not a file URI");
            }
            if(name.startsWith("//"))
            {
                int i = name.indexOf('/', 2);
                if(i < 0)
                    throw new IOException("Invalid file URI");
                if(i != 2 && !"localhost".equalsIgnoreCase(name.substring(2, i)))
                {
                    if(File.separatorChar != '\\')
                        throw new IOException("Invalid file URI");
                } else
                {
                    name = name.substring(i);
                }
            }
            name = name.replace('/', File.separatorChar);
        }
        File file = new File(name);
        // An existing target must be a regular, writable file; a missing one is created by
        // FileOutputStream.
        if(file.exists() && !file.isFile())
            throw new IOException("Not a regular file");
        if(file.exists() && !file.canWrite())
            throw new IOException("Not writable");
        OutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    public byte[] encode(byte data[], String label)
        throws IOException
    {
        // Only ENCODING_PEM (2) changes the data; every other value returns the input array
        // itself.
        if(_encoding != 2)
            return data;
        StringBuffer sb = new StringBuffer();
        sb.append("-----BEGIN " + label + "-----" + '\n');
        String b64Data = Encode.toBase64String(data);
        for(int i = 0; i < b64Data.length();)
        {
            // Base64 text is wrapped at 76 characters per line, so a 136-character string from 100
            // bytes becomes lines of 76 and 60.
            int c = Math.min(76, b64Data.length() - i);
            sb.append(b64Data.substring(i, i + c)).append('\n');
            i += c;
        }

        sb.append("-----END " + label + "-----" + '\n');
        // The armoured text is pure ASCII, so Latin-1 maps each character to one byte.
        return sb.toString().getBytes("latin1");
    }

}
