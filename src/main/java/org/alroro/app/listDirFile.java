package org.alroro.app;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.alroro.app.baseclass.listDirFileInterface;
import org.alroro.app.utils.escapeCharNewToSpace;

/**
 * <P>provide the functions about files and directory</P>
 *
 **/
public class listDirFile implements listDirFileInterface
{

	
	public  final static int toleratedTopPositionNonMatch=100;
	
	/**
	 * main() is used for testing
	 * @param aArguments
	 * @throws FileNotFoundException
	 */
	public static void main(String[] aArguments) throws FileNotFoundException 
	{
	 	System.out.println( listDirFile.getCloserIndex(
	 			new StringBuffer("hello name1 there my name is good"), "name", 19,3, 0));
	 	
	}
	
	
   /**
    * 
    * @param str_in
    * @param search_str_in
    * @param searchIndex_in
    * @param minIndex_in	:  MinIndex of closerIndex must greater than topIndex 
    * @param startPosition	:  used instead of the found index for one-character searches when it is closer
    * @return the index of the occurrence closest to searchIndex_in
    */
	public static  int getCloserIndex(StringBuffer str_in, String search_str_in, int searchIndex_in, int minIndex_in, int startPosition ){
		
		// Example from main(): in "hello name1 there my name is good", searching "name" around 19
		// finds 6 before and 21 after. 21 is 2 away against 13, so 21 is returned.
		int returnIndex=0;
		int index1=0;
		int index2=0;
		int searchIndex=searchIndex_in;
		
		if (searchIndex_in<0) searchIndex_in=0;
		if (searchIndex_in>str_in.length()) searchIndex_in=str_in.length();
				
		if (str_in.lastIndexOf(search_str_in,searchIndex)>=0) {
		  index2=str_in.lastIndexOf(search_str_in,searchIndex);
		  System.out.println(" index2:"+ index2);
		  if (index2>= minIndex_in) returnIndex= index2;
		}
		
		if (str_in.indexOf(search_str_in,searchIndex)>=0) {
		  index1=str_in.indexOf(search_str_in,searchIndex);
		  System.out.println(" index1:"+ index1);
		  // The later occurrence wins only when strictly closer to searchIndex. When no earlier
		  // occurrence was found, index2 stays 0 and its distance is measured to index 0.
		  if (index1>=0 && (Math.abs(index1-searchIndex)<Math.abs(searchIndex-index2))) returnIndex=index1;
		
		  // 0 doubles as "nothing chosen", so a real match at index 0 is treated as no match here.
		  if (returnIndex ==0) {
			  if(index2==0 || index2<minIndex_in) {
				  returnIndex=index1;
			  }	else {
				  returnIndex= index2;
			  }
		  }
		
		}
		// This applies only to one-character or blank search texts (" " trims to length 0) with a
		// non-negative startPosition. startPosition wins if it is closer to searchIndex, or if it
		// lies after returnIndex minus toleratedTopPositionNonMatch. Pass -1 to turn it off.
		if (
			search_str_in.trim().length()<=1 && startPosition>=0  &&  //in this case, add Top index checking
			(
			(Math.abs(searchIndex-startPosition)< Math.abs(searchIndex-returnIndex))	||
			startPosition>returnIndex - listDirFile.toleratedTopPositionNonMatch	)
				) {
					returnIndex=startPosition;  //it is a space, the start position may be cloaser
					System.out.println("+++++++++++++USE STARTPOSITION FOR CLOASER TOP INDEX: " + startPosition);
		}
		
		return returnIndex;		
	}
	
