// Stand-in for the Azure speech SDK (not served here): a synthesis outcome with its audio.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final ResultReason reason;
    private byte[] audioData;

    SpeechSynthesisResult(ResultReason reason, byte[] audioData) {
        this.reason = reason;
        this.audioData = audioData;
    }

    public ResultReason getReason() { return reason; }

    public byte[] getAudioData() { return audioData; }

    public void close() { audioData = new byte[0]; }
}
