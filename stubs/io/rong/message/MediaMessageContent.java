package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Stands in for RongCloud IM's MediaMessageContent: a body whose file is uploaded before sending.
 * The media URL is the local Uri until the upload has replaced it with the remote one.
 */
public abstract class MediaMessageContent extends MessageContent {
    private Uri mLocalUri;
    private Uri mMediaUrl;

    public Uri getLocalUri() {
        return mLocalUri;
    }

    void setLocalUri(Uri localUri) {
        mLocalUri = localUri;
        mMediaUrl = localUri;
    }

    public Uri getMediaUrl() {
        return mMediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        mMediaUrl = mediaUrl;
    }

    static Uri parse(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }
}
