/*
 * Callback that reports a clicked item by its int position.
 */
package com.mivorio.dev741887.app967338;

public interface ItemClickListener {
    void onItemClick(int position);
}
