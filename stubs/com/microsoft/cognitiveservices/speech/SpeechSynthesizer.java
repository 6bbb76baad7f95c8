// Stand-in for the Azure speech SDK (the served client-sdk works only against the cloud speech service, which can't
// be had here): synthesis completes after the service's round trip (a fixed 200 ms here) for a voice with key,
// region and language set; without one of them it is Canceled, as a failed sign-in to the service would be.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesizer {
    private static final long ROUND_TRIP_MS = 200;
    private final SpeechConfig config;

    public SpeechSynthesizer(SpeechConfig config) { this.config = config; }

    public SpeechSynthesisResult SpeakText(String text) {
        try {
            Thread.sleep(ROUND_TRIP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A blank language gives Canceled here; Azure would use its default voice.
        boolean signedIn = !isBlank(config.key) && !isBlank(config.region) && !isBlank(config.language);
        return new SpeechSynthesisResult(signedIn ? ResultReason.SynthesizingAudioCompleted : ResultReason.Canceled);
    }

    public void close() { }

    private static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }
}
