// Stand-in for the Azure speech SDK (the served client-sdk works only against the cloud speech service, which can't
// be had here): a synthesis outcome.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final ResultReason reason;

    SpeechSynthesisResult(ResultReason reason) { this.reason = reason; }

    public ResultReason getReason() { return reason; }

    /**
     * The SDK's close frees native resources; this stub holds none.
     */
    public void close() { }
}
