/*
 * Reads a whole file into memory, turns the password into a key with getKeyFromPassword, runs the
 * bytes through an AES Cipher in encrypt or decrypt mode, and writes the result to a name with
 * ".aes" added or removed. The key is the MD5 digest of the password's UTF-8 bytes, so one
 * password always gives the same 16-byte key for both directions. Every I/O or cipher failure goes
 * through errorExit, which prints the message and ends the process with status 1.
 */
package org.peltedex;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/* AES file encryption. MYAESSingleton defines this class from the bytes
stored in the database, so it uses only the JDK and AESInterface. */
public class MYAES implements AESInterface {

    public MYAES() {
    }

    /**
     * The whole file is held in memory; after errorExit the null return is not reached, because
     * the process has already exited.
     */
    public byte[] file2byte(String fileName) {
        try {
            return Files.readAllBytes(Paths.get(fileName));
        } catch (IOException ie) {
            errorExit("Cannot read " + fileName);
            return null;
        }
    }

    public void byte2file(byte[] b, String fileName) {
        try {
            // Creates the file or overwrites an existing one.
            Files.write(Paths.get(fileName), b);
        } catch (IOException ie) {
            errorExit("Cannot write " + fileName);
        }
    }

    public boolean fileExists(String fileName) {
        return new File(fileName).exists();
    }

    public byte[] md5sum(byte[] a1) {
        try {
            return MessageDigest.getInstance("MD5").digest(a1);
        } catch (Exception ie) {
            // MD5 is a digest every Java platform must provide, so this is only reached if the
            // runtime lacks it.
            throw new IllegalStateException(ie);
        }
    }

    public byte[] decrypt(byte[] data, byte[] password) {
        return aes(Cipher.DECRYPT_MODE, data, password);
    }

    public byte[] encrypt(byte[] data, byte[] password) {
        return aes(Cipher.ENCRYPT_MODE, data, password);
    }

    private byte[] aes(int mode, byte[] data, byte[] password) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // The key must be a valid AES length (16, 24 or 32 bytes); the 16-byte MD5 digest from
            // getKeyFromPassword meets this.
            cipher.init(mode, new SecretKeySpec(password, "AES"));
            return cipher.doFinal(data);
        } catch (Exception ie) {
            // In decrypt mode any exception is reported as a likely wrong password, without the
            // exception text; in encrypt mode the exception is appended.
            errorExit(mode == Cipher.DECRYPT_MODE ? "Decryption failed: wrong password?" : "Encryption failed: " + ie);
            return null;
        }
    }

    //writes infile, encrypted, to infile.aes
    public void encryptFile(String infile, StringBuffer password) {
        if (!fileExists(infile)) errorExit("File not found: " + infile);
        // The plain file is left in place; the ".aes" file next to it is created or overwritten.
        byte2file(encrypt(file2byte(infile), getKeyFromPassword(password)), infile + ".aes");
    }

    //reads outfile.aes and writes the plain bytes to outfile
    public void decryptFile(String outfile, StringBuffer password) {
        if (!fileExists(outfile + ".aes")) errorExit("File not found: " + outfile + ".aes");
        // Overwrites outfile with the decrypted bytes.
        byte2file(decrypt(file2byte(outfile + ".aes"), getKeyFromPassword(password)), outfile);
    }

    //from the console, or one line of standard input where there is none
    public StringBuffer promptForPassword() {
        System.out.print("Password: ");
        Console console = System.console();
        if (console != null) return new StringBuffer(new String(console.readPassword()));
        try {
            String line = new BufferedReader(new InputStreamReader(System.in)).readLine();
            // End of input gives an empty password, which still hashes to a 16-byte key.
            return new StringBuffer(line == null ? "" : line);
        } catch (IOException ie) {
            errorExit("Cannot read the password");
            return null;
        }
    }

    public void errorExit(String message) {
        System.err.println(message);
        System.exit(1);
    }

    //the 16-byte AES key
    public byte[] getKeyFromPassword(StringBuffer password) {
        // UTF-8 makes the key independent of the platform charset, so "pw" gives the same two
        // bytes, and the same digest, on any machine.
        return md5sum(password.toString().getBytes(StandardCharsets.UTF_8));
    }
}
