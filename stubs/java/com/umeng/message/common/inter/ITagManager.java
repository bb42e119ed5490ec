package com.umeng.message.common.inter;

/**
 * Stand-in for the push SDK's ITagManager (com.umeng.message): Result is the answer to a tag change,
 * of which the app reads only the success flag passed beside it.
 */
public interface ITagManager {
    class Result {
    }
}