	/**
	 * Important method used to replace characters in a StringBuffer
	 * @param inputString String containing the string to be replaced
	 * @param stringToReplace String to be replaced
	 * @param replacWith The string that will replace stringToReplace;
	 * @return
	 */
	public StringBuffer newReplaceAll(StringBuffer inputString, String stringToReplace, String replacWith) {
		String topSearchText="";
		String midSearchText=stringToReplace;
		String bottomSearchText="";
		String replacementText= replacWith;
		String[] foundText=new String[3];
		foundText[0]="";
		foundText[1]="";
		foundText[2]="";
		int startPosition=0;
		int[]  bottomPosition=new int[1];
		bottomPosition[0]=1;
		StringBuffer fileContentBuff = inputString;
		
		// Case-insensitive, as parseBigChunk is. Without a match the same inputString object is returned.
		if (fileContentBuff.toString().toUpperCase().indexOf(midSearchText.toUpperCase()) <0 ) { // no match found
			return inputString;
		}
		// With empty top and bottom texts, parseBigChunk yields just the mid text as the chunk.
		// The loop ends when no match remains at or after startPosition.
		while ((startPosition>=0)&& this.parseBigChunk(fileContentBuff, topSearchText, midSearchText, bottomSearchText, startPosition,foundText,bottomPosition)) {
			fileContentBuff=new StringBuffer(foundText[1]);
			fileContentBuff.append(replacementText);
			fileContentBuff.append(foundText[2]);
			// The next search starts just after the inserted replacement, so the replacement is
			// never searched again. This keeps the loop finite even when replacWith contains
			// stringToReplace. Example: "aXb" with "X" replaced by "XX" continues from index 3.
			startPosition=foundText[1].length()+replacementText.length();
	}

		return fileContentBuff;
		
	}		

	  
 	public List getFileNames(String file_dir_in,String fileName_in )		 {
  	Iterator filesIter = null;
  	List files = null;
		try{
 		  File tempDir = new File(file_dir_in);
  	   files       = getFileListing( tempDir,fileName_in );
  	   filesIter   = files.iterator();
  	   while (filesIter.hasNext()) {
  		   System.out.println(filesIter.next());
  	   }
		}	catch (Exception exf)	{
			System.out.println	("File Not Found..");
		}
	// Any failure, including a missing or unreadable directory, returns null rather than an empty
	// list.
	return files;
  }
  
  
  //----------ROUTINE TO WRITE A STRING TO FILE
  public void copyStringToFile(String outString,String outFile)
      {
      try (FileWriter fw=new FileWriter(outFile,false);
          BufferedWriter buff=new BufferedWriter(fw)) {
          // false overwrites the file. Errors are printed, not thrown.
          buff.write(outString);
      }
      catch (Exception e)
           {
               e.printStackTrace();
      }
   }
   
