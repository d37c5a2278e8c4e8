/*
 * Stand-in for com.bydeluxe.bluray.msg.Message of the vendor's message library: a unit of work
 * that a MessageQueue hands back to the application thread, which calls dispatch on it.
 */
package com.bydeluxe.bluray.msg;

public interface Message
{
    /** Runs the message's work; called once, on the thread that drains the queue. */
    void dispatch();
}
