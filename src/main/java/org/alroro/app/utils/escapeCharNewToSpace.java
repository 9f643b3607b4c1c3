package org.alroro.app.utils;

public class escapeCharNewToSpace {
    // each carriage return, line feed and tab becomes one space, so the length is kept
    public static String forAUDIOTXT(String text_in) {
        return text_in.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
    }
}
