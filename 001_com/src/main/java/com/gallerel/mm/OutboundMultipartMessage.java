package com.gallerel.mm;

import com.gallerel.util.ConsoleHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* OutboundMultipartMessage
*/



public class OutboundMultipartMessage {

    /**
     * Boundary announced in the Content-type header; each delimiter line in the body is "--"
     * followed by this value, held in realBoundary_.
     */
    final static String BOUNDARY = "-----AaB03xEnd";

    final static String LINESEP = "\r\n";
    final static String LAST = "--";
    protected String realBoundary_ = "-------AaB03xEnd";
    protected URLConnection urlcon_ = null;
    protected OutputStream os_;

    protected Hashtable params = new Hashtable();

    /**
     * Constructs an OutboundMultipartMessage object.
     */
    public OutboundMultipartMessage() {
        // the delimiter line is "--" followed by BOUNDARY
        realBoundary_ = "-------AaB03xEnd";
    }

    /**
    * Starts a multipart conversation over the given URLConnection.
    */
    public void startMulti(URLConnection con) throws IOException {

        try {
            con.setDoInput(true);
            con.setDoOutput(true);
        } catch (IllegalAccessError ex) {
        }
        urlcon_ = con;
    }

    /**
    * Alternative entry point that writes directly to an OutputStream.
    */
    public void startMulti(OutputStream os) throws IOException {
        os_ = os;
    }

    /**
     * Emits the part header, its value, then the next delimiter; the caller appends "--" for the
     * last part and then CRLF.
     */
    protected void writeParam(String param, String value) throws IOException {

        StringBuffer s = new StringBuffer();
        s.append(param);
        s.append(value);
        s.append(LINESEP);
        s.append(realBoundary_);
        os_.write(s.toString().getBytes());

    }

    /**
     * Send a regular parameter
     * @param name name of parameter.
     * @param value value of parameter.
     * @exception IOException network error
     */
    public void sendParam(String name, String value) throws IOException {

        // Null names or values are traced and dropped, so they never reach the body or the
        // computed length.
        if (name == null || value == null) {
            ConsoleHandler.trace("OutboundMultipartMessage" + ": " + "param: " + name + " is null", 256);
            return;
        }

        String s = "content-disposition: form-data; name=\"" + name + "\"" + LINESEP + LINESEP;

        // The header text is the key, so a second call with the same name and value type replaces
        // the first.
        params.put(s,value);
    }

    protected void writeFile(String param, File f) throws FileNotFoundException, IOException {

        os_.write(param.getBytes());
        FileInputStream fr = null;
        try {
            fr = new FileInputStream(f);
            byte[] buf = new byte[8192];
            int read;
            while((read = fr.read(buf)) != -1) {
                os_.write(buf, 0, read);
            }
        } finally {
            if(fr != null) {
                fr.close();
            }
        }
        String s = LINESEP + realBoundary_;
        os_.write(s.getBytes());

    }

    /** 
     * Send a file parameter
     * @param param name of parameter.
     * @param f file to send with parameter.
     * @exception IOException network error
     */
    public void sendFile(String param, File f) throws FileNotFoundException, IOException {

        // The length attribute is only informational here; calculateLength reads File sizes
        // directly.
        String s = "content-disposition: form-data; name=\"" + param + "\" " + "; filename=\"" + f.getPath() + "\" " + "; length=\"" + f.length() + "\" " + 
LINESEP + LINESEP;

        params.put(s,f);

    }


    /**
     * Closes the caller's stream once copied, so each stream can be written only once.
     */
    protected void writeFile(String param, InputStream in) throws FileNotFoundException, IOException {

        os_.write(param.getBytes());
        try {
            byte[] buf = new byte[8192];
            int read;
            while((read = in.read(buf)) != -1) {
                os_.write(buf, 0, read);
            }
        } finally {
            if(in != null) {
                in.close();
            }
        }
        String s = LINESEP + realBoundary_;
        os_.write(s.getBytes());

    }

    /** 
     * Send a file parameter with an InputStream
     * @param param name of parameter.
     * @param in InputStream to send with parameter.
     * @param name name of file
     * @param length length in bytes
     * @exception IOException network error
     */
    public void sendFile(String param, InputStream in, String name, long length) throws FileNotFoundException, IOException {

        // The length attribute must be a plain decimal, since calculateLength parses it back out
        // of this header for InputStream values.
        String s = "content-disposition: form-data; name=\"" + param + "\" " + "; filename=\"" + name + "\" " + "; length=\"" + length + "\" " + 
LINESEP + LINESEP;

        params.put(s, in);

    }

    /**
     * Send multipart data
     * @param param name of parameter.
     * @param in InputStream to send.
     * @param contentType MIME type of data
     * @param length length in bytes
     * @exception IOException network error
     */

