// Stand-in for filedownloader-okhttp3-connection: the download connection, handed on to FileDownloader's own
// HttpURLConnection-based connection (no OkHttp needed).
package cn.dreamtobe.filedownloader;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;

public class OkHttp3Connection extends FileDownloadUrlConnection {
    public OkHttp3Connection(String url) throws IOException {
        super(url);
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        @Override
        public FileDownloadConnection create(String url) throws IOException {
            return new OkHttp3Connection(url);
        }
    }
}
