/*
 * Points the database URL at a temporary H2 file, stores the compiled MYAES class with the
 * run-first program, then checks that the stored bytes equal the class file. It also checks that
 * the AESInterface loaded from those bytes encrypts and decrypts a file back to its original
 * content.
 */
package org.peltedex;

import static org.junit.jupiter.api.Assertions.*;

import db_savebinarydata._runfirst_db_InitializeLoadReadBlob;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MYAESSingletonTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void runFirst() throws Exception {
        // Set before any connection opens, since getConnection reads the property on every call.
        System.setProperty("db.url", "jdbc:h2:" + dir.resolve("db"));
        //before the class is stored there is no interface, and that is not kept
        assertNull(MYAESSingleton.getSingletonObject().getAesinterface());
        _runfirst_db_InitializeLoadReadBlob.main(new String[0]);
    }

    @Test
    void databaseKeepsTheClassBytes() throws Exception {
        byte[] classFile = MYAESSingleton.class.getResourceAsStream("MYAES.class").readAllBytes();
        assertArrayEquals(classFile, _runfirst_db_InitializeLoadReadBlob.readFromBlob(
            _runfirst_db_InitializeLoadReadBlob.DBgetBlob(null, "MYAES.class")));
        // An unknown name finds no row and gives null.
        assertNull(_runfirst_db_InitializeLoadReadBlob.DBgetBlob(null, "unknown"));
    }

    @Test
    void encryptsAndDecryptsFileThroughClassFromDatabase() throws Exception {
        AESInterface aes = MYAESSingleton.getSingletonObject().getAesinterface();
        // The object comes from the database bytes, defined apart from the MYAES class the test
        // sees directly.
        assertNotEquals(MYAES.class, aes.getClass());
        Path file = dir.resolve("notes.txt");
        byte[] plain = "secret notes".getBytes();
        Files.write(file, plain);
        aes.encryptFile(file.toString(), new StringBuffer("pw"));
        assertFalse(Arrays.equals(plain, Files.readAllBytes(dir.resolve("notes.txt.aes"))));
        // Deleting the plain file makes decryptFile rebuild it from the ".aes" file alone; the
        // same password gives the same MD5 key.
        Files.delete(file);
        aes.decryptFile(file.toString(), new StringBuffer("pw"));
        assertArrayEquals(plain, Files.readAllBytes(file));
    }
}
