/*
 * Holds a suspend context's thread id, which may be null, and a mutable validity flag.
 */
package dev.j_a.ide.dap.client

import com.intellij.xdebugger.frame.XSuspendContext

class ThreadSuspendContext(val threadId: Int?) : XSuspendContext() {
    var isValid = true
}
