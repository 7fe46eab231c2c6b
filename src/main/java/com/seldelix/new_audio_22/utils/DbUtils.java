/*
 * Copies the bundled guitar.db from the app's assets into the app's databases directory on first
 * use and returns the file's path. The copy is skipped whenever the target file already exists, so
 * later calls just return the path.
 */
package com.seldelix.new_audio_22.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbUtils {
    private static final String DB_NAME = "guitar.db";
    private SQLiteDatabase myDatabase;

    private static final String TAG = "DbUtils";

    /***
     * 复制数据库文件到手机的内存中
     */
    public static String copyDBFile(Context context) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        int len = 0;
        // The path is built as a relative string from the package name; mkdir creates only this
        // last directory level.
        File file = new File("data/data/" + context.getPackageName() + "/databases");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
        File f = new File(file, DB_NAME);
        if (!f.exists()) {// 如果文件不存在
            try {
                // The empty file exists from this point on, so an error during the copy has to
                // remove it, as the catch block does.
                f.createNewFile();
                is = context.getClass().getClassLoader()
                        .getResourceAsStream("assets/" + DB_NAME);
                os = new FileOutputStream(f);
                byte[] buffer = new byte[1024];

                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                Log.d(TAG, "写入完成");
                os.flush();
                os.close();
                is.close();
                // Nulling both streams keeps the finally block from closing them a second time.
                os = null;
                is = null;
            } catch (IOException e) {
                e.printStackTrace();
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                // A partial copy would pass the exists() check on every later launch.
                f.delete();
                throw e;
            } finally {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            }
        }
        return f.getPath();

    }
}
