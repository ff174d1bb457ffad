/*
 * Declares an empty interface with no members or implementing obligations.
 */
package com.ss.baselib.base.unity;

public interface unityReadMe {
}
