/*
 * Tests listDirFile: recursive listing through a name filter, writing, appending and reading files
 * with CRLF line ends, the printed output of two main methods, case-insensitive replace-all, and
 * parseBigChunk's audio mode.
 */
package org.alroro.app;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class listDirFileTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own listDirFile.
     */
    listDirFile l = new listDirFile();

    @Test
    void listsFilesBelowFolderThroughFilter(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("b/c"));
        for (String f : new String[] {"z.txt", "b/a.txt", "b/c/d.txt", "b/c/e.log"})
            Files.writeString(dir.resolve(f), "x");
        // Only the two names ending in ".txt" below subfolders plus z.txt pass; e.log is dropped,
        // and the expected order puts the files under b before z.txt.
        List files = l.getFileNames(dir.toString(), ".txt");
        assertEquals(List.of(dir.resolve("b/a.txt").toFile(), dir.resolve("b/c/d.txt").toFile(),
            dir.resolve("z.txt").toFile()), files);
    }

    @Test
    void writesAppendsAndReadsFiles(@TempDir Path dir) {
        String f = dir.resolve("a.txt").toString();
        l.copyStringToFile("one\ntwo", f);
        l.appendStringToFile("\nthree", f);
        // readLine gives the first line with a CRLF appended.
        assertEquals("one\r\n", l.readLine(f));
        // Every line, including the last one written without a newline, comes back ending in CRLF;
        // copyStringToFile then replaces the content rather than appending.
        assertEquals("one\r\ntwo\r\nthree\r\n", l.fileToStringBuff(f).toString());
        l.copyStringToFile("new", f);
        assertEquals("new\r\n", l.fileToStringBuff(f).toString());
        // A missing file yields the text "FILE ERROR" instead of an exception.
        assertEquals("FILE ERROR", l.fileToStringBuff(dir.resolve("none").toString()).toString());
    }

    @Test
    void startsPrintTheirResults() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is captured so both mains' prints can be checked; the finally block restores the
        // console even if a main throws.
        System.setOut(new PrintStream(buf));
        try {
            listDirFile.main(new String[0]);
            org.alroro.test.transferobjtest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().endsWith("21\nhellothere\nhithere!\n"), buf.toString());
    }

    @Test
    void replacesAllRegardlessOfCase() {
        assertEquals("dog and dog", l.newReplaceAll(new StringBuffer("cat and cat"), "cat", "dog").toString());
        assertEquals("dog", l.newReplaceAll(new StringBuffer("Cat"), "cat", "dog").toString());
        // The replacement contains the search text, so the scan must continue after each inserted
        // copy or it would never end.
        assertEquals("aXXb", l.newReplaceAll(new StringBuffer("aXb"), "X", "XX").toString());
        //the uppercase of ß is two letters long
        assertEquals("Straße dog", l.newReplaceAll(new StringBuffer("Straße cat"), "cat", "dog").toString());
    }

    @Test
    void audioModeMatchesAcrossLineEndsAndKeepsOriginalText() {
        String[] found = new String[3];
        StringBuffer text = new StringBuffer("Hello there.\r\nThe cat sat.\r\nGood bye.\r\n");
        // Without audio mode and with -1 positions, no chunk is found.
        assertFalse(l.parseBigChunk(false, text, "the", "cat", "  ", 0, found, new int[1], -1, -1));
        assertTrue(l.parseBigChunk(true, text, "the", "cat", "  ", 0, found, new int[1], 10, 18));
        // The matching line keeps its original case and CRLF; the line before it goes into
        // found[1].
        assertEquals("The cat sat.\r\n", found[0]);
        assertEquals("Hello there.\r\n", found[1]);
        //too long a chunk is cut at the first double space after the start position plus the estimate
        text = new StringBuffer("Intro.  The quick brown fox jumps over a cat.  End here.  ");
        assertTrue(l.parseBigChunk(true, text, "the", "cat", "zzz", 8, found, new int[1], 5, 10));
        assertEquals("The quick brown fox jumps over a cat.  ", found[0]);
    }
}
