/*
 * Searches one file or every filtered file in a directory for blocks found by parseBigChunk. Each
 * match is counted, and in replace mode the result is written back to the file. A running report
 * of per-file counts is built up in memory and flushed to the output text file whenever it passes
 * 1000 characters. The full report is also returned. main reads jobs with ListObjHelper and runs
 * SearchNReplace once for each job. replaceFilter and its inverse convert the ~RETURN~ and ~LINE~
 * tokens used in saved jobs.
 */
package org.alroro.app.utils;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.alroro.app.listDirFile;

public class findreplaceUtil {
  /**
   * One shared listDirFile does all file listing, reading and writing for every call.
   */
  private static listDirFile listdirfile= new listDirFile();
  private final static Boolean searchFlag = false;
  private final static Boolean replaceFlag = true;
  /**
   * This is static, so it persists between calls; SearchNReplace resets it to true at the start of
   * each run.
   */
  private static boolean outputWindowIsEmpty = true;


  //search LISTFILE or replace LISTFILE: runs each search of a list saved by ListObj.saveToFileInfo
  public static void main(String[] args) {
    if (args.length != 2 || !(args[0].equals("search") || args[0].equals("replace"))) {
      System.out.println("usage: findreplaceUtil search|replace LISTFILE");
      return;
    }
    // A null list means the list file was missing; a file holding only a header gives an empty
    // list and no output.
    ArrayList<ListObj> list = ListObjHelper.fileToListObjArray(args[1]);
    if (list == null) {
      System.out.println("List not found: " + args[1]);
      return;
    }
    for (ListObj l : list) {
      System.out.println(SearchNReplace(args[0].equals("replace") ? replaceFlag : searchFlag, l.getFileFilter(),
          l.getSearchDir(), l.getTopSearchText_in(), l.getMidSearchText_in(), l.getBottomSearchText_in(),
          l.getReplacementText_in(), l.getInsetToLineBegin_in(), l.getInsertToLineEnd_in(), l.getOutput_txt_file()));
    }
  }

