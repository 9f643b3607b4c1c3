/*
 * Builds a CSV list of searches in a temporary folder, runs findreplaceUtil.main on it in "search"
 * or "replace" mode, and checks the changed files and report files. Each test starts from the same
 * tree made in makeFiles: a.txt and sub/b.txt pass the ".txt" filter, while c.log holds matching
 * text but must be skipped.
 */
package org.alroro.app.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class findreplaceUtilTest {
    @TempDir
    Path dir;
    Path docs;

    @BeforeEach
    void makeFiles() throws Exception {
        docs = dir.resolve("docs");
        Files.createDirectories(docs.resolve("sub"));
        Files.writeString(docs.resolve("a.txt"), "Hello cat.\nBEGIN the cat sat END\n");
        Files.writeString(docs.resolve("sub/b.txt"), "one CAT\n");
        Files.writeString(docs.resolve("c.log"), "BEGIN cat END\n");
    }

    //runs the start on a list of searches, each: filter,top,mid,bottom,replacement,lineBegin,lineEnd,output
    void run(String mode, String... searches) throws Exception {
        // The header is the first line, and each search row fills the columns in this order.
        StringBuilder list = new StringBuilder("fileFilter,searchDir,topText,midText,bottomText,replacement,lineBegin,lineEnd,outputFile\n");
        for (String s : searches) {
            // Splitting at the first comma only keeps the filter apart, so the searched folder can
            // be inserted as the second column.
            String[] f = s.split(",", 2);
            // OUT becomes the temporary root, so reports land outside the searched docs folder.
            list.append(f[0]).append(',').append(docs).append(',').append(f[1].replace("OUT", dir.toString())).append('\n');
        }
        Files.writeString(dir.resolve("list.csv"), list);
        findreplaceUtil.main(new String[] {mode, dir.resolve("list.csv").toString()});
    }

    String read(String f) throws Exception {
        return Files.readString(docs.resolve(f));
    }

    @Test
    void searchReportsCountsAndLeavesFiles() throws Exception {
        run("search", ".txt,,cat,,,,,OUT/search.out");
        String report = Files.readString(dir.resolve("search.out"));
        // Counting is case-insensitive: a.txt has two lowercase matches and b.txt's "CAT" counts
        // once.
        assertTrue(report.contains("a.txt: 2 found"), report);
        assertTrue(report.contains("b.txt: 1 found"), report);
        assertFalse(report.contains("c.log"), report);
        // Search mode leaves a file unchanged, keeping its LF line ends.
        assertEquals("Hello cat.\nBEGIN the cat sat END\n", read("a.txt"));
    }

    @Test
    void replaceBetweenTopAndBottomInFilteredFiles() throws Exception {
        run("replace", ".txt,begin,cat,end,[gone],,,OUT/replace.out");
        // The lines from "BEGIN" to "END" that hold "cat" become one "[gone]" line; the first
        // line's "cat" lies outside any top/bottom pair and stays, and the rewritten file uses
        // CRLF.
        assertEquals("Hello cat.\r\n[gone]\r\n", read("a.txt"));
        // "CAT" has no "begin" and "end" around it, so b.txt is not rewritten.
        assertEquals("one CAT\n", read("sub/b.txt"));
        assertEquals("BEGIN cat END\n", read("c.log"));
        assertTrue(Files.readString(dir.resolve("replace.out")).contains("a.txt: 1 replaced"));
    }

    @Test
    void insertsTextAtLineBeginAndEnd() throws Exception {
        run("search", ".txt,,one,,,<,>,OUT/line.out");
        // Line insertion rewrites the file even in search mode, wrapping the matched line and
        // ending it with CRLF.
        assertEquals("<one CAT>\r\n", read("sub/b.txt"));
    }

    @Test
    void laterSearchThatFindsNothingSaysSo() throws Exception {
        run("search", ".txt,,cat,,,,,OUT/first.out", ".txt,,dog,,,,,OUT/second.out");
        // Only the second search finds nothing, and its own report ends with the marker.
        assertTrue(Files.readString(dir.resolve("second.out")).endsWith("*******NOTHING FOUND********"));
    }

    @Test
    void longReportIsWrittenAndReturnedWhole() throws Exception {
        //one report line of over 1000 characters is written out at once
        Path deep = Files.createDirectories(docs.resolve("d".repeat(250) + "/" + "e".repeat(250) + "/" + "f".repeat(250) + "/" + "g".repeat(250)));
        Files.writeString(deep.resolve("fish.txt"), "a fish\n");
        String summary = findreplaceUtil.SearchNReplace(false, ".txt", docs.toString(), "", "fish", "", "", "", "", dir.resolve("fish.out").toString());
        String report = Files.readString(dir.resolve("fish.out"));
        assertTrue(report.contains("fish.txt: 1 found") && !report.contains("NOTHING FOUND"), report);
        // The returned summary holds the same line as the written report.
        assertTrue(summary.contains("fish.txt: 1 found"), summary);
    }

    @Test
    void savedListReadsBackWithEscapes() throws Exception {
        Path list = dir.resolve("saved.csv");
        // saveToFileInfo writes the escapes; reading back turns "~RETURN~" into CR and "~LINE~"
        // into LF.
        Files.writeString(list, "header\r\n"
            + new ListObj(".txt", "d", "~RETURN~", "cat", "", "dog", "<", "~LINE~", "out.txt").saveToFileInfo());
        ArrayList<ListObj> read = ListObjHelper.fileToListObjArray(list.toString());
        assertEquals(1, read.size());
        assertEquals("\r", read.get(0).getTopSearchText_in());
        assertEquals("<", read.get(0).getInsetToLineBegin_in());
        assertEquals("\n", read.get(0).getInsertToLineEnd_in());
        assertEquals("out.txt", read.get(0).getOutput_txt_file());
        // A missing list file gives null, not an empty list.
        assertNull(ListObjHelper.fileToListObjArray(dir.resolve("none.csv").toString()));
    }
}
