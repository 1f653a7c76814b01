/*
 * Captures standard output while App.main runs, restoring the original stream in finally even if
 * main throws, then asserts the trimmed output is the greeting.
 */
package mvc.ca;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Checks the greeting that App prints. */
public class AppTest {
    @Test
    public void printsHelloWorld() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            App.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("Hello World!", out.toString().trim());
    }
}
