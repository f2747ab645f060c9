package testutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Seeds files on the test's storage, as files a user has had for a minute. */
public final class Storage {
    public static File write(File root, String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(System.currentTimeMillis() - 60_000);
        return file;
    }
}
