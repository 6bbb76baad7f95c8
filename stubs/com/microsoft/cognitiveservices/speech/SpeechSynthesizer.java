// Stand-in for the Azure speech SDK (not served here): synthesis is local; each character of the text becomes an
// 80 ms tone whose pitch follows the character, as 16 kHz 16-bit mono PCM in a WAV container. Without a key, region
// or language it is Canceled, as a failed sign-in to the service would be.
package com.microsoft.cognitiveservices.speech;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class SpeechSynthesizer {
    private static final int RATE = 16000;
    private static final int SAMPLES_PER_CHAR = RATE * 80 / 1000;
    private final SpeechConfig config;

    public SpeechSynthesizer(SpeechConfig config) { this.config = config; }

    public SpeechSynthesisResult SpeakText(String text) {
        if (isBlank(config.key) || isBlank(config.region) || isBlank(config.language)) {
            return new SpeechSynthesisResult(ResultReason.Canceled, new byte[0]);
        }
        int dataSize = text.length() * SAMPLES_PER_CHAR * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        for (int i = 0; i < text.length(); i++) {
            double hz = 200 + (text.charAt(i) % 32) * 25;
            for (int n = 0; n < SAMPLES_PER_CHAR; n++) {
                wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * n / RATE)));
            }
        }
        return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, wav.array());
    }

    private static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }
}
