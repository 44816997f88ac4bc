/*
 * Stand-in for the native engine behind HTTPDownload's c* callbacks: records each outcome.
 */
package engine;

import MisaDex.HTTPDownload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HTTPDownload.class)
public class ShadowHTTPDownload {

    @Implementation
    protected void cDownloadTimeout() {
        EngineCalls.record("cDownloadTimeout");
    }

    @Implementation
    protected void cDownloadFailed(int errorCode) {
        EngineCalls.record("cDownloadFailed", errorCode);
    }

    @Implementation
    protected void cDownloadSuccessed(byte[] bytes) {
        EngineCalls.record("cDownloadSuccessed", bytes);
    }
}
