/*
 * Reads a saved job list into ListObj records, one for each comma-separated line with exactly nine
 * fields. Lines with any other field count are dropped without notice. It returns null when the
 * file does not exist, which callers must tell apart from an empty list.
 */
package org.alroro.app.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class ListObjHelper {

   public static ArrayList<ListObj> fileToListObjArray(String inFile) {
       if (!(new File(inFile).exists())) {
       return null;
       }
       Boolean isLine1 = true;
   ArrayList<ListObj> arrList = new ArrayList<ListObj>();
   ListObj listobj = null;
   FileReader fr = null;
   BufferedReader in = null;
   String line;
   boolean eof = false;
   try {
       fr = new FileReader(inFile);
       in = new BufferedReader(fr);
   while (!eof) {
           line = in.readLine();
              // the first line is a header and is skipped
              if(isLine1){
                isLine1=false;
                   continue;
              }
           if (line == null) {
           eof = true;
      } else {
       String[] str = line.split(",");
       if(str.length== 9){
       listobj = new ListObj(str[0],str[1],str[2]
                         ,str[3],str[4],str[5]
                         ,str[6],str[7],str[8]);
       arrList.add(listobj);
       }
      }
       }
       in.close();
      fr.close();
   } catch (IOException ioe) {
       // After a read error, the stack trace is printed and the records parsed before the error
       // are still returned.
       ioe.printStackTrace();
      }
  return arrList; }
      }
