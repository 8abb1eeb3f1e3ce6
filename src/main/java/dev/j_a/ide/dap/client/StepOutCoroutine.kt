/*
 * Builds a DAP stepOut request from the captured suspend context and awaits it on the suspending
 * server given to invoke.
 */
package dev.j_a.ide.dap.client

import com.intellij.xdebugger.frame.XSuspendContext

import dev.j_a.ide.dap.kotlin.services.SuspendingDebugProtocolServer

import org.eclipse.lsp4j.debug.StepOutArguments
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

class StepOutCoroutine(private val suspendContext: XSuspendContext) {
    suspend operator fun invoke(receiver: SuspendingDebugProtocolServer<out IDebugProtocolServer>) {
        val arguments = StepOutArguments()
        // The cast throws unless the context is a ThreadSuspendContext, and its threadId is used
        // only when the context is valid and the id is non-null.
        val context = suspendContext as ThreadSuspendContext
        if (context.isValid && context.threadId != null) {
            arguments.threadId = context.threadId
        }
        receiver.stepOut(arguments)
    }
}
