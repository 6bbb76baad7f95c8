package com.melretia.onlinelibrary.eventbus;

/** An event the chat posts through EveBusUtil; subscribers tell events apart by class. */
public class Eve {
}
