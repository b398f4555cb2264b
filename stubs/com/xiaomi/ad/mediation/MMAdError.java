// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation;

public class MMAdError {

    public static final int ERROR_NO_CODE_ID = -1;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "error " + errorCode);
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
