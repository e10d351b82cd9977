/*
 * Single-method callback that receives the result object of an asynchronous operation.
 */
package app.core;

public interface Callback {
    void onResult(Object obj);
}
