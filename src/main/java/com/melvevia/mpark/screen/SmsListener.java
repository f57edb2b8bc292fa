/*
 * Single-method callback through which a received message's text reaches its listener.
 */
package com.melvevia.mpark.screen;

public interface SmsListener{
    public void messageReceived(String messageText);
}
