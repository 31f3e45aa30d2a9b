/*
 * Reads a text file from the app's bundled assets into one String, using the Context's
 * AssetManager.
 */
package com.bralatro.android.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetFileLoader implements IAssetFileLoader {

    private final Context context;

    public AssetFileLoader(Context context) {

        this.context = context;
    }

    @Override
    public String load(String filePath) {

        AssetManager assetManager = this.context.getAssets();
        String content = null;

        InputStream input;
        try {
            input = assetManager.open(filePath);

            // The reader uses the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            // readLine strips line endings and '\n' is appended after every line, so a file with
            // no final newline still ends with one, and "\r\n" endings become "\n".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
            input.close();
            content = stringBuilder.toString();
        } catch (IOException e) {
            // Nothing much to do here, it will return null
            e.printStackTrace();
        }

        // If any IOException occurs, including a missing asset, the stack trace is printed and
        // null is returned, so callers must handle null.
        return content;
    }
}
