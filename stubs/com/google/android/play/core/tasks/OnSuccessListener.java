// Stand-in for Play Core (com.google.android.play.core, not served): told when a store task
// succeeds. No store is reached here.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
}
