/*
 * Keeps one shared buffered writer for a single log file. The first call to open creates the
 * shared instance, and each open makes the file and its parent folders if they are missing, then
 * swaps in a fresh writer. print and close both use that writer, so open must run first.
 */
package com.galtevia.yezonghui.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;

public class LogWriter {
    private static Writer mWriter;
    private static LogWriter mLogWriter;
    private static String mPath;
    private static SimpleDateFormat df;

    private LogWriter(String path){
        mPath = path;
        mWriter = null;
    }
    public static LogWriter open(String path) throws IOException{
        if(null == mLogWriter){
            mLogWriter = new LogWriter(path);
        }
        // mPath is set only when the first instance is built, so later calls reopen that first
        // path and their own path argument is not stored.
        File f = new File(mPath);
        if(!f.exists()){
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        if(null != mWriter){
            mWriter.close();
        }
        // FileWriter is created without append, so each open empties the file and earlier records
        // are lost.
        mWriter = new BufferedWriter(new FileWriter(mPath),2048);

        return mLogWriter;
    }
    public void close() throws IOException{
        mWriter.close();
    }
    public void print(String text) throws IOException{
        mWriter.write(text);
        // Each record ends with a comma and a newline and is flushed at once, so it reaches the
        // file even if close is never called.
        mWriter.write(",\n");
        mWriter.flush();
    }

}
