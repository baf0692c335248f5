package com.facebook.ads;

// Stand-in for the ad SDK's AdError (not rebuilt): carries the message of a failed stand-in load.
public class AdError {
    private final String message;

    /**
     * Takes only a message; the SDK's AdError also carries an error code, which this stub lacks.
     */
    public AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String getErrorMessage() {
        return message;
    }
}