    public void sendMultipart(String param, InputStream in, String contentType, long length) throws FileNotFoundException, IOException {
        // This header has no length="..." attribute, so calculateLength reads this stream's size
        // from the Content-length line; the param name is not used.
        String s = "Content-type: " + contentType + LINESEP +
                   "Content-length: " + length + LINESEP +
                    LINESEP;

        params.put(s, in);

    }


    /**
     * Send multipart data without a content type.
     * @param param name of parameter.
     * @param in InputStream to send.
     * @param length length in bytes
     * @exception IOException network error
     */

    public void sendMultipart(String param, InputStream in, long length) throws FileNotFoundException, IOException {
        // Also lacks a length="..." attribute, so this stream's size is taken from the
        // Content-length line.
        String s = "content-disposition: form-data; name=\"" + param + "\" "
		+ LINESEP
		+ "Content-length: " + length + LINESEP + LINESEP;

        params.put(s, in);

    }

    public OutputStream getOutputStream() {
        return os_;
    }

    /**
     * Must mirror writeParams byte for byte, because the result becomes Content-length before
     * anything is written.
     */
    protected long calculateLength() {
        long total = 0;
        Enumeration e = params.keys();

        while(e.hasMoreElements()) {
            String param = (String)e.nextElement();
            Object value = params.get(param);
            total += param.getBytes().length;

            if(value instanceof String) {
                total += ((String)value).getBytes().length;
            } else if(value instanceof File) {
                total += ((File)value).length();
            } else if(value instanceof InputStream) {
                // For InputStream values, the size is parsed from the length="N" attribute in the
                // header, for example length="42" adds 42.
                int start = param.indexOf("length=\"");
                int end;
                if(start >= 0) {
                    start += 8;
                    end = param.indexOf("\"", start);
                } else {
                    start = param.indexOf("Content-length: ") + 16;
                    end = param.indexOf(LINESEP, start);
                }
                long fileLength = 0;
                try {
                    // Without the attribute, the size comes from the "Content-length: N" line; a
                    // malformed number counts as zero.
                    fileLength = Long.parseLong(param.substring(start, end));
                } catch(NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                total += fileLength;
            }

            // Each part is followed by a CRLF, the boundary and a CRLF; the last part gets "--"
            // instead of the trailing CRLF, so LAST is added once to balance it.
            String s = LINESEP + realBoundary_ + LINESEP;
            total += s.getBytes().length;
        } 

        total += LAST.getBytes().length;
        return total;

    }

    /**
     * Hashtable order is unspecified, so parts may go out in any order; ctr finds the last one so
     * it can get the closing "--".
     */
    protected void writeParams() throws IOException {

        Enumeration e = params.keys();
        int size = params.size();
        int ctr = 0;
        while(e.hasMoreElements()) {
            ctr++;
            String param = (String)e.nextElement();
            Object value = params.get(param);
            if(value instanceof String) {
                writeParam(param, (String)value);
                if(ctr == size) {
                    os_.write(LAST.getBytes());
                }
                os_.write(LINESEP.getBytes());
            } else if(value instanceof File) {
                writeFile(param, (File)value);
                if(ctr == size) {
                    os_.write(LAST.getBytes());
                }
                os_.write(LINESEP.getBytes());
            } else if(value instanceof InputStream) {
                writeFile(param, (InputStream)value);
                if(ctr == size) {
                    os_.write(LAST.getBytes());
                }
                os_.write(LINESEP.getBytes());
            }
        }                                    

    }

    /**
     * Finish the multipart conversation.  You will need to restart this instance to send another
     * message
     * @exception IOException network error
     */

    public void finish() throws IOException {
        // Headers must be set before getOutputStream, which commits a URLConnection request; the
        // stream-only path writes them inline with bare LF.
        String type = "Content-type: multipart/form-data, boundary=" + BOUNDARY + "\n";
        if(urlcon_ == null) {
            os_.write(type.getBytes());
        } else {
            urlcon_.setRequestProperty("Content-type", "multipart/form-data, boundary=" + BOUNDARY);
        }

        // The initial boundary and CRLF written below are added to this total.
        long length = calculateLength() + (realBoundary_ + LINESEP).getBytes().length;

        String s = "Content-length: " + length + "\n\n";
        if(urlcon_ == null) {
            os_.write(s.getBytes());
        } else {
            urlcon_.setRequestProperty("Content-length", Long.toString(length));
        }

        if(urlcon_ != null) {
          // Only fetched after both request properties are set.
          os_ = urlcon_.getOutputStream();
        }

        os_.write(realBoundary_.getBytes());
        os_.write(LINESEP.getBytes());
        writeParams();
        os_.flush();
    }

}
