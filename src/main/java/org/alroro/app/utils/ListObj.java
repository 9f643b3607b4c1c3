/*
 * Holds one saved search or replace job as nine strings. The constructor turns ~RETURN~ and ~LINE~
 * tokens in the six search and insert texts into real carriage returns and line feeds.
 * saveToFileInfo turns them back into tokens, so each job fits on one comma-separated line.
 * ListObjHelper reads such lines back through the same constructor, and findreplaceUtil.main
 * passes each field to SearchNReplace.
 */
package org.alroro.app.utils;

public class ListObj {
     /**
      * Every field starts as "", so an object from the no-argument constructor saves as eight
      * commas followed by CRLF.
      */
     private String searchDir = "";
    private String fileFilter = "";
    private String topSearchText_in = "";
    private String midSearchText_in = "";
    private String bottomSearchText_in = "";
    private String replacementText_in = "";
    private String insetToLineBegin_in = "";
    private String insertToLineEnd_in = "";
    private String output_txt_file = "";

    /**
     * The argument order puts fileFilter before searchDir, matching both the column order written
     * by saveToFileInfo and the str[0], str[1] order used by ListObjHelper.
     */
    public ListObj(String fileFilter, String searchDir, String topSearchText_in
             , String midSearchText_in, String bottomSearchText_in, String replacementText_in
             , String insetToLineBegin_in, String insertToLineEnd_in , String output_txt_file) {
         super();
         this.fileFilter = fileFilter;
         this.searchDir = searchDir;
         // Decoding goes through replaceFilter, so a null argument is stored as "" and a value
         // such as "a~LINE~b" is stored as "a\nb". fileFilter, searchDir and output_txt_file are
         // kept exactly as given.
         this.topSearchText_in = findreplaceUtil.replaceFilter(topSearchText_in);
         this.midSearchText_in = findreplaceUtil.replaceFilter(midSearchText_in);
         this.bottomSearchText_in = findreplaceUtil.replaceFilter(bottomSearchText_in);
         this.replacementText_in = findreplaceUtil.replaceFilter(replacementText_in);
         this.insetToLineBegin_in = findreplaceUtil.replaceFilter(insetToLineBegin_in);
         this.insertToLineEnd_in = findreplaceUtil.replaceFilter(insertToLineEnd_in);
         this.output_txt_file = output_txt_file;
    }

    public ListObj() {
        super();
    }

    /**
     * Builds one CSV line in constructor argument order, re-encoding line breaks, so a stored
     * "a\nb" is written back as "a~LINE~b". No field may contain a comma: the line would split
     * into more than nine parts, and ListObjHelper would drop it. A null fileFilter, searchDir or
     * output file is written as the text "null" by StringBuffer.append.
     */
    public StringBuffer saveToFileInfo() {

        StringBuffer strBuffer = new StringBuffer("");
         strBuffer.append(fileFilter).append(',');
         strBuffer.append(searchDir).append(',');
         strBuffer.append(findreplaceUtil.replaceFilterChangeBack(topSearchText_in)).append(',');
         strBuffer.append(findreplaceUtil.replaceFilterChangeBack(midSearchText_in)).append(',');
         strBuffer.append(findreplaceUtil.replaceFilterChangeBack(bottomSearchText_in)).append(',');
         strBuffer.append(findreplaceUtil.replaceFilterChangeBack(replacementText_in)).append(',');
         strBuffer.append(findreplaceUtil.replaceFilterChangeBack(insetToLineBegin_in)).append(',');
         strBuffer.append(findreplaceUtil.replaceFilterChangeBack(insertToLineEnd_in)).append(',');
         // The last field ends with CRLF, not a comma, so the nine fields are separated by eight
         // commas.
         strBuffer.append(output_txt_file).append("\r\n") ;
        return strBuffer;
    }
    /**
     * @param searchDir the searchDir to set
     */
    public void setSearchDir(String searchDir) {
        this.searchDir = searchDir;
    }

    /**
     * @return the searchDir
     */
    public String getSearchDir() {
        return searchDir;
    }

    /**
     * @param fileFilter the fileFilter to set
     */
    public void setFileFilter(String fileFilter) {
        this.fileFilter = fileFilter;
    }

    /**
     * @return the fileFilter
     */
    public String getFileFilter() {
        return fileFilter;
    }

    /**
     * @param topSearchText_in the topSearchText_in to set
     */
    public void setTopSearchText_in(String topSearchText_in) {
        // Setters store values as given with no token decoding, so a caller must pass real \r and
        // \n characters here, not ~RETURN~ or ~LINE~.
        this.topSearchText_in = topSearchText_in;
    }

    /**
     * @return the topSearchText_in
     */
    public String getTopSearchText_in() {
        return topSearchText_in;
    }

    /**
     * @param midSearchText_in the midSearchText_in to set
     */
    public void setMidSearchText_in(String midSearchText_in) {
        this.midSearchText_in = midSearchText_in;
    }

    /**
     * @return the midSearchText_in
     */
    public String getMidSearchText_in() {
        return midSearchText_in;
    }

    /**
     * @param bottomSearchText_in the bottomSearchText_in to set
     */
    public void setBottomSearchText_in(String bottomSearchText_in) {
        this.bottomSearchText_in = bottomSearchText_in;
    }

    /**
     * @return the bottomSearchText_in
     */
    public String getBottomSearchText_in() {
        return bottomSearchText_in;
    }

       /**
     * @param replacementText_in the replacementText_in to set
     */
    public void setReplacementText_in(String replacementText_in) {
        this.replacementText_in = replacementText_in;
    }

    /**
     * @return the replacementText_in
     */
    public String getReplacementText_in() {
        return replacementText_in;
    }

    /**
     * @param insetToLineBegin_in the insetToLineBegin_in to set
     */
    public void setInsetToLineBegin_in(String insetToLineBegin_in) {
        this.insetToLineBegin_in = insetToLineBegin_in;
    }

    /**
     * @return the insetToLineBegin_in
     */
    public String getInsetToLineBegin_in() {
        return insetToLineBegin_in;
    }

    /**
     * @param insertToLineEnd_in the insertToLineEnd_in to set
     */
    public void setInsertToLineEnd_in(String insertToLineEnd_in) {
        this.insertToLineEnd_in = insertToLineEnd_in;
    }

    /**
     * @return the insertToLineEnd_in
     */
    public String getInsertToLineEnd_in() {
        return insertToLineEnd_in;
    }


   /**
     * @param output_txt_file the output_txt_file to set
     */
    public void setOutput_txt_file(String output_txt_file) {
        this.output_txt_file = output_txt_file;
    }

    /**
     * @return the output_txt_file
     */
    public String getOutput_txt_file() {
        return output_txt_file;
    }
}
