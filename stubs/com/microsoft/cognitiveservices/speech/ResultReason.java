// Stand-in for the Azure speech SDK (not served here): why a synthesis ended.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason { SynthesizingAudioCompleted, Canceled }
