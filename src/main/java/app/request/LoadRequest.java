/*
 * An immutable holder: getRequestData returns the same Bundle the constructor was given, with no
 * copy made.
 */
package app.request;

import android.os.Bundle;

/**
 * One ad request: the extras it carries are handed to the loader as the request's data.
 */
public final class LoadRequest {
    private final Bundle requestData;

    public LoadRequest(Bundle requestData) {
        this.requestData = requestData;
    }

    public Bundle getRequestData() {
        return requestData;
    }
}
