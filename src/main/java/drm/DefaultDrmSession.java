package drm;

import android.media.MediaDrm;
import android.os.Handler;

/**
 * A DRM session waiting for provisioning: its MediaDrm, the provision request sent for it, the
 * handler that runs its requests, and the last error it was told of.
 */
public class DefaultDrmSession {
    public final MediaDrm mediaDrm;
    public final Handler requestHandler;
    public MediaDrm.ProvisionRequest currentProvisionRequest;
    public Exception error;
    /** 1 for a playback error, 3 for any other; 0 while no error was reported. */
    public int errorCode;

    /**
     * The error fields start as null and 0, meaning no error has been reported yet.
     */
    public DefaultDrmSession(MediaDrm mediaDrm, Handler requestHandler) {
        this.mediaDrm = mediaDrm;
        this.requestHandler = requestHandler;
    }

    /**
     * Overwrites any earlier error; only the latest is kept.
     */
    public void onError(Exception error, int errorCode) {
        this.error = error;
        this.errorCode = errorCode;
    }
}
