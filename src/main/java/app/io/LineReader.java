package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from an {@link InputStream} through an internal buffer.
 * A line ends at '\n'; a '\r' directly before it is dropped.
 */
public class LineReader implements Closeable {
    /** Next read position in {@link #buffer}. */
    public int pos;
    /** Number of bytes in {@link #buffer}; -1 when unknown. */
    public int end;
    /** The underlying stream. */
    public final InputStream stream;
    /** The character set used to decode lines. */
    public final Charset charset;
    /** Buffered bytes; null once closed. */
    public byte[] buffer;

    /**
     * Construct a LineReader using the specified charset for decoding.
     * Only {@link CharsetConstants#UTF_8} is accepted.
     *
     * @param in      input stream to be decoded
     * @param charset charset for decoding
     */
    public LineReader(InputStream in,
               Charset charset) {
        // A null charset fails here, before the stream, charset and buffer are assigned.
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only a charset equal to CharsetConstants.UTF_8 is accepted. Any other throws
        // IllegalArgumentException and no buffer is allocated.
        if (java.nio.charset.StandardCharsets.UTF_8.equals(charset)) {
            stream = in;
            this.charset = charset;
            buffer = new byte[8192];

        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    /**
     * Replaces the whole buffer and restarts pos at 0. At end of stream it throws EOFException and
     * leaves pos and end unchanged.
     */
    public final void fill() throws IOException {
        int read = stream.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = read;
    }

    /**
     * Frees the resources held by this {@code LineReader}.
     */
    @Override
    public void close() throws IOException {
        // Locks on the stream so close cannot interleave with readLine. A null buffer marks the
        // reader closed, so a second close does nothing.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line.
     *
     * @return the next line, without its line terminator
     * @throws EOFException if the stream ends before a line terminator
     * @throws IOException  if the reader is closed or reading fails
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Refills only when every buffered byte is consumed. At end of stream no partial line
            // is returned; EOFException propagates.
            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // A '\r' is dropped only when it sits in the same chunk right before the '\n';
                    // the i != pos guard keeps the index at or after pos. For example, "ab\r\n" at
                    // pos 0 gives i=3, lineEnd=2, result "ab" and pos 4.
                    int lineEnd =
                            ((i != pos) && buffer[(i - 1)] == '\r')
                                    ? (i - 1)
                                    : i;
                    String res = new String(buffer, pos, (lineEnd - pos),
                            charset.name());
                    pos = (i + 1);
                    return res;
                }
            }

            // The line runs past the buffered bytes: collect chunks until a newline.
            ByteArrayOutputStream out = new ByteArrayOutputStream((end - pos) + (80)) {
                // Drops a trailing '\r' that was collected at a chunk boundary, which happens when
                // '\r' ends one fill and '\n' starts the next.
                @Override
                public String toString() {
                    int length = count;
                    if (count > 0 && buf[(count - 1)] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException x) {
                        throw new AssertionError(x);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, (end - pos));
                // The buffered bytes are marked consumed before refilling. If fill then throws
                // EOFException, the collected bytes are discarded, and the next readLine refills
                // because pos >= -1.
                end = -1;
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        // A newline that is the first byte of the new chunk adds nothing more to
                        // the line.
                        if (i != pos) {
                            out.write(buffer, pos, (i - pos));
                        }
                        pos = (i + 1);
                        return out.toString();
                    }
                }
            }
        }
    }
}
