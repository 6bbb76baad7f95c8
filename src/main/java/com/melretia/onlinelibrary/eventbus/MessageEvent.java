package com.melretia.onlinelibrary.eventbus;

/** An event the chat posts through EventBusUtil; subscribers tell events apart by class. */
public class MessageEvent {
}
