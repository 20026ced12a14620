/*
 * Immutable holder for one message: its text, its sender and a long timestamp.
 */
package com.dravotro.notificationstyle.repack;

public final class ReplyMessage {
    public final CharSequence text;
    public final CharSequence sender;
    public final long timestamp;

    public ReplyMessage(CharSequence text, CharSequence sender, long timestamp) {
        this.text = text;
        this.sender = sender;
        this.timestamp = timestamp;
    }
}
