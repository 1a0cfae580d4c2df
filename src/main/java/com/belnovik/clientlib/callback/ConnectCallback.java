/*
 * Reports an integer connection state together with a socket id.
 */
package com.belnovik.clientlib.callback;

public interface ConnectCallback {
    void connectStatus(int state ,int socketId);
}