  public void appendStringToFile(String outString,String outFile)
  	{
	    try (FileWriter fw=new FileWriter(outFile,true);
	        BufferedWriter buff=new BufferedWriter(fw)) {
	        // true appends to the end of the file.
	        buff.write(outString);
	    }
	    catch (Exception e)
	         {
	             e.printStackTrace();
	    }
	}

       
  /** readLineBE routine splits a textfile into lines and add string begin
    * and end to each line   */
  public String readLineBE(String inFile,String lineBegin_in,String lineEnd_in) 
      {
      try	(FileReader fr = new FileReader(inFile);
      		      BufferedReader in = new BufferedReader(fr)) {
		      StringBuffer buf=new StringBuffer();
		      boolean eof = false;
		      try {
			    while (!eof) {
				  String line = in.readLine();
				  if (line == null) eof = true;
				  else {
                      // Whitespace-only lines get no begin or end text. Every line ends in "\r\n".
                      // Example: "abc" with "<" and ">" gives "<abc>\r\n".
                      if (line.trim().length()>0)
                       buf.append(lineBegin_in + line + lineEnd_in+"\r\n");
                      else buf.append(line+"\r\n");
				  }
			    }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            return buf.toString();
      		} catch (Exception iex)	{
      		        System.out.println(".");
      		       // "." means the file could not be opened. A read error instead returns the
      		       // lines read so far.
      		       return ".";
                  }
    }

  /** reads the first line of a textfile*/
  public String readLine(String inFile) 
       {
       try	(FileReader fr = new FileReader(inFile);
	        BufferedReader in = new BufferedReader(fr)) {
	        StringBuffer buf=new StringBuffer();
	        boolean eof = false;
	        try{
	            if (!eof) {
                    // Only the first line is read, so an empty file gives "".
                    String line = in.readLine();
                    if (line == null) eof = true;
                    else buf.append(line+"\r\n");
                       }
               } catch (IOException ioe)
                 {
                    ioe.printStackTrace();
                 }
                return buf.toString();
         } catch (Exception iex){
                        System.out.println(".");
                        return ".";
                    }
      }

      public StringBuffer fileToStringBuff(String inFile)
      {
      try	(FileReader fr = new FileReader(inFile);
              BufferedReader in = new BufferedReader(fr)) {
		      StringBuffer buf=new StringBuffer();
		      boolean eof = false;
		      String line="";
		      try {
			    while (!eof) {
				  line = in.readLine();
				  if (line == null) eof = true;
				  else {
				      // Line endings become "\r\n", and one is added after the last line even if
				      // the file had none.
				      buf.append(line + "\r\n");
                   }
			    }
              } catch (IOException ioe){
                     ioe.printStackTrace();
                 }
              return buf;
            } catch (Exception iex){
      		            System.out.println(".");
      		           // "FILE ERROR" is returned as content when the file cannot be opened.
      		           return new StringBuffer("FILE ERROR");
                      }
    }

    public boolean parseBigChunk(StringBuffer originalText2, String topSearchText, String midSearchText, String bottomSearchText, int startPosition, String[] foundText, int[] bottomPosition){
    	// Runs non-audio mode with no length or position estimates.
    	return this.parseBigChunk(false, originalText2, topSearchText, midSearchText, bottomSearchText, startPosition,  foundText, bottomPosition, -1,-1);
    }
  /**
   *  Finds the chunk delimited by the top, mid and bottom search texts (case-insensitive),
   *  starting at startPosition_in. On success foundText holds the chunk, the text before it
   *  and the text after it, all taken from the original (not uppercased) input.
   */
    public boolean parseBigChunk(boolean isAudioTXTforceAlign, StringBuffer originalText2_in, String topSearchText_in, String midSearchText_in, String bottomSearchText_in, int startPosition_in, String[] foundText, int[] bottomPosition, int estFoundStrLength, int estMidStrPosition ){
		
		//for AUDIO TXT purpose
		int maxFoundStrLength = estFoundStrLength + (int)(estFoundStrLength * 0.5);
		// maxFoundStrLength is 1.5 times the estimate, truncated, so 40 gives 60. Chunks of
		// maxChunkSize chars or more are rejected below.
		int maxChunkSize = 8000;
		int localMidPosition=0;
		int localTopPosition=0;
		int localBottomPosition=0;
		boolean functionReturn=false;
		int startPosition = startPosition_in;
			
		// Matching is case-insensitive because the text and all search texts are uppercased. Every
		// index found here is then applied to originalText2_in, so the copy is uppercased char by
		// char and keeps the same length as the input.
		StringBuffer originalText2 = new StringBuffer(upperSameLength(originalText2_in.toString()));
		StringBuffer originalText3 = originalText2;
			
		//alignment for AUDIO TXT
		if(isAudioTXTforceAlign){
			
			 originalText2 = new StringBuffer( escapeCharNewToSpace.forAUDIOTXT( originalText2.toString()));  //for matching text and audio
			 //1. for start, if the startposition is less than 2, skip the leading spaces
			 if (startPosition < 2) {
				 int i=0;
				 // Leading spaces are skipped only when startPosition is 0 or 1.
				 for(i=0; i<originalText2.length() && originalText2.charAt(i)==' '; i++);
				 startPosition = startPosition + i;
			 }
						 
		}
		String topSearchText=upperSameLength(topSearchText_in);
		String midSearchText=upperSameLength(midSearchText_in);
		String bottomSearchText=upperSameLength(bottomSearchText_in);


		//1. get mid Text position
		localMidPosition = originalText2.indexOf(midSearchText,startPosition);
		System.out.println("First try to find: "  + midSearchText + localMidPosition );
		
		//2. Get top Text position
			
			if (topSearchText == null || topSearchText.length()<1){
				localTopPosition=localMidPosition;
			}else {
				//2.1,Check if the midtext have the ahead toptext in temp
				if (originalText2.lastIndexOf(topSearchText,localMidPosition)<0) {
					localMidPosition=originalText2.indexOf(midSearchText,localMidPosition+1);
					System.out.println("Second try to find LocalTopPosition 1: " + midSearchText + localMidPosition);
				} 
				//2.2 get the Top position	
				localTopPosition = originalText2.indexOf(topSearchText,startPosition);			
				//Reset localTopPosition position if the start text is nearer. This is used for the case
				// the audio script contains a lot of same space in the begining
				if(isAudioTXTforceAlign && localMidPosition+1-estMidStrPosition>0){ // case midposition after estimated position
					System.out.println("+++++++++++++GETTING CLOASER TOP INDEX: " + startPosition);
					int localTopPosition2 = getCloserIndex(originalText2, topSearchText, localMidPosition+1, 0, startPosition);
					if (localTopPosition2 >localTopPosition - toleratedTopPositionNonMatch && localTopPosition2<localMidPosition)
						localTopPosition=localTopPosition2;
				}
				System.out.println("LocalTopPosition 2.1: " + localTopPosition);
		
				//return if cannot find Top position	
				if (!isAudioTXTforceAlign && localTopPosition<0){
					localBottomPosition=-1;
					foundText[0]="NOTHING FOUND";
					return false;
				}
			}
	
		//3, get bottom text Position
			
		if (bottomSearchText == null || bottomSearchText.length()<1){
				localBottomPosition = localMidPosition+midSearchText.length();
				System.out.println("LocalBottomPosition6: "+localBottomPosition);
			}else {
				System.out.println("LocalBottomPosition6.1: "+localBottomPosition);
				int minFoundStrLength_l=estFoundStrLength;
				// The minimum length is at least the top-to-mid distance, and a negative estimate
				// is replaced. Example: estimate -1, top 10, mid 50 gives 40.
				if (estFoundStrLength<localMidPosition-localTopPosition || estFoundStrLength<0 ){
					minFoundStrLength_l= localMidPosition-localTopPosition;
					System.out.println(localMidPosition +" RESET*** "+minFoundStrLength_l);
				}
				System.out.println(localMidPosition +" Search:"+midSearchText.length()+ " bottom Position*"+ bottomSearchText+"** "+(localMidPosition+midSearchText.length()));
				System.out.println(" Search INDEX** "+originalText2.indexOf(bottomSearchText,localMidPosition+midSearchText.length()));
				
				// A bottom text must start after the whole mid text. Without one, non-audio mode
				// fails and audio mode ends the chunk right after the mid text.
				if (originalText2.indexOf(bottomSearchText,localMidPosition+midSearchText.length())<0){
					if(!isAudioTXTforceAlign){
						localBottomPosition=-1;
						foundText[0]="NOTHING FOUND";
						return false;
					}else{
						localBottomPosition= localMidPosition+ midSearchText.length();	
					}
				} else {						
					//3.1,  find the closest bottom Text.
					if (isAudioTXTforceAlign){ 
						//The first time, with the closest Top position, the min string length to check is less than the expected string length (minFoundStrLength_l (large) vs estFoundStrLength (small)).
						System.out.println(localTopPosition +"LocalBottom" +minFoundStrLength_l + "Position40.1: "+localBottomPosition);

						//2/ must match for the first time, min length not check.
						if( getCloserIndex(originalText2,bottomSearchText, localTopPosition+minFoundStrLength_l+midSearchText.length(), localMidPosition, -1) > 0 ){
							localBottomPosition=getCloserIndex(originalText2, bottomSearchText, localTopPosition+minFoundStrLength_l+midSearchText.length(), localMidPosition, -1) +bottomSearchText.length();
						}
						//3/ try to check with "." if spaces are used.
						//Must have new index greater than localmidPosition
						//New index not jump more than 90 chars compared to old index.
						//minFoundStLength_l must greater than 100
						if ((bottomSearchText.equals("  ") || bottomSearchText.equals(" ")) && minFoundStrLength_l>100){
							int tempLocalBottomPosition = getCloserIndex(originalText3, ".", localTopPosition+minFoundStrLength_l+midSearchText.length(), localMidPosition, -1) + bottomSearchText.length();
							if (tempLocalBottomPosition > localMidPosition && Math.abs( tempLocalBottomPosition - localBottomPosition)< 90 && tempLocalBottomPosition < localBottomPosition ){
								localBottomPosition = tempLocalBottomPosition;
							}							
						}
						
						System.out.println(localTopPosition +"LocalBottomPosition40: "+localBottomPosition);
					
						//5/ in case not OK (since audio text cannot quite comform with the sentences), adjust to the max or the minimumfound string length
						if ((localBottomPosition- localTopPosition) > maxFoundStrLength || (localBottomPosition- localTopPosition) < estFoundStrLength  ){
							int localBottomPosition2=0;
							
							if (originalText2.indexOf("  ",localTopPosition+minFoundStrLength_l)>0){
								localBottomPosition2 = originalText2.indexOf("  ",localTopPosition+minFoundStrLength_l) + "  ".length();
								System.out.println("LocalBottomPosition3: "+localBottomPosition);
								if (localBottomPosition2 > 0 && localBottomPosition2 < localBottomPosition){
									localBottomPosition=localBottomPosition2;
									System.out.println("LocalBottomPosition.3: "+localBottomPosition);}
							}
						}
									
					} else{
						localBottomPosition=originalText2.indexOf(bottomSearchText,localMidPosition+midSearchText.length())+bottomSearchText.length();				
						System.out.println("LocalBottomPosition1: "+localBottomPosition);
					}
					
				}
			}
			
		//chunk still too long: restart from the start position and cut at the next space(s)
		if (isAudioTXTforceAlign && (localBottomPosition - localTopPosition) > maxFoundStrLength){
			localTopPosition = startPosition;
			String tempOriginalText2 = escapeCharNewToSpace.forAUDIOTXT(originalText2.toString());
			if (tempOriginalText2.indexOf("  ", startPosition + estFoundStrLength) > 0){
				localBottomPosition = tempOriginalText2.indexOf("  ", startPosition + estFoundStrLength) + "  ".length();
			} else if (tempOriginalText2.indexOf(" ", startPosition + estFoundStrLength) > 0){
				localBottomPosition = tempOriginalText2.indexOf(" ", startPosition + estFoundStrLength) + " ".length();
			}
			System.out.println("+++++++++++++localBottomPosition41: " + localBottomPosition);
		}
			
		foundText[0]="NOTHING FOUND";
		// A chunk is accepted only when the mid text is found and start <= top <= mid <= bottom.
		if (localMidPosition>=0 && startPosition <=localTopPosition  && localTopPosition<=localMidPosition && localMidPosition <=localBottomPosition){
		   	if (localBottomPosition-localTopPosition>=maxChunkSize){
		   		foundText[0]="NOT FOUND 2";
		   		return false;
		   	}		   	
		   //all original text is kept including . etc. Only Uppercase is used for search.
		   foundText[0]= originalText2_in.substring(localTopPosition,localBottomPosition);
		   foundText[1]=originalText2_in.substring(0,localTopPosition);
		   foundText[2]=originalText2_in.substring(localBottomPosition);
		   functionReturn=true;
		   //return by localBottomPosition if localmidindex in the string
		   if (0<localMidPosition && localMidPosition<originalText2.length()) localBottomPosition= localMidPosition+midSearchText.length();
		} else {
		   //only the mid text is used as the chunk
			//but important to have localBotoom not = 0
		  if (localMidPosition<startPosition) return false;
		  // Reached only when the mid text is at or after startPosition. The chunk is then the mid
		  // text alone.
		  localTopPosition=localMidPosition;
		  localBottomPosition=localMidPosition+midSearchText.length() ;
		  foundText[0] = originalText2_in.substring(localTopPosition,localBottomPosition);
		  foundText[1] = originalText2_in.substring(0,localTopPosition);
		  foundText[2] = originalText2_in.substring(localBottomPosition);
		  functionReturn=true;
		}
		
		System.out.println("LocalBottomPosition FINAL: "+localBottomPosition);
		// Early false returns leave bottomPosition[0] unchanged.
		bottomPosition[0]=localBottomPosition;
		return functionReturn;
    }


	//uppercase char by char: "ß" stays one char, where toUpperCase() gives "SS"
	private static String upperSameLength(String str_in) {
		char[] c = str_in.toCharArray();
		for (int i = 0; i < c.length; i++) c[i] = Character.toUpperCase(c[i]);
		return new String(c);
	}

	//private method used by getFileNames() method
	private List getFileListing(File aStartingDir,String filterName_in) throws FileNotFoundException {
		validateDirectory(aStartingDir);
		
		filenameFilter fNf = new filenameFilter(filterName_in); 
		
		List result  =     getFileListing(aStartingDir,fNf);
		
		return result;
  }
  

  public List getFileListing(File aStartingDir, FilenameFilter filter) throws FileNotFoundException {
    validateDirectory(aStartingDir);
    
    List result = new ArrayList();
   
    //java.util.Arrays returned ArrayList is a fixed-size list, and one could not
    //perform add() nor remove() on it
    File[] filesAndDirs = null;
    List filesDirs      = null;
    List dirOnly        = null;
    
    // Get the file array which match the filter
    try { 
    	filesAndDirs   = aStartingDir.listFiles(filter);
    	filesDirs      = Arrays.asList(filesAndDirs);
    		
    	//Filter where child is a directory we make a list of the directories
    	FileFilter dirFilter = new FileFilter() {
    		public boolean accept(File dir) {
    		  return dir.isDirectory();
    		}
    	};
    	
	    //Get the file array contain directory
    	filesAndDirs   = aStartingDir.listFiles(dirFilter);
		dirOnly        = Arrays.asList(filesAndDirs);
		
		//listFiles returns null if the directory cannot be listed
	} catch (NullPointerException iee){
		// Arrays.asList throws NullPointerException when listFiles returned null, so an unlistable
		// directory yields an empty list.
		return result;
	}
	
	Iterator filesIter = filesDirs.iterator();
	File file = null;
	while (filesIter.hasNext()) {
      file = (File)filesIter.next();
      // Every entry passing the filter is added, directories included.
      result.add(file); //always add, even if directory
    }

    filesIter = dirOnly.iterator();
    file = null;    
    while (filesIter.hasNext()) {
      file = (File)filesIter.next();
      // Every subdirectory is descended into, whether or not its name passes the filter, since
      // directories are listed separately. An unreadable one is skipped, as an unlistable one is.
      if (!file.canRead()) continue;
      List deeperList = getFileListing(file,filter);
      result.addAll(deeperList);
    } 
    
    // Files sort by pathname, so entries from subdirectories are interleaved in path order.
    Collections.sort(result);
    
    return result;
  }



  private void validateDirectory (File aDirectory) throws FileNotFoundException 
  {
    // Existence is checked before type, so a missing path raises FileNotFoundException. The other
    // failures raise IllegalArgumentException.
    if (aDirectory == null) {
        throw new IllegalArgumentException("Directory should not be null.");
    }
    if (!aDirectory.exists()) {
        throw new FileNotFoundException("Directory does not exist: " + aDirectory);
    }
    if (!aDirectory.isDirectory()) {
        throw new IllegalArgumentException("Is not a directory: " + aDirectory);
    }
    if (!aDirectory.canRead()) {
        throw new IllegalArgumentException("Directory cannot be read: " + aDirectory);
    }
  }

  
}//end class
