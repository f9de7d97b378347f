/*
 * Downloads a banner image into the app data directory and checks whether a file is already there.
 * downloadFile reads the whole response into memory and then writes it in one go to appDataDir
 * plus fileName. fileExists tests that same path, so the two methods agree on where files are
 * kept. Failures are only logged.
 */
package com.welsania.lotto;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class ImageDownloader {

    public final String appDataDir = "/data/data/com.welsania.lotto/";

    public void downloadFile(String fileUrl, String fileName) {
        try {

            // The address is always ADV_BANNER_BASE_URL followed by fileName, whatever fileUrl
            // holds on entry.
            fileUrl = UrlConstants.ADV_BANNER_BASE_URL + fileName;
            URL myFileUrl = new URL(fileUrl);

            //apro il file su cui scrivere

            File file = new File(appDataDir + fileName);


            long startTime = System.currentTimeMillis();
            Log.d("ImageManager", "download begining");
            Log.d("ImageManager", "download url:" + myFileUrl);
            Log.d("ImageManager", "downloaded file name:" + fileName);
            /* Open a connection to that URL. */
            URLConnection ucon = myFileUrl.openConnection();

            /*
             * Define InputStreams to read from the URLConnection.
             */
            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            // The loop reads one byte at a time until read() returns -1 at the end of the stream;
            // the buffer starts at 50 bytes and grows as bytes are appended.
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }


            // The file is opened only after the full download, so an error while reading leaves
            // any earlier file untouched.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baf.toByteArray());

            fos.close();


            // Whole seconds, by integer division: 2500 ms logs 2.
            Log.d("ImageManager", "download ready in"
                    + ((System.currentTimeMillis() - startTime) / 1000)
                    + " sec");

        } catch (IOException e) {
            // The IOException is swallowed here, so callers see no error.
            Log.d("ImageManager", "Error: " + e);
        }

    }

    public boolean fileExists(String filename) {
        File file = new File(appDataDir + filename);
        boolean exist = false;
        if (file.exists()) {
            Log.d("ImageManager", "Il file " + filename + " esiste");
            exist = true;
        } else {
            Log.d("ImageManager", "Il file " + filename + " non esiste");
            exist = false;
        }

        return exist;
    }
}
