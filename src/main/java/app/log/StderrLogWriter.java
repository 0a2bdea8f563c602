/*
 * Writes log output to the standard error stream by passing System.err and a true flag to
 * StreamLogWriter.
 */
package app.log;

public class StderrLogWriter extends StreamLogWriter {
    public StderrLogWriter() {
        super(System.err, true);
    }
}