  public static String SearchNReplace(Boolean isReplace, String fileFilter, String searchDir, String topSearchText_in,
                              String midSearchText_in, String bottomSearchText_in, String replacementText_in,
                              String insetToLineBegin_in, String insertToLineEnd_in,  String output_txt){
    String  fileName = null;
  String outputWindow = "";
  String outputWritten = "";
     String topSearchText = topSearchText_in;
     String midSearchText = midSearchText_in;
     String bottomSearchText = bottomSearchText_in;
     String replacementText = replacementText_in;
     String lineBegin = insetToLineBegin_in;
     String lineEnd = insertToLineEnd_in;
    // Any asterisk clears the filter, so "*.java" reaches getFileNames as an empty filter.
    if(fileFilter.indexOf("*") >=0)
        fileFilter = "";
    //add the destination folder/file to the search results list
    listdirfile.copyStringToFile(searchDir + "\r\n\r\n", output_txt);
    outputWindowIsEmpty = true;
    if(lineBegin == null || lineBegin.length() < 1 )
        lineBegin  = "";
    if(lineEnd == null || lineEnd.length() < 1 )
        lineEnd  = "";


    StringBuffer fileContentBuff = new StringBuffer();
    int[] bottomPosition = new int[1];
    bottomPosition[0] = 1;
    int startPosition = 1;
    int numReplaced = 0;

    String[] foundText = new String[3];
    foundText[0]="";foundText[1]="";foundText[2]="";
                // These returns come after the header write above, so an empty searchDir or
                // midSearchText still leaves output_txt holding that header.
                if(searchDir == null || searchDir.length() < 1 )
                    return "";
                if( midSearchText.length() < 1) return ("");
                    // A searchDir that is neither a file nor a directory leaves this list empty,
                    // so nothing is scanned and the NOTHING FOUND marker is appended.
                    List listFiles = new ArrayList();
                if((new File(searchDir)).isFile()){
                    listFiles.add(searchDir);
                }
                else if((new File(searchDir)).isDirectory()){
                       listFiles = listdirfile.getFileNames(searchDir, fileFilter);
                }
                Iterator iter = listFiles.iterator();
                while( iter.hasNext() ) {
                   foundText[0]="";foundText[1]="";foundText[2]="";
                   startPosition = 0; numReplaced = 0;
                   fileName =  iter.next().toString();
             try{

                        fileContentBuff = listdirfile.fileToStringBuff(fileName);
                        // Skips files that lack midSearchText in any letter case before
                        // parseBigChunk is called. Such files also skip the report and the
                        // line-begin and line-end insertion below.
                        if ( fileContentBuff.toString().toUpperCase().indexOf(midSearchText.toUpperCase()) < 0){
                            // Not in this document so ignore it
                            continue;
                            }
                            // Each match rebuilds the buffer as the preceding text, then the
                            // replacement, then the trailing text. The next search starts just
                            // after the inserted replacement: with 10 preceding characters and
                            // replacement "abc", it starts at 13. This keeps a replacement that
                            // contains midSearchText from being matched again. The buffer is
                            // rebuilt in search mode too, and matches are only counted there.
                            while ( startPosition >=0
                                    &&  listdirfile.parseBigChunk(fileContentBuff, topSearchText, midSearchText
                                        ,  bottomSearchText, startPosition, foundText, bottomPosition)== true){
                                      fileContentBuff = new StringBuffer(foundText[1]); // preceading text
                                      fileContentBuff.append(replacementText ); //replacement
                                      fileContentBuff.append(foundText[2]); //trailing text
                                      startPosition = foundText[1].length() + replacementText.length();
                                      numReplaced ++;
                            }
                            // In replace mode, "Replaced:" is printed for every file that passed
                            // the check above, even when numReplaced is 0. The file is rewritten
                            // only when at least one match was replaced.
                            if(isReplace){
                            System.out.println("Replaced: " +fileName);
                            File rFile = new File(fileName);
                            if(!rFile.isDirectory()){
                                if(numReplaced > 0){
                                    // written beside the file first, so a failed write leaves the file as it was
                                    try (FileWriter fw = new FileWriter(fileName + ".tmp")) { fw.write(fileContentBuff.toString()); }
                                    Files.move(new File(fileName + ".tmp").toPath(), rFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                }
                            }
                            }
                            else
                            System.out.println(numReplaced + " occurance found: " +fileName);
             } catch(Exception iex){
             // continue skips this file's report entry and its line insertion.
             System.out.println("File input output exception: " + fileName + ": " + iex);
             continue;
            }

           if(numReplaced > 0 ){
                if(isReplace)
                   outputWindow = outputWindow + fileName + ": " + numReplaced + " replaced\r\n";
                else
                   outputWindow = outputWindow + fileName + ": " + numReplaced + " found\r\n";
            outputWindowIsEmpty = false;
           }
               //Send information to output text window
            while(outputWindow.length() > 1000){
                listdirfile.appendStringToFile(outputWindow, output_txt);
                outputWritten = outputWritten + outputWindow;
                outputWindow = "";
                outputWindowIsEmpty = true;
            }
               // Insert beginning and ending text
            if(lineBegin.length() >= 1 || lineEnd.length() >= 1 ){
                listdirfile.copyStringToFile(listdirfile.readLineBE(fileName, lineBegin, lineEnd),fileName);
            }

        }
    // If anything was found or flushed, the unflushed rest is appended, even when it is empty.
    // Otherwise the NOTHING FOUND marker is appended.
    if(!outputWindowIsEmpty || outputWritten.length() > 0){
      listdirfile.appendStringToFile(outputWindow, output_txt);
    }else{
      listdirfile.appendStringToFile("*******NOTHING FOUND********", output_txt);
    }
    return outputWritten + outputWindow;
    }

   /**
    * replaceAll treats its first argument as a regular expression, but these tokens contain no
    * metacharacters, so they match literally. For example, "a~RETURN~~LINE~b" becomes "a\r\nb".
    */
   public static String replaceFilter(String textField_in){
    if(textField_in == null) return "";
    String textField = textField_in;
        if(textField.contains( "~RETURN~"))
            textField = textField.replaceAll("~RETURN~","\r");
        if(textField.contains("~LINE~"))
            textField = textField.replaceAll( "~LINE~","\n");
       return textField;
   }

  /**
   * This is the inverse of replaceFilter, so "a\r\nb" becomes "a~RETURN~~LINE~b". Null gives "",
   * which saveToFileInfo writes as an empty field.
   */
  public static String replaceFilterChangeBack(String textField_in){
    if(textField_in == null) return "";
    String textField = textField_in;
        if(textField.contains( "\r"))
            textField = textField.replaceAll("\r", "~RETURN~");
        if(textField.contains("\n"))
            textField = textField.replaceAll( "\n","~LINE~");
        return textField;
   }

}
