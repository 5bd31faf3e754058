/*
 * Holds one connection's input and output streams and runs an exchange that a subclass drives
 * through process(). Call connect before transfer. transfer calls process repeatedly until the
 * subclass calls setFinished(true), and between calls it blocks for one byte of input and pushes
 * it back, so process finds it through available() or read(). The write, available and read
 * helpers turn each IOException into a ProtocolException carrying its text.
 */
package app.core.io.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * One exchange with a peer over an input and an output stream.
 */
public abstract class FrameSink {

    private PushbackInputStream input;

    private OutputStream output;

    /**
     * Starts false and changes only through setFinished; transfer loops until it is true.
     */
    private boolean finished;

    /**
     * Set apart from finished, so an exchange can end finished but unsuccessful.
     */
    private boolean successful;

    public void connect(final InputStream input, final OutputStream output) {
        // The default pushback buffer holds one byte, which is all transfer pushes back at a time.
        this.input = new PushbackInputStream(input);
        this.output = output;
    }

    // Runs process() until finished, blocking for the peer's next byte in between.
    public void transfer() throws ProtocolException {
        while (!this.finished) {
            process();
            if (!this.finished) {
                try {
                    final int next = this.input.read();
                    // End of input before the subclass finishes fails the exchange; FrameTest's
                    // empty reply hits this after the frame is written.
                    if (next < 0) {
                        throw new ProtocolException("input ended before the exchange finished");
                    }
                    // Pushing the byte back leaves it for process to read, so the wait consumes
                    // nothing.
                    this.input.unread(next);
                } catch (final IOException e) {
                    throw new ProtocolException(e.toString());
                }
            }
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isSuccessful() {
        return this.successful;
    }

    protected void setFinished(final boolean finished) {
        this.finished = finished;
    }

    protected void setSuccessful(final boolean successful) {
        this.successful = successful;
    }

    protected void write(final byte[] data) throws ProtocolException {
        try {
            this.output.write(data);
            // Flushing after each write makes the bytes reach the peer before transfer blocks for
            // its reply.
            this.output.flush();
        } catch (final IOException e) {
            throw new ProtocolException(e.toString());
        }
    }

    protected int available() throws ProtocolException {
        try {
            return this.input.available();
        } catch (final IOException e) {
            throw new ProtocolException(e.toString());
        }
    }

    protected byte[] read(final int length) throws ProtocolException {
        final byte[] data = new byte[length];
        try {
            // readFully blocks until all length bytes arrive and raises EOFException if input ends
            // first, which becomes a ProtocolException.
            new DataInputStream(this.input).readFully(data);
        } catch (final IOException e) {
            throw new ProtocolException(e.toString());
        }
        return data;
    }

    /**
     * transfer ignores the returned count; only the finished flag stops the loop.
     */
    protected abstract int process() throws ProtocolException;
}
