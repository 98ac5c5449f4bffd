// Stand-in for the vivo push SDK (com.vivo.push.IPushActionListener): the result of a push call.
package com.vivo.push;

/**
 * Told the outcome of a push call: 0 is success.
 */
public interface IPushActionListener {

    void onStateChanged(int state);
}
