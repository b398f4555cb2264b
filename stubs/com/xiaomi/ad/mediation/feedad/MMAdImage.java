// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {

    private final String url;

    MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
