/*
 * Declares the file and byte-array operations that MYAESSingleton uses through a class defined
 * from database bytes. These cover file reading and writing, MD5 hashing, password prompting, key
 * derivation, and encryption or decryption of data and files.
 */
package org.peltedex;

public interface AESInterface {
	public byte[] file2byte(String fileName);
	public void byte2file(byte[] b, String fileName);	
	public boolean fileExists(String fileName);
	public byte[] md5sum(byte[] a1);
	public byte[] decrypt(byte[] data, byte[] password);
	public byte[] encrypt(byte[] data, byte[] password);
        public void encryptFile(String infile, StringBuffer password);
        public void decryptFile(String outfile, StringBuffer password);
	public StringBuffer promptForPassword();
	public void errorExit(String message);
	public byte[] getKeyFromPassword(StringBuffer password);
}
