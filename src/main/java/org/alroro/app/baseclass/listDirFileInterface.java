/*
 * Declares text-file helpers: listing files under a directory by filter, writing or appending a
 * string to a file, reading files or lines, and finding a block bounded by top, middle and bottom
 * search texts. parseBigChunk returns only a boolean, so findreplaceUtil reads the found text back
 * out of the foundText array it passes in.
 */
package org.alroro.app.baseclass;

import java.util.List;

public interface listDirFileInterface {
    public StringBuffer newReplaceAll(StringBuffer fileContentBuff, String topSearchText,
                                      String replacementText);

    public List getFileNames(String searchDir, String fileFilter);

    public void copyStringToFile(String outString, String fileName);

    public void appendStringToFile(String outString, String fileName);

    public String readLineBE(String fileName, String lineBegin, String lineEnd);
    public String readLine(String fileName);
    public StringBuffer fileToStringBuff(String fileName);

    public boolean parseBigChunk(StringBuffer fileContentBuff, String topSearchText,
                                 String searchText, String bottomSearchText, int startLocation,
                                 String[] foundText, int[] bottomPosition_out);

}
