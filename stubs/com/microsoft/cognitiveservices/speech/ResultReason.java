// Stand-in for the Azure speech SDK (the served client-sdk works only against the cloud speech service, which can't
// be had here): why a synthesis ended.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason { SynthesizingAudioCompleted, Canceled }
