// Stand-in for the Azure speech SDK (the served client-sdk works only against the cloud speech service, which can't
// be had here): the subscription key, region and voice language.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    final String key;
    final String region;
    String language = "";

    private SpeechConfig(String key, String region) {
        this.key = key;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String key, String region) { return new SpeechConfig(key, region); }

    public void setSpeechSynthesisLanguage(String language) { this.language = language; }
}
