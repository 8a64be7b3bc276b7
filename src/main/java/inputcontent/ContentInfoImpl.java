package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** The content an input method commits: its URI, description and optional link. */
public interface ContentInfoImpl {
    Object getInputContentInfo();

    Uri getContentUri();

    ClipDescription getDescription();

    void requestPermission();

    /**
     * The link is optional, so this can give null.
     */
    Uri getLinkUri();
}
