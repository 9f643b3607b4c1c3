package org.peltedex;

import db_savebinarydata._runfirst_db_InitializeLoadReadBlob;

/* Singleton class loader that defines the MYAES class from bytes stored
in the database. Cloning is refused by throwing CloneNotSupportedException. */
public class MYAESSingleton extends ClassLoader {
    private static MYAESSingleton MYAESSingletonSingleObject;
    private AESInterface aesinterface;

    //Get the only object available
    public static synchronized MYAESSingleton getSingletonObject() throws
        CloneNotSupportedException {
        //a failed load is not kept, so a later call tries the database again
        if (MYAESSingletonSingleObject == null || MYAESSingletonSingleObject.aesinterface == null) {
            MYAESSingletonSingleObject = new MYAESSingleton();
        }
        return MYAESSingletonSingleObject;
    }
     public Class defineClass2(String  name ,byte[] classBytes, int offset, int length){
        return defineClass(  name , classBytes ,  offset,  length) ;
     }

    //Load the MYAES class bytes from the database blob and instantiate it
    private MYAESSingleton() {
        byte[]  classBytes = null;
        Class c = null;
        try{
            classBytes= _runfirst_db_InitializeLoadReadBlob.readFromBlob(
                                                        _runfirst_db_InitializeLoadReadBlob.DBgetBlob( null, "MYAES.class"));
            System.out.println("hello length: " + classBytes.length);
            c = defineClass2("org.peltedex.MYAES",  classBytes,0, classBytes.length);
            aesinterface = (AESInterface)c.newInstance();
        }catch(Exception ie){
            System.err.println("MYAES not loaded: " + ie);
        }
    }


    //The singleton must not be cloned
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    //encrypt FILE writes FILE.aes; decrypt FILE reads FILE.aes and writes FILE
    public static void main(String[] args) throws CloneNotSupportedException {
        AESInterface aes = getSingletonObject().getAesinterface();
        if (aes == null) {
            System.err.println("Run db_savebinarydata._runfirst_db_InitializeLoadReadBlob first");
            System.exit(1);
        }
        if (args.length < 2 || !(args[0].equals("encrypt") || args[0].equals("decrypt")))
            aes.errorExit("usage: MYAESSingleton encrypt|decrypt FILE");
        if (args[0].equals("encrypt"))
            aes.encryptFile(args[1], aes.promptForPassword());
        else
            aes.decryptFile(args[1], aes.promptForPassword());
    }

    public AESInterface getAesinterface() {
        return aesinterface;
    }

}
