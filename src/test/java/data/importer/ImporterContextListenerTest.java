/*
 * Tests ImporterContextListener by starting it, waiting for its background work, stopping it, and
 * checking what it printed through the ImportUtils stub. The first test captures System.out and
 * checks the order of one batch: an HTTP record, three BTM records, then a UEM record. The second
 * test checks that the thread count falls back to its starting value after contextDestroyed.
 */
package data.importer;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ImporterContextListenerTest {
    @Test(timeout = 5000)
    public void importsABatchAtOnce() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ImporterContextListener listener = new ImporterContextListener();
        listener.contextInitialized(null);
        // Polls the captured output until the batch finishes; the 5000 ms timeout fails the test
        // if it never does.
        while (!printed.toString().contains("a new record added")) {
            Thread.sleep(10);
        }
        listener.contextDestroyed(null);
        System.setOut(out);
        String[] lines = printed.toString().split("\\R");
        assertEquals("a new record adding . . . ", lines[0]);
        assertTrue(lines[1].startsWith("HTTP [/request.from.outside, "));
        // "HTTP [" is 6 characters, so this keeps the path and duration without the closing
        // bracket; each BTM line must start with that same path and duration.
        String btm = "BTM [" + lines[1].substring(6, lines[1].length() - 1) + ", ";
        String[] servers = {"Applicare", "server2", "server3"};
        for (int i = 0; i < 3; i++) {
            assertTrue(lines[i + 2].startsWith(btm) && lines[i + 2].endsWith(", localhost, " + servers[i] + "]"));
        }
        assertTrue(lines[5].startsWith("UEM [www.google.com, Applicare, "));
        assertEquals("a new record added", lines[6]);
    }

    @Test(timeout = 5000)
    public void contextDestroyedEndsTheLoop() throws Exception {
        int threads = Thread.activeCount();
        ImporterContextListener listener = new ImporterContextListener();
        listener.contextInitialized(null);
        listener.contextDestroyed(null);
        // Ends only once the listener's threads have exited; otherwise the timeout fails the test.
        while (Thread.activeCount() > threads) {
            Thread.sleep(10);
        }
    }
}
