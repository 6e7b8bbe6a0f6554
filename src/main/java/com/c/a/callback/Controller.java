/*
 * Callback contract with start, a float progress update and stop.
 */
package com.c.a.callback;

public interface Controller {

    void start();

    void setProgress(float progress);

    void stop();

}
