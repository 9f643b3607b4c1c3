package db_savebinarydata;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.serial.SerialBlob;

/* Run first: stores the compiled MYAES class in the embedded H2 database (a file,
no server), where MYAESSingleton reads it from. The URL is the system property db.url. */
public class _runfirst_db_InitializeLoadReadBlob {

    private static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:./savebinarydata"));
    }

    public static void main(String[] args) throws Exception {
        try (Connection conn = getConnection();
             InputStream in = _runfirst_db_InitializeLoadReadBlob.class.getResourceAsStream("/org/peltedex/MYAES.class")) {
            conn.createStatement().execute(
                "CREATE TABLE IF NOT EXISTS binarydata (name VARCHAR(255) PRIMARY KEY, data BLOB)");
            //replace an older copy
            PreparedStatement ps = conn.prepareStatement("MERGE INTO binarydata (name, data) KEY (name) VALUES (?, ?)");
            ps.setString(1, "MYAES.class");
            ps.setBytes(2, in.readAllBytes());
            ps.executeUpdate();
            System.out.println("MYAES.class stored, length: " + readFromBlob(DBgetBlob(conn, "MYAES.class")).length);
        }
    }

    //the blob stored under name, or null; with conn null it opens its own connection
    public static Blob DBgetBlob(Connection conn, String name) throws SQLException {
        if (conn == null) {
            try (Connection own = getConnection()) {
                return DBgetBlob(own, name);
            }
        }
        PreparedStatement ps = conn.prepareStatement("SELECT data FROM binarydata WHERE name = ?");
        ps.setString(1, name);
        ResultSet rs = ps.executeQuery();
        //a copy stays readable after the connection closes
        return rs.next() ? new SerialBlob(rs.getBlob(1)) : null;
    }

    public static byte[] readFromBlob(Blob blob) throws SQLException {
        return blob.getBytes(1, (int) blob.length());
    }
}
