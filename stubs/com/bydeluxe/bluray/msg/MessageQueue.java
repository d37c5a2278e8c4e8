/*
 * Stand-in for com.bydeluxe.bluray.msg.MessageQueue of the vendor's message library: a queue that
 * any thread may post to; its owner dispatches the messages in order on its own thread.
 */
package com.bydeluxe.bluray.msg;

public interface MessageQueue
{
    /** Queues the message; safe to call from any thread. */
    void postMessage(Message message);
}
