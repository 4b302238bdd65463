package unnamed;

import java.io.BufferedWriter;

/** The open log file of one log type: its directory, file name, writer and rotation flag. */
public class LogSession {
    private String directory;
    private String fileName;
    private BufferedWriter writer;
    private boolean rotationNeeded;

    public String directory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String fileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public BufferedWriter writer() {
        return writer;
    }

    public void setWriter(BufferedWriter writer) {
        this.writer = writer;
    }

    public boolean isRotationNeeded() {
        return rotationNeeded;
    }

    public void setRotationNeeded(boolean rotationNeeded) {
        this.rotationNeeded = rotationNeeded;
    }
}
