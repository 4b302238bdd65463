package com.huawei.hms.scankit.p;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import com.huawei.hms.scankit.codec.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.Deflater;

public final class IoHelper {
    /**
     * Null is ignored. A close failure is logged and swallowed, never thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvy"));
            }
        }
    }

    /**
     * This overload is more specific than the Closeable one, so a ByteArrayOutputStream argument
     * lands here. The other callers cast to Closeable to pick the first overload.
     */
    public static void closeQuietly(OutputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvt"));
            }
        }
    }

    /**
     * The connection must not be null. A failure to get or close the input stream is only logged.
     * disconnect still runs afterwards.
     */
    public static void closeConnection(HttpURLConnection connection) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fry");
        try {
            connection.getInputStream().close();
        } catch (Exception e) {
            Logger2.w(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvu"));
        }
        connection.disconnect();
        Logger2.d(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxw|"));
    }

    /**
     * Overwrites the file. Open and write errors are logged and never thrown. Any other Throwable
     * is rethrown after closing.
     */
    public static void writeFile(File file, String string) {
        String msg;
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fry");
        FileOutputStream fout = null;
        try {
            FileOutputStream opened = new FileOutputStream(file);
            try {
                opened.write(string.getBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr")));
                opened.flush();
                // Closes on the success path. Each catch below closes the same stream once.
                closeQuietly((Closeable) opened);
            } catch (FileNotFoundException e) {
                fout = opened;
                msg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxv{");
                Logger2.w(tag, msg);
                closeQuietly((Closeable) fout);
            } catch (IOException e) {
                fout = opened;
                msg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvz");
                Logger2.w(tag, msg);
                closeQuietly((Closeable) fout);
            } catch (Throwable th) {
                fout = opened;
                closeQuietly((Closeable) fout);
                throw th;
            }
        } catch (FileNotFoundException e) {
            // Reached only when the constructor throws, so fout is still null and the close is a
            // no-op.
            msg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxv{");
            Logger2.w(tag, msg);
            closeQuietly((Closeable) fout);
        } catch (IOException e) {
            msg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvz");
            Logger2.w(tag, msg);
            closeQuietly((Closeable) fout);
        }
    }

    /**
     * Reads until end of stream but does not close the stream; the caller owns it. An IOException
     * propagates to the caller.
     */
    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            byte[] data = new byte[1024];
            while (true) {
                int nRead = stream.read(data);
                if (nRead == -1) {
                    break;
                }
                buffer.write(data, 0, nRead);
            }
            return buffer.toString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr"));
        } finally {
            closeQuietly((Closeable) buffer);
        }
    }

    /**
     * Returns errorText for an empty file as well as on any read or open error, so callers cannot
     * tell the two apart.
     */
    public static String readFile(File file) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fry");
        String errorText = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        FileInputStream is = null;
        try {
            FileInputStream opened = new FileInputStream(file);
            try {
                byte[] oldBuffer = new byte[1024];
                byte[] readBuffer = new byte[1024];
                int len = 0;
                while (true) {
                    int size = opened.read(readBuffer);
                    if (size == -1) {
                        break;
                    } else if (size > 0) {
                        // The chunk fits in the remaining capacity, so it is appended in place.
                        if (oldBuffer.length - len >= size) {
                            System.arraycopy(readBuffer, 0, oldBuffer, len, size);
                        } else {
                            // Grow to twice the size needed for the new chunk.
                            byte[] newBuf = new byte[(oldBuffer.length + size) << 1];
                            System.arraycopy(oldBuffer, 0, newBuf, 0, len);
                            System.arraycopy(readBuffer, 0, newBuf, len, size);
                            oldBuffer = newBuf;
                        }
                        len += size;
                    }
                }
                if (len != 0) {
                    String out = "";
                    // Always true here, because len only grows by positive sizes.
                    if (len > 0) {
                        byte[] byteData = new byte[len];
                        System.arraycopy(oldBuffer, 0, byteData, 0, len);
                        out = new String(byteData, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr"));
                    }
                    closeQuietly((Closeable) opened);
                    return out;
                }
                closeQuietly((Closeable) opened);
                return errorText;
            } catch (FileNotFoundException e) {
                is = opened;
                Logger2.w(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvx"));
                closeQuietly((Closeable) is);
                return errorText;
            } catch (IOException e) {
                is = opened;
                Logger2.w(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxv\u007f"));
                closeQuietly((Closeable) is);
                return errorText;
            } catch (Throwable th) {
                is = opened;
                closeQuietly((Closeable) is);
                throw th;
            }
        } catch (FileNotFoundException e) {
            Logger2.w(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxvx"));
            closeQuietly((Closeable) is);
            return errorText;
        } catch (IOException e) {
            Logger2.w(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxv\u007f"));
            closeQuietly((Closeable) is);
            return errorText;
        }
    }

    /**
     * Compresses the whole input with a default Deflater in zlib format. The loop runs until
     * finished because the output can exceed one 1024-byte chunk. end() releases the native
     * memory.
     */
    public static byte[] deflate(byte[] inputBytes) {
        Deflater deflater = new Deflater();
        deflater.setInput(inputBytes);
        deflater.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            int i = deflater.deflate(buf);
            bos.write(buf, 0, i);
        }
        byte[] output = bos.toByteArray();
        deflater.end();
        closeQuietly(bos);
        return output;
    }
}
